/* Stand-in for Tencent's IM SDK (com.tencent.imsdk.v2 5.1.62), V2TIMManager (abstract in the real SDK; a plain class
   here). It shares the login and the in-process state of com.tencent.imsdk.TIMManager, as the real V2 API shares the
   V1 one. Results are posted to the main Looper. */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMRemoteUser;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class V2TIMManager {
    private static final int ERR_INVALID_PARAMETERS = 6017;
    private static final int ERR_UNKNOWN_USER = 20003;

    private static final V2TIMManager sInstance = new V2TIMManager();

    private int mLastMsgId;

    public static V2TIMManager getInstance() {
        return sInstance;
    }

    /** The same logout as TIMManager's. */
    public void logout(final V2TIMCallback callback) {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Sends text to userID as a C2C text message. Fails when no one is logged in or userID is unknown. onSuccess gets
     * the message with the local user's nickname. Returns the message id.
     */
    public String sendC2CTextMessage(final String text, String userID, final V2TIMValueCallback<V2TIMMessage> callback) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, userID).sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                if (callback != null) {
                    callback.onSuccess(new V2TIMMessage(sent.getSenderNickname(), text));
                }
            }
        });
        synchronized (this) {
            return String.valueOf(++mLastMsgId);
        }
    }

    /** The users' nicknames, in the order asked; onError when any of them is unknown. */
    public void getUsersInfo(List<String> userIDList, final V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (userIDList == null) {
            postError(callback, ERR_INVALID_PARAMETERS, "userIDList is null");
            return;
        }
        final List<V2TIMUserFullInfo> infos = new ArrayList<>();
        for (String userId : userIDList) {
            TIMRemoteUser user = TIMRemoteUser.find(userId);
            if (user == null) {
                postError(callback, ERR_UNKNOWN_USER, "unknown user " + userId);
                return;
            }
            infos.add(new V2TIMUserFullInfo(user.getNickname()));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(infos);
                }
            }
        });
    }

    private static <T> void postError(final V2TIMValueCallback<T> callback, final int code, final String desc) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }
}
