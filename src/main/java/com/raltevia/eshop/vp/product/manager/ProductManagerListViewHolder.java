/*
 * Binds one managed product to a row and routes its click areas back to the screen through the MVP
 * view supplied at bind time. The edit flag picks between a passive selection checkbox and the buy
 * and single-item controls, and the product type decides which image and price views are filled.
 */
package com.raltevia.eshop.vp.product.manager;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recyclerview.ViewHolderWithDelegate;
import com.raltevia.eshop.m.http.microshop.HttpProdectManageItem;
import com.raltevia.eshop.ui.checkbox.RedBotCheckBox;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.library.tools.ResTool;

public class ProductManagerListViewHolder extends ViewHolderWithDelegate<ProductManagerListView> {
    public ProductManagerListViewHolder(View v) {
        super(v);
    }

    public void setProductData(final HttpProdectManageItem product, boolean isEditMode) {
        RedBotCheckBox cb = (RedBotCheckBox) getView(R.id.cb_select_product);
        // The checkbox ignores touches; selection changes come from the row tap, which goes
        // through itemClick and a redraw.
        cb.setClickable(false);
        cb.setCheck(product.isSelected(), false);
        if (isEditMode) {
            getView(R.id.ll_other_buy).setVisibility(View.GONE);
            cb.setVisibility(View.VISIBLE);
            getView(R.id.ll_single_manager).setVisibility(View.GONE);
        } else {
            getView(R.id.ll_other_buy).setVisibility(View.VISIBLE);
            cb.setVisibility(View.GONE);
            getView(R.id.ll_single_manager).setVisibility(View.VISIBLE);
        }
        // Listeners capture this product but read mPosition when clicked, so they report the
        // position set by the latest updatePosition.
        getView(R.id.rl_product_simple_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMvpView().itemClick(product, mPosition);
            }
        });
        setText(R.id.tv_product_name, product.getName());
        // Sales and income are shown as plain text after fixed Chinese prefixes.
        setText(R.id.tv_product_sale_count, "销量" + product.getTotal_sale());
        setText(R.id.tv_product_income, "收益" + product.getTotal_profit());
        getView(R.id.ll_product_price).setVisibility(View.VISIBLE);
        ((StwTextView) getView(R.id.tv_product_origin_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 删除线

        ((TextView) getView(R.id.tv_product_service_store_desc)).setVisibility(View.GONE);
        // The service badge is shown on every bind because holders are reused, and only the goods
        // branch hides it again.
        getView(R.id.iv_sign_service).setVisibility(View.VISIBLE);
        // A type matching neither goods nor services loads no image and leaves the price block
        // visible.
        if (TextUtils.equals(product.getType(), ResTool.getString(R.string.type_angel_store_good))) {
            // 商品
            getView(R.id.iv_sign_service).setVisibility(View.GONE);
            GlideHelp.ShowImage(mContext, product.getImage(), ((ImageView) getView(R.id.iv_product_image)), GlideHelp.Image_lV2);
            setRMBText(R.id.tv_product_price, product.getPrice());
            setRMBText(R.id.tv_product_origin_price, product.getOriginal_price());
        } else if (TextUtils.equals(product.getType(), ResTool.getString(R.string.type_angel_store_service))) {
            // 服务
            GlideHelp.ShowImage(mContext, product.getImage(), ((ImageView) getView(R.id.iv_product_image)), GlideHelp.Image_lV2);
            getView(R.id.ll_product_price).setVisibility(View.GONE);
            setText(R.id.tv_product_name, product.getName());
        }

        // Each action area forwards to its matching view callback with the same product and the
        // current position.
        getView(R.id.ll_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMvpView().itemSetTopProduct(product, mPosition);
            }
        });
        getView(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMvpView().itemShare(product, mPosition);
            }
        });
        getView(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMvpView().itemDelete(product, mPosition);
            }
        });
        getView(R.id.ll_move_2_label).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMvpView().itemMove2Label(product, mPosition);
            }
        });
        getView(R.id.ll_material).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMvpView().itemMaterial(product, mPosition);
            }
        });
    }
}
