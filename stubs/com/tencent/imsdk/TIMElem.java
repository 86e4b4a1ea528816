/* Stand-in for Tencent's IM SDK (com.tencent.imsdk 5.1.62), TIMElem: one element of a message. */
package com.tencent.imsdk;

public class TIMElem {
    TIMElemType type;

    public TIMElemType getType() {
        return type;
    }
}
