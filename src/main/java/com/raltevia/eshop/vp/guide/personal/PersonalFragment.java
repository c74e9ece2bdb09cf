/*
 * Shows a category's banner, a tab row of its subcategories and a refreshable list of stores, each
 * store card holding a collapsible list of its products. The arguments carry the category JSON, a
 * channel id and a tab position, and initView uses them to build the banner and tabs from that
 * single category. Choosing a tab sets the presenter's isAll flag and cid and then refreshes; the
 * base list class feeds the results back through doConvert. Every refresh also reports the current
 * position to the hosting SecondGuideActivity, so the fragment must be hosted by that activity.
 */
package com.raltevia.eshop.vp.guide.personal;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.basequick.BaseQuickControl;
import com.raltevia.eshop.base.basequick.WxListQuickFragment;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.GlideModel;
import com.raltevia.eshop.common.recyclerview.StwRecyclerViewUtils;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.HttpCategory;
import com.raltevia.eshop.m.http.guide.HttpGuidePersonal;
import com.raltevia.eshop.m.http.store.HttpStoreProduct;
import com.raltevia.eshop.ui.SquareImageView;
import com.raltevia.eshop.ui.imagelist.loopviewpager.LoopMainPagerAdapter;
import com.raltevia.eshop.ui.imagelist.loopviewpager.WxLoopViewPager;
import com.raltevia.eshop.vp.guide.SecondGuideActivity;
import com.raltevia.eshop.vp.store.StoreParams;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.ui.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class PersonalFragment extends WxListQuickFragment<HttpGuidePersonal, PersonalView, PersonalPresenter> implements PersonalView {
    private HttpCategory httpCategory;
    private RelativeLayout rlBanner;
    private WxLoopViewPager wxLoopViewPager;
    private MagicIndicator magicIndicator;
    private TabLayout tabLayout;
    private LoopMainPagerAdapter<HttpCategory> loopMainPagerAdapter;
    private String channelId;
    /**
     * Replaced in initView by 3dp converted to pixels.
     */
    int padding = 5;
    /**
     * Tab models in tab order: index 0 is the synthetic "全部" entry and the rest are the category's
     * children, so a tab index maps directly into this list.
     */
    private List<HttpCategory.Children> list1;
    /**
     * Starts as the position argument and is then overwritten by each selected tab index;
     * onRefresh reports whichever value it holds at the time.
     */
    int position = 0;
    HttpCategory.Children children = new HttpCategory.Children();
    /**
     * Reassigned on each store bind, so it only holds the rows of the most recently bound card.
     */
    List<HttpStoreProduct> smallProducts = new ArrayList<>();

    /**
     * The JSON is stored under "temp" and parsed back into an HttpCategory in initView.
     */
    public static Fragment newInstance(String json, String channelId, int position) {
        PersonalFragment recommendFragment = new PersonalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("temp", json);
        bundle.putString("channelId", channelId);
        bundle.putInt("position", position);
        recommendFragment.setArguments(bundle);
        return recommendFragment;
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder()
                .setLayoutResId(R.layout.fragment_second_guide)
                .setItemResourceId(R.layout.item_second_guide_personal)
                .setUserEmptyView(true)
                .setRefreshEnable(true)
                .setBackgroundColor(R.color.back1)
                .setHeadViewId(R.layout.view_second_guide_personal);
    }

    @Override
    public void onStart() {
        super.onStart();
        // isSetEmptyViewAfterData is cleared before the refresh starts, so it applies to the
        // reload that happens each time the fragment starts.
        isSetEmptyViewAfterData = false;
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The cast throws ClassCastException if the host is not a SecondGuideActivity.
        super.onRefresh();
        ((SecondGuideActivity)getActivity()).setRefreshQuiet(position);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        padding = DensityUtils.dp2px(getContext(), 3);
        view.findViewById(R.id.fl_root).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.back1));
        // A serialized category argument is read first, but a non-empty "temp" JSON string
        // replaces it.
        httpCategory = (HttpCategory) getArguments().getSerializable("httpCategory");
        String temp = getArguments().getString("temp");
        channelId = getArguments().getString("channelId");
        position = getArguments().getInt("position");
        if (!TextUtils.isEmpty(temp))
            httpCategory = new Gson().fromJson(temp, HttpCategory.class);
        // Relies on execHeadView having already bound rlBanner and tabLayout, and httpCategory
        // must be non-null here because its id is read.
        setBannerData(httpCategory);
    }

    private void setBannerData(HttpCategory httpCategory) {
        // The banner list always holds exactly this one category, so the pager and the indicator
        // show a single page.
        List<HttpCategory> topImgList = new ArrayList<>();
        topImgList.add(httpCategory);
        if (Pub.IsListExists(topImgList)) {
            rlBanner.setVisibility(View.VISIBLE);
            initViewPager(topImgList);
        } else rlBanner.setVisibility(View.GONE);
        list1 = new ArrayList<>();
        // This local shadows the field of the same name; the synthetic first tab carries the
        // parent category's id and starts checked.
        HttpCategory.Children children = new HttpCategory.Children();
        children.setName("全部");
        children.setId(httpCategory.getId());
        children.setChecked(true);
        list1.add(0, children);
        if (Pub.IsListExists(topImgList)) {
            if (topImgList.get(0) != null && Pub.IsListExists(topImgList.get(0).getChildren())) {
                List<HttpCategory.Children> childrenList = topImgList.get(0).getChildren();
                list1.addAll(childrenList);
            }
        }
        // The existing tabs are cleared, one tab is added per entry, and the tabs are then
        // labelled by index; for example a category with three children yields four tabs.
        if (Pub.IsListExists(list1)) {
            int tabSize = tabLayout.getTabCount();
            for (int i = 0; i < tabSize; i++) {
                if (tabLayout.getTabAt(i) != null)
                    tabLayout.removeTab(tabLayout.getTabAt(i));
            }
            for (int i = 0; i < list1.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                tabLayout.addTab(tab);
            }
            for (int i = 0; i < list1.size(); i++) {
                tabLayout.getTabAt(i).setText(list1.get(i).getName());
            }
        }
    }

    private void initViewPager(@NonNull List<HttpCategory> httpBannerList) {
        loopMainPagerAdapter = new LoopMainPagerAdapter<HttpCategory>(httpBannerList) {
            @Override
            protected View getView(ViewGroup container, int position) {
                // Each page is a fresh ImageView, and a null category or an empty banner_img loads
                // an empty URL.
                ImageView imageView = new ImageView(getHoldingActivity());
                HttpCategory banner = getItem(position);
                String url = (banner != null && !TextUtils.isEmpty(banner.getBanner_img())) ? banner.getBanner_img() : "";
                GlideHelp.ShowImage(getFragment(), url, imageView);
                return imageView;
            }
        };

        wxLoopViewPager.setAdapter(loopMainPagerAdapter);
        wxLoopViewPager.setCount(httpBannerList.size());
        wxLoopViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The loop pager reports virtual positions, and toRealPosition maps them back to
                // data indices before the indicator sees them, keeping the dots in range.
                magicIndicator.onPageScrolled(wxLoopViewPager.getmAdapter().toRealPosition(position), positionOffset, positionOffsetPixels);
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
        initMagicIndicator(httpBannerList);
    }

    private void initMagicIndicator(List<HttpCategory> httpBannerList) {
        CircleNavigator circleNavigator = new CircleNavigator(getHoldingActivity());
        circleNavigator.setCircleColor(Color.WHITE);
        // One dot per banner entry, which here is always one.
        circleNavigator.setCircleCount(httpBannerList.size());
        magicIndicator.setNavigator(circleNavigator);
    }

    @Override
    protected void execHeadView() {
        super.execHeadView();
        // The header views are bound here and used later by setBannerData, so this must run before
        // the banner and tabs are built.
        rlBanner = ((RelativeLayout) findHeadViewById(R.id.rl_banner));
        wxLoopViewPager = ((WxLoopViewPager) findHeadViewById(R.id.vp_banner));
        magicIndicator = ((MagicIndicator) findHeadViewById(R.id.indicator_banner));
        tabLayout = ((TabLayout) findHeadViewById(R.id.tab_layout));
        // Only a change of selection reloads; reselecting the current tab does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                position = tab.getPosition();
                if (Pub.IsListExists(list1)) {

                    // Tab 0 means all: isAll becomes true and cid an empty string, which the
                    // presenter still sends because it skips only null. Any other tab sends its
                    // child's id with isAll false; for example tab 2 sends list1.get(2).getId().
                    if (position == 0) {

                        getPresenter().setAll(true);
                        getPresenter().setCid("");
                    } else {

                        getPresenter().setAll(false);
                        HttpCategory.Children listBean = list1.get(position);
                        String id = listBean.getId();
                        getPresenter().setCid(id);
                    }
                    // The refresh applies the new filter at once and reports the new tab position
                    // to the activity.
                    onRefresh();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public @NonNull
    PersonalPresenter createPresenter() {
        return new PersonalPresenter();
    }

    @Override
    protected void doConvert(BaseViewHolder helper, final HttpGuidePersonal item, int position) {


        helper.getView(R.id.store_procduct_ll);
        SquareImageView imageView = (SquareImageView) helper.getView(R.id.store_procduct_image);
        // A null item still triggers an image load with an empty URL.
        GlideHelp.showImage(new GlideModel().setContext(getContext()).setUrl(item != null ? item.getImage() : "").setImageView(imageView));
        helper.getView(R.id.ll_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (item != null) {
                    StoreParams params = new StoreParams();
                    params.setStore_id(item.getStore_id());
                    StwActivityChangeUtil.toStoreIndexActivity(getContext(), params, false);
                }
            }
        });

        TextView shoppingGroupNum = (TextView) helper.getView(R.id.shopping_group_num);
        TextView price = (TextView) helper.getView(R.id.tv_name);
        TextView priceGivingMarket = (TextView) helper.getView(R.id.tv_desc);
        TextView tv_area = (TextView) helper.getView(R.id.tv_area);
        ImageView iv_other = (ImageView) helper.getView(R.id.iv_other);
        RecyclerView recycleView = (RecyclerView) helper.getView(R.id.recycle_view);
        LinearLayout llMore = (LinearLayout) helper.getView(R.id.ll_more);
        TextView tvOtherNum = (TextView) helper.getView(R.id.tv_other_num);
        RelativeLayout rlContainerMore = (RelativeLayout) helper.getView(R.id.rl_container_more);
        if (item != null) tv_area.setText(String.format("所属地区：%s", item.getA_name()));
        if (item != null) priceGivingMarket.setText(item.getDescription());
        if (item != null) price.setText(item.getName());
        // A null item stops here and skips the product list and the more row.
        if (item == null) return;
        final List<HttpStoreProduct> products = item.getProducts();
        if (Pub.IsListExists(products)) {

            // A new adapter is created on every bind, so the expanded or collapsed state is not
            // kept when the card is rebound.
            final PersonalAdapter mPersonalAdapter = new PersonalAdapter(0);
            smallProducts = new ArrayList<>();

            recycleView.setAdapter(mPersonalAdapter);
            mPersonalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // The position is read from the adapter's current data, so it is valid whether
                    // the list is collapsed or expanded.
                    List<HttpStoreProduct> list = adapter.getData();
                    StwActivityChangeUtil.goToProductDetailActivity(getContext(), list.get(position).getProduct_id());
                }
            });
            // More than two products collapse to the first two with a toggle row; for example five
            // products show two, and the label counts 5 - 2 = 3 others.
            if (Pub.getListSize(products) > 2) {

                rlContainerMore.setVisibility(View.VISIBLE);
                smallProducts = products.subList(0, 2);
                iv_other.setImageResource(R.drawable.list_ic_xiangx_xh);
                tvOtherNum.setText(String.format("查看其它%s个套餐", Pub.getListSize(products) - 2));
                llMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The adapter's current size decides the toggle: more than two rows shown
                        // means the list is expanded, so it collapses back to the first two;
                        // otherwise it expands to all products and the label changes to "收起".
                        if (Pub.getListSize(mPersonalAdapter.getData()) > 2) {

                            String other = String.format("查看其它%s个套餐", Pub.getListSize(products) - 2);
                            iv_other.setImageResource(R.drawable.list_ic_xiangx_xh);
                            tvOtherNum.setText(other);
                            mPersonalAdapter.setNewData(products.subList(0, 2));
                        } else {

                            tvOtherNum.setText("收起");
                            iv_other.setImageResource(R.drawable.list_ic_xiangx_sq_xh);
                            mPersonalAdapter.setNewData(products);
                        }
                    }
                });
                mPersonalAdapter.setNewData(smallProducts);
            } else {
                // Two or fewer products are shown in full with no toggle row.
                rlContainerMore.setVisibility(View.GONE);
                mPersonalAdapter.setNewData(products);
            }
            StwRecyclerViewUtils.InitRecyclerView(recycleView, getContext());
        } else {
            rlContainerMore.setVisibility(View.GONE);
            // With no products the adapter is dropped, so a recycled card shows no leftover
            // products.
            recycleView.setAdapter(null);
        }
    }
}
