/* Stand-in for Tencent's IM SDK (com.tencent.imsdk 5.1.62), TIMConversation: a group or C2C conversation; sending goes
   through the in-process state held by TIMManager. */
package com.tencent.imsdk;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /**
     * Fails when no one is logged in, when the local user is not in the group, or when the C2C peer is unknown.
     * Otherwise the message gets the local user's id and nickname, reaches the other members (or the peer), and is
     * handed back, elements unchanged, to onSuccess.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        TIMManager manager = TIMManager.getInstance();
        synchronized (manager) {
            String me = manager.loginUser();
            if (me.isEmpty()) {
                TIMManager.postError(callback, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (type == TIMConversationType.Group) {
                if (!manager.isMember(peer, me)) {
                    TIMManager.postError(callback, TIMManager.ERR_NOT_GROUP_MEMBER, "not a member of group " + peer);
                    return;
                }
            } else if (type == TIMConversationType.C2C) {
                if (manager.user(peer) == null) {
                    TIMManager.postError(callback, TIMManager.ERR_UNKNOWN_USER, "unknown user " + peer);
                    return;
                }
            } else {
                TIMManager.postError(callback, TIMManager.ERR_INVALID_PARAMETERS, "cannot send to a " + type + " conversation");
                return;
            }
            msg.setSent(me, manager.user(me).getNickname(), this);
            manager.deliver(msg, type, peer);
        }
        TIMManager.postSuccess(callback, msg);
    }
}
