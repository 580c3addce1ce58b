/*
 * Holds one order row's display strings as public fields, with no checks or conversions.
 */
package com.mt.mito.activity.mine.bean;

public class MyOrderBean {
    public String title;
    public String image;
    public String syState;
    public String ckTime;
    public String tag;
    public String price;
    public String storeName;
    public String evaluate;

    /**
     * Arguments come in a different order from the fields: ckTime and syState come first and title
     * fourth, so callers must match by position carefully.
     */
    public MyOrderBean(String ckTime, String syState, String image, String title, String tag, String storeName, String price, String evaluate) {
        this.title = title;
        this.image = image;
        this.syState = syState;
        this.ckTime = ckTime;
        this.tag = tag;
        this.price = price;
        this.storeName = storeName;
        this.evaluate = evaluate;
    }
}
