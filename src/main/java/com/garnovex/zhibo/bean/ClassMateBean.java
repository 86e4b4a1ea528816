package com.garnovex.zhibo.bean;

/**
 * A student of the room as GetClassMates lists it. The int flags are 1 for off (signed for
 * isSign, muted for isShutUp) and 0 otherwise.
 */
public class ClassMateBean {
    public String userId;
    public String userName;
    public String avatar;
    public int isSign;
    public boolean isHands;
    public int isOffOnline;
    public int isOffBlack;
    public int isOffVoice;
    public int isShutUp;
}
