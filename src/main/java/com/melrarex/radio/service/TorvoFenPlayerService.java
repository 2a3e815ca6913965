/*
 * A bound, foreground Android service that plays a playlist through one MediaPlayer and now and
 * then plays a locally cached audio ad between tracks. Clients bind through LocalBinder, pass a
 * list to setAudioPathList and then drive startPlay, pause, rePlay and PlayNex. The MediaPlayer
 * callbacks (prepared, completion, error, seek, info) lead back into startPlay or rePlay and
 * broadcast state to the UI. A Timer fetches ad metadata and downloads the ad files, and ad mode
 * lives in the shared preference IS_PLAY_IN_AD_MODEL, which setNotify, onCompletion and stopAdPlay
 * read. Call setPreperService before any track with a non-empty URL starts, because
 * getCurrentSongPlayPath dereferences preDataService.
 */
package com.melrarex.radio.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.lanbelia.utils.MyEasyTracker;
import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.torvofen.download.DownloadHelper;
import com.telredor.radio.LavaApplication;
import com.telredor.radio.R;
import com.telredor.radio.bean.PlayAdBean;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.ui.LavaWelcomeActivity;
import com.telredor.radio.ui.MainActivity;
import com.telredor.radio.utils.TorvoFenUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 该service为广播收听所使用的音频后台播放服务
 */
public class TorvoFenPlayerService extends Service {

	/**
	 * Directory that holds the downloaded ad files; getLocalAdUrl builds each file name inside it
	 * from the last path segment of the ad URL.
	 */
	public static final String AD_DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/TorvoFen/ad_download/";
	/**
	 * Used only for audio focus requests; the separate audioManager field below is set in
	 * initMediaPlayer and stays null until a player has been created.
	 */
	private AudioManager mAm;
	/**
	 * Read only by the completion listener after an ad ends; while it is null, the end of an ad
	 * starts nothing further.
	 */
	private MainActivity bindActivity;
	
	private final String TAG="TorvoFenPlayer";
	private MediaPlayer mediaPlayer;
	private LocalBinder localBinder=new LocalBinder();
	/**
	 * The playlist; null until the first setAudioPathList call, and current_play_index indexes
	 * into it.
	 */
	private List<Music> audioPathList=null;
	/**
	 * -1 means no track has started yet; PlayNex accepts -1, so its first call plays index 0.
	 */
	private int current_play_index=-1;
	/**
	 * The playback the user wants, not the player's real state: it is set before preparation
	 * finishes, so onPrepared and onSeekComplete know whether to start the player.
	 */
	private boolean isPlay=false;
	/**
	 * Raw audio_url of the current track; current_play_path holds what was actually passed to the
	 * player (a local file or a URL rewritten for quality).
	 */
	private String current_music_path;
	private AudioManager audioManager;
	private WifiManager.WifiLock wifiLock;
	private String current_play_path;
	/**
	 * Written by the connectivity branch of MusicIntentReceiver.
	 */
	private boolean isNetworkConnection=true;
	private Notification notification;
	private NotificationManager notificationManager;
	private LavaMediaoPlayerAudioListener lavaMediaoPlayerAudioListener=null;
	private MusicIntentReceiver musicIntentReceive;
	/**
	 * Replaced on the timer thread at each refresh and read on the main thread; it stays null
	 * until the first fetch succeeds, which isNeedPlayAd checks for.
	 */
	private PlayAdBean playAdBean=null;
	private MobliePhoneStateListener phoneStateListener;
	private Timer timer;
	
	
	
	@Override
	public IBinder onBind(Intent intent) {
		// Every bind gets the same binder, so all clients reach this same instance through
		// getService.
		return localBinder;
	}
	
	@Override
	public void onCreate() {
		
		
		
		// The receiver turns headset, becoming-noisy and connectivity events into pause or resume
		// actions; it is unregistered in onDestroy.
		musicIntentReceive=new MusicIntentReceiver();
		IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction("android.intent.action.CALL_BUTTON");
		intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
		intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(musicIntentReceive, intentFilter);
		
		
		
		mAm=(AudioManager)getSystemService(AUDIO_SERVICE);  
		// The call-state listener pauses playback during calls; onDestroy detaches it with
		// LISTEN_NONE.
		TelephonyManager tpm = (TelephonyManager)getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
		phoneStateListener=new MobliePhoneStateListener();
		tpm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		
		// Calls startForeground, so the service runs in the foreground from creation, and creates
		// the notification that setNotify later changes.
		initNotifycation();
		// Starts the periodic ad refresh as soon as the service exists.
		updatePlayAd();
	}
	
	
	/**
	 * Source of the DownloadHelper; getCurrentSongPlayPath needs it to be set.
	 */
	private PerpareDataService preDataService;
	
	public void setPreperService(PerpareDataService preDataService)
	{
		this.preDataService = preDataService;
	}
	
	public void setBindActivity(MainActivity activity)
	{
		this.bindActivity = activity;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}
	@Deprecated
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
	
	@Override
	public void onDestroy() {
		// Releases the player, locks, listeners and receiver that were gained in onCreate and
		// initMediaPlayer.
		if(mediaPlayer!=null)
			mediaPlayer.release();
		if(wifiLock!=null&&wifiLock.isHeld())wifiLock.release();
		if(timer!=null)timer.cancel();
		if(phoneStateListener!=null)
			((TelephonyManager)getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		if(audioManager!=null&&lavaMediaoPlayerAudioListener!=null&&Build.VERSION.SDK_INT>=8)
			audioManager.abandonAudioFocus(lavaMediaoPlayerAudioListener);
		if(musicIntentReceive!=null)
		{
			unregisterReceiver(musicIntentReceive);
			musicIntentReceive=null;
		}
		// Drops any pending progress tick so the handler stops broadcasting after destruction.
		handler.removeMessages(MEDIA_TIME_CALC);
		// Sends empty title and author to the app widget so it no longer shows a track.
		TorvoFenUtil.sendAppWidgetBroad(getApplicationContext(), "", "", "", 11, 0);
		super.onDestroy();
	}
	
	@Override
	public void unbindService(ServiceConnection conn) {
		super.unbindService(conn);
	}
	
	private void updatePlayAd()
	{
		// TimerTask runs on the Timer's own thread, so the network fetch and the downloads do not
		// block the main thread.
		timer=new Timer();
		// The first refresh runs 20 seconds after creation.
		long startUpdateTime=System.currentTimeMillis()+20000L;
		try {
			timer.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					try {
						// An exception from the fetch, or a null ads array, is caught below and
						// playAdBean keeps whatever was assigned.
						playAdBean=LanbeliaNetLib.getInstance(getApplicationContext()).getPlayAd();
						for(int i=0;i<playAdBean.ads.length;i++)
						{
							// Downloads run one after another on the timer thread; files already
							// on disk are skipped in downloadAd.
							downloadAd(playAdBean.ads[i].ad);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			},new Date(startUpdateTime), 1200000000L);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes into a ".tmp" file and renames it only when the size checks pass, so a file at the
	 * final path always means a finished download, which isAdFileReady relies on.
	 */
	private void downloadAd(String url)
	{
		String localUrl=getLocalAdUrl(url);
		File destFile=new File(localUrl);
		// Any file already at the target path counts as done, so two ad URLs with the same last
		// path segment share one file.
		if(destFile.exists())
			return;
		else
			destFile.getParentFile().mkdirs();
		File tmpFile=new File(localUrl+".tmp");
		boolean completed=false;
		
		int max_size=0;
		int load_size=0;
		InputStream in = null;
		BufferedInputStream buffer_in = null;
		RandomAccessFile out = null;
		try {
			URL uri=new URL(url);
			HttpURLConnection conn=(HttpURLConnection) uri.openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(5000);
			// getContentLength returns -1 when the server sends no length; the size check below is
			// then skipped.
			max_size=conn.getContentLength();
			conn.connect();
			in=conn.getInputStream();
			buffer_in=new BufferedInputStream(in);
			// Mode "rwd" writes file content through to storage on every write.
			out=new RandomAccessFile(tmpFile,"rwd");
			byte[] buffer = new byte[1024*8];
			for (int len; (len = buffer_in.read(buffer)) != -1;) {
				out.write(buffer, 0, len);
				load_size=load_size+len;
			}
			completed=true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				if(out!=null)
					out.close();
			} catch (Exception e) {}
			try {
				if(buffer_in!=null)
					buffer_in.close();
			} catch (Exception e) {}
			try {
				if(in!=null)
					in.close();
			} catch (Exception e) {}
		}
		// If the header said 50000 bytes and 48000 arrived, the temp file is deleted; with length
		// -1 any stream that ended without an exception is kept.
		if(!completed||(max_size>=0&&load_size!=max_size))
		{
			tmpFile.delete();
		}
		else
		{
			tmpFile.renameTo(destFile);
		}
	}
	
	private String getLocalAdUrl(String url)
	{
		// For a URL ending in "a/b/x.mp3" this yields AD_DOWNLOAD_PATH + "/x.mp3".
		String realPath=url.substring(url.lastIndexOf("/")+1);
		return AD_DOWNLOAD_PATH+"/"+realPath;
	}
	
	public boolean isNeedPlayAd()
	{
		// All conditions must hold. With per_count 3: after three tracks are prepared
		// playedSongCount is 3, so the next startPlay plays an ad; the ad's own onPrepared raises
		// the count to 4, so the startPlay after it plays a track. A count of 0 never triggers an
		// ad.
		return isUserNeedPlayAd() && playAdBean!=null && playAdBean.result!=null && playAdBean.result.getInfoSuccess() && playAdBean.ads.length>0 && playedSongCount>0 && playAdBean.per_count>0 && playedSongCount%playAdBean.per_count==0;
	}
	
	/**
	 * Needs every ad file on disk, not only the one that will be picked; it dereferences
	 * playAdBean, so startPlay calls it only after isNeedPlayAd has passed.
	 */
	private boolean isAdFileReady()
	{
		for(int i=0;i<playAdBean.ads.length;i++)
		{
			String ad_url=playAdBean.ads[i].ad;
			if(TextUtils.isEmpty(ad_url)||!new File(getLocalAdUrl(ad_url)).exists())
				return false;
		}
		return true;
	}
	
	public PlayAdBean getPlayAd()
	{
		return playAdBean;
	}
	
	public void playAd()
	{
		// Repeats the cadence check from isNeedPlayAd, so a direct call between ad slots does
		// nothing.
		if(playedSongCount>0 && playedSongCount%playAdBean.per_count==0)
		{
			try {
				resetMediaPlayer();
				// rand is 0..99 and is reduced modulo the ad count; with 3 ads a rand of 57 gives
				// index 0.
				int rand=(int)Math.floor(Math.random()*100);
				int index=rand%playAdBean.ads.length;
				String ad_url=playAdBean.ads[index].ad;
				// With an empty ad URL the player stays reset with no source, and no broadcast is
				// sent.
				if(!TextUtils.isEmpty(ad_url))
				{
					String localUrl=getLocalAdUrl(ad_url);
					mediaPlayer.setDataSource(localUrl);
					mediaPlayer.prepareAsync();
					
					// The flag is set before preparation finishes, so setNotify and onCompletion
					// already treat the player as playing an ad.
					SharedPreferencesUtil.getInstance(getApplicationContext()).setBoolean("IS_PLAY_IN_AD_MODEL", true);
					// The UI gets the audio, image and link of the chosen ad.
					Intent intent=new Intent("AD_PLAY_MODE_START_ACTION");
					intent.putExtra("ad",playAdBean.ads[index].ad);
					intent.putExtra("img", playAdBean.ads[index].img);
					intent.putExtra("link", playAdBean.ads[index].link);
					sendBroadcast(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Restarts the ad cadence, so the next ad comes only after per_count more prepared items.
	 */
	public void resetPlayedSongCount()
	{
		playedSongCount=0;
	}
	
	private boolean isUserNeedPlayAd()
	{
		// Ads apply only when the stored IS_VIP value is 0.
		return SharedPreferencesUtil.getInstance(getApplicationContext()).getInt("IS_VIP")==0;
	}
	
	/**
	 * Broadcasts only when the flag actually changes from true to false, so repeated calls send
	 * nothing.
	 */
	private void stopAdPlay()
	{
		if(SharedPreferencesUtil.getInstance(getApplicationContext()).getBoolean("IS_PLAY_IN_AD_MODEL", false))
		{
			SharedPreferencesUtil.getInstance(getApplicationContext()).setBoolean("IS_PLAY_IN_AD_MODEL", false);
			Intent intent=new Intent("AD_PLAY_MODE_STOP_ACTION");
			sendBroadcast(intent);
		}
	}
	
	/**
	 * Creates the player the first time; after that reset() returns it to the idle state, where
	 * setDataSource may be called again.
	 */
	private void resetMediaPlayer()
	{
		try {
			if(mediaPlayer==null)
			{
				initMediaPlayer();
			}else
			{
				mediaPlayer.reset();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/*****************************提供给界面的外部操作函数**************************************/
	public boolean isPlay()
	{
		// Returns the wanted-playback flag, not MediaPlayer.isPlaying().
		boolean isResult=false;
		try {
			isResult=isPlay;
		} catch (Exception e) {}
		return isResult;
	}
	
	/**
	 * Central entry point: range check, reset, set the current track, update the notification,
	 * request audio focus, then either play an ad or resolve and prepare the track. Actual start
	 * happens later in onPrepared through rePlay.
	 */
	public synchronized void startPlay(int play_index,boolean isPlay)
	{
		int musicSum=0;
		if(audioPathList!=null)
			musicSum=audioPathList.size();
		// Out-of-range indices return without changing anything; for example index 5 on a
		// five-item list, which is how PlayNex stops past the end.
		if(!(play_index>=0&&play_index<musicSum))
			return;
		
		resetMediaPlayer();
		this.current_play_index=play_index;
		currentMusic=audioPathList.get(current_play_index);
		// The flag and the notification change before the focus request, so if focus is denied the
		// notification shows the new track while the player stays idle.
		setIsPlay(isPlay);
		setNotify();
		current_music_path=audioPathList.get(current_play_index).audio_url;
		if(!requestFoucus())return;
		// Takes the wifi lock again after pause or stopPlay released it.
		if(wifiLock!=null&&!wifiLock.isHeld())wifiLock.acquire();
		//判断是否需要插播广告
		if(isNeedPlayAd()&&isAdFileReady())
		{
			// A zero start time marks an ad load, so onPrepared skips the load-time report.
			start_load_time=0;
			playAd();
			return;
		}else
		{
			// Start of the load-time measurement that onPrepared reports.
			start_load_time=System.currentTimeMillis();
			if(!TextUtils.isEmpty(current_music_path))
			{
				try {
					//重置广告模式
					if(isUserNeedPlayAd())
					{
						Intent intent=new Intent("AD_PLAY_MODE_STOP_ACTION");
						sendBroadcast(intent);
						SharedPreferencesUtil.getInstance(getApplicationContext()).setBoolean("IS_PLAY_IN_AD_MODEL", false);
					}
					
					// While isPrepare is true the progress ticks report position and total time as
					// 0; onPrepared clears it.
					isPrepare=true;
					current_play_path=getCurrentSongPlayPath(current_music_path);
					mediaPlayer.setDataSource(current_play_path);
					mediaPlayer.prepareAsync();
				} catch (Exception e) {
					isPrepare=true;
					current_play_path=getCurrentSongPlayPath(current_music_path);
					try {
						mediaPlayer.setDataSource(current_play_path);
						mediaPlayer.prepareAsync();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					e.printStackTrace();
				}
			}else
			{
				// An empty audio URL plays nothing and shows song_error as a toast only when it
				// holds text.
				if(!TextUtils.isEmpty(song_error))
					showToastMessage(song_error,getApplicationContext(),Toast.LENGTH_LONG);
			}
		}
		
		
	}
	
	public String getCurrent_play_path()
	{
		return current_play_path;
	}
	
	/**
	 * Clears the wanted flag first, so a later onPrepared or onSeekComplete will not restart
	 * playback.
	 */
	public void pause()
	{
		setIsPlay(false);
		if(mediaPlayer!=null)
		{
			try{
				if(mediaPlayer.isPlaying())mediaPlayer.pause();
			}catch(Exception e){
			}
			setNotify();
			stopCalcPlayProgress();
			if(wifiLock!=null&&wifiLock.isHeld())wifiLock.release();
		}
		
		
		// Hides the UI buffering indicator even when no player exists.
		Intent intent=new Intent(LavaApplication.MEDIA_PLAYER_BUFFER_PROGRESS);
		intent.putExtra("is_start", false);
		sendBroadcast(intent);
		
	}
	
	/**
	 * Releases and nulls the player, so the next rePlay goes through startPlay and builds a new
	 * one; any exception is swallowed.
	 */
	public void stopPlay()
	{
		try {
			if(mediaPlayer.isPlaying())mediaPlayer.stop();
			if(mediaPlayer!=null)
			{
				mediaPlayer.release();
				mediaPlayer=null;
			}
			if(wifiLock!=null&&wifiLock.isHeld())wifiLock.release();
			stopCalcPlayProgress();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Resumes the existing player, or, when there is none, restarts the current index from
	 * scratch. onPrepared and onSeekComplete also call it to actually start sound.
	 */
	public void rePlay()
	{
		setIsPlay(true);
		if(mediaPlayer==null)
		{
			startPlay(current_play_index, true);
			return;
		}else
		{
			requestFoucus();
			if(wifiLock!=null&&!wifiLock.isHeld())wifiLock.acquire();
			try {
				mediaPlayer.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
			setNotify();
			startCalcPlayProgress();
		}
		
	}
	
	/**
	 * The guard accepts -1 to size-1 and then increments; at the last index the new value equals
	 * the list size, so startPlay ignores it while current_play_index keeps that value.
	 */
	public void PlayNex()
	{
		int musicSum=0;
		if(audioPathList!=null)
			musicSum=audioPathList.size();
		if(!(current_play_index>=-1&&current_play_index<musicSum))
			return;
		current_play_index++;
		startPlay(current_play_index, true);
	}

	/**
	 * Does nothing at index 0 or when no track has started.
	 */
	public void PlayPrevious()
	{
		int musicSum=0;
		if(audioPathList!=null)
			musicSum=audioPathList.size();
		if(!(current_play_index>=1&&current_play_index<musicSum))
			return;
		current_play_index--;
		startPlay(current_play_index, true);
	}

	/**
	 * Builds the single player and wires all its callbacks into this service's listeners.
	 */
	private void initMediaPlayer()
	{
		mediaPlayer=new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// A partial wake lock keeps the CPU running during playback while the screen is off.
		mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
		// The wifi lock is created and acquired together with the player; pause and stopPlay
		// release it, and startPlay and rePlay take it again.
		wifiLock=((WifiManager)getSystemService(Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");
		wifiLock.acquire();
		
		
		audioManager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
		// Writes the current music volume back unchanged, with flags 0 so no volume UI appears.
		int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
		
		
		mediaPlayer.setOnPreparedListener(new LavaMediaPlayerPrepareListener());
		mediaPlayer.setOnErrorListener(new LavaMediaPlayerErrorListener());
		mediaPlayer.setOnSeekCompleteListener(new TorvoFenSeekCompleteListener());
		mediaPlayer.setOnCompletionListener(new TorvoFenCompleteListener());
		// The info listener needs API 9, which the buffering events below need.
		if(Build.VERSION.SDK_INT>=9)
		{
			mediaPlayer.setOnInfoListener(new LavaMediaPlayerInfoListenter());		
		}
		mediaPlayer.setOnBufferingUpdateListener(new TorvoFenBuffedListener());
		
	}
	
	/**
	 * Builds the ongoing notification once, with open-app, next and play or pause actions, and
	 * moves the service to the foreground under id 10000.
	 */
	private void initNotifycation()
	{
		if(notification==null)
		{
			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE); 
			
			Intent intent=new Intent(getApplicationContext(),LavaWelcomeActivity.class);
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			// Tapping the notification body opens the launcher activity with the MAIN action and
			// LAUNCHER category.
			PendingIntent notifyIntent=PendingIntent.getActivity(getApplicationContext(), 11, intent, PendingIntent.FLAG_UPDATE_CURRENT);

			PendingIntent nextIntent=PendingIntent.getBroadcast(getApplicationContext(), 11, new Intent("STATUS_LAVA_AUDIO_PLAYER_NEXT_ACTION"), PendingIntent.FLAG_UPDATE_CURRENT);

			RemoteViews contentView=new RemoteViews(getPackageName(),R.layout.status_bar_player_layout);
			
			Intent playIntent=new Intent("LAVA_PLAY_ACTION");
			playIntent.putExtra("from_page", "TorvoFenPlayer");
			if(isPlay)
			{
				contentView.setImageViewResource(R.id.status_bar_player_play_button, R.drawable.status_bar_play_img);
				playIntent.putExtra("status", 11);
			}
			else
			{
				contentView.setImageViewResource(R.id.status_bar_player_play_button, R.drawable.status_bar_pause_img);
				playIntent.putExtra("status", 10);
			}
			// Request code 111 is also used in setNotify; FLAG_UPDATE_CURRENT makes the later
			// intent replace this one's extras.
			PendingIntent playPendingIntent=PendingIntent.getBroadcast(getApplicationContext(), 111, playIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			
			contentView.setOnClickPendingIntent(R.id.status_bar_player_next_button_linear, nextIntent);
			contentView.setOnClickPendingIntent(R.id.status_bar_player_play_button_linear, playPendingIntent);
			
			notification=new Notification();
			notification.icon=R.drawable.icon;
			notification.flags=Notification.FLAG_ONGOING_EVENT;
			notification.contentView=contentView;
			notification.contentIntent=notifyIntent;
			startForeground(10000, notification);
		}
		
	}
	
	
	/**
	 * Appends to the current list unless isClear is set, then starts play_index in the combined
	 * list. Appending 3 items to 5 with play_index 5 plays the first new item. An empty or null
	 * list starts nothing; with isClear it only empties the playlist.
	 */
	public void setAudioPathList(List<Music> audioPathList,boolean isClear,int play_index,boolean isPlay){
		if(this.audioPathList==null)
			this.audioPathList=new ArrayList<TorvoFenPlayerService.Music>();
		else if(isClear)
			this.audioPathList.clear();
		if(audioPathList!=null&&audioPathList.size()>0)
		{
			this.audioPathList.addAll(audioPathList);
			startPlay(play_index,isPlay);
		}
	}
	
	//获取系统音频焦点
		private boolean requestFoucus()
		{
			// Below API 8 focus is treated as granted. One listener is reused, so the
			// abandonAudioFocus call in onDestroy matches the request.
			if(Build.VERSION.SDK_INT>=8)
			{
				if(lavaMediaoPlayerAudioListener==null)
					lavaMediaoPlayerAudioListener=new LavaMediaoPlayerAudioListener();
				int result=mAm.requestAudioFocus(lavaMediaoPlayerAudioListener,AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN);
				if(result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
					return true;
				else
					return false;
			}
			return true;
		}

	public void showToastMessage(String mess,Context context)
	{
		ToastAlone.showToast(context, mess, Toast.LENGTH_SHORT);
	}
	
	public void showToastMessage(String mess,Context context,int duration)
	{
		ToastAlone.showToast(context, mess, duration);
	}
	
	/**
	 * Returns 0 when no player exists or when the player throws in its current state.
	 */
	public int getDuration()
	{
		int duration=0;
		try {
			if(mediaPlayer==null)return 0;
			duration=mediaPlayer.getDuration();
		} catch (Exception e) {}
		return duration;
	}
	
	public int getCurrentPosition()
	{
		int currentPosition=0;
		try {
			if(mediaPlayer==null)return 0;
			currentPosition=mediaPlayer.getCurrentPosition();
		} catch (Exception e) {}
		return currentPosition;
	}
	
	private void setIsPlay(boolean isPlay)
	{
		this.isPlay=isPlay;
	}
	
	public void setLooping(boolean isLooping)
	{
		if(mediaPlayer!=null)
		{
			mediaPlayer.setLooping(isLooping);
		}
	}
	
	public void setSeekTo(int progress)
	{
		if(mediaPlayer!=null)
		{
			// Converts a percentage to milliseconds: progress 25 with a 200000 ms duration seeks
			// to 50000; a duration of 0 seeks to 0.
			int seekTime=(int) (((float)progress/100F)*getDuration());
			try {
				mediaPlayer.seekTo(seekTime);
			} catch (Exception e) {}
		}
	}
	
	/**
	 * Changes the device ringer mode, not the player volume; it does nothing until initMediaPlayer
	 * has set audioManager.
	 */
	public void setIsSlient(boolean isSlient)
	{
		if(isSlient)
		{
			if(audioManager!=null)
			{
				audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			}
		}else {
			if(audioManager!=null)
				audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		}
	}
	
	/**
	 * 当前播放的歌曲
	 *
	 */
	private Music currentMusic;
	/**
	 * Plain holder for one playlist entry; audio_url is the source, and program_id (default "")
	 * together with the user id locates a downloaded copy in getCurrentSongPlayPath.
	 */
	public static class Music{
		private String song_id;
		private String song_name;
		private String audio_url;
		private String song_author;
		private String program_id="";
		
		public Music(){
			
		}
		/**
		 * Parameter order is name, id, author, url; program_id stays "".
		 */
		public Music(String song_name,String song_id,String song_author,String audio_url){
			this.song_name=song_name;
			this.song_id=song_id;
			this.song_author=song_author;
			this.audio_url=audio_url;
			
		}
		
		public void setSong_name(String song_name)
		{
			this.song_name=song_name;
		}
		public void setSong_Id(String song_id)
		{
			this.song_id=song_id;
		}
		
		public String getSong_Id()
		{
			return song_id;
		}
		public String getSong_name()
		{
			return song_name;
		}
		public String getSong_author()
		{
			return song_author;
		}
		public void setSong_author(String song_author)
		{
			this.song_author=song_author;
		}
		public void setAudio_url(String audio_url)
		{
			this.audio_url=audio_url;
		}
		public String getAudio_url()
		{
			return audio_url;
		}
		public String getProgram_id() {
			return program_id;
		}
		public void setProgram_id(String program_id) {
			this.program_id = program_id;
		}
	}

	/**
	 * Gives in-process clients direct access to this service instance.
	 */
	public class LocalBinder extends Binder{
		public TorvoFenPlayerService getService()
		{
			return TorvoFenPlayerService.this;
		}
	}
	
    /**
     * Message codes for the handler below; MEDIA_TIME_CALC drives the once-per-second progress
     * broadcast.
     */
    public final int MEDIA_TIME_CALC=100; 
    public final int STORE_PLAYER_DATA=200;
    public final int MEDIA_ERROR=201;
    /**
     * Created with no Looper argument, so it uses the looper of the thread that builds the
     * service, and its messages run there.
     */
    private Handler handler=new Handler()
    {
    	@Override
    	public void handleMessage(Message msg) {
    		switch (msg.what) {
				case MEDIA_TIME_CALC:
					Intent intent=new Intent(LavaApplication.MEDIA_PLAY_PROGRESS);
					// Progress is position divided by duration. With 30000 of 120000 ms it is
					// 0.25, sent as 25; 0/0 gives NaN, which the int cast turns into 0. While
					// isPrepare is true only the time extras are zeroed.
					float progre=getCurrentPosition();
					progre=progre/getDuration();
					int nowPostion=getCurrentPosition();
					int total_time=getDuration();
					if(isPrepare){
						nowPostion=0;
						total_time=0;
					}
					intent.putExtra("progress", (int)(progre*(100)));
					intent.putExtra("now_duration", nowPostion);
					intent.putExtra("total_time", total_time);
					sendBroadcast(intent);
					TorvoFenUtil.sendAppWidgetBroad(getApplicationContext(), "", "", "", 0, (int)(progre*(100)));
					// The tick reschedules itself each second until a removeMessages call stops
					// the chain.
					handler.sendEmptyMessageDelayed(MEDIA_TIME_CALC, 1000);
					break;
				case MEDIA_ERROR:
					Intent intent1=new Intent(LavaApplication.MEDIA_PLAYER_ERROR);
					sendBroadcast(intent1);
					break;
	
				default:
					break;
				}
    	};
    };
	public void startCalcPlayProgress()
	{
		// Clears any pending tick first, so only one chain runs.
		handler.removeMessages(MEDIA_TIME_CALC);
		handler.sendEmptyMessage(MEDIA_TIME_CALC);
	}

	public void stopCalcPlayProgress()
	{
		// The removal runs 200 ms later, so a startCalcPlayProgress made within those 200 ms also
		// loses its tick.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(handler.hasMessages(MEDIA_TIME_CALC))handler.removeMessages(MEDIA_TIME_CALC);
			}
		}, 200);
		
	}
	
	/**
	 * Updates the play button image, the text and the widget to match isPlay and ad mode.
	 * notification must already exist, which onCreate ensures.
	 */
	private void setNotify()
	{
		Intent playIntent=new Intent("LAVA_PLAY_ACTION");
		playIntent.putExtra("from_page", "TorvoFenPlayer");
		
		if(isPlay)
		{
			notification.contentView.setImageViewResource(R.id.status_bar_player_play_button, R.drawable.status_bar_play_img);
			playIntent.putExtra("status", 11);
		}
		else
		{
			notification.contentView.setImageViewResource(R.id.status_bar_player_play_button, R.drawable.status_bar_pause_img);
			playIntent.putExtra("status", 10);
		}
		
		PendingIntent playPendingIntent=PendingIntent.getBroadcast(getApplicationContext(), 111, playIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// The VIP text shows only while an ad plays. The play button intent is only refreshed
		// outside ad mode.
		if(!SharedPreferencesUtil.getInstance(getApplicationContext()).getBoolean("IS_PLAY_IN_AD_MODEL", false))
		{
			if(currentMusic!=null)
			{
				notification.contentView.setTextViewText(R.id.status_bar_player_song_name,
						currentMusic.getSong_name());
				notification.contentView.setTextViewText(R.id.status_bar_player_song_author,
						currentMusic.getSong_author());
				TorvoFenUtil.sendAppWidgetBroad(getApplicationContext(), currentMusic.getSong_name(),
						currentMusic.getSong_author(), "", isPlay?10:11, -1);
			}
			notification.contentView.setOnClickPendingIntent(R.id.status_bar_player_play_button_linear, playPendingIntent);
		}else
		{
			notification.contentView.setTextViewText(R.id.status_bar_player_song_name,"成为LavaRadio VIP");
			notification.contentView.setTextViewText(R.id.status_bar_player_song_author,"");
			TorvoFenUtil.sendAppWidgetBroad(getApplicationContext(), "成为LavaRadio VIP", "", "", isPlay?10:11, -1);
		}
		// Reuses the id passed to startForeground, so this updates the foreground notification
		// instead of adding a second one.
		notificationManager.notify(10000, notification);
	}
	
	/**
	 * Incremented in onPrepared for every prepared item, ads included; isNeedPlayAd reads it for
	 * the ad cadence.
	 */
	private int playedSongCount=0;
	/**
	 * Zero during an ad load, which tells onPrepared to skip the timing report.
	 */
	private long start_load_time;

	/**
	 * Focus losses ask the rest of the app to pause by broadcast instead of calling pause
	 * directly. Ducking lowers the volume to 0.1, and regaining focus restores full volume and
	 * sends a play broadcast only if a loss had paused playback.
	 */
	private class LavaMediaoPlayerAudioListener implements AudioManager.OnAudioFocusChangeListener
	{
		@Override
		public void onAudioFocusChange(int focusChange) {
			switch (focusChange) {
			case AudioManager.AUDIOFOCUS_GAIN:
				if(mediaPlayer!=null)
					mediaPlayer.setVolume(1.0f, 1.0f);
				if(isNeedPlayAfterGainFocus)
				{
					isNeedPlayAfterGainFocus=false;
					getApplicationContext().sendBroadcast(new Intent(LavaApplication.MEDIA_PLAY_ACTION));
				}
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				if(isPlay())
					mediaPlayer.setVolume(0.1f, 0.1f);
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				if(isPlay())
				{
					isNeedPlayAfterGainFocus=true;
					getApplicationContext().sendBroadcast(new Intent(LavaApplication.MEDIA_PAUSE_ACTION));
				}else{
					isNeedPlayAfterGainFocus=false;
				}
				break;
			case AudioManager.AUDIOFOCUS_LOSS:
				if(isPlay())
				{
					isNeedPlayAfterGainFocus=true;
					getApplicationContext().sendBroadcast(new Intent(LavaApplication.MEDIA_PAUSE_ACTION));
				}
				break;
			}
			
		}
	}

	/**
	 * what 1, 100 and 200 are MediaPlayer's unknown, server-died and
	 * not-valid-for-progressive-playback errors. Returning true marks each error as handled, so
	 * MediaPlayer does not call the completion listener afterwards.
	 */
	private class LavaMediaPlayerErrorListener implements MediaPlayer.OnErrorListener
	{
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			
			switch (what) {
			case 1:
						stopAdPlay();
						stopCalcPlayProgress();
						// Without a network it only shows a toast; no retry is scheduled.
						if(!PublicUtils.isNetworkAvailable(getApplicationContext()))
						{
							showToastMessage(getApplicationContext().getString(R.string.no_network_error), getApplicationContext());
							break;
						}
						
						// Retries the current track after one second, and only while playback is
						// wanted and a track is known; isPlay is read again when the retry runs.
						if(isPlay && currentMusic!=null)
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									startPlay(current_play_index, isPlay);
								}
							}, 1000);
				break;
			case 100:
						//重新播放、开发者应该释放MediaPlayer对象，并重新new一个新的
						stopAdPlay();
						// stopPlay nulls the player, so startPlay's reset creates a new
						// MediaPlayer.
						stopPlay();
						startPlay(current_play_index, isPlay);
						
				break;
			case 200:
					stopAdPlay();
					stopPlay();
					startPlay(current_play_index, isPlay);
					break;
			default:
				break;
			}
			return true;
		}
	}
	
	/**
	 * Set when a focus loss paused playback; the next focus gain sends a play broadcast and clears
	 * it.
	 */
	private boolean isNeedPlayAfterGainFocus=false;

	/**
	 * Handles the actions registered in onCreate; the call-button action has no branch here.
	 * Unplugging a headset (state 0) pauses, and plugging one in changes nothing.
	 */
	public class MusicIntentReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent!=null)
			{
				if(intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
				{
					if(isPlay())
						getApplicationContext().sendBroadcast(new Intent(LavaApplication.MEDIA_PAUSE_ACTION));
				}
				else if(intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
				{
					getApplicationContext().sendBroadcast(new Intent(LavaApplication.MEDIA_PAUSE_ACTION));
				}
				else if(intent.getAction().equals(Intent.ACTION_HEADSET_PLUG))
				{
					int state=intent.getIntExtra("state", 0);
					String name=intent.getStringExtra("name");
					int mic=intent.getIntExtra("microphone ", 0);
					if(state==1)
					{
						if(!isPlay())
						{
						}
					}else if(state==0)
					{
						if(isPlay())
						{
							getApplicationContext().sendBroadcast(new Intent(LavaApplication.MEDIA_PAUSE_ACTION));
						}
					}
				}
				else if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION))
				{
					// When the network returns while playback is wanted but no music is audible,
					// it resumes at once and, if music is still not active 10 seconds later,
					// restarts the current track from scratch.
					ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);  
					NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();  
					if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {  
						String name = mNetworkInfo.getTypeName();
						isNetworkConnection=true;
						if(isPlay&&audioManager!=null&&!audioManager.isMusicActive())
						{
							rePlay();
							if(handler!=null)
							{
								handler.postDelayed(new Runnable() {
									
									@Override
									public void run() {
										
										if(!audioManager.isMusicActive())
										{
											startPlay(current_play_index, isPlay);
										}
									}
								}, 10*1000);
							}
						}
					    Log.d(TAG, "当前网络名称：" + name);  
					} else {  
					    isNetworkConnection=false;
					    Log.d(TAG, "没有可用网络");
					} 
				}
			}
		}
	}

	/**
	 * Ringing or off-hook pauses playback by broadcast when it is playing and remembers that; when
	 * the call state returns to idle, one play broadcast resumes it.
	 */
	private class MobliePhoneStateListener extends PhoneStateListener{
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			
			switch (state) {
			case TelephonyManager.CALL_STATE_RINGING:
				if(isPlay())
				{
					isNeedPlayAfterCall=true;
					getApplicationContext().sendBroadcast(new Intent(LavaApplication.MEDIA_PAUSE_ACTION));
				}
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				if(isPlay())
				{
					isNeedPlayAfterCall=true;
					getApplicationContext().sendBroadcast(new Intent(LavaApplication.MEDIA_PAUSE_ACTION));
				}
				break;
			case TelephonyManager.CALL_STATE_IDLE:
				if(isNeedPlayAfterCall)
				{
					getApplicationContext().sendBroadcast(new Intent(LavaApplication.MEDIA_PLAY_ACTION));
					isNeedPlayAfterCall=false;
				}
				break;
			default:
				break;
			}
		}
	}

	private boolean isNeedPlayAfterCall=false;

	/**
	 * Shows the UI buffering indicator when buffering starts while playback is wanted and nothing
	 * is audible, and hides it when buffering ends with music active.
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private class LavaMediaPlayerInfoListenter implements MediaPlayer.OnInfoListener
	{
		@Override
		public boolean onInfo(MediaPlayer mp, int what, int extra) {
			switch (what) {
			case MediaPlayer.MEDIA_INFO_BUFFERING_START:
				if(!audioManager.isMusicActive()&&isPlay)
				{
					Intent intent=new Intent(LavaApplication.MEDIA_PLAYER_BUFFER_PROGRESS);
					intent.putExtra("is_start", true);
					sendBroadcast(intent);
				}
				break;
			case MediaPlayer.MEDIA_INFO_BUFFERING_END:
				if(audioManager.isMusicActive())
				{
					Intent intent=new Intent(LavaApplication.MEDIA_PLAYER_BUFFER_PROGRESS);
					intent.putExtra("is_start", false);
					sendBroadcast(intent);
				}
				break;
			default:
				break;
			}
			return true;
		}
	}

	/**
	 * Buffer-percentage updates are received and ignored.
	 */
	private class TorvoFenBuffedListener implements MediaPlayer.OnBufferingUpdateListener
	{
		@Override
		public void onBufferingUpdate(MediaPlayer arg0, int arg1) {
			
		}
	}

	/**
	 * True from the start of track preparation until onPrepared.
	 */
	private boolean isPrepare=false;
	/**
	 * Counts the item for the ad cadence, starts it if playback is wanted, hides the buffering
	 * indicator, and for normal tracks reports the load time. The report uses the stored user id
	 * when logged in and "_" otherwise.
	 */
	private class LavaMediaPlayerPrepareListener implements MediaPlayer.OnPreparedListener
	{
		@Override
		public void onPrepared(MediaPlayer mp) {
			playedSongCount++;
			isPrepare=false;
			if(isPlay)
				rePlay();
			Intent intent=new Intent(LavaApplication.MEDIA_PLAYER_BUFFER_PROGRESS);
			intent.putExtra("is_start", false);
			sendBroadcast(intent);
			
			if(start_load_time==0)
				return;
			if(SharedPreferencesUtil.getInstance(getApplicationContext()).getBoolean("is_user_login", false))
				MyEasyTracker.getTracker(getApplicationContext()).sendTiming("loadtime",System.currentTimeMillis()-start_load_time,
						currentMusic!=null?currentMusic.getSong_Id():"", SharedPreferencesUtil.getInstance(getApplicationContext()).getString("user_id"));
			else
				MyEasyTracker.getTracker(getApplicationContext()).sendTiming("loadtime",System.currentTimeMillis()-start_load_time, 
						currentMusic!=null?currentMusic.getSong_Id():"", "_");
		}
	}

	/**
	 * MediaPlayer does not resume by itself after a seek, so playback is restarted here when it is
	 * wanted.
	 */
	private class TorvoFenSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener
	{
		@Override
		public void onSeekComplete(MediaPlayer mp) {
			if(isPlay&&mediaPlayer!=null)
			{
				rePlay();
			}
		}
	}

	/**
	 * After an ad (with a bound activity) ad mode ends, and the app either moves on by broadcast
	 * or plays the track at the current index, the one whose start had been replaced by the ad.
	 * After a normal track only MEDIA_PLAY_COMPLETE is broadcast, and the app handles what
	 * follows.
	 */
	private class TorvoFenCompleteListener implements MediaPlayer.OnCompletionListener
	{
		@Override
		public void onCompletion(MediaPlayer mp) {
			if(mediaPlayer!=null)
			{
				if(SharedPreferencesUtil.getInstance(getApplicationContext()).getBoolean("IS_PLAY_IN_AD_MODEL", false))
				{
					if(bindActivity != null)
					{
						stopAdPlay();
						if(bindActivity.isNeedChangeToAnotherProgram())
						{
							getApplicationContext().sendBroadcast(new Intent(LavaApplication.MEDIA_PLAY_COMPLETE));
						}else
						{
							startPlay(current_play_index, isPlay);
						}
					}
				}
				else
				{
					getApplicationContext().sendBroadcast(new Intent(LavaApplication.MEDIA_PLAY_COMPLETE));
				}
			}
		}
	}
	
	/**
	 * Toast text that startPlay shows when a track has no audio URL.
	 */
	String song_error="";
	/**
	 * Prefers a downloaded file found by user id, program id and URL; otherwise rewrites the first
	 * "song" in the URL for the network type. On wifi ".../song/abc.mp3" becomes
	 * ".../song/high/abc.mp3"; an unknown or empty type leaves the URL unchanged. Needs
	 * currentMusic and preDataService to be non-null.
	 */
	private String getCurrentSongPlayPath(String audio_url){
		DownloadHelper helper = preDataService.getDownloadHelper();
		File file = DownloadHelper.getSongFile(SharedPreferencesUtil.getInstance(getApplication()).getString("user_id"), currentMusic.getProgram_id(), audio_url);
 		if(file == null || !file.exists()){
 			String result = audio_url;
 			String type = PublicUtils.getNetType(getApplicationContext());
 			if (!TextUtils.isEmpty(type)) {
 				if(type.equals("wifi")){
					result = audio_url.replaceFirst("song", "song/high");
				}else if(type.equals("3gwap")){
					result = audio_url.replaceFirst("song", "song/medium");
				}else if(type.equals("3gnet")){
					result = audio_url.replaceFirst("song", "song/medium");
				}else if(type.equals("cmnet")){
					result = audio_url.replaceFirst("song", "song/low");
				}else if(type.equals("cmwap")){
					result = audio_url.replaceFirst("song", "song/low");
				}else if(type.equals("uninet")){
					result = audio_url.replaceFirst("song", "song/low");
				}else if(type.equals("uniwap")){
					result = audio_url.replaceFirst("song", "song/low");
				}
 			}
 			return result;
 		}
 		return file.getAbsolutePath();
	}

	/**
	 * Keeps the same track current where it can: with current 4, removing 2 makes current 3.
	 * Removing the current index plays whatever moved into that slot; if it was the last item,
	 * startPlay ignores the out-of-range index.
	 */
	public void removePlayLisItem(int index) {
		if(audioPathList!=null && index<audioPathList.size())
			audioPathList.remove(index);
		if(index<current_play_index)
			current_play_index--;
		else if(index == current_play_index)
			startPlay(current_play_index, isPlay);
	}
}
