/*
 * Renders one store product row with its price, a struck-through original price, sales count and
 * name, and makes a tap on the row open the product detail screen. The price colour comes from the
 * current customer rather than from the product.
 */
package com.raltevia.eshop.vp.guide.personal;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevia.eshop.R;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.store.HttpStoreProduct;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.library.base.app.Pub;

public class PersonalAdapter extends BaseQuickAdapter<HttpStoreProduct, BaseViewHolder> {
    public PersonalAdapter(int layoutResId) {
        super(R.layout.item_guide_personal);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HttpStoreProduct model) {

        StwTextView price= (StwTextView) helper.getView(R.id.stw_price);
        StwTextView priceGivingMarket= (StwTextView) helper.getView(R.id.stw_price_discount);
        TextView tvCount=(TextView)helper.getView(R.id.tv_count);

        // The colour depends only on the current customer's is_weidian flag, so every row bound
        // under the same customer shares it.
        price.setRMBText(model.getPrice());
        if (BoolEnum.isTrue(Config.getCurrCustomer().getIs_weidian()))
            price.setTextColor(Pub.color_font_stw_title_arg);
        else
            price.setTextColor(Pub.color_font_stw_main_arg);

        // The original price is shown only when present and not the literal "0"; otherwise the
        // text is set to empty so a recycled row shows no earlier value.
        if(model != null && model.getOriginal_price() != null && !model.getOriginal_price().equals("0")){
            String priceString=String.format("门市价：¥%s", model.getOriginal_price());
            priceGivingMarket.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            priceGivingMarket.setText(priceString);
        } else {
            priceGivingMarket.setText("");
        }
        // A null or empty sales count is shown as 0.
        tvCount.setText(String.format("已售：%s",TextUtils.isEmpty(model.getSales_count())?"0":model.getSales_count()));
        ((TextView) helper.getView(R.id.tv_name)).setText(model.getName());
        // The listener is replaced on each bind, so a tap always opens this row's product id.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model!=null){

                    StwActivityChangeUtil.goToProductDetailActivity(mContext,model.getProduct_id());
                }
            }
        });
    }
}
