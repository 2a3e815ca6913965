// Stand-in for Alipay's com.alipay.sdk.app.PayTask (billing SDK, not served). Nothing is ever paid: payV2
// answers at once with the result of an order the user left unpaid (status 6001, cancelled), in the map
// form the app's PayResult reads (resultStatus, result, memo).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "no Alipay here: the order stays unpaid");
        return result;
    }
}
