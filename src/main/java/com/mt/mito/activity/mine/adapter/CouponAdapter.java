/*
 * Binds Coupon beans to ListView rows. The public constructor uses coupon_item, while a subclass
 * passes its own layout through the protected one. getView inflates a row only when no recycled
 * view is given and keeps its four TextViews in a ViewHolder tag. It then writes the price with a
 * yuan sign, the type, and the two optional texts.
 */
package com.mt.mito.activity.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mt.mito.R;
import com.mt.mito.activity.mine.bean.Coupon;

import java.util.List;

/**
 * @className: CouponAdapter
 * @description: 代金券列表适配器; an empty condition or validity text hides its line
 */
public class CouponAdapter extends BaseAdapter {
    private List<Coupon> mList;
    private LayoutInflater mInflater;
    /**
     * Layout resource inflated for each row that is not recycled.
     */
    private int layout;

    public CouponAdapter(Context context, List<Coupon> list) {
        this(context, list, R.layout.coupon_item);
    }

    /**
     * layout must hold the TextViews price, type, condition and time.
     */
    protected CouponAdapter(Context context, List<Coupon> list, int layout) {
        this.mList = list;
        this.mInflater = LayoutInflater.from(context);
        this.layout = layout;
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
        // The position doubles as the id, so ids change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the XML layout params without
            // adding the row to the parent here.
            convertView = mInflater.inflate(layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.price = convertView.findViewById(R.id.price);
            viewHolder.type = convertView.findViewById(R.id.type);
            viewHolder.condition = convertView.findViewById(R.id.condition);
            viewHolder.time = convertView.findViewById(R.id.time);
            convertView.setTag(viewHolder);
        } else {
            // The tag set when the row was first inflated gives back its four TextViews without
            // another lookup.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Coupon coupon = mList.get(position);
        // Example: price "20" is shown as "￥20".
        viewHolder.price.setText("￥" + coupon.price);
        viewHolder.type.setText(coupon.type);
        setOrHide(viewHolder.condition, coupon.condition);
        setOrHide(viewHolder.time, coupon.time);
        return convertView;
    }

    private void setOrHide(TextView view, String text) {
        view.setText(text);
        // Visibility is set on every bind, not only hidden, because a recycled row may still be
        // GONE from an earlier coupon with empty text.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    class ViewHolder {
        public TextView price;
        public TextView type;
        public TextView condition;
        public TextView time;
    }
}
