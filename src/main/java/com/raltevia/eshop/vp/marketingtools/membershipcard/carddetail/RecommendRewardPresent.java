/*
 * Fetches the recommendation reward for one card and passes it to the view, and also builds the
 * fragment that shows it. getReward sends card_id through the inherited DoHttp, and its callback
 * hands the decoded HttpReward to setRewardMessage.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.carddetail;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.m.http.membershipcard.HttpReward;
import com.raltevia.library.base.StwRetT;

public class RecommendRewardPresent extends StwPresenter<RecommendRewardView> {

    public RecommendRewardPresent(RecommendRewardView view) {
        super(view);
    }

    /**
     * The key "card_id" must match the one RecommendRewardFragment.initView reads, or the fragment
     * sends no request.
     */
    public static RecommendRewardFragment newInstance(String card_id) {
        Bundle args = new Bundle();
        args.putString("card_id", card_id);
        RecommendRewardFragment fragment = new RecommendRewardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void getReward(String card_id) {
        this.DoHttp(new StwHttpConfig("/c1/manage/recommend_reward")
                .put("card_id",card_id)
                .setBack(new StwHttpCallBack<StwRetT<HttpReward>>(
                        mView, new TypeToken<StwRetT<HttpReward>>(){}) {
                    @Override
                    public void onSuccess(StwRetT<HttpReward> stwRetT) {
                        mView.setRewardMessage(stwRetT.getData());
                    }
                })
        );
    }
}
