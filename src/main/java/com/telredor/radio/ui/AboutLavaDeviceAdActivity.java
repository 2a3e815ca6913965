/*
 * Shows a splash advert and then sends the user on to the next screen. The launching Intent
 * supplies an image-source flag, the ad's link and device URLs, a target path and a uri; onCreate
 * reads them, fills defaults and the user id, then initData shows either a bundled image or a
 * picture from external storage. An impression is reported only for the external picture. A tap on
 * the image acts on path and reports a click, while the skip text goes straight to the next screen
 * chosen from the login and VIP values in shared preferences.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.view.LanbeliaImageView;
import com.telredor.radio.LavaApplication;
import com.telredor.radio.LavaBaseActivity;
import com.telredor.radio.R;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.register.LoginModeSelector;
import com.telredor.radio.register.LoginTimeShowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

/**
 * 开屏广告页面
 */
public class AboutLavaDeviceAdActivity extends LavaBaseActivity implements
		View.OnClickListener {
	private LanbeliaImageView about_lava_device_ad_image;
	private TextView iv_into_lava;
	private String urlDevice;
	private String urlLink;
	/**
	 * uid stays "0" unless preferences say the user is logged in; both report tasks send it.
	 */
	private String uid = "0";
	private Uri uri;
	private Boolean addServer;
	private String path;

	private SharedPreferencesUtil prefer = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_lava_device_ad_layout);

		about_lava_device_ad_image = (LanbeliaImageView) findViewById(R.id.about_lava_device_ad_image);
		about_lava_device_ad_image.setOnClickListener(this);
		iv_into_lava = (TextView) findViewById(R.id.iv_into_lava);
		iv_into_lava.setOnClickListener(this);
		uri = getIntent().getParcelableExtra("uri");
		addServer = getIntent().getBooleanExtra("addServer", false);
		urlDevice = getIntent().getStringExtra("urlDevice");
		urlLink = getIntent().getStringExtra("urlLink");
		
		path = getIntent().getStringExtra("path");
		// A missing or empty link falls back to the site's home page, so the url path and the
		// click report always have a value.
		if (urlLink == null || "".equals(urlLink)) {
			urlLink = "http://www.music-station.example/";
		} 
		
		prefer = SharedPreferencesUtil.getInstance(this);
		if (prefer.getBoolean("is_user_login", false)) {
			uid = prefer.getString("user_id", "0");
		} 

		initData();
	}

	private void initData() {
		try {
			// When addServer is true the bundled image is shown and no impression report is sent;
			// when false, addAd.png is loaded from the root of external storage.
			if (addServer) {
				about_lava_device_ad_image.setImageResource(R.drawable.ad_origin);
			} else {
				String adAddress = new File(Environment.getExternalStorageDirectory(), "addAd.png").getAbsolutePath();
				// If the file is missing, FileNotFoundException skips both decoding and the
				// impression report and leaves the image view unset.
				FileInputStream streams = new FileInputStream(adAddress);
				try {
					about_lava_device_ad_image.setImageBitmap(BitmapFactory.decodeStream(streams));
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				} finally {
					try {
						streams.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				new ShowAdReoprtDataTask(this).execute();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_lava_device_ad_image:
			// Taps do nothing when path is empty; otherwise a click report is sent for any path
			// value, including one that no branch below matches.
			if (!TextUtils.isEmpty(path)) {			
				
				if (path.equals("url")) {
					if (urlLink != null) {
						if (!urlLink.startsWith("http")) {
							urlLink = "http://" + urlLink;
						}
						Uri uri = Uri.parse(urlLink);
						Intent it = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(it);
					}
				} else if (path.equals("lavadesktop")) {
					// Each app path sets the global DEVICE and URL before leaving: "lavadesktop"
					// uses "5" and the desktop page, "lavasite" uses "4" and the index page.
					LavaApplication.DEVICE = "5";
					LavaApplication.URL = "http://www.music-station.example/html/app/desktop/index.html";
					
					Intent intent;
					// A logged-in user with IS_VIP equal to 1 goes to MainActivity, any other
					// logged-in user to LoginTimeShowActivity, and a user who is not logged in to
					// LoginModeSelector; finish() keeps the ad off the back stack.
					if (prefer.getBoolean("is_user_login", false)) {
						if(prefer.getInt("IS_VIP") == 1){
							intent = new Intent(this, MainActivity.class);
						}else {
							intent = new Intent(this, LoginTimeShowActivity.class);
						}
					} else {
						intent = new Intent(this, LoginModeSelector.class);
					}
					startActivity(intent);
					finish();
					
					
				} else if (path.equals("lavasite")) {
					LavaApplication.DEVICE = "4";
					LavaApplication.URL = "http://www.music-station.example/html/app/index.html";
					
					Intent intent ;
					if (prefer.getBoolean("is_user_login", false)) {
						if(prefer.getInt("IS_VIP") == 1){
							intent = new Intent(this, MainActivity.class);
						}else {
							intent = new Intent(this, LoginTimeShowActivity.class);
						}
					} else {
						intent = new Intent(this, LoginModeSelector.class);
					}
					startActivity(intent);
					finish();
					
				}
				new ClickAdReoprtDataTask(this).execute();
			}	
			break;
		case R.id.iv_into_lava:
			
			Intent intent;
			if (prefer.getBoolean("is_user_login", false)) {
				if(prefer.getInt("IS_VIP") == 1){
					intent = new Intent(this, MainActivity.class);
				}else {
					intent = new Intent(this, LoginTimeShowActivity.class);
				}
			} else {
				intent = new Intent(this, LoginModeSelector.class);
			}
			// Skipping clears any DEVICE and URL set by an earlier path tap and forwards the uri
			// received at launch.
			LavaApplication.DEVICE = null;
			LavaApplication.URL = null;
			intent.putExtra("uri", uri);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Reports an ad click in the background with urlLink; the third argument to adReportData is
	 * "2" here and "1" in the impression report.
	 */
	class ClickAdReoprtDataTask extends LanbeliaAsyncTask<String, String, String> {
		String result = null;

		public ClickAdReoprtDataTask(Activity activity) {
			super(activity, null, true, true, false, "请稍后...");
		}
		@Override
		protected String doInBackground(String... params) {

			// Every exception is caught and printed, leaving result null, which onPostExecute logs
			// as a failure.
			try {
				// 开屏广告点击上报
				result = LanbeliaNetLib.getInstance(this.taskContext).adReportData("1", "1", "2", uid, urlLink);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (TimeoutException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (!TextUtils.isEmpty(result)){
				Log.e("开屏广告点击上报结果：", ""+result);
				

			} else {
				Log.e("开屏广告点击上报结果失败：", "error");

			}
		}
	}
	
	/**
	 * Reports an ad impression with urlDevice, which onCreate takes from the Intent without a
	 * default, so it may be null.
	 */
	class ShowAdReoprtDataTask extends LanbeliaAsyncTask<String, String, String> {
		String result = null;

		public ShowAdReoprtDataTask(Activity activity) {
			super(activity, null, true, true, false, "请稍后...");
		}
		@Override
		protected String doInBackground(String... params) {

			try {
				// 开屏广告展示上报
				result = LanbeliaNetLib.getInstance(this.taskContext).adReportData("1", "1", "1", uid, urlDevice);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (TimeoutException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (!TextUtils.isEmpty(result)){
				Log.e("开屏广告展示上报结果：", ""+result);
			} else {
				Log.e("开屏广告展示上报结果失败：", "error");

			}
		}
	}
}
