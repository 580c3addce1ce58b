// Stand-in for Tencent TUIKit (com.tencent.qcloud.tuikit, not served here): the chat module's log, written to android.util.Log.
package com.tencent.qcloud.tuikit.tuichat.util;

import android.util.Log;

public class TUIChatLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
