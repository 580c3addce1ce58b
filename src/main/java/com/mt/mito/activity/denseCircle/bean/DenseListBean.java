package com.mt.mito.activity.denseCircle.bean;

/**
 * Holds one dense-circle list row; itemImageResId is a String, not an Android resource int.
 */
public class DenseListBean {

    public String itemImageResId;
    public String userName;
    public String brief;

    public DenseListBean(String itemImageResId, String userName, String brief) {

        this.itemImageResId = itemImageResId;
        this.userName = userName;
        this.brief = brief;
    }
}
