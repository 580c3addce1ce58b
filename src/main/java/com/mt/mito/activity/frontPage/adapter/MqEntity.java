/*
 * Plain data holder keyed by postId and userId, carrying these fields: a count, gender, a main
 * image and three more image strings, date, name, content, two count strings, an optional inner
 * list of image ids and two scroll ints. Every field is public and is set either by the long
 * constructor or directly.
 */
package com.mt.mito.activity.frontPage.adapter;

import java.util.List;

public class MqEntity {

    public String postId;
    public String userId;
    public String count;
    public String gender;
    public String image;
    public String image1;
    public String image2;
    public String image3;
    public String date;
    public String name;
    public String content;
    public String dzNum;
    public String plNum;

    public List<InnerEntity> innerEntities;
    public int scrollPosition, scrollOffset;

    /**
     * Arguments are matched by name, not by position. scrollOffset comes before scrollPosition
     * here, and image1 to image3 sit between gender and postId, so callers must follow this
     * parameter order.
     */
    public MqEntity(String count, String userId, String gender, String image1, String image2, String image3, String postId, String image, String date, String name, String content, String dzNum, String plNum, List<InnerEntity> innerEntities, int scrollOffset, int scrollPosition) {
        this.count = count;
        this.userId = userId;
        this.postId = postId;
        this.image = image;
        this.date = date;
        this.name = name;
        this.content = content;
        this.dzNum = dzNum;
        this.plNum = plNum;
        this.innerEntities = innerEntities;
        this.scrollPosition = scrollPosition;
        this.scrollOffset = scrollOffset;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.gender = gender;
    }

    /**
     * Leaves every string and the inner list null and both scroll ints at 0.
     */
    public MqEntity() {

    }

    @Override
    public String toString() {
        // Lists every field except count.
        return "MqEntity{" +
                "userId='" + userId + '\'' +
                ", gender='" + gender + '\'' +
                ", postId='" + postId + '\'' +
                ", image='" + image + '\'' +
                ", date='" + date + '\'' +
                ", name='" + name + '\'' +
                ", content='" + content + '\'' +
                ", dzNum='" + dzNum + '\'' +
                ", plNum='" + plNum + '\'' +
                ", image1='" + image1 + '\'' +
                ", image2='" + image2 + '\'' +
                ", image3='" + image3 + '\'' +
                ", innerEntities=" + innerEntities +
                ", scrollOffset=" + scrollOffset +
                ", scrollPosition=" + scrollPosition +
                '}';
    }

    /**
     * Wraps a single image id string per inner item.
     */
    public static class InnerEntity {

        public String innerImageId;

        public InnerEntity(String innerImageId) {

            this.innerImageId = innerImageId;
        }
    }
}
