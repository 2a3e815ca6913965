/*
 * A bottom-bar player view that must sit inside MainActivity, because the constructor casts its
 * context to that class. It mirrors the playback state and sends play or stop requests as
 * LAVA_PLAY_ACTION broadcasts. Its receiver updates titles, the play icon, the buffering spinner,
 * the sleep-timer clock, and opens the ad screen. The receiver is registered on the context in the
 * constructor, and getMyBroadcastReciver exposes it so the host can unregister it. isPlay follows
 * both this view's own clicks and play broadcasts sent by other pages, and isOpen follows
 * OpenDrwable.
 */
package com.telredor.radio.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.imageloader.core.DisplayImageOptions;
import com.common.imageloader.core.ImageLoader;
import com.common.imageloader.core.assist.FailReason;
import com.common.imageloader.core.assist.ImageLoadingListener;
import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.telredor.radio.LavaApplication;
import com.telredor.radio.R;
import com.telredor.radio.ui.AdActivity;
import com.telredor.radio.ui.MainActivity;
import com.telredor.radio.ui.SleepTimeSettingUI;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 底部播放器
 * 
 */
public class BottomPlayer extends RelativeLayout implements View.OnClickListener {

	private ImageView playBT;
	private RelativeLayout headImageRelayout;
	private RelativeLayout play_btn_layout;
	private ImageView headPortrait;
	private ImageView downarrow;
	private ImageView clock_imageView;
	private final String TAG = "BottomPlayer";
	private Bitmap headImage = null;
	private ProgressBar progressBar;
	private TextView songNameTV;// radio name
	private TextView performerNameTV;// song version
	private LinearLayout root_layout;
	private MainActivity mContext;// context
	private LinearLayout middle_layout;
	private MyBroadcastReciver myBroadcastReciver;
	/**
	 * True while audio is playing. Changed by clicks here, and by LAVA_PLAY_ACTION broadcasts
	 * whose from_page is not BottomPlayer.
	 */
	private boolean isPlay = false;
	/**
	 * Whether the bottom drawer is open. Set only by OpenDrwable, and it decides what a
	 * head-portrait click does.
	 */
	private boolean isOpen = false;

	public BottomPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = (MainActivity) context;
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li = (LayoutInflater) context
				.getSystemService(infService);
		li.inflate(R.layout.layout_bottom_player, this);
		headImageRelayout = (RelativeLayout) this
				.findViewById(R.id.btn_head_portrait_relative);
		play_btn_layout = (RelativeLayout) this.findViewById(R.id.btn_play_layout);
		playBT = (ImageView) this.findViewById(R.id.btn_play);
		headPortrait = (ImageView) this.findViewById(R.id.btn_head_portrait);
		downarrow = (ImageView) this.findViewById(R.id.down_arrow);
		clock_imageView = (ImageView) this
				.findViewById(R.id.bottom_player_clock_imageview);
		middle_layout = (LinearLayout) this
				.findViewById(R.id.layout_bottom_player_middle_layout);
		root_layout = (LinearLayout) this
				.findViewById(R.id.layout_bottom_player_root_layout);
		songNameTV = (TextView) this.findViewById(R.id.song_name);
		performerNameTV = (TextView) this.findViewById(R.id.performer_name);
		progressBar = (ProgressBar) this
				.findViewById(R.id.bottom_audio_player_progreebar);

		playBT.setOnClickListener(this);
		headImageRelayout.setOnClickListener(this);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("CHANGE_NAME_WHEN_DISPLAY_SONG");
		intentFilter.addAction("LAVA_PLAY_ACTION");
		intentFilter.addAction(LavaApplication.MEDIA_PLAYER_BUFFER_PROGRESS);
		intentFilter.addAction("PAUSE_SLEEP_TIME_ACTION");//睡眠计时界面的暂停和启动的广播接收器
		intentFilter.addAction("UPDATE_SLEEP_TIME_ACTION");
		intentFilter.addAction("AD_PLAY_MODE_START_ACTION");// 广告状态开始的广播接收器
		intentFilter.addAction("AD_PLAY_MODE_STOP_ACTION");// 广告状态结束的广播接收器
		myBroadcastReciver = new MyBroadcastReciver();
		// From API 33 (TIRAMISU) the receiver is registered as not exported, so only broadcasts
		// from this app reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(myBroadcastReciver, intentFilter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(myBroadcastReciver, intentFilter);
		}
	}

	

	public  void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.btn_play:

			// Stopping is always allowed, because isPlay is true then. Starting needs wifi or the
			// IS_3G_OPEN preference.
			if (isPlay
					|| PublicUtils.getNetType(mContext).equals("wifi")
					|| SharedPreferencesUtil.getInstance(mContext).getBoolean("IS_3G_OPEN", false)) {

				// Flips isPlay. For example, false on wifi becomes true, which sets the play icon
				// and sends status 10.
				isPlay = !isPlay ? true : false;
				Intent intent = new Intent("LAVA_PLAY_ACTION");
				// Tags the broadcast with from_page so this view's own receiver skips the message
				// it just sent.
				intent.putExtra("from_page", "BottomPlayer");
				if (isPlay) {
					playBT.setImageResource(R.drawable.bottom_player1_play);
					intent.putExtra("status", 10);
				} else {
					playBT.setImageResource(R.drawable.bottom_player1_stop);
					intent.putExtra("status", 11);

				}
				mContext.sendBroadcast(intent);
			} else {
				if (mContext.getTorvoFenPlayer().getCurrent_play_path().startsWith("http://")) {
					ToastAlone.showToast(mContext, "请设置在移动网络环境下可以播放", Toast.LENGTH_SHORT);
					isPlay = false;
				}
			}
			break;
		case R.id.btn_head_portrait_relative:
			// A closed drawer is opened first; once it is open, the same click opens the
			// sleep-timer screen.
			if(!isOpen){
				mContext.getBottomPlayerDrawer().animateOpen();
			}else{
				Intent intent = new Intent(mContext, SleepTimeSettingUI.class);
				intent.putExtra("from_class", "AudioPlayerView");
				mContext.startActivity(intent);
				mContext.overridePendingTransition(R.anim.anim_window_exchange_in,0);
			}
			break;
		default:
			break;
		}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Applies the drawable to the inner root layout, not to this view.
	 */
	public void setBackground(Drawable background) {
		root_layout.setBackgroundDrawable(background);
	}

	/**
	 * isOpen changes at once, but the visibility swap is posted to the calling thread's looper. So
	 * the method must be called from a thread that has a looper.
	 */
	public void OpenDrwable(final boolean open) {
		isOpen = open;
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if(open){
					play_btn_layout.setVisibility(View.INVISIBLE);
					downarrow.setVisibility(View.VISIBLE);
					headPortrait.setVisibility(View.INVISIBLE);
					clock_imageView.setVisibility(View.VISIBLE);
				}else{
					play_btn_layout.setVisibility(View.VISIBLE);
					downarrow.setVisibility(View.INVISIBLE);
					headPortrait.setVisibility(View.VISIBLE);
					clock_imageView.setVisibility(View.INVISIBLE);
				}

			}
		}, 0);
	}
	
	public MyBroadcastReciver getMyBroadcastReciver() {
		return myBroadcastReciver;
	}

	public class MyBroadcastReciver extends BroadcastReceiver {

		private MyBroadcastReciver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// action stays empty for a null intent, which matches no branch.
			String action = "";
			if (intent != null)
				action = intent.getAction();

			if (action.equals("CHANGE_NAME_WHEN_DISPLAY_SONG")) {
				// An "empty" extra clears both lines. Otherwise the "song" extra goes to
				// performerNameTV and "program" goes to songNameTV.
				if (intent.hasExtra("empty")) {// 发呆
					songNameTV.setText("");
					performerNameTV.setText("");
				} else {
					performerNameTV
							.setText(intent.getStringExtra("song"));
					songNameTV
							.setText(intent.getStringExtra("program"));

				}
			} else if (intent != null
					&& action.equals("LAVA_PLAY_ACTION")) {
				int statu = intent.getIntExtra("status", 0);
				// Senders must include from_page, since it is compared without a null check.
				// Status values other than 10 and 11 change nothing.
				if (!intent.getStringExtra("from_page").equals(
						"BottomPlayer")) {
					if (statu == 10) {
						isPlay = true;
						playBT
								.setImageResource(R.drawable.bottom_player1_play);
					} else if (statu == 11) {
						isPlay = false;
						playBT
								.setImageResource(R.drawable.bottom_player1_stop);
					}
				}
			}else if(intent != null&& action.equals(LavaApplication.MEDIA_PLAYER_BUFFER_PROGRESS)){
				// A true "is_start" shows the spinner in place of the play button; false brings
				// the button back.
				if(intent.hasExtra("is_start")){
					setBottomProgressbarVisible(intent.getBooleanExtra("is_start", false));
				}
			}else if (intent != null&& action.equals("PAUSE_SLEEP_TIME_ACTION")) {
                 clock_imageView.setImageResource(R.drawable.clock_img);
			}else if (intent != null&& action.equals("UPDATE_SLEEP_TIME_ACTION")) {
				// A timer reading of "00" minutes and "00" seconds shows the idle clock. Any other
				// time shows the active clock, and both extras must be present.
				if(intent.getStringExtra("minute").equals("00") && intent.getStringExtra("second").equals("00")){
					clock_imageView.setImageResource(R.drawable.clock_img);
				}else{
					clock_imageView.setImageResource(R.drawable.clock_clicked_image);
				}
			}else if (intent != null&& action.equals("AD_PLAY_MODE_START_ACTION")) {
				// 友盟统计广告播放
				HashMap<String, String> clickArgs = new HashMap<String, String>();
				clickArgs.put("ad", intent.getStringExtra("ad"));
				clickArgs.put("link", intent.getStringExtra("link"));
				// The image key is logged only when no ad screen is showing already.
				if (!LavaApplication.isShowingAd) {
					clickArgs.put("img", intent.getStringExtra("img"));
				}
				MobclickAgent.onEvent(mContext, "a-play", clickArgs);

				if (!LavaApplication.isShowingAd && mContext.isWindowPop()) {		
					//判断当前广告页是否已经展开。或者当前页面是否显示
					LavaApplication.isShowingAd = true;
					Intent mIntent = new Intent(mContext, AdActivity.class);
					mContext.getTorvoFenPlayer();
					mIntent.putExtras(intent.getExtras());

					// Request code 199, with every extra of the broadcast passed on to AdActivity.
					mContext.startActivityForResult(mIntent, 199);
					mContext.overridePendingTransition(R.anim.anim_window_exchange_in,0);
				}
				
			}
			
			
		}

	}

	/**
	 * Reloads when no bitmap has been loaded, when no URL tag is set, or when the URL differs from
	 * the tag. A failed load leaves headImage null, so the next call with the same URL tries
	 * again.
	 */
	public void setHeadPortraitBitmap(String websteImgUrl) {
		if (headImage == null
				|| TextUtils.isEmpty((String)headPortrait.getTag())||!((String)headPortrait.getTag()).equals(websteImgUrl)) {
			// create display options
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheOnDisc().cacheInMemory().build();
			headPortrait.setImageResource(R.drawable.default_img);
			// The tag keeps the bare URL, while the request adds the "!small0" suffix.
			headPortrait.setTag(websteImgUrl);
			ImageLoader.getInstance().displayImage(websteImgUrl + "!small0",
					headPortrait, options, new ImageLoadingListener() {
						@Override
						public void onLoadingStarted() {
						}

						@Override
						public void onLoadingFailed(FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(Bitmap loadedImage) {
							headImage = loadedImage;
						}

						@Override
						public void onLoadingCancelled() {
						}
					});
		}
	}
	/**
	 * The spinner and the play button take turns in the same place: one is visible while the other
	 * is invisible.
	 */
	public void setBottomProgressbarVisible(boolean isVisible){
		if(isVisible){
			progressBar.setVisibility(View.VISIBLE);
			playBT.setVisibility(View.INVISIBLE);
		}else{
			progressBar.setVisibility(View.INVISIBLE);
			playBT.setVisibility(View.VISIBLE);
		}
	}
}
