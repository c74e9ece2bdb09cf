/*
 * View contract for the channel screen; ChannelPresenter delivers the loaded HttpChannel through
 * its setData method.
 */
package com.raltevia.eshop.vp.channel.view;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.vp.channel.model.HttpChannel;

public interface ChannelView extends StwMvpView<HttpChannel> {
}
