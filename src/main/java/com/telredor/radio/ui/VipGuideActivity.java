/*
 * Shows the entry screen for a VIP-only program. It reads the program and channel ids, the cover
 * URL and the title from the launching intent, loads a blurred background on a worker thread along
 * with the cover image, and fetches the user's remaining trial time to decide whether free
 * listening is offered. The extras are read inside setOnClickListener, so onCreate must run
 * initView before it, and initData's network task starts last. Becoming VIP opens
 * VipPayProductActivity for a result, and onActivityResult turns the returned result code into an
 * AliPay purchase of the matching product. Listening free broadcasts a play request and closes the
 * screen.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelia.view.LanbeliaImageView;
import com.torvofen.utils.FastBlurUtil;
import com.torvofen.utils.TextUtil;
import com.telredor.radio.LavaApplication;
import com.telredor.radio.R;
import com.telredor.radio.alipay.AliPayHelper;
import com.telredor.radio.bean.GetRemainingTimeBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

/**
 * VIP节目进入引导界面
 */
public class VipGuideActivity extends Activity {

	private String program_id;
	private String channel_id;
	private String pic_url;
	private String title;
	private LanbeliaImageView cover_image;
	private ImageView audio_player_bg_img;
	//模糊过的背景
	Bitmap blurBitmap2;
	private TextView tv_remaining_time;
	private TextView tv_free_program;
	private TextView tv_vip_hint;
	private TextView tv_hours;
	private AliPayHelper aliPayHelper;
	private RelativeLayout top_layout;
	private RelativeLayout loading_progress_layout;
	
	/**
	 * Puts the four values under the same extra keys that setOnClickListener reads back. Any of
	 * them may be null: a null title leaves the title blank, and a null cover URL leaves the cover
	 * on its default image.
	 */
	public static void startVipGuideActivity(Context ctx,String program_id,
			String channel_id,String pic_url,String title) {
		
		Intent intent = new Intent();
		intent.setClass(ctx, VipGuideActivity.class);
		intent.putExtra("program_id", program_id);
		intent.putExtra("channel_id", channel_id);
		intent.putExtra("pic_url", pic_url);
		intent.putExtra("title", title);
		ctx.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_guide_layout);
		initView();
		setOnClickListener();
		initData();
	}
	private void initView() {
		top_layout = (RelativeLayout)findViewById(R.id.top_layout);
		loading_progress_layout = (RelativeLayout)findViewById(R.id.loading_progress_layout);
		
		cover_image = (LanbeliaImageView) findViewById(R.id.iv_song_cover_img);
		//模糊过的背景
		audio_player_bg_img = (ImageView) findViewById(R.id.audio_player_bg_img);
		
		tv_remaining_time = (TextView) findViewById(R.id.tv_remaining_time);
		tv_vip_hint = (TextView) findViewById(R.id.tv_vip_hint);		
		tv_free_program = (TextView) findViewById(R.id.tv_free_program);
		tv_hours = (TextView) findViewById(R.id.tv_hours);
		TextView tv_become_hint =  (TextView) findViewById(R.id.tv_become_hint);
		
		TextView tv_top_bg =  (TextView) findViewById(R.id.tv_top_bg);
		// Dims the top strip to half opacity and the become-VIP hint to 60 percent.
		tv_top_bg.setAlpha(0.5f);
		tv_become_hint.setAlpha(0.6f);
	}

	private void setOnClickListener() {
		// If the intent has no extras, every id and the title stay null, and the free-listen
		// broadcast then carries null ids.
		Bundle extras = getIntent().getExtras();
		if(extras != null){
			program_id = extras.getString("program_id");
			channel_id = extras.getString("channel_id");
			pic_url = extras.getString("pic_url");
			title = extras.getString("title");
		}
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(title);
		//back up btn
	    findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
	      public void onClick(View v) {
	        finish();
	      }
	    });
	    
	    //成为VIP用户
	    findViewById(R.id.tv_become_vip).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(VipGuideActivity.this,VipPayProductActivity.class);
				// Request code 199 is not checked in onActivityResult; only the result code set by
				// the product list decides what is bought.
				startActivityForResult(intent, 199);
			}
		});
	    
	    tv_free_program.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Broadcasts this action with the program and channel ids for a receiver to
				// handle, then closes the guide.
				Intent intent = new Intent("PLAY_PROGRAM_NOPLAYLIST_ACTION");
				intent.putExtra("program_id", program_id);
				intent.putExtra("channel_id", channel_id);
				sendBroadcast(intent);
				finish();
			}
		});
	    
	    //加载背景图
	    loadBlur(pic_url);
	    //加载封面图
	    loadCoverIcon(pic_url);
	}

	private void initData() {
		new GetRemainingTimeAyncTask(this).execute();
	}
	
	/**
	 * desc: 加载封面
	 * param: @param cover_url
	 * return: void
	 */
	private void loadCoverIcon(String cover_url) {
		cover_image.setDefault(R.drawable.default_img);
		// URLUtil.isHttpUrl accepts only http URLs, so an empty URL or an https URL leaves the
		// default image set above.
		if(!TextUtils.isEmpty(cover_url)&&URLUtil.isHttpUrl(cover_url)){
			// The requested URL gets the "!medium2" suffix, while the tag keeps the bare URL.
			cover_image.setUrl(cover_url+"!medium2");
			cover_image.setTag(cover_url);
			cover_image.setIsLoad(false);
			//加载图片
			cover_image.reload(false);
		}
	}

	private void loadBlur(final String pic_url) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					int size = 10;//模糊化程度
					// Download and blur run off the UI thread. The result is posted back with
					// runOnUiThread because views may only be touched on the UI thread.
					blurBitmap2 = FastBlurUtil.GetUrlBitmap(pic_url, size , VipGuideActivity.this);
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							//显示后台加载的背景
							loading_progress_layout.setVisibility(View.GONE);
							top_layout.setVisibility(View.VISIBLE);
							
							audio_player_bg_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
							audio_player_bg_img.setImageBitmap(blurBitmap2);
							// Dropping the field's reference leaves the ImageView as the bitmap's
							// holder.
							blurBitmap2 = null;
						}
					});
					
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
			}
		}).start();
	}//loadBlur End 
	
	/**
	 * 剩余时间网络取数据
	 *
	 */
	private class GetRemainingTimeAyncTask extends LanbeliaAsyncTask<String, Long, GetRemainingTimeBean>{

		public GetRemainingTimeAyncTask(Activity activity) {
			super(activity, null, true, true, false,"获取中");
		}

		@Override
		protected GetRemainingTimeBean doInBackground(String... params) {
			GetRemainingTimeBean result = null;
			try {
				//网络请求
				result = LanbeliaNetLib.getInstance(taskContext).getRemainingTime();
			} catch (IOException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(R.string.exception_network);
			} catch (TimeoutException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(R.string.exception_timeout);
			} catch (JSONException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(R.string.exception_json);
			} catch (Exception e) {
			}
			return result;
		}
		
		@Override
		protected void onPostExecute(GetRemainingTimeBean result) {
			super.onPostExecute(result);
			// A server reply is used only when result.err equals "hapn.ok". Otherwise the cached
			// LavaApplication.remainingTime is shown, and if that is empty too, the views keep
			// their layout state.
			if(result != null && !TextUtils.isEmpty(result.result.err) && result.result.err.equals("hapn.ok")){
				tv_remaining_time.setText(result.remaining_time);
				showUI(result.remaining_time);
			}else if(!TextUtils.isEmpty(LavaApplication.remainingTime)){
				tv_remaining_time.setText(LavaApplication.remainingTime);
				showUI(LavaApplication.remainingTime);
			}
		}
	}//GetRemainingTimeAyncTask End 

	/**
	 * desc: 显示UI
	 * param: @param result
	 * return: void
	 */
	private void showUI(String result_str) {
		// An empty string changes nothing. The exact strings "0" and "0.0" mean no trial time is
		// left, so only the VIP-only hint is shown. Any other value, such as "2.5", shows the
		// hint, the remaining time, tv_hours and the free-listen button.
		if(!TextUtil.isEmpty(result_str)){
			if(result_str.equals("0") || result_str.equals("0.0")){
				//"此节目仅限VIP用户收听"
				tv_vip_hint.setText("此节目仅限VIP用户收听");
				tv_vip_hint.setVisibility(View.VISIBLE);
				tv_free_program.setVisibility(View.INVISIBLE);
				tv_remaining_time.setVisibility(View.INVISIBLE);
				tv_hours.setVisibility(View.INVISIBLE);
			}else{
				//收听VIP节目需要使用你的试听时间\n 您的剩余时长为："
				tv_vip_hint.setVisibility(View.VISIBLE);
				tv_free_program.setVisibility(View.VISIBLE);
				tv_remaining_time.setVisibility(View.VISIBLE);
				tv_hours.setVisibility(View.VISIBLE);
				tv_vip_hint.setText("收听VIP节目需要使用你的试听时间\n 您的剩余时长为：");
			}
		}
	}//showUI End 

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// These result codes come from VipPayProductActivity: 301, 302 and 205 pick biz1m, biz3m
		// and biz12m. Any other code, including a cancelled product list, buys nothing. A new
		// AliPayHelper is created for each payment.
		if (resultCode == 205) {
			aliPayHelper = new AliPayHelper(this);
			aliPayHelper.setType("VipUser");
			aliPayHelper.pay("com.telredor.radio.biz12m", 1);
		} else if (resultCode == 301) {
			// 支付宝支付
			aliPayHelper = new AliPayHelper(this);
			aliPayHelper.setType("VipUser");
			aliPayHelper.pay("com.telredor.radio.biz1m", 1);
		} else if (resultCode == 302) {
			aliPayHelper = new AliPayHelper(this);
			aliPayHelper.setType("VipUser");
			aliPayHelper.pay("com.telredor.radio.biz3m", 1);
		}
	}

}
