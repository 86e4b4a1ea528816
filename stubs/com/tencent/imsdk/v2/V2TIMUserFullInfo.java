/* Stand-in for Tencent's IM SDK (com.tencent.imsdk.v2 5.1.62), V2TIMUserFullInfo (the real one extends V2TIMUserInfo,
   left out here): a user's nickname. */
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    private final String nickName;

    V2TIMUserFullInfo(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }
}
