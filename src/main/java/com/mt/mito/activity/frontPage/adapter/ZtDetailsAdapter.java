/*
 * Shows a list of ZtDetailsBean pictures, one ImageView per row, loaded through Glide with 6-pixel
 * rounded corners. Rows are recycled but cache nothing, so the ImageView is looked up again on
 * every bind.
 */
package com.mt.mito.activity.frontPage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.bean.ZtDetailsBean;

import java.util.List;

/**
 * A theme's publicity pictures, one full-width picture per row.
 */
public class ZtDetailsAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<ZtDetailsBean> mList;
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    /**
     * These options are built once and applied to every picture.
     */
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    public ZtDetailsAdapter(Context context, List<ZtDetailsBean> list) {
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
        ImageView imageView;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_zt_details, null);
        }
        // With no ViewHolder, this lookup runs on every call, including for recycled rows.
        imageView = convertView.findViewById(R.id.image);
        // A new load replaces any pending one on this ImageView, so recycled rows do not mix up
        // pictures.
        Glide.with(convertView.getContext())
                .load(mList.get(position).image)
                .apply(options)
                .into(imageView);
        return convertView;
    }
}
