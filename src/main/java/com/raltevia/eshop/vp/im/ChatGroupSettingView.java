/*
 * Contract the settings presenter drives: member paging, member count, shield toggle visibility
 * and shield state.
 */
package com.raltevia.eshop.vp.im;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.chat.HttpGroupMember;

public interface ChatGroupSettingView extends StwMvpView<HttpGroupMember> {
    void showMoreMembers(boolean b);
    void setMemberCount(int size);

    void onGroupShielded(boolean shield);

    void showGroupShieldView(boolean b);
}
