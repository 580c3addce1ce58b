/*
 * Shows FleetListViewBean items as rows and reuses recycled row views through a ViewHolder kept in
 * each view's tag. The row layout is chosen at construction: the public constructor uses the
 * no-button row, and the protected one lets FleetListAdapter pass its own layout. That layout must
 * contain the same four text view ids.
 */
package com.mt.mito.activity.frontPage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mt.mito.R;
import com.mt.mito.activity.frontPage.bean.FleetListViewBean;

import java.util.List;

/**
 * Session rows (time, state, price, note) without a button; the ListView's item click picks a row.
 */
public class FleetListNoButtonAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<FleetListViewBean> mList;
    /**
     * Whatever layout is set here must contain time, state, price and describe. Otherwise the
     * setText calls in getView fail on a null view.
     */
    private int layout;

    public FleetListNoButtonAdapter(Context context, List<FleetListViewBean> list) {
        this(context, list, R.layout.item_fleet_list_no_button);
    }

    protected FleetListNoButtonAdapter(Context context, List<FleetListViewBean> list, int layout) {
        this.layout = layout;
        // The list is kept by reference. Later changes to it appear only after
        // notifyDataSetChanged.
        mList = list;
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

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(layout, null);
            viewHolder.time = convertView.findViewById(R.id.time);
            viewHolder.state = convertView.findViewById(R.id.state);
            viewHolder.price = convertView.findViewById(R.id.price);
            viewHolder.describe = convertView.findViewById(R.id.describe);
            // Storing the holder in the tag means a recycled view skips the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FleetListViewBean bean = mList.get(position);
        viewHolder.time.setText(bean.time);
        viewHolder.state.setText(bean.state);
        viewHolder.price.setText(bean.price);
        viewHolder.describe.setText(bean.describe);
        // Visibility is reset on every bind because a recycled row keeps its previous state. A
        // null or empty note hides the line completely.
        viewHolder.describe.setVisibility(TextUtils.isEmpty(bean.describe) ? View.GONE : View.VISIBLE);
        return convertView;
    }

    class ViewHolder {
        public TextView time, state, price, describe;
    }
}
