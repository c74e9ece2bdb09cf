/*
 * Sends the chosen product, SKU and quantity from an OrderModer to the "/v3/cart/change" endpoint
 * and reports the result to the dialog view. On success it shows the server's "msg" text, or a
 * fixed default notice when there is none, then posts a cart-count event so other screens can
 * refresh their cart badge.
 */
package com.raltevia.eshop.vp.makeorder;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.vp.neworder.makeorder.OrderModer;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;

import java.util.Map;

public class MakeOrderDialogPresenter extends StwRereshPresenter<MakeOrderDialogView> {
    public MakeOrderDialogPresenter(MakeOrderDialogView view) {
        super(view);
    }

    /**
     * Every request value is read from the model, so getHttpProductDetails() and getSku() must be
     * non-null before this is called; number and goods_type are sent as strings by concatenating
     * with "".
     */
    protected void addCar(OrderModer moder) {
        DoHttp(new StwHttpConfig("/v3/cart/change")
                .put("product_id", moder.getHttpProductDetails().getProduct_id())
                .put("number", "" + moder.getNumber())
                .put("type", "0")
                .put("affiliate_id", moder.getAffiliate_id())
                .put("store_id", moder.getHttpProductDetails().getStore_id())
                .put("sku_id", moder.getSku().getSku_id())
                .put("goods_type", "" + moder.getHttpProductDetails().getActivity_type())
                .put("attr", moder.getSku().getName())
                .setBack(new StwHttpCallBack<StwRetT<Map<String, String>>>(mView, new TypeToken<StwRetT<Map<String, String>>>() {
                }) {
                    @Override
                    public void onSuccess(StwRetT<Map<String, String>> t) {
                        // Calls the base callback first so its shared success handling runs before
                        // the notice is set.
                        super.onSuccess(t);
                        // A missing "msg" key yields null here, which the next line treats like an
                        // absent message.
                        String s = t.getData().get("msg");
                        mView.setNotice(!Pub.IsStringExists(s) ? "添加成功，在购物车等你哦" : s);
                        // Posted only after a successful response, so the cart count is not
                        // refreshed for failed requests.
                        EventWrapper.post(Event.create(R.id.event_cart_count));
                    }
                }));
    }
}
