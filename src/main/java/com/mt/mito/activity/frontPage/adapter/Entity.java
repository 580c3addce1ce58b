/*
 * Plain data holder with several parts: an id, a title and a nullable Integer type, an optional
 * list of inner title-and-image-id pairs, and two scroll ints that start at 0.
 */
package com.mt.mito.activity.frontPage.adapter;

import java.util.List;

public class Entity {

    public List<InnerEntity> innerEntities;

    public Integer type;
    public String id;
    public String title;

    public int scrollPosition, scrollOffset;

    public Entity(String id, String title, Integer type) {
        this.id = id;
        this.title = title;
        this.type = type;
    }

    /**
     * Leaves every reference field null, innerEntities included.
     */
    public Entity() {

    }

    public static class InnerEntity {

        public String innerTitle;
        public String innerImageId;

        public InnerEntity(String innerTitle, String innerImageId) {
            this.innerTitle = innerTitle;
            this.innerImageId = innerImageId;
        }
    }
}
