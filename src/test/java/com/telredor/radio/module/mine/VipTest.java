/*
 * Drives the account pages to buy a VIP plan with WeChat, which stops at the toast for an absent
 * WeChat client and leaves the order unpaid and off the pay records. The test then marks that
 * order paid on the test backend and checks that it is listed. A second test checks that retrying
 * the product list yields each product once.
 */
package com.telredor.radio.module.mine;

import android.view.View;
import android.widget.TextView;

import com.telredor.radio.Device;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * VIP: buying stays unpaid (billing answers unpaid), the pay records.
 */
public class VipTest extends MineTestBase {

    @Test
    public void buyingVipWithWeChatStaysUnpaidAndOnlyAPaidOrderIsInThePayRecords() {
        openAccount();
        app.tap("#pay_tv");
        app.tap("90 days of every program");
        app.tap("立即支付");
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        app.back();
        assertEquals("", ((TextView) app.find("#tv_integral_count")).getText().toString());   // still no VIP

        app.tap("#tv_integral_count");
        assertNotNull(app.find("还没有购买记录"));   // unpaid
        app.back();
        // The last order in the backend store is the one just placed, and setting its state to
        // SUCCESS is what lets the records page list it.
        server.store.orders.get(server.store.orders.size() - 1).state = "SUCCESS";   // paid elsewhere
        app.tap("#tv_integral_count");
        assertNotNull(shown(PayRecordFragment.class));
        assertNotNull(app.find("VIP 3 months"));
        assertNotNull(app.find("支付方式：微信"));
    }

    @Test
    public void aDoubleTapOnRetryShowsEachProductOnce() {
        openAccount();
        noNetwork();
        app.tap("#pay_tv");
        Device.network("wifi");
        View retry = app.find("#tv_refresh");
        // Two clicks before settling queue two loads of the products, yet the adapter holds 3
        // rows, not twice that.
        retry.performClick();
        retry.performClick();
        app.settle();
        assertEquals(3, shown(PayFragment.class).binding.payRecyclerView.getAdapter().getItemCount());
    }
}
