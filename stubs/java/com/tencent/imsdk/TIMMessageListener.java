// A plain stand-in for the Tencent IM SDK (com.tencent.imsdk): no IM server can be had, so messages go to listeners in this process.
package com.tencent.imsdk;

import java.util.List;

/**
 * Hears new messages; returning true keeps them from the listeners added after this one.
 */
public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
