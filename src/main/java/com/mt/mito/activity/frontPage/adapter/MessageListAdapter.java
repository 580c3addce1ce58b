/*
 * Shows MessageListBean items as store rows and reuses recycled views through a ViewHolder tag.
 * The picture loads through Glide with 6-pixel rounded corners. The score gets a "分" suffix, and
 * the other fields are set as they are. The public constructor uses item_message_list, and the
 * protected one lets JbMessageListAdapter supply a layout with the same view ids.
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
import com.mt.mito.activity.frontPage.bean.MessageListBean;

import java.util.List;

/**
 * Store rows (picture, name, score, price, address) for the store and collection lists.
 * Item clicks are left to the ListView.
 */
public class MessageListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<MessageListBean> mList;
    /**
     * This layout is chosen by the constructor and must contain image, title, score, price and
     * adress.
     */
    private int layout;
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    /**
     * These options are built once and reused for every row's picture.
     */
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    public MessageListAdapter(Context context, List<MessageListBean> list) {
        this(context, list, R.layout.item_message_list);
    }

    /**
     * Subclasses pass their own row layout here. The list is kept by reference, so later edits
     * need notifyDataSetChanged.
     */
    protected MessageListAdapter(Context context, List<MessageListBean> list, int layout) {
        this.layout = layout;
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
            viewHolder.imageView = convertView.findViewById(R.id.image);
            viewHolder.title = convertView.findViewById(R.id.title);
            viewHolder.score = convertView.findViewById(R.id.score);
            viewHolder.price = convertView.findViewById(R.id.price);
            // The id is spelled "adress" in the layout, to match.
            viewHolder.adress = convertView.findViewById(R.id.adress);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MessageListBean bean = mList.get(position);
        // A recycled ImageView drops its earlier pending load, so it does not end up with another
        // row's picture.
        Glide.with(convertView.getContext())
                .load(bean.image)
                .apply(options)
                .into(viewHolder.imageView);
        viewHolder.title.setText(bean.title);
        // The score is appended to the suffix as text, so 4.8 shows as "4.8分".
        viewHolder.score.setText(bean.score + "分");
        viewHolder.price.setText(bean.price);
        viewHolder.adress.setText(bean.adress);
        return convertView;
    }

    class ViewHolder {
        public ImageView imageView;
        public TextView title, score, price, adress;
    }
}
