// Stand-in for the Alipay SDK (com.alipay.sdk.app) PayTask, written for this project from its callers.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Alipay payment. No payment can be made here: every order comes back unpaid, as if the user
 * cancelled (resultStatus "6001").
 */
public class PayTask {
    public static final String RESULT_STATUS_CANCELLED = "6001";
    private static final String MEMO = "用户中途取消";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Result map with keys resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_STATUS_CANCELLED);
        result.put("result", "");
        result.put("memo", MEMO);
        return result;
    }
}
