/*
 * Holds a single image string, set by the constructor and publicly writable.
 */
package com.mt.mito.activity.frontPage.bean;

public class ZtDetailsBean {

    public ZtDetailsBean(String image) {
        this.image = image;
    }
    public String image;
}
