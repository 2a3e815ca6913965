/*
 * Drives the full-screen player panel inside MainActivity. It shows the loaded program, album or
 * single song with its song list, and sends play, pause, next and volume actions to the activity's
 * player service or, when a renderer is chosen, to a DLNA device found over UPnP with the Cling
 * library. Most control arrives as broadcasts handled by the inner receiver, which either updates
 * labels or starts one of the async loaders; the loaders fetch a ProgramDetailBean or AlbumDetail
 * and pass it to setPlayerData, which fills the adapter and the service's path list. Two handlers
 * keep the work on the main thread: handler carries next, play and row-click messages, and mHander
 * turns DLNA polling results into progress or next-song requests. Shared state includes playBean,
 * isPlay, the shuffle order randomArray with its cursor currentPosition, the program queue, and
 * mDeviceDisplays, whose index 0 is a null entry for this phone.
 */
package com.telredor.radio.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbelia.utils.MyEasyTracker;
import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.melrarex.radio.service.TorvoFenPlayerService;
import com.torvofen.download.bean.DownloadProgram;
import com.torvofen.utils.LogUtil;
import com.torvofen.utils.TextUtil;
import com.torvofen.view.RoundProgressBar;
import com.telredor.radio.LavaApplication;
import com.telredor.radio.R;
import com.telredor.radio.adapter.AudioPlayerViewAdapter;
import com.telredor.radio.bean.AlbumBean;
import com.telredor.radio.bean.AlbumDetail;
import com.telredor.radio.bean.AllProgramOfChannelBean;
import com.telredor.radio.bean.BaseBean;
import com.telredor.radio.bean.ProgramBean;
import com.telredor.radio.bean.ProgramDetailBean;
import com.telredor.radio.bean.ProgramList;
import com.telredor.radio.bean.SongBean;
import com.telredor.radio.bean.StateBean;
import com.telredor.radio.bean.UserBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.register.LoginTimeShowActivity;
import com.telredor.radio.ui.MainActivity;
import com.telredor.radio.ui.ProgramDetailActivity;
import com.telredor.radio.utils.LavaItemLogic;
import com.telredor.radio.utils.TorvoFenUtil;
import com.telredor.radio.view.dlna.MediaCtrlInterface;
import com.telredor.radio.view.dlna.MediaPositionCallback;
import com.telredor.radio.view.dlna.MediaStateCallback;
import com.telredor.radio.view.server.DMServer;
import com.telredor.radio.view.server.MediaNode;
import com.telredor.radio.view.server.MediaTree;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeoutException;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.ServiceId;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.support.model.DIDLObject;
import org.fourthline.cling.support.model.PersonWithRole;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.Res;
import org.fourthline.cling.support.model.TransportInfo;
import org.fourthline.cling.support.model.TransportState;
import org.fourthline.cling.support.model.WriteStatus;
import org.fourthline.cling.support.model.container.Container;
import org.fourthline.cling.support.model.item.MusicTrack;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.seamless.util.MimeType;

public class AudioPlayerView extends LinearLayout {
	private static Thread firstThread = null;

	private final String TAG = "AudioPlayerView";

	private int countNext = 0;;
	/**
	 * 播放声音图标
	 */
	private ListView play_listview;
	private LinearLayout control_layout;
	private ImageView next_imageView;
	private ImageView play_img;
	private CircleImageView userImage;
	private SeekBar voice_seekBar;
	private ImageView addVoice;
	private ImageView minVoice;

	private ImageView autoRoute;

	private TextView player_title_view;
	private TextView tv_station_tv_author_text;
	private TextView player_img_share;

	private Button program_button;
	private AudioManager mAudioManager;

	/**
	 * Local view of whether playback is running. play() flips it rather than forcing a state, so
	 * nearly every caller checks it first and calls play() only when the state must change.
	 */
	private volatile boolean isPlay = false;
	/**
	 * Message codes for handler (NEXT_PLAY, PLAY, SHOW_DIALOG, CLICK_ITEM,
	 * UPDATE_PLAYER_FAVORITE_STATE) and for mHander (the two DLNA codes); they only need to be
	 * distinct within the handler that receives them.
	 */
	private final int NEXT_PLAY = 1;
	private final int PLAY = 1000;
	private final int DLNA_NEXT_PLAY = 2000;
	private final int DLNA_UPDATE_PROGRESS = 3000;
	private final int SHOW_DIALOG = 3;
	private final int CLICK_ITEM = 6;
	private final int UPDATE_PLAYER_FAVORITE_STATE = 900;

	private TextView favorite_textview;
	// 下载
	private TextView download_textview;

	// 花瓣圆形进度条和歌词显示区域
	private RoundProgressBar roundProgressBar;
	// 歌曲加载状态
	private ProgressBar progressBar;

	/**
	 * Holds the song list shown under the header and the index of the current song
	 * (getClickVoicePosition); a ListView position is that index plus one because of the header
	 * row.
	 */
	private AudioPlayerViewAdapter adapter;
	private int currentVolume;

	private MyBroadcastReciver myBroadcastReciver;

	/**
	 * The most recent source loader and program loader; a new PLAY_ broadcast cancels whichever is
	 * still running before starting another.
	 */
	private AudioPlayerAyncTask audioPlayerAyncTask = null;
	private AudioPlayerLoadPlayDataAyncTask audioPlayerLoadPlayDataAyncTask = null;
	/**
	 * Stays true until setPlayerData first receives data; the program loader reads it so the very
	 * first program ever loaded is listed without being started.
	 */
	private boolean isFirstSeetData = true;
	/**
	 * Both are filled from SharedPreferencesUtil.getInstance(mContext) in initData;
	 * shPreferencesUtil is set at the end of initData and is the one read by the listeners, the
	 * receiver and the tasks.
	 */
	protected SharedPreferencesUtil sptPreferencesUtil;
	private SharedPreferencesUtil shPreferencesUtil;

	private PlayerCoverPhotoView cover_image;
	private ImageView program_vipicon1;
	private LinearLayout user_linear_layout;
	/**
	 * Programs to cycle through for a collection, boutique or offline source; rotateQueuePrograms
	 * takes the head and re-appends it so the queue loops. Background tasks fill it and the
	 * receiver clears it, hence the synchronized blocks around it.
	 */
	private ArrayDeque<ProgramBean> queuePrograms = new ArrayDeque<ProgramBean>();
	private RelativeLayout voice_rel;
	/**
	 * Names of songs already played in random mode; nextPlay stops drawing from the shuffled order
	 * once it covers the whole list, and clears it when moving to another program.
	 */
	private ArrayList<String> mSequenceList = new ArrayList<String>();
	/**
	 * Repeat-all mode; on track completion the receiver advances only while current_cycle_mode
	 * equals this value.
	 */
	private final int All_SONG_CYCLE = 2;
	private int current_cycle_mode = All_SONG_CYCLE;
	private ImageView user_icon;
	/**
	 * Cursor into randomArray, the position of the next shuffled song. The loaders consume
	 * randomArray[0] for the first song and leave it at 1.
	 */
	private int currentPosition = 0;

	public AudioManager getmAudioManager() {
		return mAudioManager;
	}

	public void setmAudioManager(AudioManager mAudioManager) {
		this.mAudioManager = mAudioManager;
	}

	/**
	 * Set when an offline list or an offline program is requested; afterwards nextPlay lets the
	 * player start on mobile data even with the 3G switch off.
	 */
	private boolean isUnline = false;
	/**
	 * currentChannelID, listPro, randomArrayForChannel and currentPositionForChannel let a
	 * repeated PLAY_CHANNEL_ACTION for the same channel pick another of its programs locally
	 * instead of asking the server for the channel again.
	 */
	private String currentChannelID;
	private List<ProgramBean> listPro = new ArrayList<ProgramBean>();
	private int[] randomArrayForChannel;
	/**
	 * Shuffled order of indexes into the current song list, rebuilt by initRandomArray whenever a
	 * new list is loaded.
	 */
	private int[] randomArray;
	private int currentPositionForChannel = 0;
	/**
	 * First song index chosen by AudioPlayerAyncTask from the shuffled order.
	 */
	private int songPosition;

	/**
	 * The context is cast to MainActivity at once, so the view can only be inflated by that
	 * activity. Field initializers such as handler, listener and mServiceConnection have already
	 * run, so each step may use them. The UPnP binding starts first, the views must be inflated
	 * before setListener attaches to them, and initData creates the adapter and registers the
	 * receiver once the views exist.
	 */
	public AudioPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = (MainActivity) context;
		registerDLNAService();
		findView();
		setListener();
		initData();
		setIconOrAutoRoutePalyer();
	}

	/**
	 * Inflates the panel into this layout, then inflates a separate header with cover, title,
	 * author row and link icon. The header becomes the list's first row, which is why list
	 * positions are offset by one from adapter indexes throughout.
	 */
	private void findView() {
		LayoutInflater.from(mContext).inflate(
				R.layout.audio_player_view_layout, this);
		play_listview = (ListView) findViewById(R.id.audio_player_listview);
		control_layout = (LinearLayout) findViewById(R.id.audio_player_view_bottom_player_root_layout);
		next_imageView = (ImageView) findViewById(R.id.audio_player_next_button);
		play_img = (ImageView) findViewById(R.id.audio_player_play_button);
		voice_seekBar = (SeekBar) findViewById(R.id.sound_seekbar);
		roundProgressBar = (RoundProgressBar) findViewById(R.id.audio_player_roundProgressBar);
		progressBar = (ProgressBar) findViewById(R.id.audio_player_progreebar);
		favorite_textview = (TextView) findViewById(R.id.audio_player_view_play_list_head_img_collect);
		player_img_share = (TextView) findViewById(R.id.audio_player_view_play_list_head_img_share);
		download_textview = (TextView) findViewById(R.id.audio_player_view_play_list_head_img_download_textview);
		minVoice = (ImageView) findViewById(R.id.audio_player_left_voice_imageview);
		addVoice = (ImageView) findViewById(R.id.audio_player_right_voice_iamgeview);
		autoRoute = (ImageView) findViewById(R.id.audio_right_player_route_iamgeview);
		program_button = (Button) findViewById(R.id.audio_player_view_program_detail_button);
		voice_rel = (RelativeLayout) findViewById(R.id.voice_rel);

		View header = LayoutInflater.from(mContext).inflate(
				R.layout.audio_player_view_station_play_list_head, null);
		cover_image = (PlayerCoverPhotoView) header
				.findViewById(R.id.audio_player_audio_img);
		audio_player_ref_link=(ImageView) header
				.findViewById(R.id.audio_player_ref_link);
		program_vipicon1 = (ImageView) header.findViewById(R.id.program_vipicon1);

		userImage = (CircleImageView) header
				.findViewById(R.id.audio_player_program_user_img);
		userImage.setIsFromPlayer(true);
		tv_station_tv_author_text = (TextView) header
				.findViewById(R.id.audio_player_station_author_name);
		user_linear_layout = (LinearLayout) header
				.findViewById(R.id.audio_player_audio_station_user_linear);
		user_icon = (ImageView) header.findViewById(R.id.audio_player_station_user_icon);
		player_title_view = (TextView) header
				.findViewById(R.id.audio_player_view_title_textview);
		// The header is added here, before initData sets the adapter; older platforms accept
		// header views only before the adapter is set.
		play_listview.addHeaderView(header);
	}

	/**
	 * Sends clicks to the shared listener and adds list, seek bar and volume-key handling. The two
	 * volume image views are first given the shared listener and later their own listeners; both
	 * paths end in volumeAdd or volumeMinus.
	 */
	private void setListener() {
		next_imageView.setOnClickListener(listener);
		play_img.setOnClickListener(listener);
		user_linear_layout.setOnClickListener(listener);
		favorite_textview.setOnClickListener(listener);
		player_img_share.setOnClickListener(listener);
		download_textview.setOnClickListener(listener);
		program_button.setOnClickListener(listener);
		findViewById(R.id.audio_player_left_voice_imageview_layout)
				.setOnClickListener(listener);
		findViewById(R.id.audio_player_right_voice_iamgeview_layout)
				.setOnClickListener(listener);

		mAutoPlayerLayout = (RelativeLayout) findViewById(R.id.audio_player_right_route_iamgeview_layout);
		mAutoPlayerLayout.setOnClickListener(listener);
		addVoice.setOnClickListener(listener);
		minVoice.setOnClickListener(listener);
         audio_player_ref_link.setOnClickListener(listener);

		// A long press on the cover opens the item dialog for the loaded object, except while an
		// ad is playing; a ProgramDetailBean passes its inner programBean, the other types pass
		// themselves. It always returns true so no click follows.
		cover_image.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (!shPreferencesUtil.getBoolean(
						"IS_PLAY_IN_AD_MODEL", false)
						&& playBean != null) {
					LavaItemDialog lavaItemDialog = new LavaItemDialog(mContext);
					LavaItemLogic lavaItemLogic = new LavaItemLogic(mContext);
					lavaItemLogic.setLavaItemDialog(lavaItemDialog);
					lavaItemDialog.setLavaItemLogic(lavaItemLogic);
					if (playBean != null
							&& playBean instanceof ProgramDetailBean) {
						lavaItemLogic.setData(
								((ProgramDetailBean) playBean).programBean,
								"tv_show", -1, null);
					} else if (playBean != null
							&& playBean instanceof AlbumDetail) {
						lavaItemLogic.setData((AlbumDetail) playBean,
								"tv_show", -1, null);
					} else if (playBean != null
							&& playBean instanceof SongBean) {
						lavaItemLogic.setData((SongBean) playBean, "song", -1,
								null);
					}
					lavaItemDialog.show();
				}
				return true;
			}
		});
		findViewById(R.id.audio_player_bottom_layout).setOnClickListener(
				listener);
		// Position 0 is the header row and is ignored. A tap is passed to handler as CLICK_ITEM
		// with the raw list position in arg1; dropping any pending CLICK_ITEM first means a burst
		// of taps plays only the last row.
		play_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (!shPreferencesUtil.getBoolean(
						"IS_PLAY_IN_AD_MODEL", false)) {
					if (position == 0) {
						return;
					}
					handler.removeMessages(CLICK_ITEM);
					handler.sendMessage(handler.obtainMessage(CLICK_ITEM,
							position, -1));
				}
			}
		});
		// A long press on a song row (list position minus one for the header gives the adapter
		// index) lets the item logic remove the song from the program; for a program the owning
		// ProgramBean is passed, otherwise playBean. Returning true for song rows stops a click
		// from also firing.
		play_listview
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						boolean handled = false;
						if (position != 0) {
							LavaItemLogic lavaItemLogic = new LavaItemLogic(
									mContext);
							if (playBean != null
									&& playBean instanceof ProgramDetailBean) {
								lavaItemLogic.setData(
										adapter.getItem(position - 1),
										"song",
										position - 1,
										((ProgramDetailBean) playBean).programBean);
							} else {
								lavaItemLogic.setData(
										adapter.getItem(position - 1), "song",
										position - 1, playBean);
							}
							if (lavaItemLogic.isRemoveSongFromProgram()) {
								lavaItemLogic.removeSongFromProgram();
							}
							handled = true;
						}
						return handled;
					}
				});
		// 定义seekBar的拖动响应, 点击响应，滑动响应
		voice_seekBar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					// Runs for drags and for setProgress calls alike, so volumeAdd and volumeMinus
					// only move the bar and let this method apply the value. In DLNA mode the
					// value goes to the selected renderer and the bar max is refreshed from the
					// device; otherwise it becomes the STREAM_MUSIC volume.
					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						if (isDLNAPlay) {
							mDLNAVoice = progress;
							try {
								Device device = mDeviceDisplays.get(mPosition);
								voice_seekBar.setMax(mController
										.getMaxVolumeValue(device));
								mController.setVoice(device, mDLNAVoice);
							} catch (Exception e) {
							}
						} else {
							// Flag 0 changes the volume without showing the system volume panel.
							mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
							currentVolume = progress;
						}
					}
				});
		// When the activity reports a hardware volume key, the bar is re-synced from the system
		// stream volume; setting it runs onProgressChanged, which applies the value through the
		// same path as a drag.
		mContext.setVolumeChangeListener(new MainActivity.VolumeChangeListener() {

			@Override
			public boolean onVolumeChange() {
				if (mAudioManager != null) {
					voice_seekBar.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
				}
				return true;
			}
		});
		addVoice.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				volumeAdd();
			}
		});
		minVoice.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				volumeMinus();
			}
		});

	}

	/**
	 * Reads the music stream's current and maximum volume into the seek bar, creates the adapter
	 * with handler so list rows can post messages to it, and registers the receiver on the
	 * activity for every action MyBroadcastReciver handles.
	 */
	private void initData() {
		sptPreferencesUtil = SharedPreferencesUtil.getInstance(mContext);
		mAudioManager = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
		maxVolume = mAudioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		currentVolume = mAudioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		LogUtil.i("mAudioManager", currentVolume + "  max=" + maxVolume);
		voice_seekBar.setProgress(currentVolume);
		voice_seekBar.setMax(maxVolume);

		adapter = new AudioPlayerViewAdapter(mContext);
		adapter.setHandler(handler);
		play_listview.setAdapter(adapter);

		myBroadcastReciver = new MyBroadcastReciver();

		// 注册广播
		IntentFilter intentFilter = new IntentFilter();
		// An action absent from this filter never reaches onReceive, so any new branch there needs
		// a matching line here.
		intentFilter.addAction("TEN_HOURS_END");
		intentFilter.addAction("torvofen_use_dlna_play");
		intentFilter.addAction(LavaApplication.MEDIA_PLAY_PROGRESS);
		intentFilter.addAction(LavaApplication.MEDIA_PLAY_COMPLETE);
		intentFilter
				.addAction("CHANGE_NAME_WHEN_DISPLAY_SONG");
		intentFilter.addAction("LAVA_PLAY_ACTION");
		intentFilter.addAction("COLLECT_ACTION");
		intentFilter.addAction(Intent.ACTION_MEDIA_BUTTON);
		intentFilter.addAction("PLAY_CHANNEL_ACTION");
		intentFilter.addAction("PLAY_COLLECT_ACTION");
		intentFilter.addAction("PLAY_UNLINE_ACTION");
		intentFilter.addAction("PLAY_NOW_CHANNEL_STATION_ACTION");
		intentFilter.addAction("PLAY_BOUTIQUE_ACTION");
		intentFilter
				.addAction("LOGIN_SUCCESS_BROADCAST_ACTION");
		intentFilter.addAction("UNLOGIN_BROADCAST_ACTION");
		intentFilter.addAction("UPDATE_SLEEP_TIME_ACTION");
		intentFilter.addAction("EDIT_PROGRAM_ACTION");
		intentFilter.addAction("PLAY_ALBUM_ACTION");
		intentFilter
				.addAction("REMOVE_SONG_FROM_PROGRAM_ACTION");// 从节目中删除一首歌
		intentFilter
				.addAction("STATUS_LAVA_AUDIO_PLAYER_DISPLAY_ACTION");
		intentFilter
				.addAction("STATUS_LAVA_AUDIO_PLAYER_NEXT_ACTION");
		intentFilter.addAction(LavaApplication.MEDIA_PLAY_ACTION);
		intentFilter.addAction(LavaApplication.MEDIA_PAUSE_ACTION);
		intentFilter.addAction(LavaApplication.MEDIA_PLAYER_BUFFER_PROGRESS);
		intentFilter.addAction(LavaApplication.MEDIA_PLAYER_ERROR);
		intentFilter
				.addAction("PLAY_ALBUM_NOPLAYLIST_ACTION");
		intentFilter
				.addAction("PLAY_PROGRAM_NOPLAYLIST_ACTION");
		intentFilter.addAction("INNER_PLAY_NEXT_PROGRAM");
		intentFilter
				.addAction("UPDATA_PLAY_LIST_LOAD_STATE_ACTION");
		intentFilter
				.addAction("AD_PLAY_MODE_START_ACTION");// 播放广告开始
		intentFilter
				.addAction("AD_PLAY_MODE_STOP_ACTION");
		intentFilter
				.addAction("PROGRAM_FINISH_DOWNLOAD");
		intentFilter
				.addAction("CANCEL_DOWNLOAD");
		intentFilter
				.addAction("FAILED_DOWNLOAD");
		intentFilter
				.addAction("SYNC_DOWNLOAD");
		intentFilter
				.addAction("CURRENT_ID");
		intentFilter
				.addAction("NO_IN_SYNC");
		intentFilter
				.addAction("PAUSE_DOWNLOAD");
		intentFilter.addAction("HEADSET_NEXT_PLAY");
		intentFilter.addAction("HEADSET_PLAY_PAUSE");
		intentFilter.addAction("COMMON_USER_UNLINE_AUTHORITY");
		mContext.registerReceiver(myBroadcastReciver, intentFilter);

		shPreferencesUtil = SharedPreferencesUtil.getInstance(mContext);

	}

	/**
	 * True when there is no adapter or its data list is null or empty.
	 */
	public boolean isEmpty() {
		return adapter == null
				|| (adapter.getAllData() != null ? adapter.getAllData().size()
						: 0) == 0;
	}

	/**
	 * 根据屏幕剩余高度调整封面图高度
	 */
	public void updateAudioPlayerViewHeight() {
		// Delayed two seconds so the control area and bottom player have been laid out. The cover
		// gets the height left over, e.g. a 1920 px screen minus 400 px controls, 150 px bottom
		// player and 60 px status bar leaves 1310 px.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				int height = mContext.getScreenHeigth()
						- getControlViewHeight()
						- mContext.getBottomPlayerHeight()
						- PublicUtils.getSystemStatusBarHeight(mContext);
				cover_image.setConverPhotoHeight(height);
			}
		}, 2000);
	}

	/**
	 * measure(0, 0) requests an unspecified measure, but the value returned is getHeight(), the
	 * height from the last layout pass, which is 0 until the view has been laid out.
	 */
	public int getControlViewHeight() {
		View controlView = findViewById(R.id.audio_player_bottom_layout);
		controlView.measure(0, 0);
		return controlView.getHeight();
	}

	/**
	 * 广播接收者， 接受发送过来的动作，并执行相应的动作
	 * 
	 * 
	 */
	public class MyBroadcastReciver extends BroadcastReceiver {

		private MyBroadcastReciver() {
		}

		/**
		 * The order of checks matters. The DLNA start action is handled alone; TEN_HOURS_END is
		 * checked next without ending the chain; then three headset and authority actions; then an
		 * intent with a 'statu' extra of 10 or 11 only changes the play icon. The remaining
		 * actions are matched one by one, and those starting with PLAY_ pass through a common
		 * reset first.
		 */
		@SuppressLint("NewApi")
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null
					&& intent.getAction().equals("torvofen_use_dlna_play")) {
				// Choosing a renderer sends this action; posting PLAY runs play() from handler
				// after the popup click has finished and mPosition is set.
				handler.sendEmptyMessage(PLAY);
			} else {
				if (intent != null
						&& intent.getAction().equals(
								"TEN_HOURS_END")) {
					// 如果已经释放成播放状态了，就停止播放
					int isVip = shPreferencesUtil
							.getInt("IS_VIP");
					if (isVip != 1) {
						play_img.setImageResource(R.drawable.control_player_stop);
						mContext.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (mContext.getTorvoFenPlayer() != null) {
									mContext.getTorvoFenPlayer().pause();
								}
								play_img.setImageResource(R.drawable.control_player_stop);
							}
						});
						boolean isProgramVip = false;
						if (LavaApplication.detail != null) {
							isProgramVip = LavaApplication.detail.programBean
									.isVipLevel();
						}
						if ("0.0".equals(LavaApplication.remainingTime)
								&& isProgramVip) {
							Intent mIntent = new Intent(mContext,
									LoginTimeShowActivity.class);
							LavaApplication.remainingTime = "0.0";
							mIntent.putExtra("remaining_time", "0.0");
							mContext.startActivity(mIntent);
						}

					}
				}

				// These three actions are resolved before the generic chain; headset keys replay
				// the on-screen buttons' clicks, so next and play/pause keep a single code path
				// with the same checks.
				if (intent != null && intent.getAction().equals("COMMON_USER_UNLINE_AUTHORITY")) {
					downLoadProgram();
				} else if(intent != null && intent.getAction().equals("HEADSET_NEXT_PLAY")) {
					next_imageView.performClick();
				} else if(intent != null && intent.getAction().equals("HEADSET_PLAY_PAUSE")) {
					play_img.performClick();
				}else{
				// A 'statu' extra takes precedence over the action: 10 shows the playing image, 11
				// the stopped image, and no other branch runs for that intent.
				int statu = intent.getIntExtra("statu", 0);
				if (statu == 10) {// 执行播放
					play_img.setImageResource(R.drawable.control_player_play);
				} else if (statu == 11) {// 执行暂停
					play_img.setImageResource(R.drawable.control_player_stop);
				} else if (intent.getAction().equals(
						"UPDATE_SLEEP_TIME_ACTION")) {
					// At 00:00 the sleep timer stops playback; play() toggles, so it is only
					// called while playing.
					if (intent.getStringExtra("minute").equals("00")
							&& intent.getStringExtra("second").equals("00")) {
						if (isPlay) {
							play();
						}
					}
				} else if (intent.getAction().equals(
						LavaApplication.MEDIA_PLAY_PROGRESS)) {// 更新播放进从
					// Times arrive in milliseconds and the ring counts seconds: total_time 245000
					// and now_duration 61500 set a max of 245 and progress 61. Setting the total
					// first resets progress to 0, which the second call then overwrites.
					handler.post(new Runnable() {

						@Override
						public void run() {
							setCurrentPlayAudioTime(
									true,
									intent.getIntExtra("total_time", 0) / 1000);
							setCurrentPlayAudioTime(
									false,
									intent.getIntExtra("now_duration", 0) / 1000);
						}
					});
				} else if (intent.getAction().equals(
						LavaApplication.MEDIA_PLAY_COMPLETE)) {
					// On completion in repeat-all mode, data parked during an ad (prePlayBean) is
					// loaded and started first; otherwise NEXT_PLAY with arg1 0 marks an automatic
					// advance, as opposed to 1 for the next button. Pending NEXT_PLAY messages are
					// removed so completion and a tap do not skip twice.
					if (current_cycle_mode == All_SONG_CYCLE) {
						if (prePlayBean != null) {
							setPlayerData(prePlayBean, 0, true);
							prePlayBean=null;
						}else {
							Message msg=new Message();
							msg.what=NEXT_PLAY;
							msg.arg1=0;
							handler.removeMessages(NEXT_PLAY);
					        handler.sendMessage(msg);
						}
					}
				} else if (intent.getAction().equals(
						"LAVA_PLAY_ACTION")
						&& !intent.getStringExtra("from_page").equals(
								"AudioPlayerView")) {

					// Broadcasts sent by play() carry from_page AudioPlayerView and are skipped by
					// the condition above, so this view does not react to its own announcement.
					// Status 11 pauses and 10 resumes; a widget request becomes a toggle of the
					// current isPlay, and a widget 'delete' while paused is dropped.
					int status = intent.getIntExtra("status", 0);

					if (intent.getStringExtra("from_page").equals(
							"LavaWidgetProvider")) {
						if ("delete".equals(intent.getStringExtra("action"))
								&& !isPlay) {
							return;
						}
						if (isPlay) {
							status = 11;
						} else {
							status = 10;
						}
					}

					if (status == 11) {
						isPlay = false;
						if (mContext.getTorvoFenPlayer() != null) {
							mContext.getTorvoFenPlayer().pause();
						}
						play_img.setImageResource(R.drawable.control_player_stop);
					} else if (status == 10) {
						// Resuming from paused is refused on a non-wifi network unless IS_3G_OPEN
						// is set.
						if (!isPlay) {
							String netType = PublicUtils.getNetType(mContext);
							if (!netType.equals("wifi")
									&& !SharedPreferencesUtil.getInstance(
											mContext).getBoolean(
											"IS_3G_OPEN", false)) {
								ToastAlone
										.showToast(mContext, "请设置在移动网络环境下可以播放",
												Toast.LENGTH_SHORT);
								return;
							}
						}
						isPlay = true;
						if (mContext.getTorvoFenPlayer() != null) {
							mContext.getTorvoFenPlayer().rePlay();
						}
						play_img.setImageResource(R.drawable.control_player_play);
					}
				} else if (intent.getAction().equals(LavaApplication.MEDIA_PLAY_ACTION)) {
					// These external play and pause requests call play() only when the state
					// differs, since play() toggles; a play request while already playing does
					// nothing.
					if (!isPlay) {
						play();
					}
				} else if (intent.getAction().equals(LavaApplication.MEDIA_PAUSE_ACTION)) {
					if (isPlay) {
						play();
					}
				} else if (intent.getAction().equals(
						"COLLECT_ACTION")) {
					// Only the loaded program is affected: when the ids match, its fav flag (1
					// collected, 0 not) and the collect label follow the broadcast.
					String type = intent.getStringExtra("type");
					boolean is_coolect = intent
							.getBooleanExtra("is_collect", false);
					if (type.equals("program")
							&& playBean != null
							&& playBean instanceof ProgramDetailBean
							&& ((ProgramDetailBean) playBean).programBean != null
							&& ((ProgramDetailBean) playBean).programBean.program_id
									.equals(intent.getStringExtra("id"))) {
						if (is_coolect) {
							((ProgramDetailBean) playBean).programBean.fav = 1;
							favorite_textview
									.setText(mContext
											.getString(R.string.alredy_collect));
						} else {
							((ProgramDetailBean) playBean).programBean.fav = 0;
							favorite_textview.setText(mContext
									.getString(R.string.rss_program));
						}
					}
				} else if (intent != null
						&& intent.getAction().equals(
								"EDIT_PROGRAM_ACTION")) {
					// Copies the editable fields of a program changed elsewhere into the loaded
					// one when ids match, then re-announces the title; the song extra is added
					// only when a current song exists, empty when it has no name.
					ProgramBean editProgram = (ProgramBean) intent
							.getSerializableExtra("data");
					if (playBean != null
							&& playBean instanceof ProgramDetailBean
							&& ((ProgramDetailBean) playBean).programBean != null
							&& editProgram != null
							&& ((ProgramDetailBean) playBean).programBean.program_id
									.equals(editProgram.program_id)) {

						((ProgramDetailBean) playBean).programBean.channels = editProgram.channels;
						((ProgramDetailBean) playBean).programBean.program_desc = editProgram.program_desc;
						((ProgramDetailBean) playBean).programBean.program_name = editProgram.program_name;
						((ProgramDetailBean) playBean).programBean.channelStr = editProgram.channelStr;
						((ProgramDetailBean) playBean).programBean.pic_url = editProgram.pic_url;
						((ProgramDetailBean) playBean).programBean.status = editProgram.status;
						((ProgramDetailBean) playBean).programBean.audit_status = editProgram.audit_status;

						Intent intent1 = new Intent(
								"CHANGE_NAME_WHEN_DISPLAY_SONG");
						if (playBean != null) {
							if (playBean instanceof ProgramDetailBean) {
								intent1.putExtra(
										"program",
										((ProgramDetailBean) playBean).programBean.program_name);
							} else if (playBean instanceof AlbumDetail) {
								intent1.putExtra("program",
										((AlbumDetail) playBean).salbum_name);
							} else if (playBean instanceof SongBean) {
								intent1.putExtra("program",
										((SongBean) playBean).song_name);
							}
						}
						if (adapter.getCurrentPlaySong() != null) {
							if (!TextUtils.isEmpty(adapter.getCurrentPlaySong().song_name)) {
								intent1.putExtra("song", adapter
										.getCurrentPlaySong().song_name);
							} else {
								intent1.putExtra("song", "");
							}

						}

						mContext.sendBroadcast(intent1);
					}

				} else if (intent != null
						&& intent
								.getAction()
								.equals("STATUS_LAVA_AUDIO_PLAYER_DISPLAY_ACTION")) {
					// The receiver is registered on MainActivity, so the context given here is
					// that activity and can open its bottom drawer.
					if (!((MainActivity) context).getBottomPlayerDrawer()
							.isOpened()) {
						((MainActivity) context).getBottomPlayerDrawer().open();
					}
				} else if (intent != null
						&& intent
								.getAction()
								.equals("STATUS_LAVA_AUDIO_PLAYER_NEXT_ACTION")) {
					next_imageView.performClick();
				} else if (intent != null
						&& intent
								.getAction()
								.equals("AD_PLAY_MODE_START_ACTION")) {
					// Keeps the ad URL for the report task, disables the controls that act on
					// content, and reports the ad playback in the background; the stop action
					// re-enables them and restores cover and labels.
					adPlayUrl = intent.getStringExtra("ad");
					setAllPlayButtonEnable(false);
					new RadioAdReoprtDataTask(mContext).execute();
				} else if (intent != null
						&& intent
								.getAction()
								.equals("AD_PLAY_MODE_STOP_ACTION")) {
					setAllPlayButtonEnable(true);
				} else if (intent != null
						&& intent.getAction().equals(
								"PROGRAM_FINISH_DOWNLOAD")) {
					// The download broadcasts change only the loaded program, matched by
					// Program_Id, then refresh the labels: finished sets DOWNLOADED, cancel or
					// failure sets an empty state, pause or sync sets PAUSE.
					if (playBean != null
							&& playBean instanceof ProgramDetailBean) {
						String program_id = intent.getStringExtra("Program_Id");
						if (!TextUtils.isEmpty(program_id)
								&& program_id
										.equals(((ProgramDetailBean) playBean).programBean.program_id)) {
							((ProgramDetailBean) playBean).programBean
									.setProgramDownload("DOWNLOADED");
							updatePlayerViewButtonState();
						}
					}
				} else if (intent != null && intent != null
						&& intent.getAction().equals("CURRENT_ID")) {
					if (playBean != null
							&& playBean instanceof ProgramDetailBean) {
						String program_id = intent.getStringExtra("Program_Id");
						if (!TextUtils.isEmpty(program_id)
								&& program_id
										.equals(((ProgramDetailBean) playBean).programBean.program_id)) {
							// Re-checks with the download helper whether this program is the one
							// downloading right now: DOWNLOADING if so, otherwise PAUSE.
							if (mContext.getPerpareDatService()
									.getDownloadHelper()
									.isCurrentDownload(program_id)) {
								((ProgramDetailBean) playBean).programBean
										.setProgramDownload("DOWNLOADING");
							} else {
								((ProgramDetailBean) playBean).programBean
										.setProgramDownload("PAUSE");
							}
							updatePlayerViewButtonState();
						}
					}
				} else if ((intent != null && intent.getAction().equals(
						"CANCEL_DOWNLOAD"))
						|| (intent != null && intent.getAction().equals(
								"FAILED_DOWNLOAD"))) {
					if (playBean != null
							&& playBean instanceof ProgramDetailBean) {
						String program_id = intent.getStringExtra("Program_Id");
						if (!TextUtils.isEmpty(program_id)
								&& program_id
										.equals(((ProgramDetailBean) playBean).programBean.program_id)) {
							((ProgramDetailBean) playBean).programBean
									.setProgramDownload("");
							updatePlayerViewButtonState();
						}
					}
				} else if (intent != null
						&& intent.getAction().equals("NO_IN_SYNC")) {

					// Logged-out users see the plain offline label; for logged-in users an
					// unfinished download becomes PAUSE, while DOWNLOADED or an empty state is
					// left alone.
					if (!shPreferencesUtil.getBoolean(
							"is_user_login", false)) {
						download_textview.setText(R.string.unline);
					} else if (playBean != null
							&& playBean instanceof ProgramDetailBean) {
						String downloadState = ((ProgramDetailBean) playBean).programBean
								.getDownloadState();
						if (!TextUtils.isEmpty(downloadState)
								&& !downloadState
										.equals("DOWNLOADED")) {
							((ProgramDetailBean) playBean).programBean
									.setProgramDownload("PAUSE");
							updatePlayerViewButtonState();
						}
					}
				} else if (intent != null
						&& (intent.getAction().equals("PAUSE_DOWNLOAD") || intent
								.getAction().equals("SYNC_DOWNLOAD"))) {
					if (playBean != null
							&& playBean instanceof ProgramDetailBean
							&& ((ProgramDetailBean) playBean).programBean.program_id
									.equals(intent.getStringExtra("Program_Id"))) {
						((ProgramDetailBean) playBean).programBean
								.setProgramDownload("PAUSE");
						updatePlayerViewButtonState();
					}
				} else {
					String action = intent.getAction();

					// A new play source cancels both loaders and empties the program queue, so the
					// previous collection or offline rotation cannot run on into the new source.
					// playIntent is kept so nextPlay can re-send a channel request when the
					// channel's program runs out.
					if (action.startsWith("PLAY_")) {
						playIntent = intent;
						if (audioPlayerAyncTask != null
								&& audioPlayerAyncTask.isCancelled() == false) {
							audioPlayerAyncTask.cancel(true);
						}
						if (audioPlayerLoadPlayDataAyncTask != null
								&& audioPlayerLoadPlayDataAyncTask
										.isCancelled() == false) {
							audioPlayerLoadPlayDataAyncTask.cancel(true);
						}
						synchronized (queuePrograms) {
							queuePrograms.clear();
						}
					}
					if (action.equals("PLAY_COLLECT_ACTION")) {
						// AudioPlayerAyncTask type codes: 3 a user's collected programs, 5 the
						// boutique list, 4 offline programs, 2 a channel's current program, 6 a
						// chosen program of a channel, 1 the now-playing station.
						audioPlayerAyncTask = new AudioPlayerAyncTask(mContext);
						audioPlayerAyncTask.execute("3",
								intent.getStringExtra("user_id"));
					} else if (action.equals("PLAY_BOUTIQUE_ACTION")) {
						audioPlayerAyncTask = new AudioPlayerAyncTask(mContext);
						audioPlayerAyncTask.execute("5");
					} else if (action.equals("PLAY_UNLINE_ACTION")) {
						if (intent
								.getBooleanExtra("isUnline", false)) {
							isUnline = true;
						}
						audioPlayerAyncTask = new AudioPlayerAyncTask(mContext);
						audioPlayerAyncTask.execute("4",
								intent.getStringExtra("user_id"));

					} else if (action.equals("PLAY_CHANNEL_ACTION")) {
						// Repeating the same channel once its program list is known takes the next
						// program from the shuffled order. With 4 programs, randomArrayForChannel
						// [2,0,3,1] and counter 5, index 5 % 4 = 1 plays listPro[0]; the counter
						// wraps to 0 when it reaches the list size. A new channel id, or no list
						// yet, uses type 2, which later fetches that list.
						if (randomArrayForChannel != null
								&& randomArrayForChannel.length > 0
								&& currentChannelID.equals(intent
										.getStringExtra("channel_id"))) {
							currentChannelID = intent
									.getStringExtra("channel_id");

							audioPlayerAyncTask = new AudioPlayerAyncTask(
									mContext);
							int index = currentPositionForChannel
									% randomArrayForChannel.length;
							audioPlayerAyncTask.execute(
									"6",
									intent.getStringExtra("channel_id"),
									intent.getStringExtra("channel_name"),
									listPro.get(
											randomArrayForChannel[index]).program_id);
							currentPositionForChannel++;
							if (currentPositionForChannel >= listPro.size()) {
								currentPositionForChannel = 0;
							}
						} else {
							currentChannelID = intent
									.getStringExtra("channel_id");
							audioPlayerAyncTask = new AudioPlayerAyncTask(
									mContext);
							audioPlayerAyncTask.execute("2",
									intent.getStringExtra("channel_id"),
									intent.getStringExtra("channel_name"));
						}

					} else if (action
							.equals("PLAY_NOW_CHANNEL_STATION_ACTION")) {
						// Loads the now-playing station; both id parameters are empty.
						audioPlayerAyncTask = new AudioPlayerAyncTask(mContext);
						audioPlayerAyncTask.execute("1", "", "");
					} else if (action
							.equals("PLAY_ALBUM_NOPLAYLIST_ACTION")) {
						// Albums are loaded by id through loader type 2, which starts at song 0.
						audioPlayerLoadPlayDataAyncTask = new AudioPlayerLoadPlayDataAyncTask(
								mContext);
						audioPlayerLoadPlayDataAyncTask.execute("2",
								intent.getStringExtra("album_id"));
					} else if (action
							.equals("PLAY_PROGRAM_NOPLAYLIST_ACTION")
							|| action
									.equals("INNER_PLAY_NEXT_PROGRAM")) {
						// A program load runs two tasks: type 1 fetches the songs (starting at
						// song_id when given, and without playing when need_play is false), and a
						// separate type 3 task records the program as played. channel_id becomes
						// an empty string when absent so the loader always gets a third parameter.
						if (intent
								.getBooleanExtra("isUnline", false)) {
							isUnline = true;
						}
						audioPlayerLoadPlayDataAyncTask = new AudioPlayerLoadPlayDataAyncTask(
								mContext);
						if (intent.getStringExtra("song_id") != null) {
							audioPlayerLoadPlayDataAyncTask.setSongId(intent.getStringExtra("song_id"));
						}
						audioPlayerLoadPlayDataAyncTask.setNeedPlay(intent.getBooleanExtra("need_play", true));
						audioPlayerLoadPlayDataAyncTask.execute("1", intent
								.getStringExtra("program_id"),
								intent.hasExtra("channel_id") ? intent.getStringExtra("channel_id")
										: "");
						AudioPlayerLoadPlayDataAyncTask audioPlayerCollectLoadPlayDataAyncTask = new AudioPlayerLoadPlayDataAyncTask(
								mContext);
						audioPlayerCollectLoadPlayDataAyncTask.execute("3",
								intent.getStringExtra("program_id"));// 记录播放的节目
					} else if (action
							.equals("PLAY_ALBUM_ACTION")) {
						// Starts nothing: when another page reports a change to the album already
						// loaded, only its set_new_time and status are refreshed.
						if (intent.hasExtra("from_page")
								&& !intent.getStringExtra("from_page").equals(
										"AudioPlayerView")
								&& intent.hasExtra("id")) {
							String album_id = intent.getStringExtra("id");
							if (playBean != null
									&& playBean instanceof AlbumDetail
									&& ((AlbumDetail) playBean).salbum_id
											.equals(album_id)) {
								if (intent.hasExtra("data")) {
									BaseBean base = (BaseBean) intent
											.getSerializableExtra("data");
									if (base instanceof AlbumBean) {
										AlbumBean newAlbum = (AlbumBean) base;
										if (newAlbum != null) {
											((AlbumDetail) playBean).set_new_time = newAlbum.set_new_time;
											((AlbumDetail) playBean).status = newAlbum.status;
										}
									} else if (base instanceof AlbumDetail) {
										AlbumDetail newAlbum = (AlbumDetail) base;
										if (newAlbum != null) {
											((AlbumDetail) playBean).set_new_time = newAlbum.set_new_time;
											((AlbumDetail) playBean).status = newAlbum.status;
										}
									}
								}
							}
						}
					} else if (action
							.equals(LavaApplication.MEDIA_PLAYER_BUFFER_PROGRESS)) {
						// is_start true shows the spinners on the panel and on the current row
						// (adapter index plus one for the header); false hides them, clears
						// PLAY_LIST_IS_LOADING, tells other screens to drop their loading
						// indicators and, for albums, names the song that finished loading.
						if (intent.hasExtra("is_start")) {
							boolean is_start = intent.getBooleanExtra(
									"is_start", false);
							if (is_start) {
								progressBar.setVisibility(View.VISIBLE);
								handler.post(new Runnable() {
									
									@Override
									public void run() {
										updatePlayItemAtPosition(adapter
												.getClickVoicePosition() + 1, true);
									}
								});
							} else {
								progressBar.setVisibility(View.INVISIBLE);
								handler.post(new Runnable() {
									
									@Override
									public void run() {
										updatePlayItemAtPosition(adapter
												.getClickVoicePosition() + 1, false);
									}
								});
								SharedPreferencesUtil.getInstance(context)
										.setBoolean(
												"PLAY_LIST_IS_LOADING",
												false);
								mContext.sendBroadcast(new Intent(
										"DISSMISS_PROGRESSBAR_AFTER_LOAD_FINISH_ACTION"));
								if (playBean != null
										&& playBean instanceof AlbumDetail) {
									Intent intent1 = new Intent(
											"UPDATA_PLAY_LIST_LOAD_STATE_ACTION");
									intent1.putExtra("is_start", false);
									intent1.putExtra("song_id", adapter
											.getCurrentPlaySong().song_id);
									mContext.sendBroadcast(intent1);
								}
							}
						}
					} else if (action
							.equals(LavaApplication.MEDIA_PLAYER_ERROR)) {
						// A player error is handled like pressing next, so the failing track is
						// skipped.
						next_imageView.performClick();
					} else if (action
							.equals("LOGIN_SUCCESS_BROADCAST_ACTION")) {
						// After login only the program's fav and download state are refreshed,
						// through a loader flagged with setisUpdateDataReLogin so it shows no
						// spinner and does not reload the list.
						if (playBean != null
								&& playBean instanceof ProgramDetailBean) {
							if (audioPlayerLoadPlayDataAyncTask != null
									&& audioPlayerLoadPlayDataAyncTask
											.isCancelled() == true) {
								audioPlayerLoadPlayDataAyncTask.cancel(true);
							}
							audioPlayerLoadPlayDataAyncTask = new AudioPlayerLoadPlayDataAyncTask(
									mContext);
							audioPlayerLoadPlayDataAyncTask
									.setisUpdateDataReLogin(true);
							audioPlayerLoadPlayDataAyncTask.execute("1",
									((ProgramDetailBean) playBean).programBean.program_id);
						}
					} else if (action
							.equals("UNLOGIN_BROADCAST_ACTION")) {
						// Logging out resets the played-song counter, pauses through the play
						// button so its usual checks run, and switches to the now-playing station.
						if (mContext.getTorvoFenPlayer() != null) {
							mContext.getTorvoFenPlayer().resetPlayedSongCount();
						}

						if (isPlay) {
							play_img.performClick();
						}
						Intent intent1 = new Intent(
								"PLAY_NOW_CHANNEL_STATION_ACTION");
						mContext.sendBroadcast(intent1);
					} else if (action
							.equals("REMOVE_SONG_FROM_PROGRAM_ACTION")) {
						// The song is dropped from both the adapter and the player's list at the
						// index removeItem returns; after 100 ms, next is pressed if the adapter
						// reports getIsNeedNextPlay.
						if (playBean != null
								&& playBean instanceof ProgramDetailBean) {
							String program_id = intent.getStringExtra("program_id");
							if (!TextUtils.isEmpty(program_id)) {
								if (((ProgramDetailBean) playBean).programBean != null) {
									if (program_id
											.equals(((ProgramDetailBean) playBean).programBean.program_id)) {
										int position = adapter
												.removeItem(intent
														.getStringExtra("song_id"));
										if (mContext.getTorvoFenPlayer() != null) {
											mContext.getTorvoFenPlayer()
													.removePlayLisItem(position);
										}

										handler.postDelayed(new Runnable() {

											@Override
											public void run() {
												if (adapter
														.getIsNeedNextPlay()) {
													next_imageView
															.performClick();
												}
											}
										}, 100);

									}
								}
							}
						}
					}
				}
			}
		}
		}

	}

	public boolean isPlay() {
		return isPlay;
	}

	/**
	 * Container of the route button; it is shown only when a renderer besides this phone is
	 * listed.
	 */
	private RelativeLayout mAutoPlayerLayout;

	/**
	 * 当前的播放图标区域
	 * 
	 * @param position
	 *            歌曲的位置
	 * @param isProgressBarVisible
	 *            选择显示进度条还是显示图标
	 */
	private void updatePlayItemAtPosition(int position,
			boolean isProgressBarVisible) {
		// ListView children exist only for visible rows, so the list position is turned into a
		// child index: position 5 with first visible 3 is child 2. A row scrolled off screen gives
		// null and is left unchanged. Both branches hide the sequence number; they differ in
		// showing the progress bar or the audio image.
		int visiblePosition = play_listview.getFirstVisiblePosition();
		View view = play_listview.getChildAt(position - visiblePosition);

		if (view != null) {
			if (isProgressBarVisible) {
				if ((TextView) view
						.findViewById(R.id.audio_player_view_list_item_seq_text) != null) {
					((TextView) view
							.findViewById(R.id.audio_player_view_list_item_seq_text))
							.setVisibility(View.INVISIBLE);
				}
				if ((ImageView) view
						.findViewById(R.id.audio_player_view_list_item_audio_img) != null) {
					((ImageView) view
							.findViewById(R.id.audio_player_view_list_item_audio_img))
							.setVisibility(View.INVISIBLE);
				}
				if ((ProgressBar) view
						.findViewById(R.id.audio_player_view_list_item_audio_progressbar) != null) {
					((ProgressBar) view
							.findViewById(R.id.audio_player_view_list_item_audio_progressbar))
							.setVisibility(View.VISIBLE);
				}
			} else {

				if ((TextView) view
						.findViewById(R.id.audio_player_view_list_item_seq_text) != null) {
					((TextView) view
							.findViewById(R.id.audio_player_view_list_item_seq_text))
							.setVisibility(View.INVISIBLE);
				}
				if ((ImageView) view
						.findViewById(R.id.audio_player_view_list_item_audio_img) != null) {
					((ImageView) view
							.findViewById(R.id.audio_player_view_list_item_audio_img))
							.setVisibility(View.VISIBLE);
				}
				if ((ProgressBar) view
						.findViewById(R.id.audio_player_view_list_item_audio_progressbar) != null) {
					((ProgressBar) view
							.findViewById(R.id.audio_player_view_list_item_audio_progressbar))
							.setVisibility(View.INVISIBLE);
				}
			}
		}

	}

	private void play() {
		try {

			if (adapter == null || adapter.getCurrentPlaySong() == null) {
				return;
			}
			mIsInterrupted = true;
			if (isDLNAPlay) {
				if (mCurrentStat < 0) {
					isPlay = !isPlay;
				} else {
					mCurrentStat = -1;
				}
				// mPosition 0 is the local entry, whose device is null, so the runnables below
				// send nothing to a renderer in that case.
				final Device device = mDeviceDisplays.get(mPosition);
				if (isPlay) {
					play_img.setImageResource(R.drawable.control_player_play);
					handler.post(new Runnable() {

						@Override
						public void run() {
							try {
								if (adapter != null && device != null && mController != null) {
									final SongBean currentPlaySong = adapter.getCurrentPlaySong();
									if (currentPlaySong != null) {
										// Asks the renderer what it is playing: if it already
										// holds this song's URL, playback resumes at the reported
										// relative time (00:00:00 when empty); otherwise the URL
										// is sent fresh and the ring's total becomes the song
										// duration. mIsUpdate is set before the polling threads
										// are started, since both loops wait on it.
										mController.getPositionInfo(device, new MediaPositionCallback() {

											@Override
											public void playTime(PositionInfo positionInfo) {
												if (positionInfo != null) {
													String localURI = currentPlaySong.audio_url;
													long l = currentPlaySong.duration;
													String dlnaURI = positionInfo.getTrackURI();
													positionInfo.getTrackDurationSeconds();
													mAudioURI = localURI;
													if (!TextUtils.isEmpty(localURI))
														{
														if (localURI.equalsIgnoreCase(dlnaURI)) {
															String relTime = positionInfo.getRelTime();
															mController.goon(device, TextUtils.isEmpty(relTime)? "00:00:00": relTime);
														} else {
															mController.play(device, localURI);
															setCurrentPlayAudioTime(true, currentPlaySong.duration);
														}
														mIsUpdate = true;
														if (!mUpdateProgressThread.isAlive()) {
															mUpdateProgressThread.start();
														}
														if (!mDLNAPlayListenerThread.isAlive()) {
															mDLNAPlayListenerThread.start();
														}
														progressBar.setVisibility(View.GONE);
														updatePlayItemAtPosition(adapter.getClickVoicePosition()+1, true);
													}
												}
											}
											
										});
									}
									
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				} else {
					play_img.setImageResource(R.drawable.control_player_stop);
					handler.post(new Runnable() {

						@Override
						public void run() {
							mIsUpdate = false;
							try {
								if (device != null && mController != null) {
									mController.pause(device);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			} else {
				// Local mode: the previously selected device is told to stop. With the local entry
				// selected the device is null and nothing is sent.
				handler.post(new Runnable() {

					@Override
					public void run() {
						Device device = mDeviceDisplays.get(mPosition);
						if (device != null) {
							try {
								if (mController != null) {
									mController.stop(device);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
				String netType = PublicUtils.getNetType(mContext);
				// With no network type and a streamed path, playback is refused with a toast; on a
				// mobile network the IS_3G_OPEN switch must be on. Both refusals set isPlay false
				// and skip the broadcast.
				if (TextUtils.isEmpty(netType)
						&& (mContext.getTorvoFenPlayer()
								.getCurrent_play_path().startsWith("http://"))) {
					ToastAlone
							.showToast(mContext, "当前网络不给力喔，请试试播放已经离线好的文件。",Toast.LENGTH_LONG);
					isPlay = false;
					return;
				} else {

					if (!netType.equals("wifi")
							&& !SharedPreferencesUtil.getInstance(mContext).getBoolean("IS_3G_OPEN", false)
							&& (mContext.getTorvoFenPlayer()
									.getCurrent_play_path()
									.startsWith("http://"))) {
						ToastAlone
								.showToast(mContext, "请设置在移动网络环境下可以播放", Toast.LENGTH_SHORT);
						isPlay = false;
						return;
					}
				}
				// rePlay is posted to handler and pause runs through runOnUiThread; the icon is
				// set at once so the button reflects the new state before the player acts.
				isPlay = !isPlay;
				if (isPlay) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							if (mContext.getTorvoFenPlayer() != null) {
								mContext.getTorvoFenPlayer().rePlay();
							}
						}
					});

					play_img.setImageResource(R.drawable.control_player_play);
				} else {
					play_img.setImageResource(R.drawable.control_player_stop);
					mContext.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (mContext.getTorvoFenPlayer() != null) {
								mContext.getTorvoFenPlayer().pause();
							}
							play_img.setImageResource(R.drawable.control_player_stop);
						}
					});

				}
			}

			Intent intent = new Intent("LAVA_PLAY_ACTION");
			intent.putExtra("from_page", "AudioPlayerView");
			if (isPlay) {
				intent.putExtra("status", 10);
			} else {
				intent.putExtra("status", 11);
			}
			mContext.sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 下一首歌曲的播放
	 */
	private void nextPlay(final int action) {

		// Chooses the next adapter index, then starts it on the DLNA device or the local player.
		// action goes to calculatePlayLog (1 for the next button, 0 for an automatic advance). In
		// sequence mode randomArray is walked by currentPosition; when the cursor reaches the list
		// size, the channel request is re-sent, the next queued program is requested, or the order
		// restarts.
		try {
			// 全部模式
			if (LavaApplication.isSequence) {

				// 回到第一首
				if (currentPosition == adapter.getPlayListCount()) {
					// With 3 songs and randomArray [2,0,1], the loader played 2 and left the
					// cursor at 1; next plays 0, then 1, and the following call finds the cursor
					// at 3 and takes this branch.
					currentPosition = 0;
					if (playIntent != null
							&& playIntent
									.getAction()
									.equals("PLAY_CHANNEL_ACTION")) {
						mContext.sendBroadcast(playIntent);
						mSequenceList.clear();
						return;

					} else if (queuePrograms.size() > 1) {
						// The queue rotated once at load, [A,B,C] leaves [B,C,A], so the end of A
						// requests B and the queue becomes [C,A,B].
						ProgramBean nextProgramBean = rotateQueuePrograms();
						Intent intent = new Intent(
								"INNER_PLAY_NEXT_PROGRAM");
						intent.putExtra("program_id",
								nextProgramBean.program_id);
						mContext.sendBroadcast(intent);
						mSequenceList.clear();
						return;
					} else {
						// With a single program or none queued, the same list restarts at
						// randomArray[0] and the cursor moves to 1.
						currentPosition = 0;
						adapter.setClickPosition(randomArray[currentPosition]);
						currentPosition++;
					}

					// 不是最后一首歌曲
				} else if (currentPosition == adapter.getPlayListCount()) {
					currentPosition = 0;
				} else {
					adapter.setClickPosition(randomArray[currentPosition]);
					currentPosition++;
				}
			} else {// 随机模式
				// Random mode plays from the shuffled order while unplayed entries remain,
				// recording each song name. Once every name has been seen or the order is used up,
				// it moves to another channel program or queued program; with neither, it picks
				// any index uniformly at random.
				if (mSequenceList.size() < adapter.getPlayListCount()
						&& currentPosition != adapter.getPlayListCount()
						&& currentPosition != randomArray.length) {
					int position;
					if (currentPosition >= randomArray.length) {
						currentPosition = 0;
					}
					position = randomArray[currentPosition];
					currentPosition++;
					if (!mSequenceList
							.contains(adapter.getItem(position).song_name)) {
						adapter.setClickPosition(position);
						mSequenceList
								.add(adapter.getItem(position).song_name);
					} else {
						adapter.setClickPosition(position);
					}
				} else {
					if (playIntent != null
							&& playIntent
									.getAction()
									.equals("PLAY_CHANNEL_ACTION")) {
						mContext.sendBroadcast(playIntent);
						mSequenceList.clear();
						return;
					} else if (queuePrograms.size() > 1) {
						ProgramBean nextProgramBean = rotateQueuePrograms();
						Intent intent = new Intent(
								"INNER_PLAY_NEXT_PROGRAM");
						intent.putExtra("program_id",
								nextProgramBean.program_id);
						mContext.sendBroadcast(intent);
						mSequenceList.clear();
						return;
					}

					// 随机播放模式，随机播放一首歌
					adapter.setClickPosition(new Random().nextInt(adapter
							.getPlayListCount()));
				}
			}

			// For DLNA, mCurrentStat 1 with isPlay true makes play() send the chosen song to the
			// device without toggling it off.
			if (isDLNAPlay) {
				mCurrentStat = 1;
				isPlay = true;
				play();
			} else {
				Log.e("播放下一曲", "第12步");
				if (firstThread != null) {
					Thread.interrupted();
					firstThread = null;
				}

				// The start runs on handler: the play log is sent, the ring is reset, and
				// startPlay receives the new index.
				handler.post(new Runnable() {

					@Override
					public void run() {
						firstThread = Thread.currentThread();
						calculatePlayLog(action);
						setCurrentPlayAudioTime(true, 0);
						// 如果正在播放中，就重新开始下一曲
						TorvoFenPlayerService player = mContext
								.getTorvoFenPlayer();
						// When paused, startPlay gets false and play() below toggles into playing.
						// When playing, it gets true on wifi, with the 3G switch on, or for
						// offline content, and false on mobile data otherwise.
						if (!isPlay) {

							player.startPlay(adapter.getClickVoicePosition(),
									false);

						} else {
							if (!PublicUtils.getNetType(mContext).equals("wifi")) {
								if (!SharedPreferencesUtil.getInstance(mContext).getBoolean("IS_3G_OPEN",
												false)) {
									if (isUnline) {
										player.startPlay(
												adapter.getClickVoicePosition(),
												true);
									} else {
										player.startPlay(
												adapter.getClickVoicePosition(),
												false);
									}
								} else {
									player.startPlay(
											adapter.getClickVoicePosition(),
											true);
								}
							} else {
								player.startPlay(
										adapter.getClickVoicePosition(), true);
							}
						}
						// Album screens are told which song started loading, by song_id.
						if(playBean !=null && playBean instanceof AlbumDetail){
							Intent intent1 = new Intent("UPDATA_PLAY_LIST_LOAD_STATE_ACTION");
							intent1.putExtra("is_start", true);
							intent1.putExtra("song_id", adapter.getCurrentPlaySong().song_id);
							mContext.sendBroadcast(intent1);
						}

						if (!isPlay) {
							play();
						} else {
							// Playing on mobile data without the 3G switch: a toast is shown and
							// isPlay set false.
							String netType = PublicUtils.getNetType(mContext);

							if (!TextUtils.isEmpty(netType)
									&& !netType.equals("wifi")
									&& !SharedPreferencesUtil.getInstance(mContext).getBoolean("IS_3G_OPEN", false)
											) {
								ToastAlone
										.showToast(mContext, "请设置在移动网络环境下可以播放", Toast.LENGTH_SHORT);
								isPlay = false;
							}
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * What is loaded now: a SongBean, ProgramDetailBean or AlbumDetail; most actions branch on its
	 * runtime type.
	 */
	private BaseBean playBean;
	/**
	 * Data that arrived while an ad was playing; MEDIA_PLAY_COMPLETE loads it and clears it.
	 */
	private BaseBean prePlayBean;

	/**
	 * 设置播放内容
	 * 
	 * @param baseBean
	 */
	public void setPlayerData(BaseBean baseBean, int first_play_position,
			boolean isNeedPlay) {
		// Loads a new object into the panel and the player. While an ad plays, the object is only
		// parked in prePlayBean. A SongBean is appended to the existing list, whereas a program or
		// album replaces it; each path passes the whole adapter list to setInitMediaPlayerUrlList
		// with the requested first index and play flag.
		if (baseBean != null) {
			isFirstSeetData = false;

			audio_player_ref_link.setVisibility(View.GONE);
			if (shPreferencesUtil.getBoolean(
					"IS_PLAY_IN_AD_MODEL", false)) {
				this.setPrePlayerData(baseBean);
				return;
			} else {
				if (!play_listview.isStackFromBottom()) {
					play_listview.setStackFromBottom(true);
				}
				play_listview.setStackFromBottom(false);
				mContext.getBottomPlayer().setBottomProgressbarVisible(false);
				shPreferencesUtil.setBoolean(
						"PLAY_LIST_IS_LOADING", false);

				// Logs the outgoing song with action 2, before playBean is replaced.
				calculatePlayLog(2);
				// 判断是专辑还是节目或者单曲
				if (baseBean instanceof SongBean) {
					// A single song also clears the title shown by other screens through an
					// 'empty' extra.
					playBean = (SongBean) baseBean;
					updatePlayerViewButtonState();

					Intent intent = new Intent(
							"CHANGE_NAME_WHEN_DISPLAY_SONG");
					intent.putExtra("empty", "");
					mContext.sendBroadcast(intent);

					adapter.addData((SongBean) baseBean);
					this.setInitMediaPlayerUrlList(adapter.getAllData(),
							first_play_position, isNeedPlay);

					mContext.getBottomPlayer().setHeadPortraitBitmap(
							((SongBean) baseBean).pic_url);
					if (mContext.getTorvoFenPlayer() != null && !mContext.getTorvoFenPlayer().isNeedPlayAd()) {
						cover_image.setData(((SongBean) baseBean).pic_url);
					}
				} else if (baseBean instanceof ProgramDetailBean) {
					// The previous object is kept so the cover and bottom-player image reload only
					// when a different program arrives; re-setting the same program keeps the
					// cover.
					BaseBean last = playBean;
					playBean = (ProgramDetailBean) baseBean;
					ProgramDetailBean programBean = (ProgramDetailBean) baseBean;

					updatePlayerViewButtonState();
					loadUserIcon(programBean.programBean);
					if (programBean.programBean != null
							&& programBean.programBean.userBean != null) {
						tv_station_tv_author_text
								.setText(programBean.programBean.userBean.uname);
						TorvoFenUtil.setUserTypeOfImageView(user_icon, programBean.programBean, mContext, 23);
					}

					adapter.setData(programBean.list);

					this.setInitMediaPlayerUrlList(adapter.getAllData(),
							first_play_position, isNeedPlay);

					// The link icon, hidden at the start of this method, is shown below only for a
					// program with a ref_link.
					String link = programBean.programBean.ref_link;
					if (last == null
							|| !(last instanceof ProgramDetailBean)
							|| !programBean.programBean.program_id
									.equals(((ProgramDetailBean) last).programBean.program_id)) {
						if (programBean.programBean.cover_pic_uls != null
								&& programBean.programBean.cover_pic_uls.length > 0) {
							cover_image
									.setData(programBean.programBean.cover_pic_uls[0]);
							mContext.getBottomPlayer().setHeadPortraitBitmap(
									programBean.programBean.cover_pic_uls[0]);
						} else {
							cover_image.setData("");
							mContext.getBottomPlayer().setHeadPortraitBitmap("");
						}

					}
					// 判断是否会员
					if (programBean.programBean.vip_level == 1) {
						// vip_level 1 shows the VIP badge, any other value the non-member badge.
						program_vipicon1.setImageResource(R.drawable.vip_guide_icon);
					} else {
						program_vipicon1
								.setImageResource(R.drawable.non_member_logo);
					}
					if (!TextUtils.isEmpty(link)) {
						audio_player_ref_link.setVisibility(View.VISIBLE);
					}
				} else if (baseBean instanceof AlbumDetail && baseBean != null) {
					playBean = (AlbumDetail) baseBean;
					updatePlayerViewButtonState();
					adapter.setData(((AlbumDetail) baseBean).list);
					// Albums get a fresh shuffled order here; programs receive theirs in the
					// loader tasks before this method is called.
					randomArray = initRandomArray(adapter.getPlayListCount(), randomArray);
					currentPosition = 0;

					this.setInitMediaPlayerUrlList(adapter.getAllData(),
							first_play_position, isNeedPlay);

					mContext.getBottomPlayer().setHeadPortraitBitmap(
							((AlbumDetail) baseBean).pic_url);
					if (!mContext.getTorvoFenPlayer().isNeedPlayAd()) {
						cover_image.setData(((AlbumDetail) baseBean).pic_url);
					}

				}
			}
		}

	}

	/**
	 * Parks data until the ad finishes; the completion branch of the receiver applies it.
	 */
	public void setPrePlayerData(BaseBean preBaseBean) {
		prePlayBean = preBaseBean;
	}

	/**
	 * 判断是否需要切换到另一个节目去播放了
	 * 
	 * @return
	 */
	public boolean isNeedChangeToAnotherProgram() {
		// True only when the parked object and the loaded one are the same type with different
		// ids; mixed types or a missing side give false.
		boolean isResult = false;

		if (prePlayBean != null && playBean != null) {
			if (prePlayBean instanceof ProgramDetailBean
					&& playBean instanceof ProgramDetailBean) {
				if (!((ProgramDetailBean) prePlayBean).programBean.program_id
						.equals(((ProgramDetailBean) playBean).programBean.program_id)) {
					isResult = true;
				}
			} else if (prePlayBean instanceof AlbumDetail
					&& playBean instanceof AlbumDetail) {
				if (!((AlbumDetail) prePlayBean).salbum_id
						.equals(((AlbumDetail) playBean).salbum_id)) {
					isResult = true;
				}
			} else if (prePlayBean instanceof SongBean
					&& playBean instanceof SongBean) {
				if (!((SongBean) prePlayBean).song_id
						.equals(((SongBean) playBean).song_id)) {
					isResult = true;
				}
			}
		}

		return isResult;
	}

	private void updatePlayerViewButtonState() {
		// Posted with a 100 ms delay and reading playBean when it runs, so quick successive calls
		// all show the latest state. For programs, DLOWNLOADED shows offline-done, the program
		// downloading now shows in progress, PAUSE or DOWNLOADING otherwise shows waiting, and an
		// empty state shows the plain offline action. Songs and albums always show the plain
		// labels and hide the author row.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (playBean != null) {
					if (playBean instanceof SongBean) {
						favorite_textview.setText(R.string.rss_program);
						download_textview.setText(R.string.unline);
						user_linear_layout.setVisibility(View.GONE);
					} else if (playBean instanceof ProgramDetailBean) {
						// The author row is hidden during ads and shown for programs otherwise.
						if (shPreferencesUtil.getBoolean(
								"IS_PLAY_IN_AD_MODEL", false)) {
							user_linear_layout.setVisibility(View.GONE);
						} else {
							user_linear_layout.setVisibility(View.VISIBLE);
						}
						// 收藏
						if (((ProgramDetailBean) playBean).programBean.fav == 1) {
							favorite_textview.setText(R.string.alredy_collect);
						} else {
							favorite_textview.setText(R.string.rss_program);
						}
						// 下载
						String downloadstate = ((ProgramDetailBean) playBean).programBean
								.getDownloadState();
						if (!TextUtils.isEmpty(downloadstate)) {
							if (downloadstate
									.equals("DOWNLOADED")) {
								download_textview
										.setText(R.string.already_unline);
							} else {
								if (mContext.getPerpareDatService()
										.getDownloadHelper()
										.isCurrentDownload(
												((ProgramDetailBean) playBean).programBean.program_id)) {
									download_textview.setText(R.string.unlining);
								} else {
									if (downloadstate
											.equals("PAUSE")
											|| downloadstate
													.equals("DOWNLOADING")) {
										download_textview
												.setText(R.string.waiting_unline);
									}
								}
							}
						} else {
							download_textview.setText(R.string.unline);
						}
					} else if (playBean instanceof AlbumDetail) {
						favorite_textview.setText(R.string.rss_program);
						download_textview.setText(R.string.unline);
						user_linear_layout.setVisibility(View.GONE);
					}
				}

			}
		}, 100);
	}

	/**
	 * Shows the default avatar, then loads the user's picture with a size suffix for a 40 dp view,
	 * or an empty URL when there is none; reload applies the new URL.
	 */
	private void loadUserIcon(ProgramBean programBean) {
		if (programBean == null) {
			return;
		}
		userImage.setDefault(R.drawable.user111);
		if (programBean.userBean != null
				&& !TextUtils.isEmpty(programBean.userBean.pic_url)) {
			userImage.setUrl(programBean.userBean.pic_url
					+ TorvoFenUtil.getImageSizeType(mContext, PublicUtils.dip2px(mContext, 40)));
		} else {
			userImage.setUrl("");
		}
		userImage.reload();
	}

	/**
	 * 单曲已在播放列表中时切换到该单曲播放
	 * 
	 * @param songBean
	 */
	public int hasInSongInPlayList(SongBean songBean) {
		// 判断播放框内的是否有单曲播放数据
		int position = adapter.hasInSongInPlayList(songBean);
		// Returns the song's adapter index, or -1. Playback switches only to a different song
		// already in the list. When paused, the player starts at that index and play() toggles
		// into playing; when playing, startPlay's true flag keeps it going.
		if (position != -1 && adapter.getClickVoicePosition() != position) {
			adapter.setClickPosition(position);
			setCurrentPlayAudioTime(true, 0);
			calculatePlayLog(1);
			if (!isPlay) {
				mContext.getTorvoFenPlayer().startPlay(position, false);
				play();
			} else {
				mContext.getTorvoFenPlayer().startPlay(position, true);
			}

		}
		return position;
	}

	/**
	 * 判断正在播放的列表中是否含有该节目或专辑
	 * 
	 * @param baseBean
	 * @return
	 */
	public boolean hasPlayObjectInPlayList(BaseBean baseBean) {
		// Compares by album or program id; a SongBean or null argument gives false.
		boolean isResult = false;
		if (baseBean != null) {
			if (baseBean instanceof AlbumDetail) {
				if (playBean != null && playBean instanceof AlbumDetail
						&& ((AlbumDetail) playBean).salbum_id
								.equals(((AlbumDetail) baseBean).salbum_id)) {
					isResult = true;
				}
			} else if (baseBean instanceof ProgramDetailBean) {
				if (playBean != null
						&& playBean instanceof ProgramDetailBean
						&& ((ProgramDetailBean) playBean).programBean.program_id
								.equals(((ProgramDetailBean) baseBean).programBean.program_id)) {
					isResult = true;
				}

			}
		}
		return isResult;
	}

	/**
	 * 设置多首曲目播放，在setPlayerData中设置好playBean后调用，主要是防止播放路径不对的问题
	 * 
	 */
	private void setInitMediaPlayerUrlList(List<SongBean> list,
			int first_play_position, boolean isNeedPlay) {
		// -1 means no preferred start and becomes 0. Each SongBean is converted to the service's
		// Music type and, for a program, tagged with its id; the list and start index go to the
		// service, the list highlight moves to the same index, and play() toggles into playing
		// only when asked to play and not playing. A null or empty list changes nothing.
		if (first_play_position == -1) {
			first_play_position = 0;
		}
		if (list != null && list.size() > 0) {
			List<TorvoFenPlayerService.Music> musicList = new ArrayList<TorvoFenPlayerService.Music>();

			int size = list.size();
			for (int i = 0; i < size; i++) {
				TorvoFenPlayerService.Music music = list.get(i).changeToMusic();
				if (playBean != null && playBean instanceof ProgramDetailBean) {
					music.setProgram_id(((ProgramDetailBean) playBean).programBean.program_id);
				}
				musicList.add(music);
			}

			// The ring's max and progress are reset only when the current index points at a song.
			if (adapter.getItem(adapter.getClickVoicePosition()) != null) {
				// 设置播放，将第一个播放条目的时间以及播放进度进行初始化值
				setCurrentPlayAudioTime(true, 0);
			}

			if (mContext.getTorvoFenPlayer() != null) {
				if (isNeedPlay) {

					if (!PublicUtils.getNetType(mContext).equals("wifi")) {
						if (!SharedPreferencesUtil.getInstance(mContext).getBoolean("IS_3G_OPEN",
										false)) {
							mContext.getTorvoFenPlayer().setAudioPathList(
									musicList, true, first_play_position,
									true);
						} else {
							mContext.getTorvoFenPlayer().setAudioPathList(
									musicList, true, first_play_position, true);
						}
					} else {
						mContext.getTorvoFenPlayer().setAudioPathList(
								musicList, true, first_play_position, true);
					}
				} else {
					mContext.getTorvoFenPlayer().setAudioPathList(musicList,
							true, first_play_position, isNeedPlay);
				}

			}
			// 设置列表当前播放项
			adapter.setClickPosition(first_play_position);
			if (isNeedPlay && !isPlay) {
				play();
			}
		}
	}

	/**
	 * isSum true starts a new track: the ring's max is set in seconds (a negative value becomes 0)
	 * and progress goes back to 0; false only moves progress.
	 */
	private void setCurrentPlayAudioTime(boolean isSum, int duration) {
		if (isSum) {
			if (duration >= 0) {
				roundProgressBar.setMax(duration);
			} else {
				roundProgressBar.setMax(0);
			}
			roundProgressBar.setProgress(0);

		} else {
			roundProgressBar.setProgress(duration);
		}
	}

	/**
	 * Used around ad playback: false blocks collect, share, next and download and resets their
	 * labels; true restores the loaded object's cover and refreshes the labels.
	 */
	private void setAllPlayButtonEnable(boolean enable) {
		favorite_textview.setClickable(enable);
		player_img_share.setClickable(enable);
		next_imageView.setClickable(enable);
		download_textview.setClickable(enable);
		play_listview.setItemsCanFocus(enable);
		autoRoute.setClickable(true);
		mAutoPlayerLayout.setClickable(true);

		if (enable) {
			if (playBean instanceof ProgramDetailBean) {
				user_linear_layout.setVisibility(View.VISIBLE);
				cover_image
						.setData(((ProgramDetailBean) playBean).programBean.pic_url);
			} else if (playBean instanceof AlbumDetail) {
				cover_image.setData(((AlbumDetail) playBean).pic_url);
			} else if (playBean instanceof SongBean) {
				cover_image.setData(((SongBean) playBean).pic_url);
			}
			updatePlayerViewButtonState();
		} else {
			favorite_textview.setText(R.string.rss_program);

			download_textview.setText(R.string.unline);
		}
	}

	public PlayerCoverPhotoView getConverImage() {
		return cover_image;
	}

	public void setControlBackground(Drawable drawable) {
		control_layout.setBackgroundDrawable(drawable);
	}

	/**
	 * One click handler for the panel's buttons, chosen by view id.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.audio_player_view_play_list_head_img_download_textview:// 离线
				downLoadProgram();
				break;
			// Only a published program (status 1) can be collected; albums and single songs get an
			// error toast.
			case R.id.audio_player_view_play_list_head_img_collect:// 收藏
				if (playBean != null) {
					if (playBean != null
							&& playBean instanceof ProgramDetailBean) {
						if (((ProgramDetailBean) playBean).programBean.status == 1) {
							LavaItemLogic lavaItemLogic = new LavaItemLogic(
									mContext);
							lavaItemLogic.setFromPage("AudioPlayerView");
							lavaItemLogic.setData(
									((ProgramDetailBean) playBean).programBean,
									"tv_show", -1, null);
							lavaItemLogic.collect();
						} else {
							showToastMessage("此节目未发布，不能收藏",
									mContext, Toast.LENGTH_SHORT,
									R.drawable.error_img);
						}
					} else if (playBean != null
							&& playBean instanceof AlbumDetail) {
						showToastMessage("专辑不能收藏", mContext,
								Toast.LENGTH_SHORT, R.drawable.error_img);
					} else if (playBean != null
							&& playBean instanceof SongBean) {
						showToastMessage("单曲不能收藏", mContext,
								Toast.LENGTH_SHORT, R.drawable.error_img);
					}
				}
				break;
			// Opened with request code 199 so MainActivity receives the result.
			case R.id.audio_player_view_program_detail_button:// 进入播放节目的详细页面
				if (playBean != null && playBean instanceof ProgramDetailBean) {
					Intent intent = new Intent(mContext,
							ProgramDetailActivity.class);

					intent.putExtra("data",
							((ProgramDetailBean) playBean).programBean);
					mContext.startActivityForResult(intent, 199);
					mContext.overridePendingTransition(
							R.anim.anim_window_exchange_in, 0);
				} else {
					showToastMessage("无法进入节目详情",
							mContext);
				}
				break;
			// Before sharing, the current song's id and name are stored on the program (empty when
			// no song is current) so the share refers to it.
			case R.id.audio_player_view_play_list_head_img_share:// 转发
				if (playBean != null) {
					if (playBean != null
							&& playBean instanceof ProgramDetailBean) {
						if (((ProgramDetailBean) playBean).programBean.status == 1) {
							// 设置歌曲id
							((ProgramDetailBean) playBean).programBean
									.setShare_Song_Id(adapter
											.getCurrentPlaySong() != null ? adapter
											.getCurrentPlaySong().song_id
											: "");
							// 设置歌曲姓名
							((ProgramDetailBean) playBean).programBean
									.setShare_Song_name(adapter
											.getCurrentPlaySong() != null ? adapter
											.getCurrentPlaySong().song_name
											: "");

							LavaItemLogic lavaItemLogic = new LavaItemLogic(
									mContext);
							lavaItemLogic.setFromPage("AudioPlayerView");
							lavaItemLogic.setData(
									((ProgramDetailBean) playBean).programBean,
									"tv_show", -1, null);
							lavaItemLogic.share();
						} else {
							showToastMessage("此节目未发布，不能分享",
									mContext, Toast.LENGTH_SHORT,
									R.drawable.error_img);
						}
					} else if (playBean != null
							&& playBean instanceof AlbumDetail) {
						showToastMessage("专辑不能分享", mContext,
								Toast.LENGTH_SHORT, R.drawable.error_img);
					} else if (playBean != null
							&& playBean instanceof SongBean) {
						showToastMessage("单曲不能分享", mContext,
								Toast.LENGTH_SHORT, R.drawable.error_img);
					}
				}
				break;

			// The tap is tracked with the user id, or '_' when logged out.
			case R.id.audio_player_play_button:// 暂停或者播放
				if (shPreferencesUtil.getBoolean("is_user_login", false)) {
					MyEasyTracker.getTracker(mContext).sendEvent("click",
							"play_stop",
							shPreferencesUtil.getString("user_id"), null);
				} else {
					MyEasyTracker.getTracker(mContext).sendEvent("click",
							"play_stop", "_", null);
				}
				int isVip1 = shPreferencesUtil
						.getInt("IS_VIP");

				boolean isProgramVip = false;
				if (LavaApplication.detail != null) {
					isProgramVip = LavaApplication.detail.programBean
							.isVipLevel();
				}
				// If no listening time remains ("0.0"), the user is not VIP and the program is
				// VIP-level, the time screen opens instead of toggling playback.
				if ("0.0".equals(LavaApplication.remainingTime)
						&& isVip1 != 1 && isProgramVip) {
					Intent mIntent = new Intent(mContext,
							LoginTimeShowActivity.class);
					mIntent.putExtra("remaining_time", "0.0");
					mContext.startActivity(mIntent);
				} else {
					play();
				}
				break;
			case R.id.audio_player_next_button:// 下一首

				// Skipping is blocked during ads. Pending NEXT_PLAY messages are dropped so fast
				// taps advance once, and arg1 1 marks a user skip for the play log.
				if (!shPreferencesUtil.getBoolean(
						"IS_PLAY_IN_AD_MODEL", false)) {
					Message msg = new Message();
					msg.what = NEXT_PLAY;
					msg.arg1 = 1;
					handler.removeMessages(NEXT_PLAY);
					handler.sendMessage(msg);
					setAllPlayButtonEnable(true);
				} else {
					showToastMessage("现在是广告时刻，不能跳过",
							mContext);
				}
				break;
			case R.id.audio_player_left_voice_imageview_layout:
			case R.id.audio_player_left_voice_imageview:
				volumeMinus();
				break;
			case R.id.audio_player_right_voice_iamgeview:
			case R.id.audio_player_right_voice_iamgeview_layout:
				volumeAdd();
				break;
			// Toggles the device popup: an open one is dismissed; otherwise a new search starts
			// and the popup opens, shifted up by the distance from the button's top to its
			// parent's bottom (parent 120 px, top 20 px gives an offset of -100).
			case R.id.audio_player_right_route_iamgeview_layout: {
				try {
					if (mPopupWindow != null && mPopupWindow.isShowing()) {
						mPopupWindow.dismiss();
					} else {
						showDlnaDevices();
						mPopupWindow.showAsDropDown(v, 0, -(((View) v
								.getParent()).getHeight() - v.getTop()));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			case R.id.audio_player_ref_link: {
				if (playBean != null && playBean instanceof ProgramDetailBean) {
					ProgramDetailBean programBean = (ProgramDetailBean) playBean;
					String link = programBean.programBean.ref_link;
					if (!TextUtils.isEmpty(link)) {
						if (!link.startsWith("http")) {
							link = "http://" + link;
						}
						urlLink = link;
						Uri uri = Uri.parse(link);
						Intent it = new Intent(Intent.ACTION_VIEW, uri);
						getContext().startActivity(it);

						HashMap<String, String> clickArgs = new HashMap<String, String>();
						clickArgs.put("program_id", programBean.programBean.program_id);
						clickArgs.put("program_name", programBean.programBean.program_name);
						clickArgs.put("link", link);
						MobclickAgent.onEvent(getContext(), "a-program", clickArgs);
						new ClickAdReoprtDataTask(mContext).execute();
					}
				}
				break;
			}
			// Opens the owner's page with uid, uname and user_type when the loaded program has a
			// user.
			case R.id.audio_player_audio_station_user_linear:
				if (playBean != null
						&& playBean instanceof ProgramDetailBean
						&& ((ProgramDetailBean) playBean).programBean.userBean != null) {
					Bundle user = new Bundle();
					UserBean u = ((ProgramDetailBean) playBean).programBean.userBean;
					user.putString("uid", u.uid);
					user.putString("uname", u.uname);
					user.putString("user_type", u.user_type);
					mContext.showUserPage(user);
				}
				break;
			}

		}

	};
	/**
	 * Last intent whose action starts with PLAY_; nextPlay re-sends it when it was a channel
	 * request.
	 */
	private Intent playIntent;

	public Handler getHandler() {
		return handler;
	}

	public MyBroadcastReciver getMyBroadcastReciver() {
		return myBroadcastReciver;
	}

	public void showToastMessage(final String title, final Context context) {
		ToastAlone.showToast(context, title,
                Toast.LENGTH_SHORT);
	}

	public void showToastMessage(final String title, final Context context,
			final int duration) {
		ToastAlone.showToast(context, title, duration);
	}

	public void showToastMessage(final String title, final Context context,
			final int duration, final int toast_icon_id) {
		ToastAlone.showToast(context, title, duration, toast_icon_id);
	}

	/**
	 * Receives what the DLNA callbacks post from other threads and does the work on the main
	 * thread: a progress update moves the ring and drops other pending progress messages, and
	 * end-of-track becomes NEXT_PLAY with arg1 0 on handler.
	 */
	@SuppressLint("HandlerLeak")
	private final Handler mHander = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DLNA_UPDATE_PROGRESS:
				mHander.removeMessages(DLNA_UPDATE_PROGRESS);
				setCurrentPlayAudioTime(false, msg.arg1);
				break;
			case DLNA_NEXT_PLAY:
				Message msgs = Message.obtain();
				msgs.what = NEXT_PLAY;
				msgs.arg1 = 0;
				handler.removeMessages(NEXT_PLAY);
				handler.sendMessage(msgs);
				break;

			default:
				break;
			}
		}

	};

	/**
	 * Volume last sent to the renderer; the system stream volume does not apply in DLNA mode.
	 */
	private int mDLNAVoice;
	/**
	 * Maximum of the music stream, read once in initData.
	 */
	private int maxVolume;

	/**
	 * 减小音量
	 */
	private void volumeMinus() {
		// DLNA steps by 5 in the renderer's range and clamps at its minimum (3 with minimum 0
		// gives 0); local steps by 1 and clamps at 0. Locally only the bar moves, and its change
		// listener writes the stream volume.
		if (isDLNAPlay) {
			MediaCtrlInterface mController = this.mController;
			try {
				if (mController != null) {

					final Device device = mDeviceDisplays.get(mPosition);
					voice_seekBar.setMax(mController.getMaxVolumeValue(device));
					int minVolumeValue = mController.getMinVolumeValue(device);
					mDLNAVoice = (mDLNAVoice - 5) >= minVolumeValue ? (mDLNAVoice - 5)
							: minVolumeValue;
					mController.setVoice(device, mDLNAVoice);
					voice_seekBar.setProgress(mDLNAVoice);
				}
			} catch (Exception e) {
			}
		} else {
			voice_seekBar.setMax(maxVolume);
			currentVolume = currentVolume - 1 < 0 ? 0 : currentVolume - 1;
			voice_seekBar.setProgress(currentVolume);
		}

	}

	/**
	 * 增大音量
	 */
	private void volumeAdd() {
		// DLNA steps by 5 and clamps at the renderer's maximum (97 with maximum 100 gives 100);
		// local steps by 1 up to maxVolume through the bar's listener.
		if (isDLNAPlay) {
			MediaCtrlInterface mController = this.mController;
			try {
				if (mController != null) {
					final Device device = mDeviceDisplays.get(mPosition);
					int maxVolumeValue = mController
							.getMaxVolumeValue(device);
					voice_seekBar.setMax(maxVolumeValue);
					mDLNAVoice = (mDLNAVoice + 5) <= maxVolumeValue ? (mDLNAVoice + 5)
							: maxVolumeValue;
					mController.setVoice(device, mDLNAVoice);
					voice_seekBar.setProgress(mDLNAVoice);
				}
			} catch (Exception e) {
			}
		} else {
			voice_seekBar.setMax(maxVolume);
			currentVolume = currentVolume + 1 > maxVolume ? maxVolume
					: currentVolume + 1;
			voice_seekBar.setProgress(currentVolume);
		}

	}

	/**
	 * Sends one play-log record through the download helper: program, source channel and owner ids
	 * for programs (empty for albums and songs), the song's nominal duration, the player's
	 * position in seconds, a fixed '2', the action code and a Unix timestamp in seconds. Nothing
	 * is sent without a download helper, a current song id, or 3 seconds of position; 2999 ms
	 * gives 2 and is skipped.
	 */
	private void calculatePlayLog(int action) {
		if(mContext.getPerpareDatService() ==null){
			return;
		}
		if(mContext.getPerpareDatService().getDownloadHelper() ==null){
			return;
		}
		if (playBean != null) {
			String program_id = "";
			String channel_id = "";
			String user_id = "";
			String song_id = "";
			String song_duration = "";
			int real_duration = 0;
			if (playBean instanceof ProgramDetailBean) {
				program_id = ((ProgramDetailBean) playBean).programBean.program_id;
				if (!TextUtils.isEmpty(((ProgramDetailBean) playBean).getFrom_channel_id())) {
					channel_id = ((ProgramDetailBean) playBean).getFrom_channel_id();
				}
				if (((ProgramDetailBean) playBean).programBean != null
						&& ((ProgramDetailBean) playBean).programBean.userBean != null) {
					user_id = ((ProgramDetailBean) playBean).programBean.userBean.uid;
				}
			}
			if (adapter.getCurrentPlaySong() != null) {
				song_id = adapter.getCurrentPlaySong().song_id;
			}
			if (mContext.getTorvoFenPlayer() != null) {
				real_duration = mContext.getTorvoFenPlayer().getCurrentPosition() / 1000;
			}
			if (adapter.getCurrentPlaySong() != null) {
				song_duration = adapter.getCurrentPlaySong().duration + "";
			}

			if (!TextUtil.isEmpty(song_id) && real_duration >= 3) {
				mContext.getPerpareDatService().getDownloadHelper().sendPlayLog(program_id, channel_id, user_id, song_id, // 播放的歌曲id
						song_duration, // 歌曲原始长度
						real_duration + "", // 播放长度，秒为单位
						"2",
						action + "",
						(System.currentTimeMillis() / 1000) + ""); // 时间戳

			}
		}
	}

	/**
	 * Ad URL saved when ad mode starts, read by the ad report task.
	 */
	private String adPlayUrl;
	private ImageView audio_player_ref_link;
	/**
	 * Last reference link opened, read by the click report task.
	 */
	private String urlLink;

	/**
	 * Reports an audio ad playback with adPlayUrl and the user id ('0' when missing); failures
	 * only print, leaving result null, and onPostExecute logs the outcome.
	 */
	class RadioAdReoprtDataTask extends LanbeliaAsyncTask<String, String, String> {
		String result;

		public RadioAdReoprtDataTask(Activity context) {
			super(context, null, true, true, false, "请稍后...");
		}

		@Override
		protected String doInBackground(String... arg0) {
			try {
				String uid = SharedPreferencesUtil.getInstance(taskContext).getString("user_id", "0");
				result = LanbeliaNetLib.getInstance(taskContext).adReportData("2", "2", "3", uid, adPlayUrl);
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
			if (!TextUtils.isEmpty(result)) {
				Log.e("音频广告播放上报结果：", result + "");
			} else {
				Log.e("音频广告播放上报结果失败：", result + "");
			}
		}
	}

	/**
	 * Main message hub, created on the view's thread. NEXT_PLAY and PLAY call nextPlay and play;
	 * SHOW_DIALOG adds the song at arg1 to a program; CLICK_ITEM plays a tapped row;
	 * UPDATE_PLAYER_FAVORITE_STATE re-announces the titles and the buffering start.
	 */
	@SuppressLint("HandlerLeak")
	private final Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case NEXT_PLAY:
				nextPlay(msg.arg1);
				break;
			case PLAY:
				play();
				break;
			// Here arg1 is used directly as an adapter index, with no header offset, unlike
			// CLICK_ITEM.
			case SHOW_DIALOG:

				LavaItemLogic lavaItemLogic = new LavaItemLogic(mContext);
				if (playBean != null && playBean instanceof ProgramDetailBean) {
					lavaItemLogic.setData(adapter.getItem(msg.arg1), "song",
							msg.arg1, ((ProgramDetailBean) playBean).programBean);
				} else {
					lavaItemLogic.setData(adapter.getItem(msg.arg1), "song",
							msg.arg1, playBean);
				}
				if (lavaItemLogic.isAddtoTvShow()) {
					lavaItemLogic.addToTvShow();
				}
				break;
			case CLICK_ITEM:
				// arg1 is a ListView position, so the header count is subtracted: tapping row 3
				// with one header plays adapter index 2. Indexes beyond the list and the current
				// song are ignored.
				final int postion = msg.arg1 - play_listview.getHeaderViewsCount();
				if ((postion < adapter.getPlayListCount()) && (adapter.getClickVoicePosition() != postion)) {
					// 是点击某首指定的音乐进行播放
					adapter.setClickPosition(postion);
					// dlna播放时交给远程设备播放
					if (isDLNAPlay) {
						mCurrentStat = 1;
						play();
					} else {
						handler.post(new Runnable() {

							@Override
							public void run() {
								if (mContext.getTorvoFenPlayer() != null) {
									// 设置播放，将播放条目的时间以及播放进度进行初始化值
									setCurrentPlayAudioTime(true, 0);

									if (!isPlay) {
										mContext.getTorvoFenPlayer().startPlay(postion, false);
									} else {
										mContext.getTorvoFenPlayer().startPlay(postion, true);
									}

									if (!isPlay) {
										play();
									}
								}
							}
						});
					}
				}
				break;
			case UPDATE_PLAYER_FAVORITE_STATE:
				Intent intent = new Intent(
						"CHANGE_NAME_WHEN_DISPLAY_SONG");
				if (playBean != null) {
					if (playBean instanceof ProgramDetailBean) {
						intent.putExtra(
								"program",
								((ProgramDetailBean) playBean).programBean.program_name);
					} else if (playBean instanceof AlbumDetail) {
						intent.putExtra("program",
								((AlbumDetail) playBean).salbum_name);
					} else if (playBean instanceof SongBean) {
						// For a single song the 'program' extra is its album name.
						intent.putExtra("program",
								((SongBean) playBean).salbums_name);
					}
				}
				if (adapter.getCurrentPlaySong() != null) {
					if (!TextUtils.isEmpty(adapter.getCurrentPlaySong().song_name)) {
						intent.putExtra("song", adapter.getCurrentPlaySong().song_name);
					} else {
						intent.putExtra("song", "");
					}
				}
				mContext.sendBroadcast(intent);
				// 发送播放缓存进度播放状态
				Intent intent1 = new Intent(
						LavaApplication.MEDIA_PLAYER_BUFFER_PROGRESS);
				intent1.putExtra("is_start", true);
				mContext.sendBroadcast(intent1);
				break;
			}
		}
	};

	/**
	 * 获取频道下所有节目
	 */
	private class GetChannelAllProgramAyncTask extends
			LanbeliaAsyncTask<String, Long, AllProgramOfChannelBean> {
		public GetChannelAllProgramAyncTask(Activity context) {
			super(context, null, true, true, false, "加载数据...");
		}

		/**
		 * Fetches all programs of a channel and removes the one in params[1], the program already
		 * playing, so later repeats of the channel start a different one; with duplicate ids the
		 * last match is removed. Any exception returns null.
		 */
		@Override
		protected AllProgramOfChannelBean doInBackground(String... params) {
			AllProgramOfChannelBean allProgramOfChannelBean = new AllProgramOfChannelBean();
			int index = -1;
			try {
				allProgramOfChannelBean = LanbeliaNetLib.getInstance(mContext)
						.getallChannelProgram(params[0]);
				for (int i = 0; i < allProgramOfChannelBean.listPro.size(); i++) {
					ProgramBean programBean = allProgramOfChannelBean.listPro
							.get(i);
					if (programBean.program_id.equals(params[1])) {
						index = i;
					}
				}
				if (index > -1) {
					allProgramOfChannelBean.listPro.remove(index);
				}
			} catch (Exception e) {
				e.printStackTrace();
				allProgramOfChannelBean = null;
			}
			return allProgramOfChannelBean;
		}

		@Override
		protected void onPostExecute(AllProgramOfChannelBean result) {
			super.onPostExecute(result);
			if (result != null) {
				// Only an 'hapn.ok' result replaces listPro and rebuilds the shuffled index array;
				// otherwise the previous channel rotation stays.
				if (result.result.err.equals("hapn.ok")) {
					listPro = result.listPro;
					randomArrayForChannel = initRandomArray(listPro.size(), randomArrayForChannel);
				}
			}
		}

	}

	/**
	 * 播放后统一更新数据
	 * 
	 * 
	 */
	private class AddPlayedRecordAyncTask extends LanbeliaAsyncTask<String, Long, StateBean> {
		public AddPlayedRecordAyncTask(Activity context) {
			super(context, null, true, true, true, "加载数据...");
		}

		/**
		 * Records a program as played on the server; failures are printed and the result is always
		 * null.
		 */
		@Override
		protected StateBean doInBackground(String... params) {
			try {
				LanbeliaNetLib.getInstance(mContext).addPlayedRecord(params[0]);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (TimeoutException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(StateBean result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * 获取要播放的节目数据：频道、收藏、离线、精品
	 */
	private class AudioPlayerAyncTask extends
			LanbeliaAsyncTask<String, Long, ProgramDetailBean> {
		/**
		 * Shows the bottom spinner before loading starts.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mContext.getBottomPlayer().setBottomProgressbarVisible(true);
		}

		/**
		 * Type code parsed from params[0], read again in onPostExecute.
		 */
		int type = -1;
		String play_ChannelId = "";

		public AudioPlayerAyncTask(Activity context) {
			super(context, null, true, true, false, "加载数据");
		}

		/**
		 * Set when the collection or allowed offline list is empty, so the error path can pick the
		 * matching message.
		 */
		boolean collect = false;

		/**
		 * params[1..3] depend on the type: user id, channel id and name, or the program id for
		 * type 6. Types 1, 2 and 6 return a program to play. Types 3 and 5 fill the queue and
		 * broadcast INNER_PLAY_NEXT_PROGRAM for its head, returning null; type 4 fills the queue
		 * for onPostExecute to start.
		 */
		@Override
		protected ProgramDetailBean doInBackground(String... params) {
			type = Integer.parseInt(params[0]);
			ProgramDetailBean programDetailBean = null;
			try {
				switch (type) {
				case 1:
					programDetailBean = LanbeliaNetLib.getInstance(taskContext)
							.getPlayNowChannels(params[1], params[2]);
					break;
				case 2:
					play_ChannelId = params[1];
					programDetailBean = LanbeliaNetLib.getInstance(taskContext)
							.getPlayChannel(params[1]);
					if (programDetailBean != null) {
						programDetailBean.setFrom_channel_id(play_ChannelId);
					}
					break;
				case 3:
					String uid = params[1];
					ProgramList list = LanbeliaNetLib
							.getInstance(taskContext)
							.getCollectProgramList(uid,
									"0", "100");
					// With an empty collection, collect is set first; rotating the empty queue
					// then throws, and the general catch turns collect into the no-collection
					// message.
					if (list.lists.size() <= 0) {
						collect = true;
					}
					ProgramBean nextProgramBean;
					synchronized (queuePrograms) {
						queuePrograms.addAll(list.lists);
						nextProgramBean = rotateQueuePrograms();
					}
					Intent intent = new Intent("INNER_PLAY_NEXT_PROGRAM");
					intent.putExtra("program_id", nextProgramBean.program_id);
					taskContext.sendBroadcast(intent);
					break;
				case 4:// 离线节目
					// Offline programs come from the download database for the current user.
					// Online, users who are not VIP and have no remaining time ("0.0" parses to 0)
					// queue only programs allowed for non-members; offline, every downloaded
					// program is queued.
					ArrayList<DownloadProgram> downloadList = ((MainActivity) taskContext)
							.getPerpareDatService().getDownloadHelper()
							.getMyDBController()
							.getdownloadedListNew(shPreferencesUtil.getString("user_id", ""));
					ProgramList list1 = ProgramList
							.parseFromDownloadList(downloadList);
					if (TorvoFenUtil.isNetworkAvailable(taskContext)) {
						if (TorvoFenUtil.isUserVip(taskContext) || Double.parseDouble(LavaApplication.remainingTime) > 0) {
							synchronized (queuePrograms) {
								queuePrograms.addAll(list1.lists);
							}
						} else {
							List<ProgramBean> programList = ProgramList
									.getNonmemberProgramList(list1.lists);
							if (programList.size() > 0) {
								synchronized (queuePrograms) {
									queuePrograms.addAll(programList);
								}
							} else {
								collect = true;
							}
						}
					} else {
						synchronized (queuePrograms) {
							queuePrograms.addAll(list1.lists);
						}
					}
					break;
				case 5:
					ProgramList boutiqueList;
					// VIP users for whom isUserVipExpires holds get the member list, others the
					// free list; 21 entries from offset 0.
					if(TorvoFenUtil.isUserVip(taskContext) && TorvoFenUtil.isUserVipExpires(taskContext)){
						boutiqueList = LanbeliaNetLib.getInstance(taskContext).getProgramListOfCenterNEW("0", "21");
					} else {
						boutiqueList = LanbeliaNetLib.getInstance(taskContext).freeBoutiqueProgramList("0", "21");
					}
					ProgramBean boutiqueFirst;
					synchronized (queuePrograms) {
						queuePrograms.addAll(boutiqueList.lists);
						boutiqueFirst = rotateQueuePrograms();
					}
					Intent boutiqueIntent = new Intent("INNER_PLAY_NEXT_PROGRAM");
					boutiqueIntent.putExtra("program_id", boutiqueFirst.program_id);
					taskContext.sendBroadcast(boutiqueIntent);
					break;
				// params[3] is the program chosen from the channel rotation; the channel id is
				// kept so the play log and preferences name the channel.
				case 6:
					play_ChannelId = params[1];
					programDetailBean = LanbeliaNetLib
							.getInstance(taskContext).getPlayProgram(params[3]);
					if (programDetailBean != null) {
						programDetailBean.setFrom_channel_id(play_ChannelId);
					}
					break;
				}
				// Any returned program gets its local download state so the labels are right.
				if (programDetailBean != null
						&& programDetailBean.programBean != null) {
					TorvoFenUtil.queryProgramDownloadState(taskContext,
							programDetailBean.programBean);
				}

			} catch (IOException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(
						R.string.exception_network);
			} catch (TimeoutException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(
						R.string.exception_timeout);
			} catch (JSONException e) {
				errorStr = taskContext.getResources().getString(
						R.string.exception_timeout);
			} catch (Exception e) {
				// A general failure uses the empty-list message when collect is set: offline for
				// type 4, collection otherwise.
				if (collect) {
					if (type == 4) {
						errorStr = taskContext.getResources().getString(
								R.string.exception_no_off_line);
					} else {
						errorStr = taskContext.getResources().getString(
								R.string.exception_no_collect);
					}
				} else {
					errorStr = taskContext.getResources().getString(
							R.string.exception_general);
				}
			}
			return programDetailBean;
		}

		/**
		 * Type 4 starts the head of the queue, or toasts and hides the spinner when the queue is
		 * empty. For programs, a fresh shuffled order gives the first song (randomArray[0]) and
		 * leaves currentPosition at 1 for nextPlay. A login-expired result forces logout; other
		 * failures reset the loading flag, broadcast play-state recovery and toast the network or
		 * error message.
		 */
		@Override
		protected void onPostExecute(ProgramDetailBean programDetailBean) {
			super.onPostExecute(programDetailBean);
			if (type == 4) {
				if (queuePrograms.size() == 0) {
					if (collect) {
						showToastMessage(taskContext.getResources().getString(
								R.string.exception_no_off_line),
								mContext);
					} else {
						showToastMessage("还没有已经离线完成的节目",
								mContext);
					}
					mContext.getBottomPlayer().setBottomProgressbarVisible(false);
					return;
				}
				ProgramBean firstP = rotateQueuePrograms();
				Intent intent = new Intent("INNER_PLAY_NEXT_PROGRAM");
				intent.putExtra("program_id", firstP.program_id);
				taskContext.sendBroadcast(intent);
			} else {
				if (type == 3 && collect) {
					mContext.getBottomPlayer().setBottomProgressbarVisible(false);
				}
				if (programDetailBean != null
						&& programDetailBean.result != null
						&& programDetailBean.result.getInfoSuccess()) {
					if (programDetailBean.list == null
							|| programDetailBean.list.size() <= 0) {
						return;
					}

					// An empty song list returned early above, so randomArray has at least one
					// entry here.
					randomArray = initRandomArray(programDetailBean.list.size(), randomArray);
					currentPosition = 0;
					songPosition = randomArray[currentPosition];
					currentPosition++;

					if (type == 1 || type == 2 || type == 6) {
						if (programDetailBean != null) {
							String recordID = programDetailBean.programBean.program_id;
							new AddPlayedRecordAyncTask(mContext).execute(recordID);
						}
						// The now-playing station (1) plays only if playback was already running;
						// channel loads (2 and 6) always play.
						if (type == 1) {
							setPlayerData(programDetailBean, songPosition, isPlay);
						} else {
							setPlayerData(programDetailBean, songPosition, true);
						}

						// After a channel's first program, its other programs are fetched for
						// later rotation.
						if (type == 2) {
							new GetChannelAllProgramAyncTask(mContext)
									.execute(play_ChannelId,
											programDetailBean.programBean.program_id);
						}
						// play_now_* preferences record the source: channel and program for 2 and
						// 6, program only for 1, and never an album.
						shPreferencesUtil.setString("play_now_album_id", "");
						if (type == 2 || type == 6) {
							shPreferencesUtil.setString("play_now_channel_id", play_ChannelId);
							if (programDetailBean.programBean != null) {
								shPreferencesUtil.setString("play_now_program_id", programDetailBean.programBean.program_id);
							} else {
								shPreferencesUtil.setString("play_now_program_id", "");
							}
						} else if (type == 1) {
							shPreferencesUtil.setString("play_now_channel_id", "");
							if (programDetailBean.programBean != null) {
								shPreferencesUtil.setString("play_now_program_id", programDetailBean.programBean.program_id);
							} else {
								shPreferencesUtil.setString("play_now_program_id", "");
							}
						}
					}

				} else if (programDetailBean != null
						&& programDetailBean.result != null
						&& programDetailBean.result.isLoginOut()) {
					taskContext
							.sendBroadcast(new Intent(
									"FORCE_USER_LOGINOUT_ACTION"));
				} else {
					shPreferencesUtil.setBoolean(
							"PLAY_LIST_IS_LOADING", false);
					Intent intent1 = new Intent(
							"LAVA_RECOVER_PLAY_STATE_AFTER_PLAY_FAILURE");
					taskContext.sendBroadcast(intent1);
					boolean part1 = PublicUtils.isNetworkAvailable(taskContext);
					if (!part1) {
						showToastMessage(taskContext.getResources().getString(
								R.string.no_network_error), taskContext);
					} else if (errorStr != null && !"".equals(errorStr)) {
						showToastMessage(errorStr, mContext);
					}
				}
			}

		}
	}

	/**
	 * 加载节目或专辑的播放数据，并记录播放的节目
	 */
	private class AudioPlayerLoadPlayDataAyncTask extends
			LanbeliaAsyncTask<String, Long, Boolean> {
		/**
		 * False loads the program without starting it.
		 */
		private boolean isNeedPlay = true;

		public void setNeedPlay(boolean isNeedPlay) {
			this.isNeedPlay = isNeedPlay;
		}

		public AudioPlayerLoadPlayDataAyncTask(Activity context) {
			super(context, null, true, true, false, "");
		}

		private ProgramDetailBean programDetailBean;
		AlbumDetail albumDetail;

		/**
		 * 1 program, 2 album, 3 record a played program; read again in onPostExecute.
		 */
		int type = 0;
		/**
		 * Set after login: only fav and download state of the loaded program are refreshed,
		 * without reloading the list or showing the spinner.
		 */
		private boolean isUpdateDataReLogin = false;
		/**
		 * Song to start at; overrides the shuffled first song when it is in the list.
		 */
		private String song_id;

		public void setSongId(String id){
			song_id = id;
		}
		
		public void setisUpdateDataReLogin(boolean isUpdateDataReLogin) {
			this.isUpdateDataReLogin = isUpdateDataReLogin;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Type 1 loads a program, preferring a downloaded copy from the local database over the
		 * network. Type 2 loads an album, up to 999 songs. Type 3 only records the program as
		 * played, and only with a network. Loads other than type 3 show the bottom spinner on the
		 * main thread unless this is a relogin refresh.
		 */
		@Override
		protected Boolean doInBackground(String... params) {
			type = Integer.parseInt(params[0]);
			if (type != 3) {
				handler.post(new Runnable() {

					@Override
					public void run() {
						if (!isUpdateDataReLogin) {
							mContext.getBottomPlayer().setBottomProgressbarVisible(true);
							Log.e("旋转开始2", "旋转开始2");
						}
					}
				});
			}
			try {
				switch (type) {
				case 1:
					if(mContext.getPerpareDatService() ==null){
						Log.e("查找原因", "0");
						break;
					}
					DownloadProgram downloadProgram = mContext
							.getPerpareDatService().getDownloadHelper()
							.getMyDBController()
							.getDownloadProgram(params[1], shPreferencesUtil.getString("user_id"));
					// A downloaded copy is marked collected and given a synthetic 'hapn.ok'
					// result, so onPostExecute treats it like a server answer.
					if (downloadProgram != null) {
						programDetailBean = new ProgramDetailBean();
						programDetailBean.programBean = new ProgramBean().changeToProgram(downloadProgram);
						programDetailBean.programBean.fav = 1;
						programDetailBean.list = new ArrayList<SongBean>();
						String program_info = downloadProgram.getProgram_info();
						if (!TextUtils.isEmpty(program_info)) {
							try {
								// Songs come from the stored JSON under data.songs.lists and are
								// shuffled in place; Arrays.asList writes through to the array, so
								// the shuffled order is what gets added. Any parse failure leaves
								// the song list empty.
								JSONObject json = new JSONObject(program_info);
								JSONObject dataJson = json.optJSONObject("data");
								JSONObject songsJson = dataJson.optJSONObject("songs");
								JSONArray jsonArr = songsJson.optJSONArray("lists");
								if (jsonArr != null) {
									int len = jsonArr.length();
									SongBean[] songs = new SongBean[len];
									for (int i = 0; i < len; i++) {
										SongBean songBean = new SongBean();
										songBean.parseJSON(jsonArr.optJSONObject(i), mContext);
										songs[i] = songBean;
									}
									Collections.shuffle(Arrays.asList(songs));
									for (int i = 0; i < len; i++) {
										programDetailBean.list.add(songs[i]);
									}
								}
							} catch (Exception e) {
							}
						}
						com.telredor.radio.bean.Result result = new com.telredor.radio.bean.Result();
						result.err = "hapn.ok";
						programDetailBean.result = result;
					} else {
						programDetailBean = LanbeliaNetLib.getInstance(taskContext).getPlayProgram(
								params[1]);

						if (programDetailBean != null
								&& programDetailBean.programBean != null) {
							TorvoFenUtil.queryProgramDownloadState(
									taskContext, programDetailBean.programBean);

							// A relogin refresh copies only fav and downloadState into the loaded
							// program and returns false when no program is loaded.
							if (isUpdateDataReLogin) {
								if (playBean == null
										|| !(playBean instanceof ProgramDetailBean)) {
									return false;
								}
								((ProgramDetailBean) playBean).programBean.fav = programDetailBean.programBean.fav;
								((ProgramDetailBean) playBean).programBean.downloadState = programDetailBean.programBean.downloadState;
							}
						} else {
							return false;
						}


					}
					// The optional third parameter tags the program with the channel it was
					// started from; an empty value leaves it untagged.
					String channelId;
					if(params.length==3){
						channelId =  params[2];
					}else{
						channelId="";
					}
					if (!TextUtils.isEmpty(channelId) && programDetailBean != null) {
						programDetailBean.setFrom_channel_id(channelId);
					}

					return true;
				case 2:

					albumDetail = LanbeliaNetLib.getInstance(taskContext).getArtistDetail(params[1], "0", "999");

					return true;
				case 3:
					if(PublicUtils.isNetworkAvailable(mContext))
						LanbeliaNetLib.getInstance(taskContext).setPlayedProgram(params[1]);
					return true;
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (TimeoutException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(R.string.exception_timeout);
			} catch (JSONException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(R.string.exception_network);
			} catch (Exception e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(R.string.exception_general);
			}
			return false;
		}

		/**
		 * On success type 1 records the play, then refreshes labels (relogin) or loads the
		 * program. With isNeedPlay true, the first load ever still does not start playback,
		 * because isFirstSeetData is still true. Type 2 loads the album from song 0 and plays. On
		 * failure the loading flag is reset, play-state recovery is broadcast, and a toast appears
		 * when offline.
		 */
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				switch (type) {
				case 1:
					if (programDetailBean != null
							&& programDetailBean.programBean.program_id != null) {
						String recordID = programDetailBean.programBean.program_id;
						new AddPlayedRecordAyncTask(mContext).execute(recordID);
					}
					if (isUpdateDataReLogin) {
						updatePlayerViewButtonState();
					} else {

						if (programDetailBean != null
								&& programDetailBean.result != null
								&& programDetailBean.result.getInfoSuccess()) {
							// The start song is randomArray[0], or 0 for an empty list; the cursor
							// is left at 1 for nextPlay.
							randomArray = initRandomArray(programDetailBean.list.size(), randomArray);
							currentPosition = 0;
							int index = randomArray.length > 0 ? randomArray[currentPosition] : 0;
							currentPosition++;
							//如果有song_id，则跳转到该歌曲播放
							if(song_id!=null){
								for (int i = 0; i < programDetailBean.list.size(); i++) {
									SongBean  songBean = programDetailBean.list.get(i);
									if(songBean.song_id.equals(song_id)){
										index=i;
										break;
									}
								}
							}
							if (!isNeedPlay) {
								setPlayerData(programDetailBean, index, isNeedPlay);
							} else {
								setPlayerData(programDetailBean, index, isFirstSeetData ? false : true);
							}

							// Records the source as a program, clearing channel and album.
							shPreferencesUtil.setString("play_now_channel_id", "");// 频道id
							shPreferencesUtil.setString("play_now_program_id", programDetailBean.programBean.program_id);// 节目id
							shPreferencesUtil.setString("play_now_album_id", "");// 专辑id
						} else if (programDetailBean != null
								&& programDetailBean.result != null
								&& programDetailBean.result.isLoginOut()) {
							taskContext
									.sendBroadcast(new Intent(
											"FORCE_USER_LOGINOUT_ACTION"));
						}
					}
					break;
				case 2:
					// A successful album load becomes the source: plays from song 0 and records
					// its id.
					if (albumDetail != null
							&& albumDetail.result != null
							&& albumDetail.result.getInfoSuccess()) {
						setPlayerData(albumDetail, 0, true);

						shPreferencesUtil.setString("play_now_channel_id", "");// 频道id
						shPreferencesUtil.setString("play_now_program_id", "");// 节目id
						shPreferencesUtil.setString("play_now_album_id", albumDetail.salbum_id);// 专辑id
					} else if (albumDetail != null
							&& albumDetail.result != null
							&& albumDetail.result.isLoginOut()) {
						taskContext
								.sendBroadcast(new Intent(
										"FORCE_USER_LOGINOUT_ACTION"));
					}
					break;
				}
			} else {
				shPreferencesUtil.setBoolean(
						"PLAY_LIST_IS_LOADING", false);
				Intent intent = new Intent(
						"LAVA_RECOVER_PLAY_STATE_AFTER_PLAY_FAILURE");
				taskContext.sendBroadcast(intent);
				boolean part1 = PublicUtils.isNetworkAvailable(taskContext);
				if (!part1) {
					showToastMessage(taskContext.getResources().getString(
							R.string.no_network_error), taskContext);
				}
			}
		}

		class RandomComparator implements Comparator<SongBean> {

			@Override
			public final int compare(SongBean c1, SongBean c2) {
				int r = (int) (Math.random() * 1000);
				return r % 2 > 0 ? 1 : -1;

			}

		}

	}

	/**
	 * 生成 0 到 length-1 的随机排列
	 * 
	 * @param length
	 * @param item_array
	 * @return
	 */
	public int[] initRandomArray(int length, int[] item_array) {
		// Each round draws one not-yet-taken value from the front part of array and moves the last
		// untaken value into its slot, so every index appears once. Length 3: b=1 gives 1 and
		// leaves [0,2,1]; b=0 gives 0 and leaves [2,0,1]; the last draw gives 2, so the result is
		// [1,0,2]. Length 0 returns an empty array.
		int[] array = new int[length];
		int[] tempArray = new int[length];
		for (int i = 0; i < length; i++) {
			array[i] = i;
		}
		for (int i = 0; i < length; i++) {
			int b = new Random().nextInt(length - i);
			// 取出数字
			tempArray[i] = array[b];
			int temp = array[b];
			// 替换
			array[b] = array[length - 1 - i];
			array[length - 1 - i] = temp;
		}
		return tempArray;
	}

	/**
	 * Returns the head and moves it to the tail, so repeated calls cycle: [A,B,C] returns A and
	 * leaves [B,C,A]. An empty queue makes pop throw NoSuchElementException.
	 */
	private ProgramBean rotateQueuePrograms() {
		synchronized (queuePrograms) {
			ProgramBean first = queuePrograms.pop();
			queuePrograms.addLast(first);
			return first;
		}
	}

	public BroadcastReceiver getmReceiver() {
		return mReceiver;
	}

	/**
	 * Receiver for route and wifi changes, exposed through getmReceiver.
	 */
	private BroadcastReceiver mReceiver = null;

	/**
	 * Registers a receiver that keeps the route button in step with the device list. The custom
	 * route action shows the button only when mDeviceDisplays holds more than the local entry.
	 * Wifi signal, state and connection changes clear the UPnP registry and search again, then
	 * send the route action so the button is re-evaluated; found devices arrive through
	 * DLNARegistryListener.
	 */
	private final void setIconOrAutoRoutePalyer() {

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.torvofen.autorouteplayer");
		filter.addAction(WifiManager.RSSI_CHANGED_ACTION);// 信号强度变化
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);// 网络状态变化广播
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);// 这个监听wifi的打开与关闭，与wifi的连接无关
		filter.setPriority(1000);
		mReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				final String action = intent.getAction();
				if (action != null) {
					if (action.equalsIgnoreCase("com.torvofen.autorouteplayer")) {
						handler.post(new Runnable() {

							@Override
							public void run() {
								if (mAutoPlayerLayout != null) {
									if (mDeviceDisplays.size() > 1) {
										mAutoPlayerLayout.setVisibility(View.VISIBLE);
									} else {
										mAutoPlayerLayout.setVisibility(View.GONE);
									}
								}
							}
						});
					} else {
						handler.post(new Runnable() {

							@Override
							public void run() {
								try {
									if (mUpnpService != null) {
										Registry registry = mUpnpService.getRegistry();
										if (registry != null) {
											registry.removeAllRemoteDevices();
											registry.removeAllLocalDevices();
										}
										ControlPoint controlPoint = mUpnpService.getControlPoint();
										if (controlPoint != null) {
											controlPoint.search();
										}
									}
								} catch (Exception e) {
								}
								mContext.sendBroadcast(new Intent("com.torvofen.autorouteplayer"));
							}
						});
					}

				}
			}
		};
		mContext.registerReceiver(mReceiver, filter);
	}

	private MainActivity mContext;
	/**
	 * True while playback targets a renderer; set by the device popup and read by play, nextPlay,
	 * the volume methods and the polling threads.
	 */
	private volatile boolean isDLNAPlay;
	private MediaCtrlInterface mController;
	private ListView mListView;
	private DevicesAdapter mDevicesAdapter;
	private PopupWindow mPopupWindow;
	private AndroidUpnpService mUpnpService;

	/**
	 * Same action the receiver's first branch turns into a PLAY message.
	 */
	private final String DLNA_PLAY = "torvofen_use_dlna_play";

	private final void showDlnaDevices() {
		getPopupWindowInstance();
	}

	/**
	 * Starts a fresh search so the list fills as devices answer. The popup is built once; an
	 * existing one is dismissed here and the click handler shows it right after.
	 */
	private void getPopupWindowInstance() {
		if (mUpnpService != null) {
			Registry registry = mUpnpService.getRegistry();
			if (registry != null) {
				registry.removeAllRemoteDevices();
				registry.removeAllLocalDevices();
			}
			ControlPoint controlPoint = mUpnpService.getControlPoint();
			if (controlPoint != null) {
				controlPoint.search();
			}
		}
		if (mPopupWindow != null) {
			mPopupWindow.dismiss();
		} else {
			initPopuptWindow();
		}
	}

	/**
	 * 显示dlna的设备
	 */
	@SuppressLint({ "NewApi", "InflateParams" })
	private void initPopuptWindow() {
		// Builds the popup once around a list backed by mDeviceDisplays; the adapter is kept so
		// the registry listener can refresh it.
		View popView = LayoutInflater.from(mContext).inflate(
				R.layout.dlna_auto_devices_layout, null);
		mListView = (ListView) popView.findViewById(R.id.listview_devices);
		mListView.setDivider(getResources().getDrawable(R.drawable.set_horizontal_dot));

		popView.findViewById(R.id.button_cancel).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (mPopupWindow != null && mPopupWindow.isShowing()) {
							mPopupWindow.dismiss();
						}
					}
				});
		mListView.setDividerHeight(2);

		if (mDevicesAdapter == null) {
			mDevicesAdapter = new DevicesAdapter(mContext);
		}
		mListView.setAdapter(mDevicesAdapter);
		popView.setBackgroundColor(getResources().getColor(R.color.blackbg));

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					// Choosing a renderer switches to DLNA: mCurrentStat 1 makes the next play()
					// keep the current state, the local player is paused if it was playing, and
					// DLNA_PLAY is broadcast. Entry 0 (null, this phone) only leaves DLNA mode.
					Device device = mDeviceDisplays.get(position);
					if (device != null) {
						isDLNAPlay = true;
						mCurrentStat = 1;
						if (isPlay) {
							// 获取底层播放暂停
							handler.post(new Runnable() {

								@Override
								public void run() {
									if (mContext.getTorvoFenPlayer() != null) {
										mContext.getTorvoFenPlayer().pause();
									}
								}
							});

						}
						mContext.sendBroadcast(new Intent(DLNA_PLAY));
					} else {
						isDLNAPlay = false;
					}
					if (autoRoute != null) {
						if (position == 0) {
							autoRoute
									.setBackgroundResource(R.drawable.audio_player_route_default);
						} else {
							autoRoute
									.setBackgroundResource(R.drawable.audio_player_route_default);
						}
					}
					if (mPopupWindow != null && mPopupWindow.isShowing()) {
						mPopupWindow.dismiss();
					}
					// The broadcast is handled later on the main thread, by which time mPosition
					// holds the new index that play() reads.
					mPosition = position;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Height is 8% of the screen per entry at build time, e.g. 1920 px and 3 entries give 460
		// px; devices found later do not resize it.
		mPopupWindow = new PopupWindow(popView,
				mContext.getResources().getDisplayMetrics().widthPixels,
				(int) (mContext.getResources().getDisplayMetrics().heightPixels
						* 0.08 * mDeviceDisplays.size()));
		mPopupWindow.setAnimationStyle(R.style.AnimationFade);
		mPopupWindow.setOutsideTouchable(true);
		// A background drawable is set so touches outside the popup can dismiss it; older
		// platforms ignore outside touches without one.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setTouchable(true);
		mPopupWindow.setFocusable(true);
	}

	/**
	 * Index of the selected entry in mDeviceDisplays; 0 is this phone, which is why the polling
	 * threads require mPosition > 0.
	 */
	private volatile int mPosition;
	/**
	 * -1 normally; 1 tells the next play() in DLNA mode not to toggle isPlay, and play() resets
	 * it.
	 */
	private int mCurrentStat = -1;
	/**
	 * Becomes true once prepareMediaServer has added at least one track.
	 */
	private boolean serverPrepared;
	private DMServer mMediaServer;
	private DLNARegistryListener mDLNARegistryListener = new DLNARegistryListener();
	/**
	 * Track title mapped to the URL under which the media server offers it.
	 */
	private final HashMap<String, String> mLocalAddress = new HashMap<String, String>();

	/**
	 * Lists mDeviceDisplays directly; a null entry is this phone with the local icon and label,
	 * others show their friendly name, and the selected index shows the check mark.
	 */
	private final class DevicesAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public DevicesAdapter(Context ctx) {
			mInflater = (LayoutInflater) ctx.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return mDeviceDisplays.size();
		}

		@Override
		public Object getItem(int position) {
			return mDeviceDisplays.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			if (convertView == null) {
				convertView = mInflater
						.inflate(R.layout.dlna_auto_device_item, null);
				holder = new Holder();
				holder.name = (TextView) convertView
						.findViewById(R.id.device_name);
				holder.image = (ImageView) convertView
						.findViewById(R.id.device_icon);
				holder.selector = (ImageView) convertView
						.findViewById(R.id.device_icon_selector);
				if (mDeviceDisplays.get(position) == null) {
					holder.image.setImageDrawable(mContext.getResources()
							.getDrawable(R.drawable.device_local));
				} else {
					holder.image.setImageDrawable(mContext.getResources()
							.getDrawable(R.drawable.device_dlna));
				}
				convertView
						.setBackgroundResource(R.drawable.popwindow_background_selector);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			Device device = mDeviceDisplays.get(position);
			if (device != null) {
				holder.name.setText(device.getDetails().getFriendlyName());
			} else {
				holder.name.setText("本机");
			}
			if (mPosition == position) {
				holder.selector.setVisibility(View.VISIBLE);
			} else {
				holder.selector.setVisibility(View.GONE);
			}
			return convertView;
		}

		private final class Holder {
			TextView name;
			ImageView image;
			ImageView selector;
		}
	}

	/**
	 * Renderers offered in the popup. onServiceConnected puts a null at index 0 for this phone,
	 * and deviceAdded appends only once that entry exists. Access is synchronized on the list
	 * because registry callbacks, the polling threads and the UI all use it.
	 */
	private final ArrayList<Device> mDeviceDisplays = new ArrayList<Device>();
	private ServiceConnection mServiceConnection = new ServiceConnection() {

		public void onServiceDisconnected(ComponentName name) {
			mUpnpService = null;

		}

		// On the first connection a media server is created on the wifi address, added to the
		// registry and filled from the media store; a failure there only shows a toast. The device
		// list is reset to the local entry, devices already in the registry are replayed through
		// the listener before it is attached, the controller wraps the control point, and a search
		// starts.
		public void onServiceConnected(ComponentName name, IBinder service) {
			// 本地服务设定
			mUpnpService = (AndroidUpnpService) service;
			if (mMediaServer == null) {
				try {
					mMediaServer = new DMServer(getLocalIpAddress());
					mUpnpService.getRegistry().addDevice(
							mMediaServer.getDevice());
					prepareMediaServer();
				} catch (Exception ex) {
					ToastAlone.showToast(mContext,
							"Creating of device failed, check the log!",
							Toast.LENGTH_SHORT);
				}
			}
			synchronized (mDeviceDisplays) {
				mDeviceDisplays.clear();
				mDeviceDisplays.add(null);
			}
			Registry registry = mUpnpService.getRegistry();
			if (registry != null) {
				for (Device device : registry.getDevices()) {
					mDLNARegistryListener.deviceAdded(device);
				}
				// 注册监听
				registry.addListener(mDLNARegistryListener);
			}
			ControlPoint controlPoint = mUpnpService.getControlPoint();

			mController = new MediaCtrlInterface(controlPoint);
			// 搜索设备
			if (controlPoint != null) {
				controlPoint.search();
			}
		}
	};

	/**
	 * 应用退出时销毁DLNA服务
	 */
	private BroadcastReceiver mDLNAReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// On the app exit action the UPnP binding is torn down and this receiver unregisters
			// itself.
			handler.post(new Runnable() {

				@Override
				public void run() {
					final String action = intent.getAction();
					if (action != null
							&& action
									.equalsIgnoreCase("com.torvofen.application.exit")) {
						destroyDLNAService();
						mContext.unregisterReceiver(mDLNAReceiver);
					}
				}
			});
		}
	};

	/**
	 * 注册服务
	 */
	private void registerDLNAService() {
		// Binds the UPnP service with auto-create; the connection callbacks fill mUpnpService and
		// the device list later. The exit receiver is registered alongside so the binding is
		// released when the app quits. Any failure here is ignored and DLNA stays unavailable.
		try {
			this.mContext.bindService(
					new Intent(mContext, AndroidUpnpServiceImpl.class),
					mServiceConnection, Context.BIND_AUTO_CREATE);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.torvofen.application.exit");
			filter.setPriority(1000);
			this.mContext.registerReceiver(mDLNAReceiver, filter);
		} catch (Exception e) {
		}
	}

	/**
	 * 销毁服务
	 */
	public final void destroyDLNAService() {
		// Detaches the registry listener, unbinds and nulls mServiceConnection; both polling
		// threads loop only while that field is non-null, so they end after their current sleep. A
		// second call does nothing.
		if (mServiceConnection != null) {
			if (mUpnpService != null) {
				final Registry registry = mUpnpService.getRegistry();
				registry.removeListener(mDLNARegistryListener);
				mDLNARegistryListener = null;
				mUpnpService = null;
			}
			this.mContext.unbindService(mServiceConnection);
			mServiceConnection = null;
		}

	}

	/**
	 * Maps every registry event to deviceAdded or deviceRemoved; a failed discovery counts as
	 * removal.
	 */
	private final class DLNARegistryListener extends DefaultRegistryListener {

		@Override
		public void remoteDeviceDiscoveryStarted(Registry registry,
				RemoteDevice device) {
			deviceAdded(device);
		}

		@Override
		public void remoteDeviceDiscoveryFailed(Registry registry,
				final RemoteDevice device, final Exception ex) {
			deviceRemoved(device);

		}

		@Override
		public void remoteDeviceAdded(Registry registry,
				final RemoteDevice device) {
			deviceAdded(device);
		}

		@Override
		public void remoteDeviceRemoved(Registry registry,
				final RemoteDevice device) {
			deviceRemoved(device);
		}

		@Override
		public void localDeviceAdded(Registry registry,
				final LocalDevice device) {
			deviceAdded(device);
		}

		@Override
		public void localDeviceRemoved(Registry registry,
				final LocalDevice device) {
			deviceRemoved(device);
		}

		/**
		 * Runs on the UI thread. Only devices offering an AVTransport service are listed. An entry
		 * with the very same details object is removed first so a re-announced device is not
		 * listed twice, then the device is appended. Adding and removing both refresh the popup
		 * list and send the route action to update the button.
		 */
		public final void deviceAdded(final Device device) {
			mContext.runOnUiThread(new Runnable() {

				public void run() {
					if (device != null) {
						Service service = device
								.findService(ServiceId.valueOf("AVTransport"));
						if (service != null) {
							synchronized (mDeviceDisplays) {
								if (mDeviceDisplays != null
										&& mDeviceDisplays.size() > 0) {
									for (int i = 0; i < mDeviceDisplays.size(); i++) {
										Device dv = mDeviceDisplays.get(i);
										if (dv != null) {
											if (dv.getDetails() == device
													.getDetails()) {
												mDeviceDisplays.remove(i);
											}
										}
									}
									mDeviceDisplays.add(device);
								}
							}
							if (mDevicesAdapter != null) {
								mDevicesAdapter.notifyDataSetChanged();
							}
							mContext.sendBroadcast(new Intent("com.torvofen.autorouteplayer"));
						}
					}
				}
			});
		}

		public final void deviceRemoved(final Device device) {
			mContext.runOnUiThread(new Runnable() {

				public void run() {
					synchronized (mDeviceDisplays) {
						mDeviceDisplays.remove(device);
					}
					if (mDevicesAdapter != null) {
						mDevicesAdapter.notifyDataSetChanged();
					}
					mContext.sendBroadcast(new Intent("com.torvofen.autorouteplayer"));
				}
			});
		}

	}

	/**
	 * Wifi地址
	 * 
	 * @return InetAddress
	 * @throws UnknownHostException
	 */
	@SuppressLint("DefaultLocale")
	private InetAddress getLocalIpAddress() throws UnknownHostException {
		// WifiInfo gives the IPv4 address as an int with the first octet in the lowest byte, so
		// bytes are read low to high: 0x0101A8C0 formats as 192.168.1.1. Without a wifi connection
		// the value is 0 and the address is 0.0.0.0.
		WifiManager wifiManager = (WifiManager) mContext
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		int ipAddress = wifiInfo.getIpAddress();
		return InetAddress.getByName(String.format("%d.%d.%d.%d",
				(ipAddress & 0xff), (ipAddress >> 8 & 0xff),
				(ipAddress >> 16 & 0xff), (ipAddress >> 24 & 0xff)));
	}

	/**
	 * Item logic reused across downloads of non-VIP programs.
	 */
	private LavaItemLogic lavaItemLogic;

	/**
	 * 离线当前播放的节目
	 */
	private void downLoadProgram() {
		// Starts an offline download of the loaded program. Non-VIP programs must be published
		// (status 1) and use the cached item logic; VIP-level programs go straight to a new item
		// logic. Albums and single songs get an error toast.
		if (playBean != null) {
			if (playBean != null && playBean instanceof ProgramDetailBean) {
				if (((ProgramDetailBean) playBean).programBean.vip_level != 1) {
					if (((ProgramDetailBean) playBean).programBean.status == 1) {
						if (lavaItemLogic == null) {
							lavaItemLogic = new LavaItemLogic(mContext);
						}
						lavaItemLogic.setFromPage("AudioPlayerView");
						if (LavaApplication.UNLINE_LONG_CLICK) {
							lavaItemLogic.setData(
									((ProgramDetailBean) playBean).programBean,
									"tv_show", -1, null);
						} else {
							lavaItemLogic.setData(
									((ProgramDetailBean) playBean).programBean,
									"tv_show", -1, null);
						}
						lavaItemLogic.download();
					} else {
						showToastMessage("此节目未发布，不能离线", mContext,
								Toast.LENGTH_SHORT, R.drawable.error_img);
					}
				} else {
					LavaItemLogic vipItemLogic = new LavaItemLogic(mContext);
					vipItemLogic.setFromPage("AudioPlayerView");
					vipItemLogic.setData(
							((ProgramDetailBean) playBean).programBean,
							"tv_show", -1, null);
					vipItemLogic.download();
				}
			} else if (playBean != null && playBean instanceof AlbumDetail) {
				showToastMessage("专辑不能离线", mContext,
						Toast.LENGTH_SHORT, R.drawable.error_img);
			} else if (playBean != null && playBean instanceof SongBean) {
				showToastMessage("单曲不能离线", mContext,
						Toast.LENGTH_SHORT, R.drawable.error_img);
			}
		}
	}

	/**
	 * 准备播放服务
	 */
	private void prepareMediaServer() {
		// Publishes every audio file from the media store in a container with id '2' under the
		// root '0', so renderers can browse them. Each track's URL is the server address plus
		// 'audio-item-' and the media id, the MIME type is split at the slash (audio/mpeg gives
		// audio and mpeg), and the duration is written as H:M:S without padding: 3725000 ms gives
		// 1:2:5.
		if (serverPrepared) {
			return;
		}
		MediaNode rootNode = MediaTree.getRootNode();
		Container audioContainer = new Container();
		audioContainer.setId("2");
		audioContainer.setParentID("0");
		audioContainer.setTitle("Audios");
		audioContainer.setCreator("GNaP MediaServer");
		audioContainer.setRestricted(true);
		audioContainer.setWriteStatus(WriteStatus.NOT_WRITABLE);
		audioContainer.setClazz(new DIDLObject.Class("object.container"));
		audioContainer.setChildCount(0);
		rootNode.getContainer().addContainer(audioContainer);
		rootNode.getContainer().setChildCount(
				rootNode.getContainer().getChildCount() + 1);
		MediaTree.addNode(audioContainer.getId(), new MediaNode(
				audioContainer.getId(), audioContainer));

		// Iterating through android media store to add files
		String[] audioColumns = { MediaStore.Audio.Media._ID,
				MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA,
				MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.MIME_TYPE,
				MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DURATION,
				MediaStore.Audio.Media.ALBUM };

		Cursor audioCursor = mContext.managedQuery(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audioColumns, null,
				null, null);

		if (audioCursor.moveToFirst()) {
			do {
				String audioId = "audio-item-"
						+ audioCursor.getInt(audioCursor
								.getColumnIndex(MediaStore.Audio.Media._ID));
				String audioTitle = audioCursor.getString(audioCursor
						.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
				String audioArtist = audioCursor
						.getString(audioCursor
								.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
				String audioPath = audioCursor
						.getString(audioCursor
								.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
				String audioMimeType = audioCursor
						.getString(audioCursor
								.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));
				long audioSize = audioCursor.getLong(audioCursor
						.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
				long audioDuration = audioCursor
						.getLong(audioCursor
								.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
				String audioAlbum = audioCursor
						.getString(audioCursor
								.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));

				Res res = new Res(
						new MimeType(audioMimeType.substring(0,
								audioMimeType.indexOf('/')), audioMimeType
								.substring(audioMimeType.indexOf('/') + 1)),
						audioSize, "http://" + mMediaServer.getAddress() + "/"
								+ audioId);
				res.setDuration(audioDuration / (1000 * 60 * 60) + ":"
						+ (audioDuration % (1000 * 60 * 60)) / (1000 * 60) + ":"
						+ audioDuration % (1000 * 60) / 1000);

				MusicTrack musicTrack = new MusicTrack(audioId, "2",
						audioTitle, audioArtist, audioAlbum, new PersonWithRole(
								audioArtist, "Performer"), res);

				audioContainer.addItem(musicTrack);
				audioContainer.setChildCount(audioContainer.getChildCount() + 1);
				MediaTree.addNode(musicTrack.getId(), new MediaNode(
						musicTrack.getId(), musicTrack, audioPath));
				mLocalAddress.put(audioTitle,
						musicTrack.getFirstResource().getValue());
			} while (audioCursor.moveToNext());
		}

		// serverPrepared is set only when at least one title was added, so an empty media store
		// leaves it false and a later connection tries again.
		for (Map.Entry<String, String> entry : mLocalAddress.entrySet()) {
			serverPrepared = true;
		}
	}

	private final String convertTime(long time) {
		String timeformat = "00:00:00";
		long temp = 0;
		long seconds = time / 1000;
		if (seconds < 60) {
			if (seconds < 10) {
				timeformat = timeformat.substring(0, timeformat.length() - 1);
			} else {
				timeformat = timeformat.substring(0, timeformat.length() - 2);
			}
			timeformat += seconds;
		} else if (seconds > 60 && seconds < 60 * 60) {
			temp = seconds / 60;
			if (temp < 60) {
				timeformat = timeformat.replace(":00:", ":" + (temp < 10 ? "0" + temp : temp) + ":");

				if (seconds % 60 < 10) {
					timeformat = timeformat.substring(0,
							timeformat.length() - 1);
				} else {
					timeformat = timeformat.substring(0,
							timeformat.length() - 2);
				}
				timeformat += seconds % 60;
			}
		} else {
			temp = seconds / (60 * 60);
			timeformat = timeformat.replaceFirst("00", (temp < 10 ? "0" : "")
					+ String.valueOf(temp));

			temp = (seconds % (60 * 60)) / 60;
			if (temp < 60) {
				timeformat = timeformat.replace(":00:", ":" + (temp < 10 ? "0" + temp : temp) + ":");

				if (seconds % (60 * 60) % 60 < 10) {
					timeformat = timeformat.substring(0,
							timeformat.length() - 1);
				} else {
					timeformat = timeformat.substring(0,
							timeformat.length() - 2);
				}
				timeformat += seconds % (60 * 60) % 60;
			}

		}
		return timeformat;
	}

	private boolean mIsInterrupted;
	/**
	 * Every 10 s, while DLNA playback on a remote entry is active and mIsUpdate allows it, asks
	 * the renderer for its position and passes the answer to mPositionCallback. It runs until
	 * mServiceConnection is nulled and is started from play().
	 */
	private Thread mUpdateProgressThread = new Thread(new Runnable() {

		@Override
		public void run() {
			while (mServiceConnection != null) {
				SystemClock.sleep(10000);
				try {
					if (isDLNAPlay) {
						if (mIsUpdate && mDeviceDisplays != null && mPosition > 0) {
							Device device;
							synchronized (mDeviceDisplays) {
								device = mDeviceDisplays.get(mPosition);
							}
							if (device != null && mController != null) {
								mController.getPositionInfo(device, mPositionCallback);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	});
	

	/**
	 * Gate for both polling threads; set when a song is sent to the device, cleared on pause and
	 * when the position callback sees the track end.
	 */
	private volatile boolean mIsUpdate;
	/**
	 * A track counts as finished once elapsed reaches total minus one second: with a 200 s track,
	 * 198 s posts progress, while 199 s clears mIsUpdate and asks mHander for the next song. A
	 * total of 0 is ignored.
	 */
	private MediaPositionCallback mPositionCallback = new MediaPositionCallback() {

		@Override
		public void playTime(PositionInfo positionInfo) {
			if (positionInfo != null) {
				long total = positionInfo.getTrackDurationSeconds();
				if (total > 0) {
					long temp = positionInfo.getTrackElapsedSeconds();
					if (temp < total - 1) {
						mIsUpdate = true;
						Message msg = Message.obtain();
						msg.what = DLNA_UPDATE_PROGRESS;
						msg.arg1 = (int) temp;
						mHander.sendMessage(msg);
					} else {
						mIsUpdate = false;
						mHander.sendEmptyMessage(DLNA_NEXT_PLAY);
					}
				}
			}

		}
	};

	/**
	 * URL play() last sent to the renderer, used to restart it.
	 */
	private String mAudioURI;
	
	/**
	 * Every 2 s, under the same gate, polls the renderer's transport state and passes it to
	 * mStateCallback.
	 */
	private Thread mDLNAPlayListenerThread = new Thread(new Runnable() {

		@Override
		public void run() {
			while (mServiceConnection != null) {
				SystemClock.sleep(2000);
				try {
					if (isDLNAPlay) {
						if (mIsUpdate && mDeviceDisplays != null && mPosition > 0) {
							Device device;
							synchronized (mDeviceDisplays) {
								device = mDeviceDisplays.get(mPosition);
							}
							if (device != null && mController != null) {
								mController.getTransportState(device, mStateCallback);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	});
	
	/**
	 * When the renderer is not PLAYING, the position is queried again: if it still holds
	 * mAudioURI, playback resumes at the reported time (00:00:00 when empty), otherwise mAudioURI
	 * is played again. Nothing is sent before play() has set mAudioURI.
	 */
	private MediaStateCallback mStateCallback = new MediaStateCallback() {

		@Override
		public void playTime(TransportInfo transportInfo) {
			if (transportInfo != null && transportInfo.getCurrentTransportState() != TransportState.PLAYING) {
				final Device device;
				synchronized (mDeviceDisplays) {
					device = mDeviceDisplays.get(mPosition);
				}
				if (device != null && mController != null) {
					mController.getPositionInfo(device, new MediaPositionCallback() {

						@Override
						public void playTime(PositionInfo positionInfo) {
							mController.getPositionInfo(device, new MediaPositionCallback() {

								@Override
								public void playTime(PositionInfo positionInfo) {
									if (mAudioURI != null) {
										if (mAudioURI.equalsIgnoreCase(positionInfo.getTrackURI())) {
											String relTime = positionInfo.getRelTime();
											mController.goon(device, TextUtils
													.isEmpty(relTime) ? "00:00:00" : relTime);
										} else {
											mController.play(device, mAudioURI);
										}
									}
								}
							});
						}
					});
				}
			}

		}
	};
	
	/**
	 * Reports a click on the program's reference link with urlLink and the user id ('0' when
	 * missing); failures leave result null and only the outcome is logged.
	 */
	class ClickAdReoprtDataTask extends
			LanbeliaAsyncTask<String, String, String> {
		String result;

		public ClickAdReoprtDataTask(Activity context) {
			super(context, null, true, true, false, "请稍后...");
		}

		@Override
		protected String doInBackground(String... arg0) {
			try {
				String uid = SharedPreferencesUtil.getInstance(taskContext).getString("user_id", "0");
				result = LanbeliaNetLib.getInstance(taskContext)
						.adReportData("1", "3", "2", uid, urlLink);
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
			if (!TextUtils.isEmpty(result)) {
				Log.e("GO广告点击上报结果：", result + "");
			} else {
				Log.e("GO广告点击上报结果失败：", result + "");
			}
		}
	}

}
