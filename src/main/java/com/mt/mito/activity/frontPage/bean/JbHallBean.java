/*
 * Public-field holder of ten strings for one card. Every value, including date, time and number,
 * is kept as a String, so any formatting has to happen before construction.
 */
package com.mt.mito.activity.frontPage.bean;

/**
 * Card data for a hall entry.
 */
public class JbHallBean {

    /**
     * Arguments map one-to-one onto the fields in the same order. Because all are Strings, two
     * neighbouring arguments can be swapped without a compile error.
     */
    public JbHallBean(String imageUrl, String fleetId,String title, String date, String time, String label, String describe, String address, String number,String state) {
        this.imageUrl = imageUrl;
        this.fleetId = fleetId;
        this.title = title;
        this.date = date;
        this.time = time;
        this.label = label;
        this.describe = describe;
        this.address = address;
        this.number = number;
        this.state = state;
    }
    public String imageUrl;
    public String fleetId;
    public String title;
    public String date;
    public String time;
    public String label;
    public String describe;
    public String address;
    public String number;
    public String state;
}
