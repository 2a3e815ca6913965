package com.telredor.radio.ui;

import android.widget.TextView;

import com.telredor.radio.R;
import com.zbar.lib.QRCodeScanActivity;

import org.junit.Test;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A listener scans recharge codes from the settings: an unknown code is refused, a card's code adds its days of VIP. */
public class ScanCodeTest extends OlderMainTestBase {

	@Override
	protected String[] account() {
		return new String[] {"13800000002", "pass1002"};
	}

	@Test
	public void scanRechargeCodes() {
		menu("设置");
		screen(SettingsUI.class);
		tap(R.id.user_refer_code_layout);
		started(QRCodeScanActivity.class);
		QRCodeView.showCode("NOT-A-CARD");
		started(VipRechargeErrorActivity.class);

		server.store.rechargeCodes.put("CARD-30-0001", 30);
		tap(R.id.user_refer_code_layout);
		started(QRCodeScanActivity.class);
		QRCodeView.showCode("CARD-30-0001");
		VipRechargeSuccessActivity done = started(VipRechargeSuccessActivity.class);
		assertEquals("会员 " + server.store.users.get("1002").uname + "\n充值 30 天",
				((TextView) done.findViewById(R.id.tv_name)).getText().toString());
		assertTrue(server.store.users.get("1002").isVip());
		assertTrue(server.store.rechargeCodes.isEmpty());   // a card's code serves once
	}
}
