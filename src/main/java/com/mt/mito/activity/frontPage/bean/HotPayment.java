/*
 * Plain holder for one hot-list tile. All five fields are strings with getters and setters, they
 * start as null, and no value is checked or changed on the way in or out.
 */
package com.mt.mito.activity.frontPage.bean;

/**
 * One tile of the hot lists (PrActivity): image, two captions, the hot item's id and its type.
 */
public class HotPayment {
    private String item_id;
    private String hotType;
    private String image;
    private String title1;
    private String title2;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getHotType() {
        return hotType;
    }

    public void setHotType(String hotType) {
        this.hotType = hotType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }
}
