/*
 * The contract through which the presenter hands the loaded member-card center data to the screen.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.merbercard;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.otherbean.MyMenberInfo;

public interface MyMenberCardView extends StwMvpView<MyMenberInfo> {
    void setToData(MyMenberInfo respon);
}
