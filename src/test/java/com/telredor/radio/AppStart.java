package com.telredor.radio;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.belberex.hp.util.O2obCommonValues;
import com.telredor.radio.mqtt.BoxKeyShadow;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import standin.backend.Store;
import standin.box.Box;
import standin.box.BoxPairing;
import standin.box.LanBox;
import standin.box.MqttBroker;
import standin.upnp.Renderer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the app under Robolectric on the phone Device sets up (on the shop's Wi-Fi, a 360x640 dp
 * screen), with the stand-ins running and the app's settings pointed at them: the backend, the MQTT broker and the
 * backend's boxes (which hold the tests' key pair, BoxKeyShadow), the first box's Wi-Fi setup side (Neeze), LAN side
 * and pairing socket in access-point mode (seen in the Wi-Fi scan), and a DLNA renderer. It opens the launcher, or
 * the declared activity -Dstart.activity names (e.g. ui.LavaWelcomeActivity), then follows the steps of the file
 * -Dstart.steps, printing the screen after each:
 * <pre>
 * tap #id|text   type #id|hint text   sms mobile #id|hint   submit #id   scroll #id   pull #id   swipe [right|left] [#id]
 * seek #id n   pick #id value   qr text   push programId   js handler json   back   restart   clock HH:mm   release version text   wait ms
 * wifi   mobile   offline   screen   shot file.png
 * </pre>
 * Not a test: surefire's default includes leave it out; run it with -Dtest=AppStart.
 */
@Config(shadows = BoxKeyShadow.class, qualifiers = "w360dp-h1600dp")
public class AppStart extends AppTestBase {

    /** The shop's Wi-Fi password, which the first box joins with. */
    static final String PASSWORD = "shop-pass";

    @Test
    public void start() throws Exception {
        MqttBroker broker = MqttBroker.start(0).pointAppHere();
        List<Box> boxes = new ArrayList<>();
        for (Store.Device d : server.store.devices) {
            boxes.add(new Box(d.id, BoxKeyShadow.PAIR.getPrivate()).connect(broker.uri()));
        }
        boxes.get(0).pairing(1729, Device.SSID, PASSWORD);   // the port the current app's box Wi-Fi setup sends to
        Store.Device first = server.store.devices.get(0);   // its LAN side for the older app's remote control
        List<LanBox.Channel> channels = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Store.Program p = server.store.programs.get(i);
            channels.add(new LanBox.Channel(p.name, new String[] {p.id, p.name, server.store.dj(p.djUid).uname}));
        }
        LanBox lan = LanBox.start(first.id, first.mac, channels);
        String[] shopWifi = {Device.SSID, "[WPA2-PSK-CCMP][ESS]", "-48"};
        BoxPairing ap = BoxPairing.start(O2obCommonValues.TCP_PORT, shopWifi);   // the older app's Wi-Fi pairing
        List<ScanResult> scan = new ArrayList<>();
        for (String ssid : new String[] {Device.SSID, "LAVA-" + first.id}) {
            ScanResult r = new ScanResult();
            r.SSID = ssid;
            r.capabilities = shopWifi[1];
            r.level = -50;
            scan.add(r);
        }
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setScanResults(scan);
        Renderer renderer = Renderer.start("Living Room");   // a DLNA renderer for the older player's casting
        System.out.println("stand-ins: backend " + server.baseUrl() + " (older API " + server.legacyHost() + ", downloads "
                + server.downloadHost() + ", upyun " + server.upyunHost() + "), MQTT " + broker.uri() + ", box " + first.id
                + " on the LAN (TCP " + lan.port() + ") and as access point LAVA-" + first.id + ", renderer Living Room; Wi-Fi "
                + Device.SSID + " (password " + PASSWORD + "), third-party account "
                + System.getProperty("sharesdk.account", "(none: -Dsharesdk.account)"));
        try {
            app.launch(intent(System.getProperty("start.activity", "")));
            System.out.println(app.screen());
            String steps = System.getProperty("start.steps", "");
            List<String> lines = steps.isEmpty() ? Collections.<String>emptyList()
                    : Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8);
            for (String line : lines) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                step(line);
                System.out.println(app.screen());
            }
        } finally {
            Box box = boxes.get(0);
            System.out.println("box " + first.id + ": volume " + box.volume() + ", channel " + box.channel() + ", joined "
                    + box.joined() + "; its access point was given " + ap.joined() + "; its LAN side: volume " + lan.volume()
                    + ", channel " + lan.channel() + "; renderer: " + renderer.state() + " " + renderer.uri());
            renderer.stop();
            ap.stop();
            lan.stop();
            for (Box b : boxes) {
                b.close();
            }
            broker.stop();
        }
    }

    private void step(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        String rest = line.substring(w[0].length()).trim();
        switch (w[0]) {
            case "tap":
                app.tap(rest);
                break;
            case "type":
                app.type(w[1], w.length > 2 ? w[2] : "");
                break;
            case "back":
                app.back();
                break;
            case "sms":   // the last code the backend sent to that mobile
                app.type(w[2], server.store.smsCode(w[1]));
                break;
            case "submit":
                app.submit(rest);
                break;
            case "scroll":
                app.scroll(rest);
                break;
            case "pull":
                app.pull(rest);
                break;
            case "swipe":
                app.swipe(w.length > 1 ? w[1] : "right", w.length > 2 ? w[2] : null);
                break;
            case "seek":
                app.seek(w[1], Integer.parseInt(w[2]));
                break;
            case "pick":
                app.pick(w[1], w[2]);
                break;
            case "qr":
                QRCodeView.showCode(rest);
                app.settle();
                break;
            case "push":   // the push service's notification that opens the program
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(FrontiaPushMessageReceiver.ACTION_NOTIFICATION)
                        .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                        .putExtra(FrontiaPushMessageReceiver.EXTRA_TITLE, "Lava").putExtra(FrontiaPushMessageReceiver.EXTRA_DESCRIPTION, "New program " + w[1])
                        .putExtra(FrontiaPushMessageReceiver.EXTRA_CUSTOM_CONTENT, "{\"cmd_k\":\"open\",\"cmd_v\":\"" + w[1] + "\"}"));
                app.settle();
                break;
            case "js":
                app.js(w[1], w.length > 2 ? w[2] : "");
                break;
            case "restart":
                app.restart();
                break;
            case "release":   // the backend's newest release of the app (Bugly's upgrade check): release 4.2.0 its new features
                server.store.appRelease = Store.map("versionName", w[1], "title", "Lava Radio " + w[1], "newFeature", w.length > 2 ? w[2] : "");
                break;
            case "clock":   // the phone's and the server's time of day (one clock): the time zone moved so that now reads HH:mm
                int minutes = Math.floorMod(LocalTime.parse(w[1]).toSecondOfDay() / 60 - (int) (System.currentTimeMillis() / 60000 % 1440) + 720, 1440) - 720;
                TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(minutes * 60)));
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));   // the minute's tick, at which the app reads it
                app.settle();
                break;
            case "wait":   // the app's clock, and the wall clock up to 5 s
                long end = System.currentTimeMillis() + Math.min(5000, Long.parseLong(w[1]));
                app.advance(Long.parseLong(w[1]));
                app.until(() -> System.currentTimeMillis() >= end);
                break;
            case "wifi":
            case "mobile":
            case "offline":
                Device.network(line);
                app.settle();
                break;
            case "screen":
                break;
            case "shot":
                app.screenshot(new File(w[1]));
                System.out.println("(saved " + w[1] + ")");
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    /** The launcher, or the named activity (a full class name, or one under the app's package). */
    private static Intent intent(String activity) {
        Context context = RuntimeEnvironment.getApplication();
        if (activity.isEmpty()) {
            return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        String name = activity.startsWith(".") || !activity.contains(".") || !isClass(activity)
                ? context.getPackageName() + (activity.startsWith(".") ? "" : ".") + activity : activity;
        return new Intent().setComponent(new ComponentName(context, name));
    }

    private static boolean isClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
