/*
 * Fills the product detail header from an HttpProductDetails: name, quantity, price,
 * struck-through original price, freight, sales count, profit and origin line. setDetails fills
 * the full header. setCardDetails is a reduced variant that hides the description block and the
 * name and only sets the prices. setFreight reads label strings through the StwMvpView, so
 * setStwMvpView must be called before setDetails. All child views are looked up once by initView,
 * which every constructor calls.
 */
package com.raltevia.eshop.vp.productdetail.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.common.tools.SpannableUtils;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.eshop.m.http.product.HttpProductOrigin;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.library.base.app.Pub;

public class ProductInfoView extends FrameLayout {
    private StwMvpView stwMvpView;
    private LinearLayout desc_layout;
    TextView vProductName;//  产品名称
    TextView vQuantity;//  产品份量
    TextView vSalesCount;// 销售数量
    LinearLayout vSalesCountLabel;// 销售数量标签
    StwTextView VProduct_freight;//  运费
    public StwTextView  vPrice;//  价格
    StwTextView vOriginalPrice;//  原价
    /**
     * A StwTextView that shows the profit and runs an animation, which cancelAnim stops.
     */
    private StwTextView profitView;
    private TextView originTv;
    TextView freightLabel;
    private HttpProductDetails details;

    public void setStwMvpView(StwMvpView stwMvpView) {
        this.stwMvpView = stwMvpView;
    }

    public void setDetails(HttpProductDetails details) {
        this.details = details;
        String name = this.details.getName();
        String original_price = this.details.getOriginal_price();
        //判断是否为预售商品
        if (details.getProduct_origin() != null&&!BoolEnum.isTrue(details.getProduct_origin().getIs_sell())) {
            SpannableString spannableString = SpannableUtils.getR_B1("【预售】", name);
            vProductName.setText(spannableString);
        }else {
            vProductName.setText(name);
        }
        // Concatenating with an empty string turns the quantity into text whatever its type.
        vQuantity.setText(this.details.getQuantity() + "");
        // The price is written only when non-empty. Otherwise the label keeps whatever text it had
        // before.
        if (Pub.IsStringExists(this.details.getPrice()))
            vPrice.setRMBText(this.details.getPrice());
        if (Pub.IsStringExists(original_price)) {
            vOriginalPrice.setText(" ¥" + original_price);
            // setFlags replaces all paint flags. Anti-aliasing is therefore set again together
            // with the strike-through.
            vOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        setFreight();
        String sales_count = this.details.getSales_count();
        // A non-numeric or missing count falls back to 0 and hides the row. For example, "0" or ""
        // hides both views, while "12" shows "12".
        if (Pub.GetInt(sales_count, 0) > 0) {
            vSalesCountLabel.setVisibility(View.VISIBLE);
            vSalesCount.setVisibility(View.VISIBLE);
            vSalesCount.setText(sales_count);
        } else {
            vSalesCountLabel.setVisibility(View.GONE);
            vSalesCount.setVisibility(View.GONE);
        }

        String telesalesProfit = Pub.formatTwoZero(details.getGet_price());
        profitView.setSpecialPrice(telesalesProfit);
        // The origin line is shown only when city_name is non-empty, but the text prints the short
        // city name along with the listing and delisting times.
        setProduct_origin(details.getProduct_origin());
    }

    private void setProduct_origin(HttpProductOrigin product_origin) {
        if (product_origin != null && !Pub.IsStringEmpty(product_origin.getCity_name())) {
            originTv.setVisibility(View.VISIBLE);
            originTv.setText(String.format("产地： %s    上市： %s    退市： %s", product_origin.getShort_City_name(), product_origin.getListing_time(), product_origin.getDelisting_time()));
        } else
            originTv.setVisibility(View.GONE);
    }

    public void cancelAnim() {
        profitView.cancelAnim();
    }

    /**
     * Only the price labels are updated here, and not freight, sales or origin, so this path does
     * not need a StwMvpView.
     */
    public void setCardDetails(HttpProductDetails details) {
        this.details = details;
        desc_layout.setVisibility(View.GONE);
        vProductName.setVisibility(View.GONE);
        String original_price = this.details.getOriginal_price();
        if (Pub.IsStringExists(this.details.getPrice()))
            vPrice.setRMBText(this.details.getPrice());
        if (Pub.IsStringExists(original_price)) {
            vOriginalPrice.setText(" ¥" + original_price);
            vOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    /**
     * There are three cases. If shipping equals the all-order-price tag string, the free-postage
     * label is shown without an amount. A positive freight such as "8.5" shows the postage label
     * with that amount. Anything else, such as "0", "" or non-numeric text, shows the package-mail
     * label without an amount.
     */
    private void setFreight() {
        String freight = this.details.getFreight();
        if (this.details.getShipping().equals(stwMvpView.getResString(R.string.angel_all_order_price_tag))) {
            freightLabel.setText(stwMvpView.getResString(R.string.tip_free_postage));
            VProduct_freight.setVisibility(View.GONE);
        } else if (Pub.GetDouble(freight, 0) > 0) {
            freightLabel.setText(stwMvpView.getResString(R.string.tip_postage));
            VProduct_freight.setRMBText(freight);
            VProduct_freight.setVisibility(View.VISIBLE);
        } else {
            freightLabel.setText(stwMvpView.getResString(R.string.tip_package_mail));
            VProduct_freight.setVisibility(View.GONE);
        }
    }

    public ProductInfoView(Context context) {
        super(context);
        initView(context);
    }

    public ProductInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProductInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout is inflated into this FrameLayout before the lookups, because findViewById
     * searches this view's own children.
     */
    protected void initView(Context context) {
        inflate(context, R.layout.product_info_view, this);
        originTv =(TextView) findViewById(R.id.product_info_view_origin);
        desc_layout = (LinearLayout) findViewById(R.id.product_info_view_desc_layout);
        vProductName = (TextView) findViewById(R.id.product_name_tv);
        vQuantity = (TextView) findViewById(R.id.product_quantity);
        VProduct_freight = (StwTextView) findViewById(R.id.product_freight);
        vOriginalPrice = (StwTextView) findViewById(R.id.product_originalPrice);
        profitView = (StwTextView) findViewById(R.id.profit_from_product);
        vPrice = (StwTextView) findViewById(R.id.product_price);
        freightLabel = (TextView) findViewById(R.id.product_freight_label);
        vSalesCount = (TextView) findViewById(R.id.product_salesCount);
        vSalesCountLabel = (LinearLayout) findViewById(R.id.product_salesCount_label);
    }
}
