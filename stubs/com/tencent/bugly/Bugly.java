// Stand-in for the entry point of the served Bugly SDK (com.tencent.bugly:crashreport_upgrade), whose init also starts
// the SDK's upgrade module, which can't run here (see beta.Beta): crash reporting is handed on to the served
// CrashReport, the upgrade service to the Beta stand-in.
package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;

public class Bugly {

    public static synchronized void init(Context context, String appId, boolean isDebug, BuglyStrategy strategy) {
        CrashReport.initCrashReport(context, appId, isDebug, (CrashReport.UserStrategy) strategy);
        if (Beta.autoInit) {
            Beta.init(context, isDebug);
        }
    }
}
