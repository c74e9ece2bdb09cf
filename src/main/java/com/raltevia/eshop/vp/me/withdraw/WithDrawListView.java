/*
 * Callbacks the withdrawal presenter uses to push income, default Alipay account, total amount and
 * nickname to the screen, besides the paged record list.
 */
package com.raltevia.eshop.vp.me.withdraw;

import com.raltevia.eshop.base.basequick.view.WxListQuickView;
import com.raltevia.eshop.m.http.HttpWithDrawModel;
import com.raltevia.eshop.m.http.income.HttpInComeAll;

interface WithDrawListView extends WxListQuickView<HttpWithDrawModel> {
    void setIncomeAll(HttpInComeAll all);

    void setAlpayModel(DefaultAlipayModel defaultAlipayModel);

    void setTotalCount(String count);

    void setNickname(String nickname);
}
