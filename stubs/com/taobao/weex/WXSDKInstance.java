/* Stand-in for the Weex host's page instance (com.taobao.weex): it holds the Context (the host's
 * Activity) that modules start their screens from. */
package com.taobao.weex;

import android.content.Context;

public class WXSDKInstance {
    private final Context context;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
