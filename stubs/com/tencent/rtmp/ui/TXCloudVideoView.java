/* Stand-in for Tencent's live-room SDK (LiteAVSDK_TRTC 13.2), com.tencent.rtmp.ui.TXCloudVideoView:
 * the view a local preview or a remote user's video is shown in. Here it is a plain FrameLayout
 * that renders nothing; TRTCCloud records which view shows what. */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
