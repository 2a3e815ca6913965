package com.telredor.radio;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.backend.Store;
import standin.box.Box;
import standin.box.LanBox;
import standin.box.MqttBroker;
import standin.upnp.Renderer;

/**
 * The start command (README): the app under Robolectric with the stand-ins running (backend, MQTT
 * broker and the backend's boxes, the first box's LAN side, a DLNA renderer) and its host settings pointed at them. It opens the launcher, or
 * the declared activity -Dstart.activity names (e.g. ui.LavaWelcomeActivity), then follows the steps
 * of the file -Dstart.steps, printing the screen after each:
 * <pre>
 * tap #id | tap text        type #id|hint text        back        wait ms        screen        shot file.png
 * </pre>
 * Not a test: surefire's default includes leave it out; run it with -Dtest=AppStart.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        MqttBroker broker = MqttBroker.start(0).pointAppHere();
        for (Store.Device d : server.store.devices) {
            new Box(d.id, Box.keyFromSetting()).connect(broker.uri());
        }
        Store.Device first = server.store.devices.get(0);   // its LAN side for the older app's remote control
        List<LanBox.Channel> channels = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Store.Program p = server.store.programs.get(i);
            channels.add(new LanBox.Channel(p.name, new String[] {p.id, p.name, p.djUid}));
        }
        LanBox lan = LanBox.start(first.id, first.mac, channels);
        Renderer renderer = Renderer.start("Living Room");   // a DLNA renderer for the older player's casting
        System.out.println("stand-ins: backend " + server.baseUrl() + " (older API " + server.legacyHost() + ", downloads "
                + server.downloadHost() + ", upyun " + server.upyunHost() + "), MQTT " + broker.uri() + ", box " + first.id
                + " on the LAN (TCP " + lan.port() + "), renderer Living Room, third-party account "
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
            renderer.stop();
            lan.stop();
            broker.stop();
        }
    }

    private void step(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            case "tap":
                app.tap(line.substring(4).trim());
                break;
            case "type":
                app.type(w[1], w.length > 2 ? w[2] : "");
                break;
            case "back":
                app.back();
                break;
            case "wait":
                app.advance(Long.parseLong(w[1]));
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
