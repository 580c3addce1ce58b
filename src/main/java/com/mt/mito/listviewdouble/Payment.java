package com.mt.mito.listviewdouble;

/**
 * One post of the front page's two-column list: charge is the post text, description the author's
 * nickname, detail the like count, image the first picture, image1 the author's avatar; status
 * marks the tapped post.
 */
public class Payment {
    private String charge;
    private String description;
    private String detail;
    private String postId;
    private String image;
    private String image1;
    /**
     * Only this instance's flag changes; setting one post's status leaves every other post's flag
     * as it was.
     */
    private boolean status;

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
