/*
 * Wraps WifiManager to enable Wi-Fi, scan, build and add network configurations, and connect or
 * disconnect. Construction calls WifiApAdmin.closeWifiAp, enables Wi-Fi and creates a
 * Handler-based scanner. The scanner rescans every WIFI_RESCAN_INTERVAL_MS until pause is called
 * or three starts fail in a row. Subclasses decide how the BroadcastReceiver is registered and
 * removed; registerReceiver and unRegisterReceiver guard those calls with a state field, so
 * repeated calls do nothing. Scan results and saved networks are cached in fields that startScan
 * and the receiver refresh, and the getters return those cached lists.
 */
package com.belberex.hp.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.telredor.radio.R;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 *  Wifi Manager Tool
 */
public abstract class WifiAdmin {
    private static final String TAG = "WifiAdmin";

    private Context mContext;

    private WifiManager mWifiManager;
    private WifiManager.WifiLock mWifiLock;
    private WifiInfo mWifiInfo;
    /**
     * Saved networks as of the last startScan; it is null until startScan has run, and connectWifi
     * indexes into it.
     */
    private List<WifiConfiguration> mWifiConfigList;
    /**
     * Latest scan results, written by startScan and by the receiver on
     * SCAN_RESULTS_AVAILABLE_ACTION.
     */
    private List<ScanResult> mWifiList;
    private WifiScannerHandler mScanner;
    private boolean mIsScanAviable = false;

    /**
     * setWifiConfiguration tests these codes by range: values 0 to 4 go through the
     * remove-existing step, and codes 5 and above build no configuration.
     */
    public static final int SECURITY_NONE = 0;
    public static final int SECURITY_WEP = 1;
    public static final int SECURITY_PSK = 2;
    public static final int SECURITY_WPA_PSK = 3;
    public static final int SECURITY_WPA2_PSK = 4;
    public static final int SECURITY_EAP = 5;
    public static final int SECURITY_WAPI_PSK = 6;
    public static final int SECURITY_WAPI_CERT = 7;

    public static final int[] STATE_SECURED =
            {R.attr.state_encrypted};
    public static final int[] STATE_NONE = {};

    /**
     * The transitional values are set only while the subclass call runs. Each method also accepts
     * the other's transitional value, so if a subclass call throws and leaves that value behind,
     * either method can still proceed.
     */
    private final int STATE_REGISTING = 1001;
    private final int STATE_REGISTED = 1002;
    private final int STATE_UNREGISTING = 1003;
    private final int STATE_UNREGISTED = 1004;

    private int mCurrentState = STATE_UNREGISTED;

    private final String wifiLockTag = "wifiadmin";

    private long mDelay = 30000;//30s
    private Timer mTimer;

    private String mSSID;
    private String mPasswd;

    private BroadcastReceiver mWifiStateReceiver = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "WifiAdmin, mWifiStateReceiver,"
                    + "action= " + intent.getAction());

            if(intent.getAction().equals(
                    WifiManager.RSSI_CHANGED_ACTION)){
                // resume queues a scan only when none is pending, so frequent signal-strength
                // broadcasts do not stack scans.
                mScanner.resume();
            }else if(intent.getAction().equals(
                    WifiManager.NETWORK_STATE_CHANGED_ACTION)){
            }else if(intent.getAction().equals(
                    WifiManager.WIFI_STATE_CHANGED_ACTION)){
            }else if(intent.getAction().equals(
                    WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)){

                // The field is reassigned to a new list here, so a list returned earlier by
                // getWifiList does not receive these results.
                mWifiList = mWifiManager.getScanResults();

                for(int i = 0 ; i < mWifiList.size() ; i++){
                    Log.d(TAG, "Scan Result_" + i + ": " + mWifiList.get(i).SSID);
                }
            }
        }
    };

    /**
     * The scanner Handler is created with no Looper argument, so it binds to the constructing
     * thread, and that thread must have a Looper.
     */
    public WifiAdmin(Context context){
        this.mContext = context;

        Log.d(TAG, "WifiAdmin");

        mWifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        // Captured once here; getMacAddress, getBSSID, getIpAddress and getNetWorkId report this
        // snapshot, not the live connection.
        mWifiInfo = mWifiManager.getConnectionInfo();
        WifiApAdmin.closeWifiAp(context);
        openWifi();

        mScanner = new WifiScannerHandler();
    }

    /**
     * setWifiEnabled only asks the system to switch; Wi-Fi may still be turning on when this
     * returns.
     */
    public void openWifi()
    {
        if(!mWifiManager.isWifiEnabled())
        {
            mWifiManager.setWifiEnabled(true);
        }
    }

    public void closeWifi()
    {
        if(mWifiManager.isWifiEnabled())
        {
            mWifiManager.setWifiEnabled(false);
        }
    }

    /**
     * Synchronized with unRegisterReceiver so that the state check and the change happen together;
     * a call while already registered is ignored.
     */
    public synchronized void registerReceiver(IntentFilter filter){

        if(mCurrentState == STATE_UNREGISTED ||
                mCurrentState == STATE_UNREGISTING){

            mCurrentState = STATE_REGISTING;

            Log.d(TAG, "registerReceiver");

            wifiRegisterReceiver(mWifiStateReceiver, filter);

            mCurrentState = STATE_REGISTED;
        }

    }

    /**
     * The subclass chooses the Context used for registration; the filter decides which of the
     * actions handled in mWifiStateReceiver actually arrive.
     */
    abstract public void wifiRegisterReceiver(BroadcastReceiver receiver,
                                              IntentFilter filter);

    abstract public void wifiUnregisterReceiver(BroadcastReceiver receiver);

    /**
     * Also reached from the timer task and from finalize; a call when already unregistered does
     * nothing.
     */
    public synchronized void unRegisterReceiver(){

        if(mCurrentState == STATE_REGISTED ||
                mCurrentState == STATE_REGISTING){

            mCurrentState = STATE_UNREGISTING;

            Log.d(TAG, "unRegisterReceiver");

            wifiUnregisterReceiver(mWifiStateReceiver);

            mCurrentState = STATE_UNREGISTED;
        }

    }

    /**
     * On garbage collection, runs super.finalize and then unregisters if still registered; any
     * Throwable is printed and not rethrown.
     */
    @Override
    protected void finalize() {
        try {
            super.finalize();
            unRegisterReceiver();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Cancels any earlier timer, then schedules mTimerTask once after delay milliseconds on a
     * daemon thread.
     */
    private void startTimer(long delay){

        if(mTimer != null) stopTimer();

        mTimer = new Timer(true);

        mTimer.schedule(mTimerTask, delay);
    }

    private void stopTimer(){

        if(mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Runs on the Timer's own thread; the synchronization on unRegisterReceiver orders it against
     * calls from other threads.
     */
    private TimerTask mTimerTask = new TimerTask(){

        @Override
        public void run() {
            unRegisterReceiver();
        }
    };

    /**
     * Returns the id the system assigns, or -1 when it rejects the configuration.
     */
    public int addNetWork(WifiConfiguration config)
    {
        int netId = mWifiManager.addNetwork(config);

        return netId;
    }

    /**
     * Rejects an empty or null SSID, and a null password unless the type is SECURITY_NONE. Then it
     * adds the configuration, enables it with all other networks disabled, saves, reconnects, and
     * returns the result of a second enableNetwork call on the same id.
     */
    public boolean addToNetWork(String ssid, String passwd, int type){
        if(ssid == null || ssid.equals("")) return false;
        if(passwd == null && type != SECURITY_NONE) return false;

        WifiConfiguration config = setWifiConfiguration(ssid, passwd, type);

        int netId = addNetWork(config);

        Log.d(TAG, "netId = " + netId);

        boolean bRet = mWifiManager.enableNetwork(netId, true);

        // The first enable's result is only logged; the returned value comes from the repeated
        // call at the end.
        Log.d("WifiPreference", "enableNetwork returned " + bRet );

        mWifiManager.saveConfiguration();

        mWifiManager.reconnect();

        return mWifiManager.enableNetwork(netId, true);
    }

    /**
     * Derives the security code from the scan's capabilities, so the caller supplies only the
     * password.
     */
    public boolean addToNetWork(ScanResult scr, String passwd){

        return addToNetWork(scr.SSID, passwd, getSecurity(scr));
    }

    /**
     * SSID is quoted for a plain-text name: MyNet becomes "MyNet"; model X800 gets it unquoted.
     * Side effect: for the types it builds (NONE, WEP, PSK), a saved network with this SSID is
     * removed first. Returns null for WAPI, EAP and unknown types, and then removes nothing.
     */
    public WifiConfiguration setWifiConfiguration(String ssid, String pws, int type)
    {
        WifiConfiguration wc = new WifiConfiguration();

        // Clears every bit set first, so only the flags set below for the chosen type remain.
        wc.allowedAuthAlgorithms.clear();
        wc.allowedGroupCiphers.clear();
        wc.allowedKeyManagement.clear();
        wc.allowedPairwiseCiphers.clear();
        wc.allowedProtocols.clear();

        wc.SSID = "\"" + ssid + "\"";

        if(Build.MODEL.equals("X800")){
            wc.SSID = ssid;
        }

        Log.d(TAG, "ssid = " + ssid);
        Log.d(TAG, "wificonfig.SSID = " + wc.SSID);
        Log.d(TAG, "security type = " + type);

        // getExsitWifiConfig always matches on the quoted SSID, whatever form wc.SSID took above.
        WifiConfiguration exsitconfig = getExsitWifiConfig(ssid);
        if(exsitconfig != null && type >= SECURITY_NONE && type <= SECURITY_WPA2_PSK){
            mWifiManager.removeNetwork(exsitconfig.networkId);
        }

        switch (type)
        {
            case SECURITY_NONE:
                wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;

            case SECURITY_WEP:
                wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                wc.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                wc.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);

                wc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                wc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                wc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                wc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                wc.wepTxKeyIndex = 0;
                // Hex strings of 10, 26 or 58 digits are stored bare and anything else is quoted.
                // Example: 1A2B3C4D5E is kept as is, while secret12 becomes "secret12".
                if(pws != null)
                {
                    int length = pws.length();
                    if ((length == 10 || length == 26 || length == 58)
                            &&  pws.matches("[0-9A-Fa-f]*")) {
                        wc.wepKeys[0] = pws;
                    } else {
                        wc.wepKeys[0] = '\"' + pws + '\"';
                    }
                }
                break;

            case SECURITY_PSK:
            case SECURITY_WPA_PSK:
            case SECURITY_WPA2_PSK:
                wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                if (pws != null) {
                    // Exactly 64 hex digits are passed bare as a raw key; any other password is
                    // quoted as a passphrase, so mypassword becomes "mypassword".
                    if (pws.matches("[0-9A-Fa-f]{64}")) {
                        wc.preSharedKey = pws;
                    } else {
                        wc.preSharedKey = '\"' + pws + '\"';
                    }
                    Log.d(TAG, "preSharedKey set");
                }

                // Allows both TKIP and CCMP as group and pairwise ciphers, so one configuration
                // serves all three PSK codes.
                wc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                wc.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                wc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                wc.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);

                wc.status = WifiConfiguration.Status.ENABLED;

                break;
            case SECURITY_WAPI_PSK:
            default:
                Log.d(TAG, "wificonfig = null");
                wc = null;
        }

        return wc;
    }

    /**
     * Returns the first saved network whose SSID equals the quoted ssid, or null when none matches
     * or the system returns no list.
     */
    private WifiConfiguration getExsitWifiConfig(String ssid){

        List<WifiConfiguration> configlist = mWifiManager.getConfiguredNetworks();

        if(configlist != null){
            Iterator<WifiConfiguration> iterator = configlist.iterator();

            while(iterator.hasNext()) {

                WifiConfiguration wificonfig = iterator.next();

                if(wificonfig.SSID.equals("\"" + ssid + "\"")){
                    return wificonfig;
                }
            }
        }

        return null;
    }

    /**
     * index is a position in the list cached by the last startScan; an index at or beyond its size
     * is ignored.
     */
    public void connectWifi(int index)
    {
        if(index < mWifiConfigList.size())
        {
            mWifiManager.enableNetwork(mWifiConfigList.get(index).networkId, true);
        }
    }

    //disconnect
    public void disconnectWifi(int netId)
    {
        // Disables the saved network before dropping the current connection, so the system does
        // not pick that network straight back up.
        mWifiManager.disableNetwork(netId);
        mWifiManager.disconnect();
    }

    //re-connect
    public void reconnect(){
        // Dropping the connection before reconnect forces a fresh association even when Wi-Fi is
        // already connected.
        mWifiManager.disconnect();
        mWifiManager.reconnect();
    }

    //check state
    public int checkState()
    {
        // Returns one of WifiManager's WIFI_STATE_ constants.
        return mWifiManager.getWifiState();
    }

    //create WifiLock
    public void creatWifiLock()
    {
        mWifiLock = mWifiManager.createWifiLock(wifiLockTag);
    }

    /**
     * creatWifiLock must run first, because mWifiLock is null until then; the same holds for
     * releaseWifiLock.
     */
    public void aquireWifiLock()
    {
        mWifiLock.acquire();
    }

    public void releaseWifiLock()
    {
        // Checks isHeld first, so a call on a lock that is not held does nothing.
        if (mWifiLock.isHeld())
        {
            mWifiLock.release();
        }
    }

    //start scan
    public boolean startScan()
    {
        // startScan only requests a scan. The results read right after it are whatever the system
        // last stored; fresh ones arrive later through SCAN_RESULTS_AVAILABLE_ACTION. The
        // saved-network list is refreshed here too, for connectWifi.
        boolean result = mWifiManager.startScan();
        mWifiList = mWifiManager.getScanResults();

        mWifiConfigList = mWifiManager.getConfiguredNetworks();
        return result;
    }

    public List<WifiConfiguration> getConfigurationList()
    {
        return mWifiConfigList;
    }

    public List<ScanResult> getWifiList()
    {
        return mWifiList;
    }

    public String getMacAddress()
    {
        return (mWifiInfo == null) ? null : mWifiInfo.getMacAddress();
    }

    public String getBSSID()
    {
        return (mWifiInfo == null) ? null : mWifiInfo.getBSSID();
    }

    public int getIpAddress()
    {
        return (mWifiInfo == null) ? 0 : mWifiInfo.getIpAddress();
    }

    public int getNetWorkId()
    {
        return (mWifiInfo == null) ? 0 : mWifiInfo.getNetworkId();
    }

    /**
     * Checks substrings in a fixed order and the first match wins, so WAPI-PSK is tested before
     * plain PSK and a string containing both WEP and PSK counts as WEP. Example:
     * [WPA2-PSK-CCMP][ESS] contains PSK and gives SECURITY_PSK; neither overload ever returns the
     * WPA or WPA2 codes.
     */
    public static int getSecurity(ScanResult result) {
        if (result.capabilities.contains("WAPI-PSK")) {
            return SECURITY_WAPI_PSK;
        } else if (result.capabilities.contains("WAPI-CERT")) {
            return SECURITY_WAPI_CERT;
        } else if (result.capabilities.contains("WEP")) {
            return SECURITY_WEP;
        } else if (result.capabilities.contains("PSK")) {
            return SECURITY_PSK;
        } else if (result.capabilities.contains("EAP")) {
            return SECURITY_EAP;
        }

        // Only the open-network result is logged.
        Log.d(TAG, result.SSID.toString() + " : " + "SECURITY_NONE");

        return SECURITY_NONE;
    }

    /**
     * Uses the same ordered checks as the ScanResult overload, but on a raw capabilities string
     * and without the log line.
     */
    public static int getSecurity(String capabilities) {

        int ret = SECURITY_NONE;
        if(capabilities.contains("WAPI-PSK")){                        
            ret = SECURITY_WAPI_PSK;
        } else if (capabilities.contains("WAPI-CERT")){
            ret = SECURITY_WAPI_CERT;
        } else if(capabilities.contains("WEP")){
            ret = SECURITY_WEP;
        } else if(capabilities.contains("PSK")){
            ret = SECURITY_PSK;
        } else if(capabilities.contains("EAP")){
            ret = SECURITY_EAP;
        }

        return ret;
    }



    /**
     * Starts the scan loop if no scan is queued; a pending scan is left in place.
     */
    public void resume(){

        if(mScanner != null){
            mScanner.resume();
        }
    }

    /**
     * Stops the loop and clears the cached scan list itself, so a list obtained earlier from
     * getWifiList is emptied as well.
     */
    public void pause(){
        if(mScanner != null){
            mScanner.pause();
        }
        if(mWifiList != null)
            mWifiList.clear();
    }

    /**
     * Drops any queued scan and runs one now, which restarts the loop's timing.
     */
    public void forceScan(){

        if(mScanner != null)
            mScanner.forceScan();
    }

    /**
     * Scan loop on the Handler's thread: each message with what 0 calls startScan and, unless the
     * loop ends, queues the next message WIFI_RESCAN_INTERVAL_MS later. mRetry counts consecutive
     * failed starts.
     */
    private class WifiScannerHandler extends Handler{
        private int mRetry = 0;

        void resume(){
            Log.d(TAG, "WifiScannerHandler,resume");

            // The hasMessages check keeps resume from starting a second chain of scans next to a
            // running one.
            if(!hasMessages(0)){
                sendEmptyMessage(0);
            }
        }

        void forceScan(){
            Log.d(TAG, "WifiScannerHandler,forceScan");
            removeMessages(0);
            sendEmptyMessage(0);
        }

        void pause(){
            Log.d(TAG, "WifiScannerHandler,pause");

            mRetry = 0;
            removeMessages(0);
        }

        @Override
        public void handleMessage(Message message){

            Log.d(TAG, "WifiScannerHandler,handleMessage,mRetry= " + mRetry);

            // Example: three false results in a row raise mRetry to 1, 2 and then 3. The third
            // resets it to 0 and returns without queuing, which ends the loop until resume or
            // forceScan starts it again.
            if(startScan()){
                mRetry = 0;
            }else if(++mRetry >= 3){
                mRetry = 0;
                return;
            }
            sendEmptyMessageDelayed(0, O2obCommonValues.WIFI_RESCAN_INTERVAL_MS);
        }
    }
}
