/* Stand-in for the Weex host's module base class (com.taobao.weex): the host app that loads this
 * plug-in sets mWXSDKInstance before it calls a module's methods from script. */
package com.taobao.weex;

public abstract class WXModule {
    public WXSDKInstance mWXSDKInstance;
}
