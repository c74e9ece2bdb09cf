/*
 * Sends the income screen's requests: the account summary from Url.CUSTOMER_INFO and the paged
 * bill list from the billlist endpoint. It also turns rebate entries into avatar objects for the
 * rows. The no-argument getIncome parses the response with Gson into the inner Json class and
 * pushes its data to the view's setTopInfo, while the four-argument overload leaves the response
 * to the caller's callback. getInComeDetail passes each page to setSuccessList along with
 * isLoadMore().
 */
package com.raltevia.eshop.vp.me.imcome;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.m.http.HttpCustomer;
import com.raltevia.eshop.m.http.Rebate;
import com.raltevia.eshop.m.http.httpreturn.StwRetPage;
import com.raltevia.eshop.m.http.income.HttpInCome;
import com.raltevia.eshop.m.http.income.HttpInComeAll;
import com.raltevia.eshop.vp.common.Url;
import com.raltevia.library.base.StwRet;
import com.raltevia.library.base.http.EasyStwHttpCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收入
 */

public class MyIncomePresent extends StwRereshPresenter<MyIncomeView> {
    public MyIncomePresent(MyIncomeView incomeView) {
        super(incomeView);
    }

    public MyIncomePresent() {
    }

    /**
     * Sends the same summary request with role and store_id added, using the supplied view instead
     * of mView and handing the response unparsed to the caller.
     */
    public void getIncome(StwMvpView stwMvpView,EasyStwHttpCallBack callBack,String role,String store_id) {

        StwHttpConfig stwHttpConfig = new StwHttpConfig(Url.CUSTOMER_INFO);
        stwHttpConfig.put("plate", "2|5");
        stwHttpConfig.put("role",role);
        stwHttpConfig.put("store_id",store_id);
        DoEasyHttp(stwMvpView,stwHttpConfig,callBack);
    }

    public void getIncome() {
        StwHttpConfig stwHttpConfig = new StwHttpConfig(Url.CUSTOMER_INFO);
        stwHttpConfig.put("plate", "2|5");
        DoEasyHttp(stwHttpConfig, new EasyStwHttpCallBack() {
            @Override
            public void onSuccess(String s) {
                // Json adds only a data field to StwRet. If data is null it is still passed on,
                // and IncomeView.setIncomeModel ignores it.
                Json gsonReturn = new Gson().fromJson(s, Json.class);
                HttpInComeAll allData = gsonReturn.getData();
                mView.setTopInfo(allData);
            }
        });
    }

    public void getInComeDetail(final String type) {
        StwHttpConfig stwHttpConfig = new StwHttpConfig("/v3/customer/billlist");
        // The type is TYPE_INCOME or TYPE_COST from the activity.
        stwHttpConfig.put("type", type).setList(true);
        DoHttp(stwHttpConfig.setBack(new StwHttpCallBack<StwRetPage<HttpInCome>>(mView, new TypeToken<StwRetPage<HttpInCome>>() {
        }) {
            @Override
            public void onSuccess(StwRetPage<HttpInCome> incomeStwRetPage) {
                // Passes the page wrapper and its list, with isLoadMore() telling whether this
                // response continues the current list.
                setSuccessList(incomeStwRetPage.getData(), incomeStwRetPage.getData().getList(), isLoadMore());
            }
        }));
    }

    class Json extends StwRet {
        HttpInComeAll data;

        public HttpInComeAll getData() {
            return data;
        }

        public void setData(HttpInComeAll data) {
            this.data = data;
        }
    }

    /**
     * Builds one HttpCustomer per rebate, in the same order, holding only its head image. Null or
     * empty input gives an empty list, never null.
     */
    public List<HttpCustomer> getStrList(List<Rebate> rebate) {
        List<HttpCustomer> strings = new ArrayList<>();
        if (rebate != null && rebate.size() > 0) {
            for (int i = 0; i < rebate.size(); i++) {
                HttpCustomer username = new HttpCustomer();
                username.setHead_img(rebate.get(i).getHead_img());
                strings.add(username);
            }
        }
        return strings;
    }
}
