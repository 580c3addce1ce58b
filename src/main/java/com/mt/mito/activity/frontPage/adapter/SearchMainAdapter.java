/*
 * Shows StoreItemBean search results as rows. It works like the store list adapters, but its
 * layout, item_search_main, is fixed because there is no layout constructor. Recycled rows reuse a
 * ViewHolder from the view's tag, and pictures load through Glide with 6-pixel rounded corners.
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
import com.mt.mito.activity.frontPage.bean.StoreItemBean;

import java.util.List;

/**
 * Store search results: picture, name, score and address per row. Item clicks are left to the
 * ListView.
 */
public class SearchMainAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<StoreItemBean> mList;
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    /**
     * These options are built once and shared by every picture load.
     */
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    public SearchMainAdapter(Context context, List<StoreItemBean> list) {
        // The list is kept by reference. After a new search fills it, notifyDataSetChanged must be
        // called to refresh the rows.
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
            convertView = mInflater.inflate(R.layout.item_search_main, null);
            viewHolder.imageView = convertView.findViewById(R.id.image);
            viewHolder.storeName = convertView.findViewById(R.id.storeName);
            viewHolder.score = convertView.findViewById(R.id.score);
            // This position TextView holds the store's location text, not the row index.
            viewHolder.position = convertView.findViewById(R.id.position);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        StoreItemBean bean = mList.get(position);
        // Loading into a recycled ImageView replaces that view's earlier request.
        Glide.with(convertView.getContext())
                .load(bean.imageUrl)
                .apply(options)
                .into(viewHolder.imageView);
        viewHolder.storeName.setText(bean.storeName);
        // The score is joined to "分" as text, so 4.5 shows as "4.5分".
        viewHolder.score.setText(bean.score + "分");
        viewHolder.position.setText(bean.position);
        return convertView;
    }

    class ViewHolder {
        public ImageView imageView;
        public TextView storeName, score, position;
    }
}
