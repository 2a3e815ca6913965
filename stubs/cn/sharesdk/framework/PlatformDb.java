// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb (share/sign-in SDK, not served): the signed-in
// account of one platform (see Platform.showUser): its id and name (no picture), a token and its lifetime; every account
// field is empty while nobody is signed in.
package cn.sharesdk.framework;

public class PlatformDb {
    private final String platformName;
    private String userId, token;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformNname() {
        return platformName;
    }

    synchronized void signIn(String account) {
        userId = account;
        token = Long.toHexString(System.nanoTime()) + Integer.toHexString(account.hashCode());
    }

    synchronized void signOut() {
        userId = null;
        token = null;
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized String getToken() {
        return token;
    }

    /** Seconds the token lasts: a day once signed in. */
    public synchronized long getExpiresIn() {
        return token == null ? 0L : 24L * 3600;
    }

    public synchronized String getUserName() {
        return userId;
    }

    /** The account's picture: none ("") for the accounts signed in here. */
    public synchronized String getUserIcon() {
        return userId == null ? null : "";
    }
}
