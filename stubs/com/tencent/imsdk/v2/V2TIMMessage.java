/* Stand-in for Tencent's IM SDK (com.tencent.imsdk.v2 5.1.62), V2TIMMessage: a sent text message, its sender's nickname
   and its text element. */
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    private final String nickName;
    private final V2TIMTextElem textElem;

    V2TIMMessage(String nickName, String text) {
        this.nickName = nickName;
        this.textElem = new V2TIMTextElem(text);
    }

    public String getNickName() {
        return nickName;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }
}
