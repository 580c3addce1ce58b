// Stand-in for Tencent IM SDK (com.tencent.imsdk, imsdk-plus: not served here, and it needs native libraries and
// Tencent's service): the IM entry point, kept in memory per process.
// No login is needed (the app never logs in to IM): before login(userID, userSig, cb) (the sig is not checked)
// calls act for an unnamed user, so a group's owner and members come from the calls' arguments and nothing
// is recorded for that user. Profiles are kept by user ID; groups live in com.tencent.imsdk.group.GroupManager.
// Callbacks run on the calling thread.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.group.GroupManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMManager {
    public static final int ERR_INVALID_PARAMETERS = 6017;
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    private String loginUser;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return V2TIMGroupManager.INSTANCE;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return V2TIMFriendshipManager.INSTANCE;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID)) {
            callback.onError(ERR_INVALID_PARAMETERS, "userID is empty");
            return;
        }
        synchronized (this) {
            loginUser = userID;
        }
        callback.onSuccess();
    }

    public void logout(V2TIMCallback callback) {
        synchronized (this) {
            loginUser = null;
        }
        callback.onSuccess();
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    /** Stores the fields set in info (non-null) into the logged-in user's profile (none before login). */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        synchronized (this) {
            if (loginUser != null && info.getFaceUrl() != null) {
                profile(loginUser).setFaceUrl(info.getFaceUrl());
            }
        }
        callback.onSuccess();
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> list = new ArrayList<>();
        synchronized (this) {
            for (String id : userIDList) {
                V2TIMUserFullInfo copy = new V2TIMUserFullInfo();
                copy.setUserID(id);
                copy.setFaceUrl(profile(id).getFaceUrl());
                list.add(copy);
            }
        }
        callback.onSuccess(list);
    }

    /** Joins as the logged-in user (an unnamed one before login); see GroupManager.joinGroup. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        GroupManager.getInstance().joinGroup(groupID, getLoginUser(), message, new IMCallback(callback));
    }

    private V2TIMUserFullInfo profile(String userID) {
        V2TIMUserFullInfo info = profiles.get(userID);
        if (info == null) {
            info = new V2TIMUserFullInfo();
            info.setUserID(userID);
            profiles.put(userID, info);
        }
        return info;
    }
}
