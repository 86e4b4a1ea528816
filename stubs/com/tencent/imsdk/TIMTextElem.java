/* Stand-in for Tencent's IM SDK (com.tencent.imsdk 5.1.62), TIMTextElem: a text element. */
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {
    private String text = "";

    public TIMTextElem() {
        type = TIMElemType.Text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
