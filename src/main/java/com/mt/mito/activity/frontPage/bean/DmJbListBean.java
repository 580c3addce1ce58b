/*
 * Holds the display strings for one drama row; ChoicJbActivity fills it from a DramaVO and passes
 * a list of these to DmJbListAdapter.
 */
package com.mt.mito.activity.frontPage.bean;

public class DmJbListBean {

    /**
     * Argument order differs from field order: dramaId comes first here, but is assigned last.
     */
    public DmJbListBean(String dramaId, String image, String category, String num, String dramaName, String maleOrFemale, String time, String tags, String synopsis) {
        this.image = image;
        this.category = category;
        this.num = num;
        this.dramaName = dramaName;
        this.maleOrFemale = maleOrFemale;
        this.time = time;
        this.tags = tags;
        this.synopsis = synopsis;
        this.dramaId = dramaId;
    }
    public String image;
    /**
     * Kept alongside the display text so the row stays tied to its drama; ChoicJbActivity passes
     * the DramaVO id here.
     */
    public String dramaId;
    public String category;
    public String num;
    public String dramaName;
    public String maleOrFemale;
    public String time;
    public String tags;
    public String synopsis;
}
