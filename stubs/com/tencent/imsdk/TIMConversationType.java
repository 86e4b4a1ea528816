/* Stand-in for Tencent's IM SDK (com.tencent.imsdk 5.1.62), TIMConversationType: only the constants the project uses. */
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C,
    Group,
    System
}
