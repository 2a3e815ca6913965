/*
 * Shows the current-channel tab: a grid of channels for a weekday and time-of-day slot, with a
 * header that opens a wheel dialog to pick another slot. Views are built once in onCreateView, and
 * the handler then drives all later work: LOAD_DATA starts the async fetch, UPDATE_PLAY_ITEM moves
 * the playing highlight, CLICK_ITEM asks playback to start, and RIGHT_SETTING hides the title's
 * right button. Broadcasts from playback and device discovery feed the handler and that button,
 * and a timer running between onResume and onPause hides the button again. weekId and timeId hold
 * the selected slot and are shared by the fetch, the header text and the wheel callback.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelia.utils.CacheUtils;
import com.lanbelia.utils.MyEasyTracker;
import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.adapter.NowChannelAdapter;
import com.telredor.radio.bean.ChannelBean;
import com.telredor.radio.bean.ChannelList;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.utils.TorvoFenUtil;
import com.telredor.radio.view.NowChannelWheelDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 現在頻道Tab頁
 */
public class NowChannelUI extends BaseFragment implements View.OnClickListener {
	private View rootView;
	protected final String TAG = NowChannelUI.class.getSimpleName();
	/**
	 * Label of the selected time slot, kept in step with timeId by intDate and displayChoiseText.
	 */
	private String nowTime = "";
	private TextView dayAndTime;
	private NowChannelAdapter adapter;
	private GridView mGridview;
	private RelativeLayout above_tilte_layout;
	private NowChannelWheelDialog nowChannelWheelDialog;
	private NewChannelAyncTask newChannelAyncTask = null;
	/**
	 * Slot ids are strings "1".."8" for time and "1".."7" for weekday, passed as-is to the request
	 * and used as the cache key.
	 */
	private String timeId = "";
	private String weekId = "";
	private BroadcastReceiver receiver;
	/**
	 * Message codes for the handler; the adapter gets the same handler, so CLICK_ITEM can arrive
	 * from grid items.
	 */
	private final int LOAD_DATA = 100, UPDATE_PLAY_ITEM = 200,
			CLICK_ITEM = 300, RIGHT_SETTING = 400;
	private Button right;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and set up only once; on later calls the kept view is detached from
		// its old parent so the container can add it again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.ui_now_channel, null);
			findView();
			intDate();
			setListener();
			handler.sendEmptyMessage(LOAD_DATA);
		} else {
			if(rootView.getParent()!=null){
				((ViewGroup)rootView.getParent()).removeView(rootView);
			}
		}
		// A new receiver is registered on every call, and onDestroyView unregisters it, so the two
		// calls must stay paired.
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent != null
						&& intent.getAction().equals(
								"DISSMISS_PROGRESSBAR_AFTER_LOAD_FINISH_ACTION") || intent.getAction().equals(
										"LAVA_RECOVER_PLAY_STATE_AFTER_PLAY_FAILURE") || intent.getAction().equals("LAVA_PLAY_ACTION")) {
					if(adapter != null && adapter.getCount() != 0){
						handler.removeMessages(UPDATE_PLAY_ITEM);
						// Repeated play events within 200 ms collapse into one highlight update.
						handler.sendEmptyMessageDelayed(UPDATE_PLAY_ITEM, 200);
					}
					
				}else if(deviceFlag && intent != null && intent.getAction().equals("FIND_NEW_DEVICE")){
					//发现新设备
					right.setText("发现设备");
					right.setVisibility(View.VISIBLE);
					right.setTextColor(getActivity().getResources().getColor(R.color.remote_control_head));
					// Time of the last discovery; the onResume timer hides the button once this is
					// more than 10 seconds old.
					receivingTime = System.currentTimeMillis();
				}
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction("DISSMISS_PROGRESSBAR_AFTER_LOAD_FINISH_ACTION");
		filter.addAction("LAVA_RECOVER_PLAY_STATE_AFTER_PLAY_FAILURE");
		filter.addAction("LAVA_PLAY_ACTION");
		filter.addAction("FIND_NEW_DEVICE");
		getActivity().registerReceiver(receiver, filter);

		return rootView;
	}

	private void findView() {
		dayAndTime = (TextView) rootView.findViewById(R.id.day_and_time);
		above_tilte_layout = (RelativeLayout) rootView
				.findViewById(R.id.now_channle_text_bg);
		above_tilte_layout.setOnClickListener(this);

		mGridview = (GridView) rootView
				.findViewById(R.id.ui_now_channel_gridview);
		// A new adapter is bound to the grid on each call, so refreshUI also drops the current
		// list until LOAD_DATA refills it.
		adapter = new NowChannelAdapter(getActivity());
		adapter.setHandler(handler);
		mGridview.setAdapter(adapter);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			final FragmentActivity activity = getActivity();
			
			// Messages that arrive after the fragment has left its activity, or before findView
			// ran, are dropped.
			if(activity == null || adapter ==null){
				return;
			}
			
			switch (msg.what) {
			case LOAD_DATA:
				// Only one fetch runs at a time; a running task is cancelled before the new one
				// starts.
				if (newChannelAyncTask != null
				&& !newChannelAyncTask.isCancelled()) {
					newChannelAyncTask.cancel(true);
				}
				newChannelAyncTask = new NewChannelAyncTask(activity, true);
				// Request arguments in order: current time in epoch seconds, saved city, weekday
				// id, time id.
				newChannelAyncTask.execute(new Date().getTime() / 1000 + "",
						sptPreferencesUtil.getString("current_city"), weekId, timeId);
				break;
			case UPDATE_PLAY_ITEM:
				if(!NowChannelUI.this.isRemoving()) {
					// When a player view exists and is not playing, the highlight is cleared and
					// the click position is reset to -1 instead of moved.
					if(((MainActivity)activity).getAudioPlayerView()!=null && !((MainActivity)activity).getAudioPlayerView().isPlay()){
						adapter.setProgressBarVisible(false);
						updateItemAtPosition(adapter.getClickPosition(), false);
						adapter.setClickPosition(-1);
						return;
					}
					// Finds the grid position of the channel id that was saved as playing now.
					int position = adapter
							.getPlayChannel(SharedPreferencesUtil.getInstance(
									activity).getString("play_now_channel_id"));

					// Only a changed position turns off the old item and takes the loading flag;
					// the new position is always redrawn as playing.
					if (position != adapter.getClickPosition()) {
						updateItemAtPosition(adapter.getClickPosition(), false);
						adapter.setClickPosition(position);
						adapter.setProgressBarVisible(sptPreferencesUtil
								.getBoolean("PLAY_LIST_IS_LOADING", false));
					}
					updateItemAtPosition(adapter.getClickPosition(), true);
				}
				break;

			case CLICK_ITEM: {
				// The loading flag is set before the broadcast, so items redrawn next show the
				// progress bar in place of the voice icon.
				SharedPreferencesUtil.getInstance(activity).setBoolean(
						"PLAY_LIST_IS_LOADING", true);
				ChannelBean nowChannelBean = (ChannelBean) msg.obj;
				Intent intent = new Intent(
						"PLAY_CHANNEL_ACTION");
				// With no ChannelBean in msg.obj the play intent goes out without channel extras.
				if (null != nowChannelBean) {
					intent.putExtra("channel_id", nowChannelBean.channel_id);
					intent.putExtra("channel_name", nowChannelBean.channel_name);
				}
				activity.sendBroadcast(intent);

				SharedPreferencesUtil.getInstance(activity).setBoolean(
						"PLAY_LIST_IS_LOADING", true);

				updateItemAtPosition(adapter.getClickPosition(), false);
				// msg.arg1 carries the clicked grid position.
				adapter.setClickPosition(msg.arg1);
				updateItemAtPosition(adapter.getClickPosition(), true);
				break;
			}
			case RIGHT_SETTING:
				if(right!=null){
					right.setVisibility(View.INVISIBLE);
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void initTital(RelativeLayout title_layout,
			RelativeLayout left, ImageView left_back, TextView left_lava,
			Button right,TextView titalTV) {
		// Sets up the shared title bar; the right button starts hidden and opens the remote
		// control screen when tapped.
		left_lava.setVisibility(View.VISIBLE);
		left_back.setVisibility(View.INVISIBLE);
		titalTV.setText("现在频道");
		titalTV.setVisibility(View.VISIBLE);
		right.setVisibility(View.INVISIBLE);
		// Kept so the receiver and timer can show and hide it; onStop sets it back to null.
		this.right = right;
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent((MainActivity)getActivity(),RemoteControlActivity.class);
				startActivity(intent);
			}
		});
	}

	

	/**
	 * 初始化表头的时间
	 */
	private void intDate() {
		// Builds the wheel dialog with weekday and slot labels in index order, so wheel index
		// equals id minus one.
		nowChannelWheelDialog = new NowChannelWheelDialog(getActivity());
		String strs1[] = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };
		List<String> listDay = new ArrayList<String>(Arrays.asList(strs1));

		String strs2[] = { "早晨", "上午", "中午", "下午", "傍晚", "晚上", "深夜", "凌晨" };
		List<String> listTime = new ArrayList<String>(Arrays.asList(strs2));

		nowChannelWheelDialog.setData(listDay, listTime);

		int hour;
		int minute;
		Time ti = new Time();
		ti.setToNow();
		hour = ti.hour;
		minute = ti.minute;

		// Minutes since midnight; for example 14:30 is 870, which falls in 14*60..17*60 and gives
		// slot 4.
		int currentMinute = hour * 60 + minute;
		if (currentMinute >= 5 * 60 && currentMinute < 9 * 60) {
			nowTime = "早晨";
			timeId = "1";
		} else if (currentMinute >= 9 * 60 && currentMinute < 11 * 60 + 30) {
			nowTime = "上午";
			timeId = "2";
		} else if (currentMinute >= 11 * 60 + 30 && currentMinute < 14 * 60) {
			nowTime = "中午";
			timeId = "3";
		} else if (currentMinute >= 14 * 60 && currentMinute < 17 * 60) {
			nowTime = "下午";
			timeId = "4";
		} else if (currentMinute >= 17 * 60 && currentMinute < 19 * 60) {
			nowTime = "傍晚";
			timeId = "5";
		} else if (currentMinute >= 19 * 60 && currentMinute < 22 * 60 + 30) {
			nowTime = "晚上";
			timeId = "6";
		} else if (currentMinute < 60 * 22 + 30 && currentMinute >= 60) {
			if (currentMinute >= 60 && currentMinute < 300) {
				nowTime = "凌晨";
				timeId = "8";
			}
		} else {
			// Reached for minutes below 60 or from 1350 (22:30) on, so 23:10 (1390) and 00:20 (20)
			// both give slot 7.
			nowTime = "深夜";
			timeId = "7";
		}
		// The labels below treat day 1 as Monday and 7 as Sunday.
		weekId =  PublicUtils.getDayOfWeek() + "";

		if (weekId.equals("1")) {
			nowDay = "星期一";
		} else if (weekId.equals("2")) {
			nowDay = "星期二";
		} else if (weekId.equals("3")) {
			nowDay = "星期三";
		} else if (weekId.equals("4")) {
			nowDay = "星期四";
		} else if (weekId.equals("5")) {
			nowDay = "星期五";
		} else if (weekId.equals("6")) {
			nowDay = "星期六";
		} else if (weekId.equals("7")) {
			nowDay = "星期日";
		}

		// Ids become wheel indexes; for example weekId "3" and timeId "7" preselect Wednesday and
		// the late-night slot at indexes 2 and 6.
		int selectedDay = Integer.parseInt(weekId) - 1;
		int selectedTime = Integer.parseInt(timeId) - 1;
		nowChannelWheelDialog.setFirstSelection(selectedDay, selectedTime);
		dayAndTime.setText("现在时刻: " + nowDay + " " + nowTime);
	}

	private String nowDay;

	/**
	 * 设置滚轮选择的结果
	 */
	private void displayChoiseText() {
		// Maps the ids chosen in the wheel back to labels; an id outside the known range leaves
		// the previous label.
		if (timeId.equals("1")) {
			nowTime = "早晨";
		} else if (timeId.equals("2")) {
			nowTime = "上午";
		} else if (timeId.equals("3")) {
			nowTime = "中午";
		} else if (timeId.equals("4")) {
			nowTime = "下午";
		} else if (timeId.equals("5")) {
			nowTime = "傍晚";
		} else if (timeId.equals("6")) {
			nowTime = "晚上";
		} else if (timeId.equals("7")) {
			nowTime = "深夜";
		} else if (timeId.equals("8")) {
			nowTime = "凌晨";
		}

		if (weekId.equals("1")) {
			nowDay = "星期一";
		} else if (weekId.equals("2")) {
			nowDay = "星期二";
		} else if (weekId.equals("3")) {
			nowDay = "星期三";
		} else if (weekId.equals("4")) {
			nowDay = "星期四";
		} else if (weekId.equals("5")) {
			nowDay = "星期五";
		} else if (weekId.equals("6")) {
			nowDay = "星期六";
		} else if (weekId.equals("7")) {
			nowDay = "星期日";
		}

		dayAndTime.setText("现在时刻: " + nowDay + " " + nowTime);
	}

	/**
	 * 设置监听
	 */
	private void setListener() {
		// gridView的点击事件，打开item对应的频道页
		mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// A tap opens the channel page, using the member or non-member variant depending
				// on the user's VIP state.
				if (adapter != null && adapter.getItem(position) != null) {
					BaseFragment fragment = null;
					if(TorvoFenUtil.isUserVip(getActivity()) ){
						fragment = new ChannelIndexUI();
					}else{
						fragment = new ChannelIndexNonMemberUI();
					}
					Bundle bundle = new Bundle();
					bundle.putString("from_page", "");
					bundle.putString("channel_id", adapter
							.getItem(position).channel_id);
					bundle.putString("channel_name", adapter
							.getItem(position).channel_name);
					fragment.setArguments(bundle);
					fragment.setFragmentInterface(mBaseFragmentIf);
					mBaseFragmentIf.startFragment(fragment);
				}
			}
		});

		// 滚轮选择完成的回调
		nowChannelWheelDialog
				.setChannelWeelCallBack(new NowChannelWheelDialog.ChannelWeelCallBack() {

					@Override
					public void wheelChoise(final String weekValue,
							final String day_value) {
						// A wheel choice fetches with empty timestamp and city and the chosen ids
						// passed directly, so assigning timeId and weekId afterwards does not
						// change this request.
						newChannelAyncTask = new NewChannelAyncTask(getActivity(), true);
						newChannelAyncTask.execute( "", "",weekValue, day_value);

						timeId = day_value;
						weekId = weekValue;

						displayChoiseText();
						if (sptPreferencesUtil.getBoolean("is_user_login",
								false)) {
							MyEasyTracker
							.getTracker(getActivity())
							.sendEvent(
									"click",
									"weather_change",sptPreferencesUtil.getString("user_id"),
									null);
						} else {
							MyEasyTracker
							.getTracker(getActivity())
							.sendEvent(
									"click",
									"weather_change", "_",
									null);
						}

					}

				});
	}


	/**
	 * Changes visibility only if the id exists inside the item view.
	 */
	private void setViewVisibility(View source_view, int view_id, int visiable) {
		View v = source_view.findViewById(view_id);
		if (v != null) {
			v.setVisibility(visiable);
		}
	}

	/**
	 * 根据下标更新item的显示
	 * 
	 * @param position :位置
	 * @param isDisplayVoice :音量图标是显示还是隐藏，false 显示广播图标
	 */
	private void updateItemAtPosition(int position, boolean isDisplayVoice) {
		// Only attached grid children can be reached; for example with the first visible row at 6,
		// position 8 maps to child 2, while a position off screen or -1 gives null and nothing is
		// changed.
		int visiblePosition = mGridview.getFirstVisiblePosition();
		View convertView = mGridview.getChildAt(position - visiblePosition);
		if (convertView != null) {
			// A playing item shows either the progress bar (still loading) or the voice icon, and
			// always hides the broadcast icon; any other item goes back to the broadcast icon.
			if (isDisplayVoice) {
				if (SharedPreferencesUtil.getInstance(getActivity())
						.getBoolean("PLAY_LIST_IS_LOADING", false)) {

					setViewVisibility(convertView,
							R.id.item_new_channel_voice_imageview, View.GONE);
					setViewVisibility(convertView,
							R.id.item_new_channel_progressbar, View.VISIBLE);
				} else {
					setViewVisibility(convertView,
							R.id.item_new_channel_voice_imageview,
							View.VISIBLE);
					setViewVisibility(convertView,
							R.id.item_new_channel_progressbar, View.GONE);

				}
				setViewVisibility(convertView,
						R.id.item_new_channel_broadcast_imageview, View.GONE);
			} else {
				setViewVisibility(convertView,
						R.id.item_new_channel_voice_imageview, View.GONE);
				setViewVisibility(convertView,
						R.id.item_new_channel_broadcast_imageview,
						View.VISIBLE);
				setViewVisibility(convertView,
						R.id.item_new_channel_progressbar, View.GONE);

			}
		}
	}
	
	/**
	 * True only between onResume and onPause; it gates both the discovery broadcast and the timer.
	 */
	private  boolean deviceFlag = false;
	private long receivingTime ;
	private Timer timer;
	@Override
	public void onResume() {
		super.onResume();
		deviceFlag = true;
		try {
			timer = null;
			// Checks every 5 seconds, so a shown button stays visible for about 10 to 15 seconds
			// after the last discovery.
			timer = new Timer();
			timer.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					if(deviceFlag && right != null && right.getVisibility()==View.VISIBLE){
						if(System.currentTimeMillis() -receivingTime>10000){
							// The view change goes through the handler because the timer task runs
							// off the main thread.
							handler.sendEmptyMessage(RIGHT_SETTING);
						}
					}
				}
			}, new Date(), 5 * 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		MyEasyTracker.getTracker(getActivity()).sendView(
				getString(R.string.NowChannelUI));
		// Restores the playing highlight when coming back, since playback may have changed while
		// away.
		if(adapter.getCount()!=0){
			handler.removeMessages(UPDATE_PLAY_ITEM);
			handler.sendEmptyMessage(UPDATE_PLAY_ITEM);
		}
	}
	@Override
	public void onStop(){
		super.onStop();
		right = null;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.now_channle_text_bg:
			nowChannelWheelDialog.show();
			break;

		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		deviceFlag = false;
		// onResume always creates the timer before this runs; cancelling it and disabling the flag
		// stops discovery updates, and the right button is hidden.
		timer.cancel();
		handler.sendEmptyMessage(RIGHT_SETTING);
		ToastAlone.cancelToast();
		// A running fetch has its progress dialog closed and is cancelled, so no result arrives
		// while paused.
		if (newChannelAyncTask != null) {
			newChannelAyncTask.closeDialog();
			newChannelAyncTask.cancel(true);
			newChannelAyncTask = null;
		}
	}

	/**
	 * 异步加载数据
	 */
	private class NewChannelAyncTask extends
	LanbeliaAsyncTask<String, Long, ChannelList> {

		public NewChannelAyncTask(Activity context, boolean isShow) {
			super(context, null, true, true, isShow, "加载数据");
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected ChannelList doInBackground(String... params) {
			// Stays null on cancellation or on any error, and onPostExecute then shows a message.
			ChannelList beanList = null;
			try {
				if (!this.isCancelled()) {
					CacheUtils cache = new CacheUtils(taskContext);
					// Cached data is stored as "weekId:timeId" on the first line, then the JSON
					// body; only an empty cache triggers a network request.
					String string = cache.getCacheData("now_channel");
					if (TextUtils.isEmpty(string)) {
						string = LanbeliaNetLib.getInstance(taskContext)
								.getNowChannelString(params[0], params[1],
										params[2], params[3]);
						string = params[2] + ":" + params[3] + "\n" + string;
						cache.setCacheData("now_channel", string);
					}
					// Splits the key line from the JSON; for example "3:4\n{...}" gives time
					// "3:4".
					int pos = string.indexOf("\n");
					String time = string.substring(0, pos);
					string = string.substring(pos + 1);
					beanList = new ChannelList();
					JSONObject jsonObject = new JSONObject(string);
					beanList.parseJSON(jsonObject, taskContext);
					// When the cached slot differs from the requested one, the stale data is still
					// returned for display, the cache is cleared and LOAD_DATA is queued after 800
					// ms, so the next fetch goes to the network.
					if (!(params[2] + ":" + params[3]).equals(time)) {
						cache.deleteCache("now_channel");
						handler.removeMessages(LOAD_DATA);
						handler.sendEmptyMessageDelayed(LOAD_DATA, 800);

					}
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
						R.string.exception_json);
			} catch (Exception e) {
				errorStr = taskContext.getResources().getString(
						R.string.exception_general);
			}
			return beanList;
		}

		@Override
		protected void onPostExecute(ChannelList result) {
			super.onPostExecute(result);
			// Three outcomes: a normal result fills the grid, a logged-out result broadcasts a
			// forced logout, and no result shows a network or error message.
			if (result != null && !(result.result != null && result.result.isLoginOut())) {
				// An empty list keeps the items already shown.
				if (result.lists.size() > 0) {
					adapter.setData(result.lists);
					mGridview.setSelection(0);
				}
				if (adapter.getCount() != 0) {
					handler.removeMessages(UPDATE_PLAY_ITEM);
					handler.sendEmptyMessage(UPDATE_PLAY_ITEM);
				}
			} else if (result != null && result.result != null
					&& result.result.isLoginOut()) {
				taskContext
				.sendBroadcast(new Intent(
						"FORCE_USER_LOGINOUT_ACTION"));
			} else {
				boolean networkAvailable = PublicUtils
						.isNetworkAvailable(taskContext);
				if (!networkAvailable) {
					showToastMessage(taskContext.getResources().getString(
							R.string.no_network_error), taskContext);
				} else if (!TextUtils.isEmpty(errorStr)) {
					showToastMessage(errorStr, taskContext);
				}
			}
		}
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs the registration made in onCreateView; clearing the field keeps a second call from
		// unregistering twice.
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
			receiver = null;
		}
	}

	@Override
	public void hideSoftKeyBoard() {
		if (nowChannelWheelDialog != null) {
			nowChannelWheelDialog.dismiss();
		}
	}
	
	/**
	 * Builds the views again, recomputes the current slot and reloads, with a new adapter and a
	 * new wheel dialog.
	 */
	public void refreshUI(){
		findView();
		intDate();
		setListener();
		handler.sendEmptyMessage(LOAD_DATA);
	}
}
