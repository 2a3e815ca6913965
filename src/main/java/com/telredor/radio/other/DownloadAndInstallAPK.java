/*
 * Downloads an APK from a URL to external storage and opens the system installer for it, with a
 * confirm dialog and a progress dialog along the way. The confirm dialog's OK button opens the
 * progress dialog and starts a background download thread. That thread writes the file and reports
 * progress, completion or failure through mHandler, which updates the views and installs the file
 * on completion. Installation goes ahead only when the archive's package name and signatures match
 * the installed app's. update(...) names the file from the URL's MD5; without it the constructor's
 * default name is used.
 */
package com.telredor.radio.other;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import com.telredor.radio.R;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Locale;

/**
 * 更新apk
 */

public final class DownloadAndInstallAPK {

	private final String TAG = DownloadAndInstallAPK.class.getSimpleName();

	/**
	 * Null unless external storage is emulated and mounted at construction; update() then shows a
	 * hint instead of creating the folder.
	 */
	private String mDownFileDir;
	private String mStorageAPKAbsolutePath;

	private Context mContext;
	private String mLoadURL;
	private String mVersionName;
	private String mStorageApkFileName;

	private AlertDialog mAlertDialog;
	private ProgressBar mProcessBar;
	private TextView mTextView;

	/**
	 * Sizes in MB rounded to two decimals, written by the download thread and read by mHandler.
	 */
	private double mCount;
	private double mLength;

	private int mProcessCount;

	private boolean mIsShow;
	private boolean mInterruptFlag;

	private final int IS_SHOW = 0;
	private final int DOWNLOAD_FAILED = 1;
	private final int UPDATE_PROGRESSBAR = 2;
	private final int DOWNLOAD_OVER = 3;
	private final int UPDATE_CANCEL = 4;

	private long mDelayMillis = 2000;

	private Dialog mDownloadDialog;

	private Dialog mHintDialog;

	/**
	 * The no-argument Handler binds to the constructing thread's looper, so construction must
	 * happen on a looper thread, normally the main thread, for these view updates to run there.
	 */
	@SuppressLint("HandlerLeak")
	private final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Reuses a matching file already on disk: the installer opens when verifyAPK accepts
			// it, otherwise a fresh download starts.
			case IS_SHOW:
				if (mAlertDialog != null) {
					if (mAlertDialog.isShowing()) {
						mAlertDialog.dismiss();
					}
					mAlertDialog = null;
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
				ToastAlone.showToast(mContext, "Download failed",
						Toast.LENGTH_SHORT);
				break;
			case UPDATE_PROGRESSBAR:
				mProcessBar.setProgress(mProcessCount);
				// With 1,572,864 of 3,145,728 bytes read, this shows "1.5MB / 3.0MB" and a
				// progress of 50.
				mTextView.setText(mCount + "MB / " + mLength + "MB");
				break;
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
				installAPK();
				break;

			case UPDATE_CANCEL:
				sp.setBoolean("updatetag", true);
				mHintDialog.dismiss();
				break;
			}
		};
	};

	private SharedPreferencesUtil sp;
	private String mUpdateMsg;
	private OnHintDialogDismissListener listener;

	public interface OnHintDialogDismissListener {

		/**
		 * 隐藏dialog回调
		 */

		void onHintDialogDismiss();
	}

	public DownloadAndInstallAPK(Context context, String apkPath) {
		mContext = context;
		mLoadURL = apkPath;
		sp = SharedPreferencesUtil.getInstance(context);
		if (Environment.isExternalStorageEmulated()) {
			if (Environment.getExternalStorageState().equalsIgnoreCase(
					Environment.MEDIA_MOUNTED)) {
				mDownFileDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ File.separator
						+ context.getPackageName()
						+ File.separator + "download" + File.separator;
			}
		}
		mStorageAPKAbsolutePath = mDownFileDir + "Lava.apk";
	}

	public void updateNewVersion() {
		showChooseIsUpdateDialog();
	}

	private void showChooseIsUpdateDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		View view = View.inflate(mContext, R.layout.show_choose_update_dialog,
				null);
		TextView tv_update_des = (TextView) view
				.findViewById(R.id.tv_update_des);
		tv_update_des.setText(mUpdateMsg);
		Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
		Button btn_wait = (Button) view.findViewById(R.id.btn_wait);
		final AlertDialog chooseDialog = builder.create();
		chooseDialog.setView(view, 0, 0, 0, 0);
		chooseDialog.show();
		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				chooseDialog.dismiss();
				showDownloadDialog();
			}
		});
		btn_wait.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				chooseDialog.dismiss();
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

	public final void update(boolean isShow) {
		if (mLoadURL == null) {
			ToastAlone.showToast(mContext,
					mContext.getString(R.string.update_version_hint_check_url),
					Toast.LENGTH_SHORT);
		} else {
			mIsShow = isShow;
			// The name is the uppercase hex MD5 of the URL, so each URL maps to its own file, and
			// downloading the same URL again replaces it.
			mStorageApkFileName = md5(mLoadURL);
			if (mDownFileDir != null) {
				mStorageAPKAbsolutePath = mDownFileDir + mStorageApkFileName;
				File file = new File(mDownFileDir);
				if (!file.exists()) {
					file.mkdirs();
				}
			} else {
				ToastAlone.showToast(mContext,
						mContext.getString(R.string.update_version_hint_check_device),
						Toast.LENGTH_SHORT);
			}
		}
	}

	@SuppressLint("InflateParams")
	private final void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		View view = View.inflate(mContext, R.layout.download_progress, null);
		mProcessBar = (ProgressBar) view.findViewById(R.id.download_progress);
		mTextView = (TextView) view.findViewById(R.id.download_content);
		mAlertDialog = builder.create();
		mAlertDialog.setView(view, 0, 0, 0, 0);
		mAlertDialog.show();
		mDownloadDialog = mAlertDialog;
		downloadAPK();
	}

	private final void downloadAPK() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					URL url = new URL(mLoadURL);
					conn = (HttpURLConnection) url
							.openConnection();
					conn.connect();
					int length = conn.getContentLength();

					Log.e(TAG, "Content length:" + length);

					// Example: 3,670,016 bytes gives 3.5; rounding is half up to two decimals.
					mLength = new BigDecimal(length / 1024.0 / 1024.0)
							.setScale(2, BigDecimal.ROUND_HALF_UP)
							.doubleValue();

					is = conn.getInputStream();
					
					File file = new File(mDownFileDir);
					if (!file.exists()) {
						file.mkdirs();
					}
					File apkFile = new File(mStorageAPKAbsolutePath);
					if (apkFile.exists()) {
						apkFile.delete();
					}

					fos = new FileOutputStream(apkFile);
					int count = 0;
					byte buf[] = new byte[1024 * 100];

					do {
						int numRead = is.read(buf);
						count += numRead;
						mProcessCount = (int) (((double) count / length) * 100);
						// A read of -1 marks end of stream, so DOWNLOAD_OVER is sent only after
						// every chunk has been written.
						if (numRead <= 0) {
							mHandler.sendEmptyMessage(DOWNLOAD_OVER);
							break;
						} else {
							mCount = new BigDecimal(count / 1024.0 / 1024.0)
									.setScale(2, BigDecimal.ROUND_HALF_UP)
									.doubleValue();
							mHandler.sendEmptyMessage(UPDATE_PROGRESSBAR);
							fos.write(buf, 0, numRead);
						}
					} while (!mInterruptFlag);

					is.close();
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
				} finally {
					// These also cover the failure path, where the explicit closes above were
					// skipped.
					closeQuietly(is);
					closeQuietly(fos);
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}).start();
	}

	static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private final boolean verifyAPK(File file) {
		try {
			if (!file.exists()) {
				return false;
			}
			PackageInfo packageInfo = mContext.getPackageManager()
					.getPackageArchiveInfo(file.getAbsolutePath(), 0);
			// Also requires the archive's versionName to equal mVersionName, ignoring case; a null
			// mVersionName or an unparsable archive throws and counts as not verified.
			return hasSameSignature(file)
					&& mVersionName.equalsIgnoreCase(packageInfo.versionName);
		} catch (Exception e) {
			return false;
		}
	}

	private final boolean hasSameSignature(File file) {
		try {
			PackageManager pm = mContext.getPackageManager();
			PackageInfo archiveInfo = pm.getPackageArchiveInfo(
					file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			// Rejects archives that cannot be parsed, carry no signatures, or belong to another
			// package.
			if (archiveInfo == null || archiveInfo.signatures == null
					|| archiveInfo.signatures.length == 0
					|| !mContext.getPackageName().equals(archiveInfo.packageName)) {
				return false;
			}
			PackageInfo installedInfo = pm.getPackageInfo(
					mContext.getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares element by element, so signature count and order must both
			// match.
			return Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
		} catch (Exception e) {
			return false;
		}
	}

	private final void installAPK() {
		File file = new File(mStorageAPKAbsolutePath);
		if (file.exists()) {
			// Checked again right before launching, and a mismatching file is deleted so a later
			// IS_SHOW check cannot reuse it.
			if (!hasSameSignature(file)) {
				Log.e(TAG, "APK signature mismatch:" + mStorageAPKAbsolutePath);
				file.delete();
				return;
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(
					Uri.parse("file://" + mStorageAPKAbsolutePath),
					"application/vnd.android.package-archive");
			Log.e(TAG, "APKAbsolutePath:" + mStorageAPKAbsolutePath);
			Log.e(TAG, "length:" + file.length());
			// NEW_TASK is needed because mContext may not be an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
		}
	}

	private final String md5(String data) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] encrypt = digest.digest(data.getBytes("UTF-8"));
			// On failure the input is returned unchanged, so the file name falls back to the raw
			// URL.
			data = bytesToHex(encrypt);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	private final String bytesToHex(byte[] bytes) {
		StringBuffer hexString = new StringBuffer();
		for (byte b : bytes) {
			// Masking turns a signed byte such as -1 into 255, giving "ff"; 16 digest bytes give
			// 32 hex digits.
			String hex = String.format("%02x", b & 0XFF);
			hexString.append(hex);
		}
		return hexString.toString().toUpperCase(Locale.getDefault());
	}

	public final void setForce(boolean isForce) {
		mIsForce = isForce;
	}

	private boolean mIsForce;

	public void setOnHintDialogDismissListener(
			OnHintDialogDismissListener listener) {
		this.listener = listener;
	}
}
