/*
 * View contract with no methods of its own, fixing the model type to NullModel.
 */
package com.raltevia.eshop.base.common;

import com.raltevia.eshop.base.StwMvpView;

public interface NullView extends StwMvpView<NullModel> {
}
