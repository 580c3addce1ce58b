/*
 * Feeds JbItemBean drama entries to a ListView. getView reuses a recycled row when one is passed,
 * or else inflates item_jb_list and keeps its views in a ViewHolder tag. Each bind loads the cover
 * through Glide with rounded corners and fills the text fields. It also sets a click listener that
 * starts JbDetailsActivity with the bean's dramaId.
 */
package com.mt.mito.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.mt.mito.activity.frontPage.JbDetailsActivity;

import java.util.List;

/**
 * List adapter for dramas (AllScriptsActivity); tapping a row opens JbDetailsActivity with the
 * drama id under "id".
 */
public class JbListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<JbItemBean> mList;
    /**
     * RoundedCorners takes its radius in pixels, and this one transform is shared by every row.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(6);//圆角处理
    /**
     * Built once and applied to each cover load, not rebuilt per row.
     */
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    public JbListAdapter(Context context, List<JbItemBean> list){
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
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view==null){
            viewHolder = new ViewHolder();
            // Inflated with no parent, so the root's layout_ attributes from the XML are not
            // applied, and the ListView gives the row default params.
            view = mInflater.inflate(R.layout.item_jb_list,null);
            viewHolder.imageView = view.findViewById(R.id.image);
            viewHolder.category = view.findViewById(R.id.category);
            viewHolder.score = view.findViewById(R.id.num);
            viewHolder.itemTitle = view.findViewById(R.id.dramaName);
            viewHolder.gender = view.findViewById(R.id.maleOrFemale);
            viewHolder.duration = view.findViewById(R.id.time);
            viewHolder.type = view.findViewById(R.id.type);
            viewHolder.tags = view.findViewById(R.id.label);
            viewHolder.price = view.findViewById(R.id.price);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)view.getTag();
        }
        // final so the click listener below can capture this row's bean.
        final JbItemBean bean = mList.get(position);
        // The listener is replaced on every bind, so a recycled row opens the drama it now shows,
        // not the one it was first built for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), JbDetailsActivity.class);
                intent.putExtra("id",bean.dramaId);
                v.getContext().startActivity(intent);
            }
        });
        // Glide drops any request still pending on this ImageView before starting the new one, so
        // a recycled row does not get an old cover.
        Glide.with(view.getContext()).load(bean.imageUrl).apply(options).into(viewHolder.imageView);
        viewHolder.category.setText(bean.category);
        viewHolder.score.setText(bean.score);
        viewHolder.itemTitle.setText(bean.itemTitle);
        viewHolder.gender.setText(bean.gender);
        viewHolder.duration.setText(bean.duration);
        viewHolder.type.setText(bean.type);
        // "a,b,c" is shown as "a b c"
        viewHolder.tags.setText(bean.tags == null ? "" : bean.tags.replace(",", " "));
        // Example: price "68" is shown as "￥68".
        viewHolder.price.setText("￥" + bean.price);
        return view;
    }

    /**
     * Caches a row's views so findViewById runs only once per inflated row.
     */
    class ViewHolder {
        public ImageView imageView;
        public TextView category, score, itemTitle, gender, duration, type, tags, price;
    }

}
