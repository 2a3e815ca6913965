package com.telredor.radio.module.hardware;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.ralnozo.core.utils.UserInfoUtil;
import com.telredor.radio.AppTestBase;
import com.telredor.radio.R;
import com.telredor.radio.application.LavaApplication;
import com.telredor.radio.module.device.fragment.HardNetFragment;
import com.telredor.radio.module.main.activity.MainActivity;
import com.telredor.radio.module.register_login.WebJsFragment;
import com.telredor.radio.module.remote_control.RemoteControlFragment;
import com.telredor.radio.mqtt.BoxKeyShadow;
import com.telredor.radio.mqtt.Constant;
import com.telredor.radio.mqtt.MqttClient;
import com.telredor.radio.qrcode.QRCodeScanFragmentV2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;

import standin.box.Box;
import standin.box.MqttBroker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hardware box from the app's start, against its stand-ins (MQTT broker and box, which holds a
 * key pair of the test's own, see BoxKeyShadow): the remote control, binding a box through the
 * hardware web page and the box's Wi-Fi setup. The web page itself is not loaded here (no browser
 * engine): the test calls the app's bridge handlers as the page's script does.
 */
@Config(shadows = BoxKeyShadow.class, qualifiers = "w360dp-h1600dp")
public class BoxTest extends AppTestBase {

    private MqttBroker broker;
    private Box box;
    private long bound;

    @Before
    public void startBox() throws Exception {
        bound = server.store.device("D0001").bound;
        LavaApplication.HardwareVomule = -1;   // what a new process starts with (an earlier test's remote kept its level)
        broker = MqttBroker.start(0).pointAppHere();
        box = new Box("D0001", BoxKeyShadow.PAIR.getPrivate()).connect(broker.uri());
    }

    @After
    public void stopBox() {
        MqttClient.getInstance().onDestroy();
        box.close();
        broker.stop();
        server.store.device("D0001").mid = "1001";   // the shop's box, as seeded
        server.store.device("D0001").bound = bound;
    }

    @Test
    public void theRemoteSetsTheBoxsVolumeChannelAndPause() {
        openHardwareTab();
        assertNotNull(shown(RemoteControlFragment.class));
        assertTrue(app.until(() -> app.find("音量 8") != null && app.find("歌单：Program 1") != null
                && app.find("频道/Morning Brew") != null));

        app.tap("#tv_volume_plus");
        assertTrue(app.until(() -> box.volume() == 9));
        assertNotNull(app.find("音量 9"));

        app.tap("#ry_iv_rm_play");
        assertTrue(app.until(() -> "0".equals(box.pausePlay()) && app.find("#ry_iv_rm_play").isEnabled()));
        app.tap("#ry_iv_rm_play");
        assertTrue(app.until(() -> "1".equals(box.pausePlay())));

        app.tap("#fl_bottom");
        app.tap("Urban Style");
        assertNotNull(app.find("即将播放 - 02频道"));
        app.tap("播放");
        assertTrue(app.until(() -> box.channel() == 2 && app.find("频道/Urban Style") != null));
    }

    @Test
    public void theVolumeStopsAtTheBoxsMaximum() {
        openHardwareTab();
        assertTrue(app.until(() -> app.find("音量 8") != null));
        for (int i = 9; i <= 16; i++) {
            app.tap("#tv_volume_plus");
        }
        assertNotNull(app.find("音量 16"));
        app.tap("#tv_volume_plus");
        assertEquals("硬件音量已是最大值，无法继续增加", ShadowToast.getTextOfLatestToast());
        assertNotNull(app.find("音量 16"));
        app.advance(1000);   // the last of quick changes goes to the box after half a second
        assertTrue(app.until(() -> box.volume() == 16));
    }

    @Test
    public void aShopBindsItsBoxThroughTheHardwarePage() throws Exception {
        Constant.DEVICE_ID = "";
        openUnboundBoxPage("scan_qrcode_page", QRCodeScanFragmentV2.class);
        QRCodeView.showCode("http://hw.example/device/D0001?code=S0001");
        app.settle();
        WebJsFragment code = shown(WebJsFragment.class);
        assertEquals("D0001", code.getArguments().getString("hardwareID"));
        assertEquals("S0001", code.getArguments().getString("serviceID"));
        // the page binds the scanned box with the shop's token, then tells the app
        try (InputStream in = new URL(server.baseUrl() + "/client/Hardware/bindUserDevice?token=" + UserInfoUtil.getUserToken()
                + "&deviceId=D0001&service_no=S0001").openStream()) {
            in.readAllBytes();
        }
        assertEquals("1001", server.store.device("D0001").mid);
        page("bindSuccess", "");
        assertTrue(app.until(() -> "D0001".equals(Constant.DEVICE_ID) && MainActivity.ConnectMqttStatus == 1));
        page("closeWebView", "hardCloseAll");
        app.settle();
        app.tap("硬件");
        assertNotNull(shown(RemoteControlFragment.class));
    }

    @Test
    public void theBoxJoinsTheShopsWifiOrReportsFailure() throws Exception {
        box.pairing(1729, "ShopWiFi", "secret");
        openUnboundBoxPage("scan_hardwareNet_page", HardNetFragment.class);
        assertNotNull(app.find("WIFI : ShopWiFi"));

        app.type("#edit", "wrong");
        app.tap("连接");
        assertTrue(app.until(() -> app.find("联网失败") != null));
        assertEquals("连接失败", ShadowToast.getTextOfLatestToast());
        assertNull(box.joined());

        app.tap("#iv_PlayBack");
        page("enterSecondLevelVC", "{\"router\":\"scan_hardwareNet_page\"}");
        assertTrue(app.until(() -> shown(HardNetFragment.class) != null));
        app.type("#edit", "secret");
        app.tap("连接");
        assertTrue(app.until(() -> app.find("联网成功") != null));
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast());
        assertEquals("ShopWiFi", box.joined());
        assertTrue(app.until(() -> "AA910101026b".equals(box.acknowledgement())));
    }

    @Test
    public void aScannedCodeWithoutItsServiceNumberIsRefused() throws Exception {
        Constant.DEVICE_ID = "";
        openUnboundBoxPage("scan_qrcode_page", QRCodeScanFragmentV2.class);
        QRCodeView.showCode("http://hw.example/qrcode/D0001");
        app.settle();
        assertEquals("此二维码无效，请扫描硬件底部的二维码", ShadowToast.getTextOfLatestToast());
        assertNotNull(shown(QRCodeScanFragmentV2.class));
    }

    @Test
    public void theBoxJoinsTheWifiWhenThePhoneListsNoConfiguredNetwork() throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.removeNetwork(wifi.getConnectionInfo().getNetworkId());   // the list of configured networks is empty
        box.pairing(1729, "ShopWiFi", "secret");
        openUnboundBoxPage("scan_hardwareNet_page", HardNetFragment.class);
        app.type("#edit", "secret");
        app.tap("连接");
        assertTrue(app.until(() -> app.find("联网成功") != null));
        assertEquals("ShopWiFi", box.joined());
    }

    /** The shop's box not bound yet: from the 硬件 tab, the hardware page opens its second-level page of that router. */
    private void openUnboundBoxPage(String router, Class<? extends Fragment> type) throws Exception {
        server.store.device("D0001").mid = "";
        openHardwareTab();
        assertTrue(app.until(() -> shown(WebJsFragment.class) != null));
        page("enterSecondLevelVC", "{\"router\":\"" + router + "\"}");
        assertTrue(app.until(() -> shown(type) != null));
    }

    /** Signs in, starts the app, accepts the agreement and opens the 硬件 tab. */
    private void openHardwareTab() {
        signIn();
        startApp();
        app.until(() -> app.find("#agreement_txt") != null);
        app.tap("#iv_submit");
        app.tap("硬件");
    }

    /** The hardware web page calls the app's bridge handler (through the page's JavaScript interface). */
    private void page(String handler, String data) throws Exception {
        WebView web = (WebView) shown(WebJsFragment.class).getView().findViewById(R.id.device_web_view);
        Object bridge = shadowOf(web).getJavascriptInterface("_jsbridge");
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, new JSONObject().put("handlerName", handler).put("data", data).toString());
        app.settle();
    }
}
