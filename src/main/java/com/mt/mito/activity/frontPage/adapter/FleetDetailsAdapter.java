/*
 * Feeds a ListView with one team_list row per FleetDetailsBean, showing an image loaded by Glide
 * with 6-pixel rounded corners, a description and an msNum text. It uses the same recycling
 * pattern as DmJbListAdapter, creating a ViewHolder only when no view is passed in and reading it
 * back from the view's tag otherwise.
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
import com.mt.mito.activity.frontPage.bean.FleetDetailsBean;

import java.util.List;

public class FleetDetailsAdapter extends BaseAdapter {

    private LayoutInflater mInflater; // 加载器

    private List<FleetDetailsBean> mList;


    private RoundedCorners roundedCorners = new RoundedCorners(6);
    //通过RequestOptions扩展功能
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    public FleetDetailsAdapter(Context context, List<FleetDetailsBean> list) {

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

        // Ids are just positions, so they are not stable across list changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // With nothing to recycle, the three child lookups happen once per inflated row and are
        // cached in the holder.
        if (convertView == null) {

            viewHolder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.team_list, null);


            viewHolder.imageView = convertView
                    .findViewById(R.id.image);

            viewHolder.describe = convertView
                    .findViewById(R.id.describe);
            viewHolder.msNum = convertView
                    .findViewById(R.id.msNum);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        FleetDetailsBean bean = mList.get(position);


        Glide.with(convertView.getContext())
                .load(bean.image)
                .apply(options)
                .into(viewHolder.imageView);
        // Both texts are set on every bind, so a recycled row never keeps the previous bean's
        // values; a null field shows as an empty TextView.
        viewHolder.describe.setText(bean.describe);
        viewHolder.msNum.setText(bean.msNum);
        return convertView;
    }

    class ViewHolder {

        public ImageView imageView;

        public TextView describe, msNum;

    }

}
