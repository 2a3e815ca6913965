package com.telredor.radio.ui;

import android.widget.TextView;

import com.telredor.radio.R;
import com.zbar.lib.QRCodeScanActivity;

import org.junit.Test;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import standin.backend.Store;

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
		Store.User user = server.store.users.get("1002");
		long vipUntil = user.vipUntil;
		try {
			scanCodes(user);
		} finally {
			user.vipUntil = vipUntil;   // the backend serves the whole run: the next tests meet the user without VIP
		}
	}

	private void scanCodes(Store.User user) {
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
		assertEquals("会员 " + user.uname + "\n充值 30 天",
				((TextView) done.findViewById(R.id.tv_name)).getText().toString());
		assertTrue(user.isVip());
		assertTrue(server.store.rechargeCodes.isEmpty());   // a card's code serves once
	}
}
