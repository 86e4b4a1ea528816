/*
 * Send result: an error code, 0 on success, plus two result strings.
 */
package com.garnovex.zhibo.utils;

public interface SendMsgCallback {
    void onCallback(int errCode, String errMsg, String text);
}
