/*
 * Wires AboutGatherFragment to its layout. It fills the version field and attaches click handlers
 * for three entries that call the fragment's matching methods. findRequiredView fails with the
 * given description when an id is missing. DebouncingOnClickListener drops rapid repeat clicks.
 */
package com.raltevia.eshop.vp.me.design;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

@SuppressWarnings("unchecked")
public class AboutGatherFragment$$ViewBinder<T extends com.raltevia.eshop.vp.me.design.AboutGatherFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The version field is assigned directly, which is why the fragment declares it without
    // private.
    view = (View) finder.findRequiredView(source, R.id.version, "field 'version'");
    target.version = (TextView) finder.castView(view, R.id.version, "field 'version'");
    view = (View) finder.findRequiredView(source, R.id.introduce_gather, "method 'introduceGather'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.introduceGather(v);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.gather_register_deal, "method 'registerDeal'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.registerDeal(v);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.gather_service, "method 'gatherService'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.gatherService(v);
        }
      });
  }

  /**
   * Only the version field is cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.version = null;
  }
}
