/*
 * Wraps the IM SDK in one shared instance that logs a user in, joins a group room, sends text to
 * that room or to one user, and forwards received text to a listener. The expected order is init,
 * which stores the context, then login, then imEnterRom, which remembers the room id and registers
 * this object as message listener. Room sends and incoming messages follow, and imromveRom quits
 * the room and logs out. mRoomId is the target of every room send, and mIsLogin follows the login
 * and logout results. Results return through TXCallback or SendMsgCallback, incoming text through
 * the getMsg listener.
 */
package com.garnovex.zhibo.utils;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMMessagePriority;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TXRoomService implements ITXRoomService, TIMMessageListener, TIMUserStatusListener, TIMConnListener, TIMGroupEventListener {

    // IM 服务的 SDKAppID
    private static final int SDK_APP_ID = 0;

    /**
     * Must be set through setGetMsg before any text message arrives, because onNewMessages calls
     * it directly.
     */
    getMsg getMsg;
    public void setGetMsg(getMsg getMsg) {
        this.getMsg = getMsg;
    }

    /**
     * Gets the sender nickname, the joined text of one message and the sender id, in that order.
     */
    public interface getMsg {
        void onCallback(String username, String msg, String userid);
    }

    private boolean mIsInitIMSDK;
    /**
     * Group id from the last imEnterRom, used as the conversation id by sendromim.
     */
    private String mRoomId;
    /**
     * Becomes true when login succeeds and false only when the logout in imromveRom succeeds.
     */
    private boolean mIsLogin;

    private Context mContext;

    /**
     * Creates the instance on first use; synchronized so two threads cannot each create their own.
     */
    public static synchronized TXRoomService getInstance(){
        if (sInstance == null) {
            sInstance = new TXRoomService();
        }
        return sInstance;
    }
    private static TXRoomService sInstance;

    @Override
    public void init(Context context){
        // login reads this field, so init has to run before login.
        mContext=context;
        // Builds the SDK configuration from SDK_APP_ID; login sets the SDK up again with the
        // sdkAppId that it is given.
        TIMSdkConfig config = new TIMSdkConfig(SDK_APP_ID);
        config.enableLogPrint(true);
        config.setLogLevel(3);

        TIMManager.getInstance().init(context.getApplicationContext(),config);
    }


    /**
     * Initialises the SDK again with the given app id, then logs in. On success the callback gets
     * 0 and a fixed message, on failure the SDK code and description. The callback may be null.
     */
    public void login(int sdkAppId, String userId, String userSig, final TXCallback callback) {
        TIMManager.getInstance().init(mContext.getApplicationContext(), new TIMSdkConfig(sdkAppId).enableLogPrint(true).setLogLevel(3));
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int errCode, String desc) {
                if (callback != null) {
                    callback.onCallback(errCode, desc);
                }
            }

            @Override
            public void onSuccess() {
                // Set before the callback runs, so a caller that checks isLogin inside the
                // callback already sees true.
                mIsLogin = true;
                if (callback != null) {
                    callback.onCallback(0, "login im success.");
                }
            }
        });
    }

    public boolean isLogin(){
        return mIsLogin;
    }


    /**
     * Looks up one user through the v2 manager. The nickname is reported in the message slot with
     * code 0; on failure the callback gets code 2 and the SDK description. The callback runs once
     * per returned profile, so an empty result never calls it.
     */
    public void getNickName(String userId, final SendMsgCallback callback)
    {
        List<String> userIdList=new ArrayList<>();
        userIdList.add(userId);
        V2TIMManager.getInstance().getUsersInfo(userIdList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onError(int code, String desc) {
                callback.onCallback(2, desc, "");
            }

            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                for (V2TIMUserFullInfo item:v2TIMUserFullInfos)
                {
                    callback.onCallback(0, item.getNickName(), "");
                }
            }
        });
    }

    /**
     * Starts the join and then registers this object as message listener, so onNewMessages
     * receives incoming messages from then on.
     */
    public void imEnterRom(final String roomId, final TXCallback callback){
        // Stored before the join result is known, so later room sends go to this id whatever the
        // outcome.
        mRoomId = roomId;
        // Joins with an empty request reason. The callback gets 1 and the SDK message on error, or
        // 0 and an empty string on success, and must be non-null.
        TIMGroupManager.getInstance().applyJoinGroup(roomId, "", new TIMCallBack() {
            @Override
            public void onError(int code, String msg) {
                callback.onCallback(1, msg);
            }

            @Override
            public void onSuccess() {
                callback.onCallback(0, "");
            }
        });

        // 这里可以设置sdk的消息监听器
        TIMManager.getInstance().addMessageListener(this);


    }
    /**
     * Quit and both logouts are started back to back without waiting on each other. Their results
     * are ignored, except that a finished logout clears the login flag.
     */
    public void imromveRom(final String roomId){
        TIMGroupManager.getInstance().quitGroup(roomId,new TIMCallBack() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess() {
            }
        });
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess() {
                mIsLogin = false;
            }
        });
        // Also logs out of the v2 manager, which getNickName and sendC2C use.
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Sends to the room from the last imEnterRom at the lowest priority. The message holds the
     * JSON header as a custom element first and the text as a text element second.
     */
    public void sendromim(String msg, final SendMsgCallback callback){

       // Needs imEnterRom to have run, since the group id is taken from mRoomId.
       TIMConversation conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.Group,      //会话类型：群聊
                mRoomId);    //群组ID
       TIMCustomElem textElem = new TIMCustomElem();
        textElem.setData(getRoomTextMsgHeadJsonStr().getBytes());
        TIMTextElem elem = new TIMTextElem();
        elem.setText(msg); //发送的消息封装到消息 Elem

       TIMMessage message = new TIMMessage();
       message.addElement(textElem);
        message.addElement(elem);
        message.setPriority(TIMMessagePriority.Lowest);
       conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {//发送消息回调
           @Override
           public void onError(int code, String desc) {//发送消息失败
               //错误码code和错误描述desc，可用于定位请求失败原因
               //错误码code含义请参见错误码表
               if (callback != null) {
                   // On failure the callback gets the SDK code, an empty name and the description
                   // in the text slot.
                   callback.onCallback(code, "", desc);
               }
           }

           @Override
           public void onSuccess(TIMMessage msg) {//发送消息成功
               if (callback != null) {
                   // On success the callback gets code 0, the sender nickname of the sent message,
                   // and the text of its last text element, found by scanning every element.
                   String username = msg.getSenderNickname();
                   String text = "";
                   for (int i = 0; i < msg.getElementCount(); ++i) {
                       TIMElem elem = msg.getElement(i);

                       //获取当前元素的类型
                       TIMElemType elemType = elem.getType();
                       // The custom header element is passed over, and only text elements are
                       // read.
                       if (elemType == TIMElemType.Text) {
                           //处理文本消息
                           text = ((TIMTextElem) elem).getText();
                       }

                   }
                   callback.onCallback(0, username, text);

               }
           }
       });
    }

    public void getMsg(TXCallback callback){

    }
    /**
     * Arguments are taken as (msg, userid), as the interface declares. Errors report code 1. The
     * callback must be non-null.
     */
    public void sendC2C(String msg, String userid, final SendMsgCallback callback) {
        V2TIMManager.getInstance().sendC2CTextMessage(msg, userid, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                callback.onCallback(1, desc, "");
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // The sender nickname and the sent text are read back from the returned message.
                callback.onCallback(0, v2TIMMessage.getNickName(), v2TIMMessage.getTextElem().getText());
            }
        });
    }

    /**
     * For each incoming message, once the sender-profile lookup returns, C2C and group messages
     * have their text elements joined in order and handed to getMsg with the sender nickname and
     * id. Messages with no text, such as one holding only the header element, are dropped. System
     * messages are ignored.
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage item:list){
            TIMConversation conversation = item.getConversation();

            // Delivery waits on the sender-profile lookup; the profile itself is not read, so a
            // failed lookup delivers the message all the same.
            item.getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
                @Override
                public void onError(int code, String desc) {
                    onSuccess(null);
                }

                @Override
                public void onSuccess(TIMUserProfile timUserProfile) {
                    if (conversation.getType() == TIMConversationType.C2C || conversation.getType() == TIMConversationType.Group) {
                        String username = item.getSenderNickname();
                        String userid =item.getSender();
                        String text = "";
                        for (int i = 0; i < item.getElementCount(); ++i) {
                            TIMElem elem = item.getElement(i);

                            //获取当前元素的类型
                            TIMElemType elemType = elem.getType();
                            // Unlike sendromim, text from several elements is joined: elements
                            // "ab" and "cd" give "abcd".
                            if (elemType == TIMElemType.Text) {
                                //处理文本消息
                                text = text+((TIMTextElem) elem).getText();
                            }

                        }
                        if (!text.isEmpty())
                        {
                            getMsg.onCallback(username, text, userid);
                        }
                    }else if(conversation.getType() == TIMConversationType.System){

                    }
                }
            });
        }
        return false;
    }
    /**
     * Builds the JSON header sent as a custom element ahead of each room text, with version
     * "1.0.0" and action 300. The keys are fixed non-null strings, so the catch exists only
     * because put declares a checked exception.
     */
    public static String getRoomTextMsgHeadJsonStr() {
        JSONObject roomDataJson = new JSONObject();
        try {
            roomDataJson.put("version", "1.0.0");

            roomDataJson.put("action", 300);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return roomDataJson.toString();
    }

    @Override
    public void onForceOffline() {

    }

    @Override
    public void onUserSigExpired() {

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected(int code, String desc) {

    }

    @Override
    public void onWifiNeedAuth(String name) {

    }

    @Override
    public void onGroupTipsEvent(TIMGroupTipsElem timGroupTipsElem) {

    }
}
