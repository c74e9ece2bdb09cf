/*
 * Store home page built on a list activity. Its header shows the store's name, logo, background
 * image, notice and a strip of three recommended products, and the list below shows the store's
 * products. init reads the store info and query params from the intent, fills the header, requests
 * the recommended strip once and records a page view. Each refresh requests the product list, and
 * presenter callbacks fill or append it or show the empty layout. A scroll listener fades in the
 * title background and swaps the title icons as the header scrolls away.
 */
package com.raltevia.eshop.vp.store;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragmentActivity;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.store.HttpStoreInfo;
import com.raltevia.eshop.m.http.store.HttpStoreProduct;
import com.raltevia.eshop.m.http.store.service.HttpSaleTop;
import com.raltevia.eshop.m.http.store.service.HttpServiceStoreInfo;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.vp.common.adapter.GoodsAdapter;
import com.raltevia.eshop.vp.common.present.PvPresent;
import com.raltevia.eshop.vp.me.YMShareDialog;
import com.raltevia.library.base.app.Pub;

import java.util.List;

public class StoreIndexActivity extends StwMvpListFragmentActivity<HttpStoreProduct, StoreIndexView, StoreIndexPresent> implements StoreIndexView {

    TextView storeNameView;
    ImageView storeImageView;
    ImageView storeBackImageView;
    TextView noticeTv;
    LinearLayout noticeLL;
    static final String RECOMMEND_PRO = "recommend_pro";
    static final String ALL_PRO = "all_pro";
    String store_id;
    HttpServiceStoreInfo httpServiceStoreInfo;
    public boolean isFacused;

    /**
     * Taken from the intent extras; onRefresh builds a default StoreParams if it is still null.
     */
    private StoreParams mParams;
    /**
     * Assigned in setStoreData; while it is null the share button does nothing.
     */
    private HttpStoreInfo mhttpStoreIntroduce;

    /**
     * The inflated header, created once and reused by later setHeadView calls.
     */
    View v;

    LinearLayout recommentALL;
    LinearLayout empty_view_layout;

    /**
     * These three fields are filled by StoreIndexActivity$$ViewBinder rather than looked up in
     * setHeadView.
     */
    @Bind(R.id.v_title_bg)
    LinearLayout v_title_bg;
    @Bind(R.id.v_title_bg_text)
    TextView v_title_bg_text;

    @Bind(R.id.product_tel_customservice_image)
    ImageView serviceImage;


    @Override
    public int SetLeftIcon() {
        return R.drawable.ic_nav_back_w_xh;
    }

    @Override
    public int SetRightIcon() {
        return R.drawable.nav_ic_share_w_xh;
    }

    @Override
    public String setAppTitle() {
        return "";
    }

    @Override
    public void OnRightMenuClick() {
        if (mhttpStoreIntroduce == null) return;
        String angle_id = Config.getCurrCustomer().getCustomer_id();
        String url = String.format("http://m.storefront.example/store/%s?angel_id=%s", store_id, angle_id);
        // The store's about text is used when present, otherwise a fixed slogan; the logo becomes
        // the share image and the link carries the store id and customer id.
        addFragment(YMShareDialog.newInstance(mhttpStoreIntroduce.getName(), Pub.IsStringExists(httpServiceStoreInfo.getStore_about()) ? httpServiceStoreInfo.getStore_about() : "匠心归来，共同推动品质消费", mhttpStoreIntroduce.getLogo(), url));
    }

    @Override
    public void setIsFocused(boolean isFocused) {

    }

    @Override
    public void setSaleTopList(List<HttpSaleTop> httpSaleTopList) {

    }

    @Override
    public void setList(List<HttpStoreProduct> httpStoreProductList) {
        super.setList(httpStoreProductList);
        // Data arriving hides the empty layout again, undoing any earlier setEmptyView.
        empty_view_layout.setVisibility(View.GONE);
        adapter.putList(httpStoreProductList);
    }

    @Override
    public void addList(List<HttpStoreProduct> httpStoreProductList) {
        super.addList(httpStoreProductList);
        empty_view_layout.setVisibility(View.GONE);
        adapter.addList(httpStoreProductList);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Covers the case where the intent carried no store_params.
        if (mParams == null) {
            mParams = new StoreParams();
        }
        getPresenter().GetProductInfo(mParams);
    }

    @Override
    protected boolean OptionUserPrarentAdapt() {
        return true;
    }

    @Override
    protected View FindEmptyView() {
        // No separate empty view is returned; setEmptyView shows empty_view_layout inside the
        // header instead.
        return null;
    }

    @Override
    public Object getLastCustomNonConfigurationInstance() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The extras must contain store_info, and that must have a store introduction, because
        // both are dereferenced with no null check.
        Bundle bd = getIntent().getExtras();
        httpServiceStoreInfo = (HttpServiceStoreInfo) bd.getSerializable("store_info");
        mParams = (StoreParams) bd.getSerializable("store_params");
        store_id = httpServiceStoreInfo.getStore_introduce().getStore_id();
        // Code after this uses mTitleLayout and mRecyclerView, and setStoreData dereferences
        // header fields assigned in setHeadView, so those must exist by this point.
        super.init(savedInstanceState);

        // The title line and the title area are both set to the stw_nocolor colour.
        mTitleLayout.setAppLineColor(getResources().getColor(R.color.stw_nocolor));
        mTitleLayout.getViewAppTitle().setBackgroundColor(getResources().getColor(R.color.stw_nocolor));

        setStoreData();

        ((StoreIndexPresent) getPresenter()).GetRecommendProductInfo(mParams);

        PvPresent.newInstance().sendPV(store_id, "1");

        // fade in the title bar as the header scrolls away
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first attached child's top becomes more negative as the list scrolls up;
                // dividing by 300 maps it to a scale, e.g. a top of -150 gives 0.5.
                View child = recyclerView.getChildAt(0);
                float scale = Math.abs(child.getTop()) / 300.0f;
                // The cast needs a LinearLayoutManager; the GridLayoutManager used in setStoreData
                // is a subclass, so it passes.
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                exAlpha(firstVisibleItemPosition, scale);

            }
        });
    }

    /**
     * Once the first visible position is past 1, the scale is pinned at 0.99 so the bar stays
     * almost opaque. Above 0.5 the alternate share and back icons are used. Alpha changes only
     * while the scale is below 1, so a top of -450 (scale 1.5) leaves the last alpha in place.
     */
    private void exAlpha(int postition, float scale) {

        if (postition > 1) {
            scale = 0.99f;
        }
        if (scale > 0.5) {
            mTitleLayout.setRightIcon(R.drawable.share);
            mTitleLayout.setLeftIcon(R.drawable.stw_back);
        } else {
            mTitleLayout.setRightIcon(R.drawable.nav_ic_share_w_xh);
            mTitleLayout.setLeftIcon(R.drawable.ic_nav_back_w_xh);
        }
        if (scale < 1f) {
            v_title_bg.setAlpha(scale);
        }
    }

    @Override
    protected View setHeadView() {
        // Every field is looked up only while it is null, so repeated calls reuse the same header
        // and its child views.
        if (v == null)
            v = LayoutInflater.from(getContext()).inflate(R.layout.activity_store_index, null, false);
        if (storeNameView == null)
            storeNameView = (TextView) v.findViewById(R.id.activity_service_store_layout_storeName);
        if (storeImageView == null)
            storeImageView = (ImageView) v.findViewById(R.id.activity_service_store_layout_store_img);
        if (storeBackImageView == null)
            storeBackImageView = (ImageView) v.findViewById(R.id.activity_service_store_layout_background_img);
        if (noticeTv == null) noticeTv = (TextView) v.findViewById(R.id.store_info_notice);
        if (noticeLL == null) noticeLL = (LinearLayout) v.findViewById(R.id.store_info_notice_ll);
        if (noticeLL == null) noticeLL = (LinearLayout) v.findViewById(R.id.store_info_notice_ll);
        if (recommentALL == null)
            recommentALL = (LinearLayout) v.findViewById(R.id.activity_store_index_recoment_all);

        if (empty_view_layout == null) {
            empty_view_layout = (LinearLayout) v.findViewById(R.id.empty_view_layout);
        }
        return v;
    }

    @Override
    protected void InitDefaultAdapt() {
        // The shared GoodsAdapter supplies the product rows.
        adapter = GoodsAdapter.getAdapter(this);
    }

    @Override
    public int setViewInVisible() {
        return TitleLayout.VISIBLE_LEFT | TitleLayout.VISIBLE_RIGHT;
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.activity_store_index_layout;
    }

    @Override
    protected int setRecyclerType() {
        return 1;
    }

    public void setStoreData() {
        final HttpStoreInfo httpStoreIntroduce = httpServiceStoreInfo.getStore_introduce();
        this.mhttpStoreIntroduce = httpStoreIntroduce;
        // A template_id of "2" turns the grid into a single column; template_id must be non-null
        // and the layout manager must be a GridLayoutManager.
        if (httpStoreIntroduce.getTemplate_id().equals("2")) {
            ((GridLayoutManager) mRecyclerView.getLayoutManager()).setSpanCount(1);
        }
        String storeName = "";
        // A missing name leaves an empty string, which fills both the header name and the title
        // bar text.
        if (Pub.IsStringExists(httpStoreIntroduce.getName())) storeName = httpStoreIntroduce.getName();

        storeNameView.setText(storeName);
        v_title_bg_text.setText(Pub.IsStringExists(storeName) ? storeName : "");

        GlideHelp.ShowUserHeadImage(this, httpStoreIntroduce.getLogo(), storeImageView);


        // The background is loaded only when a URL exists; if loading fails, the fallback drawable
        // is shown.
        if (Pub.IsStringExists(httpStoreIntroduce.getBg_img()))
            GlideHelp.ShowImageWithFailImage(this, httpStoreIntroduce.getBg_img(), storeBackImageView, R.drawable.stw_angel_back_woman_xml);

        String store_notice = httpServiceStoreInfo.getStore_notice();
        // The notice row appears only when a notice string exists.
        noticeLL.setVisibility(Pub.IsStringExists(store_notice) ? View.VISIBLE : View.GONE);
        noticeTv.setText(Pub.IsStringExists(store_notice) ? store_notice : "");
    }

    @Override
    public void setRecommendList(final List<HttpStoreProduct> httpStoreProductList) {
        // The strip is hidden first and shown only for at least three products, so a list of two
        // leaves it hidden; only the first three are displayed.
        recommentALL.setVisibility(View.GONE);
        if (httpStoreProductList == null) return;
        if (httpStoreProductList.size() < 3) return;
        if (recommentALL == null) return;
        recommentALL.setVisibility(View.VISIBLE);

        ImageView image0 = (ImageView) recommentALL.findViewById(R.id.activity_store_index_recoment_0_iv);
        ImageView image1 = (ImageView) recommentALL.findViewById(R.id.activity_store_index_recoment_1_iv);
        ImageView image2 = (ImageView) recommentALL.findViewById(R.id.activity_store_index_recoment_2_iv);

        StwTextView tv0 = (StwTextView) recommentALL.findViewById(R.id.activity_store_index_recoment_0_rmb);
        StwTextView tv1 = (StwTextView) recommentALL.findViewById(R.id.activity_store_index_recoment_1_rmb);
        StwTextView tv2 = (StwTextView) recommentALL.findViewById(R.id.activity_store_index_recoment_2_rmb);

        StwTextView get_price0 = (StwTextView) recommentALL.findViewById(R.id.activity_store_index_recoment_0_get_price);
        StwTextView get_price1 = (StwTextView) recommentALL.findViewById(R.id.activity_store_index_recoment_1_get_price);
        StwTextView get_price2 = (StwTextView) recommentALL.findViewById(R.id.activity_store_index_recoment_2_get_price);

        // image1 and image2 are loaded and wired under image0's null check; each click opens the
        // detail screen for the matching list entry.
        if (null != image0){
            GlideHelp.ShowImage(this, httpStoreProductList.get(0).getImage(), image0, GlideHelp.Image_lV3);
            image0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StwActivityChangeUtil.goToProductDetailActivity(StoreIndexActivity.this, httpStoreProductList.get(0).getProduct_id());

                }
            });
            GlideHelp.ShowImage(this, httpStoreProductList.get(1).getImage(), image1, GlideHelp.Image_lV3);
            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StwActivityChangeUtil.goToProductDetailActivity(StoreIndexActivity.this, httpStoreProductList.get(1).getProduct_id());
                }
            });
            GlideHelp.ShowImage(this, httpStoreProductList.get(2).getImage(), image2, GlideHelp.Image_lV3);
            image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StwActivityChangeUtil.goToProductDetailActivity(StoreIndexActivity.this, httpStoreProductList.get(2).getProduct_id());
                }
            });
        }

        // All three price views are made visible first, then filled, so a recycled hidden view
        // reappears when it gets a price.
        if (null != tv0) {
            tv0.setVisibility(View.VISIBLE);
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            tv0.setRMBText(httpStoreProductList.get(0).getPrice());
            tv1.setRMBText(httpStoreProductList.get(1).getPrice());
            tv2.setRMBText(httpStoreProductList.get(2).getPrice());

            // Customers whose have_manager flag is true see less_commission; all others see
            // commission.
            if (BoolEnum.isTrue(Config.getCurrCustomer().getHave_manager())) {
                get_price0.setSpecialPrice(httpStoreProductList.get(0).getLess_commission());
                get_price1.setSpecialPrice(httpStoreProductList.get(1).getLess_commission());
                get_price2.setSpecialPrice(httpStoreProductList.get(2).getLess_commission());
            } else {
                get_price0.setSpecialPrice(httpStoreProductList.get(0).getCommission());
                get_price1.setSpecialPrice(httpStoreProductList.get(1).getCommission());
                get_price2.setSpecialPrice(httpStoreProductList.get(2).getCommission());
            }

            // An empty price hides its own view after the earlier setVisibility made it visible.
            if (Pub.IsStringEmpty(httpStoreProductList.get(0).getPrice())) {
                tv0.setVisibility(View.GONE);
            }
            if (Pub.IsStringEmpty(httpStoreProductList.get(1).getPrice())) {
                tv1.setVisibility(View.GONE);
            }
            if (Pub.IsStringEmpty(httpStoreProductList.get(2).getPrice())) {
                tv2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setEmptyView() {
        // The layout stays visible until the next setList or addList hides it.
        empty_view_layout.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public StoreIndexPresent createPresenter() {
        return new StoreIndexPresent(this);
    }

}
