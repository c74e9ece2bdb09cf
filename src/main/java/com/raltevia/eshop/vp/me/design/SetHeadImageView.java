/*
 * Presenter callbacks: one after a customer save, one after a store setting change.
 */
package com.raltevia.eshop.vp.me.design;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.base.common.NullModel;

public interface SetHeadImageView extends StwMvpView<NullModel>{
    void setImageSuccess();

    void setLoGoSuccess();
}
