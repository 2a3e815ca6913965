package com.ralnozo.core.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.ralnozo.core.application.BaseApplication;
import com.ralnozo.core.constant.type.ToastType;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * About this app and the other apps it hands over to (WeChat, Weibo, Taobao).
 */
@SuppressWarnings("deprecation")
public class AppUtils {

    private static final String TAOBAO_PACKAGE = "com.taobao.taobao";
    private static final String KEY_MAC_ADDRESS = "key_mac_address";

    public static class AppInfo {
        private final String packageName;

        AppInfo(String packageName) {
            this.packageName = packageName;
        }

        public String getPackagName() {
            return packageName;
        }
    }

    /** This app's package, null when the package manager does not know it. */
    public static AppInfo getAppInfo() {
        PackageInfo info = packageInfo(BaseApplication.getContext());
        return info == null ? null : new AppInfo(info.packageName);
    }

    public static String getVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Whether an app of this package is installed. */
    public static boolean isValidClientSina(String packageName) {
        try {
            BaseApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Whether WeChat is there to share to; says so in a toast when it is not.
     */
    public static boolean isOpenWxSucess() {
        boolean installed = WXAPIFactory.createWXAPI(BaseApplication.getContext(), null).isWXAppInstalled();
        if (!installed) {
            ToastUtils.getInstance().showShortToast("您还没有安装微信", ToastType.Warn);
        }
        return installed;
    }

    /**
     * Saves the Wi-Fi MAC address of the device (as Android reports it).
     */
    public static void setMacAddress() {
        WifiManager wifi = (WifiManager) BaseApplication.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        SharedPreferencesUtils.getInstance().setString(KEY_MAC_ADDRESS, mac == null ? "" : mac);
    }

    /**
     * Opens a shop link: in the Taobao app when it is installed, else in the browser.
     */
    public static void startTaobao(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent;
        if (isValidClientSina(TAOBAO_PACKAGE) && url.startsWith("http")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.replaceFirst("^https?://", "taobao://")));
            intent.setPackage(TAOBAO_PACKAGE);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ExceptionUtil.printExceptionStackTrace(e);
        }
    }
}
