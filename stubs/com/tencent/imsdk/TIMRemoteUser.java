/* Not part of Tencent's IM SDK: the entry for the far side of this in-process stand-in (com.tencent.imsdk), for tests
   and the example. A TIMRemoteUser is one account on the in-process "server" held by TIMManager: a student, or the
   teacher's own account (register it first to give it a nickname; login creates it with an empty nickname otherwise).
   Remote users are always online: they join groups, send group and C2C texts, and keep every message they receive.
   Messages that reach the logged-in local user also go to TIMManager's message listeners, posted on the main Looper. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public final class TIMRemoteUser {

    /** One received message: the sender's id, the group (null for a C2C message) and its text elements, joined. */
    public static final class Text {
        public final String from;
        public final String groupId;
        public final String text;

        Text(String from, String groupId, String text) {
            this.from = from;
            this.groupId = groupId;
            this.text = text;
        }

        @Override
        public String toString() {
            return (groupId == null ? "" : groupId + "/") + from + ": " + text;
        }
    }

    private final String userId;
    private String nickname = "";
    private final List<Text> received = new ArrayList<>();

    TIMRemoteUser(String userId) {
        this.userId = userId;
    }

    /** Creates the user, or gives an existing one the new nickname. Throws IllegalArgumentException for an empty id. */
    public static TIMRemoteUser register(String userId, String nickname) {
        if (TIMManager.isEmpty(userId)) {
            throw new IllegalArgumentException("userId is empty");
        }
        TIMManager manager = TIMManager.getInstance();
        synchronized (manager) {
            TIMRemoteUser user = manager.userOrNew(userId);
            user.setNickname(nickname == null ? "" : nickname);
            return user;
        }
    }

    /** The user with that id, or null. */
    public static TIMRemoteUser find(String userId) {
        return TIMManager.getInstance().user(userId);
    }

    /** Forgets all users, groups, message listeners and the login, as in a fresh process. */
    public static void reset() {
        TIMManager.getInstance().resetState();
    }

    public String getUserId() {
        return userId;
    }

    public synchronized String getNickname() {
        return nickname;
    }

    public void joinGroup(String groupId) {
        if (TIMManager.isEmpty(groupId)) {
            throw new IllegalArgumentException("groupId is empty");
        }
        TIMManager.getInstance().addMember(groupId, userId);
    }

    private synchronized void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isInGroup(String groupId) {
        return TIMManager.getInstance().isMember(groupId, userId);
    }

    /** Sends a text to the other members of the group. Throws IllegalStateException when this user is not in it. */
    public void sendGroupText(String groupId, String text) {
        TIMManager manager = TIMManager.getInstance();
        synchronized (manager) {
            if (!manager.isMember(groupId, userId)) {
                throw new IllegalStateException(userId + " is not a member of group " + groupId);
            }
            send(TIMConversationType.Group, groupId, text);
        }
    }

    /** Sends a one-to-one text. Throws IllegalArgumentException when the user is not known. */
    public void sendC2CText(String toUserId, String text) {
        TIMManager manager = TIMManager.getInstance();
        synchronized (manager) {
            if (manager.user(toUserId) == null) {
                throw new IllegalArgumentException("unknown user " + toUserId);
            }
            send(TIMConversationType.C2C, toUserId, text);
        }
    }

    /** Everything this user has received so far, oldest first. */
    public synchronized List<Text> getReceived() {
        return new ArrayList<>(received);
    }

    private void send(TIMConversationType type, String target, String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        msg.setSent(userId, getNickname(), new TIMConversation(type, target));
        TIMManager.getInstance().deliver(msg, type, target);
    }

    synchronized void receive(String from, String groupId, String text) {
        received.add(new Text(from, groupId, text));
    }
}
