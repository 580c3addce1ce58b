/*
 * Shows StoreListViewBean stores in ms_store_list rows, filling the name, score, price, type and
 * distance text from the bean at each position. Rows are reused through a ViewHolder kept in the
 * row's tag, so the view lookups and the gallery setup run only when a row is first inflated. Each
 * newly inflated row also gets one store_image_horizontal_list view added to its gallery_scroll
 * layout, and that view's storeImage is kept in the holder.
 */
package com.mt.mito.activity.frontPage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.bean.StoreListViewBean;

import java.util.List;

public class StoreListAdapter extends BaseAdapter {
    private List<StoreListViewBean> mList;
    private LayoutInflater mInflater;
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    private LinearLayout mGallery;

    /**
     * The adapter reads initList itself rather than a copy, so the caller's later changes to it
     * appear the next time rows are built.
     */
    public StoreListAdapter(Context context, List<StoreListViewBean> initList) {
        this.mList = initList;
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
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.ms_store_list, null);
            // Inflated with mGallery only as the layout-params parent, not attached. At this point
            // mGallery still holds the previous row's gallery, or null on the very first row.
            View horLayout=mInflater.inflate(R.layout.store_image_horizontal_list, mGallery, false);
            mGallery=convertView.findViewById(R.id.gallery_scroll);
            holder.horImage=horLayout.findViewById(R.id.storeImage);
            holder.storeName = convertView.findViewById(R.id.storeName);
            holder.score = convertView.findViewById(R.id.score);
            holder.price = convertView.findViewById(R.id.price);
            holder.storeType = convertView.findViewById(R.id.storeType);
            holder.distance = convertView.findViewById(R.id.distance);

            convertView.setTag(holder);
            // The image view is added only on first inflation, so a recycled row keeps its single
            // image view instead of gaining another.
            mGallery.addView(horLayout);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Text is refreshed on every call, including for recycled rows, so each row shows the bean
        // at its current position.
        StoreListViewBean bean = mList.get(position);
        holder.storeName.setText(bean.storeName);
        holder.score.setText(bean.score);
        holder.price.setText(bean.price);
        holder.storeType.setText(bean.storeType);
        holder.distance.setText(bean.distance);
        return convertView;
    }


    class ViewHolder {
        public ImageView horImage;
        public TextView storeName;
        public TextView score;
        public TextView price;
        public TextView storeType;
        public TextView distance;
    }

}
