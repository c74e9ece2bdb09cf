/*
 * Contract for login screens that display step-by-step login progress.
 */
package com.raltevia.eshop.vp.main.login;

import com.raltevia.eshop.base.VpView;

public interface LoginActivitytView extends VpView {
    /**
     * percent is the progress value the presenter sends (27 to 72), and msg is the text shown with
     * it.
     */
    void showProgress(int percent,String msg);
}
