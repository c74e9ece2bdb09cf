/*
 * Variant of the product item that overwrites the second detail line with get_price, no matter
 * what commission logic the parent applied. It also hides the ll_pv block, shows a sold-out marker
 * only when quantity is exactly "0", and logs an analytics event before opening product detail
 * when hosted in CategoryProductListFragment.
 */
package com.raltevia.eshop.vp.common.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.store.HttpStoreProduct;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.classify.category.CategoryProductListFragment;
import com.umeng.analytics.MobclickAgent;

public class DelegateProductViewHolder extends ProductViewHolder {

    public DelegateProductViewHolder(View viewItem) {
        super(viewItem);
    }

    @Override
    public void setProductData(HttpStoreProduct product) {
        super.setProductData(product);
        StwTextView textView2 = getView(R.id.tv_product_detail_2);
        textView2.setVisibility(View.VISIBLE);
        // Runs after super.setProductData, so this value replaces the commission or get_price
        // chosen there.
        textView2.setSpecialPrice(product.getGet_price());
        getView(R.id.ll_pv).setVisibility(View.GONE);
        ImageView sellOut = getView(R.id.iv_product_status);
        // TextUtils.equals tolerates null, so a null quantity, like "00", hides the marker.
        if (TextUtils.equals("0", product.getQuantity())) {
            sellOut.setVisibility(View.VISIBLE);
        } else {
            sellOut.setVisibility(View.GONE);
        }
    }

    @Override
    protected void toProductDetail(String productId) {
        if (getMvpView() instanceof CategoryProductListFragment) {
            MobclickAgent.onEvent(getMvpView().getContext(), "Distribution_brand_details_product_click");
        }
        StwActivityChangeUtil.goToProductDetailActivity(getMvpView().getContext(), productId);
    }
}
