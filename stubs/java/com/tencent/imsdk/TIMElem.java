// A plain stand-in for the Tencent IM SDK (com.tencent.imsdk): no IM server can be had, so messages go to listeners in this process.
package com.tencent.imsdk;

/** one part of a message (text or custom data) */
public abstract class TIMElem {
}
