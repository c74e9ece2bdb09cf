/*
 * View contract for the message list, carrying VMessge rows through the StwMvpView methods.
 */
package com.raltevia.eshop.vp.main.message;

import com.raltevia.eshop.base.StwMvpView;

public interface MessageListView extends StwMvpView<VMessge> {
}
