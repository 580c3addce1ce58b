// Stand-in for Tencent TUIKit (com.tencent.qcloud.tuikit, not served here): sends friend and group-join requests through the IM
// stand-in (V2TIMManager) and shows the answer as a Toast when the screen is a Context (log otherwise).
// Unlike TUIKit's own add-more screen it does not close the screen afterwards.
package com.tencent.qcloud.tuikit.tuicontact.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuicontact.ui.interfaces.IAddMoreActivity;

public class AddMorePresenter {
    private static final String TAG = AddMorePresenter.class.getSimpleName();
    private IAddMoreActivity addMoreActivity;

    public void setAddMoreActivity(IAddMoreActivity addMoreActivity) {
        this.addMoreActivity = addMoreActivity;
    }

    public void addFriend(String id, String addWording) {
        V2TIMManager.getFriendshipManager().addFriend(id, addWording, report("addFriend " + id));
    }

    public void joinGroup(String groupId, String addWording) {
        V2TIMManager.getInstance().joinGroup(groupId, addWording, report("joinGroup " + groupId));
    }

    private V2TIMCallback report(final String what) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, what + " sent");
                toast("发送成功");
            }

            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, what + " failed, code = " + code + ", desc = " + desc);
                toast("Error code = " + code + ", desc = " + desc);
            }
        };
    }

    private void toast(String text) {
        if (addMoreActivity instanceof Context) {
            Toast.makeText((Context) addMoreActivity, text, Toast.LENGTH_SHORT).show();
        }
    }
}
