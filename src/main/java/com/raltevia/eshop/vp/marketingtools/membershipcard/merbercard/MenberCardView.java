/*
 * Callbacks MenberCardPresent uses to deliver its results: the share list, head card, center info,
 * and the outcome of deleting a share or a share comment.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.merbercard;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.angel.HttpAngelSay;
import com.raltevia.eshop.m.otherbean.MerberCardCenterInfo;
import com.raltevia.eshop.m.otherbean.MerberCardInfo;

import java.util.List;

public interface MenberCardView extends StwMvpView<MerberCardInfo> {
    void setHot(List<HttpAngelSay> hotList);

    void setToHead(MerberCardInfo Data);

    void setToCenter(MerberCardCenterInfo Data);

    void deleteSuccess(HttpAngelSay angelSay);

    public void setDelShareCommentSuccess();
}
