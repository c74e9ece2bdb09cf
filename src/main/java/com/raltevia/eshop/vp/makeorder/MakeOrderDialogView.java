/*
 * Defines the view for the order dialog; it takes NullModel as its model type.
 */
package com.raltevia.eshop.vp.makeorder;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.base.common.NullModel;

public interface MakeOrderDialogView extends StwMvpView<NullModel> {

}
