/*
 * Wraps a single mutable themeId string, set by the constructor and changeable later through
 * setThemeId.
 */
package com.mt.mito.activity.frontPage.bean;

public class SelectSessionBean {
    private String themeId;

    public String getThemeId() {
        return themeId;
    }

    public SelectSessionBean(String themeId) {
        this.themeId = themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }
}
