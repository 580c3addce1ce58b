package com.mt.mito.activity.frontPage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.mt.mito.R;
import com.mt.mito.activity.frontPage.bean.FleetListViewBean;

import java.util.List;

/**
 * Session rows (time, state, price, note) with a button showing state1 ("拼场"/"上车"); the button
 * calls MyClickListener.myOnClick with the row's 0-based position.
 */
public class FleetListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<FleetListViewBean> mList;
    private MyClickListener mListener;

    public FleetListAdapter(Context context, List<FleetListViewBean> list, MyClickListener listener) {
        mList = list;
        mListener = listener;
        mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return mList.size();
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_fleet_list, null);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.state = (TextView) convertView.findViewById(R.id.state);
            viewHolder.price = (TextView) convertView.findViewById(R.id.price);
            viewHolder.describe = (TextView) convertView.findViewById(R.id.describe);
            viewHolder.button = (Button) convertView.findViewById(R.id.button);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FleetListViewBean bean = mList.get(position);
        viewHolder.time.setText(bean.time);
        viewHolder.state.setText(bean.state);
        viewHolder.price.setText(bean.price);
        viewHolder.describe.setText(bean.describe);
        viewHolder.describe.setVisibility(TextUtils.isEmpty(bean.describe) ? View.GONE : View.VISIBLE);
        viewHolder.button.setText(bean.state1);
        viewHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.myOnClick(position, v);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        public TextView time, state, price, describe;
        public Button button;
    }

    /**
     * Row button callback; position is the 0-based row.
     */
    public interface MyClickListener {
        void myOnClick(int position, View v);
    }
}
