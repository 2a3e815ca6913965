package com.telredor.radio.module.mine;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * VIP: buying stays unpaid (billing answers unpaid), the pay records.
 */
public class VipTest extends MineTestBase {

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
    public void aDoubleTapOnRetryShowsEachProductOnce() {
        openAccount();
        noNetwork();
        app.tap("#pay_tv");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        View retry = app.find("#tv_refresh");
        retry.performClick();
        retry.performClick();
        app.settle();
        assertEquals(3, shown(PayFragment.class).binding.payRecyclerView.getAdapter().getItemCount());
    }
}
