/*
 * Makes the withdrawal screen's network calls and defines the five status codes used to label list
 * records. withDrawList parses the page by hand into JsonBean, so it can pass the records to the
 * paging helper and the total to the view. getIncomeAll goes through MyIncomePresent, and withDraw
 * posts the request and reports success to the view.
 */
package com.raltevia.eshop.vp.me;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.m.http.HttpGoods;
import com.raltevia.eshop.m.http.httpreturn.StwPage;
import com.raltevia.eshop.m.http.httpreturn.StwRetPage;
import com.raltevia.eshop.m.http.income.HttpInComeAll;
import com.raltevia.eshop.m.http.income.HttpWithDraw;
import com.raltevia.eshop.vp.me.imcome.MyIncomePresent;
import com.raltevia.library.base.StwRet;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.http.EasyStwHttpCallBack;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Status codes the server sends for each withdrawal record; WithDrawActivity.setStatus turns them
 * into labels.
 */
public class WithDrawPresent extends StwRereshPresenter<WithDrawView> {

    /**
     * 申请中
     */
    public static final String APPLY_ID = "1";
    /**
     * 处理中
     */
    public static final String DEAL_ID = "2";
    /**
     * 成功id
     */
    public static final String SUCCESS_ID = "3";
    /**
     * 失败ID
     */
    public static final String FAILER_ID = "4";
    /**
     * 拒绝ID
     */
    public static final String REFUSE_ID = "5";

    public WithDrawPresent(WithDrawView view) {
        super(view);
    }

    /**
     * Loads one page of withdrawal records for the role, with paging turned on through
     * setList(true).
     */
    public void withDrawList(String role) {
        DoHttp(new StwHttpConfig("/v1/customer/withdrawlist")
                .put("role", role)
                .setList(true)
                .setBack(new StwHttpCallBack<StwRetPage<HttpGoods>>(mView, new TypeToken<StwRetPage<HttpGoods>>() {
                }) {
                    @Override
                    public void onSuccess(String response) {
                        // Parses the raw response into JsonBean, which carries both the record
                        // list and total_amount.
                        JsonBean jsonBean = new Gson().fromJson(response, JsonBean.class);
                        List<HttpWithDraw> list = jsonBean.getData().getList();
                        // The total is sent on every page, load-more pages included.
                        mView.setTotalAmount(jsonBean.getData().getTotal_amount()); //获取提现总额度
                        // Passes the page object, the records and isLoadMore(), so the base
                        // presenter can choose between the view's setList and addList.
                        setSuccessList(jsonBean.getData(), list, isLoadMore());
                    }
                }));
    }
    /**
     * 获取用户的最新收益
     */
    public void getIncomeAll(String role , String storeId){
        // Builds a new MyIncomePresent for each call and hands it this view, the callback, the
        // role and the store id.
        new MyIncomePresent().getIncome(mView, new EasyStwHttpCallBack() {
            @Override
            public void onSuccess(String response) {
                // The anonymous TypeToken keeps the generic StwRetT<HttpInComeAll> type for Gson.
                Type classType = new TypeToken<StwRetT<HttpInComeAll>>() {
                }.getType();
                StwRetT<HttpInComeAll> body = new Gson().fromJson(response, classType);
                HttpInComeAll income = body.getData();
                // The data is passed on without a null check, and setIncomeAll reads fields from
                // it directly.
                mView.setIncomeAll(income);
            }
        },role,storeId);
    }
    /**
     * 提现
     */
    public void withDraw(String money, String role, String store_id) {
        // Posts the withdrawal with withdraw_account_id left blank and the amount passed in as
        // typed.
        StwHttpConfig body =new StwHttpConfig("/v1/customer/withdraw");
        body.put("withdraw_account_id", "");
        body.put("amount", money);
        body.put("role", role);
        body.put("store_id", store_id);
        DoEasyHttp(body, new EasyStwHttpCallBack() {
            @Override
            public void onSuccess(String response) {
                // The view is called only on success.
                mView.withDrawSuccess();
            }
        });
    }

    /**
     * Gson target for the list response; data holds the page, the records and the total.
     */
    class JsonBean extends StwRet {
        Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }

    /**
     * Page object from the list response. As an StwPage it is passed to setSuccessList; list and
     * total_amount come from the same object.
     */
    class Data extends StwPage {
        List<HttpWithDraw> list;

        public List<HttpWithDraw> getList() {
            return list;
        }

        public void setList(List<HttpWithDraw> list) {
            this.list = list;
        }

        String total_amount;

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }
    }
}
