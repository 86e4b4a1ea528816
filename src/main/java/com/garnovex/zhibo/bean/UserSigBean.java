package com.garnovex.zhibo.bean;

/**
 * The chat login that GetUserSig answers with; sdkAppId and roomId are numeric strings.
 */
public class UserSigBean {
    public String account;
    public String userSig;
    public String sdkAppId;
    public String roomId;
}
