/*
 * Holds a process-wide singleton reference, a bitmap memory cache sized in kilobytes, one shared
 * static socket client and a crash handler. onCreate stores the instance first, then installs the
 * default uncaught-exception handler, then builds the cache. On a crash the handler logs the stack
 * trace and its causes. It then schedules the crash PendingIntent through AlarmManager about 100
 * ms ahead and kills the process. Socket setup closes any previous client before creating a new
 * one.
 */
package com.belberex.hp;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.util.LruCache;

import com.belberex.hp.util.socket.SocketClientHandler;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;

public class O2obApplication extends Application {

	public  ArrayList<Activity> activities=new ArrayList<Activity>();
	private LruCache<String, Bitmap> mMemoryCache;
	public static SocketClientHandler mSocketClientHandler = null;
	private static final String TAG = O2obApplication.class.getName();

	private static O2obApplication mInstance = null;

	// 是否捕获未处理的异常并重启程序
	protected boolean isNeedCaughtExeption = true;

	// 重启的间隔时间
	private static final int RESTART_INTENT = 100;

	// 未捕获异常处理
	private MyUncaughtExceptionHandler uncaughtExceptionHandler;

	// 重启时的意图
	private PendingIntent restartIntent;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;

		if (isNeedCaughtExeption) {
			// 对程序的异常情况进行捕获，然后尝试重启
			cauchException();

		}
		initMemoryCache();
	}
	

	protected void initCrashIntent() {
		Intent intent = new Intent();
		// 这里设置自己的崩溃处理启动的activity
		intent.setClassName(getPackageName(), "com.belberex.hp.activity.MainActivity");
		intent.putExtra("action", "crash");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// Stored through getInstance(), which is this object only because onCreate sets mInstance
		// before this runs. The intent opens MainActivity with the extra action=crash.
		getInstance().restartIntent = PendingIntent.getActivity(getApplicationContext(), -1, intent,
				Intent.FLAG_ACTIVITY_CLEAR_TASK);
	}
	

	private void cauchException() {
		initCrashIntent();
		uncaughtExceptionHandler = new MyUncaughtExceptionHandler();
		// 设置UncaughtExceptionHandler的适配器
		Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
	}

	private void initMemoryCache() {
		// Get memory class of this device, exceeding this amount will throw an
		// OutOfMemory exception.
		final int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024);

		// Use half of the available memory for this memory cache.
		final int cacheSize = memClass / 2;

		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {

			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// The cache size will be measured in kilobytes rather than
				// number of items.
				return bitmap.getByteCount() / 1024;
			}
		};
	}

	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		// The first bitmap stored under a key wins, and later puts for that key are ignored. The
		// get call also marks an existing entry as recently used.
		if (getBitmapFromMemCache(key) == null) {
			mMemoryCache.put(key, bitmap);
		}
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return mMemoryCache.get(key);
	}

	public static O2obApplication getInstance() {
		return mInstance;
	}
	 public static void closeSocketClientHandler() {
			Log.d(TAG, "closeSocketClientHandler");
			if (mSocketClientHandler != null) {
				mSocketClientHandler.stopClient();
				// Nulling after stopClient makes a repeated close a no-op.
				mSocketClientHandler = null;
			}
		}

		
		 public static void setupSocketClientHandler(Context context,String ip, Handler handler) {
			// The old client is stopped first, so at most one client is left running through these
			// methods.
			closeSocketClientHandler();
			Log.d(TAG, "setupSocketClientHandler");
			mSocketClientHandler = new SocketClientHandler(context);
			mSocketClientHandler.setupClientHandler(handler);
			mSocketClientHandler.setupClient(ip);
		}

		 private String saveCatchInfo2File(Throwable ex) {

				StringBuffer sb = new StringBuffer();
				Writer writer = new StringWriter();
				PrintWriter printWriter = new PrintWriter(writer);
				ex.printStackTrace(printWriter);
				Throwable cause = ex.getCause();
				// 循环着把所有的异常信息写入writer中
				while (cause != null) {
					cause.printStackTrace(printWriter);
					cause = cause.getCause();
				}
				printWriter.close();// 记得关闭
				String result = writer.toString();
				sb.append(result);
				// Despite the method name, the text is only logged at error level and returned.
				Log.e(TAG, sb.toString());
				return sb.toString();

			}

		 
		 
		// 程序终止的方法
		public void finishProgram() {
		// Ends the process at once, so no later lifecycle callbacks run.
		android.os.Process.killProcess(android.os.Process.myPid());
		}
		
		
		/**
		 * 崩溃处理
		 */
		private class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				saveCatchInfo2File(ex);
				// 重启整个程序
				AlarmManager mgr;
				mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
				// RTC wall-clock time, now plus 100 ms. This must be set before finishProgram,
				// because killing the process ends this method.
				mgr.set(AlarmManager.RTC, System.currentTimeMillis()+ RESTART_INTENT, restartIntent);
				// 杀死该应用进程
				finishProgram();
			}

		}

}
