// Stand-in for Tencent IM SDK (com.tencent.imsdk, imsdk-plus: not served here, and it needs native libraries and
// Tencent's service): the SDK's internal answer, passed on to the caller's
// V2TIMCallback / V2TIMValueCallback (either may be null).
package com.tencent.imsdk.common;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

public class IMCallback<T> {
    private V2TIMCallback callback;
    private V2TIMValueCallback<T> valueCallback;

    public IMCallback(V2TIMCallback callback) {
        this.callback = callback;
    }

    public IMCallback(V2TIMValueCallback<T> valueCallback) {
        this.valueCallback = valueCallback;
    }

    public void success(T data) {
        if (callback != null) {
            callback.onSuccess();
        }
        if (valueCallback != null) {
            valueCallback.onSuccess(data);
        }
    }

    public void fail(int code, String errorMessage) {
        if (callback != null) {
            callback.onError(code, errorMessage);
        }
        if (valueCallback != null) {
            valueCallback.onError(code, errorMessage);
        }
    }
}
