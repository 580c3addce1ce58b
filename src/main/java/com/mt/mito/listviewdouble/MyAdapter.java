package com.mt.mito.listviewdouble;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mt.mito.R;

import java.util.List;

/**
 * 功能：两列ListView的适配器: row r shows payments 2r and 2r+1 in two PayItem views; a tap on one
 * calls ChangeTextView with that payment's index in the list.
 */
public class MyAdapter extends BaseAdapter {

    private Context mContext;
    private List<Payment> mList;
    private ChangeTextView changeTextView;

    public MyAdapter(List<Payment> list, Context context, ChangeTextView listener) {
        this.mList = list;
        this.mContext = context;
        this.changeTextView = listener;
    }

    /**
     * Two payments a row, rounded up: 5 payments give 3 rows.
     */
    @Override
    public int getCount() {
        return (mList.size() + 1) / 2;
    }

    @Override
    public Object getItem(int position) {
        // This is the left payment of the row, index 2 × position; row 2 gives payment 4.
        return mList.get(position * 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_pay_item, null);
            holder.payItem1 = convertView.findViewById(R.id.payItem1);
            holder.payItem2 = convertView.findViewById(R.id.payItem2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both tiles are bound again every time, since a recycled row may hold a hidden tile or an
        // old listener.
        bind(holder.payItem1, position * 2);
        bind(holder.payItem2, position * 2 + 1);
        return convertView;
    }

    // The right tile of an odd last row stays invisible, keeping its half of the width.
    private void bind(PayItem item, int index) {
        if (index >= mList.size()) {
            item.setVisibility(View.INVISIBLE);
            return;
        }
        // VISIBLE is set again because a row recycled from an odd last row may have its right tile
        // hidden.
        item.setVisibility(View.VISIBLE);
        item.setPayment(mList.get(index));
        // The listener reports the payment's index in mList, not the row: the right tile of row 1
        // reports 3.
        item.setMyItemClicked(new MyOnClick(index));
    }

    // 辅助类。（优化ListView）
    static class ViewHolder {
        PayItem payItem1;
        PayItem payItem2;
    }

    // 自定义一个改变TextView内容接口
    public interface ChangeTextView {
        void changeTheText(int position);
    }

    private class MyOnClick implements PayItem.MyItemClicked {
        private int pos;

        MyOnClick(int pos) {
            this.pos = pos;
        }

        @Override
        public void myItemClicked() {
            changeTextView.changeTheText(pos);
        }
    }
}
