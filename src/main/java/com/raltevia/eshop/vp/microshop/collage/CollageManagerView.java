/*
 * Marker view contract for the manager screen, carrying NullModel as its data.
 */
package com.raltevia.eshop.vp.microshop.collage;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.base.common.NullModel;

public interface CollageManagerView extends StwMvpView<NullModel> {

}
