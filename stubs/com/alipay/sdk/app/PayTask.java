// Stand-in for Alipay's com.alipay.sdk.app.PayTask (billing SDK, not served). Nothing is ever paid: payV2
// answers at once with the result of an order the user left unpaid (status 6001, cancelled), in the map
// form the app's PayResult reads (resultStatus, result, memo). A test may set another unpaid answer, such as
// 8000 (the payment is still being processed).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String STATUS_CANCELLED = "6001";

    /** The status payV2 answers. */
    public static String resultStatus = STATUS_CANCELLED;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "no Alipay here: the order stays unpaid");
        return result;
    }
}
