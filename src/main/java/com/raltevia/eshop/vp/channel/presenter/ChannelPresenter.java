/*
 * Loads a channel's tab data from the channel_list endpoint and hands it to the attached
 * ChannelView. Callers set the channel id through setChannelId before calling getTabs, because the
 * request reads the field when it is built. The result reaches the view only if the view is still
 * attached and the response carries data.
 */
package com.raltevia.eshop.vp.channel.presenter;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.vp.channel.model.HttpChannel;
import com.raltevia.eshop.vp.channel.view.ChannelView;
import com.raltevia.library.base.StwRetT;

public class ChannelPresenter extends StwPresenter<ChannelView> {

    /**
     * Sent as the id parameter of the channel_list request; it stays null until setChannelId runs.
     */
    String channelId;
    int index = 0;

    public void getTabs() {
        DoHttp(new StwHttpConfig("/w2/mall/channel_list").put("id", channelId).showLoadingVIew(true).setBack(new StwHttpCallBack<StwRetT<HttpChannel>>(mView, new TypeToken<StwRetT<HttpChannel>>() {
        }) {

            @Override
            public void onSuccess(StwRetT<HttpChannel> tAbstractStwRetT) {
                HttpChannel httpChannel = tAbstractStwRetT.getData();
                if (ChannelPresenter.this.mView != null && httpChannel != null) {
                    ChannelPresenter.this.mView.setData(httpChannel);
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }

            @Override
            public void onFailed(String message) {

            }
        }));
    }


    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

}
