/* Stand-in for Tencent's IM SDK (com.tencent.imsdk 5.1.62), TIMGroupManager: the logged-in user joins and quits groups
   of the in-process state held by TIMManager. A group exists once someone has joined it. */
package com.tencent.imsdk;

public class TIMGroupManager {
    private static final TIMGroupManager sInstance = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return sInstance;
    }

    /** Joining a group one is already in succeeds. The reason is not kept. */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        TIMManager manager = TIMManager.getInstance();
        synchronized (manager) {
            String me = manager.loginUser();
            if (me.isEmpty()) {
                TIMManager.postError(callback, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (TIMManager.isEmpty(groupId)) {
                TIMManager.postError(callback, TIMManager.ERR_INVALID_PARAMETERS, "groupId is empty");
                return;
            }
            manager.addMember(groupId, me);
        }
        TIMManager.postSuccess(callback);
    }

    public void quitGroup(String groupId, TIMCallBack callback) {
        TIMManager manager = TIMManager.getInstance();
        synchronized (manager) {
            String me = manager.loginUser();
            if (me.isEmpty()) {
                TIMManager.postError(callback, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (!manager.removeMember(groupId, me)) {
                TIMManager.postError(callback, TIMManager.ERR_NOT_GROUP_MEMBER, "not a member of group " + groupId);
                return;
            }
        }
        TIMManager.postSuccess(callback);
    }
}
