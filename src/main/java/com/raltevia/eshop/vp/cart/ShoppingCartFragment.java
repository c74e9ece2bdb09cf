/*
 * Runs the shopping cart screen. The cart is one flat adapter list of rows of four view types:
 * store headers (0), product rows (1), an expired-goods header (2) and expired rows (3). Checkbox
 * state is kept on each HttpCarProduct as child_checked. After every change, refreshListAndBottom
 * recomputes the total, the checked count and the bottom button. The presenter handles deleting,
 * changing quantities and clearing expired rows, and pushes new data back through setCartModel. In
 * edit mode the bottom button deletes the checked SKUs; otherwise it starts checkout with the
 * checked cart IDs plus all expired cart IDs, joined by "|".
 */
package com.raltevia.eshop.vp.cart;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.basequick.BaseQuickControl;
import com.raltevia.eshop.base.basequick.ChooseCollageGoodEmptyView;
import com.raltevia.eshop.base.basequick.WxListQuickFragment;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recyclerview.StwRecyclerViewUtils;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.m.otherbean.HttpCarProduct;
import com.raltevia.eshop.m.otherbean.ShopChindInfo;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.ui.swipe.EasySwipeMenuLayout;
import com.raltevia.eshop.vp.cart.model.ShopCartModel;
import com.raltevia.eshop.vp.main.HomeActivity;
import com.raltevia.eshop.vp.main.SimpleFragmentActivity;
import com.raltevia.eshop.vp.store.StoreParams;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 购物车
 */
public class ShoppingCartFragment extends WxListQuickFragment<HttpCarProduct, ShoppingCartView, ShoppingCartPresenter> implements ShoppingCartView {


    /**
     * Header view inside the footer that setFootList builds; it is hidden whenever the footer list
     * is empty.
     */
    View viewFootHead;
    @Bind(R.id.shopcart_next)
    Button btNext;
    @Bind(R.id.check_all)
    CheckBox ckSelectAll;
    @Bind(R.id.hor_lin)
    LinearLayout llCountAll;
    @Bind(R.id.tip)
    TextView tvTip;
    @Bind(R.id.total_text)
    StwTextView stTotalText;
    @Bind(R.id.view_cart_bottom)
    View viewCartBottom;
    /**
     * Nested adapter for the footer list. setFootList creates it the first time the footer is
     * added and reuses it on later calls.
     */
    private BaseQuickAdapter<HttpCarProduct, BaseViewHolder> footAdapter;
    /**
     * Toggled by the right title menu. While true, the bottom button deletes instead of checking
     * out and the total row is hidden.
     */
    public boolean isEdit;
    private boolean group_checked;
    /**
     * Expired entries from the latest cart model. getSelectCartString appends all of their cart
     * IDs, whether or not they are checked.
     */
    private List<HttpCarProduct> expiredList;
    /**
     * Stays null until the first setCartModel call; onViewClicked ignores the bottom button until
     * then.
     */
    private ShopCartModel cartModel;
    /**
     * Cached by refreshListAndBottom and read by setNextButtonText, so it only changes after a
     * refresh.
     */
    private int mCheckCount;
    public static final int Tag_ShoppingCart = 2;

    /**
     * Only newInstance sets this to true; when it is true, initView hides the back arrow because
     * the cart sits inside the home screen.
     */
    private boolean isHome =false;


    /**
     * Factory for the home-tab cart. The isHome flag it stores is read back in initView.
     */
    public static ShoppingCartFragment newInstance(){
        ShoppingCartFragment mFragment=new ShoppingCartFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHome", true);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    /**
     * Opens the cart as its own screen in SimpleFragmentActivity; no argument bundle is built
     * here.
     */
    public static void showCart(Context context) {
        SimpleFragmentActivity.gotoFragmentActivity(context, ShoppingCartFragment.class);
    }



    /**
     * The button does nothing unless a cart model exists and its own check count (taken from the
     * model, not from getCheckCount) is above zero.
     */
    @OnClick(R.id.shopcart_next)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.shopcart_next) {
            if (cartModel == null) return;
            if (cartModel.getCheckCount() <= 0) return;
            if (isEdit) {
                ShowDialog(new DialogModel().setMessage("确认删除选中的商品吗？").setSureClickListen(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // SKU IDs are collected when the user confirms, so they match the checks
                        // at that moment rather than when the dialog opened.
                        List<String> skuIds = getSelectSkuID();
                        getPresenter().delCart(skuIds);
                    }
                }).setCancelText("取消"));
            } else {
                // Example: if checked product rows have cart IDs 12 and 15 and one expired entry
                // has ID 30, the string passed on is "12|15|30".
                String cartIds = getSelectCartString();
                StwActivityChangeUtil.toMakeCarOrderActivity(getContext(), cartIds, false);
            }
        }

    }


    @Override
    protected View inflateEmptyView() {
        // The empty state comes from ChooseCollageGoodEmptyView, attached over mRecyclerView.
        return new ChooseCollageGoodEmptyView(getContext(), mRecyclerView).getEmptyView();
    }


    @Override
    protected void execEmptyView() {
        // The base handling runs first; the texts are then replaced with "The cart has no goods,
        // go look at others!" and "+ Pick goods", and the load button is made visible.
        super.execEmptyView();
        // empty_icon  empty_desc empty_load 格式
        ((TextView) getmEmptyView().findViewById(R.id.empty_desc)).setText("购物车暂无商品，去看看其他吧！");
        ((TextView) getmEmptyView().findViewById(R.id.empty_load)).setText("+挑选商品");
        getmEmptyView().findViewById(R.id.empty_load).setVisibility(View.VISIBLE);
        getmEmptyView().findViewById(R.id.empty_load).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Inside HomeActivity the button switches to tab 0; anywhere else it reopens home
                // with toHomeClear, also at index 0.
                if(getActivity() instanceof HomeActivity){
                    ((HomeActivity) getActivity()).setCurrentTabByTag(0);
                }else{
                    StwActivityChangeUtil.toHomeClear(getContext(), 0);
                }
            }
        });
    }


    /**
     * Returns "" when the adapter has no data, even if expiredList holds entries. Otherwise it
     * walks only type-1 rows that are checked, then adds every expired entry.
     */
    private String getSelectCartString() {
        if (!Pub.IsListExists(getAdapter().getData())) {
            return "";
        }
        StringBuilder cartBuilder = new StringBuilder();
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            final List<HttpCarProduct> list = getAdapter().getData();
            if (list.get(i).getItemType() == 1) {
                //选中了
                if (list.get(i).isChild_checked()) {
                    cartBuilder.append(list.get(i).getCart_id());
                    cartBuilder.append("|");
                }
            }
        }

        if (Pub.IsListExists(expiredList)) {
            for (int i = 0; i < expiredList.size(); i++) {
                cartBuilder.append(expiredList.get(i).getCart_id());
                cartBuilder.append("|");
            }
        }
        // Every ID is followed by "|", so the last character is always a trailing delimiter and is
        // removed. The length check protects the empty case.
        if (cartBuilder.length() > 0) {
            cartBuilder.deleteCharAt(cartBuilder.length() - 1);
        }
        return cartBuilder.toString();
    }

    @NonNull
    @Override
    public ShoppingCartPresenter createPresenter() {
        // The view is attached here, before the presenter is returned to the base class.
        ShoppingCartPresenter mShoppingCartPresenter = new ShoppingCartPresenter();
        mShoppingCartPresenter.attachView(this);

        return mShoppingCartPresenter;
    }

    @Override
    protected void initView(View mView) {
        super.initView(mView);
        // Without an argument bundle, isHome stays false and the back arrow is shown.
        if(getArguments()!=null){
            isHome=getArguments().getBoolean("isHome");
        }
        if(isHome){
            mTitleLayout.getLlLeftGoBack().setVisibility(View.GONE);
        }else{
            mTitleLayout.getLlLeftGoBack().setVisibility(View.VISIBLE);
        }

        // The right title text stays invisible until setCartModel finds rows in the adapter.
        mTitleLayout.getTvRightComplete().setVisibility(View.INVISIBLE);
        mTitleLayout.setRightTextColor(Pub.color_font_stw_white_arg);

        ckSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Calling setChecked from code (setCartModel, refreshAllCheck) also fires this
                // listener. The isPressed check lets only real taps through.
                if (!buttonView.isPressed()) {
                    return;
                }
                List<HttpCarProduct> httpCarProducts = getAdapter().getData();
                //点击 全选 点击后选择状态 与  group和child 状态一致
                for (int i = 0; i < httpCarProducts.size(); i++) {
                    HttpCarProduct headCount = httpCarProducts.get(i);
                    // Every row is set to the new state, including headers and expired rows; only
                    // type-1 rows later count toward the total.
                    headCount.setChild_checked(isChecked);
                    httpCarProducts.set(i, headCount);
                }
                getAdapter().notifyDataSetChanged();
                //刷新列表
                refreshListAndBottom();
            }
        });
    }


    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        // Lists four item layouts, and doConvert handles view types 0 to 3. Load-more is off,
        // refresh is forced, the title is the cart string and the right text starts as "Edit all".
        return new BaseQuickControl.Builder()
                .setLayoutResId(R.layout.fragment_shopping_cart)
                .setItemResourceIds(new int[]{
                        R.layout.item_shopcart_head,
                        R.layout.item_shopcart_detail,
                        R.layout.view_shop_expired_head,
                        R.layout.item_shopcart_chlid_outtime})
                .setSetViewInVisible(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .setHeadAndEmpty(false)
                .setLoadEnable(false).setRefreshForce(true).setmAdpaterType((byte) 3)
                .setAppTitle(getString(R.string.shopping_cart))
                .setSetRightTitleText("编辑全部");
    }

    @Override
    public void OnRightMenuClick() {
        super.OnRightMenuClick();
        // The flag is flipped before changeModel so the title text and the button read the new
        // mode.
        isEdit = !isEdit;
        //刷新原列表数据
        changeModel(isEdit);
    }

    /**
     * Sets the right text to "Done" in edit mode or "Edit all" otherwise. The total row is shown
     * only when the presenter reports a visible cart list and edit mode is off.
     */
    private void changeModel(boolean isEdit) {
        //切换状态
        mTitleLayout.setRightText((isEdit) ? "完成" : "编辑全部");

        //购物车
        if (getPresenter().isShowCartList(getAdapter()) && !isEdit) {
            setLlCountAllVisible(true);
        } else {
            setLlCountAllVisible(false);
        }
        setNextButtonText();

    }

    private void setLlCountAllVisible(boolean isVisible) {
        // INVISIBLE rather than GONE, so the bottom bar keeps its layout space when the total row
        // is hidden.
        llCountAll.setVisibility((isVisible) ? View.VISIBLE : View.INVISIBLE);

    }


    /**
     * Collects SKU IDs of checked type-1 rows only. Returns an empty list when the adapter has no
     * data.
     */
    private List<String> getSelectSkuID() {
        List<HttpCarProduct> list = getAdapter().getData();
        List<String> collageList = new ArrayList<>();
        if (!Pub.IsListExists(list)) return collageList;
        for (HttpCarProduct mCarProduct : list) {
            if (mCarProduct.getItemType() == 1 && mCarProduct.isChild_checked()) {
                collageList.add(mCarProduct.getSku_id());
            }
        }
        return collageList;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

    }

    @Override
    public void onEventPosting(Event mEvent) {
        super.onEventPosting(mEvent);
        // Either cart event reloads the whole list through onRefresh; any other event id is
        // ignored here.
        switch (mEvent._id) {
            case R.id.event_cart_content_change:
            case R.id.event_cart_count:
                onRefresh();
                break;
        }
    }

    @Override
    protected void doConvert(final BaseViewHolder holder, final HttpCarProduct model, final int adapter_position) {
        // Binding is chosen by view type: 0 store header, 1 product row, 2 expired header, 3
        // expired row.
        switch (holder.getItemViewType()) {
            case 0: {
                View view_divide = holder.getView(R.id.view_divide);
                // The divider is hidden on the first row so the list has no gap at the top.
                if (adapter_position == 0) {
                    view_divide.setVisibility(View.GONE);
                } else {
                    view_divide.setVisibility(View.VISIBLE);
                }

                final CheckBox ckInCur = holder.getView(R.id.item_group_check);
                TextView text_group_name = holder.getView(R.id.text_group_name);
                // The header text comes from the model's getProduct_name; tapping it opens that
                // store's index page with from set to "index".
                text_group_name.setText(model.getProduct_name());
                text_group_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StoreParams cParams = new StoreParams();
                        cParams.setFrom("index");
                        cParams.setStore_id(model.getStore_id());
                        StwActivityChangeUtil.toStoreIndexActivity(getContext(), cParams, false);
                    }
                });
                // The state is set before a new listener is attached. A recycled holder still
                // carries its old listener at this point, and the isPressed guard makes that old
                // listener ignore this call.
                ckInCur.setChecked(model.isChild_checked());
                ckInCur.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (!buttonView.isPressed()) {
                            return;
                        }
                        //刷新  商铺、全选、底部
                        refreshStoreCheck(model, isChecked);
                        refreshAllCheck(isChecked);
                        refreshListAndBottom();
                    }
                });
                break;
            }
            case 1: {
                final EasySwipeMenuLayout swipeLayout =  holder.getView(R.id.easy_swipe_refresh_layout);
                final ImageView imgCover = (ImageView) (holder.getView(R.id.shopcart_chlid_item_img));
                LinearLayout ll_product_item = holder.getView(R.id.ll_product_item);
                ll_product_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StwActivityChangeUtil.goToProductDetailActivity(getContext(), model.getProduct_id());
                    }
                });
                // The loaded URL is kept as a view tag, so rebinding the same image skips
                // reloading it through Glide.
                if (!model.getImage().equals(imgCover.getTag(R.id.shopcart_chlid_item_img))) {
                    GlideHelp.ShowImage(getHoldingActivity(), model.getImage(), imgCover);
                    imgCover.setTag(R.id.shopcart_chlid_item_img, model.getImage());
                }
                final ImageView shopcart_chlid_item_jian = (ImageView) (holder.getView(R.id.shopcart_chlid_item_jian));
                final ImageView shopcart_chlid_item_jia = (ImageView) (holder.getView(R.id.shopcart_chlid_item_jia));
                final TextView tvChildInput = (TextView) (holder.getView(R.id.shopcart_chlid_item_input));

                setJianImage(tvChildInput, shopcart_chlid_item_jian, model, null);
                setJiaImage(tvChildInput, shopcart_chlid_item_jia, model, null);


                final StwTextView shopcart_chlid_item_price = holder.getView(R.id.shopcart_chlid_item_price);
                final StwTextView original_price = holder.getView(R.id.original_price);
                final TextView shopcart_chlid_item_name = (TextView) holder.getView(R.id.shopcart_chlid_item_name);
                final TextView shopcart_chlid_item_attr = (TextView) holder.getView(R.id.shopcart_chlid_item_attr);
                final CheckBox ckCountInCurr = holder.getView(R.id.item_check);//是否选中
                TextView shopcart_chlid_item_delete = (TextView) holder.getView(R.id.shopcart_chlid_item_delete);

                ckCountInCurr.setChecked(model.isChild_checked());
                // Shows the number of units in the cart for this row.
                tvChildInput.setText(String.valueOf(model.getNumber()));

                shopcart_chlid_item_price.setNormalRMBText(model.getPrice());
                shopcart_chlid_item_name.setText(model.getProduct_name());
                shopcart_chlid_item_attr.setText(model.getAttr());
                original_price.setOriginalPriceText(model.getOriginal_price());


                tvChildInput.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a fragment manager (for example when the fragment is detached),
                        // the quantity dialog is not shown.
                        if (getFragmentManager() == null) return;
                        final ShopCountDialogFragment mShopCountDialogFragment = ShopCountDialogFragment.newInstance(tvChildInput.getText().toString());
                        mShopCountDialogFragment.show(getFragmentManager(), "tvChildInput");
                        mShopCountDialogFragment.setOnReveiverDataListener(new ShopCountDialogFragment.OnReceiverDataListener() {
                            @Override
                            public void onReceive(int item_position, final String text) {
                                // The typed text is parsed with Pub.GetInt and checked against
                                // getQuantity. Example: with a quantity of 8, entering 10 shows
                                // the max-number notice and sends no request.
                                int count = Pub.GetInt(text);
                                if (count > model.getQuantity()) {
                                    setNotice(getString(R.string.shopping_cart_max_num));
                                    return;
                                }
                                getPresenter().change(model, count, new ShoppingCartPresenter.ShoppingCallBack() {
                                    @Override
                                    public void changeOk(HttpCarProduct product) {
                                        // The model and the text are updated only inside changeOk,
                                        // after the presenter reports success.
                                        model.setNumber(Pub.GetInt(text));
                                        tvChildInput.setText(text);
                                        refreshListAndBottom();
                                    }
                                });
                            }

                            @Override
                            public void onDimiss() {

                            }
                        });

                    }
                });

                ckCountInCurr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (!buttonView.isPressed()) {
                            return;
                        }
                        //刷新  商铺、全选、底部
                        refreshItemCheck(holder.getAdapterPosition(), model, isChecked);
                        refreshAllCheck(isChecked);
                        refreshListAndBottom();
                    }
                });

                shopcart_chlid_item_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Pub.isFastDoubleClick()) {
                            return;
                        }
                        // A single delete goes through the same delCart call as a bulk delete,
                        // with a one-element SKU list.
                        ShowDialog(new DialogModel().setMessage("确认删除该商品吗？").setSureClickListen(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                List<String> skuIds = new ArrayList<String>();
                                skuIds.add(model.getSku_id());
                                getPresenter().delCart(skuIds);
                            }
                        }).setCancelText("取消"));

                    }
                });
                break;
            }
            // The expired header reuses the store-header views: its checkbox and coupon link are
            // hidden, the store name is shown and the clear-all link is made visible.
            case 2: {
                TextView allClear = (TextView) (holder.getView(R.id.allClear));
                final CheckBox ckInCur = holder.getView(R.id.item_group_check);
                TextView text_group_name = holder.getView(R.id.text_group_name);
                TextView shopcart_item_get_coupon = holder.getView(R.id.shopcart_item_get_coupon);
                shopcart_item_get_coupon.setVisibility(View.GONE);
                ckInCur.setVisibility(View.GONE);
                text_group_name.setText(model.getStore_name());
                allClear.setVisibility(View.VISIBLE);
                allClear.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ShowDialog(new DialogModel().setMessage("确认是否要清空所有失效商品？").setSureClickListen(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sends the cart IDs of all type-3 rows joined by "|", as built by
                                // getOutTimeCarts.
                                getPresenter().clearoutcart(getOutTimeCarts());
                            }
                        }).setCancelText("取消"));
                    }
                });
                break;
            }

            case 3:
               // Expired rows in the main list share their binding with the footer adapter.
               convertFootData(holder, model);
                break;
        }

    }


    /**
     * 刷新改变被单击的item checked 状态
     */
    private void refreshItemCheck(int adapter_position, HttpCarProduct model, boolean isChecked) {
        // Builds twoList from every row sharing the clicked row's store id, including its header.
        // groupPosition becomes the header's index, or stays 0 if no type-0 row matches.
        final List<HttpCarProduct> list = getAdapter().getData();//一维
        List<HttpCarProduct> twoList = new ArrayList<>(); //二维,根据指定的商品分类存储

        int groupPosition = 0;
        for (HttpCarProduct childCount : list) {
            //拿到被点击的商品的分类在原集合的第几个位置
            if (model.getStore_id().equals(childCount.getStore_id())) {
                twoList.add(childCount);

                if (childCount.getItemType() == 0) {
                    groupPosition = list.indexOf(childCount);
                }
            }
        }

        // Both lookups use indexOf, so they find the first element equal to the clicked model.
        int clickPosition = list.indexOf(model);
        int clicPosition2 = twoList.indexOf(model);//点击的child在二维数组中的位置

        if (isChecked) { //选中某item ，需判断 所有的itemcheked 都选中的话，刷新商铺checked;

            // Starts at the group size and subtracts one for each other product row in the store
            // that is unchecked; the clicked row itself never subtracts. The count stays equal to
            // the size only when every other product row is already checked.
            int allChecked = twoList.size();
            for (int i = 0; i < twoList.size(); i++) {
                if (twoList.get(i).getItemType() == 1) {
                    if (!model.getProduct_id().equals(twoList.get(i).getProduct_id())) {
                        if (!twoList.get(i).isChild_checked()) {
                            allChecked--;
                        }
                    } else {
                        if (!model.getSku_id().equals(twoList.get(i).getSku_id())) {
                            if (clicPosition2 != i && !twoList.get(i).isChild_checked()) {//非选中
                                allChecked--;
                            }
                        }
                    }
                }
            }

            // Example: a header plus rows A (checked), B (unchecked) and C (clicked). The size is
            // 4, B subtracts one, and 3 ≠ 4, so only C is checked. If B were checked,
            // refreshStoreCheck would also check the header.
            if (allChecked != twoList.size()) { //只有有商品未选中，就刷新点击的 商品
                HttpCarProduct headModel = list.get(clickPosition);
                headModel.setChild_checked(isChecked);
                list.set(clickPosition, headModel);
                getAdapter().notifyDataSetChanged();
            } else {
                HttpCarProduct headModel = list.get(groupPosition);
                refreshStoreCheck(headModel, isChecked);
            }

        } else {//判断   所有的itemcheked 都未选中的话，刷新商铺checked;
            // Mirror of the checked case: subtracts one for each other product row that is still
            // checked. The count equals the size only when the clicked row was the last checked
            // one.
            int allChecked = twoList.size();
            for (int i = 0; i < twoList.size(); i++) {
                if (twoList.get(i).getItemType() == 1) {
                    if (!model.getProduct_id().equals(twoList.get(i).getProduct_id())) {
                        if (twoList.get(i).isChild_checked()) {
                            allChecked--;
                        }
                    } else {
                        if (!model.getSku_id().equals(twoList.get(i).getSku_id())) { //点击的商品
                            if (clicPosition2 != i && twoList.get(i).isChild_checked()) {
                                allChecked--;
                            }
                        }
                    }
                }
            }

            // If some row in the store stays checked, only the clicked row and the store header
            // are unchecked. Otherwise refreshStoreCheck unchecks the whole store.
            if (allChecked != twoList.size()) { //只有有商品选中，就刷新点击的 商品,商铺
                HttpCarProduct headModel = list.get(clickPosition);
                headModel.setChild_checked(isChecked);
                list.set(clickPosition, headModel);

                HttpCarProduct headModel2 = list.get(groupPosition);
                headModel2.setChild_checked(isChecked);
                list.set(groupPosition, headModel2);

                getAdapter().notifyDataSetChanged();

            } else {
                HttpCarProduct headModel = list.get(groupPosition);
                refreshStoreCheck(headModel, isChecked);

            }
        }
    }

    /**
     * 刷新商铺
     */
    private void refreshStoreCheck(HttpCarProduct productHead, boolean isCheckd) {
        // Sets the state on every row whose store id equals the given row's, then redraws the
        // whole list.
        List<HttpCarProduct> list = getAdapter().getData();
        for (HttpCarProduct childCount : list) {
            if (productHead.getStore_id().equals(childCount.getStore_id())) {
                childCount.setChild_checked(isCheckd);
            }
        }

        getAdapter().notifyDataSetChanged();
    }

    /**
     * 刷新List,集合数据checked
     * bottom 选中数量统计
     */
    private void refreshListAndBottom() {
        List<HttpCarProduct> list = getAdapter().getData();
        // Adds price × number for each checked type-1 row, using Pub.add and Pub.multiply on the
        // price parsed by Pub.GetDouble. Example: "12.50" × 2 plus "3" × 1 gives 28.0, which is
        // then formatted for display.
        double total = 0.0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getItemType() == 1) { //itemtype=1
                if (list.get(i).isChild_checked()) {
                    total = Pub.add(total, Pub.multiply(Pub.GetDouble(list.get(i).getPrice()), list.get(i).getNumber()));
                }
            }
        }

        stTotalText.setRMBText(Pub.getPriceFormat(total));
        // The count is cached here first, because setNextButtonText reads the field rather than
        // recounting.
        mCheckCount = getCheckCount();
        setNextButtonText();
    }


    /**
     * Counts checked product rows, not units. Two checked rows holding 3 and 1 units give 2.
     */
    public int getCheckCount() {
        int i = 0;
        for (HttpCarProduct headCount : (List<HttpCarProduct>) getAdapter().getData()) {
            if (headCount.getItemType() == 1) { //itemtype=1
                if (headCount.isChild_checked()) {
                    i++;
                }
            }
        }
        return i;
    }


    private void setNextButtonText() {
        // One background color is used when at least one row is checked and the other when none
        // is.
        btNext.setBackgroundColor((mCheckCount > 0 ? 0xfff43530 : 0xffaaaaaa));
        if (isEdit) {
            btNext.setText("删除");
        } else {
            // In edit mode the label is "Delete" whatever the count; otherwise it is
            // "Checkout(n)", or plain "Checkout" when n is 0.
            btNext.setText(mCheckCount > 0 ? String.format("结算(%s)", mCheckCount) : "结算");
        }
    }

    /**
     * 刷新所有按钮的状态
     */
    private void refreshAllCheck(boolean isChecked) {
        // Looks only at type-0 store headers. Select-all is checked exactly when every header is
        // checked, which also holds when there are no headers at all (0 == 0).
        List<HttpCarProduct> list = getAdapter().getData();
        List<HttpCarProduct> headList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getItemType() == 0) {
                headList.add(list.get(i));
            }
        }

        int allChecked = 0;
        for (int i = 0; i < headList.size(); i++) {
            if (headList.get(i).isChild_checked()) {
                allChecked++;
            }
        }

        if (allChecked == headList.size()) {
            ckSelectAll.setChecked(true);
        } else {
            ckSelectAll.setChecked(false);
        }
    }

    /**
     * The minus icon shows the sx_jian drawable at exactly one unit and jian_shopcar otherwise. A
     * tap only sends a request when the number is above 1.
     */
    private void setJianImage(final TextView tvChildInput, final ImageView shopcart_chlid_item_jian, final HttpCarProduct model, final ShopChindInfo mChildInfo) {
        if (shopcart_chlid_item_jian == null) return;
        if (model.getNumber() == 1) {
            shopcart_chlid_item_jian.setImageResource(R.drawable.sx_jian);
        } else {
            shopcart_chlid_item_jian.setImageResource(R.drawable.jian_shopcar);
        }


        shopcart_chlid_item_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Pub.isFastDoubleClick()) {
                    return;
                }
                if (model.getNumber() > 1) {
                    ((ImageView) v).setImageResource(R.drawable.jian_shopcar);
                    final TextView tag = (TextView) v.getTag();
                    // The icon is changed as soon as the user taps, before the presenter's reply;
                    // it switches to sx_jian when the new number would be 1.
                    if ((model.getNumber() - 1) == 1) {
                        ((ImageView) v).setImageResource(R.drawable.sx_jian);
                    }

                    getPresenter().change(model, model.getNumber() - 1, new ShoppingCartPresenter.ShoppingCallBack() {
                        @Override
                        public void changeOk(HttpCarProduct product) {
                            // The text is read back from model.getNumber(), so it shows whatever
                            // number the model holds after the presenter's call.
                            tvChildInput.setText(String.valueOf(model.getNumber()));
                            refreshListAndBottom();
                        }
                    });

                } else {
                    ((ImageView) v).setImageResource(R.drawable.jian_shopcar);
                }
            }
        });


    }

    /**
     * Increments only while the number is below getQuantity. At exactly MAX_SKU_NUMBER it returns
     * silently. Example: with quantity 60, a row at 50 does nothing; with quantity 5, a row at 5
     * shows the max-number notice.
     */
    private void setJiaImage(final TextView tvChildInput, final ImageView shopcart_chlid_item_jian, final HttpCarProduct model, final ShopChindInfo mChildInfo) {
        if (shopcart_chlid_item_jian == null) return;
        shopcart_chlid_item_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Pub.isFastDoubleClick()) {
                    return;
                }
                ((ImageView) v).setImageResource(R.drawable.jian_shopcar);
                if (model.getNumber() < model.getQuantity()) {
                    if (model.getNumber() == MAX_SKU_NUMBER) {
                        return;
                    }

                    getPresenter().change(model, model.getNumber() + 1, new ShoppingCartPresenter.ShoppingCallBack() {
                        @Override
                        public void changeOk(HttpCarProduct product) {
                            tvChildInput.setText(String.valueOf(model.getNumber()));
                            refreshListAndBottom();
                        }
                    });
                } else {
                    setNotice(getString(R.string.shopping_cart_max_num));
                }
            }
        });

    }

    @Override
    public void setCartModel(ShopCartModel mCarModel) {
        // Select-all is reset to unchecked on every new model. The checkbox and the bottom bar are
        // shown only when getMyList has entries.
        this.cartModel = mCarModel;
        ckSelectAll.setChecked(false);
        List<ShopChindInfo> mList = mCarModel == null ? null : mCarModel.getMyList();
        if (Pub.IsListExists(mList)) {    //有商品时
            ckSelectAll.setVisibility(View.VISIBLE);
            viewCartBottom.setVisibility(View.VISIBLE);
        } else {  //无商品时
            ckSelectAll.setVisibility(View.INVISIBLE);
            viewCartBottom.setVisibility(View.INVISIBLE);
        }

        //购物车
        if (Pub.IsListExists(mList) && !isEdit) {
            setLlCountAllVisible(true);
        } else {
            setLlCountAllVisible(false);
        }
        //已失效
        expiredList = mCarModel == null ? null : mCarModel.getExpired();
        // Reads the adapter data as it stands when this method is called, to decide whether the
        // "edit" title text is shown.
        if (Pub.IsListExists(getAdapter().getData())) {
            mTitleLayout.getTvRightComplete().setVisibility(View.VISIBLE);
        } else {
            mTitleLayout.getTvRightComplete().setVisibility(View.INVISIBLE);
        }
        // Recomputes the total, the checked count and the button from the current rows.
        refreshListAndBottom();
    }

    /**
     * Joins the cart IDs of type-3 rows with "|" and removes the trailing delimiter. Returns ""
     * when the adapter is null, has no data or has no expired rows.
     */
    private String getOutTimeCarts() {
        if (getAdapter() != null) {
            final List<HttpCarProduct> list = getAdapter().getData();


            if (Pub.IsListExists(list)) {
                List<HttpCarProduct> outList = new ArrayList<>();
                for (int m = 0; m < list.size(); m++) {
                    if (list.get(m).getItemType() == 3) { //失效
                        outList.add(list.get(m));
                    }
                }

                if (Pub.IsListExists(outList)) {
                    StringBuilder cartBuilder = new StringBuilder();
                    for (HttpCarProduct mCart : outList) {
                        cartBuilder.append(mCart.getCart_id());
                        cartBuilder.append("|");
                    }
                    if (cartBuilder.length() > 0) {
                        cartBuilder.deleteCharAt(cartBuilder.length() - 1);
                    }
                    return cartBuilder.toString();

                }
            }
        }
        return "";

    }


    @Deprecated
    @Override
    public void setFootList(List<HttpCarProduct> mFootList) {
        // A footer count of exactly 1 means the footer was already added, so only its data and
        // header visibility are updated.
        if (getAdapter().getFooterLayoutCount() == 1) {
            if (footAdapter != null) {
                footAdapter.setNewData(mFootList);
            }

            if (viewFootHead != null) {
                if (!Pub.IsListExists(mFootList)) {
                    viewFootHead.setVisibility(View.GONE);
                } else {
                    viewFootHead.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // The footer is built only the first time a non-empty list arrives; an empty list
            // before that adds nothing.
            if (!Pub.IsListExists(mFootList)) {
                return;
            }

            // The footer is built in code: an expired header titled "Expired goods" with a
            // clear-all link, followed by a nested list.
            View view = inflateView(R.layout.view_shop_cart_bottom);
            viewFootHead = view.findViewById(R.id.view_foot_head);

            TextView allClear = (TextView) view.findViewById(R.id.allClear);
            View view_divide = view.findViewById(R.id.view_divide);
            final CheckBox ckInCur = (CheckBox) view.findViewById(R.id.item_group_check);
            TextView text_group_name = (TextView) view.findViewById(R.id.text_group_name);
            TextView shopcart_item_get_coupon = (TextView) view.findViewById(R.id.shopcart_item_get_coupon);
            shopcart_item_get_coupon.setVisibility(View.GONE);
            ckInCur.setVisibility(View.GONE);
            text_group_name.setText("失效商品");
            allClear.setVisibility(View.VISIBLE);
            allClear.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ShowDialog(new DialogModel().setMessage("确认是否要清空所有失效商品？").setSureClickListen(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getPresenter().clearoutcart(getOutTimeCarts());
                        }
                    }).setCancelText("取消"));

                }
            });


            RecyclerView mRecycleView = (RecyclerView) view.findViewById(R.id.recycle_view);
            StwRecyclerViewUtils.InitRecyclerView(mRecycleView, getContext());
            // The nested adapter binds each row with convertFootData, the same binding used for
            // type-3 rows in the main list.
            footAdapter = new BaseQuickAdapter<HttpCarProduct, BaseViewHolder>(R.layout.item_shopcart_chlid_outtime) {
                @Override
                protected void convert(final BaseViewHolder holder, final HttpCarProduct model) {
                    convertFootData(holder, model);
                }
            };
            mRecycleView.setAdapter(footAdapter);

            footAdapter.setNewData(mFootList);
            // Added once; later calls see the footer count of 1 and take the update branch.
            getAdapter().addFooterView(view);
        }

    }

    /**
     * Binds one expired row. Tapping it opens the product detail page, the attribute text is shown
     * as the status line, and its delete link clears only this row's cart ID.
     */
    private void convertFootData(final BaseViewHolder holder, final HttpCarProduct model) {
        final EasySwipeMenuLayout swipeLayout = (EasySwipeMenuLayout) holder.getView(R.id.easy_swipe_refresh_layout);
        LinearLayout ll_content = (LinearLayout) holder.getView(R.id.ll_content);
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StwActivityChangeUtil.goToProductDetailActivity(getContext(), model.getProduct_id());
            }
        });

        final ImageView imgCover = (ImageView) (holder.getView(R.id.shopcart_chlid_item_img_out));
        TextView shopcart_chlid_item_name = (TextView) holder.getView(R.id.shopcart_chlid_item_name);
        TextView shopcart_chlid_item_attr = (TextView) holder.getView(R.id.shopcart_chlid_item_attr);
        StwTextView tv_coupon_price = holder.getView(R.id.tv_coupon_price);
        StwTextView tv_source_price = holder.getView(R.id.tv_source_price);
        TextView shopcart_chlid_item_status = (TextView) holder.getView(R.id.shopcart_chlid_item_status);
        TextView shopcart_chlid_item_delete = (TextView) holder.getView(R.id.shopcart_chlid_item_delete);

        shopcart_chlid_item_name.setText(model.getProduct_name());
        // Uses the same URL-tag cache as product rows, under its own tag id.
        if (!model.getImage().equals(imgCover.getTag(R.id.shopcart_chlid_item_img_out))) {
            GlideHelp.ShowImage(getHoldingActivity(), model.getImage(), imgCover);
            imgCover.setTag(R.id.shopcart_chlid_item_img_out, model.getImage());
        }

        tv_coupon_price.setNormalRMBText(model.getPrice());
        tv_source_price.setOriginalPriceText(model.getOriginal_price());

        shopcart_chlid_item_status.setText(model.getAttr());

        shopcart_chlid_item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Pub.isFastDoubleClick()) {
                    return;
                }
                // The confirmation message asks whether to clear the expired goods; confirming
                // sends only this row's cart ID.
                ShowDialog(new DialogModel().setMessage("确认是否要清空失效商品？").setSureClickListen(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPresenter().clearoutcart(model.getCart_id());
                    }
                }).setCancelText("取消"));
            }
        });
    }


    @Override
    public boolean eventEnable() {
        // Returns true, so onEventPosting receives events, including the two cart events it
        // handles.
        return true;
    }

    /**
     * A hard cap checked only by the plus button. Quantities typed in the dialog are checked only
     * against getQuantity.
     */
    public static final int MAX_SKU_NUMBER = 50;
}
