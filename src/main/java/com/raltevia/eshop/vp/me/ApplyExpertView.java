/*
 * Callbacks the presenter uses to show status, errors and post-submit state.
 */
package com.raltevia.eshop.vp.me;

import com.raltevia.eshop.base.StwMvpView;

public interface ApplyExpertView extends StwMvpView<Integer> {
    void setView(String msg);

    void afterApply();

    void setViewText(String msg);
}
