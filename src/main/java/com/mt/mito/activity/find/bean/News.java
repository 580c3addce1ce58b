package com.mt.mito.activity.find.bean;

/**
 * One like or comment on the user's post: who (name, avatar), when, the post (senderId is the
 * post's id, content its text) and what was said (plContent).
 */
public class News {
    private String ids;
    /**
     * These are plain holders with no checks. A null field shows as empty text in NewsAdapter.
     */
    private String image;
    private String name;
    private String senderId;
    private String date;
    private String content;
    private String plContent;

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPlContent() {
        return plContent;
    }

    public void setPlContent(String plContent) {
        this.plContent = plContent;
    }
}
