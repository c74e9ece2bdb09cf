/*
 * Reworks the shared product-manager row for the micro-shop. After the base binding it hides the
 * sort and other-buy areas and the agent tag. It turns the origin-price text into a red earnings
 * line that is shown only for agent products, then sets the name and the total profit. A status
 * badge appears only for status "0" or "2".
 */
package com.raltevia.eshop.vp.microshop.productmanage;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.m.http.microshop.HttpProdectManageItem;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.product.manager.ProductManagerListViewHolder;

/**
 * 微店商品管理 item
 */
public class BigAngelProductmanagerListViewHolder extends ProductManagerListViewHolder{

    public BigAngelProductmanagerListViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setProductData(HttpProdectManageItem data, boolean showCheckBox) {
        super.setProductData(data,showCheckBox);
        // These run after super, so they override whatever the base binding set on the same views.
        getView(R.id.ll_sort).setVisibility(View.GONE);
        getView(R.id.ll_other_buy).setVisibility(View.GONE);

        StwTextView _tv_product_origin_price = (StwTextView) getView(R.id.tv_product_origin_price);
        _tv_product_origin_price.setText("赚￥"+data.getGet_price());
        // setFlags replaces the paint's whole flag set with LINEAR_TEXT_FLAG, which clears any
        // strike-through or other flag already on this text.
        _tv_product_origin_price.getPaint().setFlags(Paint.LINEAR_TEXT_FLAG);
        ((TextView)getView(R.id.tv_product_agent)).setVisibility(View.GONE);

        // Only is_agent "1" counts as an agent product; any other value, null included, takes the
        // self-operated branch, because TextUtils.equals handles null.
        if (TextUtils.equals(data.getIs_agent(),"1")){//代理商品
            _tv_product_origin_price.setVisibility(View.VISIBLE);
            _tv_product_origin_price.setTextColor(mContext.getResources().getColor(R.color.red));
        }else {//自营商品
            _tv_product_origin_price.setVisibility(View.GONE);
            _tv_product_origin_price.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        }
        ((TextView)getView(R.id.tv_product_name)).setText(data.getName());
        setText(R.id.tv_product_income, "收益" + data.getTotal_profit());
        ImageView _iv_product_status = (ImageView) getView(R.id.iv_product_status);
        // The badge is made visible first because a reused holder may have hidden it for an
        // earlier row. Status "0" and "2" each get their own image, and every other status hides
        // the badge again.
        _iv_product_status.setVisibility(View.VISIBLE);
        if (TextUtils.equals(data.getStatus(),"0")){//下架
            _iv_product_status.setImageResource(R.drawable.pic_default_sell_xiajia);
        }else if (TextUtils.equals(data.getStatus(),"2")) {
            _iv_product_status.setImageResource(R.drawable.pic_default_sell_ysq);
        }else {
            _iv_product_status.setVisibility(View.GONE);
        }
    }



}
