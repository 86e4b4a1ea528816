/* Stand-in for Tencent's live-room SDK (LiteAVSDK_TRTC 13.2), com.tencent.trtc.TRTCCloudDef: the
 * constants and parameter classes the screens use, with the SDK's values. */
package com.tencent.trtc;

public class TRTCCloudDef {

    public static final int TRTCRoleAnchor = 20;

    /** Interactive live streaming, the scene in which roles apply. */
    public static final int TRTC_APP_SCENE_LIVE = 1;

    public static final int TRTC_VIDEO_RESOLUTION_1280_720 = 112;

    public static final int TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT = 1;

    /**
     * Room entry parameters.
     */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public int role;

        public TRTCParams() {
        }
    }

    /**
     * Video encoder parameters.
     */
    public static class TRTCVideoEncParam {
        public int videoResolution;
        public int videoResolutionMode;
        public int videoFps;
        public int videoBitrate;

        public TRTCVideoEncParam() {
        }
    }
}
