/*
 * Plain holder of three public strings, an image URL, a user name and a brief, set once by the
 * constructor.
 */
package com.mt.mito.activity.denseCircle.bean;

/**
 * Holds one dense-circle list row.
 */
public class DenseListBean {

    public String imageUrl;
    public String userName;
    public String brief;

    public DenseListBean(String imageUrl, String userName, String brief) {

        this.imageUrl = imageUrl;
        this.userName = userName;
        this.brief = brief;
    }
}
