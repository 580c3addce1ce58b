package com.mt.mito.activity.frontPage.bean;

/**
 * Store card data; every value, including the image, is stored as a string.
 */
public class StoreItemBean {

    public StoreItemBean(String itemImageResId, String storeName, String score, String position) {
        this.itemImageResId = itemImageResId;
        this.storeName = storeName;
        this.score = score;
        this.position = position;
}
    public String itemImageResId;
    public String storeName;
    public String score;
    public String position;
}
