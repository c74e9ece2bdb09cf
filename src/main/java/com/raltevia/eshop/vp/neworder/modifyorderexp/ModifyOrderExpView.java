/*
 * Lets the presenter tell the screen that its shipping change succeeded.
 */
package com.raltevia.eshop.vp.neworder.modifyorderexp;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.base.common.NullModel;

public interface ModifyOrderExpView extends StwMvpView<NullModel>
{
    void modifyOrderExpSuccess();
}
