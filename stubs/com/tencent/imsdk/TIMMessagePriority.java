/* Stand-in for Tencent's IM SDK (com.tencent.imsdk 5.1.62), TIMMessagePriority: only the constant the project uses.
   The stand-in keeps the priority on the message but delivers every message alike. */
package com.tencent.imsdk;

public enum TIMMessagePriority {
    Lowest
}
