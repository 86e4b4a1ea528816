/* Stand-in for Tencent's IM SDK (com.tencent.imsdk 5.1.62), TIMMessage: elements plus the sender, set when sent. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    private TIMMessagePriority priority;
    private String sender = "";
    private String senderNickname = "";
    private TIMConversation conversation;

    /** Returns 0, or 1 when elem is null. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    /** Null when i is out of range. */
    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public int getElementCount() {
        return elements.size();
    }

    public void setPriority(TIMMessagePriority priority) {
        this.priority = priority;
    }

    public String getSender() {
        return sender;
    }

    public String getSenderNickname() {
        return senderNickname;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /** Answers the sender's current profile; onError when the sender is not known (any more). */
    public void getSenderProfile(TIMValueCallBack<TIMUserProfile> callback) {
        TIMRemoteUser user = TIMManager.getInstance().user(sender);
        if (user == null) {
            TIMManager.postError(callback, TIMManager.ERR_UNKNOWN_USER, "unknown user " + sender);
        } else {
            TIMManager.postSuccess(callback, new TIMUserProfile(user.getUserId(), user.getNickname()));
        }
    }

    void setSent(String sender, String senderNickname, TIMConversation conversation) {
        this.sender = sender;
        this.senderNickname = senderNickname;
        this.conversation = conversation;
    }

    /** The same message as a recipient sees it, in its own conversation. */
    TIMMessage copyFor(TIMConversation conversation) {
        TIMMessage copy = new TIMMessage();
        copy.elements.addAll(elements);
        copy.priority = priority;
        copy.setSent(sender, senderNickname, conversation);
        return copy;
    }

    /** The text elements, joined. */
    String text() {
        StringBuilder text = new StringBuilder();
        for (TIMElem elem : elements) {
            if (elem instanceof TIMTextElem) {
                text.append(((TIMTextElem) elem).getText());
            }
        }
        return text.toString();
    }
}
