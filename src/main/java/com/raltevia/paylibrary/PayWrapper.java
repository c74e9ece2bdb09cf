/*
 * Starts a WeChat or Alipay payment from MchPayInfo and reports the outcome as an event rather
 * than a return value. Both SDK calls run on a thread from CachedThreadExecutor, and each result
 * is mapped to an event id and posted through EventWrapper. If the WeChat parameters are missing,
 * the fail event is posted at once on the calling thread. Balance and unknown types start nothing
 * here.
 */
package com.raltevia.paylibrary;

import android.app.Activity;

import com.raltevia.eshop.R;
import com.raltevia.library.common.thread.CachedThreadExecutor;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;
import com.raltevia.paylibrary.alipay.PayResult;
import com.raltevia.paylibrary.common.MchPayInfo;
import com.raltevia.paylibrary.common.WxInfo;
import com.raltevia.paylibrary.stub.PaySdk;

import java.util.Map;

/**
 * 调起第三方支付。结果以事件通知：
 * 微信 R.id.event_wxpay_ok / event_wxpay_fail / event_wxpay_cancel，
 * 支付宝 R.id.ali_pay_result（参数 {@link PayResult}）。
 */
public class PayWrapper {

    public enum PayType {
        WEIXIN,
        ALI,
        /** 余额支付，由服务器完成，不经过第三方 */
        BALANCE,
        UNKONW
    }

    public static void pay(PayType payType, Activity activity, MchPayInfo payInfo) {
        if (payType == null || payInfo == null) {
            return;
        }
        // Only the two third-party types launch anything; BALANCE and UNKONW fall to default, and
        // no event is posted.
        switch (payType) {
            case WEIXIN:
                payByWeixin(activity, payInfo.getPayInfo());
                break;
            case ALI:
                payByAli(activity, payInfo.getAlipayInfo(), payInfo.isPayInstant());
                break;
            default:
                break;
        }
    }

    private static void payByWeixin(final Activity activity, final WxInfo info) {
        // appid and prepayid are the only fields checked; the other fields go to the SDK as they
        // are.
        if (info == null || info.getAppid() == null || info.getPrepayid() == null) {
            // 没有可用的微信支付参数
            EventWrapper.post(Event.create(R.id.event_wxpay_fail));
            return;
        }
        CachedThreadExecutor.create().execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the calling thread. Any code besides WX_ERR_OK and WX_ERR_USER_CANCEL,
                // such as an SDK error, posts the fail event.
                int errCode = PaySdk.wxPay(activity, info.getAppid(), info.getPartnerid(), info.getPrepayid(),
                        info.getPackageValue(), info.getNoncestr(), info.getTimestamp(), info.getSign());
                int eventId;
                if (errCode == PaySdk.WX_ERR_OK) {
                    eventId = R.id.event_wxpay_ok;
                } else if (errCode == PaySdk.WX_ERR_USER_CANCEL) {
                    eventId = R.id.event_wxpay_cancel;
                } else {
                    eventId = R.id.event_wxpay_fail;
                }
                EventWrapper.post(Event.create(eventId));
            }
        });
    }

    private static void payByAli(final Activity activity, final String orderInfo, final boolean showLoading) {
        CachedThreadExecutor.create().execute(new Runnable() {
            @Override
            public void run() {
                // The raw result map is wrapped in PayResult and attached as the event parameter,
                // keyed by its class. orderInfo is passed to the SDK without a check.
                Map<String, String> result = PaySdk.aliPayV2(activity, orderInfo, showLoading);
                Event event = Event.create(R.id.ali_pay_result);
                event.putParam(PayResult.class, new PayResult(result));
                EventWrapper.post(event);
            }
        });
    }
}
