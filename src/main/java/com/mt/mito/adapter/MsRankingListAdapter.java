/*
 * Binds MsRankingBean entries to ms_ranking_list rows for a ListView, with the same badge rules as
 * JbRankingListAdapter but without the type and vote views. Rows are recycled through a ViewHolder
 * in the view tag. Covers load via Glide with shared rounded corners, and the ranking badge is
 * shown and coloured from the parsed rank.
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

public class MsRankingListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<MsRankingBean> mList;

    /**
     * One transformation and one options object serve every image load of this adapter.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(6);//圆角处理
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    public MsRankingListAdapter(Context context, List<MsRankingBean> list){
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
        // Position doubles as the item id, so ids change when entries move.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view==null){
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.ms_ranking_list,null);
            //初始化控件
            viewHolder.imageView = view.findViewById(R.id.image);
            viewHolder.itemTitle = view.findViewById(R.id.themeName);
            viewHolder.minPlayerNum = view.findViewById(R.id.number);
            viewHolder.duration = view.findViewById(R.id.duration);
            viewHolder.tags = view.findViewById(R.id.label);
            viewHolder.price = view.findViewById(R.id.price);
            viewHolder.ranking = view.findViewById(R.id.ranking);
            // Storing the holder in the tag lets the else branch skip the view lookups on reuse.
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)view.getTag();
        }
        MsRankingBean bean = mList.get(position);
        Glide.with(view.getContext()).load(bean.imageUrl).apply(options).into(viewHolder.imageView);
        viewHolder.itemTitle.setText(bean.itemTitle);
        viewHolder.minPlayerNum.setText(bean.minPlayerNum);
        viewHolder.duration.setText(bean.duration);
        viewHolder.tags.setText(bean.tags);
        viewHolder.price.setText(bean.price);
        viewHolder.ranking.setText(bean.ranking);
        //光标的图片切换
        if(Integer.parseInt(bean.ranking.substring(3))>5){
            viewHolder.ranking.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.ranking.setVisibility(View.VISIBLE);
        }
        // Each branch repeats the same parse; a rank of 2 ends at right_top_bc1, while 4, 5 and
        // hidden ranks fall through to right_top_bc3.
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
        public TextView minPlayerNum;
        public TextView duration;
        public TextView tags;
        public TextView price;
        public TextView ranking;
    }

}
