/*
 * Fills all fourteen view fields of the fragment's header holder from the inflated header layout,
 * and clears the same fourteen on unbind. The holder's constructor calls ButterKnife.bind, which
 * runs this binder, so the fields are usable as soon as a holder exists. Every lookup is required,
 * so the header layout has to contain each id.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.merbercard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.MyListView;
import com.raltevia.eshop.ui.MyGridView;
import com.raltevia.eshop.ui.SquareImageView;

public class MyMerberCardCenterFragment$HeadHolder$$ViewBinder<T extends MyMerberCardCenterFragment.HeadHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each line finds an id under the source view, fails with the quoted field name if the id
        // is absent, then casts the view to the field's declared type. A layout widget of another
        // type fails at the cast.
        target.mImage = (SquareImageView) finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'mImage'"), R.id.image, "field 'mImage'");
        target.mProductNameText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.product_name_text, "field 'mProductNameText'"), R.id.product_name_text, "field 'mProductNameText'");
        target.mOrPriceText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.or_price_text, "field 'mOrPriceText'"), R.id.or_price_text, "field 'mOrPriceText'");
        target.mTipText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tip_text, "field 'mTipText'"), R.id.tip_text, "field 'mTipText'");
        target.mPersonHead = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.person_head, "field 'mPersonHead'"), R.id.person_head, "field 'mPersonHead'");
        target.mStoreLin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.store_lin, "field 'mStoreLin'"), R.id.store_lin, "field 'mStoreLin'");
        target.mNoticeLin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.notice_lin, "field 'mNoticeLin'"), R.id.notice_lin, "field 'mNoticeLin'");
        target.mGoodStores = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.good_stores, "field 'mGoodStores'"), R.id.good_stores, "field 'mGoodStores'");
        target.mVipRefentLin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.vip_refent_lin, "field 'mVipRefentLin'"), R.id.vip_refent_lin, "field 'mVipRefentLin'");
        // The fields from here on keep the layout's underscored names: the card list, the
        // empty-card panel, the consumption list and its more link that setToData shows and hides.
        target.card_lin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.card_lin, "field 'card_lin'"), R.id.card_lin, "field 'card_lin'");
        target.recycle_view = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycle_view, "field 'recycle_view'"), R.id.recycle_view, "field 'recycle_view'");
        target.store_pay_lin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.store_pay_lin, "field 'store_pay_lin'"), R.id.store_pay_lin, "field 'store_pay_lin'");
        target.platRecomed = (MyListView) finder.castView((View) finder.findRequiredView(source, R.id.platRecomed, "field 'platRecomed'"), R.id.platRecomed, "field 'platRecomed'");
        target.recomed_more = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.recomed_more, "field 'recomed_more'"), R.id.recomed_more, "field 'recomed_more'");
    }

    @Override
    public void unbind(T target) {
        // Unbind nulls exactly the fields that bind filled, so the holder drops its references to
        // the header views. The two lists stay matched one to one.
        target.mImage = null;
        target.mProductNameText = null;
        target.mOrPriceText = null;
        target.mTipText = null;
        target.mPersonHead = null;
        target.mStoreLin = null;
        target.mNoticeLin = null;
        target.mGoodStores = null;
        target.mVipRefentLin = null;
        target.card_lin = null;
        target.recycle_view = null;
        target.store_pay_lin = null;
        target.platRecomed = null;
        target.recomed_more = null;
    }
}
