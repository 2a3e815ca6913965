/*
 * Keeps one process-wide slot for an Android Handler. Callers get the lazily created singleton,
 * install a Handler with setHandler and read it with getHandler, which returns null before any set
 * or after removeHandler.
 */
package com.belberex.hp.util;

import android.os.Handler;

public class O2obEventHandler{

	private static O2obEventHandler mInstance;
	private Handler mEventHandler = null;
	
	public static O2obEventHandler getInstance() {
		if(mInstance == null)
			mInstance = new O2obEventHandler();
		return mInstance;
	}
	
	public void setHandler(Handler handler) {
		this.mEventHandler = handler;
	}
	
	public Handler getHandler() {
		return mEventHandler;
	}
	
	public void removeHandler() {
		mEventHandler = null;
	}
	
	public final static int MSG_INTERCOM_SENDING = 401;
	public final static int MSG_INTERCOM_SEND_SUCCESS = 402;
	public final static int MSG_INTERCOM_SEND_FAILURE = 403;
	public final static int MSG_ADD_DEVICE = 901;

}
