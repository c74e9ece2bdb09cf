// Stand-in for the payment SDKs (WeChat Pay and Alipay), which are not served here: it answers unpaid
// (the user cancelled) to every payment. Only a test's own call to testHookAnswerPaid(true) makes it answer paid.
package com.raltevia.paylibrary.stub;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付 SDK（微信支付、支付宝）的替身：没有真正的支付渠道，每次支付都回答“用户取消”（未支付）。
 * 调用方在后台线程调用，和真实 SDK 一样同步返回结果。
 */
public final class PaySdk {

    /** 微信支付结果码：成功 */
    public static final int WX_ERR_OK = 0;
    /** 微信支付结果码：用户取消 */
    public static final int WX_ERR_USER_CANCEL = -2;

    private static volatile boolean answerPaid = false;

    private PaySdk() {
    }

    /**
     * 测试钩子：只供测试调用。true 时替身回答“已支付”，false（默认）回答未支付。
     */
    public static void testHookAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    /**
     * 微信支付（PayReq 的各参数），返回结果码
     */
    public static int wxPay(Activity activity, String appId, String partnerId, String prepayId,
                            String packageValue, String nonceStr, String timeStamp, String sign) {
        return answerPaid ? WX_ERR_OK : WX_ERR_USER_CANCEL;
    }

    /**
     * 支付宝 PayTask#payV2：返回 resultStatus / result / memo
     */
    public static Map<String, String> aliPayV2(Activity activity, String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (answerPaid) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo == null ? "" : orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
        }
        return result;
    }
}
