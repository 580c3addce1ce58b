/*
 * Feeds a ListView from a list of JbRankingBean, one jb_ranking_list row per entry. getView reuses
 * a recycled row through the ViewHolder kept in its tag. It loads the cover through Glide with the
 * shared rounded-corner options and copies the text fields. It then shows or hides the ranking
 * badge and picks its background from the number in the ranking string.
 */
package com.mt.mito.adapter;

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

import java.util.List;

public class JbRankingListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<JbRankingBean> mList;
    /**
     * Built once per adapter and shared by every image load, so each cover gets the same 6-pixel
     * corner rounding.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(6);//圆角处理
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    public JbRankingListAdapter(Context context, List<JbRankingBean> list){
        this.mList = list;
        this.mInflater = LayoutInflater.from(context);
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
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view==null){
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the root's layout params come from defaults rather
            // than from the list.
            view = mInflater.inflate(R.layout.jb_ranking_list,null);
            //初始化控件
            viewHolder.imageView = view.findViewById(R.id.image);
            viewHolder.itemTitle = view.findViewById(R.id.themeName);
            viewHolder.minPlayerNum = view.findViewById(R.id.number);
            viewHolder.duration = view.findViewById(R.id.duration);
            viewHolder.tags = view.findViewById(R.id.label);
            viewHolder.price = view.findViewById(R.id.price);
            viewHolder.ranking = view.findViewById(R.id.ranking);
            viewHolder.jbType =view.findViewById(R.id.jbType);
            viewHolder.numberB = view.findViewById(R.id.numberB);
            view.setTag(viewHolder);
        }else{
            // Recycled rows already carry their ViewHolder in the tag set above, which avoids
            // repeating the findViewById lookups.
            viewHolder = (ViewHolder)view.getTag();
        }
        JbRankingBean bean = mList.get(position);
        Glide.with(view.getContext()).load(bean.imageUrl).apply(options).into(viewHolder.imageView);
        viewHolder.itemTitle.setText(bean.itemTitle);
        viewHolder.minPlayerNum.setText(bean.minPlayerNum);
        viewHolder.duration.setText(bean.duration);
        viewHolder.tags.setText(bean.tags);
        viewHolder.price.setText(bean.price);
        viewHolder.ranking.setText(bean.ranking);
        viewHolder.jbType.setText(bean.jbType);
        viewHolder.numberB.setText(bean.numberB);
        //光标的图片切换
        if(Integer.parseInt(bean.ranking.substring(3))>5){
            viewHolder.ranking.setVisibility(View.INVISIBLE);
        }else{
            // Setting VISIBLE here matters because a recycled row may still be hidden from an
            // earlier item ranked above 5.
            viewHolder.ranking.setVisibility(View.VISIBLE);
        }
        // Ranks 1, 2 and 3 each get their own background; every other rank, including the still
        // visible 4 and 5, shares right_top_bc3.
        if (Integer.parseInt(bean.ranking.substring(3))==1){
            viewHolder.ranking.setBackgroundResource(R.drawable.right_top_bc);
        }else if(Integer.parseInt(bean.ranking.substring(3))==2){
            viewHolder.ranking.setBackgroundResource(R.drawable.right_top_bc1);
        }else if(Integer.parseInt(bean.ranking.substring(3))==3){
            viewHolder.ranking.setBackgroundResource(R.drawable.right_top_bc2);
        }else {
            viewHolder.ranking.setBackgroundResource(R.drawable.right_top_bc3);
        }
        return view;
    }

    class ViewHolder {
        public ImageView imageView;
        public TextView itemTitle;
        public TextView jbType;
        public TextView minPlayerNum;
        public TextView duration;
        public TextView tags;
        public TextView price;
        public TextView ranking;
        public TextView numberB;
    }

}
