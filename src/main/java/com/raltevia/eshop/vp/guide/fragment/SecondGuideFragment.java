/*
 * Shows one category page: a header with the category's banner, a row of subcategory tags and a
 * sort bar, above a two-column grid of products loaded by SecondGuideSubPresenter. newInstance
 * packs the category as JSON. initView restores it, fills the banner and tags, and points the
 * presenter at the first sort option and the category id. A tap on a tag or a sort option updates
 * the presenter's filter and calls onRefresh, which also asks the hosting SecondGuideActivity for
 * a quiet tab reload.
 */
package com.raltevia.eshop.vp.guide.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.basequick.BaseQuickControl;
import com.raltevia.eshop.base.basequick.WxListQuickFragment;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.GlideModel;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.HttpCategory;
import com.raltevia.eshop.m.http.store.HttpStoreProduct;
import com.raltevia.eshop.ui.SquareImageView;
import com.raltevia.eshop.ui.SquareLinearLayout;
import com.raltevia.eshop.ui.flowlayout.FlowLayout;
import com.raltevia.eshop.ui.flowlayout.TagFlowLayout;
import com.raltevia.eshop.ui.imagelist.loopviewpager.LoopMainPagerAdapter;
import com.raltevia.eshop.ui.imagelist.loopviewpager.WxLoopViewPager;
import com.raltevia.eshop.ui.stw.CommonTabIndicatorGroup;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.guide.SecondGuideActivity;
import com.raltevia.eshop.vp.guide.adapter.GroupTagAdapter;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.ui.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class SecondGuideFragment extends WxListQuickFragment<HttpStoreProduct, SecondGuideSubView, SecondGuideSubPresenter> implements SecondGuideSubView {

    private MagicIndicator magicIndicator;
    private WxLoopViewPager wxLoopViewPager;
    private RelativeLayout rlBanner;


    private LoopMainPagerAdapter<HttpCategory> loopMainPagerAdapter;

    CommonTabIndicatorGroup indicatorGroup;

    private HttpCategory httpCategory;

    private String channelId;

    /**
     * Gap between grid cells in pixels; initView replaces this 5 with 3dp converted to pixels.
     */
    int padding = 5;

    private List<HttpCategory.Children> list1;
    GroupTagAdapter meTagAdapter;
    private TagFlowLayout tagFlowLayout;

    /**
     * Index the activity gave this page at creation; it is sent back through setRefreshQuiet on
     * every refresh.
     */
    int position = 0;

    HttpCategory.Children children = new HttpCategory.Children();

    /**
     * temp is the category as Gson JSON, which initView parses back; channelId and position are
     * stored next to it for the page to read.
     */
    public static Fragment newInstance(String temp, String channelId, int position) {
        SecondGuideFragment fragment = new SecondGuideFragment();
        Bundle args = new Bundle();
        args.putString("temp", temp);
        args.putString("channelId", channelId);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        // The header layout named here holds the banner, the tag row and the sort bar, which
        // execHeadView binds.
        return new BaseQuickControl.Builder()
                .setLayoutResId(R.layout.fragment_second_guide)
                .setItemResourceId(R.layout.item_second_guide)
                .setUserEmptyView(true)
                .setRefreshEnable(true)
                .setBackgroundColor(R.color.back1)
                .setHeadViewId(R.layout.view_second_guide);
    }

    @Override
    protected void initLayoutManger() {
        // Two columns; the parity-based cell margins in doConvert assume this layout.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onStart() {
        // Every time the page becomes visible it reloads its list; isSetEmptyViewAfterData is
        // cleared before that reload.
        super.onStart();
        this.isSetEmptyViewAfterData = false;
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // After the base refresh, the host is asked for a quiet tab reload. The cast needs the
        // host to be SecondGuideActivity, or it throws ClassCastException.
        super.onRefresh();
        ((SecondGuideActivity)getActivity()).setRefreshQuiet(position);
    }

    @Override
    protected void initView(@NonNull View view) {
        super.initView(view);
        padding = DensityUtils.dp2px(getContext(), 3f);
        view.findViewById(R.id.fl_root).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.back1));
        // newInstance never stores "httpCategory", so this is null unless the arguments were built
        // some other way, and a non-empty temp replaces it below. One of the two must supply a
        // category, because setBannerData and the next lines call getId on it.
        httpCategory = (HttpCategory) getArguments().getSerializable("httpCategory");
        String temp = getArguments().getString("temp");
        channelId = getArguments().getString("channelId");
        position = getArguments().getInt("position");
        if (!TextUtils.isEmpty(temp)) httpCategory = new Gson().fromJson(temp, HttpCategory.class);
        setBannerData(httpCategory);
        // Starts with sort index 0 and the whole category's id, which matches the preselected All
        // tag and the first sort tab.
        getPresenter().setSelectIndex(0, httpCategory.getId());
    }

    /**
     * Relies on rlBanner and tagFlowLayout already being bound by execHeadView. The banner list
     * holds exactly this one category, so the banner shows its single image.
     */
    private void setBannerData(HttpCategory httpCategory) {
        List<HttpCategory> httpStoreBanners = new ArrayList<>();
        httpStoreBanners.add(httpCategory);
        if (Pub.IsListExists(httpStoreBanners)) {
            rlBanner.setVisibility(View.VISIBLE);
            initViewPager(httpStoreBanners);//轮播图
        } else {
            rlBanner.setVisibility(View.GONE);
        }
        // The adapter starts without data; setDatas at the end supplies the tag list.
        meTagAdapter = new GroupTagAdapter(getContext(), null);
        tagFlowLayout.setAdapter(meTagAdapter);
        list1 = new ArrayList<>();
        // A leading All tag ("全部") carries the category's own id and starts checked. Example:
        // children [A, B] give the tags [All, A, B] with index 0 selected.
        HttpCategory.Children children = new HttpCategory.Children();
        children.setName("全部");
        children.setId(httpCategory.getId());
        children.setChecked(true);
        list1.add(0, children);
        if (Pub.IsListExists(httpStoreBanners) && httpStoreBanners.get(0) != null && Pub.IsListExists(httpStoreBanners.get(0).getChildren())) {
            //添加全部
            List<HttpCategory.Children> children1 = httpStoreBanners.get(0).getChildren();
            list1.addAll(children1);
        }
        meTagAdapter.setDatas(list1);
    }

    private void initViewPager(@NonNull List<HttpCategory> adNews) {
        // Each page is a new ImageView that loads the banner image, or an empty URL when the item
        // or its image is missing.
        loopMainPagerAdapter = new LoopMainPagerAdapter<HttpCategory>(adNews) {
            @Override
            protected View getView(ViewGroup container, int position) {
                final ImageView imageView = new ImageView(getHoldingActivity());
                HttpCategory model = getItem(position);
                String url = model != null && !TextUtils.isEmpty(model.getBanner_img()) ? model.getBanner_img() : "";
                GlideHelp.ShowImage(getFragment(), url, imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HttpCategory item = getItem(position);
                    }
                });
                return imageView;
            }
        };
        wxLoopViewPager.setAdapter(loopMainPagerAdapter);
        wxLoopViewPager.setCount(adNews.size());
        // The loop pager reports virtual positions, and toRealPosition maps them to indices in
        // adNews before the indicator sees them, since the indicator has only adNews.size()
        // circles.
        wxLoopViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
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
        initMagicIndicator(adNews);
    }

    private void initMagicIndicator(List<HttpCategory> adNews) {
        // One white circle per banner item, so this page's single banner shows one dot.
        CircleNavigator circleNavigator = new CircleNavigator(getHoldingActivity());
        circleNavigator.setCircleColor(Color.WHITE);
        circleNavigator.setCircleCount(adNews.size());
        magicIndicator.setNavigator(circleNavigator);
    }

    @Override
    protected void execHeadView() {
        super.execHeadView();

        rlBanner = (RelativeLayout) findHeadViewById(R.id.rl_banner);
        wxLoopViewPager = (WxLoopViewPager) findHeadViewById(R.id.vp_banner);
        magicIndicator = (MagicIndicator) findHeadViewById(R.id.indicator_banner);

        tagFlowLayout = (TagFlowLayout) findHeadViewById(R.id.flow_layout_option);
        // Clears every checked flag, checks the tapped tag and redraws. Index 0 (All) sets the all
        // flag and any other index clears it, then cid becomes the tapped tag's id and the list
        // reloads. Example: with tags [All, A, B], tapping index 2 checks B, calls setAll(false)
        // and sets cid to B's id.
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                List<HttpCategory.Children> datas = meTagAdapter.getDatas();
                for (int i = 0; i < datas.size(); i++) {
                    HttpCategory.Children children = datas.get(i);
                    children.setChecked(false);
                    datas.set(i, children);
                }
                HttpCategory.Children children = datas.get(position);
                children.setChecked(true);
                datas.set(position, children);

                meTagAdapter.notifyDataChanged();

                datas = meTagAdapter.getDatas();
                //全部（选择了第一个或选择了全部都，需要传channelId）
                if(position == 0){
                    getPresenter().setAll(true);
                }else{
                    getPresenter().setAll(false);
                }
                getPresenter().setCid(datas.get(position).getId());

                SecondGuideFragment.this.onRefresh();
                return true;
            }
        });
        indicatorGroup = (CommonTabIndicatorGroup) findHeadViewById(R.id.indicator);
        setupIndicator();
    }

    /**
     * 设置指定的排序
     */
    private void setupIndicator() {
        // Choosing a sort tab stores its index in the presenter and reloads the list.
        indicatorGroup.setAdapter(new CommonTabIndicatorGroup.SimpleAdapter() {
            @Override
            public void onItemSelected(int index) {
                SecondGuideFragment.this.getPresenter().setSelectIndex(index);
                SecondGuideFragment.this.onRefresh();
            }

            @Override
            public int getCount() {
                // Customers whose is_weidian flag is not true see only the first two sorts,
                // default and sales. Others also get profit and agent.
                if (!BoolEnum.isTrue(Config.getCurrCustomer().getIs_weidian())) {
                    return 2;
                }
                return 4;
            }

            @Override
            public String getTabTip(int position) {
                switch (position) {
                    case 0:
                        return "默认";
                    case 1:
                        return "销量";
                    case 2:
                        return "利润";
                    case 3:
                        return "代理";

                }
                // Any index outside 0 to 3 gets an empty label.
                return "";
            }

            @Override
            public String getCommentTip(int position) {
                return null;
            }
        });
        // Starts on the default sort, matching setSelectIndex(0, ...) in initView.
        indicatorGroup.setCurrentItem(0);
    }

    @NonNull
    @Override
    public SecondGuideSubPresenter createPresenter() {
        return new SecondGuideSubPresenter();
    }

    /**
     * Binds one product cell: image and name, margins chosen by position, a price colored by the
     * customer's is_weidian flag, an optional second price, and a tap that opens product detail. A
     * null model gets an empty image URL and an empty name.
     */
    @Override
    protected void doConvert(BaseViewHolder baseViewHolder, HttpStoreProduct model, int position) {
        View rootView = baseViewHolder.getView(R.id.store_procduct_ll);
        SquareImageView kProductImageView = baseViewHolder.getView(R.id.store_procduct_image);
        TextView mShoppingGroupNum = baseViewHolder.getView(R.id.shopping_group_num);
        SquareLinearLayout store_procduct_more = baseViewHolder.getView(R.id.store_procduct_more);
        ImageView ivProductStatus = baseViewHolder.getView(R.id.iv_product_status);
        LinearLayout mLlProductDetailTwo = baseViewHolder.getView(R.id.activity_store_index_item_layout);
        TextView kProductNameTextView =baseViewHolder.getView(R.id.store_product_name);

        StwTextView kProductPriceTextView = baseViewHolder.getView(R.id.store_procduct_price);

        StwTextView productPrice2 = baseViewHolder.getView(R.id.tv_product_detail_2);

        LinearLayout llPV = baseViewHolder.getView(R.id.ll_pv);
        TextView kProductSellCountTextView = baseViewHolder.getView(R.id.store_procduct_sellcount);

        GlideHelp.showImage(new GlideModel().setContext(getContext()).setUrl(model!=null?model.getImage():"").setImageView(kProductImageView));
        kProductNameTextView.setText(model!=null?model.getName():"");
        // Positions 1 and 2 get the same margins as the odd and even rules below them, so odd
        // positions keep the gap on the right and even positions keep it on the left. With padding
        // p, position 3 gets (0, p, p, p) and position 4 gets (p, p, 0, p).
        if(position == 1){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,padding,padding,padding);
            rootView.setLayoutParams(params);
        }else if(position == 2){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(padding,padding,0,padding);
            rootView.setLayoutParams(params);
        } else if(position % 2 == 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(padding,padding,0,padding);
            rootView.setLayoutParams(params);
        } else if(position % 2 == 1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,padding,padding,padding);
            rootView.setLayoutParams(params);
        }

        // The price is shown only when the model has one; its color depends on whether the current
        // customer's is_weidian flag is true.
        if (model != null && model.getPrice() != null) {
            kProductPriceTextView.setRMBText(model.getPrice());
            kProductPriceTextView.setTextColor(BoolEnum.isTrue(Config.getCurrCustomer().getIs_weidian()) ? Pub.color_font_stw_title_arg : Pub.color_font_stw_main_arg);
        }

        // A second price appears only when get_price is non-null and is not the string "0".
        if (model != null && model.getGet_price() != null && !model.getGet_price().equals("0")) {
            productPrice2.setSpecialPrice(model.getGet_price());
        }

        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing when the row has no model; otherwise the product id opens the
                // detail screen.
                if (model != null) {
                    StwActivityChangeUtil.goToProductDetailActivity(getContext(), model.getProduct_id());
                }
            }
        });
    }
}
