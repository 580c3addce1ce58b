/*
 * Binds each News item to a recycled news_item row: Glide loads the avatar, and the name, date,
 * comment text and post text are set. Tapping the row opens PostDetails with the item's senderId.
 */
package com.mt.mito.activity.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mt.mito.R;
import com.mt.mito.activity.denseCircle.PostDetails;
import com.mt.mito.activity.find.bean.News;
import com.mt.mito.adapter.RoundPicture;

import java.util.List;

/**
 * Likes and comments on the user's posts; a row opens the post it is about.
 */
public class NewsAdapter extends BaseAdapter {
    private Context context;
    private List<News> list;

    public NewsAdapter(Context context, List<News> list) {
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
        // An existing convertView is reused and all of its fields and its listener are
        // overwritten, so nothing from an earlier row remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.news_item, parent, false);
        }
        final News news = list.get(position);
        // Unlike PostAdapter, there is no null-URL branch here; whatever getImage returns goes
        // straight to Glide.
        Glide.with(context).load(news.getImage()).into((RoundPicture) convertView.findViewById(R.id.image));
        ((TextView) convertView.findViewById(R.id.name)).setText(news.getName());
        ((TextView) convertView.findViewById(R.id.date)).setText(news.getDate());
        ((TextView) convertView.findViewById(R.id.plContent)).setText(news.getPlContent());
        ((TextView) convertView.findViewById(R.id.content)).setText(news.getContent());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), PostDetails.class);
                // The extra is called senderId, but the News bean uses this value as the post's
                // id, and PostDetails reads it under this key.
                intent.putExtra("senderId", news.getSenderId());
                v.getContext().startActivity(intent);
            }
        });
        return convertView;
    }
}
