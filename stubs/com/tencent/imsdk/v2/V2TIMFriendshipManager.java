// Stand-in for Tencent IM SDK (com.tencent.imsdk, imsdk-plus: not served here, and it needs native libraries and
// Tencent's service): friend requests. Simplified signature: addFriend(userID, wording, V2TIMCallback) answers
// at once (as with a user who allows anyone); nothing is recorded.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

public class V2TIMFriendshipManager {
    static final V2TIMFriendshipManager INSTANCE = new V2TIMFriendshipManager();

    public void addFriend(String userID, String addWording, V2TIMCallback callback) {
        String self = V2TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(userID) || userID.equals(self)) {
            callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "invalid userID");
        } else {
            callback.onSuccess();
        }
    }
}
