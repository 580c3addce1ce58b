/*
 * Display strings for one row of the second ranking list, read by MsRankingListAdapter.
 */
package com.mt.mito.adapter;

public class MsRankingBean {
    public String imageUrl;
    public String itemTitle;
    public String minPlayerNum;
    public String duration;
    public String tags;
    public String price;
    /**
     * Must hold at least three characters followed by an integer, since the adapter parses the
     * text after the third character.
     */
    public String ranking;//排名

    public MsRankingBean(String imageUrl, String itemTitle, String minPlayerNum, String duration, String tags, String price, String ranking) {
        this.imageUrl = imageUrl;
        this.itemTitle = itemTitle;
        this.minPlayerNum = minPlayerNum;
        this.duration = duration;
        this.tags = tags;
        this.price = price;
        this.ranking = ranking;
    }
}
