/*
 * Shows a full-screen ad from the "img" and "link" intent extras and reports views and clicks to
 * the server. On creation, the image is loaded and `ShowAdReoprtDataTask` reports an exposure for
 * the image URL. Tapping the image closes the screen, opens the link in another app, logs an
 * analytics event and starts `ClickAdReoprtDataTask` to report the click. Both reports send `uid`,
 * which is the stored user id when logged in and "0" otherwise. The close and buy-VIP buttons
 * finish the activity, and `onDestroy` clears `LavaApplication.isShowingAd`.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.view.LanbeliaImageView;
import com.telredor.radio.LavaApplication;
import com.telredor.radio.LavaBaseActivity;
import com.telredor.radio.R;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.umeng.analytics.MobclickAgent;
import com.zbar.lib.QRCodeScanActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

public class AdActivity extends LavaBaseActivity {

	
	public final String TAG = "AdActivity";
	  private View mCloseBtn;
	  private LanbeliaImageView ad_img;
	  /**
	   * Target of an image tap. When null or empty, tapping the image does nothing.
	   */
	  private String adLink = null;
	  private View btnBuy ;
	  private String uid = "0"; //用户id
	  @Override
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.ui_layout_ad);
	    this.findView();
	    this.initData();
	  }
	  
	  private void findView(){
	    mCloseBtn = findViewById(R.id.ad_btn_close);
	    mCloseBtn.setOnClickListener(listener);
	    ad_img = (LanbeliaImageView)findViewById(R.id.ad_img);
	    btnBuy = findViewById(R.id.btn_buy_vip);
	    btnBuy.setOnClickListener(listener);
	    
	    ad_img.setOnClickListener(listener);
	    
	    findViewById(R.id.tv_write_invitation_code).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AdActivity.this, QRCodeScanActivity.class);
				startActivity(intent);
			}
		});
	  }
	  /**
	   * The launching intent, kept so the click handler can read the "img" and "link" extras again
	   * for the analytics event.
	   */
	  private Intent msg = null;
	  private void initData(){
		msg = this.getIntent();
		adLink = msg.getStringExtra("link");
		// `imgUrl` must be set before `ShowAdReoprtDataTask` starts, because its background work
		// sends it as the report target.
		imgUrl = msg.getStringExtra("img");
		//设置图片链接，点击后跳转到图片链接指向的页面
	    ad_img.setUrl(imgUrl);
	    ad_img.reload(false);
	    SharedPreferencesUtil prefer = SharedPreferencesUtil.getInstance(this);
	    if(prefer.getBoolean("is_user_login", false)){
	    	// `uid` is read inside both report tasks, so it is settled here before the first task
	    	// is started.
	    	uid = prefer.getString("user_id", "0");
	    }
	    // One exposure report is sent per creation of this activity.
	    new ShowAdReoprtDataTask(this).execute();
	  }
	  private String imgUrl;
	  private View.OnClickListener listener = new View.OnClickListener(){

	    @Override
	    public void onClick(View v) {
	      switch (v.getId()) {
	      case R.id.ad_btn_close:
	        AdActivity.this.finish();
	        // The exit animation here matches the one in `onBackPressed`.
	        AdActivity.this.overridePendingTransition(0, R.anim.anim_window_exchange_out);
	        break;
	      case R.id.btn_buy_vip:
	    	  // Result code 201 tells the caller the buy-VIP button was chosen.
	    	  AdActivity.this.setResult(201);
	    	  AdActivity.this.finish();
	        break;
	      case R.id.ad_img:
	        //跳转到广告链接
	    	  if(!TextUtils.isEmpty(adLink)){
	    		  // The activity finishes before the link opens, so returning from the viewer does
	    		  // not land back on the ad.
	    		  AdActivity.this.finish();//先关闭先
	    		  Uri uri = Uri.parse(adLink); 
	  	          Intent it = new Intent(Intent.ACTION_VIEW, uri); 
	  	          startActivity(it); 
	  	          
	  	          // The analytics event "a-play-click" carries the image and link extras as its
	  	          // arguments.
	  	          HashMap<String, String> clickArgs = new HashMap<String, String>();
	  	          clickArgs.put("img", msg.getStringExtra("img"));
	  	          clickArgs.put("link", msg.getStringExtra("link"));
	  	          MobclickAgent.onEvent(AdActivity.this, "a-play-click", clickArgs);
	  	          //点击事件上报
	  	          new ClickAdReoprtDataTask(AdActivity.this).execute();
	    	  }
	        break;
	      default:
	        break;
	      }
	    }};
	    
	  /**
	   * Reports a click: the third argument is "2", which the code's note marks as a click, and
	   * the target is `adLink`.
	   */
	  class ClickAdReoprtDataTask extends LanbeliaAsyncTask<String, String, String>{

			public ClickAdReoprtDataTask(Activity activity) {
				super(activity, null, true, true, false, "请稍后...");
			}

			@Override
			protected String doInBackground(String... params) {
				// Every exception is caught and printed. `result` then stays null and
				// `onPostExecute` takes the failure branch, logging "null".
				try {
					result =LanbeliaNetLib.getInstance(taskContext).adReportData("1", "2", "2", uid, adLink);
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
				// Both outcomes are logged at error level, so the report result shows up in a
				// filtered log.
				if(!TextUtils.isEmpty(result)){
					Log.e("开屏广告点击上报结果：", result);
				}else{
					Log.e("开屏广告点击上报结果失败：", String.valueOf(result));
				}
			}
			String result;
	  }
	// "1：曝光(展示)；2：点击"
	class ShowAdReoprtDataTask extends LanbeliaAsyncTask<String, String, String>{

		public ShowAdReoprtDataTask(Activity activity) {
			super(activity, null, true, true, false, "请稍后...");
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				// Reports an exposure: the third argument is "1", and it sends `imgUrl`, while the
				// click report sends `adLink`.
				result =  LanbeliaNetLib.getInstance(taskContext).adReportData("1", "2", "1",uid, imgUrl);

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
			if(!TextUtils.isEmpty(result)){
				Log.e("开屏广告展示上报结果：", result);
			}else{
				Log.e("开屏广告展示上报结果失败：", String.valueOf(result));
			}
		}
		String result;
	}
	  @Override
	    public void onBackPressed() {
	      super.onBackPressed();
	      this.overridePendingTransition(0, R.anim.anim_window_exchange_out);
	    }

	@Override
	protected void onDestroy() {
		// The flag is cleared on every destroy, whichever button or key closed the ad, so other
		// code checking `isShowingAd` sees that the ad is gone.
		LavaApplication.isShowingAd = false;
		super.onDestroy();
	}  
	  
	  
}
