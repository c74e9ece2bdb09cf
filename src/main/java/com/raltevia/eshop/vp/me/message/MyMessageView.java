/*
 * Contract the list presenter uses to deliver message pages.
 */
package com.raltevia.eshop.vp.me.message;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.HttpMessage;

public interface MyMessageView extends StwMvpView<HttpMessage> {


}
