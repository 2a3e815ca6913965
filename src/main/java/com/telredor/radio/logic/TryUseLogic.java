/*
 * Shows a remaining-trial-time reminder to logged-in users who are not VIP. The entry point skips
 * a set of activity types and returns unless the app is flagged as in the background. It then
 * fetches the remaining hours off the main thread with an AsyncTask. On the main thread it picks a
 * band and starts the reminder screen at most once per band, using the ConfigUtils flags.
 */
package com.telredor.radio.logic;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.telredor.radio.LavaApplication;
import com.telredor.radio.config.ConfigUtils;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.register.GuideActivity;
import com.telredor.radio.register.LoginTimeShowActivity;
import com.telredor.radio.ui.AboutLavaDeviceAdActivity;
import com.telredor.radio.ui.LavaWelcomeActivity;
import com.telredor.radio.ui.VipGuideActivity;

public class TryUseLogic {
    public static void startInterceptNonVipTryUse(Activity context) {
        // A null context, or one of the listed guide, welcome, login-time or ad activities, does
        // nothing.
        if (context != null && !(context instanceof VipGuideActivity) && !(LoginTimeShowActivity.isInstance(context)) && !(context instanceof AboutLavaDeviceAdActivity)
                && !(context instanceof GuideActivity) && !(context instanceof LavaWelcomeActivity)) {
            if (!ConfigUtils.isLogin(context)){
                Log.e("suj","is not login ");
                return;
            }
            if (ConfigUtils.isVip(context)){
                Log.e("suj","is vip ");
                return;
            }
            if (!LavaApplication.isBackground){
                Log.e("suj","is not backgroud ");
                return;
            }
            asyncCompareRemaingTime(context);
        }
    }

    private static void asyncCompareRemaingTime(Activity context) {
        Log.e("suj","asyncCompareRemaingTime");
        RemainingTimeTask task = new RemainingTimeTask(context);
        task.execute();
    }

    private static class RemainingTimeTask extends AsyncTask {

        Context context;

        public RemainingTimeTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(Object[] objects) {
            Log.e("suj","backgroud fetch remaing");
            return getRemainingTime(context);
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            String remainTime = (String) o;
            // Bands: above 5 shows nothing; over 1 up to 5 shows "5.0"; over 0 up to 1 shows
            // "1.0"; exactly 0 shows "0.0"; a negative value matches no branch. For example, "3.5"
            // gives 3.5 and the 5-hour reminder.
            double hour = formatRemaingTime(remainTime);
            if (hour > 5.0) {
                return;
            } else if (hour <= 5.0 && hour > 1.0) {
                if (ConfigUtils.getTRY_USE_HOUR_5(context)) {
                    // The flag is cleared before the screen starts, so later calls in the same
                    // band show nothing.
                    ConfigUtils.setTRY_USE_HOUR_5(context, false);
                    LoginTimeShowActivity.startTryUseEnd(context, "5.0");
                }
            } else if (hour <= 1.0 && hour > 0) {
                if (ConfigUtils.getTRY_USE_HOUR_1(context)) {
                    ConfigUtils.setTRY_USE_HOUR_1(context, false);
                    LoginTimeShowActivity.startTryUseEnd(context, "1.0");
                }
            } else if (hour == 0) {
                if (ConfigUtils.getTRY_USE_HOUR_0(context)) {
                    ConfigUtils.setTRY_USE_HOUR_0(context, false);
                    LoginTimeShowActivity.startTryUseEnd(context, "0.0");
                }
            }
        }
    }

    private static double formatRemaingTime(String str) {
        double hour = 10.0;
        // A null or empty string yields 10.0, which is above the 5-hour band; any other text must
        // parse as a double.
        if (!TextUtils.isEmpty(str)) {
            hour = Double.parseDouble(str);
        }
        return hour;
    }

    public static String getRemainingTime(Context context) {
        String remaining = "10.0";
        try {
            // Any exception during the network fetch leaves the default "10.0", so no reminder is
            // shown.
            remaining = LanbeliaNetLib.getInstance(context).getRemainingTime().remaining_time;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return remaining;
    }
}
