// Stand-in for Tencent IM SDK (com.tencent.imsdk, imsdk-plus: not served here, and it needs native libraries and
// Tencent's service): the SDK's log, written to android.util.Log.
package com.tencent.imsdk.common;

import android.util.Log;

public class IMLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
