/*
 * Callbacks WithDrawPresent uses to push the withdrawal total, income figures and a success signal
 * into the withdrawal screen.
 */
package com.raltevia.eshop.vp.me;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.income.HttpInComeAll;
import com.raltevia.eshop.m.http.income.HttpWithDraw;

public interface WithDrawView extends StwMvpView<HttpWithDraw> {
    void setTotalAmount(String total_amount);
    void setIncomeAll(HttpInComeAll incom);
    void withDrawSuccess();
}
