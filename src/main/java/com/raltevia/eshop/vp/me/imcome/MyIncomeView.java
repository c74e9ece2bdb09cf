/*
 * Adds setTopInfo, through which the presenter delivers the summary, to StwMvpView typed for
 * HttpInCome rows.
 */
package com.raltevia.eshop.vp.me.imcome;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.income.HttpInCome;
import com.raltevia.eshop.m.http.income.HttpInComeAll;

public interface MyIncomeView extends StwMvpView<HttpInCome> {
    void setTopInfo(HttpInComeAll httpInComeAll);
}
