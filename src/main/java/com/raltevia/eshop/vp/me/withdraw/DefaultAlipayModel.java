/*
 * A mutable bean holding an Alipay payee account and real name, each with a getter and setter; the
 * withdraw screen reads both to prefill and lock its Alipay inputs, and toString prints both for
 * logging.
 */
package com.raltevia.eshop.vp.me.withdraw;

public class DefaultAlipayModel {
    private String to_account;
    private String payee_real_name;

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

    @Override
    public String toString() {
        return "DefaultAlipayModel{" +
                "to_account='" + to_account + '\'' +
                ", payee_real_name='" + payee_real_name + '\'' +
                '}';
    }
}
