/* Stand-in for Tencent's IM SDK (com.tencent.imsdk 5.1.62), TIMElemType: the types of the element classes in this stand-in. */
package com.tencent.imsdk;

public enum TIMElemType {
    Text,
    Custom,
    GroupTips
}
