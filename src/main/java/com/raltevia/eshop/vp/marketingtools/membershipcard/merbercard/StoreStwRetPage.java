/*
 * Models the paged response for the store consumption request. data carries the paging info
 * inherited from StwPage, such as the last_page and total values the activity reads, plus a
 * total-consumption string and the rows.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.merbercard;

import com.raltevia.eshop.m.http.httpreturn.StwPage;
import com.raltevia.library.base.StwRet;

import java.util.List;

public class StoreStwRetPage<T> extends StwRet {
    private Data<T> data;

    public Data<T> getData() {
        return data;
    }

    public void setData(Data<T> data) {
        this.data = data;
    }

    /**
     * Each row has type L, which the data field fixes to T through Data<T>.
     */
    public class Data<L> extends StwPage {

        private String total_consumption;//店铺总消费
        private List<L> list;

        public String getTotal_consumption() {
            return total_consumption;
        }

        public void setTotal_consumption(String total_consumption) {
            this.total_consumption = total_consumption;
        }

        public List<L> getList() {
            return list;
        }

        public void setList(List<L> list) {
            this.list = list;
        }
    }

}
