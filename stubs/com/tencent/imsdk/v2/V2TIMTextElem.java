/* Stand-in for Tencent's IM SDK (com.tencent.imsdk.v2 5.1.62), V2TIMTextElem (the real one extends V2TIMElem, left out here). */
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
    private final String text;

    V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
