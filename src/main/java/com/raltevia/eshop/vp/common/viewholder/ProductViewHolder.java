/*
 * Fills a product list item from an HttpStoreProduct: name, price, a second detail line, sales
 * count and image. It also wires the row and the image to open that product's detail. When the
 * product has an activity, its title is shown and its activity price replaces the normal price.
 * Price color and the commission shown depend on flags of the current customer from Config.
 * Subclasses override setProductData and toProductDetail to change the layout and the navigation.
 */
package com.raltevia.eshop.vp.common.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recyclerview.ViewHolderWithDelegate;
import com.raltevia.eshop.common.tools.StringTool;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.store.HttpStoreProduct;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.library.base.app.Pub;

public class ProductViewHolder extends ViewHolderWithDelegate<StwMvpView> {

    protected boolean finishActivityWhenJump;

    public ProductViewHolder(View viewItem) {
        super(viewItem);
    }

    public void setFinishActivityWhenJump(boolean finishActivityWhenJump) {
        this.finishActivityWhenJump = finishActivityWhenJump;
    }

    public void setProductData(HttpStoreProduct storeProduct) {

        String productName = storeProduct.getName();
        // The activity label is hidden first so a reused holder doesn't keep a previous item's
        // label; it is shown again only when the activity type is above 0.
        getView(R.id.shopping_group_num).setVisibility(View.GONE);
        String get_price = storeProduct.getPrice();
        if (StringTool.getProductActivityType(storeProduct.getProduct_activity()) > 0){
            ((TextView) getView(R.id.shopping_group_num)).setText(storeProduct.getProduct_activity().getActivity_title());
            ((TextView) getView(R.id.shopping_group_num)).setVisibility(View.VISIBLE);
            // From here on, the activity price is what the price view displays.
            get_price = storeProduct.getProduct_activity().getActivity_price();
        }
        ((StwTextView) getView(R.id.store_procduct_price)).setRMBText(get_price);
        ((StwTextView) getView(R.id.store_procduct_price)).setTextColor(BoolEnum.isTrue(Config.getCurrCustomer().getIs_weidian()) ? Pub.color_font_stw_title_arg : Pub.color_font_stw_main_arg);
        ((TextView) getView(R.id.store_product_name)).setText(Pub.IsStringEmpty(productName) ? "" : productName);
        // With less_commission present, customers with a manager see less_commission and others
        // see commission. Without it, the line falls back to get_price.
        if (storeProduct.getLess_commission() != null) {
            if (BoolEnum.isTrue(Config.getCurrCustomer().getHave_manager())) {
                ((StwTextView) getView(R.id.tv_product_detail_2)).setSpecialPrice(storeProduct.getLess_commission());
            } else {
                ((StwTextView) getView(R.id.tv_product_detail_2)).setSpecialPrice(storeProduct.getCommission());
            }
        } else {
            ((StwTextView) getView(R.id.tv_product_detail_2)).setSpecialPrice(storeProduct.getGet_price());
        }

        ((TextView) getView(R.id.store_procduct_sellcount)).setText(Pub.IsStringExists(storeProduct.getPv()) ? storeProduct.getPv() : "0");

        String iamgeLink = storeProduct.getImage();
        // Uses the hosting view's context, so the holder must already have its view attached
        // before binding.
        GlideHelp.ShowImage(getMvpView().getContext(), iamgeLink, (ImageView) getView(R.id.store_procduct_image), GlideHelp.Image_lV4);


        // The id is captured per bind, and rebinding replaces both listeners, so a click always
        // opens the item currently shown.
        final String productId = storeProduct.getProduct_id();
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toProductDetail(productId);
            }
        };

        setOnClickListener(getView(R.id.activity_store_index_item_layout), clickListener);
        setOnClickListener(getView(R.id.store_procduct_image), clickListener);
    }

    /**
     * Default navigation that subclasses override, for example to log events first.
     */
    protected void toProductDetail(String productId) {
        StwActivityChangeUtil.goToProductDetailActivity(getMvpView().getContext(), productId);
    }
}
