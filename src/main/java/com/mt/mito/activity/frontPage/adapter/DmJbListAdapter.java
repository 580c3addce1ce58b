/*
 * Feeds a ListView with one row per DmJbListBean, filling the dm_jb_list layout with these parts:
 * a Glide-loaded image with rounded corners, several text fields, up to four tag labels parsed
 * from a comma-separated string, and a synopsis. Rows are recycled through a ViewHolder kept in
 * the view's tag, so getView resets the tag labels before filling them. Tapping a row's item view
 * starts JbDetailsActivity for that bean's drama id.
 */
package com.mt.mito.activity.frontPage.adapter;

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
import com.mt.mito.activity.frontPage.bean.DmJbListBean;

import java.util.List;

public class DmJbListAdapter extends BaseAdapter {

    private LayoutInflater mInflater; // 加载器

    /**
     * Held as passed in, not copied; every position below indexes straight into it, so it must not
     * be null.
     */
    private List<DmJbListBean> mList;

    /**
     * One transformation shared by all rows: Glide rounds each loaded image's corners with a
     * radius of 6 pixels.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    //通过RequestOptions扩展功能
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    public DmJbListAdapter(Context context, List<DmJbListBean> list) {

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

        // The row's position doubles as its id, so an id follows the slot, not the bean, when the
        // list changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A null convertView means nothing to recycle, so the layout is inflated and each child is
        // looked up once, cached in a ViewHolder stored as the view's tag; a recycled view skips
        // straight to the cached holder.
        if (convertView == null) {

            viewHolder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.dm_jb_list, null);


            viewHolder.imageView = convertView
                    .findViewById(R.id.image);

            viewHolder.category = convertView
                    .findViewById(R.id.category);
            viewHolder.num = convertView
                    .findViewById(R.id.num);
            viewHolder.dramaName = convertView
                    .findViewById(R.id.dramaName);
            viewHolder.maleOrFemale = convertView
                    .findViewById(R.id.maleOrFemale);
            viewHolder.time = convertView
                    .findViewById(R.id.time);
            viewHolder.tags = convertView
                    .findViewById(R.id.label);
            viewHolder.tags2 = convertView
                    .findViewById(R.id.label2);
            viewHolder.tags3 = convertView
                    .findViewById(R.id.label3);
            viewHolder.tags4 = convertView
                    .findViewById(R.id.label4);
            viewHolder.synopsis = convertView
                    .findViewById(R.id.synopsis);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DmJbListBean bean = mList.get(position);

        // The listener is replaced on every bind, so a recycled row opens the bean it currently
        // shows rather than the one it was first built for.
        convertView.findViewById(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(v.getContext(), JbDetailsActivity.class);
                // The detail screen receives the bean's drama id under the key "id".
                intent.putExtra("id",bean.dramaId);
                System.out.println("fewfwfwefwfwe"+ bean.dramaId);
                v.getContext().startActivity(intent);
            }
        });
        // Glide is given the target ImageView, so a new request on a recycled row replaces the
        // earlier one for that view.
        Glide.with(convertView.getContext())
                .load(bean.image)
                .apply(options)
                .into(viewHolder.imageView);

        viewHolder.category.setText(bean.category);
        viewHolder.num.setText(bean.num);
        viewHolder.dramaName.setText(bean.dramaName);
        viewHolder.maleOrFemale.setText(bean.maleOrFemale);
        viewHolder.time.setText(bean.time);
        // A recycled row first goes back to the layout's labels (no text, extra labels gone), so it
        // shows only this bean's tags.
        viewHolder.tags.setText("");
        viewHolder.tags2.setVisibility(View.GONE);
        viewHolder.tags3.setVisibility(View.GONE);
        viewHolder.tags4.setVisibility(View.GONE);
        // A null tags string keeps the reset state. Example: "drama,love" splits into two parts,
        // so label shows "drama" and label2 is made visible with "love"; a fifth or later part is
        // not shown.
        if (bean.tags!=null){

           // The pattern matches a plain comma; split drops trailing empty parts, so "a,b," gives
           // two tags, while an empty string gives one empty tag.
           String[] tags =  bean.tags.split("\\,");

            if (tags.length==1){
                viewHolder.tags.setText(tags[0]);
            }else if (tags.length==2){
                viewHolder.tags.setText(tags[0]);
                viewHolder.tags2.setVisibility(View.VISIBLE);
                viewHolder.tags2.setText(tags[1]);
            }else if (tags.length==3){
                viewHolder.tags.setText(tags[0]);
                viewHolder.tags2.setVisibility(View.VISIBLE);
                viewHolder.tags2.setText(tags[1]);
                viewHolder.tags3.setVisibility(View.VISIBLE);
                viewHolder.tags3.setText(tags[2]);
            }else if (tags.length>=4){
                viewHolder.tags.setText(tags[0]);
                viewHolder.tags2.setVisibility(View.VISIBLE);
                viewHolder.tags2.setText(tags[1]);
                viewHolder.tags3.setVisibility(View.VISIBLE);
                viewHolder.tags3.setText(tags[2]);
                viewHolder.tags4.setVisibility(View.VISIBLE);
                viewHolder.tags4.setText(tags[3]);
            }
        }

        viewHolder.synopsis.setText(bean.synopsis);
        return convertView;
    }

    class ViewHolder {

        public ImageView imageView;

        public TextView category,num,dramaName,maleOrFemale,time;


        public TextView tags,tags2,tags3,tags4,synopsis;

    }

}
