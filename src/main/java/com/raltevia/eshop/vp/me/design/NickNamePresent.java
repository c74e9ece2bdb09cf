/*
 * Presenter for NickNameActivity that only passes its NullView to the base constructor and adds no
 * behaviour.
 */
package com.raltevia.eshop.vp.me.design;

import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.base.common.NullView;

public class NickNamePresent extends StwPresenter<NullView>{

    public NickNamePresent(NullView mView) {
        super(mView);
    }
}
