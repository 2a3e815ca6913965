// Stand-in for Bugly's com.tencent.bugly.beta.UpgradeInfo (see Beta): the release the upgrade service found.
package com.tencent.bugly.beta;

public class UpgradeInfo {
    public String title;
    public String versionName;
    public String newFeature;

    UpgradeInfo(String title, String versionName, String newFeature) {
        this.title = title;
        this.versionName = versionName;
        this.newFeature = newFeature;
    }
}
