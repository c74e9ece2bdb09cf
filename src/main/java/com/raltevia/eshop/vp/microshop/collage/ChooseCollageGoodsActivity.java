/*
 * Screen where the seller picks one product to set up as a group buy. The WxListQuickActivity base
 * drives the list through ChooseCollageGoodsPresenter, and doConvert binds each
 * HttpShoppingGroupDetail row. Tapping a row toggles its checkbox; when the box turns on and the
 * row has a product id, SetCollageActivity opens with that row's model. The title bar's right icon
 * opens product search, the head view shows a notice, and the empty view offers a way back to the
 * home screen.
 */
package com.raltevia.eshop.vp.microshop.collage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.basequick.BaseQuickControl;
import com.raltevia.eshop.base.basequick.ChooseCollageGoodEmptyView;
import com.raltevia.eshop.base.basequick.WxListQuickActivity;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.GlideModel;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.shopping.HttpShoppingGroupDetail;
import com.raltevia.eshop.ui.checkbox.RedBotCheckBox;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.vp.microshop.collage.choose.ChooseCollageGoodsPresenter;
import com.raltevia.eshop.vp.microshop.collage.choose.ChooseCollageGoodsView;
import com.raltevia.eshop.vp.microshop.collage.search.CollageSearchActivity;
import com.raltevia.eshop.vp.microshop.collage.set.SetCollageActivity;

public class ChooseCollageGoodsActivity extends WxListQuickActivity<HttpShoppingGroupDetail, ChooseCollageGoodsView, ChooseCollageGoodsPresenter> implements ChooseCollageGoodsView {

    public static void show(Context context) {
        Intent intent = new Intent(context, ChooseCollageGoodsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View inflatEmptyView() {
        // The empty view is built from ChooseCollageGoodEmptyView and attached to the list's
        // RecyclerView.
        return new ChooseCollageGoodEmptyView(getContext(), mRecyclerView).getEmptyView();
    }

    @Override
    protected void execEmptyView() {
        super.execEmptyView();
        getmEmptyView().findViewById(R.id.empty_load).setVisibility(View.VISIBLE);
        getmEmptyView().findViewById(R.id.empty_load).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StwActivityChangeUtil.toHomeClear(getContext(), 0);
            }
        });
    }

    @NonNull
    @Override
    public ChooseCollageGoodsPresenter createPresenter() {
        ChooseCollageGoodsPresenter presenter = new ChooseCollageGoodsPresenter();
        // The view is attached here before the presenter is returned, so the presenter already has
        // its view when the base class first uses it.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void doConvert(BaseViewHolder helper, final HttpShoppingGroupDetail model, int positon) {
        final RedBotCheckBox checkBox = (RedBotCheckBox) helper.getView(R.id.ck_select);
        ImageView imageView = (ImageView) helper.getView(R.id.iv_image);
        TextView textView = (TextView) helper.getView(R.id.tv_good_name);
        TextView tvDiscountText = (TextView) helper.getView(R.id.tv_discount_text);
        StwTextView tvDiscountPrice = (StwTextView) helper.getView(R.id.tv_discount_price);
        StwTextView stwTextView = (StwTextView) helper.getView(R.id.tv_source_price);
        TextView tvStock = (TextView) helper.getView(R.id.tv_stock);
        helper.getView(R.id.view_line);
        // Shows "库存:" (stock) followed by the quantity; an empty or null quantity shows as 0.
        tvStock.setText("库存:" + (TextUtils.isEmpty(model.getQuantity()) ? "0" : model.getQuantity()));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is toggled first and its new state is then checked. Unchecking does
                // nothing more. A checked row with no product id returns early and the box stays
                // checked. Only a checked row with a product id opens SetCollageActivity.
                checkBox.setCheck(!checkBox.isCheck());
                if (checkBox.isCheck()) {
                    if (TextUtils.isEmpty(model.getProduct_id())) {
                        return;
                    }
                    SetCollageActivity.show(getContext(), model);
                }
            }
        });

        textView.setText(model.getProduct_name());

        // When a group price exists, it is also written into product_price on the model itself.
        // The model handed to SetCollageActivity on tap therefore carries that price. Without a
        // price, only the discount label is hidden.
        if (!TextUtils.isEmpty(model.getPrice())) {
            model.setProduct_price(model.getPrice());
            tvDiscountText.setVisibility(View.VISIBLE);
            tvDiscountPrice.setRMBText(model.getPrice());
        } else {
            tvDiscountText.setVisibility(View.GONE);
        }

        stwTextView.setNormalRMBText(model.getOriginal_price());
        // Draws the original price struck through, next to the group price.
        stwTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // A null or empty image URL is passed to GlideHelp as "".
        GlideHelp.showImage(new GlideModel().setContext(getContext()).setImageView(imageView).setUrl(!TextUtils.isEmpty(model.getImage()) ? model.getImage() : ""));
    }

    @Override
    public int SetRightIcon() {
        // Negative padding enlarges the right icon inside its slot. The icon returned here is the
        // same one set in initWxQuickParams.
        mTitleLayout.getIvRightComplete().setPadding(-20, -20, -20, -20);
        return R.drawable.nav_ic_sousuo_bg_ac_xh;
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        // Sets the page and row layouts, the title "选择商品" (choose goods), shows both title-bar
        // sides, and adds item_textview as the list header that execHeadView fills in.
        return new BaseQuickControl.Builder()
                .setLayoutResId(R.layout.activity_choose_collage_goods)
                .setItemResourceId(R.layout.item_choose_collage_goods)
                .setAppTitle("选择商品")
                .setSetViewInVisible(TitleLayout.VISIBLE_LEFT | TitleLayout.VISIBLE_RIGHT)
                .setSetRightIcon(R.drawable.nav_ic_sousuo_bg_ac_xh)
                .setHeadViewId(R.layout.item_textview)
                ;
    }

    @Override
    protected void execHeadView() {
        super.execHeadView();
        getmHeadView().setBackgroundColor(getResources().getColor(R.color.stw_bg_yellow));
        TextView textView = (TextView) getmHeadView().findViewById(R.id.text);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color._ff934d19));
        // Notice that cross-border and delisted goods cannot join a group buy and are left out of
        // the list.
        textView.setText("跨境商品和已经下架商品不支持拼团，列表已排除");
    }

    @Override
    public void OnRightMenuClick() {
        super.OnRightMenuClick();
        // The right title icon is the search button and opens CollageSearchActivity.
        CollageSearchActivity.show(getContext());
    }
}
