/*
 * Shows the reward for recommending a membership card and lets the user share an invitation for
 * it. initView reads card_id from the arguments and starts the request. The presenter's reply
 * arrives in setRewardMessage, which keeps the reward and shows its amount. The share button acts
 * only once that reward is stored, and builds a title, text and link from it for a share dialog.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.carddetail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.m.http.membershipcard.HttpReward;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.me.YMShareDialog;
import com.raltevia.library.base.app.Pub;

public class RecommendRewardFragment extends StwMvpFragment<HttpReward, RecommendRewardView, RecommendRewardPresent>
        implements RecommendRewardView {

    private String card_id = "";

    @OnClick(R.id.button)
    void share(View view) {
        // Before any reward has arrived, or on a fast second tap, the click does nothing.
        if (null==mReward || Pub.isFastDoubleClick()) {
            return;
        }
        String content = "你也来入手一张吧~";
        String title = String.format("“%s—%s“真的好划算",mReward.getStore_name(),mReward.getTitle());
        // The link joins the reward's product id with the current customer id as the angel_id
        // query value.
        String url = String.format("http://m.shop.example/vip-card/%s?angel_id=%s",
                mReward.getProduct_id(),Config.getCustomer_id());
        addFragment(YMShareDialog.newInstance(
                title,
                content,
                mReward.getLogo(),
                url
        ));
    }

    @Bind(R.id.acount)
    StwTextView acount;

    private HttpReward mReward;

    @Override
    protected void initView(View view) {
        super.initView(view);
        Bundle bundle = getArguments();
        // Without arguments, initView stops here and never calls initReq.
        if (null == bundle) {
            return;
        }
        if (bundle.containsKey("card_id")) {
            card_id = bundle.getString("card_id");
        }
        initReq();
    }

    @Override
    protected void initReq() {
        super.initReq();
        // An empty or missing card_id sends no request, so the amount stays blank and share stays
        // inactive.
        if (Pub.IsStringExists(card_id)) {
            getPresenter().getReward(card_id);
        }
    }

    @NonNull
    @Override
    public RecommendRewardPresent createPresenter() {
        return new RecommendRewardPresent(this);
    }

    @Override
    public void setRewardMessage(HttpReward httpReward) {
        if (null == httpReward) {
            return;
        }
        // The reward is stored only when it is non-null, so a null reply leaves any earlier reward
        // in place.
        mReward = httpReward;
        acount.setRMBText(httpReward.getAcount());
    }

    @Override
    public String setAppTitle() {
        return "邀请拿奖励";
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_recommend_reward;
    }
}
