/*
 * Shows a store owner's dashboard. It has a header with avatar, nickname and rank, income and
 * order figures, order-status badges, a StwTabCountView and a grid of four management entries,
 * plus a share action in the title bar. It is the view half of an MVP pair: createPresenter builds
 * a MicroShopManagerPresent around this fragment, and onRefresh asks it for store data.
 * setStoreInfo then fills the widgets from one HttpMicroShopManager and keeps it in mMicroShop for
 * sharing. initView must run first, because it builds the grid adapter that setStoreInfo and the
 * item listener dereference. Click handlers open a PageType page, push a fragment or start an
 * activity, and three posted event ids trigger a reload.
 */
package com.raltevia.eshop.vp.microshop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.m.http.microshop.HttpMicroShopManager;
import com.raltevia.eshop.ui.MyGridView;
import com.raltevia.eshop.ui.stw.StwTabCountView;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.vp.common.PageType;
import com.raltevia.eshop.vp.common.ShareTitleDescUtils;
import com.raltevia.eshop.vp.me.MeMainGridViewAdapter;
import com.raltevia.eshop.vp.me.YMShareDialog;
import com.raltevia.eshop.vp.me.design.AccountSetActivity;
import com.raltevia.eshop.vp.me.qrcode.QrcodePresent;
import com.raltevia.eshop.vp.microshop.customermanager.CustomerManageFragment;
import com.raltevia.eshop.vp.microshop.customermanager.VisitorFragment;
import com.raltevia.eshop.vp.microshop.datamanager.DataManagerFragment;
import com.raltevia.eshop.vp.microshop.fans.FansManagerActivity;
import com.raltevia.eshop.vp.microshop.productmanage.BigAngelProductManagerMainFragment;
import com.raltevia.eshop.vp.product.label.LabelManagerFragment;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.common.adapter.MenuWithResAdapter;
import com.raltevia.library.common.adapter.SimpleViewHolderAdapter;
import com.raltevia.library.event.Event;
import com.raltevia.library.tools.app.ActivityChangeUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment implements MicroShopManagerView itself, so the presenter receives this object as
 * its view. The generic arguments tie the model, view and presenter types together for the base
 * class.
 */
public class MicroShopManagerFragment extends StwMvpFragment<HttpMicroShopManager, MicroShopManagerView, MicroShopManagerPresent> implements MicroShopManagerView
{
    @NonNull
    @Override
    public MicroShopManagerPresent createPresenter()
    {
        // Hands this fragment to the presenter as its view.
        return new MicroShopManagerPresent(this);
    }
    /**
     * The view fields below are written directly by the generated binder, which is why they are
     * package-private rather than private. They are null before bind and after unbind.
     */
    @Bind(R.id.micro_shop_head_image)
    ImageView micro_shop_head_image;
    @Bind(R.id.micro_shop_nickname)
    TextView micro_shop_nickname;
    @Bind(R.id.micro_shop_rank)
    TextView micro_shop_rank;
    @Bind(R.id.micro_shop_product_total)
    TextView micro_shop_product_total;
    @Bind(R.id.micro_shop_history_money)
    StwTextView micro_shop_history_money;
    @Bind(R.id.micro_shop_today_income)
    TextView micro_shop_today_income;
    @Bind(R.id.micro_shop_today_order_number)
    TextView micro_shop_today_order_number;
    @Bind(R.id.micro_shop_month_income_num)
    TextView micro_shop_month_income_num;
    @Bind(R.id.micro_shop_visitor_num)
    TextView micro_shop_visitor_num;
    @Bind(R.id.micro_shop_team_num)
    TextView micro_shop_team_num;
    @Bind(R.id.micro_shop_gv)
    MyGridView micro_shop_gv;
    @Bind(R.id.micro_shop_need_process)
    TextView micro_shop_need_process;
    @Bind(R.id.stw_collage_view)
    StwTabCountView stwTabCountView;
    @Bind(R.id.tv_number_wait_send)
    TextView tv_number_wait_send;
    @Bind(R.id.tv_number_wait_receive)
    TextView tv_number_wait_receive;

    /**
     * Serves two ids. The head image opens AccountSetActivity, while the today-order layout opens
     * the sell list with a string "type" of "1". That is a string key, unlike the int "index" key
     * onClick puts in bundles for the same page. Only the binder's debouncing guards this handler;
     * there is no Pub.isFastDoubleClick check.
     */
    @OnClick({R.id.micro_shop_head_image, R.id.micro_shop_today_order_number_layout})
    void goToOrderNumber(View view)
    {
        switch (view.getId())
        {
            case R.id.micro_shop_head_image:
                ActivityChangeUtil.toNextActivity(getHoldingActivity(), AccountSetActivity.class);
                break;
            case R.id.micro_shop_today_order_number_layout:
                Bundle args = new Bundle();
                args.putString("type", "1");
                toView(PageType.PAGE_SELL_MANAGER_LIST, args,false);
                break;
        }
    }

    /**
     * Opens the same page as goToIncome. Both return early when Pub.isFastDoubleClick reports
     * true.
     */
    @OnClick(R.id.micro_shop_month_income_layout)
    void goToMonthIncome(View view)
    {
        if (Pub.isFastDoubleClick())
        {
            return;
        }
        toView(PageType.PAGE_INCOME_MANAGER);
    }

    @OnClick(R.id.micro_shop_team_layout)
    void goToFans()
    {
        if (Pub.isFastDoubleClick())
        {
            return;
        }
        // getContext() can be null while the fragment is detached, so the activity launch is
        // skipped in that case instead of passing null.
        if (getContext() != null)
        {
            FansManagerActivity.show(getContext(), FansManagerActivity.class);
        }
    }

    @OnClick(R.id.micro_shop_visitor_layout)
    void goToVisiterNum(View view)
    {
        if (Pub.isFastDoubleClick())
        {
            return;
        }
        // Adds a new VisitorFragment instance on each accepted click.
        addFragment(new VisitorFragment());
    }

    @OnClick(R.id.iv_qrcode)
    void onQrcode()
    {
        // Opens the QR code fragment for Config.getCurrCustomer() with the literal "2" and a null
        // third argument. There is no Pub.isFastDoubleClick guard here.
        addFragment(QrcodePresent.newInstence(Config.getCurrCustomer(), "2", null));
    }

    @OnClick(R.id.income_layout)
    void goToIncome(View view)
    {
        if (Pub.isFastDoubleClick())
        {
            return;
        }
        toView(PageType.PAGE_INCOME_MANAGER);
    }

    /**
     * Maps each sell view to a tab index for the sell list: micro_shop_sell_layout and
     * micro_shop_sell_1 both give 0, sell_2 gives 1, sell_3 gives 2 and sell_4 gives 3. Each case
     * has its own block, which lets every branch declare its own args.
     */
    @OnClick({R.id.micro_shop_sell_layout, R.id.micro_shop_sell_1, R.id.micro_shop_sell_2, R.id.micro_shop_sell_3, R.id.micro_shop_sell_4})
    void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.micro_shop_sell_layout:
            {
                Bundle args = new Bundle();
                args.putInt("index", 0);
                toView(PageType.PAGE_SELL_MANAGER_LIST, args,false);
                break;
            }
            case R.id.micro_shop_sell_1:
            {
                Bundle args = new Bundle();
                args.putInt("index", 0);
                toView(PageType.PAGE_SELL_MANAGER_LIST, args,false);
                break;
            }
            case R.id.micro_shop_sell_2:
            {
                Bundle args = new Bundle();
                args.putInt("index", 1);
                toView(PageType.PAGE_SELL_MANAGER_LIST, args,false);
                break;
            }
            case R.id.micro_shop_sell_3:
            {
                Bundle args = new Bundle();
                args.putInt("index", 2);
                toView(PageType.PAGE_SELL_MANAGER_LIST, args,false);
                break;
            }
            case R.id.micro_shop_sell_4:
            {
                Bundle args = new Bundle();
                args.putInt("index", 3);
                toView(PageType.PAGE_SELL_MANAGER_LIST, args,false);
                break;
            }
        }
    }

    @Override
    public String setAppTitle()
    {
        return getResString(R.string.title_MicroShopFragment);
    }

    @Override
    public int setViewInVisible()
    {
        // The bit flags are OR-ed so that both the left and right title elements are shown; the
        // right one carries the text from setRightTitleText.
        return TitleLayout.VISIBLE_LEFT | TitleLayout.VISIBLE_RIGHT;
    }

    @Override
    public boolean eventEnable()
    {
        return true;
    }

    /**
     * Logs two analytics events, then calls share. The events are logged even when share returns
     * early because setStoreInfo has not yet stored any data.
     */
    @Override
    public void OnRightMenuClick()
    {
        MobclickAgent.onEvent(getContext(), "Distribution_shop_management_promote_click");
        MobclickAgent.onEvent(getContext(), "Distribution_store_owner_invite_sharing_click");
        share();
    }

    @Override
    public String setRightTitleText()
    {
        return "推广";
    }

    @Override
    protected int setViewFragmentLayoutId()
    {
        return R.layout.fragment_micro_shop_manager;
    }

    /**
     * super.initView runs before mTitleLayout is restyled with white text and the red title
     * colour. initAdapter must come before setListener and setAdapter, since both use the adapter.
     * The grid is then filled with the four menu items so it shows entries before any store data
     * arrives, and it is made non-focusable.
     */
    @Override
    protected void initView(View view)
    {
        super.initView(view);
        MobclickAgent.onEvent(getContext(), "Distribution_shop_admin_page");
        mTitleLayout.setLeftIcon(R.drawable.ic_nav_back_w_xh);
        mTitleLayout.setRightTextColor(Pub.color_font_stw_white_arg);
        mTitleLayout.setTitleTextColor(Pub.color_font_stw_white_arg);
        mTitleLayout.setAppBackground(getResources().getColor(R.color.title_red));
        mTitleLayout.setAppLineColor(getResources().getColor(R.color.title_red));
        initAdapter();
        setListener();
        micro_shop_gv.setAdapter(adapter);
        adapter.replaceAll(getShareMenus());
        micro_shop_gv.setFocusable(false);
    }

    /**
     * Runs the base refresh, then asks the presenter to load store data again. The event handler
     * below reuses this path.
     */
    @Override
    public void onRefresh()
    {
        super.onRefresh();
        getPresenter().getStoreManager();
    }

    /**
     * Assigned in initAdapter and null until initView runs. The item click listener and
     * setStoreInfo both dereference it without a check.
     */
    private MeMainGridViewAdapter adapter;
    /**
     * Type codes that setBrand compares against the store's type string.
     */
    private static final String TYPE0 = "0";
    private static final String TYPE1 = "1";

    /**
     * Builds a fresh list of four entries each call, pairing a PageType id with an icon and a
     * label. The id is what setListener switches on, so a new entry needs a case there too.
     */
    private List<MenuWithResAdapter.IMenuItem> getShareMenus()
    {
        List<MenuWithResAdapter.IMenuItem> menus = new ArrayList<>();
        menus.add(MenuWithResAdapter.SimpleMenuItem.createItem(PageType.PAGE_ME_PRODUCT_MANAGE, R.drawable.ic_d_sp_gl_xh, getResString(R.string.tip_me_main_product_control)));
        menus.add(MenuWithResAdapter.SimpleMenuItem.createItem(PageType.PAGE_BRAND_MANAGE, R.drawable.ic_d_bq_gl_xh, getResString(R.string.tip_store_brand_manage)));
        menus.add(MenuWithResAdapter.SimpleMenuItem.createItem(PageType.PAGE_CUSTOMER_MANAGE, R.drawable.ic_d_kh_gl_xh, getResString(R.string.tip_store_customer_manage)));
        menus.add(MenuWithResAdapter.SimpleMenuItem.createItem(PageType.PAGE_DATE_MANAGE, R.drawable.ic_sj_gl_ye_xh, getResString(R.string.tip_store_data_manage)));
        return menus;
    }

    /**
     * Shows a positive count as a badge capped at "99+": 5 shows "5", 99 shows "99" and 100 shows
     * "99+". Zero or a negative count hides the view with GONE, so it takes no layout space.
     */
    private void setOrderCountView(TextView textView, int count)
    {
        if (count > 0)
        {
            textView.setVisibility(View.VISIBLE);
            if (count > 99)
            {
                textView.setText("99+");
            }
            else
            {
                String num = "" + count;
                textView.setText(num);
            }
        }
        else
        {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Three event ids all lead to the same full reload through onRefresh: image change,
     * R.id.event_number_collage_manager and deleted product. Every event, handled or not, is first
     * passed to super.
     */
    @Override
    public void onEventPosting(Event event)
    {
        super.onEventPosting(event);
        switch (event._id)
        {
            case R.id.event_change_image_success:
                onRefresh();
                break;
            case R.id.event_number_collage_manager:
                onRefresh();
                break;
            case R.id.event_delete_shopping_product_success:
                onRefresh();
                break;
        }
    }

    private void setListener()
    {
        micro_shop_gv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l)
            {
                // The item is fetched before the double-click check. The switch then runs on its
                // PageType id, and an id with no case does nothing.
                MenuWithResAdapter.IMenuItem imi = adapter.getItem(position);
                if (Pub.isFastDoubleClick())
                {
                    return;
                }
                switch (imi.getId())
                {
                    case PageType.PAGE_BRAND_MANAGE:
                        addFragment(new LabelManagerFragment());
                        break;
                    case PageType.PAGE_CUSTOMER_MANAGE:
                        MobclickAgent.onEvent(getContext(), "Distribution_customer_management_page");
                        addFragment(new CustomerManageFragment());
                        break;
                    case PageType.PAGE_DATE_MANAGE:
                        // The data manager entry goes through
                        // getFragmentManagerDelegate().addFragment, while the other three entries
                        // use this fragment's addFragment.
                        getFragmentManagerDelegate().addFragment(new DataManagerFragment());
                        break;
                    case PageType.PAGE_ME_PRODUCT_MANAGE:
                        addFragment(new BigAngelProductManagerMainFragment());
                        break;
                }
            }
        });
    }

    private void initAdapter()
    {
        // This anonymous subclass makes each grid cell show only its text and icon. The
        // special-menu text, special icon, coupon count and shipping count views are hidden on
        // every bind, which also resets recycled cells.
        adapter = new MeMainGridViewAdapter(getActivity())
        {
            @Override
            public void onBindViewHolder(final SimpleViewHolderAdapter.SimpleViewHolder holder, int position)
            {
                MenuWithResAdapter.IMenuItem item = getItem(position);
                holder.getView(TextView.class, R.id.tv_special_menu).setVisibility(View.GONE);
                holder.getView(ImageView.class, R.id.image_special_icon).setVisibility(View.GONE);
                holder.getView(TextView.class, R.id.coupon_count).setVisibility(View.GONE);
                holder.getView(TextView.class, R.id.tv_menu).setVisibility(View.VISIBLE);
                holder.getView(TextView.class, R.id.tv_menu).setText(item.getItemText());
                holder.getView(ImageView.class, R.id.iv_menu).setImageResource(item.getItemIcon());
                holder.getView(TextView.class, R.id.need_shipping_count).setVisibility(View.GONE);
            }
        };
    }

    // 设置企业信息
    HttpMicroShopManager mMicroShop;
    /**
     * Returns at once on null data, leaving the previous display and mMicroShop unchanged.
     * Otherwise it stores the data first so share can use it, then fills the header, rank, income
     * figures, pending-order badge, sell badges, tab counts and grid. The rank is touched only
     * when Pub.IsStringExists accepts the type.
     */
    @Override
    public void setStoreInfo(HttpMicroShopManager ahttpMicroShop)
    {
        if (ahttpMicroShop == null)
        {
            return;
        }
        mMicroShop = ahttpMicroShop;
        GlideHelp.ShowUserHeadImage(getFragment(), ahttpMicroShop.getHead_img(), micro_shop_head_image);
        micro_shop_nickname.setText(Pub.IsStringExists(ahttpMicroShop.getNickname()) ? ahttpMicroShop.getNickname() : "");
        // %s takes whatever getProduct_total returns, so the template does not depend on its
        // numeric type.
        micro_shop_product_total.setText(String.format("在售商品%s件", ahttpMicroShop.getProduct_total()));
        if (Pub.IsStringExists(ahttpMicroShop.getType()))
        {
            setBrand(ahttpMicroShop.getType());
        }
        setIncome(ahttpMicroShop);
        setOrderCountView(micro_shop_need_process, ahttpMicroShop.getPending_order());
        setSellDataView(ahttpMicroShop);
        // Only this view is null-checked before use; every other field is dereferenced directly.
        if (stwTabCountView != null)
        {
            stwTabCountView.refreshCount(ahttpMicroShop.getCollage_wait_start(), ahttpMicroShop.getCollage_started(), ahttpMicroShop.getCollage_success());
        }
        // Rebuilds the same four menu entries and notifies the grid, which refreshes cells that
        // are already shown.
        adapter.replaceAll(getShareMenus());
        adapter.notifyDataSetChanged();
    }

    /**
     * TYPE0 sets one partner label on a yellow background, and TYPE1 another on a blue one. Any
     * other type leaves brand empty, so the rank text is cleared while the previous background
     * stays.
     */
    private void setBrand(String type)
    {
        String brand = "";
        switch (type)
        {
            case TYPE0:
                brand = "社区合伙人";
                micro_shop_rank.setBackground(getResources().getDrawable(R.drawable.yellow_rect_bg));
                break;
            case TYPE1:
                brand = "区域合伙人";
                micro_shop_rank.setBackground(getResources().getDrawable(R.drawable.blue_rect_bg));
                break;
        }
        micro_shop_rank.setText(brand);
    }

    /**
     * Total profit is parsed with Pub.GetDouble and shown through setAnimText with an empty prefix
     * and suffix. Sales, visitors and fans go through String.valueOf before setText, while today's
     * and month profit are passed in as returned.
     */
    private void setIncome(HttpMicroShopManager ahttpMicroShop)
    {
        micro_shop_history_money.setAnimText("", Pub.GetDouble(ahttpMicroShop.getTotal_profit()), "");
        micro_shop_today_income.setText(String.format("今日收益：%s", ahttpMicroShop.getToday_profit()));
        micro_shop_today_order_number.setText(String.valueOf(ahttpMicroShop.getSales_total()));
        micro_shop_month_income_num.setText(ahttpMicroShop.getMonth_profit());
        micro_shop_visitor_num.setText(String.valueOf(ahttpMicroShop.getTotal_uv()));
        micro_shop_team_num.setText(String.valueOf(ahttpMicroShop.getFans_count()));
    }

    /**
     * Applies the same badge rule as setOrderCountView after converting each value with
     * Pub.GetInt. For ints, >= 100 is the same cut as > 99: 100 shows "99+", 42 shows "42", and 0
     * hides the badge.
     */
    private void setSellDataView(HttpMicroShopManager ahttpMicroShop)
    {
        int wait_send_num = Pub.GetInt(ahttpMicroShop.getOrder_wait_send());
        if (wait_send_num > 0)
        {
            tv_number_wait_send.setVisibility(View.VISIBLE);
            tv_number_wait_send.setText(wait_send_num >= 100 ? "99+" : "" + wait_send_num);
        }
        else
        {
            tv_number_wait_send.setVisibility(View.GONE);
        }

        int wait_receive_num = Pub.GetInt(ahttpMicroShop.getOrder_wait_receive());
        if (wait_receive_num > 0)
        {
            tv_number_wait_receive.setVisibility(View.VISIBLE);
            tv_number_wait_receive.setText(wait_receive_num >= 100 ? "99+" : "" + wait_receive_num);
        }
        else
        {
            tv_number_wait_receive.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until setStoreInfo has stored data. Otherwise it formats the share link from
     * the store's customer id, Config.getCustomer_id() and a label id fixed to "0". It then opens
     * YMShareDialog with the shared title and description and the store's head image.
     */
    private void share()
    {
        if (mMicroShop == null)
        {
            return;
        }
        String shareUrl = String.format("http://m.shop.example/angel/%s?angel_id=%s&label_id=%s", mMicroShop.getCustomer_id(), Config.getCustomer_id(), "0");
        addFragment(YMShareDialog.newInstance(ShareTitleDescUtils.getAngelShareTitle(), ShareTitleDescUtils.getAngelShareDesc(), mMicroShop.getHead_img(), shareUrl));
    }
}
