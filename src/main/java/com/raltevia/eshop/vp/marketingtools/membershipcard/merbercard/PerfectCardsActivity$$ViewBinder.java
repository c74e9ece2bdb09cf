/*
 * Connects each annotated view field of PerfectCardsActivity to its view in the layout, and later
 * clears those fields. bind looks up every id through the ButterKnife Finder and casts the view to
 * the field's widget type. unbind sets the same fourteen fields back to null, so the two methods
 * must list the same fields. Every lookup uses findRequiredView, so if the source is missing any
 * of these ids, bind fails.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.merbercard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.stw.TitleLayout;

public class PerfectCardsActivity$$ViewBinder<T extends com.raltevia.eshop.vp.marketingtools.membershipcard.merbercard.PerfectCardsActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        // A single local is reused for every lookup, and each result is cast before the next
        // lookup replaces it.
        View view;
        view = finder.findRequiredView(source, R.id.common_title, "field 'mCommonTitle'");
        target.mCommonTitle = (TitleLayout) finder.castView(view, R.id.common_title, "field 'mCommonTitle'");
        view = finder.findRequiredView(source, R.id.title_bar_lin, "field 'mTitleBarLin'");
        target.mTitleBarLin = (LinearLayout) finder.castView(view, R.id.title_bar_lin, "field 'mTitleBarLin'");
        view = finder.findRequiredView(source, R.id.edit_number_btn, "field 'mEditNumberBtn'");
        target.mEditNumberBtn = (EditText) finder.castView(view, R.id.edit_number_btn, "field 'mEditNumberBtn'");
        view = finder.findRequiredView(source, R.id.edit_line_number, "field 'mEditLineNumber'");
        target.mEditLineNumber = (EditText) finder.castView(view, R.id.edit_line_number, "field 'mEditLineNumber'");
        view = finder.findRequiredView(source, R.id.edit_line_name, "field 'mEditLineName'");
        target.mEditLineName = (EditText) finder.castView(view, R.id.edit_line_name, "field 'mEditLineName'");
        view = finder.findRequiredView(source, R.id.select_day, "field 'mSelectDay'");
        target.mSelectDay = (TextView) finder.castView(view, R.id.select_day, "field 'mSelectDay'");
        view = finder.findRequiredView(source, R.id.radio_btn1, "field 'mRadioBtn1'");
        target.mRadioBtn1 = (RadioButton) finder.castView(view, R.id.radio_btn1, "field 'mRadioBtn1'");
        view = finder.findRequiredView(source, R.id.radio_btn2, "field 'mRadioBtn2'");
        target.mRadioBtn2 = (RadioButton) finder.castView(view, R.id.radio_btn2, "field 'mRadioBtn2'");
        view = finder.findRequiredView(source, R.id.radio_gp, "field 'mRadioGp'");
        target.mRadioGp = (RadioGroup) finder.castView(view, R.id.radio_gp, "field 'mRadioGp'");
        view = finder.findRequiredView(source, R.id.jihuo_btn, "field 'mJihuoBtn'");
        target.mJihuoBtn = (Button) finder.castView(view, R.id.jihuo_btn, "field 'mJihuoBtn'");
        // These four fields keep their underscored names, and each description string matches its
        // field exactly.
        view = finder.findRequiredView(source, R.id.k_number_lin, "field 'k_number_lin'");
        target.k_number_lin = (LinearLayout) finder.castView(view, R.id.k_number_lin, "field 'k_number_lin'");
        view = finder.findRequiredView(source, R.id.not_btn, "field 'not_btn'");
        target.not_btn = (Button) finder.castView(view, R.id.not_btn, "field 'not_btn'");
        view = finder.findRequiredView(source, R.id.phone_mobile, "field 'phone_mobile'");
        target.phone_mobile = (LinearLayout) finder.castView(view, R.id.phone_mobile, "field 'phone_mobile'");
        view = finder.findRequiredView(source, R.id.edit_moble_phone, "field 'edit_moble_phone'");
        target.edit_moble_phone = (EditText) finder.castView(view, R.id.edit_moble_phone, "field 'edit_moble_phone'");
    }

    @Override
    public void unbind(T target) {

        target.mCommonTitle = null;
        target.mTitleBarLin = null;
        target.mEditNumberBtn = null;
        target.mEditLineNumber = null;
        target.mEditLineName = null;
        target.mSelectDay = null;
        target.mRadioBtn1 = null;
        target.mRadioBtn2 = null;
        target.mRadioGp = null;
        target.mJihuoBtn = null;
        target.k_number_lin = null;
        target.not_btn = null;
        target.phone_mobile = null;
        target.edit_moble_phone = null;
    }
}
