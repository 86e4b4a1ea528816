/* Stand-in for Tencent's IM SDK (com.tencent.imsdk 5.1.62), TIMGroupTipsElem: only the type; the stand-in sends no group tips. */
package com.tencent.imsdk;

public class TIMGroupTipsElem extends TIMElem {
    public TIMGroupTipsElem() {
        type = TIMElemType.GroupTips;
    }
}
