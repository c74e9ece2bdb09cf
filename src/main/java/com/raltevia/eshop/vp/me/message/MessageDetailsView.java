/*
 * Contract the details presenter uses to show one message.
 */
package com.raltevia.eshop.vp.me.message;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.HttpMessageDetails;

public interface MessageDetailsView extends StwMvpView<HttpMessageDetails> {

}
