package com.mt.mito.adapter;

/**
 * Holder for one script list item. Every value, including score and price, is kept as an unparsed
 * string.
 */
public class JbItemBean {
    public String imageUrl;
    public String category;
    public String score;
    public String itemTitle;
    public String gender;
    public String duration;
    public String type;
    public String tags;
    public String price;
    public String dramaId;

    /**
     * dramaId is the first argument even though it is declared last, so swapping it with
     * imageUrl would compile but show the wrong data.
     */
    public JbItemBean(String dramaId,String imageUrl, String category, String score, String itemTitle, String gender, String duration, String type, String tags, String price) {
        this.imageUrl = imageUrl;
        this.category = category;
        this.score = score;
        this.itemTitle = itemTitle;
        this.gender = gender;
        this.duration = duration;
        this.type = type;
        this.tags = tags;
        this.price = price;
        this.dramaId=dramaId;
    }
}
