package com.mt.mito.activity.denseCircle.bean;

/**
 * Holds one post row, with time kept as an already formatted string.
 */
public class PostBean{

    public String itemImageResId;
    public String userName;
    public String time;
    public String content;
    public String userId;

    public PostBean(String userId,String itemImageResId,String userName,String time, String content) {

        this.userId = userId;
        this.itemImageResId = itemImageResId;
        this.userName = userName;
        this.time = time;
        this.content = content;
    }
}
