/*
 * Plain holder of the strings one ranking row shows; JbRankingListAdapter copies each field into
 * its own view.
 */
package com.mt.mito.adapter;

public class JbRankingBean {
    public String imageUrl;
    public String jbType;
    public String itemTitle;
    public String minPlayerNum;
    public String duration;
    public String tags;
    public String price;
    /**
     * JbRankingListAdapter parses the text after the first three characters as an integer, so this
     * needs at least three leading characters followed by digits.
     */
    public String ranking;//排名
    public String numberB;//票数

    public JbRankingBean(String imageUrl, String jbType, String itemTitle, String minPlayerNum, String duration, String tags, String price, String ranking, String numberB) {
        this.imageUrl = imageUrl;
        this.jbType = jbType;
        this.itemTitle = itemTitle;
        this.minPlayerNum = minPlayerNum;
        this.duration = duration;
        this.tags = tags;
        this.price = price;
        this.ranking = ranking;
        this.numberB = numberB;
    }
}
