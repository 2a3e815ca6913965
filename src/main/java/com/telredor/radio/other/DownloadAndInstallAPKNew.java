/*
 * Offers an app update, downloads the APK in the background and starts its installation. A caller
 * sets the version, message and URL with setVersion, setUpdateMsg and update(), then calls
 * updateNewVersion. That shows a choice dialog, and accepting it opens a progress dialog and
 * starts a thread that streams the URL into a file. The thread reports only through mHandler
 * messages, so dialogs and views change on the thread that created this object, while progress
 * numbers travel in shared fields. Before the install screen opens, the file's signatures must
 * match those of the installed app; otherwise the file is deleted.
 */
package com.telredor.radio.other;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.telredor.radio.LavaApplication;
import com.telredor.radio.R;
import com.telredor.radio.ui.LavaWelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

public final class DownloadAndInstallAPKNew {
	private final String TAG = DownloadAndInstallAPKNew.class.getSimpleName();
	/**
	 * Message codes sent to mHandler; each value selects one case in handleMessage.
	 */
	private final int IS_SHOW = 0;
	private final int DOWNLOAD_FAILED = 1;
	private final int UPDATE_PROGRESSBAR = 2;
	private final int DOWNLOAD_OVER = 3;
	private final int UPDATE_CANCEL = 4;

	private SharedPreferencesUtil sp;
	private Dialog mDownloadDialog;
	private Dialog mHintDialog;
	private ProgressBar mProcessBar;
	private TextView mTextView;
	private String mUpdateMsg;

	private Context mContext;
	private String mVersionName;
	private String mLoadURL;

	/**
	 * Checked after each buffer is written; once it is true the download loop exits without
	 * sending DOWNLOAD_OVER.
	 */
	private boolean mInterruptFlag;
	private boolean mIsForce;
	private boolean mIsShow;

	private String mStorageApkFileName;
	private String mStorageAPKAbsolutePath;
	private String mDownFileDir;

	private AlertDialog ad;
	/**
	 * Written by the download thread and read by the UPDATE_PROGRESSBAR case: a whole-number
	 * percentage, plus megabytes rounded to two decimals.
	 */
	private int mProcessCount;
	private double mCount;
	private double mLength;
	private long mDelayMillis = 2000;

	/**
	 * The download folder is set only when emulated external storage is mounted; otherwise
	 * mDownFileDir stays null and update() reports that with a toast. The path built here is only
	 * a default, which update() replaces with a hash-based name.
	 */
	public DownloadAndInstallAPKNew(Context context, String apkPath) {
		mContext = context;
		mLoadURL = apkPath;
		sp = SharedPreferencesUtil.getInstance(context);
		if (Environment.isExternalStorageEmulated()
				&& Environment.getExternalStorageState().equalsIgnoreCase(
						Environment.MEDIA_MOUNTED)) {
			mDownFileDir = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ context.getPackageName()
					+ File.separator + "download" + File.separator;
		}
		mStorageAPKAbsolutePath = mDownFileDir + "Lava.apk";
	}

	public void updateNewVersion() {
		showChooseIsUpdateDialog();
	}

	/**
	 * Choosing to wait casts mContext to LavaWelcomeActivity and finishes it, so this class must
	 * be given that activity as its context or the cast throws.
	 */
	private void showChooseIsUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		View view = View.inflate(mContext, R.layout.show_choose_update_dialog,
				null);
		TextView tv_update_des = (TextView) view
				.findViewById(R.id.tv_update_des);
		tv_update_des.setText(mUpdateMsg);
		Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
		Button btn_wait = (Button) view.findViewById(R.id.btn_wait);
		final AlertDialog ad = builder.create();
		ad.setView(view, 0, 0, 0, 0);
		ad.show();
		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ad.dismiss();
				showDownloadDialog();
			}
		});

		btn_wait.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				((LavaWelcomeActivity) mContext).finish();
				ad.dismiss();
			}
		});
	}

	public final void setVersion(String version) {
		mVersionName = version;
	}

	public final void setUpdateMsg(String updateMsg) {
		mUpdateMsg = updateMsg;
	}

	public final void update() {
		update(false);
	}

	/**
	 * The file name is the MD5 hex of the URL, so the same URL always maps to the same
	 * 32-character file name. A null URL or a missing download folder shows a toast and returns
	 * before anything is stored.
	 */
	public final void update(boolean isShow) {
		if (null == mLoadURL) {
			ToastAlone.showToast(
					mContext,
					mContext.getString(R.string.update_version_hint_check_url),
					Toast.LENGTH_SHORT);
			return;
		}
		mIsShow = isShow;
		mStorageApkFileName = md5(mLoadURL);
		if (null != mDownFileDir) {
			mStorageAPKAbsolutePath = mDownFileDir + mStorageApkFileName;
			File file = new File(mDownFileDir);
			if (!file.exists()) {
				file.mkdirs();
			}
		} else {
			ToastAlone.showToast(
					mContext,
					mContext.getString(R.string.update_version_hint_check_device),
					Toast.LENGTH_SHORT);
			return;
		}
	}

	@SuppressLint("InflateParams")
	private final void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		View view = View.inflate(mContext, R.layout.download_progress, null);
		mProcessBar = (ProgressBar) view.findViewById(R.id.download_progress);
		mTextView = (TextView) view.findViewById(R.id.download_content);
		ad = builder.create();
		ad.setView(view, 0, 0, 0, 0);
		ad.show();
		downloadAPK();
	}

	// Handler
	@SuppressLint("HandlerLeak")
	private final Handler mHandler = new Handler() {
		// Runs on the Looper of the thread that constructed this object, which keeps the dialog
		// work off the download thread.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// A file already on disk with the expected version name is installed at once;
			// otherwise a fresh download begins.
			case IS_SHOW:
				if (ad != null) {
					if (ad.isShowing()) {
						ad.dismiss();
					}
					ad = null;
				}
				if (verifyAPK(new File(mStorageAPKAbsolutePath))) {
					installAPK();
				} else {
					showDownloadDialog();
				}
				break;
			case DOWNLOAD_FAILED:
				if (mDownloadDialog != null) {
					if (mDownloadDialog.isShowing()) {
						mDownloadDialog.dismiss();
					}
					mDownloadDialog = null;
				}
				// The DESTROY_ACTION broadcast is sent only when a progress dialog exists.
				if (ad != null) {
					Intent intent = new Intent();
					intent.setAction(LavaApplication.DESTROY_ACTION);
					mContext.sendBroadcast(intent);
					ad.dismiss();
				}
				break;
			// Shows, for example, "1.5MB / 4.0MB" next to a bar at 37.
			case UPDATE_PROGRESSBAR:
				mProcessBar.setProgress(mProcessCount);
				mTextView.setText(mCount + "MB" + " / " + mLength + "MB");
				break;
			// All dialogs are cleared before the install screen replaces them.
			case DOWNLOAD_OVER:
				if (mProcessBar != null) {
					mProcessBar = null;
				}
				if (mDownloadDialog != null) {
					if (mDownloadDialog.isShowing()) {
						mDownloadDialog.dismiss();
					}
					mDownloadDialog = null;
				}
				if (ad != null) {
					if (ad.isShowing()) {
						ad.dismiss();
					}
					ad = null;
				}
				installAPK();
				break;
			case UPDATE_CANCEL: {
				// Records in preferences that the update was put off.
				sp.setBoolean("updatetag", true);
				mHintDialog.dismiss();
				break;
			}
			}
		}
	};

	private Runnable mRunnable = new Runnable() {

		@Override
		public void run() {
			// Declared outside the try so that finally can close them whatever fails.
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				URL url = new URL(mLoadURL);
				conn = (HttpURLConnection) url
						.openConnection();
				// The connect and read steps share the same timeout.
				conn.setConnectTimeout(5000);
				conn.setReadTimeout(5000);
				conn.connect();
				int length = conn.getContentLength();// 获取文件大小
				// getContentLength gives -1 when the server sends no length, and that case is
				// treated as a failed download.
				if (length != (-1)) {
					// 大小类型转化
					Log.e(TAG, "Content length:" + length);
					// For example, 3,670,016 bytes / 1,048,576 gives 3.5, shown as 3.5MB.
					mLength = new BigDecimal(length / (1024 * 1024.0))
							.setScale(2, BigDecimal.ROUND_HALF_UP)
							.doubleValue();

					is = conn.getInputStream();
					File file = new File(mDownFileDir);
					// 判断文件目录是否存在
					if (!file.exists()) {
						file.mkdirs();
					}
					File apkFile = new File(mStorageAPKAbsolutePath);
					// Any earlier file at this path is removed before writing starts.
					if (apkFile.exists()) {
						apkFile.delete();
					}
					fos = new FileOutputStream(apkFile);
					int count = 0;
					// 缓存
					byte buf[] = new byte[1024 * 100];
					// 写入到文件中
					do {
						// read returns -1 at the end of the stream, so numread <= 0 sends
						// DOWNLOAD_OVER and ends the loop. Otherwise the percentage follows the
						// bytes read: 1,048,576 of 4,194,304 gives 25.
						int numread = is.read(buf);
						count += numread;
						// 计算进度条位置
						mProcessCount = (int) (((double) count / length) * 100);
						if (numread <= 0) {
							// 下载完成通知安装
							mHandler.sendEmptyMessage(DOWNLOAD_OVER);
							break;
						}

						mCount = new BigDecimal(count / (1024 * 1024.0))
								.setScale(2, BigDecimal.ROUND_HALF_UP)
								.doubleValue();

						// 更新进度
						mHandler.sendEmptyMessage(UPDATE_PROGRESSBAR);
						fos.write(buf, 0, numread);
					} while (!mInterruptFlag);
					is.close();
					fos.close();
				} else {
					mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
				}
			} catch (Exception e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
			} finally {
				// Runs on every path, including after an exception, so the streams and the
				// connection are released.
				DownloadAndInstallAPK.closeQuietly(is);
				DownloadAndInstallAPK.closeQuietly(fos);
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
	};

	// 下载APK
	private final void downloadAPK() {
		// The network transfer runs on a new thread so that the handler's thread stays free.
		new Thread() {
			@Override
			public void run() {
				mRunnable.run();
			}
		}.start();
	}

	// 验证APK
	private final boolean verifyAPK(File file) {
		// Gives true only when the file exists and its archive version name matches mVersionName,
		// ignoring case. A null archive info or a null mVersionName throws, which is caught and
		// gives false.
		boolean flag = false;
		try {
			if (!file.exists()) {
				return false;
			}

			String packageArchiveInfoVersion = mContext.getPackageManager()
					.getPackageArchiveInfo(file.getAbsolutePath(), 0).versionName;
			if (mVersionName.equalsIgnoreCase(packageArchiveInfoVersion)) {
				flag = true;
			}

		} catch (Exception e) {
			flag = false;
		}

		return flag;
	}

	// 开始安装APK
	private final void installAPK() {
		File file = new File(mStorageAPKAbsolutePath);
		if (file.exists()) {
			if (!isSignedAsInstalledApp(file)) {
				Log.e(TAG, "APK signature mismatch:" + mStorageAPKAbsolutePath);
				file.delete();
				return;
			}
			// FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an activity.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(
					Uri.parse("file://" + mStorageAPKAbsolutePath),
					"application/vnd.android.package-archive");

			Log.e(TAG, "APKAbsolutePath:" + mStorageAPKAbsolutePath);
			Log.e(TAG, "length:" + file.length());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
		}
	}

	/**
	 * The archive must have the same package name and the same set of signatures as the installed
	 * app. Comparing as sets ignores order, and any exception counts as a mismatch.
	 */
	private boolean isSignedAsInstalledApp(File file) {
		try {
			PackageManager pm = mContext.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(
					file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(
					mContext.getPackageName(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0
					|| installed.signatures == null
					|| !mContext.getPackageName().equals(archive.packageName)) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays
							.asList(installed.signatures)));
		} catch (Exception e) {
			return false;
		}
	}

	// 设置是否强制
	public final void setForce(boolean isForce) {
		mIsForce = isForce;
	}

	// 对数据进行MD5
	private final String md5(String data) {
		// If hashing fails, the input string itself is returned and used as the file name.
		try {
			String MD5_TYPE = "MD5";
			String CHARACTER_SETS = "UTF-8";
			MessageDigest md = MessageDigest.getInstance(MD5_TYPE);
			byte[] encrypt = md.digest(data.getBytes(CHARACTER_SETS));
			String result = bytesToHex(encrypt);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Each byte is masked to 0–255 and printed as two hex digits: byte -1 becomes 255, then "ff",
	 * then "FF" after upper-casing.
	 */
	private final String bytesToHex(byte[] bytes) {
		StringBuffer md5str = new StringBuffer();
		for (byte aByte : bytes) {
			md5str.append(String.format("%02x", (int) aByte & 0xFF));
		}
		return md5str.toString().toUpperCase(Locale.getDefault());
	}

	public void setOnHintDialogDismissListener(
			OnHintDialogDismissListener listener) {
		this.listener = listener;
	}

	/**
	 * Stored by the setter; no shown method calls it.
	 */
	private OnHintDialogDismissListener listener;

	public interface OnHintDialogDismissListener {
		void onHintDialogDismiss();
	}
}
