// Stand-in for Tencent IM SDK (com.tencent.imsdk, imsdk-plus: not served here, and it needs native libraries and
// Tencent's service): group calls; the groups are kept by com.tencent.imsdk.group.GroupManager.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.group.GroupManager;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {
    static final V2TIMGroupManager INSTANCE = new V2TIMGroupManager();

    /** Creates the group with the logged-in user (before login the first listed member) as owner plus memberList; answers the group ID. */
    public void createGroup(V2TIMGroupInfo info, List<V2TIMCreateGroupMemberInfo> memberList, V2TIMValueCallback<String> callback) {
        List<String> ids = new ArrayList<>();
        if (memberList != null) {
            for (V2TIMCreateGroupMemberInfo m : memberList) {
                ids.add(m.getUserID());
            }
        }
        // The SDK refuses this before login; here a null login user is passed on.
        GroupManager.getInstance().createGroup(info, ids, V2TIMManager.getInstance().getLoginUser(), new IMCallback<String>(callback));
    }
}
