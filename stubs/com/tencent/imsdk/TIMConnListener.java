/* Stand-in for Tencent's IM SDK (com.tencent.imsdk 5.1.62), TIMConnListener. The stand-in never calls it. */
package com.tencent.imsdk;

public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
