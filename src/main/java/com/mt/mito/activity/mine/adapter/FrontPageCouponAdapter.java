package com.mt.mito.activity.mine.adapter;

import android.content.Context;

import com.mt.mito.R;
import com.mt.mito.activity.mine.bean.Coupon;

import java.util.List;

/**
 * @className: FrontPageCouponAdapter
 * @description: 首页新人礼包弹窗中的代金券列表, the same rows as CouponAdapter in a compact one-line layout
 */
public class FrontPageCouponAdapter extends CouponAdapter {

    public FrontPageCouponAdapter(Context context, List<Coupon> list) {
        // front_page_coupon_item must hold the ids price, type, condition and time, which the base
        // adapter looks up.
        super(context, list, R.layout.front_page_coupon_item);
    }
}
