/*
 * Plain holder of three public strings, image, describe and msNum, all set once by the
 * constructor.
 */
package com.mt.mito.activity.frontPage.bean;

public class FleetDetailsBean {

    public FleetDetailsBean(String image, String describe, String msNum) {
        this.image = image;
        this.describe = describe;
        this.msNum = msNum;
    }
    public String image;
    public String describe;
    public String msNum;
}
