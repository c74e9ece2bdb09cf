/*
 * Callbacks for the affiliate store tab: product pages with a total and share texts, VMAngelStore
 * share pages with a load-more flag, and delete confirmations.
 */
package com.raltevia.eshop.vp.microshop.brandlist;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.angel.HttpAngelSay;
import com.raltevia.eshop.m.http.angel.HttpAngelStore;

import java.util.List;

public interface AngelStoreFragmentView extends StwMvpView<VMAngelStore> {
    void setList(List<HttpAngelStore> list, int total, List<HttpAngelSay> datas);

    void addList(List<HttpAngelStore> list, int total, List<HttpAngelSay> datas);

    void setDelShareCommentSuccess();

    void setAngleList(List<VMAngelStore> list, boolean isLoadMore);
    /**
     * Receives the same VMAngelStore that was passed to removeShare.
     */
    void deleteSuccess(VMAngelStore id);

    String getCustomerID();
}
