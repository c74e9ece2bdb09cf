/*
 * Binds StwMvpView to HttpInteract and adds no methods.
 */
package com.raltevia.eshop.vp.main.message;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.HttpInteract;

public interface InteractionView  extends StwMvpView<HttpInteract> {
}
