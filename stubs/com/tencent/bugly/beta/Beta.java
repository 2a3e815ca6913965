// Stand-in for Bugly's upgrade service, com.tencent.bugly.beta.Beta of the served SDK, whose check can't run here: it
// needs its process name (read from /proc/<pid>/cmdline) and Bugly's server. checkUpgrade asks the upgrade server's
// stand-in, the backend stand-in at the setting "bugly.host" (system property, default http://127.0.0.1), for the
// app's newest release if it is newer than the app's version, on a thread of its own, and answers upgradeListener
// (and upgradeStateListener) on the main thread as Bugly does: 0 with that release, 0 with null when there is none
// newer, -1 when the server can't be reached. It downloads and installs nothing.
package com.tencent.bugly.beta;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class Beta {
    public static boolean autoInit = true;
    public static boolean autoCheckUpgrade = true;
    public static boolean autoDownloadOnWifi = false;
    public static UpgradeListener upgradeListener;
    public static UpgradeStateListener upgradeStateListener;

    private static String appVersion = "";
    private static volatile UpgradeInfo upgradeInfo;

    /** Bugly.init's start of the upgrade service: the app's version, and a first check unless autoCheckUpgrade is off. */
    public static synchronized void init(Context context, boolean isDebug) {
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = "";
        }
        if (autoCheckUpgrade) {
            checkUpgrade(false, true);
        }
    }

    public static void checkUpgrade(final boolean isManual, final boolean isSilence) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            UpgradeInfo found = null;
            int ret = 0;
            try {
                found = newestRelease();
            } catch (IOException | JSONException e) {
                ret = -1;
            }
            final UpgradeInfo info = found;
            final int code = ret;
            main.post(() -> answer(code, info, isManual, isSilence));
        }, "beta-upgrade-check").start();
    }

    /** The release the last check found (null if none). */
    public static UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    /** Bugly would download and install the release's package; no package can be had here. */
    public static void startDownload() {
    }

    private static void answer(int ret, UpgradeInfo info, boolean isManual, boolean isSilence) {
        if (ret == 0) {
            upgradeInfo = info;
        }
        if (upgradeStateListener != null) {
            if (ret != 0) {
                upgradeStateListener.onUpgradeFailed(isManual);
            } else if (info == null) {
                upgradeStateListener.onUpgradeNoVersion(isManual);
            } else {
                upgradeStateListener.onUpgradeSuccess(isManual);
            }
        }
        if (upgradeListener != null) {
            upgradeListener.onUpgrade(ret, info, isManual, isSilence);
        }
    }

    /** GET <bugly.host>/upgrade?version=: the release as JSON, {} when none is newer. */
    private static UpgradeInfo newestRelease() throws IOException, JSONException {
        String host = System.getProperty("bugly.host", "http://127.0.0.1");
        HttpURLConnection c = (HttpURLConnection) new URL(host + "/upgrade?version="
                + URLEncoder.encode(appVersion, "UTF-8")).openConnection();
        c.setConnectTimeout(10000);
        c.setReadTimeout(10000);
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            JSONObject release = new JSONObject(body.toString("UTF-8"));
            if (!release.has("versionName")) {
                return null;
            }
            return new UpgradeInfo(release.optString("title"), release.getString("versionName"), release.optString("newFeature"));
        } finally {
            c.disconnect();
        }
    }
}
