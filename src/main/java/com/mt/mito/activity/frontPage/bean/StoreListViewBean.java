/*
 * Public-field holder for one store list row. Name, score, price, type and distance are all plain
 * strings, so any number formatting, such as distance units, happens before construction.
 */
package com.mt.mito.activity.frontPage.bean;

public class StoreListViewBean {
    public StoreListViewBean(String storeName, String score, String price, String storeType, String distance) {
        this.storeName = storeName;
        this.score = score;
        this.price = price;
        this.storeType = storeType;
        this.distance = distance;
    }
    public String storeName;
    public String score;
    public String price;
    public String storeType;
    public String distance;
}
