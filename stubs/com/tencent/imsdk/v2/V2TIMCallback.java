/* Stand-in for Tencent's IM SDK (com.tencent.imsdk.v2 5.1.62), V2TIMCallback: result of an operation without a value. */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onError(int code, String desc);

    void onSuccess();
}
