/* Stand-in for Tencent's live-room SDK (LiteAVSDK_TRTC 13.2), com.tencent.trtc.TRTCCloud: the room
 * client. No media server, camera or renderer is used; the client keeps what the screens set
 * (room, role, encoder mirror, local preview and audio, which view shows which remote user and
 * whose video is muted) so tests can read it back; other settings are accepted and not kept.
 *
 * The far side: remoteUserVideo(userId, available) and remoteUserAudio(userId, available) are this
 * stand-in's entry for the other people in the room, used by tests and the example. They stand for
 * a remote user turning their camera or microphone on or off and call the listener's
 * onUserVideoAvailable / onUserAudioAvailable directly, on the caller's thread (a user seen for the
 * first time is announced with onRemoteUserEnterRoom first). Room events caused by this client
 * (onEnterRoom, onExitRoom, onSwitchRole) are also called directly. */
package com.tencent.trtc;

import android.content.Context;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TRTCCloud {

    private static TRTCCloud sInstance;

    private TRTCCloudListener listener;

    private boolean roomEntered;
    private int role;

    private boolean encoderMirror;

    private TXCloudVideoView localPreviewView;
    private boolean localAudioStarted;

    private final Set<String> remoteUsers = new HashSet<>();
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private final Set<String> mutedRemoteVideo = new HashSet<>();

    private TRTCCloud() {
    }

    /**
     * Returns the one shared client; it lives as long as the process.
     */
    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud();
        }
        return sInstance;
    }

    /**
     * Replaces the listener.
     */
    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /**
     * Enters the room with params.role as the role, then reports onEnterRoom with the time taken in
     * ms (positive, meaning success). The SDK knows four scenes, 0 to 3 (video call, live, audio
     * call, voice chat room); any other scene is refused with a negative result and no entry.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        if (scene < 0 || scene > 3) {
            if (listener != null) {
                listener.onEnterRoom(-1);
            }
            return;
        }
        long start = SystemClock.elapsedRealtime();
        this.role = params.role;
        roomEntered = true;
        if (listener != null) {
            listener.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
        }
    }

    /**
     * Leaves the room: local capture stops and remote users and views are forgotten. Reports
     * onExitRoom(0).
     */
    public void exitRoom() {
        boolean wasEntered = roomEntered;
        roomEntered = false;
        localPreviewView = null;
        localAudioStarted = false;
        remoteUsers.clear();
        remoteViews.clear();
        mutedRemoteVideo.clear();
        if (wasEntered && listener != null) {
            listener.onExitRoom(0);
        }
    }

    /**
     * Changes the role; inside a room this reports onSwitchRole(0, "").
     */
    public void switchRole(int role) {
        this.role = role;
        if (roomEntered && listener != null) {
            listener.onSwitchRole(0, "");
        }
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    public void setVideoEncoderMirror(boolean mirror) {
        this.encoderMirror = mirror;
    }

    public void setZoom(int distance) {
    }

    public void enableAudioEarMonitoring(boolean enable) {
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        this.localPreviewView = view;
    }

    public void muteLocalVideo(boolean mute) {
    }

    public void startLocalAudio() {
        this.localAudioStarted = true;
    }

    /**
     * Shows userId's video in view; a later call for the same user replaces the view.
     */
    public void startRemoteView(String userId, TXCloudVideoView view) {
        remoteViews.put(userId, view);
    }

    public void muteRemoteVideoStream(String userId, boolean mute) {
        if (mute) {
            mutedRemoteVideo.add(userId);
        } else {
            mutedRemoteVideo.remove(userId);
        }
    }

    // ---- The far side (tests and the example) ----

    /**
     * A remote user turns their video on or off; calls listener.onUserVideoAvailable directly.
     */
    public void remoteUserVideo(String userId, boolean available) {
        announce(userId);
        if (listener != null) {
            listener.onUserVideoAvailable(userId, available);
        }
    }

    /**
     * A remote user turns their audio on or off; calls listener.onUserAudioAvailable directly.
     */
    public void remoteUserAudio(String userId, boolean available) {
        announce(userId);
        if (listener != null) {
            listener.onUserAudioAvailable(userId, available);
        }
    }

    private void announce(String userId) {
        if (remoteUsers.add(userId) && listener != null) {
            listener.onRemoteUserEnterRoom(userId);
        }
    }

    // ---- What tests read ----

    public boolean isRoomEntered() {
        return roomEntered;
    }

    public int getRole() {
        return role;
    }

    public boolean isVideoEncoderMirror() {
        return encoderMirror;
    }

    /**
     * The view given to startLocalPreview, or null before it or after exitRoom.
     */
    public TXCloudVideoView getLocalPreviewView() {
        return localPreviewView;
    }

    public boolean isLocalAudioStarted() {
        return localAudioStarted;
    }

    /**
     * The view that shows userId's video, or null.
     */
    public TXCloudVideoView getRemoteView(String userId) {
        return remoteViews.get(userId);
    }

    public boolean isRemoteVideoMuted(String userId) {
        return mutedRemoteVideo.contains(userId);
    }
}
