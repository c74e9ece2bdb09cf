/*
 * Runs the validity checks that other screens rely on before continuing: entering a product's
 * group, reading store info, reading a product's type and verifying stock for a chosen SKU. Each
 * method builds a StwHttpConfig with its parameters, attaches a callback and sends it through the
 * base presenter's DoHttp. Results go back through the small listener interfaces declared at the
 * bottom. ConnectGroup also prepares a dialog whose buttons call LikePresent.beAngel or report
 * straight back. One shared instance is created lazily by newInstance and reused.
 */
package com.raltevia.eshop.vp.common.present;

import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.Gson;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.HttpLifeCycleView;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.base.VpPresenter;
import com.raltevia.eshop.m.http.store.service.HttpServiceStoreInfo;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.vp.neworder.makeorder.OrderModer;
import com.raltevia.eshop.vp.store.StoreParams;
import com.raltevia.library.base.StwRet;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.StwErronJson;
import com.raltevia.library.base.http.StwJsonMap;

/**
 * 判断门店类型
 */

public class ValidPresenter extends VpPresenter {

    /**
     * Shared instance, created on the first newInstance call and returned on every later call.
     */
    static ValidPresenter instance;

    public static ValidPresenter newInstance() {
        if (instance == null) {
            instance = new ValidPresenter();
        }
        return instance;
    }

    /**
     * Overload for callers that don't want the delete option, so ConnectBack.delete is never
     * reached through it.
     */
    public void ConnectGroup(StwMvpView mvpView, final String product_id, final String parent_customer_id, final ConnectBack back) {
        ConnectGroup(mvpView, product_id, parent_customer_id, back, false);
    }

    /**
     * back.fail runs as soon as a failure arrives, even when the dialog is shown. A later dialog
     * choice calls back again (ok, fail or delete), so a caller can see fail followed by ok.
     */
    public void ConnectGroup(final StwMvpView mvpView, final String product_id, final String parent_customer_id, final ConnectBack back, boolean showDelete) {
        // The dialog is built before the request so the failure callback can show it, but it is
        // only displayed for one failure status.
        final DialogModel dialogModel = new DialogModel();
        dialogModel.setMessage("只有成为该商品的天使，才能参与该商品的讨论！")
                .setSureText("成为天使")
                .setCancelText(mvpView.getResString(R.string.tip_cancel))
                .setSureClickListen((dialog, which) -> LikePresent.newInstance().beAngel(mvpView, product_id, "", new LikePresent.getIsAffiliateBack() {
                    @Override
                    public void setIsAngel(boolean isAngel) {
                        // The isAngel flag is ignored; any result delivered here counts as
                        // success.
                        back.ok();
                    }

                    @Override
                    public void fail() {
                        back.fail();
                    }
                }, parent_customer_id))
                .setCancelClickListen((dialog, which) -> back.fail());
        // Adds a third button that routes to back.delete; without showDelete the dialog has only
        // confirm and cancel.
        if (showDelete) {
            dialogModel.setOtherText("删除会话");
            dialogModel.setOtherClickListen((dialog, which) -> back.delete());
        }

        // Unlike the other requests here, this URL is absolute, built on Pub.IMADDRESS rather than
        // a relative path.
        StwHttpConfig stwHttpConfig = new StwHttpConfig(Pub.IMADDRESS + "/v2/pro/intoGroup");
        stwHttpConfig.put("product_id", product_id);
        stwHttpConfig.setStwMvpView(mvpView);
        stwHttpConfig.setBack(new StwHttpCallBack<StwJsonMap>(mvpView) {
            @Override
            public void onSuccess(StwJsonMap response) {
                back.ok();
            }

            @Override
            public void onFailed(String response) {
                // The failure body is parsed as StwRet. Status 101027 is the only case that opens
                // the dialog; any other status shows the server message as a notice.
                StwRet ret = new Gson().fromJson(response, StwRet.class);
                if (ret.getStatus().equals("101027")) {
                    mvpView.ShowDialog(dialogModel);
                } else {
                    mvpView.setNotice(ret.getMessage());
                }
                back.fail();
            }

            @Override
            public void onError(String msgType) {
                // The base error handling runs first, then the caller is told the request failed.
                super.onError(msgType);
                back.fail();
            }
        });
        DoHttp(stwHttpConfig);
    }


    /**
     * The type parameter is fixed at "2"; the other values come from storeParams. Failures and
     * errors are ignored, so isTemplateStoreBack hears only about success.
     */
    public void IsTemplateStore(Context context, StoreParams storeParams, final IsTemplateStoreBack isTemplateStoreBack) {
        StwHttpConfig stwHttpConfig = new StwHttpConfig("/v1/store/get_store_info");
        stwHttpConfig.put("store_id", storeParams.getStore_id());
        stwHttpConfig.put("type", "2");
        stwHttpConfig.put("from", storeParams.getFrom());
        stwHttpConfig.put("bid", storeParams.getBid());
        // The context is attached as the request's view only when it implements StwMvpView;
        // otherwise the request runs with no view attached.
        if (context instanceof StwMvpView) {
            stwHttpConfig.setStwMvpView((HttpLifeCycleView) context);
        }
        stwHttpConfig.showLoadingVIew(true);
        stwHttpConfig.setBack(new StwHttpCallBack<StwRetT<HttpServiceStoreInfo>>() {
            @Override
            public void onSuccess(StwRetT<HttpServiceStoreInfo> response) {
                isTemplateStoreBack.ok(response.getData());
            }

            @Override
            public void onFailed(String response) {

            }

            @Override
            public void onError(String msgType) {

            }
        });
        DoHttp(stwHttpConfig);
    }

    /**
     * This is the only request here that sets a method and a cache time. On failure or error the
     * caller's ok is never called.
     */
    public void IsProduct(Context context, String product_id, final IsPorudctBack isPorudctBack) {
        StwHttpConfig stwHttpConfig = new StwHttpConfig("/v0/product/pro_details_type");
        stwHttpConfig.setMethod(0);
        stwHttpConfig.put("product_id", product_id);
        if (context instanceof StwMvpView) {
            stwHttpConfig.setStwMvpView((HttpLifeCycleView) context);
        }
        stwHttpConfig.showLoadingVIew(true);
        stwHttpConfig.setCacheTime(9999);
        stwHttpConfig.setBack(new StwHttpCallBack<StwRetT<IsProduct>>() {
            @Override
            public void onSuccess(StwRetT<IsProduct> response) {
                // Only product_type from the response data reaches the caller.
                isPorudctBack.ok(response.getData().getProduct_type());
            }

            @Override
            public void onFailed(String response) {

            }

            @Override
            public void onError(String msgType) {

            }
        });
        DoHttp(stwHttpConfig);
    }

    /**
     * The quantity is sent as text built by string concatenation, and activity type and id are
     * always "0".
     */
    public void validSku(StwMvpView view, OrderModer orderModer, final ValidBack back) {
        StwHttpConfig stwHttpConfig = new StwHttpConfig("/v3/product/verify_stock");
        stwHttpConfig.put("product_id", orderModer.getHttpProductDetails().getProduct_id());
        stwHttpConfig.put("spec_option_ids", orderModer.getSku().getSpec_option_ids());
        stwHttpConfig.put("buy_number", orderModer.getNumber() + "");
        stwHttpConfig.put("activity_type", "0");
        stwHttpConfig.put("activity_id", "0");
        stwHttpConfig.setStwMvpView(view);
        stwHttpConfig.showLoadingVIew(true);
        stwHttpConfig.setBack(new StwHttpCallBack<StwRet>(view) {
            @Override
            public void onSuccess(StwRet response) {
                super.onSuccess(response);
                back.ok();
            }

            @Override
            public void onFailed(String response) {
                super.onFailed(response);
                // When the message is literally "error" and data has entries, the first entry
                // replaces it. For example, message "error" with data ["A","B"] reaches back.fail
                // with message "A". StwErronJson is passed where StwRet is expected, so it must be
                // assignable to StwRet.
                StwErronJson stwRet = new Gson().fromJson(response, StwErronJson.class);
                if (stwRet.getMessage().equals("error") && Pub.IsListExists(stwRet.getData())) {
                    stwRet.setMessage(stwRet.getData().get(0));
                }

                back.fail(stwRet);
            }
        });
        DoHttp(stwHttpConfig);
    }


    public interface IsTemplateStoreBack {
        public void ok(HttpServiceStoreInfo serviceStoreInfo);
    }

    public interface IsPorudctBack {
        public void ok(String product_type);
    }

    public interface ValidBack {
        public void ok();

        public void fail(StwRet ret);
    }

    /**
     * delete is only triggered from the dialog's extra button, which ConnectGroup adds when
     * showDelete is true.
     */
    public interface ConnectBack {
        public void ok();

        public void fail();

        public void delete();
    }

    /**
     * Gson target for the data of the product-type response; only product_type is read.
     */
    class IsProduct {
        String product_type;

        public String getProduct_type() {
            return product_type;
        }

        public void setProduct_type(String product_type) {
            this.product_type = product_type;
        }
    }
}
