/*
 * Looks up the six views of one grid cell in the card center fragment's adapter and stores them in
 * the holder's fields, casting each view to its field's type; unbind sets all of them back to
 * null. The third argument of each lookup is only a label, used in the error ButterKnife raises
 * when an id is missing or the view has the wrong type.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.merbercard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.SquareImageView;
import com.raltevia.eshop.ui.stw.StwTextView;

public class MerberCardCenterFragment$GridAdapter$gridHolder$$ViewBinder<T extends MerberCardCenterFragment.GridAdapter.gridHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_ima, "field 'mLeftIma'");
    target.mLeftIma = finder.<SquareImageView>castView(view, R.id.left_ima, "field 'mLeftIma'");
    view = finder.findRequiredView(source, R.id.over_image, "field 'mOverImage'");
    target.mOverImage = finder.<ImageView>castView(view, R.id.over_image, "field 'mOverImage'");
    view = finder.findRequiredView(source, R.id.left_text_name, "field 'mLeftTextName'");
    target.mLeftTextName = finder.<TextView>castView(view, R.id.left_text_name, "field 'mLeftTextName'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.<StwTextView>castView(view, R.id.price, "field 'mPrice'");
    // ll_code is bound as a TextView, not a layout, so the view with that id must be a TextView or
    // the cast fails.
    view = finder.findRequiredView(source, R.id.ll_code, "field 'mLlCode'");
    target.mLlCode = finder.<TextView>castView(view, R.id.ll_code, "field 'mLlCode'");
    view = finder.findRequiredView(source, R.id.left_lin, "field 'mLeftLin'");
    target.mLeftLin = finder.<LinearLayout>castView(view, R.id.left_lin, "field 'mLeftLin'");
  }

  @Override public void unbind(T target) {
    target.mLeftIma = null;
    target.mOverImage = null;
    target.mLeftTextName = null;
    target.mPrice = null;
    target.mLlCode = null;
    target.mLeftLin = null;
  }
}
