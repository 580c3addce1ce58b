/*
 * Binds each PostBean to a recycled post_item row: the avatar through Glide or a default picture,
 * then the name, time and text. Tapping the avatar opens PersonalCenterActivity with the bean's
 * userId.
 */
package com.mt.mito.activity.denseCircle.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mt.mito.R;
import com.mt.mito.activity.denseCircle.bean.PostBean;
import com.mt.mito.activity.mine.PersonalCenterActivity;
import com.mt.mito.adapter.RoundPicture;

import java.util.List;

/**
 * The replies under a post: avatar (opens the replier's profile), name, time and text.
 */
public class PostAdapter extends BaseAdapter {
    private Context context;
    private List<PostBean> list;

    public PostAdapter(Context context, List<PostBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused, so every field and the click listener below are set again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.post_item, parent, false);
        }
        final PostBean bean = list.get(position);
        RoundPicture image = convertView.findViewById(R.id.image);
        // A null URL first clears any Glide load still bound to this view, so a reused row does
        // not later show the previous row's avatar over the default picture.
        if (bean.imageUrl == null) {
            Glide.with(context).clear(image);
            image.setImageResource(R.mipmap.default_tx);
        } else {
            Glide.with(context).load(bean.imageUrl).into(image);
        }
        // A new listener is set on each bind so the click captures this row's bean and not the one
        // the view was first made for.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), PersonalCenterActivity.class);
                intent.putExtra("userId", bean.userId);
                v.getContext().startActivity(intent);
            }
        });
        ((TextView) convertView.findViewById(R.id.userName)).setText(bean.userName);
        ((TextView) convertView.findViewById(R.id.time)).setText(bean.time);
        ((TextView) convertView.findViewById(R.id.content)).setText(bean.content);
        return convertView;
    }
}
