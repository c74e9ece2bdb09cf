/*
 * Builds the bottom action bar of the product detail page and turns its taps into ActionType
 * events for a StwMvpView. The constructors inflate the layout and look up the child views first.
 * setStwMvpView then wires the customer-service and shop buttons, and setDetails wires the buy,
 * cart and cart-list buttons. setButtonText picks labels, colours and enabled states from two
 * inputs: whether the current customer has is_weidian set, and the product's status and stock.
 * setCarNum updates the cart badge on its own.
 */
package com.raltevia.eshop.vp.productdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.eshop.vp.common.ActionType;
import com.raltevia.library.base.app.Pub;

public class ProductBottomView extends FrameLayout {

    private int pageType;

    private StwMvpView stwMvpView;
    private TextView right_text, left_text, car_count;
    private ImageView chart_image;
    private LinearLayout telLayout, storeLayout, my_micro_shop, left_layout, right_layout,car;
    private HttpProductDetails details;
    private ProductDetailPresenter present;


    /**
     * Needs initView to have run, which every constructor does. Both storeLayout and my_micro_shop
     * send GO_TO_MYCRO_SHOP, and setButtonText shows only one of them at a time.
     */
    public void setStwMvpView(final StwMvpView stwMvpView) {
        this.stwMvpView = stwMvpView;
        storeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stwMvpView.stwEvent(ActionType.GO_TO_MYCRO_SHOP, null);
            }
        });
        telLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stwMvpView.stwEvent(ActionType.PRODUCT_CHART, null);
            }
        });

        my_micro_shop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stwMvpView.stwEvent(ActionType.GO_TO_MYCRO_SHOP, null);
            }
        });
    }

    /**
     * The listeners made here read the stwMvpView field when tapped, not when they are set, so
     * setStwMvpView must be called before the first tap, though it can come after this method. The
     * right button's action uses the detail passed in here.
     */
    public void setDetails(final HttpProductDetails detail) {
        this.details = detail;
        setButtonText(Pub.GetInt(details.getStatus(), 0), detail);

        //底部按钮
        right_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is made again at tap time. A weidian customer who is already an agent
                // shares, one who isn't becomes an agent, and any other customer buys.
                if (BoolEnum.isTrue(Config.getCurrCustomer().getIs_weidian())) {//微店
                    if (BoolEnum.isTrue(detail.getIs_agent()))//已经代理
                        stwMvpView.stwEvent(ActionType.SHARE_PRODUCT, null);
                    else //未代理
                        stwMvpView.stwEvent(ActionType.AS_PRODUCT_AGENT, null);
                } else {
                    stwMvpView.stwEvent(ActionType.NormalBuy, null);
                }
            }
        });
        left_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stwMvpView.stwEvent(ActionType.ShopingCar, null);
            }
        });
        car.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stwMvpView.stwEvent(ActionType.ENTER_CAR_LIST, null);
            }
        });
    }


    /**
     * 根据商品状态设置按钮
     */
    private void setButtonText(int status, HttpProductDetails details) {

        // Sets the right button and which store links show by customer type. The status switch
        // below may then override the right or left button with a disabled gray state.
        if (BoolEnum.isTrue(Config.getCurrCustomer().getIs_weidian())) {
            String str = BoolEnum.isTrue(details.getIs_agent()) ? "立即推广" : "我要代理";
            setButtonEnable(right_text, str, right_layout, Pub.color_font_stw_main_arg);
            telLayout.setVisibility(GONE);
            storeLayout.setVisibility(GONE);
            my_micro_shop.setVisibility(VISIBLE);
        } else {
            telLayout.setVisibility(VISIBLE);
            storeLayout.setVisibility(VISIBLE);
            my_micro_shop.setVisibility(GONE);
            setButtonEnable(right_text, "立即购买", right_layout, Pub.color_font_stw_main_arg);
        }

        // Example: with status 1 and quantity 0, a weidian customer gets a disabled gray left
        // button reading "add to cart", while a normal customer gets a disabled right button
        // reading "sold out".
        switch (StatueEnum.convert(status)) {
            case NORMOAL:
                if (this.details.getQuantity() == 0) {

                    if (!BoolEnum.isTrue(Config.getCurrCustomer().getIs_weidian())) {
                        setDisAnble(right_text, "已售罄", right_layout);
                    } else {
                        setDisAnble(left_text, "加入购物车", left_layout);
                    }
                } else {
                    setButtonEnable(left_text, "加入购物车", left_layout, Pub.color_font_stw_red2_arg);
                }
                break;
            case DELETE:
                if (!BoolEnum.isTrue(Config.getCurrCustomer().getIs_weidian())) {
                    setDisAnble(right_text, "已删除", right_layout);
                } else {
                    setDisAnble(left_text, "加入购物车", left_layout);
                }

                break;
            case DOWN:
                if (!BoolEnum.isTrue(Config.getCurrCustomer().getIs_weidian())) {

                    setDisAnble(right_text, "已下架", right_layout);
                } else {
                    setDisAnble(left_text, "加入购物车", left_layout);
                }
                break;
        }
    }

    /**
     * A count of 0 or less hides the badge, but its text is still updated.
     */
    public void setCarNum(int count) {
        car_count.setVisibility(count > 0 ? VISIBLE : GONE);
        car_count.setText(count + "");
    }

    public void setPresent(ProductDetailPresenter present) {
        this.present = present;
    }

    /**
     * Maps the numeric product status from the server to the cases setButtonText handles.
     */
    public enum StatueEnum {
        /**
         * 下架
         */
        DOWN,
        /**
         * 正常
         */
        NORMOAL,
        /**
         * 已删除
         */
        DELETE;

        /**
         * Only 1 and 2 have their own cases. Every other value, including 0 and negatives, is
         * treated as DOWN.
         */
        public static StatueEnum convert(int text) {
            switch (text) {
                case 1:
                    return NORMOAL;
                case 2:
                    return DELETE;
                default:
                    return DOWN;
            }
        }
    }

    public ProductBottomView(Context context) {
        super(context);
        initView(context);
    }

    public ProductBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProductBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout with this view as its parent and caches the children. Every setter uses
     * these fields, so this must run before any of them.
     */
    protected void initView(Context context) {

        inflate(context, R.layout.product_button_bottom, this);
        telLayout = (LinearLayout) findViewById(R.id.product_tel_customservice);
        chart_image = (ImageView) findViewById(R.id.product_tel_customservice_image);
        storeLayout = (LinearLayout) findViewById(R.id.product_gostore);
        left_layout = (LinearLayout) findViewById(R.id.button_left_layout);
        right_layout = (LinearLayout) findViewById(R.id.button_right_layout);
        left_text = (TextView) findViewById(R.id.button_left_text);
        right_text = (TextView) findViewById(R.id.button_right_text);
        my_micro_shop = (LinearLayout) findViewById(R.id.my_micro_shop);


        car_count = (TextView) findViewById(R.id.car_count);
        car = (LinearLayout) findViewById(R.id.car);
    }

    /**
     * 可用
     *
     * @param text
     * @param overlayView
     * @param color
     */
    private void setButtonEnable(TextView text, String str, LinearLayout overlayView, int color) {
        // Forces the button visible and enabled, then paints it in the given colour. Whatever
        // state the layout had before is overwritten.
        text.setText(str);
        overlayView.setEnabled(true);
        overlayView.setVisibility(View.VISIBLE);
        overlayView.setBackgroundColor(color);
    }

    /**
     * 不可用
     *
     * @param text
     * @param overlayView
     */
    private void setDisAnble(TextView text, String str, LinearLayout overlayView) {
        // A disabled view does not run its click listener on touch. The gray background is fixed,
        // unlike setButtonEnable, which takes a colour.
        text.setText(str);
        overlayView.setEnabled(false);
        overlayView.setVisibility(View.VISIBLE);
        overlayView.setBackgroundColor(Pub.color_font_stw_gray3_arg);
    }

}
