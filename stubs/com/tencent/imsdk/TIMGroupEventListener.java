/* Stand-in for Tencent's IM SDK (com.tencent.imsdk 5.1.62), TIMGroupEventListener (the real one also extends the empty
   marker interface com.tencent.imsdk.common.IMBaseListener, left out here). The stand-in never calls it. */
package com.tencent.imsdk;

public interface TIMGroupEventListener {
    void onGroupTipsEvent(TIMGroupTipsElem elem);
}
