/* Stand-in for Tencent's live-room SDK (LiteAVSDK_TRTC 13.2), com.tencent.trtc.TRTCCloudListener:
 * the room event listener, with empty methods for the events the screens override. */
package com.tencent.trtc;

import android.os.Bundle;

public abstract class TRTCCloudListener {

    public TRTCCloudListener() {
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    public void onSwitchRole(int errCode, String errMsg) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onUserSubStreamAvailable(String userId, boolean available) {
    }

    public void onUserAudioAvailable(String userId, boolean available) {
    }

    public void onConnectionLost() {
    }
}
