/*
 * Hosts one content area, a sliding left menu and a bottom player drawer, and routes page changes
 * through switchContent, which checks the fragment type to decide whether to clear the back stack
 * or push onto it. onCreate builds the views, picks the first fragment from application flags,
 * registers receivers and binds the player, data-preparation and UDP services; onDestroy releases
 * them again. Deep-link URIs from the launch or new intent are matched against URI_MATCHER and
 * turned into broadcasts. back() ties drawer, menu and back stack together, so the Back key closes
 * the drawer first, then pops fragments, then opens the menu, then hands over to the application's
 * exit toast. Login, VIP and payment screens each receive a blurred screenshot as JPEG bytes, and
 * program IDs queued under PROGRAM_ID_UNLINE are replayed through DeleteProgramAsyncTask when
 * connectivity returns.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.UriMatcher;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.lanbelia.panel.MultiDirectionSlidingDrawer;
import com.lanbelia.slidingmenum.BaseActivity;
import com.lanbelia.utils.MathUtil;
import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.melrarex.radio.service.TorvoFenPlayerService;
import com.melrarex.radio.service.PerpareDataService;
import com.melrarex.radio.service.UDPService;
import com.torvofen.download.MyDBController;
import com.torvofen.download.bean.DownloadProgram;
import com.torvofen.utils.FastBlur;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.LavaApplication;
import com.telredor.radio.R;
import com.telredor.radio.alipay.AliPayHelper;
import com.telredor.radio.bean.ProgramBean;
import com.telredor.radio.db.LanbeliaDB;
import com.telredor.radio.interfacer.BaseFragmentIf;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.receiver.MediaButtonReceiver;
import com.telredor.radio.register.LoginModeSelector;
import com.telredor.radio.register.RegisterEmailUser;
import com.telredor.radio.utils.LavaItemLogic;
import com.telredor.radio.view.AudioPlayerView;
import com.telredor.radio.view.BottomPlayer;
import com.telredor.radio.view.PlayerCoverPhotoView;
import com.telredor.radio.view.server.DMServer;
import com.slidingmenu.lib.SlidingMenu;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

/**
 * Fragments reach this activity through BaseFragmentIf, so their startFragment, finishFragment and
 * back calls all go through switchContent and back() below.
 */
public class MainActivity extends BaseActivity implements BaseFragmentIf {
	protected final String TAG = "MainActivity";
	/**
	 * Match codes returned by URI_MATCHER.match for the deep-link patterns registered in the
	 * static block; handleUri switches on them.
	 */
	private static final int PLAY_PROGRAM = 1;
    private static final int PLAY_SONG = 2;
    private static final int PLAY_CHANNEL = 3;
    private static final int COLLEC_PROGRAM = 4;
    private static final int OPEN_RADIO = 5;
    private static final int OPEN_CHANNEL = 6;
    private static final int OPEN_NOW=7;
	
	public RelativeLayout leftButton;
	public Button rightButton;
	private MultiDirectionSlidingDrawer bottomPanel;
	public RelativeLayout welcome_layout;
	private RelativeLayout content_layout;
	private AudioPlayerView audioPlayerView;
	private BottomPlayer playerHander;
	public RelativeLayout headRL;
	public ImageView left_back;
	public TextView tv_left;
	public ImageView left_device_back;
	public ImageView buyDevice;
	public ImageView shareDevice;
	public RelativeLayout rightDeviceLayout;
	public TextView titalTV;// 标题
	public TextView tv_device_des;
	public TextView left_lava;
	public RelativeLayout rel_unline_head;
	public TextView tv_unline_finish;
	public TextView tv_unline_loading;
	public LinearLayout left_device_layout;
	/**
	 * Set in serviceConnection once the player service binds, and null until then, so callers of
	 * getTorvoFenPlayer must expect null early in the lifecycle.
	 */
	private TorvoFenPlayerService torvoFenPlayer;
	/**
	 * First set from bindService's return value in bindServer, then set true again when the
	 * connection arrives and false when it drops.
	 */
	private boolean isBind = false;
	private boolean isPrepareBind = false;
	private PerpareDataService perpareDataService;
	private SharedPreferencesUtil shPreferencesUtil;
	protected NetworkInfo info;
	private ConnectivityManager connectivityManager;
	/**
	 * Fragment shown in content_frame_bg as far as this class knows; switchContent sets it before
	 * committing, and back() reloads it from the FragmentManager after a pop.
	 */
	private Fragment currentFragment;
	/**
	 * Static so other classes can reach the menu; onDestroy clears it only when it still belongs
	 * to this instance, so a newer activity's menu is left in place.
	 */
	public static SlidingMenu mSlidingMenu;
	private int width;
	private int height;
	private float desity;
	/**
	 * True between onResume and onPause, and false while the activity is paused.
	 */
	private boolean isWindowPop = true;
	public boolean isWindowPop() {
		return isWindowPop;
	}

	private AliPayHelper aliPayHelper;
	private VolumeChangeListener mVolumeChangeListener;

	private Uri mUri;
	private String program_id;
	private String song_id;
	private String channel_id;
	private String radio_id;
	private static final UriMatcher URI_MATCHER;
	static {
	    // -1 is UriMatcher.NO_MATCH, and the authority acts as the verb, with "*" matching exactly
	    // one path segment. For example, authority play with path program/42/song/7 matches
	    // PLAY_SONG, and its path segments are [program, 42, song, 7].
	    URI_MATCHER = new UriMatcher(-1);
	    URI_MATCHER.addURI("play", "program/*", PLAY_PROGRAM);
	    URI_MATCHER.addURI("play", "program/*/song/*", PLAY_SONG);
	    URI_MATCHER.addURI("play", "channel/*", PLAY_CHANNEL);
	    URI_MATCHER.addURI("collect", "program/*", COLLEC_PROGRAM);
	    URI_MATCHER.addURI("open", "radio/*", OPEN_RADIO);
	    URI_MATCHER.addURI("open", "radio/*/channel/*", OPEN_CHANNEL);
	    URI_MATCHER.addURI("open", "now", OPEN_NOW);
	}
    
	@Override
	protected void onNewIntent(Intent intent) {
		// Only intents carrying a "uri" extra are handled, and they are handled at once, unlike
		// the launch intent, which onCreate handles two seconds later.
		if(intent.getParcelableExtra("uri")!=null){
			mUri=intent.getParcelableExtra("uri");
			handleUri();
		}
	}

	/**
	 * Turns the matched URI into a broadcast or an action, reading IDs by fixed segment position.
	 * Index 1 is the ID after the first literal and index 3 the ID after the second; with
	 * program/42/song/7 that gives program_id 42 and song_id 7. Unmatched URIs do nothing.
	 */
	private void handleUri() {
		if(mUri!=null){
		switch (URI_MATCHER.match(mUri)) {
		case PLAY_PROGRAM:
		    List<String> segments1 = mUri.getPathSegments();
		    program_id = segments1.get(1);
		    Intent playIntent = new Intent("PLAY_PROGRAM_NOPLAYLIST_ACTION");
		    playIntent.putExtra("program_id", program_id);
		    // Deep-linked programs ask for immediate playback. The song case below sends no
		    // need_play extra, so the receiver applies its own default.
		    playIntent.putExtra("need_play", true);
			sendBroadcast(playIntent); 
		    break;
		case PLAY_SONG:
			List<String> segments = mUri.getPathSegments();
		    program_id = segments.get(1);
		    song_id=segments.get(3);
		    Intent intent2 = new Intent("PLAY_PROGRAM_NOPLAYLIST_ACTION");
		    intent2.putExtra("program_id", program_id);
		    intent2.putExtra("song_id", song_id);
			sendBroadcast(intent2); 
			break;
		case PLAY_CHANNEL:
			List<String> segments2 = mUri.getPathSegments();	
			channel_id = segments2.get(1);
			Intent intent = new Intent("PLAY_CHANNEL_ACTION");
				intent.putExtra("channel_id", channel_id);
				sendBroadcast(intent);   
	        break;
		case COLLEC_PROGRAM:
			List<String> segments3 = mUri.getPathSegments();	
			program_id = segments3.get(1);
			// Collect links do not broadcast; they go through the same LavaItemLogic path used by
			// collect().
			collect(program_id);	        
		    break;
		case OPEN_RADIO:
			radio_id=mUri.getPathSegments().get(1);
			// OPEN_RADIO passes a null channel and OPEN_NOW passes both IDs null, so the receiver
			// of LAVA_EXTRAL_ACITON must accept null extras.
			openPage(radio_id,null);
			break;
		case OPEN_CHANNEL:
			radio_id=mUri.getPathSegments().get(1);
			channel_id = mUri.getPathSegments().get(3);
			openPage(radio_id,channel_id);
			break;
		case OPEN_NOW:
			openPage(null,null);
			break;
		case UriMatcher.NO_MATCH:
		default:
		    break;
		}
	}
	}
	
	/**
	 * Broadcasts LAVA_EXTRAL_ACITON with the radio and channel IDs as given, null included; the
	 * receiver decides which page to open.
	 */
	private void openPage(String radio_id2,String channel_id2) {
		Intent intent=new Intent();
		intent.setAction("LAVA_EXTRAL_ACITON");
		intent.putExtra("radio_id", radio_id2);
		intent.putExtra("channel_id", channel_id2);
		sendBroadcast(intent);
	}

	/**
	 * Builds a ProgramBean that holds only the program ID and fav 0 and hands it to LavaItemLogic
	 * with the "tv_show" type, which performs the collect.
	 */
	public void collect(String pid) {
		LavaItemLogic lavaItemDialog = new LavaItemLogic(MainActivity.this);
		ProgramBean obj2 = new ProgramBean();
		obj2.program_id = pid;
		obj2.fav = 0;
		lavaItemDialog.setItemObj(obj2, "tv_show");
		lavaItemDialog.collect();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A failure in the base onCreate is printed and setup carries on regardless.
		try{
		super.onCreate(savedInstanceState);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		mSlidingMenu = this.getSlidingMenu();
		// The launch URI is stored here and handled by the delayed runnable further down, not
		// immediately.
		mUri=(Uri)getIntent().getParcelableExtra("uri");
		DisplayMetrics metric = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels;
		height = metric.heightPixels; // 屏幕高度（像素）
		desity = metric.density; // 屏幕密度（0.75 / 1.0 / 1.5）
		// The menu layout goes behind and content_frame in front; findViewById() must run after
		// setContentView or its lookups return null.
		setBehindContentView(R.layout.activity_main);
		setContentView(R.layout.content_frame);
		findViewById();
		content_layout = (RelativeLayout) findViewById(R.id.panelContent_bg);
		LeftMenuUI leftMenuUI = new LeftMenuUI();
		leftMenuUI.setFragmentInterface(this);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame, leftMenuUI).commit();

		if (savedInstanceState != null)
			currentFragment = getSupportFragmentManager().getFragment(
					savedInstanceState, "mContent");
		SharedPreferencesUtil prefer = SharedPreferencesUtil
				.getInstance(MainActivity.this);
		// Picks the first page. The sync flag wins, then a device type with URL opens
		// AboutLavaDeviceUI tagged frompage AboutLavaDeviceAdActivity, a tag back() checks so Back
		// leads to ChooseIntelligentDeviceUI; otherwise NowChannelUI opens.
		if (LavaApplication.goSyncView) {
			currentFragment = new UnlineStateLookUINew();
			((UnlineStateLookUINew) currentFragment).setFragmentInterface(this);
		} else if (LavaApplication.DEVICE != null && LavaApplication.URL != null) {
			currentFragment = new AboutLavaDeviceUI();
			Bundle bundle = new Bundle();
			bundle.putString("type", LavaApplication.DEVICE);
			bundle.putString("url", LavaApplication.URL);
			bundle.putString("frompage", "AboutLavaDeviceAdActivity"); //页面跳转 是从AboutLavaDeviceAdActivity广告界面跳转过来
			currentFragment.setArguments(bundle);// 给adroid 添加跳转的Arguments 完毕
			((AboutLavaDeviceUI) currentFragment).setFragmentInterface(this);
			prefer.setBoolean("FIRST_LAUNCH", false);
		} else {
			currentFragment = new NowChannelUI();
			((NowChannelUI) currentFragment).setFragmentInterface(this);
		}
		// Must follow findViewById(), because switchContent and makeChangePageAffect read headRL
		// and bottomPanel.
		switchContent(currentFragment);
		setListener();
		initData();
		initThird();
		// The launch URI is handled after a two second delay, while onNewIntent handles later URIs
		// without one.
		if(mUri!=null){
		new Handler().postDelayed(new Runnable(){    
		    public void run() {    
		          handleUri();
		    }    
		 }, 2000);   
		}
		// On first launch, back() runs after one second; with nothing on the back stack and the
		// menu hidden, it opens the sliding menu, and the flags are then updated.
		if (prefer.getFirstLunch()) {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					back();
					prefer.setBoolean("FIRST_LAUNCH", false);
					prefer.setBoolean("IS_VIBRATION", true);
				}
			}, 1000);
		}

		//在主界面的时候加载默认data数据
		loadDefaultProgram();
		// Registers the media-button receiver at startup; headSetReceiver registers or unregisters
		// it again as a headset is plugged in or removed.
		mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		mComponentName = new ComponentName(getPackageName(),MediaButtonReceiver.class.getName());
		mAudioManager.registerMediaButtonEventReceiver(mComponentName);
		// ACTION_HEADSET_PLUG is a sticky broadcast, so this receiver gets the current plug state
		// as soon as it registers.
		registerReceiver(headSetReceiver, new IntentFilter("android.intent.action.HEADSET_PLUG"));
	}

	/**
	 * After 500 ms, broadcasts a request for the current channel when the network is up. Offline,
	 * it takes the first downloaded program for the stored user_id and sends it with need_play
	 * false; an empty download list sends nothing.
	 */
	public void loadDefaultProgram() {
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (PublicUtils.isNetworkAvailable(MainActivity.this)) {
					Intent intent = new Intent(
							"PLAY_NOW_CHANNEL_STATION_ACTION");
					sendBroadcast(intent);
				} else {
					MyDBController dbCtrl = MyDBController.getInstance(
							MainActivity.this, new LanbeliaDB(MainActivity.this)
									.getLanbeliaDBOpenHelper());
					ArrayList<DownloadProgram> listDone = dbCtrl
							.getdownloadedListNew(SharedPreferencesUtil
									.getInstance(MainActivity.this)
									.getString("user_id"));
					if (listDone.size() > 0) {
						Intent intent = new Intent(
								"PLAY_PROGRAM_NOPLAYLIST_ACTION");
						intent.putExtra("program_id", listDone.get(0)
								.getProgram_id());
						intent.putExtra("need_play", false);
						sendBroadcast(intent);
					}
				}
			}
		}, 500);
	}

	/**
	 * Takes no arguments, unlike the framework method, and binds the view fields that later
	 * methods dereference, so it must run once before any of them.
	 */
	private void findViewById() {
		headRL = (RelativeLayout) findViewById(R.id.head_rl_main);
		leftButton = (RelativeLayout) findViewById(R.id.left_layout);
		left_back = (ImageView) findViewById(R.id.left_back);
		left_lava = (TextView) findViewById(R.id.left_lava);
		rightButton = (Button) findViewById(R.id.right);
		titalTV = (TextView) findViewById(R.id.tital);
		rel_unline_head = (RelativeLayout) findViewById(R.id.rel_unline_head);
		left_device_layout = (LinearLayout) findViewById(R.id.left_device_layout);
		tv_unline_finish = (TextView) findViewById(R.id.tv_unline_finish);
		tv_unline_loading = (TextView) findViewById(R.id.tv_unline_loading);
		bottomPanel = (MultiDirectionSlidingDrawer) this
				.findViewById(R.id.bottom_play);
		audioPlayerView = (AudioPlayerView) findViewById(R.id.main_audio_play_view);
		playerHander = (BottomPlayer) findViewById(R.id.handlep);
	}

	/**
	 * Volume keys are pointed at the music stream. Of the actions registered below,
	 * homePressReceiver acts only on connectivity, exit and forced logout. The data-preparation
	 * service is bound before the player service, and the player's connection callback passes
	 * whatever perpareDataService holds at that moment.
	 */
	private void initData() {
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("FORCE_USER_LOGINOUT_ACTION");
		intentFilter.addAction("LOGIN_SUCCESS_BROADCAST_ACTION");
		intentFilter.addAction(LavaApplication.EXIT_ACTION);
		intentFilter.addAction("UNLOGIN_BROADCAST_ACTION");
		intentFilter.addAction("UPDATE_USER_VIP_STATUS");
		intentFilter.addAction("PAY_FAIL_ACTION");
		intentFilter.addAction("PAY_SUCCESS_ACTION");
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(homePressReceiver, intentFilter);
		bindPrepareServer();
		bindServer();
		Intent it = new Intent(this, UDPService.class);
		bindService(it, conn, BIND_AUTO_CREATE);
	}

	private void initThird() {
		MobclickAgent.openActivityDurationTrack(false);
	}

	/**
	 * Drawer open and close are mirrored into the bottom handle. The cover callback paints the
	 * bitmap onto the handle when isTop is set; otherwise it opens the drawer if audio is playing
	 * and the drawer is shut, then paints the controls.
	 */
	private void setListener() {
		bottomPanel
				.setOnDrawerOpenListener(new MultiDirectionSlidingDrawer.OnDrawerOpenListener() {
					@Override
					public void onDrawerOpened() {
						playerHander.OpenDrwable(true);
					}
				});
		bottomPanel
				.setOnDrawerCloseListener(new MultiDirectionSlidingDrawer.OnDrawerCloseListener() {
					@Override
					public void onDrawerClosed() {
						playerHander.OpenDrwable(false);
					}
				});
		audioPlayerView.getConverImage().setPlayerCoverCallBack(new PlayerCoverPhotoView.PlayerCoverCallBack(){
			@Override
			public void playerCallBack(Bitmap bitmap,boolean isTop){
				if(isTop){
					playerHander.setBackground(new BitmapDrawable(bitmap));
				}else{
					if(getAudioPlayerView().isPlay() && !bottomPanel.isOpened())
					bottomPanel.animateOpen();
					getAudioPlayerView().setControlBackground(new BitmapDrawable(bitmap));
				}
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// DESTROY_ACTION is broadcast every time the activity becomes visible, including when it
		// returns from the background.
		Intent intent = new Intent();
		intent.setAction(LavaApplication.DESTROY_ACTION);
		sendBroadcast(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Each resume re-measures the player view and lets the volume listener refresh, since the
		// volume may have changed while paused.
		if(getAudioPlayerView()!=null)
			getAudioPlayerView().updateAudioPlayerViewHeight();
		if(mVolumeChangeListener!=null)
			mVolumeChangeListener.onVolumeChange();
		// flag_wx is consumed once: it switches to ChooseIntelligentDeviceUI and is then cleared,
		// so later resumes do not switch again.
		if(LavaApplication.flag_wx){
			currentFragment = new ChooseIntelligentDeviceUI();
			((ChooseIntelligentDeviceUI) currentFragment).setFragmentInterface(this);
			switchContent(currentFragment);
			LavaApplication.flag_wx=false;
		}	
		PublicUtils.hideSoftInputMode(this, content_layout);
		isWindowPop = true;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Only NowChannelUI is refreshed on restart; other pages are left as they were.
		if (currentFragment instanceof NowChannelUI) {
			((NowChannelUI) currentFragment).refreshUI();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		isWindowPop = false;
	}

	/**
	 * Only the view with id left toggles the menu; all other ids are ignored.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			toggle();
			break;
		default:
			break;
		}
	}

	public void setHeadRLVisible(boolean isVisible) {
		if (isVisible) {
			headRL.setVisibility(View.VISIBLE);
		} else
			headRL.setVisibility(View.GONE);
	}

	/**
	 * Reserves or releases 46.5 dp at the bottom of the content for the drawer handle, but only
	 * when visibility actually changes, so repeated calls with the same value leave the margin
	 * alone.
	 */
	public void setBottomSlidingDrawer(boolean isVisble) {
		if (isVisble) {
			if (bottomPanel.getVisibility()==View.GONE) {
				RelativeLayout.LayoutParams content_LayoutParams = (RelativeLayout.LayoutParams) content_layout
						.getLayoutParams();
				content_LayoutParams.bottomMargin = MathUtil.dip2px(this, 46.5f);
				content_layout.setLayoutParams(content_LayoutParams);
				bottomPanel.setVisibility(View.VISIBLE);
				content_layout.invalidate();
			}
		} else {
			if (bottomPanel.getVisibility()==View.VISIBLE) {
				RelativeLayout.LayoutParams content_LayoutParams = (RelativeLayout.LayoutParams) content_layout
						.getLayoutParams();
				content_LayoutParams.bottomMargin = 0;
				content_layout.setLayoutParams(content_LayoutParams);
				bottomPanel.setVisibility(View.GONE);
				content_layout.invalidate();
			}
		}
	}

	/**
	 * Sets the top margin to 46.5 dp for the header, the same size used for the bottom handle, or
	 * to zero when the header is hidden.
	 */
	public void marginTop(boolean isVisible) {
		RelativeLayout.LayoutParams content_LayoutParams = (RelativeLayout.LayoutParams) content_layout
				.getLayoutParams();
		if (!isVisible) {
			content_LayoutParams.topMargin = 0;
		} else {
			content_LayoutParams.topMargin = MathUtil.dip2px(this, 46.5f);
		}
		content_layout.setLayoutParams(content_LayoutParams);
		content_layout.invalidate();
	}

	public void marginBottom(boolean isVisible) {
		RelativeLayout.LayoutParams content_LayoutParams = (RelativeLayout.LayoutParams) content_layout
				.getLayoutParams();
		if (!isVisible) {
			content_LayoutParams.bottomMargin = 0;
		} else {
			content_LayoutParams.bottomMargin = MathUtil.dip2px(this, 46.5f);
		}
		content_layout.setLayoutParams(content_LayoutParams);
		content_layout.invalidate();
	}

	/**
	 * Returns the handle's current laid-out height from getHeight, which is zero before the first
	 * layout pass.
	 */
	public int getBottomPlayerHeight() {
		playerHander.measure(0, 0);
		return playerHander.getHeight();
	}

	/**
	 * Root pages clear the back stack so that Back from them opens the menu, while child pages are
	 * pushed. Several types choose by their from_page or from_class argument; for example,
	 * ChannelIndexUI from LeftMenuUI clears, and from anywhere else it pushes. ChannelIndexUI must
	 * always carry arguments, and RSSUI or PersonalCenterUI with arguments must carry from_page,
	 * or getString returns null before equals. Types not listed are pushed only when their class
	 * differs from the current page.
	 */
	public void switchContent(Fragment fragment) {
		Log.e("fragment", "fragment="+fragment);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_UNSET);
		// Every switch brings back the normal header and hides the offline header that may have
		// replaced it.
		if (headRL.getVisibility() == View.GONE) {
			headRL.setVisibility(View.VISIBLE);
			rel_unline_head.setVisibility(View.GONE);
		}
		if (fragment instanceof RSSUI) {
			if (fragment.getArguments() != null
					&& fragment.getArguments().getString("from_page")
							.equals("PersonalCenterUI")) {
				ft.addToBackStack(null);
			} else
				clearManagerStack();
		} else if (fragment instanceof UnlineStateLookUINew) {
			clearManagerStack();
		} else if (fragment instanceof FeedbackUI) {
			clearManagerStack();
		} else if (fragment instanceof HardWareCentreUI) {
			clearManagerStack();
		} else if (fragment instanceof FriendAppUI) {
			clearManagerStack();
		} else if (fragment instanceof AboutBusinessUI) {
			clearManagerStack();
		} else if (fragment instanceof ChooseIntelligentDeviceUI) {
			clearManagerStack();
		} else if(fragment instanceof OrderInfoUI){
			clearManagerStack();
		} else if (fragment instanceof NowChannelUI) {
			clearManagerStack();
		} else if (fragment instanceof ChannelIndexUI) {
			if ("LeftMenuUI".equals(fragment.getArguments().getString(
					"from_page")))
				clearManagerStack();
			else
				ft.addToBackStack(null);
		} else if (fragment instanceof NewArrivals) {
			if (fragment.getArguments() != null
					&& fragment.getArguments().containsKey("from_page")
					&& fragment.getArguments().getString("from_page")
							.equals("SectUI")) {
				ft.addToBackStack(null);
			} else
				clearManagerStack();
		} else if (fragment instanceof PlayedRecordUI) {
			clearManagerStack();
		} else if (fragment instanceof PlayListUI) {
			if (fragment.getArguments() != null
					&& fragment.getArguments().containsKey("from_class")
					&& fragment.getArguments().getString("from_class")
							.equals("LeftMenuUI")) {
				clearManagerStack();
			} else
				ft.addToBackStack(null);
		} else if (fragment instanceof RadioChannelsUI) {
			clearManagerStack();
		} else if (fragment instanceof SettingsUI) {
			clearManagerStack();
		} else if (fragment instanceof LeftMenuProgramUI) {
			clearManagerStack();
		} else if (fragment instanceof CustomerCenterUI) {
			clearManagerStack();
		} else if (fragment instanceof AddPlayPlanUI) {
			clearManagerStack();
		} else if (fragment instanceof AddPlayPlanUITwo) {
			clearManagerStack();
		} else if (fragment instanceof PlayPlanListUI) {
			clearManagerStack();
		} else if (fragment instanceof YourMusicProgramUI) {
			if (fragment.getArguments() != null
					&& fragment.getArguments().containsKey("from_page")
					&& fragment.getArguments().getString("from_page")
							.equals("PersonalCenterUI")) {
				ft.addToBackStack(null);
			} else
				clearManagerStack();
		} else if (fragment instanceof PersonalCenterUI) {
			if (fragment.getArguments() != null
					&& !fragment.getArguments().getString("from_page")
							.equals("LeftMenuUI")) {
				// Opening the same user's page from AudioPlayerView twice, both tagged from_page
				// AudioPlayerView with equal user_id, creates no new transaction; only the page
				// effects are applied.
				if(currentFragment instanceof PersonalCenterUI && fragment instanceof PersonalCenterUI){
					if(currentFragment.getArguments()!=null && currentFragment.getArguments().containsKey("from_page") 
							&& currentFragment.getArguments().getString("from_page").equals("AudioPlayerView")
							&& fragment.getArguments()!=null && fragment.getArguments().containsKey("from_page") 
									&& fragment.getArguments().getString("from_page").equals("AudioPlayerView")){
						if(currentFragment.getArguments().containsKey("user_id")
								&& currentFragment.getArguments().getString("user_id").equals(fragment.getArguments().getString("user_id"))){
							makeChangePageAffect();
							return;
						}
					}else ft.addToBackStack(null);
				}else ft.addToBackStack(null);
			} else {
				clearManagerStack();
			}
		} else if (fragment instanceof AuditProgramUI) {
			clearManagerStack();
		} else if (fragment instanceof SearchResultUI) {
			clearManagerStack();
		} else if(!currentFragment.getClass().equals(fragment.getClass())){
			ft.addToBackStack(null);
		}
		// currentFragment is updated before the commit, and commitAllowingStateLoss lets delayed
		// or resume-time calls commit after onSaveInstanceState, at the cost of the change not
		// being saved.
		currentFragment = fragment;
		ft.replace(R.id.content_frame_bg, fragment);
		ft.commitAllowingStateLoss();
		makeChangePageAffect();
	}

	/**
	 * Runs after every switch: shows header and drawer, closes an open drawer, then hides the
	 * drawer for order, device and payment pages. After 100 ms it rebinds the left button to
	 * back() and closes the menu if it is shown.
	 */
	private void makeChangePageAffect() {
		if(headRL.getVisibility()==View.GONE){
			marginTop(true);
			headRL.setVisibility(View.VISIBLE);
		}
		if(bottomPanel.getVisibility() == View.GONE)
			setBottomSlidingDrawer(true);
		if(bottomPanel.isOpened())
			bottomPanel.animateClose();
		if(currentFragment instanceof OrderInfoUI ||
             currentFragment instanceof OrderDetailInfoUI1 || 
             	    currentFragment instanceof ChooseIntelligentDeviceUI ||
             	    currentFragment instanceof AboutLavaDeviceUI || 
             	    currentFragment instanceof PayForDeviceUI ||
             	    currentFragment instanceof GetUserAdressDetailUI ||
             	    currentFragment instanceof GetUserMessageDetailUI){
			marginBottom(false);
			bottomPanel.setVisibility(View.GONE);
         }
		new Handler().postDelayed(new Runnable(){
		    public void run() { 
		    	initLeftButton();
		    	if(getSlidingMenu().isShown())
		    			getSlidingMenu().showContent();
		    }
		 }, 100);
	}


	@Override
	protected void hideSoftKeyBoard() {
		super.hideSoftKeyBoard();
		// Forwards to the current fragment only when it is a BaseFragment, since only that type
		// exposes hideSoftKeyBoard.
		if(currentFragment!=null && currentFragment instanceof BaseFragment)
		((BaseFragment)currentFragment).hideSoftKeyBoard();
	}
	
	/**
	 * Makes the header's left area act as back() instead of a menu toggle; makeChangePageAffect
	 * rebinds it after each page switch.
	 */
	public void initLeftButton() {
		if (leftButton != null) {
			leftButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					back();
				}
			});
		}
	}

	/**
	 * The entry count is read once before the loop because each immediate pop lowers it; with 3
	 * entries the loop pops exactly 3 times and leaves the stack empty.
	 */
	private void clearManagerStack() {
		FragmentManager mgr = getSupportFragmentManager();
		if (mgr.getBackStackEntryCount() > 0) {
			int count = mgr.getBackStackEntryCount();
			for (int i = 0; i < count; i++) {
				mgr.popBackStackImmediate();
			}
		}
	}

	@Override
	public void startFragment(BaseFragment fragment) {
		switchContent(fragment);
	}

	@Override
	public void finishFragment(BaseFragment fragment) {
		back();
	}

	/**
	 * Handled in order: close an open drawer, send the ad-launched device page to
	 * ChooseIntelligentDeviceUI, pop one page, open the menu, and finally the exit toast. mKeyCode
	 * and mEvent hold the last Back key press, or 0 and null when no Back key has been pressed
	 * yet.
	 */
	@Override
	public void back() {
		if (bottomPanel.getVisibility()==View.VISIBLE && bottomPanel.isOpened()) {
			bottomPanel.close();
		} else if (currentFragment instanceof AboutLavaDeviceUI
				&& currentFragment.getArguments() != null
				&& currentFragment.getArguments().containsKey("frompage")
				&& currentFragment.getArguments().getString("frompage")
						.equals("AboutLavaDeviceAdActivity")) {
			currentFragment = new ChooseIntelligentDeviceUI();
			((ChooseIntelligentDeviceUI) currentFragment).setFragmentInterface(this);
			switchContent(currentFragment);
		} else {
			if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
				// With the menu open, Back only closes it, and the back stack is left untouched.
				if (getSlidingMenu().isMenuShowing()) {
					showContent();
				} else {
					if (currentFragment instanceof EditProgramUI) {
						// EditProgramUI may veto the pop by returning false from its own back(),
						// for example to leave an inner step first.
						if (!((EditProgramUI) currentFragment).back()){//执行子fragment自己的back
							return;
						}
					}
					if (null != currentFragment
								&& bottomPanel.getVisibility()==View.GONE) {
							setBottomSlidingDrawer(true);
						}
						// The drawer is restored first and then hidden again for pages that have
						// no player, so this list must match the one in makeChangePageAffect.
						if(currentFragment instanceof OrderInfoUI ||currentFragment instanceof ChooseIntelligentDeviceUI 
	                      || currentFragment instanceof AboutLavaDeviceUI
	                 ||
	                 currentFragment instanceof PayForDeviceUI || currentFragment instanceof OrderDetailInfoUI1 || currentFragment instanceof GetUserAdressDetailUI 
	                 || currentFragment instanceof GetUserMessageDetailUI
	                 ||currentFragment instanceof ChooseDeviceTypeWifiUI){
	                     setBottomSlidingDrawer(false);
		             }

					// popBackStack is asynchronous, so the posted runnable reads the fragment
					// actually showing once the pop has run, and does not guess it in advance.
					getSupportFragmentManager().popBackStack();
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							Fragment f = getSupportFragmentManager()
									.findFragmentById(R.id.content_frame_bg);
							currentFragment = f;
							if (!(currentFragment instanceof SearchResultUI)) {
								if (headRL.getVisibility() == View.GONE) {
									marginTop(true);
									headRL.setVisibility(View.VISIBLE);
								}
							}
						}
					});
				}
			} else {
				if (!getSlidingMenu().isMenuShowing()){
					showMenu();
				}	
				else {
					((LavaApplication) (getApplication())).exitToast(this, mKeyCode, mEvent);
				}	
			}
		}
	}

	public Fragment getCurrentFragement() {
		return currentFragment;
	}

	/**
	 * The player service runs in this process, so its binder is cast to LocalBinder and the
	 * service is given the data-preparation service and this activity.
	 */
	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			TorvoFenPlayerService.LocalBinder binder = (TorvoFenPlayerService.LocalBinder) service;
			torvoFenPlayer = binder.getService();
			torvoFenPlayer.setPreperService(perpareDataService);
			torvoFenPlayer.setBindActivity(MainActivity.this);
			isBind = true;
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			isBind = false;
		}
	};
	/**
	 * Keeps the data-preparation service for getPerpareDatService and for onActivityResult, both
	 * of which dereference it without a null check.
	 */
	private ServiceConnection pushServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			perpareDataService = ((PerpareDataService.LocalBinder) service)
					.getService();
			isPrepareBind = true;
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			isPrepareBind = false;
		}
	};

	/**
	 * Binds through the parent activity's context when this activity is embedded in one; the
	 * intent uses an action and is limited to this package.
	 */
	private void bindServer() {
		Activity activity = getParent();
		Context context = activity == null ? MainActivity.this : activity;
		Intent intent = new Intent();
		intent.setAction("com.telredor.radio.play");
		intent.setPackage(context.getPackageName());
		isBind = context.bindService(intent, serviceConnection,
				Context.BIND_AUTO_CREATE);
	}

	/**
	 * Does nothing until the player has connected; it then leaves the foreground state, unbinds
	 * and drops the connection object, so a second call stays harmless while the service reference
	 * remains.
	 */
	private void unBindServer() {
		if (torvoFenPlayer != null) {
			torvoFenPlayer.stopForeground(true);
			unbindService(serviceConnection);
			isBind = false;
			serviceConnection = null;
		}

	}

	/**
	 * Uses an explicit component, so the action set here only tags the intent and does not select
	 * the service.
	 */
	private void bindPrepareServer() {
		Intent prePareIntent = new Intent(this, PerpareDataService.class);
		prePareIntent.setAction("com.telredor.radio.service");
		isPrepareBind = bindService(prePareIntent, pushServiceConnection,
				Context.BIND_AUTO_CREATE);
	}

	private void unBindPrepareServer() {
		// The null check together with nulling the connection after unbinding makes repeated calls
		// no-ops.
		if (pushServiceConnection != null) {
			unbindService(pushServiceConnection);
			isPrepareBind = false;
			pushServiceConnection = null;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	@Override
	protected void onDestroy() {
		// Stored values are updated and services unbound first; each receiver below must be
		// registered on this activity, or unregisterReceiver throws.
		SharedPreferencesUtil
				.getInstance(MainActivity.this)
				.setBoolean("FIRST_LAUNCH", false);
		unBindServer();
		unBindPrepareServer();
		unbindService(conn);
		unregisterReceiver(audioPlayerView.getMyBroadcastReciver());
		if(audioPlayerView.getmReceiver()!=null)
			unregisterReceiver(audioPlayerView.getmReceiver());
		unregisterReceiver(playerHander.getMyBroadcastReciver());
		unregisterReceiver(homePressReceiver);
		// DLNA and media-server teardown is wrapped so that a failure there does not skip the
		// remaining cleanup.
		try {
			audioPlayerView.destroyDLNAService();
			DMServer.stopMediaService();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		mAudioManager.unregisterMediaButtonEventReceiver(mComponentName);
		unregisterReceiver(headSetReceiver);
		mAudioManager = null;
		mComponentName = null;
		if (mSlidingMenu == getSlidingMenu())
			mSlidingMenu = null;
		super.onDestroy();
	}

	/**
	 * Opens or closes the drawer without animation, whatever isAnimation says.
	 */
	public void openBottomDrawable(boolean isOpen, boolean isAnimation) {
		if (isOpen) {
			bottomPanel.open();
		} else {
			bottomPanel.close();
		}
	}

	public AudioPlayerView getAudioPlayerView() {
		return this.audioPlayerView;
	}

	public TorvoFenPlayerService getTorvoFenPlayer() {
		return this.torvoFenPlayer;
	}

	public BottomPlayer getBottomPlayer() {
		return this.playerHander;
	}

	public boolean isNeedChangeToAnotherProgram() {
		return audioPlayerView.isNeedChangeToAnotherProgram();
	}

	public MultiDirectionSlidingDrawer getBottomPlayerDrawer() {
		return bottomPanel;
	}

	public PerpareDataService getPerpareDatService() {
		return this.perpareDataService;
	}

	public int getScreenWidth() {
		return width;
	}

	public int getScreenHeigth() {
		return height;
	}

	public float getScreenDesity() {
		return desity;
	}

	/**
	 * Returns true only when IS_VIP is 1. Otherwise it asks a logged-out user to log in, or starts
	 * the VIP purchase screen with request code 199 for a logged-in user, and returns false, so
	 * callers continue only on true.
	 */
	public boolean checkForVip() {

		SharedPreferencesUtil prefer = SharedPreferencesUtil
				.getInstance(MainActivity.this);
		int isVip = prefer.getInt("IS_VIP");
		if (isVip != 1) {
			if (!prefer.getBoolean("is_user_login", false)) {
				ToastAlone
						.showToast(MainActivity.this, "请您先登录", Toast.LENGTH_SHORT);
				startLoginModeSelector();
				return false;
			} else {
				startActivityForResult(startVipPayProductActivity(), 199);
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * 当前用户是否为VIP
	 */
	public boolean checkForVipForCommonUser() {

		// Reads IS_VIP alone and, unlike checkForVip, shows no prompt or screen.
		int isVip = SharedPreferencesUtil
				.getInstance(MainActivity.this).getInt("IS_VIP");
		if (isVip == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Logged-out users are sent to login with a toast; logged-in users open ReferCodeActivity with
	 * request code 199.
	 */
	public void showReferPage() {
		if (!SharedPreferencesUtil
				.getInstance(MainActivity.this).getBoolean(
						"is_user_login", false)) {
			ToastAlone
					.showToast(MainActivity.this, "请您先登录", Toast.LENGTH_SHORT);
			startLoginModeSelector();
		} else {
			Intent itt = new Intent(MainActivity.this, ReferCodeActivity.class);
			startActivityForResult(itt, 199);
		}
	}

	/**
	 * Passes a blurred screenshot as full-quality JPEG bytes under "bitmap" for the next screen's
	 * background; blur shrinks it to an eighth of the display size, which keeps the extra small.
	 */
	public void startLoginModeSelector() {
		Bitmap bmp = applyBlur();
		Intent intent = new Intent(MainActivity.this, LoginModeSelector.class);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] bitmapByte = baos.toByteArray();
		intent.putExtra("bitmap", bitmapByte);
		intent.putExtra("type", "login");
		startActivity(intent);
	}

	public void startRegisterModeSelector() {
		Bitmap bmp = applyBlur();
		Intent intent = new Intent(MainActivity.this, RegisterEmailUser.class);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] bitmapByte = baos.toByteArray();
		intent.putExtra("bitmap", bitmapByte);
		startActivity(intent);
	}

	/**
	 * Builds the intent but does not start it, so callers choose startActivityForResult with code
	 * 199.
	 */
	public Intent startVipPayProductActivity() {
		Bitmap bmp = applyBlur();
		Intent intent = new Intent(MainActivity.this,
				VipPayProductActivity.class);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] bitmapByte = baos.toByteArray();
		intent.putExtra("bitmap", bitmapByte);
		return intent;
	}
	public void showVipPage() {
		if (!SharedPreferencesUtil
				.getInstance(MainActivity.this).getBoolean(
						"is_user_login", false)) {
			ToastAlone
					.showToast(MainActivity.this, "请您先登录", Toast.LENGTH_SHORT);
			startLoginModeSelector();
		} else {
			Intent itt =startVipPayProductActivity();
			startActivityForResult(itt, 199);
		}
	}

	/**
	 * Ignored unless the bundle has "uid". The from_page AudioPlayerView tag lets switchContent
	 * skip reopening the same user's page.
	 */
	public void showUserPage(Bundle user) {
		if (user != null && user.containsKey("uid")) {
			PersonalCenterUI perCenterUI = new PersonalCenterUI();
			Bundle bundle = new Bundle();
			bundle.putString("user_id", user.getString("uid"));
			bundle.putString("user_type", user.getString("user_type"));
			bundle.putString("user_name", user.getString("uname"));
			bundle.putString("from_page", "AudioPlayerView");
			perCenterUI.setArguments(bundle);
			perCenterUI.setFragmentInterface(this);
			startFragment(perCenterUI);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 101 opens the drawer whatever the result. Other requests are dispatched on
		// resultCode: 202 refreshes user info, 201 shows the VIP page, 205, 203, 301 and 302 each
		// start a payment for their own product string after a login check, and 303 opens a user
		// page from data's extras, so data must not be null.
		if (requestCode == 101) {
			openBottomDrawable(true, false);
		} else {
			if (resultCode == 202) {
				// Dereferences perpareDataService directly, so the data-preparation service must
				// already be connected.
				perpareDataService.updateUserInfo();
			} else if (resultCode == 201) {
				showVipPage();
			} else if (resultCode == 205) {
				if (!SharedPreferencesUtil
						.getInstance(MainActivity.this).getBoolean(
								"is_user_login", false)) {
					ToastAlone.showToast(MainActivity.this, "请您先登录",
							Toast.LENGTH_SHORT);
					startLoginModeSelector();
				} else {
					// A new payment helper is made for each purchase and kept in aliPayHelper,
					// replacing any earlier one.
					aliPayHelper = new AliPayHelper(MainActivity.this);
					aliPayHelper.setType("VipForUser");
					aliPayHelper.pay("com.telredor.radio.biz12m", 1);
				}
			} else if (resultCode == 203) {
				if (!SharedPreferencesUtil
						.getInstance(MainActivity.this).getBoolean(
								"is_user_login", false)) {
					ToastAlone.showToast(MainActivity.this, "请您先登录",
							Toast.LENGTH_SHORT);
					startLoginModeSelector();
				} else {
					aliPayHelper = new AliPayHelper(MainActivity.this);
					aliPayHelper.setType("VipForUser");
					aliPayHelper.pay("com.telredor.radio.biz6m", 1);
				}
			} else if (resultCode == 301) {
				if (!SharedPreferencesUtil
						.getInstance(MainActivity.this).getBoolean(
								"is_user_login", false)) {
					ToastAlone.showToast(MainActivity.this, "请您先登录",
							Toast.LENGTH_SHORT);
					startLoginModeSelector();
				} else {
					aliPayHelper = new AliPayHelper(MainActivity.this);
					aliPayHelper.setType("VipForUser");
					aliPayHelper.pay("com.telredor.radio.biz1m", 1);
				}
			} else if (resultCode == 302) {
				if (!SharedPreferencesUtil
						.getInstance(MainActivity.this).getBoolean(
								"is_user_login", false)) {
					ToastAlone.showToast(MainActivity.this, "请您先登录",
							Toast.LENGTH_SHORT);
					startLoginModeSelector();
				} else {
					aliPayHelper = new AliPayHelper(MainActivity.this);
					aliPayHelper.setType("VipForUser");
					aliPayHelper.pay("com.telredor.radio.biz3m", 1);
				}
			} else if (resultCode == 303) {
				showUserPage(data.getExtras());
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here; the key code and event are stored first so that back() can pass
		// them to the exit toast.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mKeyCode=keyCode;
			mEvent=event;
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * The boolean returned is used by onKeyUp as the handled result for volume keys.
	 */
	public static interface VolumeChangeListener{
		boolean onVolumeChange();
	}
	public void setVolumeChangeListener(VolumeChangeListener changeListener){
		mVolumeChangeListener=changeListener;
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled;
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_VOLUME_UP:
			// With a listener, volume keys return its result. Without one, the case falls through
			// to default and the framework handles the key.
			if(mVolumeChangeListener!=null){
				handled = mVolumeChangeListener.onVolumeChange();
				break;
			}
        default:
        	handled=super.onKeyUp(keyCode, event);
        }
		return handled;
	}

	

	private SensorManager sm;
	private Sensor mSensor;
	/**
	 * Obtained in onCreate and nulled in onDestroy after the media-button receiver is
	 * unregistered; headSetReceiver uses both fields in between.
	 */
	private AudioManager mAudioManager;
	private ComponentName mComponentName;
	private KeyEvent mEvent;
	private int mKeyCode;

	/**
	 * Captures the decor view's drawing cache, cuts off the top getOtherHeight() pixels and blurs
	 * the rest. For example, a 1080x1920 cache with a top of 75 gives a 1080x1845 crop; the cache
	 * and the crop are recycled and only the blurred copy is returned.
	 */
	public Bitmap applyBlur() {

		View content = getWindow().getDecorView();
		content.setDrawingCacheEnabled(true);
		content.buildDrawingCache();
		Bitmap bkg = content.getDrawingCache();
		int height = getOtherHeight();
	     
		Bitmap clickBitmap = Bitmap.createBitmap(bkg, 0, height, bkg.getWidth(), bkg.getHeight()-height);
		content.destroyDrawingCache();
		Bitmap blurred = blur(clickBitmap);
		bkg.recycle();
		clickBitmap.recycle();
		return blurred;

	}

	/**
	 * Returns the content view's top, which covers the status bar plus the title bar, as the
	 * height to cut off the screenshot.
	 */
	private int getOtherHeight() {  
        Rect frame = new Rect();  
        MainActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);  
        // 状态栏高度（可能为0,全屏的时候）  
        int statusBarHeight = frame.top;  
        // 获取ContentView的top,既状态栏+标题栏的高度  
        int contenttop = MainActivity.this.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();  
        // ContentView的top与状态栏的高度的差值既为标题栏的高度  
        int titleBarHeight = contenttop - statusBarHeight;  
          
        return contenttop;  
    } 
	// 高斯模糊
	private Bitmap blur(Bitmap bkg) {
		float scaleFactor = 8;
		float radius = 20;

		// Draws the screenshot onto a bitmap one eighth of the display size, for example 135x240
		// on a 1080x1920 display, with bitmap filtering, then blurs with radius 20. Shrinking
		// first makes the blur cheaper and, at full size, wider.
		Bitmap overlay = Bitmap.createBitmap(
				(int) (getWindowManager().getDefaultDisplay().getWidth() / scaleFactor),
				(int) (getWindowManager().getDefaultDisplay().getHeight() / scaleFactor),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(overlay);
		canvas.translate(-0 / scaleFactor, -0 / scaleFactor);
		canvas.scale(1 / scaleFactor, 1 / scaleFactor);
		Paint paint = new Paint();
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(bkg, 0, 0, paint);
		overlay = FastBlur.doBlur(overlay, (int) radius, true);
		return overlay;
	}
	
	private BroadcastReceiver headSetReceiver = new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)){
				 // A state of 1 means a headset was plugged in, so media buttons are claimed
				 // again; on unplug they are released, and any error there is printed and ignored.
				 if(intent.getIntExtra("state", 0) == 1){
                     mAudioManager.registerMediaButtonEventReceiver(mComponentName); 
				 }else{
					 try {
						 mAudioManager.unregisterMediaButtonEventReceiver(mComponentName);
					} catch (Exception e) {
						e.printStackTrace();
					}
				 }
			}
		}
		
	};

	/**
	 * Sends one program ID from the head of dataList per run and then starts a new task for the
	 * next one, so the list is drained one request at a time. On success ("hapn.ok") the ID is
	 * dropped; on failure or exception it is appended with "*" to PROGRAM_ID_UNLINE for the next
	 * connectivity change. With [a, b] and a failing, the stored value gains "a*" and b is sent
	 * next.
	 */
	class DeleteProgramAsyncTask extends LanbeliaAsyncTask<String, String, com.telredor.radio.bean.Result>{

		com.telredor.radio.bean.Result isResult = null;

		public DeleteProgramAsyncTask(Activity activity) {
			super(activity, null, true, true, false, "请稍后...");
		}

		@Override
		protected com.telredor.radio.bean.Result doInBackground(String... params) {
			try {
				// Also overwrites the activity's program_id field with the ID being sent.
				program_id = params[0];
				isResult = LanbeliaNetLib.getInstance(taskContext)
						.getAddCollection(params[0],"0");
			} catch (IOException e) {
				this.errorStr = e.getMessage();
				e.printStackTrace();
			} catch (TimeoutException e) {
				this.errorStr = e.getMessage();
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return isResult;
		}

		@Override
		protected void onPostExecute(com.telredor.radio.bean.Result result) {
			super.onPostExecute(result);
			if (result != null && result.err.equals("hapn.ok")) {
				dataList.remove(0);
				if(dataList.size() == 0){
					return ;
				}else{
					new DeleteProgramAsyncTask(MainActivity.this).execute(dataList.get(0));
				}
			} else {
				SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(MainActivity.this);
				String programIds = prefs.getString("PROGRAM_ID_UNLINE");
				prefs.setString("PROGRAM_ID_UNLINE", programIds+dataList.get(0)+"*");
				dataList.remove(0);
				if(dataList.size()==0){
					return ;
				}else{
					new DeleteProgramAsyncTask(MainActivity.this).execute(dataList.get(0));
				}
			}
		}
	}
	

	/**
	 * Shared queue: the connectivity branch of homePressReceiver fills it, and the
	 * DeleteProgramAsyncTask chain removes entries from the head, index 0 being the ID in flight.
	 */
	private List<String> dataList = new ArrayList<String>();

	private BroadcastReceiver homePressReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Fetched again on every broadcast, so nulling it at the end of the logout branch does
			// not affect later broadcasts.
			shPreferencesUtil = SharedPreferencesUtil
					.getInstance(MainActivity.this);
			String action = intent.getAction();
			if (action
					.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				if (PublicUtils
						.isNetworkAvailable(MainActivity.this)) {
					String programIds = shPreferencesUtil
							.getString("PROGRAM_ID_UNLINE");
					// The stored value ends in "*", so the last character is cut before splitting;
					// "12*34*" becomes "12*34" and then [12, 34]. The stored value is cleared
					// before sending, and failures re-append themselves.
					if (!TextUtils.isEmpty(programIds)) {
						programIds = programIds.substring(0,
								programIds.length() - 1);
						String[] ids = programIds.split("\\*");
						for (String id : ids) {
							dataList.add(id);
						}
						shPreferencesUtil.setString("PROGRAM_ID_UNLINE", "");
						new DeleteProgramAsyncTask(MainActivity.this)
								.execute(dataList.get(0));
					}
				}
			} else if (action.equals(LavaApplication.EXIT_ACTION)) {
				// Exit clears application data, pauses all downloads when the data-preparation
				// service is bound, and closes this activity.
				LavaApplication app = (LavaApplication) getApplication();
				app.clearData(MainActivity.this);
				if (getPerpareDatService() != null) {
					getPerpareDatService().getDownloadHelper().pauseAll();
				}
				finish();
			} else if (action.equals("FORCE_USER_LOGINOUT_ACTION")) {
				ToastAlone.showToast(getApplicationContext(), "您的登录已经过期，需重新登录", Toast.LENGTH_LONG);
				// On SettingsUI the page's own logout button is triggered; everywhere else the
				// stored profile and privilege keys are reset here and UNLOGIN_BROADCAST_ACTION is
				// sent, in both cases only when the user was logged in.
				if (currentFragment != null
						&& currentFragment instanceof SettingsUI) {
					boolean is_user_login = SharedPreferencesUtil
							.getInstance(
									MainActivity.this)
							.getBoolean("is_user_login", false);
					if (is_user_login) {
						((SettingsUI) currentFragment).performUnLoginButton();
					}
				} else {
					boolean is_user_login = shPreferencesUtil.getBoolean(
							"is_user_login", false);
					if (is_user_login) {
						shPreferencesUtil.setString("user_id", "");
						shPreferencesUtil.setBoolean("is_user_login", false);
						shPreferencesUtil.setString("user_type", "");
						shPreferencesUtil.setString("user_name", "");
						shPreferencesUtil.setString("user_pic", "");
						shPreferencesUtil.setString("luid", "");
						shPreferencesUtil.setString("sina_nickname", "");
						shPreferencesUtil.setString("tencent_nickname", "");
						shPreferencesUtil.setString("sina_bind_third_type", "");
						shPreferencesUtil.setString("tencent_bind_third_type", "");
						shPreferencesUtil.setString("pri_audit_program", "0");
						shPreferencesUtil.setString("pri_create_program", "0");
						shPreferencesUtil.setString("pri_item_view", "0");
						shPreferencesUtil.setString("pri_user_page", "0");
						shPreferencesUtil.setString("REFER_CODE", "");
						shPreferencesUtil = null;
						Intent intent2 = new Intent("UNLOGIN_BROADCAST_ACTION");
						context.sendBroadcast(intent2);
					}
				}
			}
		}
	};

	/**
	 * Public so other classes can use it; it keeps the UDP service while bound and clears it on
	 * disconnect, and onDestroy unbinds it.
	 */
	public ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			mUDPService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mUDPService = ((UDPService.MyBinder) service).getService();
		}
	};

	private UDPService mUDPService = null;
}
