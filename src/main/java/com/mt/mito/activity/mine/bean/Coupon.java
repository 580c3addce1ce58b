package com.mt.mito.activity.mine.bean;

/**
 * One voucher row of CouponActivity and NewComerDialog. All fields are display strings.
 */
public class Coupon {
    public String price;//面额
    public String condition;//使用门槛，如"满100减20"或"无门槛"，新人礼包中为空
    public String type;//主题代金券、剧本代金券或通用代金券
    public String time;//有效期，调用方目前都传空串

    /**
     * Nothing is checked; a null or empty condition or time hides that line in CouponAdapter.
     */
    public Coupon(String price, String condition, String type, String time) {
        this.price = price;
        this.condition = condition;
        this.type = type;
        this.time = time;
    }
}
