/*
 * A process-wide singleton holds the application context and a pool of three worker threads.
 * asyncPostRequest starts progress through the interpreter on the calling thread, then runs the
 * POST on a worker and cancels progress there once execute returns. At most three requests run at
 * once; the rest wait in the pool's queue. searchNetworkType is static and needs no instance.
 */
package com.torvofen.protocol;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;

/**
 * Runs the download helper's requests on worker threads; the interpreter gets the answer there.
 */
public class NetworkManager {

	/** searchNetworkType: 无网络 */
	public static final int NETWORK_NONE = 0;
	/** searchNetworkType: Wi-Fi */
	public static final int NETWORK_WIFI = 1;
	/** searchNetworkType: 移动网络 */
	public static final int NETWORK_MOBILE = 2;

	private static NetworkManager instance;

	private final Context mContext;
	private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);

	private NetworkManager(Context context) {
		// Keeps the application context so that the singleton does not hold on to a passed
		// activity.
		mContext = context.getApplicationContext();
	}

	/**
	 * Synchronized so two threads cannot create two instances; the context passed in later calls
	 * is ignored.
	 */
	public static synchronized NetworkManager getInstance(Context context) {
		if (instance == null) {
			instance = new NetworkManager(context);
		}
		return instance;
	}

	/** 当前网络: NETWORK_NONE, NETWORK_WIFI 或 NETWORK_MOBILE */
	public static int searchNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service and no active network both count as NETWORK_NONE.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return NETWORK_NONE;
		}
		// Every connected type other than Wi-Fi, ethernet for example, is reported as
		// NETWORK_MOBILE.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
	}

	/** 异步 POST; 结束时 interpret 收到返回的内容, 网络出错时收到 "error" */
	public void asyncPostRequest(String url, List<NameValuePair> params, final JSONInterpret interpret) {
		final HttpRequestPost request = new HttpRequestPost(mContext, params, interpret, url);
		if (interpret != null) {
			interpret.launchProgress();
		}
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				request.execute();
				if (interpret != null) {
					// Runs on the worker thread, not the caller's, after execute has returned.
					interpret.cancelProgress();
				}
			}
		});
	}
}
