package com.mt.mito.activity.frontPage.bean;

/**
 * Store card data; every value, including the image, is stored as a string.
 */
public class StoreItemBean {

    public StoreItemBean(String itemImageResId, String storeName, String scope, String position) {
        this.itemImageResId = itemImageResId;
        this.storeName = storeName;
        this.scope = scope;
        this.position = position;
}
    public String itemImageResId;
    public String storeName;
    public String scope;
    public String position;
}
