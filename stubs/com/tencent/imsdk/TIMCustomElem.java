/* Stand-in for Tencent's IM SDK (com.tencent.imsdk 5.1.62), TIMCustomElem: an element of application bytes, delivered as given. */
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private byte[] data;

    public TIMCustomElem() {
        type = TIMElemType.Custom;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
