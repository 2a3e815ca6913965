/*
 * Holds shared string keys, action names, a rescan interval and a TCP port as static members, so
 * code that sends a value and code that checks for it compare against one definition. Only the
 * first six members are final; the rest are plain static fields, so any code can reassign them and
 * every later reader sees the new value.
 */
package com.belberex.hp.util;

public class O2obCommonValues {
    public static final String TAG = "Common";

    public static final String WIFI_ACCESS_DEVICE_AP = "com.belberex.hp.WIFI_ACCESS.DEVICE";
    public static final String OPENFIRE_LOGIN_ACTION = "com.belberex.hp.openfire_login";
    public static final String WIFI_ACCESS_POINT = "WIFI_ACCESS_POINT";
    public static final String WIFI_LIST_CONTENT = "WIFI_LIST_CONTENT";

    /**
     * Delay between Wi-Fi scans in milliseconds: 5 * 1000 gives 5000, which WifiAdmin's scanner
     * waits before queuing the next scan.
     */
    public static final int WIFI_RESCAN_INTERVAL_MS = 5 * 1000;

    public static final String http = "http://";

    public static String SETUP_CLIENT_FAIL = "SETUP_CLIENT_FAIL";
    public static String SETUP_CLIENT_SUCCESS = "SETUP_CLIENT_SUCCESS";

    public static String SOCKET_SERVER_READY = "SOCKET_SERVER_READY";
    public static String SOCKET_CLIENT_READY = "SOCKET_CLIENT_READY";

    public static String START_WIFI_SETTING = "START_WIFI_SETTING";
    public static String CONNECT_NETWORK_END = "CONNECT_NETWORK_END";
    public static String CONNECT_NETWORK_SUCCESS = "CONNECT_NETWORK_SUCCESS";
    public static String TEST_INTERNET_START = "TEST_INTERNET_START";

    public static String ENTRY_KEY = "ENTRY_KEY";



    /**
     * Not final, so a new value stored here replaces this one for every later reader.
     */
    public static int TCP_PORT = 15241;

    public static String ADDING_DEVICE_START = "ADDING_DEVICE_START";
    public static String ADDING_DEVICE_SUCCESS = "ADDING_DEVICE_SUCCESS";
    public static String ADDING_DEVICE_FAIL = "ADDING_DEVICE_FAIL";
    public static String ADDING_DEVICE_USER_NOT_EXISTS = "ADDING_DEVICE_USER_NOT_EXISTS";
    public static String ADDING_DEVICE_ALREAY_ADD = "ADDING_DEVICE_ALREAY_ADD";

    public static String CONNECT_FAIL_ITEM = "CONNECT_FAIL_ITEM";
    public static String AP_CONNECT_FAIL = "AP_CONNECT_FAIL";
    public static String AP_SEARCH_FAIL = "AP_SEARCH_FAIL";
    public static String TEST_NETWORK_FAIL = "TEST_NETWORK_FAIL";
    public static String NETWORK_CONNECT_FAIL = "NETWORK_CONNECT_FAIL";
    public static String WIFI_CONNECT_FAIL = "WIFI_CONNECT_FAIL";
    public static String ACCOUNT_SERVICE_CONNECT_FAIL = "ACCOUNT_SERVICE_CONNECT_FAIL";
    public static String RECONNECT_AP_RESULT_IF_NETWORK_FAIL = "RECONNECT_AP_RESULT_IF_NETWORK_FAIL";
}
