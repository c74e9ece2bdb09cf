/*
 * Plain data holder for payment details: the raw pay-type code string, a payment-ended flag, an
 * overall success flag, an Alipay payload with its own success flag, an Alipay config string, and
 * two WxInfo configurations. Every member is a getter or setter over its field, except getPayType,
 * which derives the PayType enum from the code string and stores the result in the payType field.
 */
package com.raltevia.eshop.vp.common.pay;

import android.text.TextUtils;

import com.raltevia.paylibrary.PayWrapper;
import com.raltevia.paylibrary.common.WxInfo;

public class HttpPay {
    /**
     * Holds whatever getPayType last derived or setPayType stored.
     */
    PayWrapper.PayType payType;
    String payTypeStr;
    boolean is_pay_end;
    /**
     * Alipay payload, kept separate from the WeChat configurations below.
     */
    AliPay aliPay;
    WxInfo wx_config;
    WxInfo config;
    boolean success;
    String ali_config;

    public String getAli_config() {
        return ali_config;
    }

    public void setAli_config(String ali_config) {
        this.ali_config = ali_config;
    }

    public AliPay getAliPay() {
        return aliPay;
    }

    public void setAliPay(AliPay aliPay) {
        this.aliPay = aliPay;
    }

    public PayWrapper.PayType getPayType() {
        // Null or empty code string maps to UNKONW, and that value is also stored.
        if(TextUtils.isEmpty(payTypeStr)) {
            payType = PayWrapper.PayType.UNKONW;
            return payType;
        }
        // Codes are separated by a literal '|', escaped because split takes a regex. The first
        // recognised token wins, so "3|2|1" gives ALI, because "2" is reached before "1". If no
        // token is "1", "2" or "11", the method returns whatever payType already held, which may
        // be null.
        String[] strings = payTypeStr.split("\\|");
        for(String s : strings) {
            if(TextUtils.equals("1", s)) {
                payType = PayWrapper.PayType.WEIXIN;
                break;
            }else if(TextUtils.equals("2", s)) {
                payType = PayWrapper.PayType.ALI;
                break;
            }else if(TextUtils.equals("11", s)) {
                payType = PayWrapper.PayType.BALANCE;
                break;
            }
        }

        return payType;
    }

    public void setPayType(PayWrapper.PayType payType) {
        this.payType = payType;
    }

    public String getPayTypeStr() {
        return payTypeStr;
    }

    public void setPayTypeStr(String payTypeStr) {
        this.payTypeStr = payTypeStr;
    }

    public boolean is_pay_end() {
        return is_pay_end;
    }

    public void setIs_pay_end(boolean is_pay_end) {
        this.is_pay_end = is_pay_end;
    }

    /**
     * Alipay part of the response: the pay string plus its own success flag, independent of the
     * outer success field.
     */
    public static class AliPay {
        private String pay;
        private boolean success;

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
        public boolean getSuccess() {
            return success;
        }

    }
    public WxInfo getWx_config() {
        return wx_config;
    }

    public void setWx_config(WxInfo wx_config) {
        this.wx_config = wx_config;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public WxInfo getConfig() {
        return config;
    }

    public void setConfig(WxInfo config) {
        this.config = config;
    }



}
