/*
 * Holds the three fields of an Alipay result map and classifies resultStatus as success, waiting,
 * cancel or fail.
 */
package com.raltevia.paylibrary.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果（resultStatus：9000 成功，8000 处理中，6001 用户取消，其他为失败）
 */
public class PayResult {

    public enum Result {
        SUCCESS,
        WAITING,
        CANCEL,
        FAIL
    }

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves every field null, which getResultType treats as FAIL.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public Result getResultType() {
        // TextUtils.equals accepts null, so a missing status falls through to FAIL, as does any
        // code other than the three listed, such as 4000.
        if (TextUtils.equals(resultStatus, "9000")) {
            return Result.SUCCESS;
        } else if (TextUtils.equals(resultStatus, "8000")) {
            return Result.WAITING;
        } else if (TextUtils.equals(resultStatus, "6001")) {
            return Result.CANCEL;
        }
        return Result.FAIL;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
