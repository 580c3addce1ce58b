/*
 * Public-field holder of four display strings for a store item (image URL, name, score and
 * position), all set by the constructor.
 */
package com.mt.mito.activity.frontPage.bean;

public class StoreItemBean {

    public StoreItemBean(String imageUrl, String storeName, String score, String position) {
        this.imageUrl = imageUrl;
        this.storeName = storeName;
        this.score = score;
        this.position = position;
}
    public String imageUrl;
    public String storeName;
    public String score;
    public String position;
}
