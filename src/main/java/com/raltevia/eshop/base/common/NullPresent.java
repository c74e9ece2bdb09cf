/*
 * Presenter that adds nothing to StwPresenter, typed for NullView.
 */
package com.raltevia.eshop.base.common;

import com.raltevia.eshop.base.StwPresenter;

public class NullPresent extends StwPresenter<NullView>{

}
