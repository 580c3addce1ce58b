// Stand-in for Tencent IM SDK (com.tencent.imsdk, imsdk-plus: not served here, and it needs native libraries and
// Tencent's service): friend lists, kept in memory per process. Simplified
// signatures: addFriend(userID, wording, V2TIMCallback) makes the two users friends at once (as with a user who
// allows anyone; before login the request is answered but not recorded), getFriendList answers the logged-in
// user's friends' IDs (none before login).
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class V2TIMFriendshipManager {
    static final V2TIMFriendshipManager INSTANCE = new V2TIMFriendshipManager();
    private final Map<String, Set<String>> friends = new HashMap<>();

    public void addFriend(String userID, String addWording, V2TIMCallback callback) {
        String self = V2TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(userID) || userID.equals(self)) {
            callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "invalid userID");
        } else {
            if (self != null) {
                synchronized (this) {
                    friendsOf(self).add(userID);
                    friendsOf(userID).add(self);
                }
            }
            callback.onSuccess();
        }
    }

    public void getFriendList(V2TIMValueCallback<List<String>> callback) {
        String self = V2TIMManager.getInstance().getLoginUser();
        List<String> list;
        synchronized (this) {
            list = self == null ? new ArrayList<String>() : new ArrayList<>(friendsOf(self));
        }
        callback.onSuccess(list);
    }

    private Set<String> friendsOf(String userID) {
        Set<String> set = friends.get(userID);
        if (set == null) {
            set = new LinkedHashSet<>();
            friends.put(userID, set);
        }
        return set;
    }
}
