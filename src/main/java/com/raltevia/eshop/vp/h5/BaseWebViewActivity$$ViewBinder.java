/*
 * Binds the layout view with id webview to the activity's mSimpleWebView field, failing if that
 * view is missing, and clears the field again on unbind.
 */
package com.raltevia.eshop.vp.h5;

import android.view.View;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.SimpleWebView;

public class BaseWebViewActivity$$ViewBinder<T extends BaseWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mSimpleWebView'");
    target.mSimpleWebView = (SimpleWebView) finder.castView(view, R.id.webview, "field 'mSimpleWebView'");
  }

  @Override public void unbind(T target) {
    target.mSimpleWebView = null;
  }
}
