/*
 * Payment parameters built with a Builder and fixed at build time. PayWrapper reads either the
 * WeChat part or the Alipay order string, depending on the pay type, so only the matching part
 * needs to be set.
 */
package com.raltevia.paylibrary.common;

/**
 * 一次支付的参数：微信支付参数或支付宝订单串
 */
public class MchPayInfo {

    private final WxInfo payInfo;
    private final String alipayInfo;
    private final boolean payInstant;

    /**
     * Copies the builder's values, so changing the builder afterwards does not affect this object.
     */
    private MchPayInfo(Builder builder) {
        payInfo = builder.payInfo;
        alipayInfo = builder.alipayInfo;
        payInstant = builder.payInstant;
    }

    /** 微信支付参数 */
    public WxInfo getPayInfo() {
        return payInfo;
    }

    /** 支付宝订单串 */
    public String getAlipayInfo() {
        return alipayInfo;
    }

    /** 直接调起支付（支付宝支付时显示等待框） */
    public boolean isPayInstant() {
        return payInstant;
    }

    public static class Builder {
        private WxInfo payInfo;
        private String alipayInfo;
        /**
         * Defaults to false when not set.
         */
        private boolean payInstant;

        public Builder payInfo(WxInfo payInfo) {
            this.payInfo = payInfo;
            return this;
        }

        public Builder alipayInfo(String alipayInfo) {
            this.alipayInfo = alipayInfo;
            return this;
        }

        public Builder payInstant(boolean payInstant) {
            this.payInstant = payInstant;
            return this;
        }

        /**
         * Builds without checks; unset parts stay null or false.
         */
        public MchPayInfo build() {
            return new MchPayInfo(this);
        }
    }
}
