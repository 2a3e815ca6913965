/*
 * Remote-control screen for picking a channel on a device reached over a shared TCP connection,
 * with play/pause, next-program, volume and collect-program controls. Commands go out as JSON
 * strings ending in '|' through the TCPConnectUtil singleton, and replies come back as messages to
 * mHandler, which parses them and updates the channel list, program text, volume bar and play
 * icon. The current-channel bean set by the handler drives the collection buttons, which call the
 * network library through two async tasks. The flag field, true only between onResume and onPause,
 * decides where the screen goes when the connection reports message 900.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.TCPConnectUtil;
import com.lanbelia.utils.TCPConstants;
import com.lanbelia.utils.VibratorUtil;
import com.torvofen.utils.FastBlur;
import com.torvofen.utils.TextUtil;
import com.telredor.radio.LavaBaseActivity;
import com.telredor.radio.R;
import com.telredor.radio.adapter.HardWareChannelListAdapter;
import com.telredor.radio.bean.DeviceCurrentChannelBean;
import com.telredor.radio.bean.DeviceVolumebean;
import com.telredor.radio.bean.GetPlayStateBean;
import com.telredor.radio.bean.HardWareDeviceChannelInfo;
import com.telredor.radio.bean.HardWareDeviceChannelListInfo;
import com.telredor.radio.bean.ProgramcollectionStateBean;
import com.telredor.radio.bean.Result;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.register.LoginModeSelector;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are filled by findview and by the handler; tcpConnectUtil stays null until the thread in
 * initChannelData assigns it, so the click and seek listeners that write to it rely on that thread
 * having run.
 */
public class RemoteControlChooseChannelActivity extends LavaBaseActivity
		implements View.OnClickListener {
	private RelativeLayout rel_remote_control_head;
	private LinearLayout remote_control_back, play_next_ll,
			remote_control_program_collected_ll;
	protected SharedPreferencesUtil sptPreferencesUtil;

	private ImageView iv_play_pause, iv_remote_control_program_collected,
			iv_remote_control_head_setting;
	private TextView tv_remote_control_head_des, tv_program_name, tv_dj_name,
			tv_program_name_dialog;
	private SeekBar sb_sound_seekbar;
	private ListView lv_hard_ware_channel;
	private HardWareChannelListAdapter hardWareChannelListAdapter;
	private List<HardWareDeviceChannelInfo> list = new ArrayList<HardWareDeviceChannelInfo>();
	private TCPConnectUtil tcpConnectUtil,mTCPConnectUtil;
	/**
	 * Mirrors whether the current program is in the user's collection; it selects whether a tap on
	 * the collect button removes ("0") or adds ("1").
	 */
	private boolean flagCollected = false;
	private DeviceCurrentChannelBean deviceCurrentChannelBean;
	private GetPlayStateBean getPlayStateBean;

	private PopupWindow mPopupWindow;
	private AlertDialog ad;

	/**
	 * True while the activity is resumed; the 900 branch of mHandler reads it.
	 */
	private boolean flag = false;
	private boolean isSetVolume=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remote_control_choose_channel_layout);
		if (sptPreferencesUtil == null) {
			sptPreferencesUtil = SharedPreferencesUtil.getInstance(this);
		}

		// Views must be looked up before setListener attaches handlers to them, and initData then
		// starts the device queries that fill them.
		findview();
		setListener();
		initData();
	}

	private void initData() {
		if (sptPreferencesUtil == null) {
			sptPreferencesUtil = SharedPreferencesUtil.getInstance(this);
		}
		hardWareChannelListAdapter = new HardWareChannelListAdapter(this);
		lv_hard_ware_channel.setAdapter(hardWareChannelListAdapter);
		lv_hard_ware_channel
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Vibrates only when the IS_VIBRATION preference is set, passing 100 to
						// VibratorUtil.
						if (sptPreferencesUtil.getBoolean("IS_VIBRATION", false)) {
							VibratorUtil.Vibrate(RemoteControlChooseChannelActivity.this, 100);
						}
						// Device channel ids are 1-based
						tcpConnectUtil.WriteInfo("{\"operation\":\"play_channel\",\"data\":{\"channel_id\":"+(position+1)+"}}"+"|");
						// The highlight moves right away, before the device confirms; a later
						// current-channel reply repositions it from the device's own id.
						hardWareChannelListAdapter.setIndex(position);
						lv_hard_ware_channel.setSelection(position);
						hardWareChannelListAdapter.refreshView();
					}
				});
		initChannelData();
	}

	private void initChannelData() {
		// The singleton is fetched and the four queries written on a background thread, and the
		// handler is registered before the first write so replies reach this screen.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				tcpConnectUtil=TCPConnectUtil.getInstance();
				tcpConnectUtil.setmHandler(mHandler);
				// Each command sent to the device is terminated by '|'
				tcpConnectUtil.WriteInfo("{\"operation\":\"get_channels\"}"+"|");
				tcpConnectUtil.WriteInfo("{\"operation\":\"get_current_channel_and_program\"}"+"|");
				tcpConnectUtil.WriteInfo("{\"operation\":\"get_volume\"}"+"|");
				tcpConnectUtil.WriteInfo("{\"operation\":\"get_pause_play\"}"+"|");
				
			}
		}).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-attaches this screen's handler each time it resumes, so replies come here even if
		// setmHandler was called elsewhere meanwhile; the null check covers a resume that happens
		// before the background thread has assigned the connection.
		if (tcpConnectUtil != null) {
			tcpConnectUtil.setmHandler(mHandler);
		}
		flag=true;
	}


	@Override
	protected void onPause() {
		super.onPause();
		flag=false;
	}
	private void setListener() {
		remote_control_back.setOnClickListener(this);
		iv_play_pause.setOnClickListener(this);
		play_next_ll.setOnClickListener(this);
		iv_remote_control_head_setting.setOnClickListener(this);
		remote_control_program_collected_ll.setOnClickListener(this);
	}

	private void findview() {
		// Any exception during view lookup is printed and swallowed, which leaves later fields
		// null.
		try {

			inithead();
			lv_hard_ware_channel = (ListView) findViewById(R.id.lv_hard_ware_channel);
			iv_remote_control_program_collected = (ImageView) findViewById(R.id.iv_remote_control_program_collected);
			tv_program_name = (TextView) findViewById(R.id.tv_program_name);
			tv_dj_name = (TextView) findViewById(R.id.tv_dj_name);
			// Both text views share one watcher, so a change to either re-checks whether the
			// collect button should be enabled.
			tv_program_name.addTextChangedListener(tw);
			tv_dj_name.addTextChangedListener(tw);
			sb_sound_seekbar = (SeekBar) findViewById(R.id.sb_sound_seekbar);
			iv_play_pause = (ImageView) findViewById(R.id.iv_play_pause);
			play_next_ll = (LinearLayout) findViewById(R.id.play_next_ll);
			remote_control_program_collected_ll = (LinearLayout) findViewById(R.id.remote_control_program_collected_ll);
			sb_sound_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					// Sends the final position once more when the drag ends, after the per-step
					// updates below.
					int progress = sb_sound_seekbar.getProgress();
					tcpConnectUtil.WriteInfo("{\"operation\":\"set_volume\",\"data\":{\"volume\":"+progress+"}}"+"|");
				}
				
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
					
				}
				
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					// Only user drags send commands; the handler's setProgress calls report
					// fromUser as false, so device-reported volume is not echoed back.
					if (fromUser) {
						int progressChange = sb_sound_seekbar.getProgress();
						tcpConnectUtil.WriteInfo("{\"operation\":\"set_volume\",\"data\":{\"volume\":"+progressChange+"}}"+"|");
					
					}
					
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void inithead() {
		rel_remote_control_head = (RelativeLayout) findViewById(R.id.rel_remote_control_head);
		remote_control_back = (LinearLayout) findViewById(R.id.remote_control_back);
		tv_remote_control_head_des = (TextView) findViewById(R.id.tv_remote_control_head_des);
		iv_remote_control_head_setting = (ImageView) findViewById(R.id.iv_remote_control_head_setting);
		iv_remote_control_head_setting.setVisibility(View.VISIBLE);
		tv_remote_control_head_des.setText("选择频道");
	}

	@Override
	public void onClick(View v) {
		if (sptPreferencesUtil.getBoolean("IS_VIBRATION", false)) {
			VibratorUtil.Vibrate(this, 100);
		}
		switch (v.getId()) {
		case R.id.play_next_ll:
			tcpConnectUtil.WriteInfo("{\"operation\":\"change_program\"}"+"|");
			break;
		case R.id.remote_control_program_collected_ll:
			// Users who are not logged in are sent to the login selector instead of toggling the
			// collection.
			if (!sptPreferencesUtil.getBoolean("is_user_login", false)) {

				startRegisterModeSelector();
			} else {
				// Nothing can be collected until a current-channel reply has set the bean.
				if (deviceCurrentChannelBean == null) {
					break;
				}
				if (flagCollected) {
					new AddProgramAsyncTask(this).execute(
							deviceCurrentChannelBean.id, "0");
				} else {
					new AddProgramAsyncTask(this).execute(
							deviceCurrentChannelBean.id, "1");
				}
			}
			break;
		case R.id.iv_play_pause:
			// Without braces the inner if is the whole body: no command is sent until a play-state
			// reply has arrived; when the stored flag is true it sends ok 0, otherwise ok 1, and
			// the icon changes only when the next play-state reply is handled.
			if(getPlayStateBean!=null)
			if (getPlayStateBean.flag) {
				tcpConnectUtil
						.WriteInfo("{\"operation\":\"set_pause_play\",\"data\":{\"ok\":0}}"+"|");
			} else {
				tcpConnectUtil
						.WriteInfo("{\"operation\":\"set_pause_play\",\"data\":{\"ok\":1}}"+"|");

			}
			break;
		case R.id.remote_control_back:
			finish();
			break;
		case R.id.iv_remote_control_head_setting:
			Intent intent = new Intent(this, DeviceSettingActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	/**
	 * Shows a centered, focusable popup naming the current program after it has been added; the
	 * dismiss area closes it through the mPopupWindow field, which is reassigned on each call.
	 */
	private void ShowProgramCollectedDialogDialog() {
		View popView = LayoutInflater.from(RemoteControlChooseChannelActivity.this).inflate(
				R.layout.show_program_collected_dialog_view, null);
		LinearLayout window_dismiss_ll = (LinearLayout) popView
				.findViewById(R.id.window_dismiss_ll);
		TextView tv_program_name_pop = (TextView) popView
				.findViewById(R.id.tv_program_name_pop);
		tv_program_name_pop.setText(deviceCurrentChannelBean.name);
		window_dismiss_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		mPopupWindow = new PopupWindow(popView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.showAtLocation(popView, Gravity.CENTER, 0, 0);

	}
	
	/**
	 * Captures a blurred copy of the screen, encodes it as JPEG at quality 100 and hands the bytes
	 * to LoginModeSelector under the "bitmap" extra.
	 */
	public void startRegisterModeSelector() {
		Bitmap bmp = applyBlur();
		Intent intent = new Intent(RemoteControlChooseChannelActivity.this,
				LoginModeSelector.class);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] bitmapByte = baos.toByteArray();
		intent.putExtra("bitmap", bitmapByte);
		startActivity(intent);

	}
	
	/**
	 * Builds the decor view's drawing cache, crops off the top rows measured by getOtherHeight,
	 * frees the cache and blurs the crop.
	 */
	public Bitmap applyBlur() {
		View view = getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap drawingCache = view.getDrawingCache();
		int height = getOtherHeight();
		Bitmap cropped = Bitmap.createBitmap(drawingCache, 0, height,
				drawingCache.getWidth(), drawingCache.getHeight() - height);
		view.destroyDrawingCache();
		return blur(cropped);
	}

	/**
	 * Returns the content area's top minus the visible frame's top; for example a frame top of 72
	 * and a content top of 240 gives 168 rows to crop.
	 */
	private int getOtherHeight() {
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		int contentTop = getWindow().findViewById(Window.ID_ANDROID_CONTENT)
				.getTop();
		int titleBarHeight = contentTop - statusBarHeight;
		return titleBarHeight;
	}

	/**
	 * Downscales before blurring to cut the work: on a 1080 by 1920 display the overlay is 135 by
	 * 240, and the canvas scale of one eighth shrinks the drawn bitmap to fit, with bitmap
	 * filtering on; FastBlur then runs with radius 20.
	 */
	private Bitmap blur(Bitmap bkg) {
		 float radius = 20;
		 float scaleFactor = 8;
		Bitmap overlay = Bitmap.createBitmap((int) (getWindowManager()
				.getDefaultDisplay().getWidth() / scaleFactor),
				(int) (getWindowManager().getDefaultDisplay().getHeight() / scaleFactor),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(overlay);
		canvas.translate(-0 / scaleFactor, -0 / scaleFactor);
		canvas.scale(1 / scaleFactor, 1 / scaleFactor);
		Paint paint = new Paint();
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(bkg, 0, 0, paint);

		return FastBlur.doBlur(overlay, (int) radius, true);
	}
	
	/**
	 * Adds ("1") or removes ("0") the current program from the user's collection.
	 */
	class AddProgramAsyncTask extends LanbeliaAsyncTask<String, String, Result> {
		com.telredor.radio.bean.Result isResult = null;
		public String state;

		public AddProgramAsyncTask(Activity clientActivity) {
			super(clientActivity, null, true, true, false, "请稍后...");
		}

		@Override
		protected com.telredor.radio.bean.Result doInBackground(String... params) {
			try {
				// The requested direction is stored before the call so onPostExecute knows which
				// icon to show; any exception leaves isResult null.
				state = params[1];
				isResult = LanbeliaNetLib.getInstance(taskContext).getAddCollection(params[0], params[1]);
			} catch (IOException e) {
				errorStr = e.getMessage();
				e.printStackTrace();
			} catch (TimeoutException e) {
				errorStr = e.getMessage();
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return isResult;
		}

		@Override
		protected void onPostExecute(Result result) {
			super.onPostExecute(result);
			// Only an err of "hapn.ok" counts as success; a null or failed result leaves the icon
			// and flagCollected unchanged.
			if (result != null && result.err.equals("hapn.ok")) {

				if ("0".equals(state)) {
					iv_remote_control_program_collected
							.setImageResource(R.drawable.remote_control_program_collecting);
					flagCollected = false;
				} else if ("1".equals(state)) {
					iv_remote_control_program_collected
							.setImageResource(R.drawable.remote_control_program_collected);
					flagCollected=true;
					// The popup is shown only after a successful add, not after a removal.
					ShowProgramCollectedDialogDialog();
				}
			}
		}
	}

	TextWatcher tw = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Runs after either text changes; because case 200 sets program name and then DJ name,
			// it can run twice per reply, and each run with both names non-empty and a logged-in
			// user starts a collection-state lookup.
			String program_name = tv_program_name.getText().toString().trim();
			String dj_name = tv_dj_name.getText().toString().trim();
			// With either name empty there is no program to collect, so the button is disabled and
			// shows the not-collect icon.
			if (TextUtil.isEmpty(program_name) || TextUtil.isEmpty(dj_name)) {
				Log.e("节目信息2",program_name+dj_name);
				remote_control_program_collected_ll.setClickable(false);
				iv_remote_control_program_collected
						.setImageResource(R.drawable.remote_control_program_not_collect);

			} else {
				Log.e("节目信息1",program_name+dj_name);
				remote_control_program_collected_ll.setClickable(true);
				if(sptPreferencesUtil.getBoolean("is_user_login", false)){
					new GetProgramCollectionStateAyncTask(
							RemoteControlChooseChannelActivity.this).execute(deviceCurrentChannelBean.id);
				}else{
					// Logged-out users get an enabled button that leads to the login selector on
					// tap.
					remote_control_program_collected_ll.setClickable(true);
					iv_remote_control_program_collected.setImageResource(R.drawable.remote_control_program_collecting);
				}
			}
		}
	};

	private class GetProgramCollectionStateAyncTask extends
			LanbeliaAsyncTask<String, Long, ProgramcollectionStateBean> {
		
		public GetProgramCollectionStateAyncTask(Activity activity) {
			super(activity, null, true, true, false, "加载数据...");
		}

		@Override
		protected ProgramcollectionStateBean doInBackground(String... params) {
			// Any exception replaces the result with null, which onPostExecute treats the same as
			// not collected.
			ProgramcollectionStateBean programcollectionStateBean = new ProgramcollectionStateBean();
			try {
				programcollectionStateBean = LanbeliaNetLib.getInstance(
						RemoteControlChooseChannelActivity.this).getcollectionState(params[0]);
			} catch (Exception e) {
				programcollectionStateBean = null;
				e.printStackTrace();
			}
			return programcollectionStateBean;
		}

		@Override
		protected void onPostExecute(ProgramcollectionStateBean result) {

			super.onPostExecute(result);
			// Every outcome other than an ok reply with collectionState true shows the uncollected
			// icon and clears flagCollected.
			if (result != null && result.result.err.equals("hapn.ok")) {
				if (result.collectionState) {
					iv_remote_control_program_collected
							.setImageResource(R.drawable.remote_control_program_collected);
					flagCollected = true;
				} else {
					iv_remote_control_program_collected
							.setImageResource(R.drawable.remote_control_program_collecting);
					flagCollected = false;
				}
			} else {
				iv_remote_control_program_collected
						.setImageResource(R.drawable.remote_control_program_collecting);
				flagCollected = false;
			}
		}
	}
	/**
	 * Dispatches on msg.what: 900 leaves the screen, other codes carry a JSON string under
	 * "tcpInfo" that is parsed first; a JSON or other exception is printed and the message is
	 * dropped.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				String str=msg.getData().getString("tcpInfo");
				// Code 900 needs no payload; when the screen is resumed it opens
				// RemoteControlActivity before finishing, otherwise it only finishes.
				if (msg.what==900) {
					if (flag) {
						Intent intent = new Intent(RemoteControlChooseChannelActivity.this,
								RemoteControlActivity.class);
						startActivity(intent);
						finish();
					}else{
						finish();
						
					}
				}else{
					JSONObject json;
					json = new JSONObject(str);
					switch (msg.what) {
					case 100:
						// The parsed channel list is also published to TCPConstants.list and
						// replaces the adapter's data.
						list=new HardWareDeviceChannelListInfo().parseJSON(json,RemoteControlChooseChannelActivity.this).list;
						TCPConstants.list=list;
						hardWareChannelListAdapter.setHardWareList(list);
						hardWareChannelListAdapter.notifyDataSetChanged();
						break;
					case 200:
						deviceCurrentChannelBean=new DeviceCurrentChannelBean().parseJSON(json, RemoteControlChooseChannelActivity.this);
						tv_program_name.setText(deviceCurrentChannelBean.name);
						tv_dj_name.setText(deviceCurrentChannelBean.dj_name);
						// The device's channel id is 1-based, so channel_id "3" becomes list
						// position 2, which is highlighted, checked, selected and scrolled into
						// view.
						hardWareChannelListAdapter.setIndex(Integer.parseInt(deviceCurrentChannelBean.channel_id)-1);
						Log.e("channel_id", deviceCurrentChannelBean.channel_id);
						int position=Integer.parseInt(deviceCurrentChannelBean.channel_id)-1;
						lv_hard_ware_channel.requestFocus();
						lv_hard_ware_channel
								.setItemChecked(
										position,
										true);
						lv_hard_ware_channel
								.setSelection(position);
						lv_hard_ware_channel
								.smoothScrollToPosition(position);
						hardWareChannelListAdapter.notifyDataSetChanged();
						break;
					case 300:
						DeviceVolumebean deviceVolumebean=new DeviceVolumebean().parseJSON(json, RemoteControlChooseChannelActivity.this);
						
						// The maximum is set before the progress because SeekBar clamps progress
						// to the current maximum; a volume above the old maximum would otherwise
						// be cut down.
						sb_sound_seekbar.setMax(Integer.parseInt(deviceVolumebean.max_volume));
						sb_sound_seekbar.setProgress(Integer.parseInt(deviceVolumebean.volume));
						
						break;
					case 400:
						// The stored bean feeds the play/pause tap, whose sent value is chosen
						// from its flag.
						getPlayStateBean=new GetPlayStateBean().parseJSON(json, RemoteControlChooseChannelActivity.this);
						if(getPlayStateBean.flag)
							iv_play_pause.setBackgroundResource(R.drawable.remote_control_program_play);
						else
							iv_play_pause.setBackgroundResource(R.drawable.remote_control_program_pause);
						break;
					case 500:
							// Only the position is updated here; the maximum is left as set by
							// case 300.
							DeviceVolumebean deviceVolumebeanSet=new DeviceVolumebean().parseJSON(json, RemoteControlChooseChannelActivity.this);
							sb_sound_seekbar.setProgress(Integer.parseInt(deviceVolumebeanSet.volume));
				
						break;
						
					case 600:
						// Reads channel_id from the nested data object and repositions the list
						// the same way as case 200, without touching the program text.
						JSONObject jsonProgram = json.getJSONObject("data");
						String channel_id=jsonProgram.optString("channel_id");
						int position11=Integer.parseInt(channel_id)-1;
						hardWareChannelListAdapter.setIndex(position11);
						lv_hard_ware_channel.requestFocus();
						lv_hard_ware_channel
								.setItemChecked(
										position11,
										true);
						lv_hard_ware_channel
								.setSelection(position11);
						lv_hard_ware_channel
								.smoothScrollToPosition(position11);
						hardWareChannelListAdapter.notifyDataSetChanged();
						break;
					default:
						break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}catch(Exception e){
				e.printStackTrace();
			}

		}
	};
	
}
