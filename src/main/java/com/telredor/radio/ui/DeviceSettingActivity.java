/*
 * Device settings screen that talks to the device over a shared TCP connection. onCreate finds the
 * views, attaches listeners and gets the TCPConnectUtil singleton. initData then restores the
 * vibration switch from preferences and sends get_order_close and get_alarm requests. Replies
 * arrive in mHandler, which onResume registers with the connection: message 700 fills the
 * timed-shutdown row, 800 fills the alarm row, and 900 closes the screen. The switches and rows
 * open GetTimingActivity or SettingAlarmClockActivity with code 207, and onActivityResult turns a
 * returned minute count into an absolute shutdown time sent back over TCP.
 */
package com.telredor.radio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.TCPConnectUtil;
import com.lanbelia.utils.TCPConstants;
import com.torvofen.utils.TextUtil;
import com.telredor.radio.LavaBaseActivity;
import com.telredor.radio.R;
import com.telredor.radio.bean.AlarmClockDataBean;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备设置界面
 */
public class DeviceSettingActivity extends LavaBaseActivity implements View.OnClickListener {

	private TextView tv_alarm_clock_time, tv_alarm_clock_week,
			tv_alarm_clock_music, tv_timing;
	private RelativeLayout rel_remote_control_head, timing_rel,
			alarm_clock_info_rel;
	private TextView tv_remote_control_head_des;
	private LinearLayout remote_control_back, alarm_clock_info_ll;
	private ToggleButton vibration_togglebutton, timing_shutdown_togglebutton, alarm_clock_togglebutton;
	private TCPConnectUtil mTCPConnectUtil;
	private SharedPreferencesUtil shPreferencesUtil;
	/**
	 * Raw JSON of the last 800 reply. It is passed on to SettingAlarmClockActivity when the alarm
	 * row is tapped, and stays empty until such a reply arrives.
	 */
	private String alarm_clock_data = "";
	/**
	 * flag set to false and flagClose set to true mark a switch change made by code, so the
	 * listeners skip opening screens or sending commands. flagtemp is true only between onResume
	 * and onPause.
	 */
	private boolean flag = true, flagtemp = false, flagClose = false;

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			try {
				String tcpInfo = msg.getData().getString("tcpInfo");
				// Message 900 is handled before any JSON parsing. While the activity is resumed
				// (flagtemp) it opens RemoteControlActivity and then finishes; otherwise it only
				// finishes.
				if (msg.what == 900) {
					if(flagtemp) {
						Intent intent = new Intent(DeviceSettingActivity.this, RemoteControlActivity.class);
						startActivity(intent);
						finish();
					} else {
						finish();
					}
				} else {
					JSONObject jsonObject = new JSONObject(tcpInfo);
					switch (msg.what) {
					case 700://定时关机返回更新UI
						JSONObject data = jsonObject.getJSONObject("data");
						if(data != null){
							// A non-empty close_time turns the switch on, shows the row and
							// displays the time. flagClose is raised around setChecked so the
							// listener neither opens GetTimingActivity nor sends an empty
							// order_close.
							String close_time = jsonObject.getJSONObject("data").getString("close_time");
							if (!TextUtil.isEmpty(close_time)) {
								flagClose = true;
								timing_shutdown_togglebutton.setChecked(true);
								flagClose = false;
								timing_rel.setVisibility(View.VISIBLE);
								tv_timing.setText(close_time);
								
							}else{
								flagClose = true;
								timing_shutdown_togglebutton.setChecked(false);
								flagClose = false;
								timing_rel.setVisibility(View.GONE);
							}
						}else{
							timing_shutdown_togglebutton.setChecked(false);
							timing_rel.setVisibility(View.GONE);
						}
						break;
					case 800://获取闹钟信息返回更新UI
						alarm_clock_data = tcpInfo;
						AlarmClockDataBean alarmClockDataBean = new AlarmClockDataBean();
						alarmClockDataBean = alarmClockDataBean.parseJSON(jsonObject, DeviceSettingActivity.this);
						// The alarm row is hidden only when time, week and chanel_id are all
						// empty; if any of them has a value, all three are shown.
						if (TextUtil.isEmpty(alarmClockDataBean.time)
								&& TextUtil.isEmpty(alarmClockDataBean.week)
								&& TextUtil.isEmpty(alarmClockDataBean.chanel_id)) {
							alarm_clock_info_rel.setVisibility(View.GONE);
						} else {
							alarm_clock_info_rel.setVisibility(View.VISIBLE);
							tv_alarm_clock_time.setText(alarmClockDataBean.time);
							tv_alarm_clock_week.setText(alarmClockDataBean.week);
							// Channel ids are 1-based: chanel_id "1" maps to TCPConstants.list
							// index 0, while "0" gives -1 and shows no channel name. A non-numeric
							// id throws here, the catch below swallows it, and the row is left
							// with time and week filled but no channel.
							int id = Integer.parseInt(alarmClockDataBean.chanel_id) - 1;
							if (id == -1) {
								tv_alarm_clock_music.setText("");
							} else {
								tv_alarm_clock_music
								.setText(TCPConstants.list.get(id)
										.getChannel_name());
							}
							// flag is lowered so that setChecked(true) does not open
							// SettingAlarmClockActivity as if the user had turned the alarm on.
							flag = false;
							alarm_clock_togglebutton.setChecked(true);
							flag = true;
						}
						break;
					}
				}
			} catch (JSONException e) {
				// Parse failures are only logged; the views keep whatever they showed before.
				e.printStackTrace();
			} catch(Exception e){
				e.printStackTrace();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.device_setting_layout);
		if(shPreferencesUtil == null) {
			shPreferencesUtil = SharedPreferencesUtil.getInstance(this);
		}
		// Order matters: findView fills the views, setListener gets mTCPConnectUtil, and initData
		// then uses both.
		findView();
		setListener();
		
		initData();
	}
	/**
	 * 初始化 获得震动状态，获取定时关机和闹钟数据
	 */
	private void initData() {
		vibration_togglebutton.setChecked(shPreferencesUtil.getBoolean("IS_VIBRATION", false));
		// Each command is JSON ending in "|". The answers come back later through mHandler as
		// messages 700 and 800.
		mTCPConnectUtil.WriteInfo("{\"operation\":\"get_order_close\"}|");
		mTCPConnectUtil.WriteInfo("{\"operation\":\"get_alarm\"}|");
	}

	private void setListener() {
		mTCPConnectUtil = TCPConnectUtil.getInstance();
		remote_control_back.setOnClickListener(this);
		alarm_clock_info_rel.setOnClickListener(this);
		timing_rel.setOnClickListener(this);
		
	}
	
	protected void onResume() {
		super.onResume();
		// mHandler is handed to the shared connection each time the activity resumes.
		mTCPConnectUtil.setmHandler(mHandler);
		flagtemp = true;
	};
	protected void onPause() {
		super.onPause();
		flagtemp = false;
	};

	private void findView() {
		inithead();//初始化title
		timing_rel = (RelativeLayout) findViewById(R.id.timing_rel);
		tv_timing = (TextView) findViewById(R.id.tv_timing);
		alarm_clock_info_rel = (RelativeLayout) findViewById(R.id.alarm_clock_info_rel);
		tv_alarm_clock_time = (TextView) findViewById(R.id.tv_alarm_clock_time);
		tv_alarm_clock_week = (TextView) findViewById(R.id.tv_alarm_clock_week);
		tv_alarm_clock_music = (TextView) findViewById(R.id.tv_alarm_clock_music);
		vibration_togglebutton = (ToggleButton) findViewById(R.id.vibration_togglebutton);
		vibration_togglebutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					// Vibration is stored only as a local preference; no TCP command is sent for
					// it.
					shPreferencesUtil.setBoolean("IS_VIBRATION", true);
				}else {
					shPreferencesUtil.setBoolean("IS_VIBRATION", false);
				}
			}
		});
		timing_shutdown_togglebutton = (ToggleButton) findViewById(R.id.timing_shutdown_togglebutton);
		timing_shutdown_togglebutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// When flagClose is set, the change came from code (a reply or a returned result)
				// and is ignored.
				if(!flagClose) {
					if(isChecked){//点击的是打开状态
						Intent intent = new Intent(DeviceSettingActivity.this,GetTimingActivity.class);
						startActivityForResult(intent, 207);
					}else{//点击的是关闭状态
						// Turning the switch off sends an empty close_time and hides the row at
						// once, without waiting for a 700 reply.
						mTCPConnectUtil.WriteInfo("{\"operation\":\"order_close\",data:{\"close_time\":\"\"}}|");
						timing_rel.setVisibility(View.GONE);
					}
				}
			}
		});
		alarm_clock_togglebutton = (ToggleButton) findViewById(R.id.alarm_clock_togglebutton);
		alarm_clock_togglebutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){//点击的是打开状态
					// The alarm screen opens only for a change the user made. Turning the switch
					// off sends set_alarm with an empty data object.
					if(flag) {
						Intent intent = new Intent(DeviceSettingActivity.this,SettingAlarmClockActivity.class);
						startActivityForResult(intent, 207);
					}
				}else{//点击的是关闭状态
					mTCPConnectUtil.WriteInfo("{\"operation\":\"set_alarm\",\"data\":{}}|");
				}
			}
		});
	}
	
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //定时功能
        if(207 == resultCode){
        	String strtime = data.getStringExtra("time");
            int time = Integer.parseInt(strtime);
            
            Date d = new Date();
    		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    		String ordertime = df.format(d.getTime()+time*60*1000);

    		mTCPConnectUtil.WriteInfo("{\"operation\":\"order_close\",data:{\"close_time\":\"" + ordertime + "\"}}|");
        }else if(timing_rel.getVisibility() != View.VISIBLE && timing_shutdown_togglebutton.isChecked()){
        	flagClose = true;
        	timing_shutdown_togglebutton.setChecked(false);
        	flagClose = false;
        }
    }

	private void inithead() {
		rel_remote_control_head = (RelativeLayout) findViewById(R.id.rel_remote_control_head);
		remote_control_back = (LinearLayout) findViewById(R.id.remote_control_back);
		tv_remote_control_head_des = (TextView) findViewById(R.id.tv_remote_control_head_des);
		tv_remote_control_head_des.setText("设置");



	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.remote_control_back:
			finish();
			break;
			
		// Tapping the row reopens the timing picker to change a shutdown time that is already set.
		case R.id.timing_rel://跳转到定时设置界面
			Intent intent = new Intent(DeviceSettingActivity.this,
					GetTimingActivity.class);
			startActivityForResult(intent, 207);
			break;
		case R.id.alarm_clock_info_rel:
			Intent intent1 = new Intent(DeviceSettingActivity.this,
					SettingAlarmClockActivity.class);
			// The stored alarm JSON is attached under alarm_clock_data only when an 800 reply has
			// been received.
			if (!TextUtil.isEmpty(alarm_clock_data)) {
				Bundle bundle = new Bundle();
				bundle.putString("alarm_clock_data", alarm_clock_data);
				intent1.putExtras(bundle);
			}
			startActivityForResult(intent1, 207);
			break;

		default:
			break;
		}
	}
}
