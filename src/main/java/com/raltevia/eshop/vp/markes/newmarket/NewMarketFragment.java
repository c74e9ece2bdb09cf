/*
 * Builds the market home screen as a refreshable list. A header view holds a banner pager with a
 * circle indicator, a group-book section, a category row, daily recommendations, new-product
 * recommendations and category zones, and a grid of hot products sits below it. onRefresh asks
 * NewMarketPresenter for the market data, the hot list and, when logged in, the group-book list.
 * The presenter's callbacks then fill the header through setMarketData and setMarketGroupBookData,
 * and the grid through setList and addList. The header fields stay null until setHeadView has run,
 * so those callbacks depend on it. Selected bus events reload the group books, and onDestroy stops
 * the banner and group-book timers.
 */
package com.raltevia.eshop.vp.markes.newmarket;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.GroupBookDetail;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.otherbean.Daily_product;
import com.raltevia.eshop.m.otherbean.RecommendInfo;
import com.raltevia.eshop.ui.imagelist.AutoPlayViewPager;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.groupbook.MarketGroupBookView;
import com.raltevia.eshop.vp.main.SimpleFragmentActivity;
import com.raltevia.eshop.vp.main.login.LoginActivity;
import com.raltevia.eshop.vp.markes.recommend.EveryDayRecView;
import com.raltevia.eshop.vp.markes.recommend.banner.BannerFragment;
import com.raltevia.eshop.vp.markes.search.BigAngelSearchActivity;
import com.raltevia.eshop.vp.store.StoreParams;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.common.adapter.BasePagerAdapter;
import com.raltevia.library.event.Event;
import com.raltevia.library.tools.ResTool;
import com.raltevia.library.tools.app.ActivityChangeUtil;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class NewMarketFragment extends StwMvpListFragment<RecommendInfo.Hot, NewMarketView, NewMarketPresenter> implements NewMarketView, EveryDayRecView.EveryDayRecViewOnClick {

    public static final int Tag_NewMarket = 0;

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_new_market;
    }

    @Override
    protected int setRecyclerType() {
        return 1;
    }

    @Override
    protected View setHeadView() {
        // The header is inflated without a parent, so the root layout_ attributes in the XML are
        // not applied from here. Each view below is looked up once and kept in a field for
        // setMarketData and setBanners to fill later.
        View headView = View.inflate(getContext(), R.layout.fragment_new_market_head, null);
        mVpBanner = (AutoPlayViewPager) headView.findViewById(R.id.vp_banner);
        mIndicatorBanner = (MagicIndicator) headView.findViewById(R.id.indicator_banner);
        mRlBanner = (RelativeLayout) headView.findViewById(R.id.rl_banner);
        mMarketGroupBookView = (MarketGroupBookView) headView.findViewById(R.id.market_group_book_view);
        mRecycleOneLevelClass = (RecyclerView) headView.findViewById(R.id.recycle_one_level_class);
        mNewEveryDayRecView = (EveryDayRecView) headView.findViewById(R.id.new_everyDayRecView);
        mMarketCategoryZoneView = (CategoryZoneView) headView.findViewById(R.id.market_category_zone_view);
        mNewProduct = (NewProductRecommendView) headView.findViewById(R.id.new_product);
        return headView;
    }

    @Override
    protected View FindEmptyView(View view) {
        // No empty view is supplied for this list.
        return null;
    }

    /**
     * Header views are assigned in setHeadView and are null before it runs.
     */
    RecyclerView mRecycleOneLevelClass;
    EveryDayRecView mNewEveryDayRecView;
    CategoryZoneView mMarketCategoryZoneView;
    NewProductRecommendView mNewProduct;
    AutoPlayViewPager mVpBanner;
    MagicIndicator mIndicatorBanner;
    RelativeLayout mRlBanner;
    MarketGroupBookView mMarketGroupBookView;

    /**
     * Reached through the debouncing listener set up by the view binder. Only the search bar is
     * handled, and it opens the search activity.
     */
    @OnClick({R.id.search_layout})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.search_layout) {
            ActivityChangeUtil.toNextActivity(getActivity(), BigAngelSearchActivity.class);
        }
    }

    @Override
    protected void InitDefaultAdapt() {
        // Item renderer for the hot-product grid, fed by setList and addList through putList and
        // addList.
        adapter = new MoreRecyclerAdapter<RecommendInfo.Hot, ViewHolder>(getContext(), R.layout.item_olatformrecommendation) {
            @Override
            public void onBindDataViewHolder(final ViewHolder holder, final int position) {
                RecommendInfo.Hot hot = mListData.get(position);
                // The overlay stays visible when the quantity is zero or less, and is hidden only
                // when stock is above zero.
                holder.getView(R.id.over_image).setVisibility(hot.getQuantity() > 0 ? View.GONE : View.VISIBLE);
                GlideHelp.ShowImage(NewMarketFragment.this.getContext(), hot.getImage(), (ImageView) holder.getView(R.id.left_ima));
                ((TextView) holder.getView(R.id.left_text_name)).setText(hot.getName());
                ((StwTextView) holder.getView(R.id.price)).setRMBText(hot.getPrice());
                ((StwTextView) holder.getView(R.id.price)).setTextColor(BoolEnum.isTrue(Config.getCurrCustomer().getIs_weidian()) ? Pub.color_font_stw_title_arg : Pub.color_font_stw_main_arg);
                ((StwTextView) holder.getView(R.id.left_get_price)).setSpecialPrice(hot.getGet_price());

                // Even positions get a right margin of 5 and odd positions a left margin of 5,
                // which leaves a 10-pixel gap between two columns. Positions 0 and 1 get no top or
                // bottom margin. For example, position 4 gets (0,5,5,5) and position 7 gets
                // (5,5,0,5).
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (position == 0) {
                    layoutParams.setMargins(0, 0, 5, 0);
                } else if (position == 1) {
                    layoutParams.setMargins(5, 0, 0, 0);
                } else {
                    int layoutPosition = position % 2;
                    if (layoutPosition == 0) {
                        layoutParams.setMargins(0, 5, 5, 5);
                    } else if (layoutPosition == 1) {
                        layoutParams.setMargins(5, 5, 0, 5);
                    }
                }
                // The params are set on every bind, so a recycled view always takes the margins
                // for its new position.
                holder.getConvertView().setLayoutParams(layoutParams);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The item is read again at click time using the position captured when
                        // the row was bound.
                        RecommendInfo.Hot hotdata = mListData.get(position);
                        StwActivityChangeUtil.goToProductDetailActivity(getActivity(), hotdata.getProduct_id());
                    }
                });
            }
        };
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    @NonNull
    @Override
    public NewMarketPresenter createPresenter() {
        return new NewMarketPresenter();
    }


    @Override
    public void setList(List<RecommendInfo.Hot> list) {
        // Replaces the grid contents with a fresh first page; addList below appends a further page
        // instead.
        super.setList(list);
        adapter.putList(list);
    }

    @Override
    public void addList(List<RecommendInfo.Hot> list) {
        super.addList(list);
        adapter.addList(list);
    }

    @Override
    public void setMarketData(RecommendInfo recommendInfo) {
        // The banner block is hidden only when the banner list is null. A non-null empty list
        // keeps it visible with a pager and indicator of zero items.
        mRlBanner.setVisibility(recommendInfo.getBanner() != null ? View.VISIBLE : View.GONE);
        if (recommendInfo.getBanner() != null) {
            setBanners(recommendInfo.getBanner());
        }

        // A new MarketOnelevelClassView wraps the same RecyclerView each time market data arrives,
        // and it receives both category lists.
        MarketOnelevelClassView marketOnelevelClassView = new MarketOnelevelClassView(getContext(), mRecycleOneLevelClass);
        marketOnelevelClassView.setData(recommendInfo.getCategory(), recommendInfo.getCategory_eighth());

        // This fragment is registered as the click handler, so tapping a daily product reaches
        // itemClick below.
        mNewEveryDayRecView.setStwMvpView(getMvpView());
        mNewEveryDayRecView.setData(recommendInfo.getDaily_product());
        mNewEveryDayRecView.setSetOnItemClick(this);

        // NewProductRecommendView hides itself when neither list has data.
        mNewProduct.setRecommendedData(recommendInfo.getPlat_h(), recommendInfo.getPlat_s());

        mMarketCategoryZoneView.setData(recommendInfo.getSpecial());
    }

    @Override
    public void setMarketGroupBookData(List<GroupBookDetail> list) {
        mMarketGroupBookView.setData(list);
    }

    public void setBanners(List<RecommendInfo.Banner> bannerList) {
        // The indicator has one circle per banner. The listener below forwards every pager scroll
        // and selection so the circles follow the pages.
        final CircleNavigator circleNavigator = new CircleNavigator(getHoldingActivity());
        circleNavigator.setCircleColor(Color.WHITE);
        circleNavigator.setCircleCount(bannerList.size());
        mIndicatorBanner.setNavigator(circleNavigator);
        mVpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mIndicatorBanner.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mIndicatorBanner.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mIndicatorBanner.onPageScrollStateChanged(state);
            }
        });
        // Each page is a new ImageView loaded from the banner image. Taps are routed by relation
        // type: "1" opens the store index with from "index" and the relation id as bid. "2" opens
        // the product detail for the relation id. "3" opens BannerFragment with the activity id
        // and isMicroShop set to true. "4" opens the web page when logged in, and the login screen
        // otherwise. Any other type does nothing.
        BasePagerAdapter<RecommendInfo.Banner> bannerAdapt = new BasePagerAdapter<RecommendInfo.Banner>() {
            @NonNull
            @Override
            protected View getView(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getHoldingActivity());
                GlideHelp.ShowImage(getContext(), getItem(position).getImage(), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getItem(position).getRelation_type().equals("1")) {
                            StoreParams storeParams = new StoreParams();
                            storeParams.setFrom("index");
                            storeParams.setBid(getItem(position).getRelation_id());
                            StwActivityChangeUtil.toStoreIndexActivity(getContext(), storeParams, false);
                        } else if (getItem(position).getRelation_type().equals("2")) {
                            StwActivityChangeUtil.goToProductDetailActivity(getActivity(), getItem(position).getRelation_id());
                        } else if (getItem(position).getRelation_type().equals("3")) {
                            Bundle bundle = new Bundle();
                            bundle.putString(ResTool.getString(R.string.key_activity_id), getItem(position).getRelation_id());
                            bundle.putBoolean("isMicroShop", true);
                            SimpleFragmentActivity.gotoFragmentActivity(getContext(), BannerFragment.class, bundle);
                        } else if (getItem(position).getRelation_type().equals("4")) {
                            if (Config.isLogin()) {
                                StwActivityChangeUtil.toWebViewActivity(getContext(), getItem(position).getUrl());
                            } else {
                                StwActivityChangeUtil.toNextActivity(getHoldingActivity(), LoginActivity.class);
                            }
                        }
                    }
                });
                return imageView;
            }
        };
        // The data is loaded into the adapter before the adapter is attached, so the pager first
        // lays out with every banner present.
        bannerAdapt.replaceAll(bannerList);
        mVpBanner.setAdapter(bannerAdapt);
        mVpBanner.setCount(bannerList.size());
        // Returns the list to the top after the banners are rebuilt.
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onRefresh() {
        // The base refresh runs first, then the three requests are sent. Group books are fetched
        // only for a logged-in user, so a logged-out user keeps whatever the group-book view
        // already shows.
        super.onRefresh();
        getPresenter().getMarketData();
        getPresenter().getListData();
        if (Config.isLogin()) {
            getPresenter().getGroupBookList();
        }
    }

    @Override
    public void onDestroy() {
        // The banner auto-play timer is stopped before the base teardown; the group-book countdown
        // is cancelled after it.
        if (mVpBanner != null) {
            mVpBanner.stopImageTimerTask();
        }
        super.onDestroy();
        mMarketGroupBookView.setTimerCancel();
    }

    @Override
    public void itemClick(Daily_product daily_product) {
        // Receives taps from the daily-recommendation view registered in setMarketData.
        StwActivityChangeUtil.goToProductDetailActivity(getActivity(), daily_product.getProduct_id());
    }


    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
        // Deleting a cart product, the index-page group-book countdown and the collage-manager
        // event all reload the group-book list. Other events are handled only by the base class.
        switch (event._id) {
            case R.id.event_delete_shopping_product_success:
            case R.id.event_group_book_count_down_indexpage:
            case R.id.event_number_collage_manager:
                getPresenter().getGroupBookList();
                break;
        }
    }
}
