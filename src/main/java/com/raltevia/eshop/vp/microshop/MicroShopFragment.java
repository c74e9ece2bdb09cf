/*
 * Shows a micro shop page: a header with the owner's avatar, background, description, visitor and
 * fan counts and a type badge, over a tab strip of product labels paired with a swipeable pager.
 * initView configures the title bar and shows or hides the owner-only controls. onRefresh and app
 * events ask the presenter for store info and labels, and the presenter answers through
 * setStoreInfo and setLabels. setLabels rebuilds both the tab navigator and the pager adapter from
 * the same label list, then restores the selected tab held in statue. The shared CommonNavigator
 * is created once in initView, so initView must run before any setLabels call.
 */
package com.raltevia.eshop.vp.microshop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.base.common.NullModel;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.m.http.HttpCustomer;
import com.raltevia.eshop.m.http.angel.HttpLabel;
import com.raltevia.eshop.m.http.microshop.Storeinfo;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.ui.viewpager.WxViewPagerAdapter;
import com.raltevia.eshop.vp.common.Fragment.YMShareDialog;
import com.raltevia.eshop.vp.main.SimpleFragmentActivity;
import com.raltevia.eshop.vp.markes.search.storesearch.StoreSearchFragment;
import com.raltevia.eshop.vp.me.design.AccountSetActivity;
import com.raltevia.eshop.vp.me.partnerrecruitment.PartnerRecruitmentActivity;
import com.raltevia.eshop.vp.me.qrcode.QrcodePresent;
import com.raltevia.eshop.vp.microshop.collage.CollageManagerActivity;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.tools.app.ActivityChangeUtil;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MicroShopFragment extends StwMvpFragment<NullModel, MicroShopView, MicroShopPresenter> implements MicroShopView {
    public final static int Tag_MicroShop = 1;
    private Storeinfo mStoreinfo;
    @Bind(R.id.activity_angel_main_back)
    ImageView            mActivityAngelMainBack;
    @Bind(R.id.angel_lelvel_up)
    TextView             mAngelLelvelUp;
    @Bind(R.id.activity_angel_main_userimage)
    ImageView            mActivityAngelMainUserimage;
    @Bind(R.id.weidian_main_fanse)
    TextView             mWeidianMainFanse;
    @Bind(R.id.iv_customer_type)
    ImageView            iv_customer_type;
    @Bind(R.id.weidian_main_pv)
    TextView             mWeidianMainPv;
    @Bind(R.id.activity_angel_main_desc)
    TextView             mActivityAngelMainDesc;
    @Bind(R.id.store_manager)
    ImageView            storeManager;
    @Bind(R.id.invite_friends)
    ImageView            inviteFriends;
    @Bind(R.id.magic_indicator)
    MagicIndicator       mMagicIndicator;
    @Bind(R.id.view_pager)
    ViewPager            mViewPager;
    @Bind(R.id.iv_go_group_manager)
    ImageView            mIvGoGroupManager;

    /**
     * Both ids reach this handler through the bound click listeners. invite_friends opens the
     * partner recruitment screen, and store_manager pushes the shop manager fragment onto this
     * fragment's stack.
     */
    @OnClick({R.id.invite_friends, R.id.store_manager})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.invite_friends:
                startActivity(new Intent(getActivity(), PartnerRecruitmentActivity.class));
                break;
            case R.id.store_manager:
                addFragment(new MicroShopManagerFragment());
                break;
        }
    }


    /**
     * Created in initView and reused by every initMagicIndicator call, which swaps only its
     * adapter.
     */
    CommonNavigator commonNavigator;

    /**
     * Sets up the title bar with a search button, a QR code button and a transparent background.
     * Owner-only controls are shown or hidden once, based on the current customer's is_weidian
     * flag at the time the view is built.
     */
    @Override
    protected void initView(View inflate) {
        super.initView(inflate);
        commonNavigator = new CommonNavigator(getContext());
        mTitleLayout.setLeft2Button(R.drawable.ic_sousuo_wd_xh, new TitleLayout.OnLeft2ButtonClickListener() {
            @Override
            public void onLeft2ButtonClick(View v) {
                // The search screen is opened with type 1 and an empty keyword, so it starts with
                // no query filled in.
                Bundle extra = new Bundle();
                extra.putInt("type", 1);
                extra.putString("keyword", "");
                SimpleFragmentActivity.gotoFragmentActivity(getContext(), StoreSearchFragment.class, extra);
            }
        });
        mTitleLayout.setViewsVisible(TitleLayout.VISIBLE_RIGHT);
        mTitleLayout.setRightMiddleIcon(R.drawable.ic_b_js_ewm_xh);
        mTitleLayout.setOnRightMinButtonClickListener(new TitleLayout.OnRightMinButtonClickListener() {
            @Override
            public void OnRightMinButtonClick(View view) {
                // mStoreinfo is set only by setStoreInfo, so taps made before the first store info
                // response are ignored instead of building a QR code with no customer id or head
                // image.
                if (mStoreinfo == null) return;
                HttpCustomer httpCustomer = new HttpCustomer();
                httpCustomer.setCustomer_id(mStoreinfo.getCustomer_id());
                httpCustomer.setHead_img(mStoreinfo.getHead_img());
                addFragment(QrcodePresent.newInstence(httpCustomer, "2", null));
            }
        });
        mTitleLayout.setAppBackground(0);
        mTitleLayout.setAppLineColor(0);
        stwEvent(10000, "0");
        // For a shop owner, the avatar opens account settings and the group button opens the
        // collage manager at index 0. For anyone else those three buttons are removed from the
        // layout, and the avatar is disabled so it does not respond to taps.
        if (BoolEnum.isTrue(Config.getCurrCustomer().getIs_weidian())) {
            storeManager.setVisibility(View.VISIBLE);
            inviteFriends.setVisibility(View.VISIBLE);
            mIvGoGroupManager.setVisibility(View.VISIBLE);
            mActivityAngelMainUserimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityChangeUtil.toNextActivity(getHoldingActivity(), AccountSetActivity.class);
                }
            });
            mIvGoGroupManager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CollageManagerActivity.show(getContext(), 0);
                }
            });
            mActivityAngelMainUserimage.setEnabled(true);
        } else {
            storeManager.setVisibility(View.GONE);
            inviteFriends.setVisibility(View.GONE);
            mIvGoGroupManager.setVisibility(View.GONE);
            mActivityAngelMainUserimage.setEnabled(false);
        }
    }

    /**
     * Reloads both halves of the page. Each request answers asynchronously through setStoreInfo or
     * setLabels.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        getPresenter().getStoreInfo();
        getPresenter().getLabels();
    }

    /**
     * The right menu icon is the share drawable returned by SetRightIcon, so a tap on it opens the
     * share dialog.
     */
    @Override
    public void OnRightMenuClick() {
        super.OnRightMenuClick();
        share();
    }


    /**
     * Expects a non-null storeinfo, since its fields are read without a check, and keeps it for
     * the QR code button.
     */
    @Override
    public void setStoreInfo(Storeinfo storeinfo) {
        mStoreinfo = storeinfo;
        GlideHelp.ShowUserHeadImage(getContext(), storeinfo.getHead_img(), mActivityAngelMainUserimage, R.drawable.default_user_head);
        // An empty background URL skips loading, so the image view keeps whatever it already
        // shows. When a URL is given but fails to load, the fallback drawable is used instead.
        if (!Pub.IsStringEmpty(storeinfo.getBack_img())) {
            GlideHelp.ShowImageWithFailImage(getContext(), storeinfo.getBack_img(), mActivityAngelMainBack, R.drawable.stw_angel_back_woman_xml);
        }
        mTitleLayout.setAppTitle(storeinfo.getNickname());
        // An empty description is replaced by a fixed placeholder text, so the field is never left
        // blank.
        mActivityAngelMainDesc.setText(Pub.IsStringEmpty(storeinfo.getAffiliate_about()) ? "TA很懒，什么都没有留下" : storeinfo.getAffiliate_about());
        mWeidianMainPv.setText(String.format("访客数 %s", storeinfo.getTotal_uv()));
        mWeidianMainFanse.setText(String.format("粉丝数 %s", storeinfo.getFans_count()));
        // Type "0" and "1" each pick a badge icon and "-1" hides the badge. Any other value,
        // including null, changes nothing, so the badge keeps its state from the previous call.
        if ("0".equals(mStoreinfo.getType())) {
            iv_customer_type.setImageResource(R.drawable.ic_wd_zx_hj_xh);
            iv_customer_type.setVisibility(View.VISIBLE);
        } else if ("1".equals(mStoreinfo.getType())) {
            iv_customer_type.setImageResource(R.drawable.ic_wd_tb_zs_xh);
            iv_customer_type.setVisibility(View.VISIBLE);
        } else if ("-1".equals(mStoreinfo.getType())) {
            iv_customer_type.setVisibility(View.GONE);
        }
    }

    /**
     * Each call replaces the tab titles and the pager's fragments with fresh ones built from the
     * presenter's label data. The selected position is kept across calls through statue.
     */
    @Override
    public void setLabels(List<HttpLabel> data) {
        initMagicIndicator(getPresenter().getLabelsData(data));
        mViewPager.setAdapter(new WxViewPagerAdapter(getChildFragmentManager(), getPresenter().getFragments(getPresenter().getLabelsData(data))));
        // On first load, start on the label with id -3 if it has items
        if (!labelsLoaded) {
            labelsLoaded = true;
            for (HttpLabel httpLabel : data) {
                // statue is taken from the index in the raw data list. For example, with labels
                // [id 5, id -3 with count 2], the loop stops at the second entry and statue
                // becomes 1. An id -3 label with count 0 is skipped, which leaves statue at 0.
                if (Pub.GetInt(httpLabel.getId()) == -3 && Pub.GetInt(httpLabel.getCount()) >= 1) {
                    statue = data.indexOf(httpLabel);
                    break;
                }
            }
        }
        bindViewPager();
    }

    /**
     * The adapter captures labels, so the tab count and the titles come from the list passed here.
     * A tab's index is used directly as the pager position, which relies on setLabels building the
     * pager from the same label data.
     */
    private void initMagicIndicator(final List<HttpLabel> labels) {

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return labels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                HttpLabel label = labels.get(index);
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Each title shows the label and its item count, for example a label Shoes with
                // count 3 becomes "Shoes(3)".
                colorTransitionPagerTitleView.setText(String.format("%s(%s)", label.getLabel(), label.getCount()));
                colorTransitionPagerTitleView.setNormalColor(Pub.color_font_stw_title_arg);
                colorTransitionPagerTitleView.setSelectedColor(Pub.color_font_stw_main_arg);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Pub.color_font_stw_main_arg);
                return indicator;
            }
        });
        // Setting the navigator makes the indicator build its title views and line indicator from
        // the adapter above.
        mMagicIndicator.setNavigator(commonNavigator);
    }

    /**
     * Index of the tab to show after the next rebuild. It starts at 0, may be set once on the
     * first label load, and then follows every page the user selects.
     */
    private int statue = 0;
    /**
     * Ensures the jump to the id -3 label happens only on the first label load, so later reloads
     * keep the user's current tab.
     */
    private boolean labelsLoaded = false;

    private void bindViewPager() {
        // setLabels calls this on every reload, so old listeners are removed first. Otherwise each
        // reload would add another listener forwarding scroll events to the indicator.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicIndicator.onPageSelected(position);
                // Records the selection so that the next reload returns to this tab.
                statue = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });
        // Restores the remembered tab on the newly set adapter. The navigator is then told
        // directly, so its highlighted title matches statue even if the pager reports no page
        // change.
        mViewPager.setCurrentItem(statue);
        commonNavigator.onPageSelected(statue);
    }

    /**
     * Events that can change labels, products or group counts reload only the label tabs. A
     * changed image reloads only the store header. Any other event is left to the base class.
     */
    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
        switch (event._id) {
            case R.id.event_delete_shopping_product_success:
            case R.id.event_delete_comment_refresh_angel_say:
            case R.id.event_create_share_ok:
            case R.id.event_beangel_ok:
            case R.id.event_label_add:
            case R.id.event_label_delete:
            case R.id.event_product_manager_batch_move_done:
            case R.id.event_product_manager_batch_delete_done:
            case R.id.event_product_manager_move_product_2_label_done:
            case R.id.event_label_manager_move_product_2_another_label_done:
            case R.id.event_product_manager_delete_done:
            case R.id.event_product_manager_set_top_done:
            case R.id.event_refresh_business_circle:
            case R.id.event_label_set_top:
            case R.id.event_home_tab_switch:
            case R.id.event_group_book_count_down_microshop:
            case R.id.event_number_collage_manager:
                getPresenter().getLabels();
                break;
            case R.id.event_change_image_success:
                getPresenter().getStoreInfo();
                break;
        }
    }

    /**
     * Returning true subscribes this fragment to app events, so onEventMainThread receives them.
     */
    @Override
    public boolean eventEnable() {
        return true;
    }

    @NonNull
    @Override
    public MicroShopPresenter createPresenter() {
        return new MicroShopPresenter();
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_micro_shop;
    }

    @Override
    public int SetRightIcon() {
        return R.drawable.nav_ic_share_bg_xh;
    }

    /**
     * Shares the current customer's store page, using their customer id as the agent parameter in
     * the link and their head image as the share picture, together with two fixed lines of share
     * text.
     */
    private void share() {
        String url = String.format("http://m.microshop.example/weidian/store?agent_id=%s", Config.getCurrCustomer().getCustomer_id());
        addFragment(YMShareDialog.newInstance("这是我的集市，样样都值得买！", "攒了不少好东西，好想和你分享！", Config.getCurrCustomer().getHead_img(), url));
    }
}
