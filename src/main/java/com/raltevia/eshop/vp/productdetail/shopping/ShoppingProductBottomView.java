/*
 * Bottom action bar for a product page, made of three fixed shortcuts (customer service, store,
 * micro shop) and a grid of buttons defined by the server. setButtonData takes the product details
 * and keeps only the buttons whose micro-shop flag matches the product's flag. It sizes the grid
 * to one row with that many columns and toggles the shortcuts: micro-shop products show only the
 * micro-shop shortcut, and other products show the other two. Button taps are routed on each
 * button's to code using the stored details. The customer-service shortcut is passed on as an
 * event to the StwMvpView given through setStwMvpView.
 */
package com.raltevia.eshop.vp.productdetail.shopping;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.product.HttpButton;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.eshop.m.http.product.HttpProductSku;
import com.raltevia.eshop.vp.common.ActionType;
import com.raltevia.eshop.vp.microshop.collage.CollageManagerActivity;
import com.raltevia.eshop.vp.neworder.makeorder.OrderModer;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.common.adapter.SimpleViewHolderAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShoppingProductBottomView extends FrameLayout {

    /**
     * Every constructor runs initView, so the bar is ready whether it is built in code or inflated
     * from XML.
     */
    public ShoppingProductBottomView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ShoppingProductBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShoppingProductBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    LinearLayout mProductTelCustomservice;
    LinearLayout mProductGostore;
    LinearLayout mMyMicroShop;
    GridView mButton;

    /**
     * Inflates the layout into this frame and hides all three shortcuts until setButtonData
     * decides which apply. Each shortcut gets its own listener, which dispatches on the view id.
     */
    private void initView(Context c) {
        inflate(c, R.layout.view_shopping_product_bottom, this);
        mProductTelCustomservice = (LinearLayout) findViewById(R.id.product_tel_customservice);
        mProductGostore = (LinearLayout) findViewById(R.id.product_gostore);
        mMyMicroShop = (LinearLayout) findViewById(R.id.my_micro_shop);
        mButton = (GridView) findViewById(R.id.button);

        mProductTelCustomservice.setVisibility(View.GONE);
        mProductGostore.setVisibility(View.GONE);
        mMyMicroShop.setVisibility(View.GONE);

        mProductTelCustomservice.setOnClickListener(getListener(c));
        mProductGostore.setOnClickListener(getListener(c));
        mMyMicroShop.setOnClickListener(getListener(c));

        // initAdapter must run before setAdapter because it is what creates mAdapter.
        mButton.setFocusable(false);
        initAdapter(c);
        mButton.setAdapter(mAdapter);
    }

    /**
     * Holds the HttpButton rows; its contents are replaced only through replaceAll in
     * setButtonData.
     */
    private SimpleViewHolderAdapter mAdapter;

    private void initAdapter(final Context c) {
        mAdapter = new SimpleViewHolderAdapter<HttpButton>(c) {

            @Override
            public void onBindViewHolder(SimpleViewHolder holder, int position) {
                final HttpButton button = mList.get(position);
                LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.button_layout);
                // The background colour comes straight from the button data. The small caption is
                // hidden and cleared when empty, so a reused cell does not show an earlier
                // caption.
                linearLayout.setBackgroundColor(button.getButtonBackColor());
                TextView smallText = (TextView) holder.getView(R.id.small_text);
                smallText.setVisibility(Pub.IsStringExists(button.getSmallText()) ? VISIBLE : GONE);
                smallText.setText(Pub.IsStringExists(button.getSmallText()) ? button.getSmallText() : "");
                TextView text = (TextView) holder.getView(R.id.text);
                text.setText(Pub.IsStringExists(button.getText()) ? button.getText() : "");
                //没有说明文字的字号大点
                text.setTextSize(Pub.IsStringExists(button.getSmallText()) ? 14 : 16);
                holder.getConvertView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps that arrive before setButtonData has stored any details are
                        // ignored.
                        if (mDetails == null) {
                            return;
                        }
                        // Routes on the button's to code; codes other than 1, 2, 4, 5 and 6 do
                        // nothing. Codes 1 and 6 both open the product detail page, and 1 passes
                        // one more true flag.
                        switch (Pub.GetInt(button.getTo())) {
                            case 1: {
                                StwActivityChangeUtil.goToProductDetailActivity(c,
                                        mDetails.getProduct_id(), true, true);
                            }
                            break;
                            case 2:
                                // Builds an order for one unit of the product. When the activity
                                // info carries a sku id, it attaches the activity id and type and
                                // a sku built from the activity's price, attribute text and sku
                                // value; otherwise no sku is set here.
                                OrderModer orderModer = new OrderModer();
                                orderModer.setNumber(1);
                                orderModer.setHttpProductDetails(mDetails);
                                if (mDetails.getActivity_info() != null && Pub.IsStringExists(mDetails.getActivity_info().getSku_id())) {
                                    orderModer.setActivity_id(mDetails.getActivity_info().getActivity_id());
                                    orderModer.setActivity_type(mDetails.getActivity_type());
                                    HttpProductSku sku = new HttpProductSku();
                                    sku.setSku_id(mDetails.getActivity_info().getSku_id());
                                    sku.setPrice(mDetails.getActivity_info().getPrice());
                                    sku.setSku_name_str(mDetails.getActivity_info().getAttr());
                                    sku.setSku(String.valueOf(mDetails.getActivity_info().getSku()));
                                    orderModer.setSku(sku);
                                }
                                StwActivityChangeUtil.toMakeOrderActivity(c, orderModer, false);
                                break;
                            case 4:
                                CollageManagerActivity.show(c, 0);
                                break;
                            case 5:
                                // Same destination as the micro-shop shortcut: home cleared to
                                // index 1.
                                StwActivityChangeUtil.toHomeClear(c, 1);
                                break;
                            case 6:
                                StwActivityChangeUtil.goToProductDetailActivity(c,
                                        mDetails.getProduct_id(), true);
                                break;
                        }
                    }
                });
            }

            @Override
            public int getItemLayoutRes(ViewGroup parent, int viewType) {
                return R.layout.shopping_button_item;
            }
        };
    }

    /**
     * Receives the customer-service event. It is null until setStwMvpView is called, and until
     * then that shortcut does nothing.
     */
    private StwMvpView stwMvpView;

    /**
     * Each call returns a new listener. The store shortcut clears to home index 0 and the
     * micro-shop shortcut to index 1.
     */
    public View.OnClickListener getListener(final Context c) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.product_tel_customservice: {
                        if (stwMvpView != null) {
                            stwMvpView.stwEvent(ActionType.PRODUCT_CHART, null);
                        }
                    }
                    break;
                    case R.id.product_gostore:
                        StwActivityChangeUtil.toHomeClear(c, 0);
                        break;
                    case R.id.my_micro_shop:
                        StwActivityChangeUtil.toHomeClear(c, 1);
                        break;
                }
            }
        };
    }

    private HttpProductDetails mDetails = null;

    /**
     * Null details are ignored and the previous state is kept. The grid is replaced only when the
     * details contain buttons; otherwise the earlier buttons stay. The column count equals the
     * filtered count, so all buttons sit in one row: three matching buttons give three columns.
     */
    public void setButtonData(HttpProductDetails details) {
        if (details == null) {
            return;
        }
        mDetails = details;
        if (Pub.IsListExists(details.getButton())) {
            List<HttpButton> list2 = getButtonList(details.getButton(), details.getIs_weidian());
            mButton.setNumColumns(Pub.getListSize(list2));
            mAdapter.replaceAll(list2);
        }
        // The is_weidian flag decides the shortcuts: true shows only the micro-shop shortcut,
        // anything else shows customer service and store.
        mProductTelCustomservice.setVisibility(BoolEnum.isTrue(details.getIs_weidian()) ? GONE : VISIBLE);
        mProductGostore.setVisibility(BoolEnum.isTrue(details.getIs_weidian()) ? GONE : VISIBLE);
        mMyMicroShop.setVisibility(BoolEnum.isTrue(details.getIs_weidian()) ? VISIBLE : GONE);
    }

    /**
     * Keeps a button when its is_weidian flag agrees with the product's. For a micro-shop product
     * with buttons A (true) and B (false), only A remains; for other products only B remains.
     * Order is kept, and input that Pub.IsListExists rejects gives an empty list.
     */
    public List<HttpButton> getButtonList(List<HttpButton> list, String is_weidian) {
        List<HttpButton> list2 = new ArrayList<>();
        if (Pub.IsListExists(list)) {
            for (HttpButton button : list) {
                if (BoolEnum.isTrue(is_weidian) && BoolEnum.isTrue(button.getIs_weidian())
                        || !BoolEnum.isTrue(is_weidian) && !BoolEnum.isTrue(button.getIs_weidian())) {
                    list2.add(button);
                }
            }
        }
        return list2;
    }

    public StwMvpView getStwMvpView() {
        return stwMvpView;
    }

    public void setStwMvpView(StwMvpView stwMvpView) {
        this.stwMvpView = stwMvpView;
    }
}
