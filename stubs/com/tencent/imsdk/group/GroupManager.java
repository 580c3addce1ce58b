// Stand-in for Tencent IM SDK (com.tencent.imsdk, imsdk-plus: not served here, and it needs native libraries and
// Tencent's service): the groups, kept in memory per process: settings,
// owner, members and pending join requests. A null user is the unnamed user of V2TIMManager before login.
// Error codes as the real SDK: 6017 bad parameters, 10010 no such group, 10021 group ID in use, 10013 already
// a member, 10014 group takes no joins, 10007 not the owner, 10004 new owner is not a member.
// getOwner/getMembers read the state.
package com.tencent.imsdk.group;

import android.text.TextUtils;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class GroupManager {
    private static final GroupManager INSTANCE = new GroupManager();
    private final Map<String, Group> groups = new HashMap<>();

    private static class Group {
        V2TIMGroupInfo info;
        String owner;
        final Set<String> members = new LinkedHashSet<>();
        final Set<String> applicants = new LinkedHashSet<>();
    }

    public static GroupManager getInstance() {
        return INSTANCE;
    }

    /** The owner is the given user, or when that is null the first listed member. */
    public void createGroup(V2TIMGroupInfo info, List<String> memberIDs, String owner, IMCallback<String> callback) {
        int code = 0;
        String groupID = info.getGroupID();
        for (String id : memberIDs) {
            owner = TextUtils.isEmpty(owner) ? id : owner;
        }
        synchronized (this) {
            if (TextUtils.isEmpty(owner) || TextUtils.isEmpty(info.getGroupType())) {
                code = V2TIMManager.ERR_INVALID_PARAMETERS;
            } else if (!TextUtils.isEmpty(groupID) && groups.containsKey(groupID)) {
                code = 10021;
            } else {
                if (TextUtils.isEmpty(groupID)) {
                    groupID = "@TGS#" + UUID.randomUUID();
                }
                Group group = new Group();
                group.info = info;
                group.owner = owner;
                group.members.add(owner);
                for (String id : memberIDs) {
                    if (!TextUtils.isEmpty(id)) {
                        group.members.add(id);
                    }
                }
                groups.put(groupID, group);
            }
        }
        if (code == 0) {
            callback.success(groupID);
        } else {
            callback.fail(code, code == 10021 ? "group ID already used" : "cannot create group");
        }
    }

    /**
     * Joins at once when the group takes anyone, records a request when it asks for approval; an
     * unnamed user's join is answered the same way but not recorded.
     */
    public void joinGroup(String groupID, String userID, String message, IMCallback callback) {
        int code = 0;
        synchronized (this) {
            Group group = groups.get(groupID);
            if (group == null) {
                code = 10010;
            } else if (group.members.contains(userID)) {
                code = 10013;
            } else if (group.info.getGroupAddOpt() == V2TIMGroupInfo.V2TIM_GROUP_ADD_FORBID) {
                code = 10014;
            } else if (userID != null && group.info.getGroupAddOpt() == V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY) {
                group.members.add(userID);
            } else if (userID != null) {
                group.applicants.add(userID);
            }
        }
        answer(callback, code);
    }

    /** Only the owner can hand the group to another member; before login the caller is taken to be the owner. */
    public void transferGroupOwner(String groupID, String userID, IMCallback callback) {
        String self = V2TIMManager.getInstance().getLoginUser();
        int code = 0;
        synchronized (this) {
            Group group = groups.get(groupID);
            if (group == null) {
                code = 10010;
            } else if (self != null && !self.equals(group.owner)) {
                code = 10007;
            } else if (!group.members.contains(userID)) {
                code = 10004;
            } else {
                group.owner = userID;
            }
        }
        answer(callback, code);
    }

    public synchronized String getOwner(String groupID) {
        Group group = groups.get(groupID);
        return group == null ? null : group.owner;
    }

    public synchronized List<String> getMembers(String groupID) {
        Group group = groups.get(groupID);
        return group == null ? new ArrayList<String>() : new ArrayList<>(group.members);
    }

    @SuppressWarnings("unchecked")
    private void answer(IMCallback callback, int code) {
        if (callback == null) {
            return;
        }
        if (code == 0) {
            callback.success(null);
        } else {
            callback.fail(code, "group operation failed (" + code + ")");
        }
    }
}
