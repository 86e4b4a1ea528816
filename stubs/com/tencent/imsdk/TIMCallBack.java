/* Stand-in for Tencent's IM SDK (com.tencent.imsdk 5.1.62), TIMCallBack: result of an operation without a value. */
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
