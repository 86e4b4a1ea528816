/* Stand-in for Tencent's live-room SDK (LiteAVSDK_TRTC 13.2), com.tencent.trtc.TRTCCloud: the room
 * client. No media server, camera or renderer is used; the client keeps what the screens set
 * (room, role, encoder, local preview and audio, which view shows which remote user) so tests can
 * read it back.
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
    private TRTCCloudDef.TRTCParams params;
    private int appScene;
    private int role;

    private TRTCCloudDef.TRTCVideoEncParam encoderParam;
    private boolean encoderMirror;
    private int zoom = 1;
    private boolean earMonitoring;

    private TXCloudVideoView localPreviewView;
    private boolean frontCamera;
    private boolean localVideoMuted;
    private boolean localAudioStarted;

    private final Set<String> remoteUsers = new HashSet<>();
    private final Set<String> remoteVideoUsers = new HashSet<>();
    private final Set<String> remoteAudioUsers = new HashSet<>();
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
     * ms (always positive, meaning success).
     */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        long start = SystemClock.elapsedRealtime();
        this.params = params;
        this.appScene = scene;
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
        remoteVideoUsers.clear();
        remoteAudioUsers.clear();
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
        this.encoderParam = param;
    }

    public void setVideoEncoderMirror(boolean mirror) {
        this.encoderMirror = mirror;
    }

    public void setZoom(int distance) {
        this.zoom = distance;
    }

    public void enableAudioEarMonitoring(boolean enable) {
        this.earMonitoring = enable;
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        this.frontCamera = frontCamera;
        this.localPreviewView = view;
    }

    public void muteLocalVideo(boolean mute) {
        this.localVideoMuted = mute;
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
        if (available) {
            remoteVideoUsers.add(userId);
        } else {
            remoteVideoUsers.remove(userId);
        }
        if (listener != null) {
            listener.onUserVideoAvailable(userId, available);
        }
    }

    /**
     * A remote user turns their audio on or off; calls listener.onUserAudioAvailable directly.
     */
    public void remoteUserAudio(String userId, boolean available) {
        announce(userId);
        if (available) {
            remoteAudioUsers.add(userId);
        } else {
            remoteAudioUsers.remove(userId);
        }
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

    public TRTCCloudListener getListener() {
        return listener;
    }

    public boolean isRoomEntered() {
        return roomEntered;
    }

    /**
     * The params of the last enterRoom, or null.
     */
    public TRTCCloudDef.TRTCParams getEnterRoomParams() {
        return params;
    }

    /**
     * The scene passed to the last enterRoom.
     */
    public int getAppScene() {
        return appScene;
    }

    public int getRole() {
        return role;
    }

    public TRTCCloudDef.TRTCVideoEncParam getVideoEncoderParam() {
        return encoderParam;
    }

    public boolean isVideoEncoderMirror() {
        return encoderMirror;
    }

    public int getZoom() {
        return zoom;
    }

    public boolean isAudioEarMonitoringEnabled() {
        return earMonitoring;
    }

    /**
     * The view given to startLocalPreview, or null before it or after exitRoom.
     */
    public TXCloudVideoView getLocalPreviewView() {
        return localPreviewView;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public boolean isLocalVideoMuted() {
        return localVideoMuted;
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

    /**
     * Whether the far side has userId's video on (remoteUserVideo).
     */
    public boolean isRemoteVideoAvailable(String userId) {
        return remoteVideoUsers.contains(userId);
    }

    /**
     * Whether the far side has userId's audio on (remoteUserAudio).
     */
    public boolean isRemoteAudioAvailable(String userId) {
        return remoteAudioUsers.contains(userId);
    }
}
