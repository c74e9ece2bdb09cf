/*
 * Runs a keyword search for products that can be set up as group deals and shows the results as a
 * list. The search bar feeds keywords into onSearch, which hands them to CollageSearchPresenter
 * and then triggers a refresh. The presenter's response comes back through setList and
 * setEmptyViewVisible. doConvert draws each row, and tapping a row opens SetCollageActivity with
 * that row's item. The empty view stays hidden while the search box is blank and is switched on
 * again after each successful response.
 */
package com.raltevia.eshop.vp.microshop.collage.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.basequick.BaseQuickControl;
import com.raltevia.eshop.base.basequick.WxListQuickActivity;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.GlideModel;
import com.raltevia.eshop.m.http.shopping.HttpShoppingGroupDetail;
import com.raltevia.eshop.ui.SearchEditTextLayout;
import com.raltevia.eshop.ui.SquareImageView;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.microshop.collage.set.SetCollageActivity;

public class CollageSearchActivity extends WxListQuickActivity<HttpShoppingGroupDetail, CollageSearchView, CollageSearchPresenter> implements CollageSearchView {

    @Bind(R.id.layout_search)
    SearchEditTextLayout layoutSearch;
    /**
     * Last keyword sent to the presenter, whether it came from the search button or from typing.
     */
    public String key;
    /**
     * True when the latest search came from the search button, false when it came from a text
     * change.
     */
    public boolean isClick;


    /**
     * Replaces the empty view's picture and text with a message that the product was not found and
     * may be off the shelf or not open to group buying; the views are looked up after the base
     * call.
     */
    @Override
    protected void execEmptyView() {
        super.execEmptyView();
        ImageView imageView = (ImageView) getmEmptyView().findViewById(R.id.empty_image);
        TextView textView = (TextView) getmEmptyView().findViewById(R.id.empty_desc);
        imageView.setImageResource(R.drawable.pic_default_nocargo_xh);
        textView.setText("未搜到此代理商品\n可能已下架或不支持拼团");
    }

    @NonNull
    @Override
    public CollageSearchPresenter createPresenter() {
        CollageSearchPresenter mPresenter = new CollageSearchPresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    public void findParentView() {
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }


    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder()
                .setLayoutResId(R.layout.activity_collage_search)
                .setSetAlwayEmpty(true)
                .setItemResourceId(R.layout.item_choose_collage_goods);
    }

    /**
     * Wires three inputs: the search button and text changes both go through onSearch, and the
     * back button closes the screen.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        layoutSearch.setHint("搜索商品");
        layoutSearch.setOnSearchClickListen(new SearchEditTextLayout.onSearchClickListen() {
            @Override
            public void onSearchClick(String keyword) {
                key = keyword;
                onSearch(keyword);
                isClick = true;
            }
        });
        layoutSearch.setTextChangeListener(new SearchEditTextLayout.TextChangeListener() {
            @Override
            public void onTextChangeListener() {
                // Each change with non-empty text starts a new search, so typing "abc" sends three
                // searches, for "a", "ab" and "abc".
                String name = layoutSearch.getText();
                if (!TextUtils.isEmpty(name)) {
                    key = name;
                    onSearch(name);
                    isClick = false;
                } else {
                    getAdapter().setNewData(null);
                    setEmptyViewVisible(false);
                }

            }
        });

        findViewById(R.id.layout_search_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The keyword must reach the presenter before onRefresh, because doListHttp reads it and skips
     * the request when it is empty.
     */
    private void onSearch(String keyword) {
        getPresenter().setKeyWord(keyword);
        onRefresh();
    }


    /**
     * Binds one result row: name, price label, struck-through original price, stock, image, and a
     * click that opens the setup screen for this item.
     */
    @Override
    protected void doConvert(BaseViewHolder baseViewHolder, final HttpShoppingGroupDetail shoppingProdoctSearch, int layoutPosition) {
        LinearLayout layoutRoot = (LinearLayout) baseViewHolder.getView(R.id.ll_root);
        SquareImageView ivImage = (SquareImageView) baseViewHolder.getView(R.id.iv_image);
        final TextView tvGoodName = (TextView) baseViewHolder.getView(R.id.tv_good_name);
        final TextView tvDiscountText = (TextView) baseViewHolder.getView(R.id.tv_discount_text);
        final StwTextView tvDiscountPrice = (StwTextView) baseViewHolder.getView(R.id.tv_discount_price);
        final StwTextView tvSourcePrice = (StwTextView) baseViewHolder.getView(R.id.tv_source_price);
        TextView tvStock = (TextView) baseViewHolder.getView(R.id.tv_stock);
        View vhLine = baseViewHolder.getView(R.id.view_line);

        tvGoodName.setText(shoppingProdoctSearch.getProduct_name());
        String getUserHighestPrice = shoppingProdoctSearch.getPrice();
        // Without a price the discount label is hidden; with one, the price is also copied into
        // product_price on the item, so the object handed to SetCollageActivity on click carries
        // it.
        if (TextUtils.isEmpty(getUserHighestPrice)) {
            tvDiscountText.setVisibility(View.GONE);
        } else {
            shoppingProdoctSearch.setProduct_price(shoppingProdoctSearch.getPrice());
            tvDiscountPrice.setText(getString(R.string.RMB) + shoppingProdoctSearch.getPrice());
            tvDiscountText.setVisibility(View.VISIBLE);
        }
        tvSourcePrice.setNormalRMBText(shoppingProdoctSearch.getOriginal_price());
        tvSourcePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The stock line is blank when no quantity is given; otherwise the quantity gets the stock
        // prefix, so quantity "12" shows as "库存:12".
        tvStock.setText(TextUtils.isEmpty(shoppingProdoctSearch.getQuantity()) ? "" : "库存:" + shoppingProdoctSearch.getQuantity());
        // A null or empty image becomes "", so GlideHelp is never given a null url.
        String getProductImages = !TextUtils.isEmpty(shoppingProdoctSearch.getImage()) ? shoppingProdoctSearch.getImage() : "";
        GlideHelp.showImage(new GlideModel().setContext(getContext()).setImageView(ivImage).setUrl(getProductImages));
        layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetCollageActivity.show(getContext(), shoppingProdoctSearch);
            }
        });
    }

    /**
     * Starts the screen with no extras; nothing is searched until the user types or taps search.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, CollageSearchActivity.class));
    }

    /**
     * Toggles the adapter's empty view; the presenter passes true after each successful response,
     * and the text listener passes false when the box is cleared.
     */
    @Override
    public void setEmptyViewVisible(boolean isVisible) {
        int viewType = isVisible ? View.VISIBLE : View.GONE;
        getAdapter().getEmptyView().setVisibility(viewType);

    }
}
