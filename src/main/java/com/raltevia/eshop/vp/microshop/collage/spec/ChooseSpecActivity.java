/*
 * Lets the user pick one spec row of a group-buy product and returns it to the caller. It is
 * opened for result with the group detail and an optional preselected sku id, which init passes to
 * ChooseSpecPresenter. The presenter loads the spec list and header data. The header shows the
 * group detail and is then overwritten by setBaseData, which also records the price, quantity,
 * name and image used in the result. Tapping a selectable row makes it the only selected one. The
 * title's right menu returns an HttpCollageSku holding that row under "httpCollageSku" with
 * RESULT_OK.
 */
package com.raltevia.eshop.vp.microshop.collage.spec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.basequick.BaseQuickControl;
import com.raltevia.eshop.base.basequick.WxListQuickActivity;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.GlideModel;
import com.raltevia.eshop.m.http.microshop.HttpProductSkuBatch;
import com.raltevia.eshop.m.http.product.HttpProductSku;
import com.raltevia.eshop.m.http.shopping.HttpCollageSku;
import com.raltevia.eshop.m.http.shopping.HttpShoppingGroupDetail;
import com.raltevia.eshop.m.http.shopping.HttpSkuBatch;
import com.raltevia.eshop.m.http.shopping.HttpSkuList;
import com.raltevia.eshop.ui.SquareImageView;
import com.raltevia.eshop.ui.checkbox.RedBotCheckBox;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.vp.productdetail.skubatch.SkuBatchDialogFragment;
import com.raltevia.library.base.app.Pub;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择规格页面
 *
 */

public class ChooseSpecActivity extends WxListQuickActivity<HttpSkuList, ChooseSpecView, ChooseSpecPresenter> implements ChooseSpecView {
    private SquareImageView squareImageView;
    private TextView tvGoodName;
    private StwTextView tvDiscoutPrice;
    private TextView tvDiscountText;
    private TextView tvSourcePrice;
    /*拼团商品*/
    HttpShoppingGroupDetail groupDetail;
    private View viewLine;
    boolean isBoxSelect = false;
    /**
     * Starts as "" and is replaced by the intent's skuId, which may be null, and then by each row
     * tap; while it is empty the right menu returns nothing.
     */
    String sku_id = "";
    String product_id;
    /**
     * These are filled only by setBaseData and go into the result unchanged, so they stay "" or
     * null if no header data arrived.
     */
    private String price = "", quantity = "", productName, imageUrl, original_price;
    /**
     * The row returned as the result: either a preselected row seen while binding or the last row
     * tapped.
     */
    HttpSkuList httpSkuList;

    /**
     * ResultCode is used as the request code; the "groupDetail" and "skuId" extras are read back
     * in init.
     */
    public static void showResult(Context context, Activity activity, HttpShoppingGroupDetail detail, String skuId, int ResultCode) {
        Intent intent = new Intent(context, ChooseSpecActivity.class);
        intent.putExtra("groupDetail", detail);
        intent.putExtra("skuId", skuId);
        activity.startActivityForResult(intent, ResultCode);
    }

    @NonNull
    @Override
    public ChooseSpecPresenter createPresenter() {
        ChooseSpecPresenter chooseSpecPresenter = new ChooseSpecPresenter();
        chooseSpecPresenter.attachView(this);
        return chooseSpecPresenter;
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder()
                .setLayoutResId(R.layout.activity_choose_spec)
                .setItemResourceId(R.layout.item_choose_collage_sku)
                .setAppTitle("选择规格")
                .setRefreshEnable(false)
                .setLoadEnable(false)
                .setSetRightTitleText("确定")
                .setSetViewInVisible(TitleLayout.VISIBLE_LEFT | TitleLayout.VISIBLE_RIGHT)
                .setHeadViewId(R.layout.item_common_collage_good_head);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        groupDetail = (HttpShoppingGroupDetail) getIntent().getSerializableExtra("groupDetail");
        sku_id = getIntent().getStringExtra("skuId");

        // A sku id is forwarded only when non-empty, so the presenter preselects a row only for a
        // real id.
        if (!TextUtils.isEmpty(sku_id)) {
            getPresenter().setSkuId(sku_id);
        }

        // Without a group detail the presenter gets no product id, and the spec request goes out
        // with a null product_id.
        if (groupDetail != null) {
            product_id = groupDetail.getProduct_id();
            getPresenter().setProductId(product_id);
        }
    }

    @Override
    protected void doConvert(final BaseViewHolder helper, final HttpSkuList item, int position) {
        final RedBotCheckBox redBotCheckBox = helper.getView(R.id.ck_select);
        TextView tvSpecName = helper.getView(R.id.tv_good_name);
        TextView tvDiscountPrice = helper.getView(R.id.tv_discount_price);
        TextView tvLeftCount = helper.getView(R.id.tv_left_count);
        TextView tvGetPrice = helper.getView(R.id.tv_get_price);
        tvSpecName.setText(item.getSpec());
        // A missing price shows as 0.00 and missing stock as 0; the row data itself is not
        // changed.
        tvDiscountPrice.setText("优惠价:¥" + (!TextUtils.isEmpty(item.getPrice()) ? item.getPrice() : "0.00"));
        tvLeftCount.setText("剩余库存:" + (!TextUtils.isEmpty(item.getSku()) ? item.getSku() : "0"));
        // Opens SkuBatchDialogFragment with an HttpProductSku built from this row, copying only
        // batch_num and get_price from each batch; a row without batches shows an empty batch
        // list.
        tvGetPrice.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                if (Pub.isFastDoubleClick()) return;
                HttpProductSku httpProductSku = new HttpProductSku();
                List<HttpProductSkuBatch> product_sku_batch = new ArrayList<>();
                HttpProductSkuBatch httpProductSkuBatch;
                if(Pub.IsListExists(item.getSku_batch())){
                    for(HttpSkuBatch batch : item.getSku_batch()){
                        httpProductSkuBatch = new HttpProductSkuBatch();
                        httpProductSkuBatch.setBatch_num(batch.getBatch_num());
                        httpProductSkuBatch.setGet_price(batch.getGet_price());
                        product_sku_batch.add(httpProductSkuBatch);
                    }
                }
                httpProductSku.setS_name(item.getSpec());
                httpProductSku.setPrice(item.getPrice());
                httpProductSku.setProduct_sku_batch(product_sku_batch);
                SkuBatchDialogFragment skuBatchDialogFragment = SkuBatchDialogFragment.newInstance(httpProductSku);
                skuBatchDialogFragment.showDialog(getFragmentManagerDelegate().fragmentManager);
            }
        });
        // Selectability comes from ChooseSpecPresenter.assembleData; disabled rows keep whatever
        // checked state the view already had.
        if (item.isSelectAble()) {
            redBotCheckBox.setEnabled(true);
            redBotCheckBox.setCheck(item.isSelect());
            if (item.isSelect()) httpSkuList = item; // 带进来的已选规格，直接确定时也要带回
        } else {
            redBotCheckBox.setEnabled(false);
        }
        helper.itemView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Taps on an already checked or unselectable row do nothing.
                if (!redBotCheckBox.isCheck() && item.isSelectAble()) {
                    isBoxSelect = true;
                    sku_id = item.getSku_id();
                    httpSkuList = item;
                    List<HttpSkuList> data = getAdapter().getData();
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setSelect(false);
                    }
                    // Adapter positions count header rows, so the header count is subtracted; with
                    // one header, adapter position 3 maps to data index 2.
                    data.get(helper.getAdapterPosition() - getAdapter().getHeaderLayoutCount()).setSelect(true);
                    List<Boolean> list = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        list.add(data.get(i).isSelect());
                    }
                    // Resetting the same list rebinds every row, so each checkbox redraws from the
                    // new isSelect flags.
                    getAdapter().setNewData(data);
                }
            }
        });
    }

    @Override
    public void OnRightMenuClick() {
        super.OnRightMenuClick();
        // Nothing is returned until a sku id exists, either preselected or tapped.
        if (TextUtils.isEmpty(sku_id)) {
            return;
        }
        Intent intent = new Intent();
        HttpCollageSku httpCollageSku = new HttpCollageSku();
        httpCollageSku.setPrice(price);
        httpCollageSku.setImage(imageUrl);
        httpCollageSku.setProduct_name(productName);
        httpCollageSku.setOriginal_price(original_price);
        httpCollageSku.setQuantity(quantity);
        // The result's sku_list always holds exactly one entry, the current httpSkuList.
        List<HttpSkuList> skuLists = new ArrayList<>();
        skuLists.add(httpSkuList);
        httpCollageSku.setSku_list(skuLists);
        intent.putExtra("httpCollageSku", httpCollageSku);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void execHeadView() {
        super.execHeadView();
        squareImageView = getmHeadView().findViewById(R.id.iv_image);
        tvGoodName = getmHeadView().findViewById(R.id.tv_good_name);
        tvDiscountText = getmHeadView().findViewById(R.id.tv_discount_text);
        tvDiscoutPrice = getmHeadView().findViewById(R.id.tv_discount_price);
        tvSourcePrice = getmHeadView().findViewById(R.id.tv_source_price);
        viewLine = getmHeadView().findViewById(R.id.view_line);

        // Shows the group detail in the header when one was passed; setBaseData overwrites these
        // views once the spec data loads.
        if (groupDetail != null) {
            product_id = groupDetail.getProduct_id();
            tvGoodName.setText(groupDetail.getProduct_name());
            GlideHelp.showImage(new GlideModel().setContext(getContext()).setImageView(squareImageView).setUrl(!TextUtils.isEmpty(groupDetail.getImage()) ? groupDetail.getImage() : ""));
            if(!TextUtils.isEmpty(groupDetail.getPrice())) {
                tvDiscountText.setText("优惠价");
                tvDiscountText.setVisibility(View.VISIBLE);
                // The price is prefixed with the R.string.RMB symbol; when it is empty, the label
                // is hidden but the price view keeps its text.
                tvDiscoutPrice.setText(getString(R.string.RMB)+groupDetail.getPrice());
            }else{
                tvDiscountText.setVisibility(View.GONE);
            }
            tvSourcePrice.setText(getString(R.string.RMB)+groupDetail.getOriginal_price());
            // setFlags replaces all paint flags with strike-through only, rather than adding it to
            // the existing flags.
            tvSourcePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @Override
    public void setBaseData(HttpCollageSku data) {
        // Null data leaves both the header and the stored result fields unchanged.
        if (data == null) {
            return;
        }
        imageUrl = data.getImage();
        productName = data.getProduct_name();
        original_price = data.getOriginal_price();
        GlideHelp.showImage(new GlideModel().setContext(getContext()).setImageView(squareImageView).setUrl(!TextUtils.isEmpty(data.getImage()) ? data.getImage() : ""));
        tvGoodName.setText(data.getProduct_name());
        quantity = data.getQuantity();
        // price is recorded only when non-empty, so an empty price keeps its earlier value in the
        // result.
        if(!TextUtils.isEmpty(data.getPrice())){
            tvDiscountText.setVisibility(View.VISIBLE);
            price = data.getPrice();
            tvDiscoutPrice.setRMBText(data.getPrice());
            tvDiscountText.setText("优惠价");
        }else{
            tvDiscountText.setVisibility(View.GONE);
        }
        tvSourcePrice.setText(getString(R.string.RMB)+data.getOriginal_price());
        tvSourcePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
