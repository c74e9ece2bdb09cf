/*
 * Lets the reward presenter hand the decoded reward to the screen that shows it.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.carddetail;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.membershipcard.HttpReward;

public interface RecommendRewardView extends StwMvpView<HttpReward> {
    void setRewardMessage(HttpReward reward);
}
