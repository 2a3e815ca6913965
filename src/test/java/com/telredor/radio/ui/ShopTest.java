/*
 * Signs in with an account that keeps the base class's vip() and walks two purchases through the
 * main activity. The VIP purchase runs in its own activity started for a result, so the test
 * builds that activity, clicks a product and hands its result code back to main by hand. The
 * device purchase passes through the count popup, the address and message screens and the payment
 * button. The test then finds the new order in the order list by the id the app keeps in
 * LavaApplication.order_id.
 */
package com.telredor.radio.ui;

import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.bean.VipPayRecordListBean;
import com.telredor.radio.net.LanbeliaNetLib;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A shop without VIP buys VIP and a device: both orders stay unpaid (the payment stand-ins answer unpaid); the
 * device order is listed under its orders and opens with what was bought.
 */
public class ShopTest extends OlderMainTestBase {

	@Override
	protected String[] account() {
		return new String[] {"13800000002", "pass1002"};
	}

	@Test
	public void buyVipStaysUnpaid() throws Exception {
		menu("设置");
		tap(R.id.user_update_account_layout);
		// The pay screen is started for a result, so the test takes the intent-and-request pair
		// rather than a plain intent.
		ShadowActivity.IntentForResult pay = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(VipPayProductActivity.class.getName(), pay.intent.getComponent().getClassName());
		VipPayProductActivity product = Robolectric.buildActivity(VipPayProductActivity.class, pay.intent).setup().get();
		product.findViewById(R.id.topay_1).performClick();
		assertTrue(product.isFinishing());
		// Robolectric does not route results between activities that were built apart, so the
		// product screen's result code is delivered to main directly.
		shadowOf(main).receiveResult(pay.intent, shadowOf(product).getResultCode(), null);

		assertTrue(waitUntil(() -> "支付未完成".equals(OlderAppBackend.toast())));
		assertEquals(0, prefs.getInt("IS_VIP"));
		// Reads the pay records straight through the network library and expects the new one-month
		// order at the head of the list.
		List<VipPayRecordListBean.VipPayRecordBean> orders = LanbeliaNetLib.getInstance(app).getVipPayRecord().list;
		assertEquals("com.telredor.radio.biz1m", orders.get(0).product_id);
		assertEquals(1, orders.get(0).status);   // unpaid
	}

	@Test
	public void buyDeviceStaysUnpaidThenListOrdersAndOpenOne() {
		menu("商城");
		screen(ChooseIntelligentDeviceUI.class);
		tap(R.id.iv_choose_ls);
		screen(AboutLavaDeviceUI.class);
		tap("立即购买");
		// The popup is a separate window, so it is found through popup() below rather than in the
		// main screen.
		View popup = popup();
		tap(shown(popup, "+"));
		assertEquals("2", ((TextView) popup.findViewById(R.id.tv_device_mount)).getText().toString());
		tap(shown(popup, "确定"));

		screen(PayForDeviceUI.class);
		tap("添加收货地址");
		screen(GetUserAdressDetailUI.class);
		type(R.id.address_name, "Bo Chen");
		type(R.id.address_tel, "13800000002");
		type(R.id.address_province, "Zhejiang");
		type(R.id.address_city, "Ningbo");
		type(R.id.address_county, "Haishu");
		type(R.id.address_detail, "2 River Street");
		tap(main.findViewById(R.id.right));
		screen(PayForDeviceUI.class);
		shown(main.findViewById(R.id.content_frame_bg), "Bo Chen");
		tap("留言");
		screen(GetUserMessageDetailUI.class);
		type(R.id.et_user_message_detail, "Please ring twice");
		tap("保存");
		screen(PayForDeviceUI.class);
		shown(main.findViewById(R.id.content_frame_bg), "Please ring twice");
		assertEquals("￥1596.00", ((TextView) main.findViewById(R.id.tv_pay_device_total_fee)).getText().toString());
		tap("微信支付");
		// Waits for the payment button to create an order, then keeps its id to find that order in
		// the list.
		assertTrue("no order made", waitUntil(() -> com.telredor.radio.LavaApplication.order_id != null));
		String order = com.telredor.radio.LavaApplication.order_id;

		menu("我的订单");
		screen(OrderInfoUI.class);
		View row = shown(main.findViewById(R.id.lv_order_list), "订单编号" + order);
		// Climbs two parents from the order-number text to reach the whole list row, where the
		// product and the status are shown.
		shown((View) row.getParent().getParent(), "订单商品：LavaSite店铺音乐服务系统");
		shown((View) row.getParent().getParent(), "待付款");
		tap(row);
		screen(OrderDetailInfoUI1.class);
		View detail = main.findViewById(R.id.content_frame_bg);
		shown(detail, "Please ring twice");
		assertEquals("LavaSite店铺音乐服务系统", ((TextView) detail.findViewById(R.id.tv_order_devices_des)).getText().toString());
		assertEquals("2", ((TextView) detail.findViewById(R.id.order_amount)).getText().toString());
		assertEquals("待付款", ((TextView) detail.findViewById(R.id.tv_order_status)).getText().toString());
		assertEquals("Bo Chen", ((TextView) detail.findViewById(R.id.tv_order_name)).getText().toString());
	}

	/**
	 * Finds the field by id inside the current screen's frame and sets its text directly, without
	 * key events.
	 */
	private void type(int id, String text) {
		((TextView) shown(main.findViewById(R.id.content_frame_bg), id)).setText(text);
	}

	/** The newest window (a popup's). */
	private static View popup() {
		// Reads WindowManagerGlobal's private list of window views by reflection; the last entry
		// is the window added most recently, and get throws IndexOutOfBoundsException if the list
		// is empty.
		List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
		return views.get(views.size() - 1);
	}
}
