/*
 * Shows a product purchase dialog in which the user picks one option per spec group, sets a
 * quantity, and then adds the product to the cart or buys it at once. initView reads the product
 * details from the arguments, keeps only the SKUs with positive stock in myAlllist, and sets up
 * the header, the count watcher and the action buttons. Each option tap goes through checked,
 * which toggles the option within its group and rebuilds listSelect; exPriceData then sets thisSku
 * only when the selection covers every group and matches exactly one SKU. thisSku drives the shown
 * price and stock, the count limits through getMaxBuy and validCount, and goBuy, which fills the
 * OrderModer for the presenter or for SKU validation.
 */
package com.raltevia.eshop.vp.makeorder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.base.common.NullModel;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.product.HttpHasSpecOption;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.eshop.m.http.product.HttpProductSku;
import com.raltevia.eshop.m.http.product.HttpSpecOption;
import com.raltevia.eshop.ui.flowlayout.FlowLayout;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.common.ActionType;
import com.raltevia.eshop.vp.common.present.ValidPresenter;
import com.raltevia.eshop.vp.neworder.makeorder.OrderModer;
import com.raltevia.eshop.vp.productdetail.ProductBottomView;
import com.raltevia.eshop.vp.productdetail.ProductDetailActivity;
import com.raltevia.library.base.StwRet;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.tools.ResTool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The spec groups form the recycler list of the base list fragment, with one row per group.
 */
public class MakeOrderDialogFragment extends StwMvpListFragment<NullModel, MakeOrderDialogView, MakeOrderDialogPresenter> implements MakeOrderDialogView
{
    /**
     * The view fields are filled by the generated view binder and set back to null on unbind;
     * goBuy tests tvPrice to detect that state.
     */
    @Bind(R.id.buylayout_price)
    StwTextView tvPrice;
    @Bind(R.id.buylayout_count)
    StwTextView tvCount;
    @Bind(R.id.product_imageview)
    ImageView productImageView;
    @Bind(R.id.buylayout_name)
    TextView buylayout_name;
    @Bind(R.id.product_count_buy)
    protected TextView countEditText;
    @Bind(R.id.plus_bt)
    TextView plusBtn;
    @Bind(R.id.sub_bt)
    TextView subBtn;
    @Bind(R.id.product_count_limit)
    TextView limitText;
    @Bind(R.id.product_buytocar)
    TextView productBuytocar;
    @Bind(R.id.button_right_text)
    TextView buyProduct;
    @Bind(R.id.add_car_ensure)
    TextView addCarEnsure;

    /**
     * Holds the SKU that matches the complete current selection, or null while the selection is
     * partial or matches several SKUs. It is set in exPriceData and initInfo and read by the
     * counting and buying code.
     */
    protected HttpProductSku thisSku;
    /**
     * 规格集合
     */
    List<HttpHasSpecOption> hasSpecOptions;
    /**
     * 所有的sku
     */
    List<HttpProductSku> skus;
    /**
     * Holds the SKUs whose stock parses to more than zero, as built by initCollect; option
     * availability is tested only against these.
     */
    List<HttpProductSku> myAlllist;
    /**
     * Holds the checked options of all groups. A group contributes at most one, because checked
     * clears the other options of that group.
     */
    List<HttpSpecOption> listSelect;
    /**
     * 进货单Or购物车要用到的bean
     */
    OrderModer model;
    /**
     * Product read from the arguments in initView; getMaxBuy and getSpecString read its buy type
     * directly, so it must be set before they run.
     */
    private HttpProductDetails thisDetails;

    @Override
    protected int setViewFragmentLayoutId()
    {
        return R.layout.product_buy_dialog_layout;
    }

    /**
     * A single handler serves every clickable id; it is reached through the debounced listeners of
     * the view binder.
     */
    @OnClick({R.id.delete_view, R.id.plus_bt, R.id.sub_bt, R.id.add_car_ensure, R.id.button_right_text, R.id.product_buytocar})
    void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.delete_view:
                OnLeftMenuClick();
                break;
            case R.id.plus_bt:
                plusCount();
                break;
            case R.id.sub_bt:
                subCount();
                break;
            // Both cart buttons take the same path, goBuy(true).
            case R.id.add_car_ensure:
            case R.id.product_buytocar:
                goBuy(true);
                break;
            case R.id.button_right_text:
                goBuy(false);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the selection and the count, copies the count, product and SKU into model, then
     * either adds to the cart through the presenter or validates the SKU and opens the order
     * screen on success. Example: an incomplete spec choice leaves thisSku null and shows the spec
     * notice; a count text of "abc" parses to 0 and shows the quantity notice.
     */
    void goBuy(boolean addToCar)
    {
        // Taps that repeat too quickly are dropped here as well as in the binder's debounce.
        if (Pub.isFastDoubleClick()) return;
        // A null tvPrice means the views are unbound, so the method does nothing.
        if (tvPrice == null) return;
        if (thisSku == null)
        {
            setNotice("请选择一个完整的规格！");
            return;
        }
        // Text that does not parse falls back to 0 and is rejected as below 1.
        int count = Pub.GetInt(countEditText.getText().toString(), 0);
        if (count < 1)
        {
            setNotice("请选择数量！");
            return;
        }
        model.setNumber(count);
        model.setHttpProductDetails(thisDetails);
        model.setSku(thisSku);
        if (addToCar)
        {
            getPresenter().addCar(model);
        }
        else
        {
            //验证sku后再去下单
            new ValidPresenter().validSku(this, model, new ValidPresenter.ValidBack()
            {
                // The dialog moves on to the order screen only after the SKU check succeeds.
                @Override
                public void ok()
                {
                    toMakeOrderActivity();
                }

                @Override
                public void fail(StwRet ret)
                {
                    Pub.GetInt(ret.getStatus(), 0);
                    if (getHoldingActivity() instanceof ProductDetailActivity)
                    {
                        ((ProductDetailActivity) getHoldingActivity()).onRefresh();
                        OnLeftMenuClick();
                    }
                }
            });

        }
    }

    /**
     * Removes the top fragment first, then posts the launch of the order screen on tvPrice to run
     * 150 ms later. The group-join flag is true only when the model's page source equals
     * ShopingGroup_JION.
     */
    private void toMakeOrderActivity()
    {
        getFragmentManagerDelegate().removeFragmentsTop(1);
        tvPrice.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                StwActivityChangeUtil.toMakeOrderActivity(getContext()
                        , model, model.getPageFrom() == ActionType.ShopingGroup_JION);

            }
        }, 150);
    }

    /**
     * Stores the details under the key string resource; initView reads them back with the same
     * key.
     */
    public static MakeOrderDialogFragment newInstance(HttpProductDetails productDetails)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ResTool.getString(R.string.key_bundle_product_detail), productDetails);
        MakeOrderDialogFragment makeOrderDialogFragment = new MakeOrderDialogFragment();
        makeOrderDialogFragment.setArguments(bundle);
        return makeOrderDialogFragment;
    }

    /**
     * The spec list is a fixed set, so neither load-more nor pull refresh is offered.
     */
    @Override
    protected boolean OptionNeedLoadMore()
    {
        return false;
    }

    @Override
    protected boolean optionNeedPullRefresh()
    {
        return false;
    }

    /**
     * Enables event delivery so that onEventMainThread receives the cart count event.
     */
    @Override
    public boolean eventEnable()
    {
        return true;
    }

    /**
     * The details, model, spec groups and stock-filtered SKUs are prepared before super.initView.
     * The header, count watcher and buttons are set up after it, and only when details are
     * present.
     */
    @Override
    protected void initView(View view)
    {

        if (getArguments() != null)
        {
            thisDetails = (HttpProductDetails) getArguments().getSerializable(getResString(R.string.key_bundle_product_detail));
        }
        model = new OrderModer();
        hasSpecOptions = thisDetails.getHas_spec_option();
        skus = thisDetails.getProduct_sku();
        initCollect();
        super.initView(view);
        if (thisDetails == null) return;
        initInfo();
        initWatch();
        initButtonView();
        // For the two ONEYUAN buy types, the first option of the first group is selected at start
        // unless it is already checked; this runs the full selection flow through checked.
        switch (thisDetails.getBuyType())
        {
            case ActionType.ONEYUAN_CREATE:
            case ActionType.ONEYUAN_JOIN:
                if (Pub.IsListExists(hasSpecOptions) && !hasSpecOptions.get(0).getSpec_option().get(0).isChekcked())
                    checked(0, hasSpecOptions.get(0).getSpec_option().get(0));
                break;
            default:
                break;
        }

    }

    /**
     * Hides the three action buttons, then shows only those that the product status allows.
     * Example: a normal status with quantity 0 shows buyProduct disabled with the sold-out label.
     * A normal, in-stock product without the cart button and with the ShopingCar buy type shows
     * only addCarEnsure.
     */
    private void initButtonView()
    {
        if (thisDetails == null) return;
        productBuytocar.setVisibility(View.GONE);
        buyProduct.setVisibility(View.GONE);
        addCarEnsure.setVisibility(View.GONE);
        // A status that does not parse becomes 0 before it is converted to the enum.
        int status = Pub.GetInt(thisDetails.getStatus(), 0);
        ProductBottomView.StatueEnum statueEnum;
        statueEnum = ProductBottomView.StatueEnum.convert(status);
        switch (statueEnum)
        {
            case NORMOAL:
                if (thisDetails.getQuantity() == 0)
                {
                    setDisAnble(buyProduct, "已售罄");
                }
                else
                {
                    // When the cart button is enabled for the product, buy-now and add-to-cart are
                    // shown side by side.
                    if (thisDetails.isShowCartButton())
                    {
                        setEnable(buyProduct, "立即购买", Pub.color_font_stw_main_arg);
                        setEnable(productBuytocar, "加入购物车", Pub.color_font_stw_red2_arg);
                    }
                    else
                    {
                        switch (thisDetails.getBuyType())
                        {
                            case ActionType.NormalBuy:
                                setEnable(buyProduct, "立即购买", Pub.color_font_stw_main_arg);
                                break;
                            case ActionType.ShopingCar:
                                addCarEnsure.setVisibility(View.VISIBLE);
                                break;
                            default:
                                setEnable(buyProduct, "立即购买", Pub.color_font_stw_main_arg);
                                break;
                        }
                    }
                }
                break;
            case DELETE:
                setDisAnble(buyProduct, "已删除");
                break;
            default:
                setDisAnble(buyProduct, "已下架");
                break;
        }
    }

    /**
     * Turns buyProduct into a grey, disabled label for the sold-out, deleted and off-shelf states.
     */
    private void setDisAnble(TextView view, String name)
    {
        view.setBackgroundColor(Pub.color_font_stw_gray3_arg);
        view.setEnabled(false);
        view.setText(name);
        view.setVisibility(View.VISIBLE);
    }

    private void setEnable(TextView view, String name, int color)
    {
        view.setEnabled(true);
        view.setText(name);
        view.setBackgroundColor(color);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the typed count within getMaxBuy while thisSku is set. Example: with stock "5" and no
     * limit, typing "9" becomes "5"; "" or "0" becomes "1" when the maximum is above 0. Setting
     * the text inside onTextChanged fires the watcher again, and that second pass finds the value
     * in range.
     */
    private void initWatch()
    {
        countEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (thisSku != null)
                {
                    int maxBuy = getMaxBuy(thisSku.getSku());
                    int thisCount = Pub.GetInt(countEditText.getText().toString(), 0);
                    if (thisCount > maxBuy)
                    {
                        countEditText.setText(maxBuy + "");
                    }
                    if (thisCount == 0 && maxBuy > 0) countEditText.setText("1");
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
    }

    /**
     * Rebuilds myAlllist from skus as a new list each time. It skips SKUs whose stock is 0,
     * negative or not a number, and leaves the list empty when skus is null.
     */
    private void initCollect()
    {
        List<HttpProductSku> skuList = skus;
        myAlllist = new ArrayList<>();
        if (skuList == null) return;
        for (int i = 0; i < skuList.size(); i++)
        {
            if (Pub.GetInt(skuList.get(i).getSku(), 0) <= 0) continue;
            HttpProductSku httpProductSku = skuList.get(i);
            myAlllist.add(httpProductSku);
        }
    }

    /**
     * 元素对应option的集合可选对象
     */
    private boolean isEnAble(HttpSpecOption temp)
    {
        // Tests whether choosing temp, in place of any selected option of the same spec, still
        // matches at least one in-stock SKU. Example: with red and M selected, testing L checks
        // red plus L.
        List<HttpSpecOption> listSelectCopy = new ArrayList<>();
        if (listSelect != null)
        {
            for (int i = 0; i < listSelect.size(); i++)
            {
                if (!temp.getSpec_id().equals(listSelect.get(i).getSpec_id()))
                {
                    listSelectCopy.add(listSelect.get(i));
                }
            }
        }
        listSelectCopy.add(temp);
        for (int i = 0; i < myAlllist.size(); i++)
        {
            if (optionIn(myAlllist.get(i), listSelectCopy))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts the pairs of a wanted option and a SKU option that share an option id, and returns
     * true when that count equals the number of wanted options. When each id appears at most once
     * in the SKU, this means the SKU holds all the wanted options. An empty wanted list gives 0 ==
     * 0, which matches every SKU whose option info is non-null.
     */
    private boolean optionIn(HttpProductSku httpProductSku, List<HttpSpecOption> httpSpecOptions)
    {
        int i = 0;
        List<HttpSpecOption> skuOption_option = httpProductSku.getSpec_option_info();
        if (skuOption_option == null) return false;
        for (HttpSpecOption selectOption : httpSpecOptions)
        {
            for (HttpSpecOption skuOperOption : skuOption_option)
            {
                if (selectOption.getSpec_option_id().equals(skuOperOption.getSpec_option_id()))
                {
                    i++;
                }
            }
        }
        return i == httpSpecOptions.size();
    }

    @Override
    protected void InitDefaultAdapt()
    {
        // Each row shows the spec name as its title and lays out that group's options in the row's
        // FlowLayout.
        adapter = new MoreRecyclerAdapter<HttpHasSpecOption, ViewHolder>(getActivity(), R.layout.spec_parent_item)
        {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, final int position)
            {
                HttpHasSpecOption model = mListData.get(position);
                FlowLayout view = (FlowLayout) holder.getView(R.id.brand_layout);
                ((TextView) holder.getView(R.id.pub_item_title)).setText(model.getSpec_name());
                brandViewChange(position, view, model.getSpec_option());
            }
        };
        if (hasSpecOptions != null)
            adapter.putList(hasSpecOptions);
    }

    /**
     * Rebuilds one group's option chips on every bind. Each chip shows its checked state, is
     * enabled only when isEnAble finds an in-stock match, and on tap passes its group position to
     * checked.
     */
    private void brandViewChange(final int position, FlowLayout brandLayout, final List<HttpSpecOption> list)
    {
        if (list == null || list.size() == 0)
            return;
        // Clearing the old chips first keeps a recycled row from piling up options.
        brandLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++)
        {
            final HttpSpecOption black = list.get(i);
            String name = black.getSpec_option_name();
            RedEnableLayout textView = (RedEnableLayout) LayoutInflater.from(getHoldingActivity()).inflate(R.layout.red_enable_layout_item, brandLayout, false);
            textView.setText(name);
            textView.setCheck(black.isChekcked());
            textView.setEnabled(isEnAble(black));
            textView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    checked(position, black);
                }
            });
            brandLayout.addView(textView);
        }
    }

    /**
     * Toggles the tapped option, matched by option id, and unchecks the rest of its group, so a
     * group never holds more than one checked option. It then recomputes the selection and rebinds
     * every row so that chip availability follows the new choice. Tapping a checked option again
     * clears that group.
     */
    private void checked(int position, HttpSpecOption black)
    {
        if (hasSpecOptions == null) return;
        if (hasSpecOptions.get(position) == null) return;
        if (hasSpecOptions.get(position).getSpec_option() == null) return;
        List<HttpSpecOption> list = hasSpecOptions.get(position).getSpec_option();
        for (int i = 0; i < list.size(); i++)
        {
            if (list.get(i).getSpec_option_id().equals(black.getSpec_option_id()))
            {
                list.get(i).setChekcked(!list.get(i).isChekcked());
            }
            else
            {
                list.get(i).setChekcked(false);
            }
        }
        checkData();
        adapter.notifyDataSetChanged();
    }

    /**
     * With nothing selected, myAlllist is rebuilt from skus before the price and SKU are
     * recomputed.
     */
    private void checkData()
    {
        listSelect = getSelectItem();
        if (Pub.getListSize(listSelect) == 0)
        {
            initCollect();
        }
        exPriceData();
    }

    /**
     * Returns the in-stock SKUs that contain every selected option; when listSelect is empty, it
     * returns all of them.
     */
    private List<HttpProductSku> getEnAbleCollect()
    {
        List<HttpProductSku> list = new ArrayList<>();
        for (int i = 0; i < myAlllist.size(); i++)
        {
            if (optionIn(myAlllist.get(i), listSelect))
            {
                list.add(myAlllist.get(i));
            }
        }
        return list;
    }

    /**
     * Sets thisSku only when exactly one in-stock SKU matches and every group has a selection; it
     * then shows that SKU's stock and price and rechecks the count against it. Example: with two
     * groups, one chosen and one match, the labels are cleared and thisSku is reset because the
     * choice is incomplete. In all other cases the labels are cleared and the count is checked
     * against 1.
     */
    private void exPriceData()
    {
        List<HttpProductSku> enAbleCollect = getEnAbleCollect();
        if (enAbleCollect.size() == 1)
        {
            if (listSelect.size() == hasSpecOptions.size())
            {
                HttpProductSku data = enAbleCollect.get(0);
                tvCount.setText(String.format("(仅剩%s%s)",data.getSku(),getSpecString()));
                tvPrice.setRMBText(data.getPrice());
                thisSku = data;
                validCount(data.getSku());
            }
            else
            {
                if (thisDetails != null)
                {
                    setEmptySkuAndPrice();
                    validCount("1");
                    thisSku = null;
                }
            }
        }
        else
        {
            if (thisDetails != null)
            {
                thisSku = null;
                setEmptySkuAndPrice();
                validCount("1");
            }
        }
    }

    private void setEmptySkuAndPrice()
    {
        tvCount.setText("");
        tvPrice.setRMBText("");
    }

    /**
     * Collects the checked options of each group in order and also assigns listSelect directly.
     * hasSpecOptions and every group's option list must be non-null here.
     */
    private List<HttpSpecOption> getSelectItem()
    {
        List<HttpHasSpecOption> list = hasSpecOptions;
        listSelect = new ArrayList<>();
        Iterator<HttpHasSpecOption> item = list.iterator();
        while (item.hasNext())
        {
            HttpHasSpecOption bean = item.next();
            List<HttpSpecOption> spec_option = bean.getSpec_option();
            for (HttpSpecOption option : spec_option)
            {
                if (option.isChekcked())
                    listSelect.add(option);
            }
        }

        return listSelect;
    }

    /**
     * Fills in the image and the name, then resolves the selection when spec groups exist. Without
     * spec groups it hides the recycler and uses the first SKU, or builds one from the product's
     * price and quantity. reChangeData pre-checks single-option groups, so a product whose groups
     * each hold one option starts fully selected.
     */
    private void initInfo()
    {
        // Uses the first product image, or an empty url when there is none.
        String url = thisDetails.getProduct_image() != null && thisDetails.getProduct_image().size() > 0 ?
                thisDetails.getProduct_image().get(0).getImage() : "";
        GlideHelp.ShowImage(getFragment(), url, productImageView);
        buylayout_name.setText(thisDetails.getName());
        if (Pub.IsListExists(reChangeData(hasSpecOptions)))
        {
            checkData();
        }
        else
        {
            if (mRecyclerView != null)
                mRecyclerView.setVisibility(View.GONE);
            if (thisSku == null)
            {
                if (!Pub.IsListExists(hasSpecOptions))
                {
                    if (Pub.IsListExists(skus))
                    {
                        thisSku = skus.get(0);
                    }
                    else
                    {
                        thisSku = new HttpProductSku();
                        thisSku.setPrice(thisDetails.getPrice());
                        thisSku.setSku(thisDetails.getQuantity() + "");
                    }
                }
            }
            // The chosen or built SKU sets the count limits, the price and the remaining-stock
            // label.
            validCount(thisSku.getSku());
            tvPrice.setRMBText(thisSku.getPrice());
            tvCount.setText(String.format("(仅剩%s%s)",thisSku.getSku(),getSpecString()));
        }
    }

    /**
     * Marks the only option of every single-option group as checked, in place, and returns the
     * same list. Null or empty input gives a new empty list.
     */
    private List<HttpHasSpecOption> reChangeData(List<HttpHasSpecOption> list)
    {
        if (Pub.IsListExists(list))
        {
            for (int i = 0; i < Pub.getListSize(list); i++)
            {
                HttpHasSpecOption data = list.get(i);
                if (data == null) continue;
                List<HttpSpecOption> spec_option = data.getSpec_option();
                if (Pub.getListSize(spec_option) == 1)
                {
                    spec_option.get(0).setChekcked(true);
                }
            }
            return list;
        }
        else
        {
            return new ArrayList<>();
        }
    }

    @NonNull
    @Override
    public MakeOrderDialogPresenter createPresenter()
    {
        return new MakeOrderDialogPresenter(getMvpView());
    }

    /**
     * Updates the count and the plus and minus buttons for the maximum of sku. A count above the
     * maximum is replaced by the sku text. Plus turns grey once one more would exceed the maximum,
     * and minus turns grey and is disabled at a count of 1 or less. Example: with stock "3", a
     * text of "2" leaves plus black and minus enabled, while "3" greys plus. Empty text counts as
     * 1.
     */
    protected void validCount(String sku)
    {
        int maxBuy = getMaxBuy(sku);
        int button_down_num = Pub.GetInt(countEditText.getText().toString(), 1);
        if (button_down_num > maxBuy)
        {
            countEditText.setText(sku);
        }
        if (button_down_num + 1 > maxBuy)
        {
            plusBtn.setBackgroundResource(R.drawable.border_gray1_nopading);
            plusBtn.setTextColor(Pub.getColor(getContext(), R.color.gray1));
        }
        else
        {
            plusBtn.setBackgroundResource(R.drawable.border_black1_nopading);
            plusBtn.setTextColor(Pub.getColor(getContext(), R.color.black1));
            plusBtn.setEnabled(true);
        }
        if (button_down_num - 1 < 1)
        {
            subBtn.setBackgroundResource(R.drawable.border_gray1_nopading);
            subBtn.setTextColor(Pub.getColor(getContext(), R.color.gray1));
            subBtn.setEnabled(false);
        }
        else
        {
            subBtn.setBackgroundResource(R.drawable.border_black1_nopading);
            subBtn.setTextColor(Pub.getColor(getContext(), R.color.black1));
            subBtn.setEnabled(true);
        }
    }

    /**
     * The maximum is the sku stock, or 1 when it does not parse. For buy types other than 100 it
     * is lowered to a positive activity limit. Example: stock "10" with limit "3" gives 3, while
     * limit "0" leaves 10.
     */
    private int getMaxBuy(String sku)
    {
        int maxBuy = Pub.GetInt(sku, 1);
        //购买类型为100以外时受活动限购数量限制
        if (thisDetails.getBuyType() != 100 && thisDetails.getActivity_info() != null)
        {
            int buyLimit = Pub.GetInt(thisDetails.getActivity_info().getIsLimited(), 0);
            if (buyLimit > 0 && maxBuy > buyLimit)
                maxBuy = buyLimit;
        }

        return maxBuy;
    }

    /**
     * 减
     */
    private void subCount()
    {
        // Decrements the count but keeps it at least 1, then sets the buttons against the selected
        // SKU, or against a maximum of 1 when there is none.
        countEditText.clearFocus();
        int thisCount = Pub.GetInt(countEditText.getText().toString(), 0);
        --thisCount;
        if (thisCount < 1)
        {
            thisCount = 1;
        }
        countEditText.setText(thisCount + "");
        if (thisSku == null)
        {
            validCount("1");
        }
        else
        {
            validCount(thisSku.getSku());
        }
    }

    /**
     * 加
     */
    private void plusCount()
    {
        countEditText.clearFocus();
        // Increments the count up to the SKU stock, which is 1 when it does not parse; without a
        // complete selection the buttons are checked against 1.
        int thisCount = Pub.GetInt(countEditText.getText().toString(), 0);
        if (thisSku == null)
        {
            countEditText.setText("1");
        }
        else
        {
            int skuCount = Pub.GetInt(thisSku.getSku(), 1);
            ++thisCount;
            if (thisCount > skuCount)
                thisCount = skuCount;
        }
        countEditText.setText(thisCount + "");
        if (thisSku == null)
        {
            validCount("1");
        }
        else
        {
            validCount(thisSku.getSku());
        }
    }

    @Override
    public void onEventMainThread(Event event)
    {
        super.onEventMainThread(event);
        // A cart count event triggers OnLeftMenuClick, the same call the delete view makes.
        if (event._id == R.id.event_cart_count)
        {
            OnLeftMenuClick();
        }
    }

    /**
     * Returns the unit word for the remaining-stock label: "份" for the two ONEYUAN buy types and
     * "件" for all others.
     */
    String getSpecString()
    {
        switch (thisDetails.getBuyType())
        {
            case ActionType.ONEYUAN_CREATE:
            case ActionType.ONEYUAN_JOIN:
                return "份";
            default:
                return "件";
        }
    }
}
