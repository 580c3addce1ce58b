package com.mt.mito.activity.frontPage.bean;

/**
 * One row of a fleet list; state and buttonText are stored as two independent strings.
 */
public class FleetListViewBean {

    public FleetListViewBean(String time, String state, String buttonText, String price, String describe) {
        this.time = time;
        this.state = state;
        this.buttonText = buttonText;
        this.price = price;
        this.describe = describe;


    }
    public String time;
    public String state;
    public String buttonText;
    public String price;
    public String describe;
}
