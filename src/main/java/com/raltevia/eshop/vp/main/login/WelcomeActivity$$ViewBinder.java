/*
 * Binds the welcome screen's seven views into WelcomeActivity's fields and clears all seven on
 * unbind. Each lookup goes by id through findRequiredView, and the result is cast to the field's
 * type. progressView is the one field assigned without a cast, because it is declared as a plain
 * View.
 */
package com.raltevia.eshop.vp.main.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.activity_mydesign_version_text, "field 'versionText'");
    target.versionText = (TextView) finder.castView(view, R.id.activity_mydesign_version_text, "field 'versionText'");
    view = (View) finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressLayout = (LinearLayout) finder.castView(view, R.id.progress_layout, "field 'progressLayout'");
    view = (View) finder.findRequiredView(source, R.id.progress_view, "field 'progressView'");
    // No castView call is needed here, because the field type is View itself.
    target.progressView = view;
    view = (View) finder.findRequiredView(source, R.id.activity_welcome_imgview, "field 'backView'");
    target.backView = (ImageView) finder.castView(view, R.id.activity_welcome_imgview, "field 'backView'");
    view = (View) finder.findRequiredView(source, R.id.progress_image, "field 'progressImage'");
    target.progressImage = (ImageView) finder.castView(view, R.id.progress_image, "field 'progressImage'");
    view = (View) finder.findRequiredView(source, R.id.progress_tip, "field 'tipTv'");
    target.tipTv = (TextView) finder.castView(view, R.id.progress_tip, "field 'tipTv'");
    // The view with id welcome_istest goes into the field isRelease. The activity shows or hides
    // it according to Pub.release.
    view = (View) finder.findRequiredView(source, R.id.welcome_istest, "field 'isRelease'");
    target.isRelease = (TextView) finder.castView(view, R.id.welcome_istest, "field 'isRelease'");
  }

  /**
   * Once these fields are null, any later access needs a null check, as onResume does with
   * versionText.
   */
  @Override public void unbind(T target) {
    target.versionText = null;
    target.progressLayout = null;
    target.progressView = null;
    target.backView = null;
    target.progressImage = null;
    target.tipTv = null;
    target.isRelease = null;
  }
}
