/* Stand-in for Tencent's IM SDK (com.tencent.imsdk 5.1.62), TIMManager. Tencent's cloud is replaced by in-process state
   held here (users, groups, the logged-in local user, message listeners), shared by TIMGroupManager, TIMConversation,
   V2TIMManager and the far side's entry TIMRemoteUser. Results and new messages are posted to the main Looper, as the
   real SDK calls back asynchronously. */
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMManager {
    // Error codes in the manner of the SDK's error table.
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_NOT_GROUP_MEMBER = 10007;
    static final int ERR_UNKNOWN_USER = 20003;

    private static final TIMManager sInstance = new TIMManager();

    private Context mContext;
    private TIMSdkConfig mConfig;
    private String mLoginUser = "";
    private final Map<String, TIMRemoteUser> mUsers = new HashMap<>();
    private final Map<String, Set<String>> mGroups = new HashMap<>();
    private final List<TIMMessageListener> mListeners = new ArrayList<>();

    public static TIMManager getInstance() {
        return sInstance;
    }

    public synchronized boolean init(Context context, TIMSdkConfig config) {
        mContext = context;
        mConfig = config;
        return true;
    }

    /** Adding a listener that is already there does nothing. */
    public synchronized void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * Needs init with an application id first. Any non-empty signature is accepted. A user not known yet is created
     * with an empty nickname.
     */
    public void login(String userId, String userSig, TIMCallBack callback) {
        synchronized (this) {
            if (mConfig == null || mConfig.getSdkAppId() <= 0) {
                postError(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized with an application id");
                return;
            }
            if (isEmpty(userId) || isEmpty(userSig)) {
                postError(callback, ERR_INVALID_PARAMETERS, "userId or userSig is empty");
                return;
            }
            userOrNew(userId);
            mLoginUser = userId;
        }
        postSuccess(callback);
    }

    /** Group memberships stay on the "server"; listeners stay registered. */
    public void logout(TIMCallBack callback) {
        synchronized (this) {
            mLoginUser = "";
        }
        postSuccess(callback);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    // ---- in-process server state, for this package ----

    synchronized String loginUser() {
        return mLoginUser;
    }

    synchronized TIMRemoteUser user(String userId) {
        return userId == null ? null : mUsers.get(userId);
    }

    synchronized TIMRemoteUser userOrNew(String userId) {
        TIMRemoteUser user = mUsers.get(userId);
        if (user == null) {
            user = new TIMRemoteUser(userId);
            mUsers.put(userId, user);
        }
        return user;
    }

    synchronized void addMember(String groupId, String userId) {
        Set<String> members = mGroups.get(groupId);
        if (members == null) {
            members = new LinkedHashSet<>();
            mGroups.put(groupId, members);
        }
        members.add(userId);
    }

    synchronized boolean removeMember(String groupId, String userId) {
        Set<String> members = mGroups.get(groupId);
        if (members == null || !members.remove(userId)) {
            return false;
        }
        if (members.isEmpty()) {
            mGroups.remove(groupId);
        }
        return true;
    }

    synchronized boolean isMember(String groupId, String userId) {
        Set<String> members = mGroups.get(groupId);
        return members != null && members.contains(userId);
    }

    synchronized void resetState() {
        mContext = null;
        mConfig = null;
        mLoginUser = "";
        mUsers.clear();
        mGroups.clear();
        mListeners.clear();
    }

    /**
     * Hands a sent message (sender already set) to its recipients: every other member of the group, or the one user of
     * a C2C message. Each recipient's record keeps the text; the local user, when logged in, also gets it through the
     * message listeners.
     */
    synchronized void deliver(TIMMessage msg, TIMConversationType type, String target) {
        List<String> recipients = new ArrayList<>();
        if (type == TIMConversationType.Group) {
            Set<String> members = mGroups.get(target);
            if (members != null) {
                for (String member : members) {
                    if (!member.equals(msg.getSender())) {
                        recipients.add(member);
                    }
                }
            }
        } else if (!target.equals(msg.getSender())) {
            recipients.add(target);
        }
        String groupId = type == TIMConversationType.Group ? target : null;
        for (String userId : recipients) {
            TIMRemoteUser user = mUsers.get(userId);
            if (user != null) {
                user.receive(msg.getSender(), groupId, msg.text());
            }
            if (userId.equals(mLoginUser)) {
                // The local user sees a group message in the group's conversation, a C2C one in the sender's.
                String peer = groupId != null ? groupId : msg.getSender();
                dispatch(msg.copyFor(new TIMConversation(type, peer)));
            }
        }
    }

    private void dispatch(final TIMMessage msg) {
        post(new Runnable() {
            @Override
            public void run() {
                List<TIMMessageListener> listeners;
                synchronized (TIMManager.this) {
                    listeners = new ArrayList<>(mListeners);
                }
                for (TIMMessageListener listener : listeners) {
                    List<TIMMessage> msgs = new ArrayList<>();
                    msgs.add(msg);
                    if (listener.onNewMessages(msgs)) {
                        break;
                    }
                }
            }
        });
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void postSuccess(final TIMCallBack callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    static void postError(final TIMCallBack callback, final int code, final String desc) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    static <T> void postSuccess(final TIMValueCallBack<T> callback, final T value) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(value);
                }
            }
        });
    }

    static <T> void postError(final TIMValueCallBack<T> callback, final int code, final String desc) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }
}
