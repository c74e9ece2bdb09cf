/*
 * View contract for the fans screen: besides the base MVP view calls, the view must turn a fetched
 * fans page into the list of fan records the presenter keeps.
 */
package com.raltevia.eshop.vp.microshop.fans.presenter;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.base.common.NullModel;
import com.raltevia.eshop.m.http.microshop.HttpFansLog;
import com.raltevia.eshop.vp.microshop.fans.fragment.FansFragment;
import com.raltevia.library.base.StwRetT;

import java.util.List;

public interface FansView extends StwMvpView<NullModel> {
    List<HttpFansLog> refreshData(StwRetT<FansFragment.HttpFansPage> result);
}
