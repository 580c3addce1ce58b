// Stand-in for Tencent IM SDK (com.tencent.imsdk, imsdk-plus: not served here, and it needs native libraries and
// Tencent's service): the answer of a call without a value.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
