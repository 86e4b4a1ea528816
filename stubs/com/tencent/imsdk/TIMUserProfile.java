/* Stand-in for Tencent's IM SDK (com.tencent.imsdk 5.1.62), TIMUserProfile: a user's nickname (the id
 * it is made with is not kept, as nothing reads it). */
package com.tencent.imsdk;

import java.io.Serializable;

public class TIMUserProfile implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String nickName;

    TIMUserProfile(String identifier, String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }
}
