package com.mt.mito.activity.frontPage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mt.mito.R;
import com.mt.mito.activity.frontPage.bean.FleetListViewBean;

import java.util.List;

/**
 * Session rows (time, state, price, note) with a button showing buttonText ("拼场"/"上车"); the button
 * calls MyClickListener.myOnClick with the row's 0-based position.
 */
public class FleetListAdapter extends FleetListNoButtonAdapter {

    /**
     * May be null. The row button then does nothing.
     */
    private MyClickListener mListener;

    public FleetListAdapter(Context context, List<FleetListViewBean> list, MyClickListener listener) {
        super(context, list, R.layout.item_fleet_list);
        mListener = listener;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the parent's holder binding. item_fleet_list must hold R.id.button as well as the
        // parent's time, state, price and describe ids.
        View view = super.getView(position, convertView, parent);
        Button button = view.findViewById(R.id.button);
        button.setText(((FleetListViewBean) getItem(position)).buttonText);
        // The listener is set again on every bind, so a recycled row reports its current position
        // and not the one it was first built for.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.myOnClick(position, v);
                }
            }
        });
        return view;
    }

    /**
     * Row button callback; position is the 0-based row.
     */
    public interface MyClickListener {
        void myOnClick(int position, View v);
    }
}
