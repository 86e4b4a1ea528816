/* Stand-in for the Weex host's engine (com.taobao.weex): only the module type that zhiboActicty
 * extends. */
package com.taobao.weex;

public class WXSDKEngine {

    /**
     * A module the host destroys with its page.
     */
    public abstract static class DestroyableModule extends WXModule {
        public abstract void destroy();
    }
}
