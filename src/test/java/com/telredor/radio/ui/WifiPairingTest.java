package com.telredor.radio.ui;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import com.belberex.hp.activity.HappyPetActivity;
import com.belberex.hp.activity.SearchWifiApActivity;
import com.belberex.hp.util.O2obCommonValues;
import com.telredor.radio.Device;
import com.telredor.radio.R;
import com.zbar.lib.QRCodeCaptureActivity;

import org.junit.After;
import org.junit.Test;

import java.net.ServerSocket;
import java.util.Arrays;

import standin.box.BoxPairing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Wi-Fi pairing: the phone finds the box's access point, joins it, reads the networks the box sees over the
 * pairing socket and gives it the shop's network and password; with no pairing socket it shows the failure.
 */
public class WifiPairingTest extends OlderMainTestBase {

	private BoxPairing box;

	@Override
	protected String[] account() {
		return new String[] {"13800000001", "pass1001"};
	}

	@After
	public void stopBox() {
		if (box != null) {
			box.stop();
		}
	}

	@Test
	public void pairBoxWithShopWifi() throws Exception {
		box = BoxPairing.start(0, new String[] {"ShopWiFi", "[WPA2-PSK-CCMP][ESS]", "-48"},
				new String[] {"Street Guest", "[ESS]", "-80"}, new String[] {"Office-5G", "[WPA2-PSK-CCMP][ESS]", "-67"});
		O2obCommonValues.TCP_PORT = box.port();
		View screen = joinBoxAccessPoint();
		tap(shown(screen, "ShopWiFi"));
		((TextView) shown(screen, R.id.wifi_entry)).setText("shop-pass-1");
		tap(shown(screen, R.id.wifi_type_continue_button));
		assertTrue("the box got no network", waitUntil(() -> box.joined() != null));
		assertEquals("ShopWiFi", box.joined().getString("mSSID"));
		assertEquals("shop-pass-1", box.joined().getString("mPassword"));
		shown(screen, "WiFi密码发送成功，正在等待连接");
	}

	@Test
	public void noPairingSocketShowsFailure() throws Exception {
		try (ServerSocket closed = new ServerSocket(0)) {
			O2obCommonValues.TCP_PORT = closed.getLocalPort();   // nothing will listen there
		}
		shown(joinBoxAccessPoint(), "设备连接失败");
	}

	/** The pairing payload carries an access point's name whole, spaces and all: the phone is set to join it. */
	@Test
	public void anAccessPointWhoseNameHasSpacesIsJoined() {
		chooseAccessPoint("LAVA LS 0004");
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		assertTrue("not joined", waitUntil(() -> wifi.getConfiguredNetworks().stream().anyMatch(c -> "\"LAVA LS 0004\"".equals(c.SSID))));
	}

	/** From the device centre to the pairing screen, the phone on the box's access point; the pairing screen. */
	private View joinBoxAccessPoint() {
		HappyPetActivity pairing = chooseAccessPoint("LAVA-LS-0003");
		Device.network("wifi LAVA-LS-0003");   // the phone joins the box's access point
		settle();
		return pairing.getWindow().getDecorView();
	}

	/** From the device centre to the list of the boxes' access points; the box's of that name chosen, the pairing screen. */
	private HappyPetActivity chooseAccessPoint(String name) {
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifi).setScanResults(Arrays.asList(scan("Cafe Next Door", "[WPA2-PSK-CCMP][ESS]"),
				scan(name, "[WPA2-PSK-CCMP][ESS]")));
		menu("硬件中心");
		tap(R.id.hard_ware_connect_wifi_rel);
		screen(ChooseDeviceTypeWifiUI.class);
		tap(R.id.lavasite_wifi_ll);
		screen(OneKeyWifiConfigUI.class);
		tap(R.id.img_one_key_next);
		started(SearchWifiApActivity.class);
		app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));   // the scan is done
		QRCodeCaptureActivity aps = started(QRCodeCaptureActivity.class);
		tap(shown(aps.getWindow().getDecorView(), name));
		tap(aps.findViewById(R.id.first_next_btn));
		return started(HappyPetActivity.class);
	}

	private static ScanResult scan(String ssid, String capabilities) {
		ScanResult r = new ScanResult();
		r.SSID = ssid;
		r.BSSID = "02:00:00:00:" + Integer.toHexString(ssid.length() + 16) + ":01";
		r.capabilities = capabilities;
		r.level = -50;
		return r;
	}
}
