/*
 * Adapter for the "want to play" list that WantToPlayActivity builds: each ZtItemBean becomes a
 * want_theme row whose views are kept in a holder stored in the row's tag. getView loads the
 * image, sets the title, player and duration text, and splits the comma-separated tags across up
 * to four label views. It clears and hides those labels first, so a reused row never shows the
 * previous item's tags.
 */
package com.mt.mito.activity.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.adapter.ImageDownloader;
import com.mt.mito.adapter.ZtItemBean;

import java.util.List;

/**
 * @className: WantThemeAdapter
 * @description: 想玩密室列表适配器
 */
public class WantThemeAdapter extends BaseAdapter {
    /**
     * Held by reference; getCount and getView read it directly.
     */
    private List<ZtItemBean> mList;
    ImageDownloader mDownloader;
    ListView mListView;
    private LayoutInflater mInflater;

    private RoundedCorners roundedCorners = new RoundedCorners(6);
    //通过RequestOptions扩展功能
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    /**
     * 带参数的构造方法
     *
     * @param context
     * @param list
     */
    public WantThemeAdapter(Context context, List<ZtItemBean> list) {
        this.mList = list;
        this.mInflater = LayoutInflater.from(context);
    }


    /**
     * 返回要显示的条目的数量
     */
    @Override
    public int getCount() {
        return this.mList.size();
    }


    @Override
    public Object getItem(int position) {
        return this.mList.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * 返回对应的条目的View
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is local here, taken either from a fresh inflate or from the recycled row's
        // tag.
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.want_theme, null);
            viewHolder.imageView = convertView.findViewById(R.id.iv_image);
            viewHolder.itemTitle = convertView.findViewById(R.id.tv_title);
            viewHolder.minPlayerNum = convertView.findViewById(R.id.tv_content);
            viewHolder.duration = convertView.findViewById(R.id.datetime);
            viewHolder.tags = convertView.findViewById(R.id.label);
            viewHolder.tags2 = convertView.findViewById(R.id.label2);
            viewHolder.tags3 = convertView.findViewById(R.id.label3);
            viewHolder.tags4 = convertView.findViewById(R.id.label4);
            viewHolder.content = convertView.findViewById(R.id.content);//简介
            //将整个view 存到标签容器中方便调用
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ZtItemBean item = this.mList.get(position);

        // The URL is loaded exactly as stored in the bean, so the caller has already added its
        // scheme.
        Glide.with(convertView.getContext())
                .load(item.imageUrl)
                .apply(options)
                .into(viewHolder.imageView);
        viewHolder.itemTitle.setText(item.itemTitle);
        viewHolder.minPlayerNum.setText(item.minPlayerNum);
        viewHolder.duration.setText(item.duration);

        //tags标签处理
        // A recycled row is cleared first, so it shows none of the previous item's tags.
        viewHolder.tags.setText("");
        viewHolder.tags2.setVisibility(View.GONE);
        viewHolder.tags3.setVisibility(View.GONE);
        viewHolder.tags4.setVisibility(View.GONE);
        if (item.tags != null) {
            // String.split drops trailing empty parts, so "a,b," gives 2 parts, while an empty
            // string gives 1 empty part and a blank first label.
            String[] strs = item.tags.split("\\,");
            if (strs.length == 1) {
                viewHolder.tags.setText(strs[0]);
            } else if (strs.length == 2) {
                viewHolder.tags.setText(strs[0]);
                viewHolder.tags2.setVisibility(View.VISIBLE);
                viewHolder.tags2.setText(strs[1]);
            } else if (strs.length == 3) {
                viewHolder.tags.setText(strs[0]);
                viewHolder.tags2.setVisibility(View.VISIBLE);
                viewHolder.tags2.setText(strs[1]);
                viewHolder.tags3.setVisibility(View.VISIBLE);
                viewHolder.tags3.setText(strs[2]);
            } else if (strs.length >= 4) {
                viewHolder.tags.setText(strs[0]);
                viewHolder.tags2.setVisibility(View.VISIBLE);
                viewHolder.tags2.setText(strs[1]);
                viewHolder.tags3.setVisibility(View.VISIBLE);
                viewHolder.tags3.setText(strs[2]);
                viewHolder.tags4.setVisibility(View.VISIBLE);
                viewHolder.tags4.setText(strs[3]);
            }
        }

        // The intro view is filled from the bean's price field.
        viewHolder.content.setText(item.price);//简介
        return convertView;
    }

    /**
     * 存放列表项控件句柄   优化list
     */
    class ViewHolder {
        public TextView itemTitle;
        public ImageView imageView;
        public TextView minPlayerNum;
        public TextView duration;
        public TextView price;
        public TextView tags;
        public TextView tags2;
        public TextView tags3;
        public TextView tags4;

        public TextView content;
    }
}
