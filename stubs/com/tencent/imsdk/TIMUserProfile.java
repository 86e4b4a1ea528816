/* Stand-in for Tencent's IM SDK (com.tencent.imsdk 5.1.62), TIMUserProfile: a user's id and nickname. */
package com.tencent.imsdk;

import java.io.Serializable;

public class TIMUserProfile implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String identifier;
    private final String nickName;

    TIMUserProfile(String identifier, String nickName) {
        this.identifier = identifier;
        this.nickName = nickName;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }
}
