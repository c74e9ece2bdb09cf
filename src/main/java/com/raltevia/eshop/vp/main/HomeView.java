/*
 * Lets HomePresent push the cart count, as text, to the home screen.
 */
package com.raltevia.eshop.vp.main;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.base.common.NullModel;

public interface HomeView extends StwMvpView<NullModel> {
    void setCardNum(String cardNum);
}
