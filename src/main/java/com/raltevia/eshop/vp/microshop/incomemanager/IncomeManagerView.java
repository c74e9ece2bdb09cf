/*
 * View contract for the income screen: list items are profit records, plus a callback that
 * receives the income totals.
 */
package com.raltevia.eshop.vp.microshop.incomemanager;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.microshop.HttpIncomeManager;
import com.raltevia.eshop.m.http.microshop.HttpProfitList;

public interface IncomeManagerView extends StwMvpView<HttpProfitList> {

    void setProfit(HttpIncomeManager httpIncomeManager);
}
