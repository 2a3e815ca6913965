// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb (share/sign-in SDK, not served): the signed-in
// account of one platform. Nobody signs in through these stand-ins, so it holds the platform name only
// and every account field is empty.
package cn.sharesdk.framework;

public class PlatformDb {
    private final String platformName;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformNname() {
        return platformName;
    }

    public String getUserId() {
        return null;
    }

    public String getToken() {
        return null;
    }

    public long getExpiresIn() {
        return 0L;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }
}
