/*
 * Lets the user pick a value from a wheel of five fixed entries and hands the chosen value back to
 * the calling screen as an activity result. onCreate runs findView, setListener and initData in
 * that order, because initData fills the wheel that findView looks up. The shared TCPConnectUtil
 * instance is given mHandler, so a message with code 900 can close this screen. The flag set in
 * onResume and cleared in onPause decides whether closing also opens the remote control screen.
 */
package com.telredor.radio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.TCPConnectUtil;
import com.lanbelia.utils.VibratorUtil;
import com.telredor.radio.LavaBaseActivity;
import com.telredor.radio.R;
import com.telredor.radio.adapter.NowChannelWheelAdapter;
import com.telredor.radio.view.NowChannelWheelView;

import java.util.ArrayList;
import java.util.List;

public class GetTimingActivity extends LavaBaseActivity implements
		View.OnClickListener {
	private NowChannelWheelView device_timing_view;
	private NowChannelWheelAdapter adapter;
	protected SharedPreferencesUtil sptPreferencesUtil;
	private TextView tv_remote_control_head_des, tv_start_timing;
	private LinearLayout remote_control_back;
	private RelativeLayout rel_remote_control_head;
	private ImageView iv_remote_control_head_setting;
	private List<String> list;
	/**
	 * True only while the activity is resumed; the handler reads it to choose between opening the
	 * remote control screen and simply finishing.
	 */
	private boolean flag = false;

	@Override
	protected void onResume() {
		super.onResume();
		flag = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		flag = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_timing_layout);
		TCPConnectUtil mTCPConnectUtil = TCPConnectUtil.getInstance();
		// Routes messages from the shared TCP connection helper to mHandler below, which reacts
		// only to code 900.
		mTCPConnectUtil.setmHandler(mHandler);
		findView();
		setListener();
		initData();
	}

	private void inithead() {
		rel_remote_control_head = (RelativeLayout) this
				.findViewById(R.id.rel_remote_control_head);
		remote_control_back = (LinearLayout) this
				.findViewById(R.id.remote_control_back);
		tv_remote_control_head_des = (TextView) this
				.findViewById(R.id.tv_remote_control_head_des);
		tv_remote_control_head_des.setText("定时");

	}

	private void initData() {
		inithead();
		if (sptPreferencesUtil == null) {
			sptPreferencesUtil = SharedPreferencesUtil.getInstance(this);
		}
		// Wheel entries in display order; wheel index i maps to list.get(i), e.g. index 3 gives
		// "60", which onClick returns as the time extra.
		list = new ArrayList<String>();
		list.add("15");
		list.add("30");
		list.add("45");
		list.add("60");
		list.add("90");

		adapter = new NowChannelWheelAdapter(this, list, true);
		device_timing_view.setViewAdapter(adapter);
		// Highlights the first entry to match the wheel's starting item; the listener below keeps
		// the highlight in step afterwards.
		adapter.setClickPosition(0);
		device_timing_view
				.addChangingListener(new NowChannelWheelView.OnWheelChangedListener() {

					@Override
					public void onChanged(NowChannelWheelView wheel,
							int oldValue, int newValue) {
						// Re-reads the adapter from the wheel and checks its type, then moves the
						// highlight to the current item, e.g. scrolling from 0 to 2 highlights
						// "45".
						if (device_timing_view.getViewAdapter() instanceof NowChannelWheelAdapter) {
							NowChannelWheelAdapter adapter = (NowChannelWheelAdapter) device_timing_view
									.getViewAdapter();
							adapter.setClickPosition(device_timing_view
									.getCurrentItem());
						}
					}
				});
	}

	private void setListener() {
		tv_start_timing.setOnClickListener(this);
		remote_control_back.setOnClickListener(this);
	}

	private void findView() {
		inithead();
		device_timing_view = (NowChannelWheelView) this
				.findViewById(R.id.device_timing_view);
		device_timing_view.setShowArrow(true);
		tv_start_timing = (TextView) this.findViewById(R.id.tv_start_timing);
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				// While visible, replace this screen with the remote control screen; when paused,
				// just close it without starting anything.
				case 900:
					if (flag) {
						Intent intent = new Intent(GetTimingActivity.this,
								RemoteControlActivity.class);
						startActivity(intent);
						GetTimingActivity.this.finish();
					} else {
						GetTimingActivity.this.finish();
					}
					break;

				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	};

	@Override
	public void onClick(View v) {
		// Vibration feedback only when the stored IS_VIBRATION preference is true; it defaults to
		// false when unset.
		if (sptPreferencesUtil.getBoolean("IS_VIBRATION", false)) {
			VibratorUtil.Vibrate(GetTimingActivity.this, 100);
		}
		switch (v.getId()) {
		case R.id.tv_start_timing:
		// Both the start button and the back control fall through to the same code, so leaving by
		// back also returns the currently selected value.
		case R.id.remote_control_back:
			String time = list.get(device_timing_view.getCurrentItem());
			Intent intent = new Intent();
			intent.putExtra("time", time);
			// Result code 207 with the time extra is what the caller receives as its activity
			// result; no other result is set here.
			setResult(207, intent);
			finish();
			break;
		default:
			break;

		}
	}

}
