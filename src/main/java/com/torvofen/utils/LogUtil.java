/*
 * Wraps android.util.Log so messages are written only after setDeBug(true); logging is off by
 * default.
 */
package com.torvofen.utils;

import android.util.Log;

public class LogUtil {
	private static boolean DEBUG = false;
	public static void setDeBug(boolean debug){
		DEBUG = debug;
	}
	public static void i(String tag,String msg){
		if(DEBUG){
			// Prefixing "" turns a null msg into the text "null".
			Log.i(tag, ""+msg);
		}
	}
	
	public static void w(String tag,String msg){
		if(DEBUG){
			Log.w(tag, ""+msg);
		}
	}
	
	public static void e(String tag,String msg){
		if(DEBUG){
			Log.e(tag, ""+msg);
		}
	}
	
	public static void d(String tag,String msg){
		if(DEBUG){
			Log.d(tag, ""+msg);
		}
	}

}
