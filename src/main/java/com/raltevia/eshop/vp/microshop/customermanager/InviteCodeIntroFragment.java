/*
 * A fixed intro page for the shop owner invite benefits: it shows its layout under a title and
 * records an analytics event when its view is set up.
 */
package com.raltevia.eshop.vp.microshop.customermanager;

import android.view.View;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.umeng.analytics.MobclickAgent;

public class InviteCodeIntroFragment extends StwMvpFragment {

    @Override
    protected void initView(View view) {
        super.initView(view);
        MobclickAgent.onEvent(getContext(),"Distribution_store_owner_invite_equity_page");
    }

    @Override
    public String setAppTitle() {
        return "店主邀请权益";
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_invite_code_intro;
    }
}
