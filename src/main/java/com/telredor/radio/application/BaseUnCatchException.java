/*
 * Catches any throwable that ends a thread without being handled: init saves the prior default
 * handler and the application context and installs this instance, after which uncaughtException
 * logs the error with its stack trace and kills the current process.
 */
package com.telredor.radio.application;

import android.content.Context;

import com.ralnozo.core.utils.ExceptionUtil;
import com.ralnozo.core.utils.log4j.Log4j4Lava;

public class BaseUnCatchException implements Thread.UncaughtExceptionHandler {

	private String TAG = BaseUnCatchException.class.getSimpleName();

	// 系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler mDefaultCaughtExceptionHandler;
	// 程序的Context对象
	private Context mContext;
	private BaseUnCatchException() {
	}
	/**
	 * The holder class is initialized only on the first call, so the JVM creates the single
	 * instance lazily and exactly once.
	 */
	public static BaseUnCatchException getInstance(){
		return BaseUnCatchExceptionHolder.instance;
	}

	private static class BaseUnCatchExceptionHolder{
		private static BaseUnCatchException instance = new BaseUnCatchException();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringBuffer sb = new StringBuffer("");

		if (ex != null) {

			StackTraceElement[] elements = ex.getStackTrace();

			for (StackTraceElement element : elements) {

				sb.append(element.toString());

				sb.append("\r\n");
			}
		}
		Log4j4Lava.e(TAG, "崩溃==" + ex.toString(), ex);
		ExceptionUtil.printThrowableStackTrace(thread, ex);
		android.os.Process.killProcess(android.os.Process.myPid());

	}

	/**
	 * 初始化CrashHandler并设置全局异常捕获
	 * @param context 上下文
	 */
	public void init(Context context) {
		mDefaultCaughtExceptionHandler = Thread
				.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		mContext = context.getApplicationContext();
	}
	


}
