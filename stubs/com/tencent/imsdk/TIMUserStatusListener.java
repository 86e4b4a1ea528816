/* Stand-in for Tencent's IM SDK (com.tencent.imsdk 5.1.62), TIMUserStatusListener. The stand-in never calls it. */
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
