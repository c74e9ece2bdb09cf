/*
 * Web page activity's view contract; declares nothing beyond StwMvpView.
 */
package com.raltevia.eshop.vp.x5;

import com.raltevia.eshop.base.StwMvpView;

public interface BaseX5WebViewView extends StwMvpView<Object> {
}
