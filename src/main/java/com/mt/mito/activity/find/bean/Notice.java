/*
 * A plain holder for a notice's kind, time and text. Each field is null until its setter is
 * called.
 */
package com.mt.mito.activity.find.bean;

/**
 * One system notice: its kind (title), time and text.
 */
public class Notice {
    private String noticeType;
    private String time;
    private String content;

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
