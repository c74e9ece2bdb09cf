/*
 * Decides what follows a payment. It queries the affiliate endpoint with product, store, token and
 * customer id. A positive id in the reply, for a customer with no phone number, triggers a rebate
 * request for order_id one second later and then a dialog offering to bind a phone. Failures,
 * errors and negative answers call gotoView. Callers must set mvpView, order_id and the
 * IPayProcessPresent listener before getIsAffiliate, because the callbacks read all three.
 */
package com.raltevia.eshop.vp.common.pay;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.library.base.StwRet;
import com.raltevia.library.base.app.Pub;

import java.util.HashMap;

public class PayProcessPresent extends StwPresenter {

    /**
     * Read when the delayed rebate request fires, not when getIsAffiliate is called.
     */
    private String order_id;
    private StwMvpView mvpView;

    public interface IPayProcessPresent {
        public void gotoBind();

        public void gotoView();
    }

    /**
     * Must be non-null before any request completes; the paths end in gotoBind or gotoView.
     */
    IPayProcessPresent mIPayProcessPresent;

    public void setIPayProcessPresent(IPayProcessPresent mPayProcessPresent) {
        this.mIPayProcessPresent = mPayProcessPresent;
    }

    /**
     * Fills the one placeholder of the bind-phone hint with the rebate text; for example "5.00"
     * goes into the message. Confirm calls gotoBind and cancel calls gotoView.
     */
    public void showBenifitDialog(String benefit) {

        String display_formate = mvpView.getResString(R.string.tip_pay_fragment_bind_phone_hint);
        String display_content = String.format(display_formate, benefit);
        mvpView.ShowDialog(new DialogModel()
                .setMessage(display_content)
                .setSureText(mvpView.getResString(R.string.title_bindPhoneFragment))
                .setSureClickListen(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mIPayProcessPresent.gotoBind();
                    }
                })
                .setCancelText(mvpView.getResString(R.string.tip_cancel))
                .setCancelClickListen(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mIPayProcessPresent.gotoView();
                    }
                }));
    }

    public void getIsAffiliate(String product_id, String store_id) {
        String url = Pub.UrlAddress + "/v1/affiliate/isaffiliate";
        StwHttpConfig config = new StwHttpConfig(url);
        HashMap<String, String> map = new HashMap<>();
        map.put("product_id", product_id);
        map.put("store_id", store_id);
        map.put("token", Config.currToken);
        // Config.getCurrCustomer() must return a customer here, or building the request fails.
        map.put("customer_id", Config.getCurrCustomer().getCustomer_id());
        config.setMap(map);
        config.setBack(new StwHttpCallBack(mvpView) {
            @Override
            public void onSuccess(String retJson) {
                // Any parse problem, including a reply whose data is null (the getId call then
                // throws), is swallowed and leaves sonCount at 0. For example {"data":{"id":3}}
                // for a customer without a phone goes on to the rebate request, while
                // {"data":null} ends in gotoView.
                int sonCount = 0;
                try {
                    getIsAffiliateJson ret = new Gson().fromJson(retJson, getIsAffiliateJson.class);
                    sonCount = ret.getData().getId();
                } catch (Exception e) {
                }
                if (sonCount > 0 && TextUtils.isEmpty(Config.getCurrCustomer().getPhone())) {
                    // new Handler() binds to the calling thread's Looper, so this callback must
                    // run on a thread that has one; the rebate request starts 1000 ms later.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // The order id is passed into a parameter named product_id and sent as
                            // "order_id".
                            getAffiliateRebate(order_id);
                        }

                    }, 1000);

                } else {
                    mIPayProcessPresent.gotoView();
                }
            }

            @Override
            public void onFailed(String failedReson) {
                // The base handling runs first, then the flow still moves on to gotoView.
                super.onFailed(failedReson);
                mIPayProcessPresent.gotoView();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                mIPayProcessPresent.gotoView();
            }
        });
        DoHttp(config);
    }

    private void getAffiliateRebate(String product_id) {

        StwHttpConfig config = new StwHttpConfig("/v3/order/get_affiliate_rebate")
                .put("order_id", product_id);
        config.setBack(new StwHttpCallBack() {
            @Override
            public void onSuccess(String retJson) {
                // This parse is not guarded; a null result or a reply without data calls gotoView
                // instead of showing the dialog.
                AffiliateRebate ret = new Gson().fromJson(retJson, AffiliateRebate.class);
                if (ret != null && ret.getData() != null)
                    showBenifitDialog(ret.getData().getAffiliate_rebate());
                else
                    mIPayProcessPresent.gotoView();
            }

            @Override
            public void onFailed(String failedReson) {
                super.onFailed(failedReson);
                mIPayProcessPresent.gotoView();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                mIPayProcessPresent.gotoView();
            }
        });
        DoHttp(config);

    }

    public StwMvpView getMvpView() {
        return mvpView;
    }

    public void setMvpView(StwMvpView mvpView) {
        this.mvpView = mvpView;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * Gson fills affiliate_rebate from the JSON key of the same name; it is shown as text, not
     * parsed as a number.
     */
    public static class Data {
        String affiliate_rebate;

        public String getAffiliate_rebate() {
            return affiliate_rebate;
        }

        public void setAffiliate_rebate(String affiliate_rebate) {
            this.affiliate_rebate = affiliate_rebate;
        }
    }

    /**
     * Rebate reply: the StwRet base fields plus a data object carrying the rebate text.
     */
    class AffiliateRebate extends StwRet {
        Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }

    /**
     * Affiliate-check reply; only data.id is read.
     */
    class getIsAffiliateJson extends StwRet {
        getIsAffiliateData data;

        public getIsAffiliateData getData() {
            return data;
        }

        public void setData(getIsAffiliateData data) {
            this.data = data;
        }

    }

    class getIsAffiliateData {
        /**
         * Defaults to 0 when the key is missing, which counts as not affiliated.
         */
        int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
