/*
 * Wires the views of the add-address screen into an AddAddressActivity. bind looks up each
 * required view by its resource id, casts it into the matching field, and attaches debounced click
 * listeners that send taps on the detail-address text to editDetailAddress and taps on the submit
 * button to designAddress. unbind clears the same ten fields so the activity stops holding the
 * views. bind must run after the layout is inflated, because findRequiredView throws when an id is
 * not found under source.
 */
package com.raltevia.eshop.vp.me.address;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kyleduo.switchbutton.SwitchButton;
import com.raltevia.eshop.R;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string in each lookup is what the error message names when the view is
    // missing. The et_house_num view is stored under the field name door.
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'user_phone'");
    target.user_phone = finder.castView(view, R.id.user_phone, "field 'user_phone'");
    view = finder.findRequiredView(source, R.id.detail_address, "field 'detail_address' and method 'editDetailAddress'");
    target.detail_address = finder.castView(view, R.id.detail_address, "field 'detail_address'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap opens the search page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editDetailAddress(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.province, "field 'province'");
    target.province = finder.castView(view, R.id.province, "field 'province'");
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.area, "field 'area'");
    target.area = finder.castView(view, R.id.area, "field 'area'");
    view = finder.findRequiredView(source, R.id.design_default, "field 'design_default'");
    target.design_default = finder.castView(view, R.id.design_default, "field 'design_default'");
    view = finder.findRequiredView(source, R.id.design_address, "field 'design_address'");
    target.design_address = finder.castView(view, R.id.design_address, "field 'design_address'");
    view = finder.findRequiredView(source, R.id.et_house_num, "field 'door'");
    target.door = finder.castView(view, R.id.et_house_num, "field 'door'");
    view = finder.findRequiredView(source, R.id.submit_address, "field 'submit_address' and method 'designAddress'");
    target.submit_address = finder.castView(view, R.id.submit_address, "field 'submit_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.designAddress(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.user_name = null;
    target.user_phone = null;
    target.detail_address = null;
    target.province = null;
    target.city = null;
    target.area = null;
    target.design_default = null;
    target.design_address = null;
    target.door = null;
    target.submit_address = null;
  }
}
