package com.telredor.radio.ui;

import android.widget.TextView;

import com.telredor.radio.R;

import org.junit.Test;

import standin.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device centre: a shop binds a box by its code, opens it and unbinds it; renews its box (unpaid), and a box by its code. */
public class DeviceCentreTest extends OlderMainTestBase {

	/**
	 * The box code that two tests use; the bind test first types it without its first character to
	 * hit the length check, and the box must start with no owner.
	 */
	private static final String CODE = "LS00000000000000000000000003";

	@Override
	protected String[] account() {
		return new String[] {"13800000001", "pass1001"};
	}

	@Test
	public void bindByCodeThenUnbind() {
		menu("硬件中心");
		screen(HardWareCentreUI.class);
		tap(R.id.hard_ware_bind_rel);
		screen(BindHardwareListUI.class);
		shown(main.findViewById(R.id.content_frame_bg), "ID:D0001");
		tap(main.rightButton);
		screen(BindHardwareTwoUI.class);
		TextView code = (TextView) main.findViewById(R.id.et_hardware_number);
		code.setText(CODE.substring(1));   // a code of the wrong length is refused before it is sent
		tap(main.rightButton);
		screen(BindHardwareTwoUI.class);
		// An empty mid means no member holds the box, so the refused code never reached the store.
		assertEquals("", server.store.device(CODE).mid);

		code.setText(CODE);
		tap(main.rightButton);
		// The bind goes over the network and the list screen only returns afterwards, so the test
		// polls the store, not the screen.
		assertTrue("not bound", waitUntil(() -> "1001".equals(server.store.device(CODE).mid)));
		screen(BindHardwareListUI.class);
		tap("ID:" + CODE);
		screen(HardwareInfoUI.class);
		shown(main.findViewById(R.id.content_frame_bg), CODE);
		// Store.date takes milliseconds here, with the page's own pattern, so the bind date shown
		// must be the current day.
		shown(main.findViewById(R.id.content_frame_bg), Store.date(System.currentTimeMillis(), "yyyy年MM月dd日"));   // bound today
		tap(R.id.unbindhardware_button);
		// dialog() returns the latest dialog, so it is read only after the unbind tap has opened
		// the confirmation.
		tap(dialog().findViewById(R.id.bt_ok));
		assertTrue("not unbound", waitUntil(() -> server.store.device(CODE).mid.isEmpty()));
		screen(BindHardwareListUI.class);
	}

	@Test
	public void renewBoundDeviceStaysUnpaid() {
		// Read before the purchase, so the test can show that an order never paid leaves the
		// expiry as it was.
		long expired = server.store.device("D0001").expired;
		menu("硬件中心");
		tap(R.id.hard_ware_add_money_rel);
		screen(PayDeviceUI.class);
		shown(main.findViewById(R.id.content_frame_bg), "D0001");
		tap(R.id.tv_pay_device);
		tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_name1));   // ￥178/半年
		// renewal returns null until the order reaches the store, hence the wait.
		assertTrue("no order", waitUntil(() -> renewal("com.telredor.ls.biz6m") != null));
		assertEquals("NOTPAY", renewal("com.telredor.ls.biz6m").state);
		// Runs the looper another 300 ms so any handling of the order's answer is done before the
		// expiry is compared.
		settle();
		assertEquals(expired, server.store.device("D0001").expired);
		screen(PayDeviceUI.class);
	}

	@Test
	public void renewABoxByItsCode() {
		menu("硬件中心");
		tap(R.id.hard_ware_add_money_rel);
		tap(R.id.pay_new_device_rel);
		screen(PayDeviceTwoUI.class);
		((TextView) main.findViewById(R.id.et_device_id)).setText(CODE);
		tap(main.rightButton);
		screen(PayDeviceThreeUI.class);
		// expired is multiplied by 1000 because Store.date takes milliseconds, as with
		// currentTimeMillis above; the store therefore keeps it in seconds.
		shown(main.findViewById(R.id.content_frame_bg), "VIP有效期至：" + Store.date(server.store.device(CODE).expired * 1000, "yyyy年MM月dd日"));
		shown(main.findViewById(R.id.content_frame_bg), "设备ID：" + CODE);
	}

	/**
	 * The first order in the store's list for member 1001 with that product id, or null when there
	 * is none yet.
	 */
	private Store.Order renewal(String product) {
		for (Store.Order o : server.store.orders) {
			if (o.mid.equals("1001") && o.productId.equals(product)) {
				return o;
			}
		}
		return null;
	}
}
