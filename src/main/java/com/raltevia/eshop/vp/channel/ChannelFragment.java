/*
 * Shows a channel page in a list fragment: a header with a looping banner pager, its dot indicator
 * and a brand grid, above a paged product list. onRefresh asks the presenter for the header data
 * and the first page for the stored id, and the presenter answers through setBannerAndBrand and
 * setList. Each of those callbacks records in a shared flag whether its part came back empty, and
 * setEmptyVisible shows the empty layout only when both flags are set. The header views they use
 * are bound in head, which setHeadView calls, so setHeadView has to run before either callback.
 */
package com.raltevia.eshop.vp.channel;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recyclerview.StwRecyclerViewUtils;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.otherbean.RecommendInfo;
import com.raltevia.eshop.ui.imagelist.loopviewpager.LoopMainPagerAdapter;
import com.raltevia.eshop.ui.imagelist.loopviewpager.WxLoopViewPager;
import com.raltevia.eshop.vp.channel.adapter.ChannelSubAdapter;
import com.raltevia.eshop.vp.channel.adapter.ChannelSubHeaderAdapter;
import com.raltevia.eshop.vp.channel.model.HttpChannelSub;
import com.raltevia.eshop.vp.channel.presenter.ChannelSubPresenter;
import com.raltevia.eshop.vp.channel.viewholder.ChannelHeaderHolder;
import com.raltevia.eshop.vp.main.SimpleFragmentActivity;
import com.raltevia.eshop.vp.markes.recommend.banner.BannerFragment;
import com.raltevia.eshop.vp.store.StoreParams;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.ResTool;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

/**
 *
 * 废弃
 *
 */
@Deprecated
public class ChannelFragment extends StwMvpListFragment<HttpChannelSub, ChannelSubView, ChannelSubPresenter> implements ChannelSubView{


    /**
     * Turns off the inherited default grid divider for the product list.
     */
    @Override
    protected boolean optionNeedDefaultGridDivider() {
        return false;
    }

    /**
     * Channel id read from the arguments in initView and sent with both presenter requests; it
     * stays null when no arguments were set.
     */
    private String id;

    /**
     * This view and llRootEmpty are always shown or hidden together by setEmptyVisible.
     */
    private LinearLayout llEmpty;
    private LinearLayout llRootEmpty;


    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_common_notitle_hasrefresh_channel;
    }
    @Override
    protected int setRecyclerType() {
        return 1;
    }

    /**
     * No empty view is handed to the base class; the empty state here is driven by setEmptyVisible
     * instead.
     */
    @Override
    protected View FindEmptyView(View contentView) {
        return null;
    }


    /**
     * Stores the channel id under "id", the key initView reads back.
     */
    public static ChannelFragment newInstance(String id) {
        ChannelFragment cf = new ChannelFragment();
        Bundle a = new Bundle();
        a.putString("id", id);
        cf.setArguments(a);
        return cf;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (getArguments() != null) {
            id = getArguments().getString("id");
        }
        llEmpty = (LinearLayout)view.findViewById(R.id.empty_ll);

        llRootEmpty = (LinearLayout)view.findViewById(R.id.ll_root_empty);

        // Tapping the empty layout re-runs onRefresh, which repeats both requests.
        llRootEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

    }

    @NonNull
    @Override
    public ChannelSubPresenter createPresenter() {
        ChannelSubPresenter presenter = new ChannelSubPresenter();
        // The presenter is attached to this view before it is returned, so its callbacks reach
        // this fragment.
        presenter.attachView(this);
        return presenter;
    }

    private ChannelHeaderHolder mHeadHolder;
    @Override
    protected View setHeadView() {
        View HeadView = View.inflate(getHoldingActivity(), R.layout.fragment_channel_head, null);
        mHeadHolder = new ChannelHeaderHolder(HeadView);
        // The holder's brand list is set up as a two-column grid.
        StwRecyclerViewUtils.InitGridRecyclerView(mHeadHolder.getRecycleViewBrand(), getHoldingActivity(), 2);
        head(HeadView);
        // Starts the pager and indicator with an empty list so both exist before data arrives;
        // setBannerAndBrand rebuilds them with real banners.
        initViewPager(new ArrayList<>());
        return HeadView;
    }

     WxLoopViewPager wxLoopViewPager;
    LinearLayout llProdctCommend;
     MagicIndicator magicIndicator;
    private LoopMainPagerAdapter<RecommendInfo.Banner> loopMainPagerAdapter;
    RelativeLayout rlBanner;
    LinearLayout llBrandRoot;
    RecyclerView recyclerView;
    ChannelSubHeaderAdapter mHeaderAdapter;
    @Override
    protected void InitDefaultAdapt() {
        super.InitDefaultAdapt();
        // Runs after super so the product item adapter replaces whatever the base class set.
        adapter = new ChannelSubAdapter(getContext(), R.layout.item_channel_sub);
    }
    private void initViewPager(@NonNull List<RecommendInfo.Banner> list) {
        // Builds one ImageView per banner page, with a click action chosen by the banner's
        // relation type.
        loopMainPagerAdapter = new LoopMainPagerAdapter<RecommendInfo.Banner>(list) {
            @Override
            protected View getView(ViewGroup container, final int position) {
                ImageView view = new ImageView(getHoldingActivity());
                // An empty URL is still passed to GlideHelp when the banner or its image is
                // missing.
                String imgUrl = "";
                final RecommendInfo.Banner data = getItem(position);
                if (data != null && !TextUtils.isEmpty(data.getImage())) {
                    imgUrl = data.getImage();
                }
                GlideHelp.ShowImage(getFragment(), imgUrl, view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getItem(position) != null){
                            // Type "1" opens the store with the relation id as bid, "2" opens
                            // product detail, "3" opens BannerFragment with the activity id and
                            // isMicroShop true; any other type does nothing.
                            if (getItem(position).getRelation_type().equals("1")) {
                                StoreParams ps = new StoreParams();
                                ps.setFrom("index");
                                ps.setBid(getItem(position).getRelation_id());
                                StwActivityChangeUtil.toStoreIndexActivity(getContext(), ps, false);
                            } else if (getItem(position).getRelation_type().equals("2")){
                                StwActivityChangeUtil.goToProductDetailActivity(getActivity(), getItem(position).getRelation_id());
                            } else if (getItem(position).getRelation_type().equals("3")){
                                Bundle bundle = new Bundle();
                                bundle.putString(ResTool.getString(R.string.key_activity_id), getItem(position).getRelation_id());
                                bundle.putBoolean("isMicroShop", true);
                                SimpleFragmentActivity.gotoFragmentActivity(getContext(), BannerFragment.class, bundle);

                            }
                        }
                    }
                });
                //这里可以自己设置ImageView的一些属性哦
                return view;
            }
        };
        wxLoopViewPager.setAdapter(loopMainPagerAdapter);
        // Count equals the real banner number, for example 0 for the initial empty list.
        wxLoopViewPager.setCount(list.size());
        // Pager positions go through toRealPosition before reaching the indicator, so the dot
        // index stays within the real banner count.
        wxLoopViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
                magicIndicator.onPageScrolled(wxLoopViewPager.getmAdapter().toRealPosition(position), v, i1);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(wxLoopViewPager.getmAdapter().toRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });

        initMagicIndicator(list);
    }

    private void initMagicIndicator(List<RecommendInfo.Banner> list) {
        CircleNavigator circleNavigator = new CircleNavigator(getHoldingActivity());
        circleNavigator.setCircleColor(Color.WHITE);
        // One white circle per banner.
        circleNavigator.setCircleCount(list.size());
        magicIndicator.setNavigator(circleNavigator);
    }

    private void head(View view) {
        wxLoopViewPager = view.findViewById(R.id.vp_banner);
        rlBanner = view.findViewById(R.id.rl_banner);

        magicIndicator = view.findViewById(R.id.indicator_banner);

        TextView tvBrand = view.findViewById(R.id.tv_brand);
        TextView tvProduct = view.findViewById(R.id.tv_product);

        llBrandRoot = view.findViewById(R.id.ll_brand_root);
        recyclerView = view.findViewById(R.id.recycle_view_brand);
        llProdctCommend = view.findViewById(R.id.ll_product_commend);



        // Two-colour section titles built from HTML font tags.
        tvBrand.setText(Html.fromHtml("<font color='#333333'>品牌·</font><font color='#d92925'>推荐</font>"));
        tvProduct.setText(Html.fromHtml("<font color='#333333'>产品·</font><font color='#7130f4'>推荐</font>"));

        mHeaderAdapter = new ChannelSubHeaderAdapter(getContext(), R.layout.item_channel_popularity);
        if (recyclerView != null) {
            // Span count comes from GridLayout_SpanCount(), and the grid manager is stored in the
            // inherited mGridLayoutManager field.
            mGridLayoutManager = new GridLayoutManager(getActivity(), GridLayout_SpanCount());
            recyclerView.setLayoutManager(mGridLayoutManager);
            recyclerView.setAdapter(mHeaderAdapter);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Two independent requests; either reply may arrive first, which is why each callback
        // rechecks the combined empty state.
        getPresenter().getBrandById(id);
        getPresenter().getPage(id);
    }


    @Override
    public void addList(List<HttpChannelSub> dataList) {
        super.addList(dataList);
        // The new page is appended to the product adapter.
        adapter.addList(dataList);
    }



    @Override
    public void setBannerAndBrand(HttpChannelSub banner) {

        // A null reply counts as empty: both header parts are hidden and the empty state is
        // re-evaluated.
        if (banner == null) {
            isBannerAndBrandEmpty = true;
            rlBanner.setVisibility(View.GONE);
            llBrandRoot.setVisibility(View.GONE);
            setEmptyVisible(false);
            return;
        }
        // For example, no banners but one brand gives false, so the empty layout stays hidden even
        // if the product page is empty.
        if (!Pub.IsListExists(banner.getBanner()) && !Pub.IsListExists(banner.getBrand())) {
            isBannerAndBrandEmpty = true;
        }else{
            isBannerAndBrandEmpty = false;
        }
        setEmptyVisible(false);
        // Each non-empty reply builds a fresh pager adapter and indicator from the new banners.
        if (Pub.IsListExists(banner.getBanner())) {
            rlBanner.setVisibility(View.VISIBLE);
            initViewPager(banner.getBanner());
        } else {
            rlBanner.setVisibility(View.GONE);
        }
        if (Pub.IsListExists(banner.getBrand())) {
            llBrandRoot.setVisibility(View.VISIBLE);
            List<RecommendInfo.Banner> mBrandList = banner.getBrand();
            // putList replaces the brand grid contents with the new list.
            mHeaderAdapter.putList(mBrandList);
        } else {
            llBrandRoot.setVisibility(View.GONE);
        }

    }

    /**
     * Both start false, so the empty layout stays hidden until both sources have reported empty.
     */
    boolean isBannerAndBrandEmpty = false;
    boolean isPageEmpty = false;

    /**
     * With loadmore true both empty views are hidden outright; otherwise they show only when
     * header and page are both empty.
     */
    public void setEmptyVisible(boolean loadmore) {
        if (loadmore == true) {
            llEmpty.setVisibility(View.GONE);
            llRootEmpty.setVisibility(View.GONE);
        } else {
            // For example, header empty but page non-empty leaves both views hidden.
            if (isBannerAndBrandEmpty && isPageEmpty) {
                llEmpty.setVisibility(View.VISIBLE);
                llRootEmpty.setVisibility(View.VISIBLE);
            } else {
                llEmpty.setVisibility(View.GONE);
                llRootEmpty.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void setList(List<HttpChannelSub> dataList, boolean LoadMore) {
        super.setList(dataList);
        // Only a first-page load updates isPageEmpty and the product section; load-more pages
        // leave them as they were.
        if (!LoadMore) {
            if (!Pub.IsListExists(dataList)) {
                isPageEmpty = true;
                // INVISIBLE keeps the section's space in the layout, unlike the GONE used for the
                // header parts.
                llProdctCommend.setVisibility(View.INVISIBLE);
            } else {
                isPageEmpty = false;
                llProdctCommend.setVisibility(View.VISIBLE);
            }
            setEmptyVisible(false);
        }
        adapter.putList(dataList);
    }
}
