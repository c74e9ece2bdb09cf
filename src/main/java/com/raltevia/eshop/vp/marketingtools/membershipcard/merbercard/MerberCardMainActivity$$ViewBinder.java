/*
 * Wires the membership card main activity's two tab radio buttons, business button, content
 * layout, fragment container and radio group to their fields by id, and nulls all six in unbind.
 * bind must run after the layout is inflated, because every lookup is required and fails when its
 * id is absent.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.merbercard;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;

public class MerberCardMainActivity$$ViewBinder<T extends MerberCardMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The vip_ button goes into mCheck_store_1 and, below, my_vip_card goes into my_store_2; these
    // are the two tabs that the activity's checked-change listener switches on.
    view = finder.findRequiredView(source, R.id.vip_, "field 'mCheck_store_1'");
    target.mCheck_store_1 = finder.<RadioButton>castView(view, R.id.vip_, "field 'mCheck_store_1'");
    view = finder.findRequiredView(source, R.id.store_busisness, "field 'mStoreBusisness'");
    target.mStoreBusisness = finder.<Button>castView(view, R.id.store_busisness, "field 'mStoreBusisness'");
    view = finder.findRequiredView(source, R.id.my_vip_card, "field 'my_store_2'");
    target.my_store_2 = finder.<RadioButton>castView(view, R.id.my_vip_card, "field 'my_store_2'");
    view = finder.findRequiredView(source, R.id.lin_content, "field 'mLinContent'");
    target.mLinContent = finder.<LinearLayout>castView(view, R.id.lin_content, "field 'mLinContent'");
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'mFragmentContainer'");
    target.mFragmentContainer = finder.<FrameLayout>castView(view, R.id.fragment_container, "field 'mFragmentContainer'");
    view = finder.findRequiredView(source, R.id.radio_gp, "field 'mGroup'");
    target.mGroup = finder.<RadioGroup>castView(view, R.id.radio_gp, "field 'mGroup'");
  }

  /**
   * Clearing the references lets the views be collected once the activity is gone.
   */
  @Override public void unbind(T target) {
    target.mCheck_store_1 = null;
    target.mStoreBusisness = null;
    target.my_store_2 = null;
    target.mLinContent = null;
    target.mFragmentContainer = null;
    target.mGroup = null;
  }
}
