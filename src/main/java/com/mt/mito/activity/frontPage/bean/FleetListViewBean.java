package com.mt.mito.activity.frontPage.bean;

/**
 * One row of a fleet list; state and state1 are stored as two independent strings.
 */
public class FleetListViewBean {

    public FleetListViewBean(String time, String state, String state1, String price, String describe) {
        this.time = time;
        this.state = state;
        this.state1 = state1;
        this.price = price;
        this.describe = describe;


    }
    public String time;
    public String state;
    public String state1;
    public String price;
    public String describe;
}
