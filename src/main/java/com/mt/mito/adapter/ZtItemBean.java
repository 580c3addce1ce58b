/*
 * Data for one theme row in ZtListAdapter; tags holds comma-separated labels, and themeId is
 * passed on when the row is tapped.
 */
package com.mt.mito.adapter;

public class ZtItemBean {
    public String imageUrl;
    public String itemTitle;
    public String minPlayerNum;
    public String duration;
    public String tags;
    public String price;
    public String themeId;//加入主题ID，用片为点击条目后的访问
    public String storeName;

    /**
     * themeId comes first in the argument list even though it is declared near the end.
     */
    public ZtItemBean(String themeId,String imageUrl, String itemTitle, String minPlayerNum, String duration, String tags, String price, String storeName) {
        this.imageUrl = imageUrl;
        this.itemTitle = itemTitle;
        this.minPlayerNum = minPlayerNum;
        this.duration = duration;
        this.tags = tags;
        this.price = price;
        this.themeId = themeId;
        this.storeName = storeName;
    }
}
