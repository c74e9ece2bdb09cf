/*
 * The calls NewMarketPresenter makes to fill the market header and the group-book section,
 * alongside the list methods inherited for hot products.
 */
package com.raltevia.eshop.vp.markes.newmarket;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.GroupBookDetail;
import com.raltevia.eshop.m.otherbean.RecommendInfo;

import java.util.List;

public interface NewMarketView extends StwMvpView<RecommendInfo.Hot> {
    void setMarketData(RecommendInfo data);

    void setMarketGroupBookData(List<GroupBookDetail> list);
}
