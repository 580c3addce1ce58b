// Stand-in for Tencent IM SDK (com.tencent.imsdk, imsdk-plus: not served here, and it needs native libraries and
// Tencent's service): a user's profile.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    private String userID;
    private String faceUrl;

    public String getUserID() {
        return userID;
    }

    void setUserID(String userID) {
        this.userID = userID;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
