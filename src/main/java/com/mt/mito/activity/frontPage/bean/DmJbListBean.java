package com.mt.mito.activity.frontPage.bean;

/**
 * One row of the drama list; fields hold display-ready strings already formatted by the caller.
 */
public class DmJbListBean {

    /**
     * Argument order differs from field order: ids comes first here, but is assigned last.
     */
    public DmJbListBean(String ids, String imageView, String category, String num, String dramaName, String maleOrFemale, String time, String tags, String synopsis) {
        this.imageView = imageView;
        this.category = category;
        this.num = num;
        this.dramaName = dramaName;
        this.maleOrFemale = maleOrFemale;
        this.time = time;
        this.tags = tags;
        this.synopsis = synopsis;
        this.ids = ids;
    }
    public String imageView;
    public String ids;
    public String category;
    public String num;
    public String dramaName;
    public String maleOrFemale;
    public String time;
    public String tags;
    public String synopsis;
}
