/*
 * Completion result: an error code, 0 on success, and a message.
 */
package com.garnovex.zhibo.utils;

public interface TXCallback {
    void onCallback(int errCode, String msg);
}
