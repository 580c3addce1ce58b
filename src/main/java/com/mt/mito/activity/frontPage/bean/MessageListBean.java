/*
 * Public-field holder for a store entry: image, title, score, price and address text, plus the
 * storeId.
 */
package com.mt.mito.activity.frontPage.bean;

public class MessageListBean {

    /**
     * storeId is the first argument but is assigned last, so callers must pass it first.
     */
    public MessageListBean(String storeId, String image, String title, String score, String price, String adress) {
        this.image = image;
        this.title = title;
        this.score = score;
        this.price = price;
        this.adress = adress;
        this.storeId = storeId;
    }
    public String image;
    public String title;
    public String score;
    public String price;
    public String adress;
    public String storeId;
}
