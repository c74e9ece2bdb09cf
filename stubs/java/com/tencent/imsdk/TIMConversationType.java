// A plain stand-in for the Tencent IM SDK (com.tencent.imsdk): no IM server can be had, so messages go to listeners in this process.
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C,
    Group
}
