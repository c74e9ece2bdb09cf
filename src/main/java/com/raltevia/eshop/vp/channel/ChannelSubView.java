/*
 * Channel page view contract: paged product list plus one callback carrying banner and brand data.
 */
package com.raltevia.eshop.vp.channel;

import com.raltevia.eshop.base.view.StwMvpLoadMoreView;
import com.raltevia.eshop.vp.channel.model.HttpChannelSub;

public interface ChannelSubView extends StwMvpLoadMoreView<HttpChannelSub> {

    void setBannerAndBrand(HttpChannelSub bannerAndBrand);
}
