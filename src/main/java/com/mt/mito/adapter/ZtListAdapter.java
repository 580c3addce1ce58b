/*
 * Feeds ZtItemBean entries into must_play_theme rows for an AdapterView. getView recycles rows
 * through a ViewHolder in the tag and binds the click that opens ZtDetailsActivity with the theme
 * id. It loads the cover with Glide and the shared rounded corners. It then spreads the
 * comma-separated tags over up to four label views and hides the unused ones.
 */
package com.mt.mito.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mt.mito.R;
import com.mt.mito.activity.frontPage.ZtDetailsActivity;

import java.util.List;

public class ZtListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<ZtItemBean> mList;
    private RoundedCorners roundedCorners = new RoundedCorners(6);//圆角处理
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    /**
     * Leaves mList and mInflater null, so the adapter must not be asked for rows when only this
     * constructor was used.
     */
    public ZtListAdapter(){

    }
    public ZtListAdapter(Context context, List<ZtItemBean> list){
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
        // Position serves as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view==null){
            viewHolder = new ViewHolder();
            // The row layout must contain R.id.item, because the click listener is attached to
            // that view on every bind where the list has no item click listener of its own.
            view = mInflater.inflate(R.layout.must_play_theme,null);
            //初始化控件
            viewHolder.imageView = view.findViewById(R.id.iv_image);
            viewHolder.itemTitle = view.findViewById(R.id.tv_title);
            viewHolder.minPlayerNum = view.findViewById(R.id.tv_content);
            viewHolder.duration = view.findViewById(R.id.datetime);
            viewHolder.tags = view.findViewById(R.id.label);
            viewHolder.tags2 = view.findViewById(R.id.label2);
            viewHolder.tags3 = view.findViewById(R.id.label3);
            viewHolder.tags4 = view.findViewById(R.id.label4);
            viewHolder.price = view.findViewById(R.id.price);
            viewHolder.storeName = view.findViewById(R.id.storeName);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)view.getTag();
        }
        // Declared final so the click listener below can capture it.
        final ZtItemBean bean = mList.get(position);
        //设置点击事件，跳转
        if (((AdapterView<?>) parent).getOnItemClickListener() == null) view.findViewById(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), ZtDetailsActivity.class);
                // The theme id goes out as a String under the key "id".
                intent.putExtra("id",bean.themeId);//传递主题ID
                view.getContext().startActivity(intent);
            }
        });
        Glide.with(view.getContext()).load(bean.imageUrl).apply(options).into(viewHolder.imageView);
        viewHolder.itemTitle.setText(bean.itemTitle);
        viewHolder.minPlayerNum.setText(bean.minPlayerNum);
        viewHolder.duration.setText(bean.duration);

        //拆分
        // A recycled row is cleared first, so it shows none of the previous item's tags.
        viewHolder.tags.setText("");
        viewHolder.tags2.setVisibility(View.GONE);
        viewHolder.tags3.setVisibility(View.GONE);
        viewHolder.tags4.setVisibility(View.GONE);
        // Null tags leave the row with an empty first label and the other three hidden.
        if(bean.tags!=null){
            String tags = bean.tags;
            // The regex matches a plain comma, and split drops trailing empty pieces, so "a,b,"
            // gives 2 tags and an empty string gives one empty tag.
            String[] split = tags.split("\\,");
            // Labels 2 to 4 are made VISIBLE here for the tags this item has.
            if(split.length==1){//一个标签
                viewHolder.tags.setText(split[0]);
            }else if(split.length==2){//两个标签
                viewHolder.tags.setText(split[0]);
                viewHolder.tags2.setVisibility(View.VISIBLE);
                viewHolder.tags2.setText(split[1]);
            }else if(split.length==3){//三个标签
                viewHolder.tags.setText(split[0]);
                viewHolder.tags2.setVisibility(View.VISIBLE);
                viewHolder.tags2.setText(split[1]);
                viewHolder.tags3.setVisibility(View.VISIBLE);
                viewHolder.tags3.setText(split[2]);
            }else if(split.length>=4){//繁多的标签，四个
                viewHolder.tags.setText(split[0]);
                viewHolder.tags2.setVisibility(View.VISIBLE);
                viewHolder.tags2.setText(split[1]);
                viewHolder.tags3.setVisibility(View.VISIBLE);
                viewHolder.tags3.setText(split[2]);
                viewHolder.tags4.setVisibility(View.VISIBLE);
                viewHolder.tags4.setText(split[3]);
            }
        }
        // Logs the raw tag string on every bind.
        System.out.println("tags--------->"+bean.tags);
        viewHolder.price.setText(bean.price);
        // Price and store name are shown as given, with no formatting.
        viewHolder.storeName.setText(bean.storeName);
        return view;
    }

    class ViewHolder {
        public ImageView imageView;
        public TextView itemTitle;
        public TextView minPlayerNum;
        public TextView duration;
        public TextView tags;
        public TextView tags2;
        public TextView tags3;
        public TextView tags4;
        public TextView price;
        public TextView storeName;
    }

}
