package com.telredor.radio.module.mine;

import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.telredor.radio.Device;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * VIP: buying stays unpaid (billing answers unpaid), the pay records.
 */
public class VipTest extends MineTestBase {

    @After
    public void alipayAnswersCancelled() {
        PayTask.resultStatus = PayTask.STATUS_CANCELLED;
    }

    @Test
    public void buyingVipWithWeChatStaysUnpaidAndIsInThePayRecords() {
        openAccount();
        app.tap("#pay_tv");
        app.tap("90 days of every program");
        app.tap("立即支付");
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        app.back();
        assertEquals("", ((TextView) app.find("#tv_integral_count")).getText().toString());   // still no VIP

        app.tap("#tv_integral_count");
        assertNotNull(shown(PayRecordFragment.class));
        assertNotNull(app.find("VIP 3 months"));
        assertNotNull(app.find("支付方式：微信"));
        assertNotNull(app.find("支付时间："));
    }

    @Test
    public void anAlipayOrderStillBeingProcessedIsAskedOnAlipay() {
        PayTask.resultStatus = "8000";
        openAccount();
        app.tap("#pay_tv");
        app.tap("支付宝支付");
        app.tap("立即支付");
        app.advance(3000);
        // the unpaid order is asked for again and again; a WeChat query (no such order) would end in "支付处理中"
        assertNull(app.find("支付处理中"));
        assertNotNull(shown(PayFragment.class));
        app.back();
        app.tap("#tv_integral_count");
        assertNotNull(app.find("支付方式：支付宝"));
    }

    @Test
    public void aDoubleTapOnRetryShowsEachProductOnce() {
        openAccount();
        noNetwork();
        app.tap("#pay_tv");
        Device.network("wifi");
        View retry = app.find("#tv_refresh");
        retry.performClick();
        retry.performClick();
        app.settle();
        assertEquals(3, shown(PayFragment.class).binding.payRecyclerView.getAdapter().getItemCount());
    }
}
