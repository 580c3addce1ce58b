/*
 * Shows JbHallBean items as rows. The ten child views of each inflated row are cached in a
 * ViewHolder tag, so recycled rows are only rebound. The picture loads through Glide with rounded
 * corners, and every other field is a plain setText. The public constructor uses item_jb_hall, and
 * the protected one lets MsHallAndTopAdapter supply another layout with the same view ids.
 */
package com.mt.mito.activity.frontPage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.bean.JbHallBean;

import java.util.List;

/**
 * Drama hall rows: one open team per row (picture, title, date and time, tags, seats, state, shop).
 * Item clicks are left to the ListView.
 */
public class JbHallAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<JbHallBean> mList;
    private int layout;
    /**
     * The corner radius is given in pixels. One transformation is shared by all rows.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    /**
     * These request options are built once and applied to every picture load.
     */
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    public JbHallAdapter(Context context, List<JbHallBean> list) {
        this(context, list, R.layout.item_jb_hall);
    }

    /**
     * The layout must contain image, fleetId, title, date, time, label, describe, address, number
     * and state. Otherwise binding fails on a null view.
     */
    protected JbHallAdapter(Context context, List<JbHallBean> list, int layout) {
        this.layout = layout;
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it changes whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(layout, null);
            viewHolder.imageView = convertView.findViewById(R.id.image);
            viewHolder.fleetId = convertView.findViewById(R.id.fleetId);
            viewHolder.title = convertView.findViewById(R.id.title);
            viewHolder.date = convertView.findViewById(R.id.date);
            viewHolder.time = convertView.findViewById(R.id.time);
            viewHolder.label = convertView.findViewById(R.id.label);
            viewHolder.describe = convertView.findViewById(R.id.describe);
            viewHolder.address = convertView.findViewById(R.id.address);
            viewHolder.number = convertView.findViewById(R.id.number);
            viewHolder.state = convertView.findViewById(R.id.state);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        JbHallBean bean = mList.get(position);
        // Loading into a recycled ImageView replaces the request still pending for that view, so a
        // fast scroll does not show another row's picture.
        Glide.with(convertView.getContext())
                .load(bean.imageUrl)
                .apply(options)
                .into(viewHolder.imageView);
        // Every field is written on each bind, so nothing from a recycled row's previous item
        // remains.
        viewHolder.fleetId.setText(bean.fleetId);
        viewHolder.title.setText(bean.title);
        viewHolder.date.setText(bean.date);
        viewHolder.time.setText(bean.time);
        viewHolder.label.setText(bean.label);
        viewHolder.describe.setText(bean.describe);
        viewHolder.address.setText(bean.address);
        viewHolder.number.setText(bean.number);
        viewHolder.state.setText(bean.state);
        return convertView;
    }

    class ViewHolder {
        public ImageView imageView;
        public TextView fleetId, title, date, time, label, describe, address, number, state;
    }
}
