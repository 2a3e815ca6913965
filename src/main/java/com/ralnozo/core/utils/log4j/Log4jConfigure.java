/*
 * Sets up log4j through LogConfigurator. It writes a rolling log file under the app's SD root when
 * external storage is mounted, and otherwise under the app's private files directory. Logging runs
 * at DEBUG level, flushes immediately and uses a tab-separated pattern. If setup throws, it resets
 * the configuration and retries without a file appender, reporting failures only to the Android
 * log.
 */
package com.ralnozo.core.utils.log4j;

import android.os.Environment;
import android.util.Log;

import com.ralnozo.core.utils.AppUtils;
import com.ralnozo.core.utils.LavaUtil;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;

import org.apache.log4j.Level;

/**
 * log4j配置文件信息
 */
class Log4jConfigure {
	private static final String TAG = "Log4jConfigure";
	/**
	 * 默认日志文件名
	 */
	private static final String DEFAULT_LOG_FILE_NAME = "torvofen.log";
	/**
	 * 默认的日志文件路径
	 */
	private static final String DEFAULT_LOG_DIR = "Log" + "//";
	/**
	 * 日志文件最大尺寸 10M
	 */
	private static final int MAX_FILE_SIZE = 10 * 1024 * 1024;

	/**
	 * Fallback package name for the internal-storage path; it is overwritten by the app info's
	 * package name, and that change stays for later calls.
	 */
	private static String PACKAGE_NAME = "com.telredor.radio";

	/**
	 * 配置日志信息
	 */
	public static void configure(String logFileName) {
		final LogConfigurator logConfigurator = new LogConfigurator();
		try {
			if (isSdcardMounted()) {
				logConfigurator.setFileName(LavaUtil.getAppSDRoot()
						+ DEFAULT_LOG_DIR + logFileName);
			} else {
				AppUtils.AppInfo appInfo = AppUtils.getAppInfo();
				if (AppUtils.getAppInfo() != null) {
					PACKAGE_NAME = appInfo.getPackagName();
				}
				logConfigurator.setFileName("//data//data//" + PACKAGE_NAME
						+ "//files" + File.separator + logFileName);
			}

			// Keeps up to 4 rolled backups next to the active file, each capped at MAX_FILE_SIZE.
			logConfigurator.setMaxBackupSize(4);
			logConfigurator.setMaxFileSize(MAX_FILE_SIZE);
			logConfigurator.setImmediateFlush(true);
			logConfigurator.setRootLevel(Level.DEBUG);
			logConfigurator.setFilePattern("%d\t%p/%c:" + "\t%m%n");
			logConfigurator.configure();
			Log.e(TAG, "Log4j config finish");
		} catch (Throwable e) {
			// Reset so the failed file setup is discarded before the console-only retry.
			logConfigurator.setResetConfiguration(true);
			Log.e(TAG, "Log4j config error, use default config. Error:" + e);
			try {
				logConfigurator.setUseFileAppender(false);
				logConfigurator.configure();
			} catch (Throwable t) {
				Log.e(TAG, "Log4j default config error. Error:" + t);
			}
		}
	}

	/**
	 * Uses DEFAULT_LOG_FILE_NAME as the log file name.
	 */
	public static void configure() {
		configure(DEFAULT_LOG_FILE_NAME);
	}

	private static boolean isSdcardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
