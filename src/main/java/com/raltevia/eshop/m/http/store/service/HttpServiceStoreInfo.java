/*
 * Holds a store's about text, its nested HttpStoreInfo, a certificate list and a notice.
 * getUnionInfo combines the about text with the score, phone and address from HttpStoreInfo into
 * one newline-separated block of text. cert and store_notice are only stored and read through
 * accessors.
 */
package com.raltevia.eshop.m.http.store.service;

import com.raltevia.eshop.m.http.business.HttpCert;
import com.raltevia.eshop.m.http.store.HttpStoreInfo;
import com.raltevia.library.base.app.Pub;

import java.io.Serializable;
import java.util.List;

public class HttpServiceStoreInfo implements Serializable {

    private String store_about;
    private HttpStoreInfo store_introduce;

    private List<HttpCert> cert;

 private String  store_notice   ;


    public String getStore_about() {
        return store_about;
    }

    public void setStore_about(String store_about) {
        this.store_about = store_about;
    }

    public List<HttpCert> getCert() {
        return cert;
    }

    public void setCert(List<HttpCert> cert) {
        this.cert = cert;
    }

    public HttpStoreInfo getStore_introduce() {
        return store_introduce;
    }

    public void setStore_introduce(HttpStoreInfo store_introduce) {
        this.store_introduce = store_introduce;
    }

    public String getStore_notice() {
        return store_notice;
    }

    public void setStore_notice(String store_notice) {
        this.store_notice = store_notice;
    }

    /**
     * Builds the text from labelled lines. Each line is ended with a newline, so a non-empty
     * result always ends with one.
     */
    public String getUnionInfo()
    {
        StringBuilder builder = new StringBuilder();
        // Every line is added inside this block, so without store_introduce the result is an empty
        // string, even when store_about is set.
        if (getStore_introduce() != null)
        {
            // The score and phone lines appear only when Pub.IsStringExists accepts their value.
            // Otherwise each is left out entirely.
            if (Pub.IsStringExists(getStore_introduce().getNps()))
            {
                builder.append("商家评分:");
                builder.append(getStore_introduce().getNps());
                builder.append("\n");
            }

            if (Pub.IsStringExists(getStore_introduce().getTelephone()))
            {
                builder.append("商家电话:");
                builder.append(getStore_introduce().getTelephone());
                builder.append("\n");
            }

            // Unlike the other lines, the introduction label is always written. It falls back to a
            // fixed message inviting contact with customer service when store_about is rejected.
            builder.append("商家简介:");
            if (Pub.IsStringExists(getStore_about()))
            {
                builder.append(getStore_about());
            }
            else
            {
                builder.append("如有疑问欢迎随时联系客服");
            }
            builder.append("\n");

            // Example: with only nps "4.9" present, the result is the score line followed by the
            // introduction line with the fallback text, and nothing for phone or address.
            if (Pub.IsStringExists(getStore_introduce().getFull_address()))
            {
                builder.append("商家地址:");
                builder.append(getStore_introduce().getFull_address());
                builder.append("\n");
            }

        }

        return builder.toString();
    }

}
