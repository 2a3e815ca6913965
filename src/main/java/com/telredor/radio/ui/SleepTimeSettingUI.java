/*
 * Shows a sleep-timer screen where the user picks 15, 30, 60 or 90 minutes on a wheel and starts
 * or stops the countdown through broadcasts and shared preferences. Starting saves the choice,
 * sends START_SLEEP_TIME_ACTION with the length in seconds and closes the screen. Stopping clears
 * the saved remaining time and sends PAUSE_SLEEP_TIME_ACTION. A receiver, registered in onCreate
 * and removed in onDestroy, takes UPDATE_SLEEP_TIME_ACTION ticks, switches the screen to the
 * running countdown and resets it at 00:00. On creation the saved remaining time and the last
 * chosen length are restored.
 */
package com.telredor.radio.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelia.utils.MyEasyTracker;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.telredor.radio.R;
import com.telredor.radio.adapter.NowChannelWheelAdapter;
import com.telredor.radio.view.NowChannelWheelView;

import java.util.ArrayList;

/**
 * 睡眠定时 界面
 */
public class SleepTimeSettingUI extends NormalBaseActivity implements
		View.OnClickListener {
	private Button start_time_button;// 开始计时按钮
	private ArrayList<String> list = null; // 存储滚轮数据
	private NowChannelWheelAdapter adapter;// 滚轮适配器
	private SharedPreferencesUtil shUtil;

	/**
	 * True while the countdown view is shown; the start button toggles it and the receiver sets it
	 * on the first tick.
	 */
	private boolean isStart_time = false;

	private ImageView mBackBtn;
	private TextView minute_textview, second_textview;// 睡眠分钟、秒
	private NowChannelWheelView wheelView_view;

	/**
	 * Cleared to 0 on stop or when the countdown ends; otherwise set from the saved remaining time
	 * or the wheel index.
	 */
	private int sum_time = 0;
	private BroadcastReceiver receiver = null;// 接收睡眠倒计时更新
	private View mWheelView;
	private View mTimeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_sleeptime);
		// findView must run first, because initTital, initData and the listeners all use the views
		// it looks up.
		findView();
		initTital();
		initData();
		setListener();

		receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent != null
						&& intent.getAction().equals("UPDATE_SLEEP_TIME_ACTION")) {
					// The screen can open without knowing that a countdown is running, so the
					// first tick switches it to the running layout.
					if (isStart_time == false) {
						isStart_time = true;
						start_time_button.setText("停止计时");
						mTimeView.setVisibility(View.VISIBLE);
						mWheelView.setVisibility(View.GONE);
					}
					minute_textview.setText(intent.getStringExtra("minute"));
					second_textview.setText(intent.getStringExtra("second"));
					// 倒计时结束时复位为未计时状态
					if (intent.getStringExtra("minute").equals("00")
							&& intent.getStringExtra("second").equals("00")) {
						shUtil.setInt("sleep_current_time", 0);
						start_time_button.performClick();
						sum_time = 0;
					}
				}
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction("UPDATE_SLEEP_TIME_ACTION");
		registerReceiver(receiver, filter);
	}

	private void findView() {
		start_time_button = (Button) findViewById(R.id.sleep_time_start_time_button);
		minute_textview = (TextView) findViewById(R.id.sleep_time_minute_text_value);
		second_textview = (TextView) findViewById(R.id.sleep_time_second_text_value);
		wheelView_view = (NowChannelWheelView) findViewById(R.id.sleep_iwheelView_view);
		mBackBtn = (ImageView) findViewById(R.id.btn_back);
		mWheelView = findViewById(R.id.layout_root);
		mTimeView = findViewById(R.id.sleep_time_text_value);
	}

	public void initTital() {
		wheelView_view.setShowArrow(true);
		mBackBtn.setOnClickListener(this);
	}

	private void setListener() {
		start_time_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is flipped first, so the branch below acts on the new state: true means
				// start, false means stop.
				isStart_time = !isStart_time;
				if (isStart_time) {
					mTimeView.setVisibility(View.VISIBLE);
					mWheelView.setVisibility(View.GONE);
					start_time_button.setText("停止计时");
					if (shUtil.getBoolean("is_user_login", false)) {
						MyEasyTracker.getTracker(SleepTimeSettingUI.this)
								.sendEvent("click", "setting_timer",
										shUtil.getString("user_id"), null);
					} else {
						MyEasyTracker.getTracker(SleepTimeSettingUI.this)
								.sendEvent("click", "setting_timer", "_", null);
					}
					// The wheel index also indexes list, which maps 0..3 to "15", "30", "60" and
					// "90".
					int check_value = wheelView_view.getCurrentItem();
					if (shUtil != null) {
						shUtil.setString("sleep_time_type",
								list.get(check_value));
					}
					// List entries are minutes, so they are converted to seconds; index 2 gives
					// "60" * 60 = 3600.
					int vlaue = Integer.parseInt(list.get(check_value)) * 60;
					sum_time = check_value;
					Intent intent = new Intent("START_SLEEP_TIME_ACTION");
					intent.putExtra("sum_time", vlaue);
					SleepTimeSettingUI.this.sendBroadcast(intent);
					// After a start the screen closes at once; the remaining time is then shown by
					// the tick receiver the next time the screen opens.
					finish();
					overridePendingTransition(0,
							R.anim.anim_window_exchange_out);
				} else {
					mTimeView.setVisibility(View.GONE);
					mWheelView.setVisibility(View.VISIBLE);
					start_time_button.setText("开始计时");
					sum_time = 0;
					minute_textview.setText("00");
					second_textview.setText("00");
					if (shUtil != null) {
						shUtil.setInt("sleep_current_time", 0);
					}
					Intent intent = new Intent("PAUSE_SLEEP_TIME_ACTION");
					SleepTimeSettingUI.this.sendBroadcast(intent);
				}
			}
		});

		wheelView_view
				.addChangingListener(new NowChannelWheelView.OnWheelChangedListener() {
					@Override
					public void onChanged(NowChannelWheelView wheel,
							int oldValue, int newValue) {
						// Keeps the adapter's highlighted row in step with the item the wheel
						// settles on.
						if (wheelView_view.getViewAdapter() instanceof NowChannelWheelAdapter) {
							NowChannelWheelAdapter adapter = (NowChannelWheelAdapter) wheelView_view
									.getViewAdapter();
							adapter.setClickPosition(wheelView_view
									.getCurrentItem());
						}
					}
				});
	}

	private void initData() {
		shUtil = SharedPreferencesUtil.getInstance(this);
		// The saved value is in seconds and is split into two-digit fields; for example, 754 gives
		// "12" and "34", and 65 gives "01" and "05".
		if (shUtil.getInt("sleep_current_time") != 0) {
			int current_time = shUtil.getInt("sleep_current_time");
			int minute = current_time / 60;
			int second = current_time % 60;
			sum_time = current_time;
			if (minute >= 0 && minute < 10) {
				minute_textview.setText("0" + minute);
			} else {
				minute_textview.setText(minute + "");
			}
			if (second >= 0 && second < 10) {
				second_textview.setText("0" + second);
			} else {
				second_textview.setText(second + "");
			}
		}
		// The order of the list fixes the wheel positions that the checks below restore.
		list = new ArrayList<String>();
		list.add("15");
		list.add("30");
		list.add("60");
		list.add("90");

		adapter = new NowChannelWheelAdapter(this, list, true);
		wheelView_view.setViewAdapter(adapter);
		String sleep_time_type = shUtil.getString("sleep_time_type", "");
		// An empty or "15" value selects position 0; any value not listed leaves the adapter and
		// the wheel untouched.
		if (sleep_time_type.equals("")) {
			adapter.setClickPosition(0);
			wheelView_view.setCurrentItem(0);
		} else if (sleep_time_type.equals("15")) {
			adapter.setClickPosition(0);
			wheelView_view.setCurrentItem(0);
		} else if (sleep_time_type.equals("30")) {
			adapter.setClickPosition(1);
			wheelView_view.setCurrentItem(1);
		} else if (sleep_time_type.equals("60")) {
			adapter.setClickPosition(2);
			wheelView_view.setCurrentItem(2);
		} else if (sleep_time_type.equals("90")) {
			adapter.setClickPosition(3);
			wheelView_view.setCurrentItem(3);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// Result code 101 is set only when the caller passed "AudioPlayerView" as from_class;
			// otherwise the screen finishes without setting a result.
			if (getIntent() != null
					&& getIntent().getStringExtra("from_class") != null
					&& getIntent().getStringExtra("from_class").equals(
							"AudioPlayerView")) {
				setResult(101);
			}
			finish();
			overridePendingTransition(0,
					R.anim.anim_window_exchange_out);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key repeats the back button's result and exit animation before the default
		// handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (getIntent() != null
					&& getIntent().getStringExtra("from_class") != null
					&& getIntent().getStringExtra("from_class").equals(
							"AudioPlayerView")) {
				setResult(101);
			}
			finish();
			overridePendingTransition(0,R.anim.anim_window_exchange_out);

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check and the reset ensure the receiver is unregistered at most once.
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}

	}

}
