/*
 * Drives the withdrawal screen by submitting a withdrawal, loading the customer's income, default
 * Alipay account and nickname, and paging through past withdrawals for a WithDrawListView. Each
 * request is built as an StwHttpConfig and run through the inherited DoHttp, doHttp or DoEasyHttp,
 * with a callback that pushes parsed data to the view. Most callbacks first check that a view is
 * still attached. A successful withdrawal forces the list to reload and broadcasts an event.
 * Fetched records are regrouped by month before display, with a title row ahead of each month, so
 * a load-more page can continue the month already on screen.
 */
package com.raltevia.eshop.vp.me.withdraw;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.WxHttpCallBack;
import com.raltevia.eshop.base.basequick.view.WxListQuickPresenter;
import com.raltevia.eshop.base.basequick.view.WxListQuickView;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.StwApp;
import com.raltevia.eshop.m.http.HttpMeMainOrder;
import com.raltevia.eshop.m.http.HttpWithDrawModel;
import com.raltevia.eshop.m.http.httpreturn.StwPage;
import com.raltevia.eshop.m.http.income.HttpInComeAll;
import com.raltevia.eshop.vp.common.Url;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.EasyStwHttpCallBack;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;
import com.raltevia.library.tools.app.ToastTool;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WithDrawListPresenter extends WxListQuickPresenter<WithDrawListView> {

    /**
     * Submits a withdrawal request. action_type must be non-null because it is compared with
     * equals. Only when it is "1" are to_account and payee_real_name sent; otherwise both
     * arguments are ignored. withdraw_account_id is always sent empty.
     */
    public void withDraw(String amount, String role, String store_id, String action_type, String to_account, String payee_real_name) {

        StwHttpCallBack<StwRetT<Object>> back = new StwHttpCallBack<StwRetT<Object>>(mView, new TypeToken<StwRetT<Object>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<Object> objectStwRetT) {
                if (getView() != null) {
                    // A confirmation toast comes first, then a forced list refresh so the new
                    // request appears, then the event for other listeners.
                    ToastTool.showShortToast(StwApp.getAppContext(), "已成功提交提现申请，请耐心等待1-2个工作日");
                    getView().onRefreshForce();
                    notice();

                }
            }
        };
        StwHttpConfig config = new StwHttpConfig("/v1/customer/withdraw");
        // A loading view is shown while the request runs.
        config.showLoadingVIew(true).setBack(back);
        config.put("withdraw_account_id", "");
        config.put("amount", amount);
        config.put("role", role);
        config.put("store_id", store_id);
        config.put("action_type", action_type);
        if (action_type.equals("1")) {
            config.put("to_account", to_account);
            config.put("payee_real_name", payee_real_name);
        }
        this.DoHttp(config);
    }

    /**
     * Requests CUSTOMER_INFO with plate "2|5" for the given role and store. The decoded
     * HttpInComeAll goes to setIncomeAll, and it may be null if the response carries no data.
     */
    public void getIncome(String role, String store_id) {

        StwHttpCallBack<StwRetT<HttpInComeAll>> back = new StwHttpCallBack<StwRetT<HttpInComeAll>>(mView, new TypeToken<StwRetT<HttpInComeAll>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<HttpInComeAll> getIncomeByCustomerStwRet) {

                if (getView() != null) {
                    HttpInComeAll inComeAll = getIncomeByCustomerStwRet.getData();
                    getView().setIncomeAll(inComeAll);
                }
            }
        };
        StwHttpConfig config = new StwHttpConfig(Url.CUSTOMER_INFO);
        config.setBack(back);
        config.put("plate", "2|5");
        config.put("role", role);
        config.put("store_id", store_id);
        this.DoHttp(config);
    }

    /**
     * Fetches the default Alipay account with no parameters and passes the data object straight to
     * setAlpayModel.
     */
    public void getDefaultAlipay() {

        StwHttpCallBack<StwRetT<DefaultAlipayModel>> back = new StwHttpCallBack<StwRetT<DefaultAlipayModel>>(mView, new TypeToken<StwRetT<DefaultAlipayModel>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<DefaultAlipayModel> alipayModelStwRetT) {
                if (getView() != null) {
                    DefaultAlipayModel defaultAlipayModel = alipayModelStwRetT.getData();
                    getView().setAlpayModel(defaultAlipayModel);
                }
            }
        };
        StwHttpConfig config = new StwHttpConfig("/w2/user/default_alipay");
        config.setBack(back);
        this.DoHttp(config);
    }

    /**
     * Uses the same endpoint as getIncome, but with plate "1|2|3|5", the fixed role customer and
     * the current customer's store id, so a current customer must be set. The raw JSON is parsed
     * here with Gson, and the nickname is pushed only when the data object is present.
     */
    public void getNickname() {
        String store_id = Config.getCurrCustomer().getStore_id();
        StwHttpConfig config = new StwHttpConfig(Url.CUSTOMER_INFO);
        config.put("store_id", store_id);
        config.put("plate", "1|2|3|5");
        config.put("role", "customer");
        DoEasyHttp(config, new EasyStwHttpCallBack() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<StwRetT<HttpMeMainOrder>>() {
                }.getType();
                StwRetT<HttpMeMainOrder> order = new Gson().fromJson(json, type);
                HttpMeMainOrder order_infor = order.getData();
                if (order_infor != null) {
                    mView.setNickname(order_infor.getNickname());
                }
            }
        });
    }

    /**
     * Posts the event identified by R.id.event_with_draw_success through EventWrapper so
     * subscribers can react to a submitted withdrawal. It is called from withDraw's success path.
     */
    public void notice() {
        Event event = Event.create(Integer.valueOf(R.id.event_with_draw_success));
        EventWrapper.post(event);
    }


    /**
     * Response shape for a withdrawal list page: the records in list and the overall total_amount,
     * plus whatever StwPage contributes. Gson fills the fields by name.
     */
    class WithDrawPage<T> extends StwPage {
        List<HttpWithDrawModel> list;
        String total_amount;

        String to_account;

        String payee_real_name;

        public String getTo_account() {
            return to_account;
        }

        public void setTo_account(String to_account) {
            this.to_account = to_account;
        }

        public String getPayee_real_name() {
            return payee_real_name;
        }

        public void setPayee_real_name(String payee_real_name) {
            this.payee_real_name = payee_real_name;
        }

        public List<HttpWithDrawModel> getList() {
            return list;
        }

        public void setList(List<HttpWithDrawModel> list) {
            this.list = list;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        @Override
        public String toString() {
            return "WithDrawPage{" +
                    "list=" + list +
                    ", total_amount='" + total_amount + '\'' +
                    '}';
        }
    }

    /**
     * Loads one page of Pub.Page10 withdrawal records for role customer. isLoadMore and
     * isForceRefresh are passed through to setList unchanged.
     */
    @Override
    public void doListHttp(final boolean isLoadMore, int page, final boolean isForceRefresh) {
        WxHttpCallBack<StwRetT<WithDrawPage<HttpWithDrawModel>>> back = new WxHttpCallBack<StwRetT<WithDrawPage<HttpWithDrawModel>>>((WxListQuickView) mView, new TypeToken<StwRetT<WithDrawPage<HttpWithDrawModel>>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<WithDrawPage<HttpWithDrawModel>> withDrawPageStwRetT) {
                if (getView() != null) {
                    // Falls back to an empty string when the response, its data or the amount is
                    // missing, so setTotalCount always gets a non-null value.
                    String total_amount = withDrawPageStwRetT != null && withDrawPageStwRetT.getData() != null && !TextUtils.isEmpty(withDrawPageStwRetT.getData().getTotal_amount()) ? withDrawPageStwRetT.getData().getTotal_amount() : "";
                    getView().setTotalCount(total_amount);
                    List<HttpWithDrawModel> temp = assembleData(isLoadMore, withDrawPageStwRetT != null && withDrawPageStwRetT.getData() != null ? withDrawPageStwRetT.getData().getList() : null);
                    // An assembled list with no rows is passed as null rather than empty.
                    getView().setList(!Pub.IsListExists(temp) ? null : temp, Pub.Page10, isLoadMore, isForceRefresh);
                }
            }
        };

        back.setNeedGsonErrorReturn(true);
        StwHttpConfig config = new StwHttpConfig("/v1/customer/withdrawlist");
        config.setList(true, Pub.Page10)
                .setCurrentPage(page)
                .setLoadMore(isLoadMore)
                .setWxListPage(true)
                .put("role", "customer")
                .showLoadingVIew(true)
                .setBack(back);
        doHttp(config);
    }

    // Inserts a title row (type 0) before each new month group; records are type 1
    private List<HttpWithDrawModel> assembleData(boolean isLoadMore, List<HttpWithDrawModel> localTemp) {

        // Null or empty input yields null.
        if (!Pub.IsListExists(localTemp)) {
            return null;
        }

        List<HttpWithDrawModel> list = new ArrayList<>();
        for (int i = 0; i < localTemp.size(); i++) {
            // Records without a month are dropped entirely, with neither a title nor a row.
            if (TextUtils.isEmpty(localTemp.get(i).getM())) {
                continue;
            }
            // On load-more the first record is compared with the last row already shown, and if
            // both share a month no second title is inserted. Example: shown rows end in month A
            // and the new page holds A, A, B, so the output is a1, a2, title B, b1.
            if (i == 0 && isLoadMore && getView() != null) {
                List<HttpWithDrawModel> oldData = (List<HttpWithDrawModel>) ((WithDrawListView) getView()).getList();
                if (Pub.IsListExists(oldData)) {
                    if (oldData.get(oldData.size() - 1).getM().equals(localTemp.get(i).getM())) {
                        localTemp.get(i).setItemType(1);
                        list.add(localTemp.get(i));
                        continue;
                    }
                }
            }
            // A record in the same month as the record before it is listed directly. Example on a
            // first load with months A, A, B: title A, a1, a2, title B, b1.
            if (i >= 1 && localTemp.get(i).getM().equals(localTemp.get(i - 1).getM())) {
                localTemp.get(i).setItemType(1);
                list.add(localTemp.get(i));
            } else {
                // Title rows are new type 0 models that carry only the month. Records are marked
                // type 1 in place, so the items of the input list are modified.
                HttpWithDrawModel title = new HttpWithDrawModel(0);
                title.setM(localTemp.get(i).getM());
                list.add(title);
                localTemp.get(i).setItemType(1);
                list.add(localTemp.get(i));
            }
        }
        return list;
    }
}
