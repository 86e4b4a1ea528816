/*
 * Declares the room messaging calls: SDK setup, login, joining and leaving a group room, and
 * sending to the room or to one user.
 */
package com.garnovex.zhibo.utils;

import android.content.Context;

public interface ITXRoomService {
    void init(Context context);
    void login(int sdkAppId, String userId, String userSig, TXCallback callback);
    boolean isLogin();
    void imEnterRom(String roomId, TXCallback callback);
    void sendromim(String text, SendMsgCallback callback);
    void sendC2C(String text, String userid,SendMsgCallback sendMsgCallback);
    void imromveRom(String roomId);

}
