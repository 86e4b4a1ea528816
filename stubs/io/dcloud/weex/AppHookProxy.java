/* Stand-in for the cross-platform host's app-start hook (io.dcloud.weex): the host calls onCreate
 * on each plug-in's proxy when the application starts. */
package io.dcloud.weex;

import android.app.Application;

public interface AppHookProxy {
    void onCreate(Application application);
}
