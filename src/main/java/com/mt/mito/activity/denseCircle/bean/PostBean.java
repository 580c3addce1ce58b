/*
 * Plain holder of five public strings for one post row; the constructor takes userId first, then
 * image URL, user name, time and content.
 */
package com.mt.mito.activity.denseCircle.bean;

public class PostBean{

    public String imageUrl;
    public String userName;
    public String time;
    public String content;
    public String userId;

    public PostBean(String userId,String imageUrl,String userName,String time, String content) {

        this.userId = userId;
        this.imageUrl = imageUrl;
        this.userName = userName;
        this.time = time;
        this.content = content;
    }
}
