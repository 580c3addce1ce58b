// Stand-in for Tencent IM SDK (com.tencent.imsdk, imsdk-plus: not served here, and it needs native libraries and
// Tencent's service): a member to put in a group being created.
package com.tencent.imsdk.v2;

public class V2TIMCreateGroupMemberInfo {
    private String userID;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
