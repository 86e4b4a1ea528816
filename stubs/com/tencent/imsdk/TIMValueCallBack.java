/* Stand-in for Tencent's IM SDK (com.tencent.imsdk 5.1.62), TIMValueCallBack: result of an operation with a value. */
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
