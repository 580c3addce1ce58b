/*
 * Binds each Notice to a recycled notice_item row by setting its kind, time and text. The list
 * given to the constructor must be non-null, since getCount reads its size.
 */
package com.mt.mito.activity.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mt.mito.R;
import com.mt.mito.activity.find.bean.Notice;

import java.util.List;

/**
 * System notices: kind, time and text.
 */
public class NoticeAdapter extends BaseAdapter {
    private Context context;
    private List<Notice> list;

    public NoticeAdapter(Context context, List<Notice> list) {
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
        // Only a null convertView is inflated. A reused row has all three texts overwritten, so no
        // stale text remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.notice_item, parent, false);
        }
        Notice notice = list.get(position);
        ((TextView) convertView.findViewById(R.id.noticeType)).setText(notice.getNoticeType());
        ((TextView) convertView.findViewById(R.id.time)).setText(notice.getTime());
        ((TextView) convertView.findViewById(R.id.content)).setText(notice.getContent());
        return convertView;
    }
}
