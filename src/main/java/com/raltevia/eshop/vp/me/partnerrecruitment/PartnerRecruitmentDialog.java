/*
 * Handles the two buttons of an alert-style fragment. Each button first calls OnLeftMenuClick.
 * receive then opens the coupon fragment. store_manager then returns to the home screen through
 * StwActivityChangeUtil.toHomeClear with argument 1.
 */
package com.raltevia.eshop.vp.me.partnerrecruitment;

import android.view.View;

import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.vp.me.coupon.MeCouponFragment;

public class PartnerRecruitmentDialog extends StwMvpFragment {
    @OnClick({R.id.receive, R.id.store_manager})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.receive: {
                OnLeftMenuClick();
                addFragment(new MeCouponFragment());
            }
            // The break sits after the case block's closing brace, which still stops the receive
            // case from falling into store_manager.
            break;
            case R.id.store_manager: {
                OnLeftMenuClick();
                StwActivityChangeUtil.toHomeClear(getContext(), 1);
            }
            break;
        }
    }


    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_pay_ment_or_comment_alert_dialog;
    }
}
