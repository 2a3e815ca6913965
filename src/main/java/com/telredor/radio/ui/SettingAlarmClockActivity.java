/*
 * Lets the user pick an alarm time on two wheels, a set of weekdays and a channel, then sends them
 * to a connected device as a set_alarm command over the shared TCP connection. onCreate registers
 * this activity's handler on the connection and requests the channel list, then binds views,
 * listeners and adapters. If the intent carries alarm_clock_data, the wheels, weekday flags and
 * channel are pre-filled from it. Two popup lists edit the shared listFlag array and the index
 * field, and their back buttons refresh the summary text. The finish view encodes that state into
 * one JSON message ending in "|" and closes the screen, while mHandler closes it when the device
 * disconnects.
 */
package com.telredor.radio.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelia.utils.TCPConnectUtil;
import com.lanbelia.utils.TCPConstants;
import com.torvofen.utils.TextUtil;
import com.telredor.radio.LavaBaseActivity;
import com.telredor.radio.R;
import com.telredor.radio.adapter.AlarmClockMusicAdapter;
import com.telredor.radio.adapter.AlarmClockTimeAdapter;
import com.telredor.radio.adapter.NowChannelWheelAdapter;
import com.telredor.radio.bean.AlarmClockDataBean;
import com.telredor.radio.bean.HardWareDeviceChannelInfo;
import com.telredor.radio.bean.HardWareDeviceChannelListInfo;
import com.telredor.radio.view.NowChannelWheelView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingAlarmClockActivity extends LavaBaseActivity implements View.OnClickListener  {
private RelativeLayout rel_remote_control_head;
private LinearLayout remote_control_back;
private TextView tv_remote_control_head_des;
private NowChannelWheelView device_timing_view_hour;
private NowChannelWheelView device_timing_view_minute;
private List<String> list_hour,list_minute;
private NowChannelWheelAdapter adapter_hour,adapter_minute;
private RelativeLayout alarm_clock_time_rel;
private RelativeLayout alarm_clock_music_rel;
private PopupWindow mPopupWindow;
private View popView;
private ListView lv_alarm_clock_time;
private AlarmClockTimeAdapter alarmClockTimeAdapter;
/**
 * Seven weekday flags, position 0 for Monday through 6 for Sunday; the weekday popup toggles them,
 * its adapter shows them, and the finish click turns them into the week field.
 */
private boolean[] listFlag=new boolean[]{false,false,false,false,false,false,false};
private ListView lv_alarm_clock_music;//音乐列表
private AlarmClockMusicAdapter alarmClockMusicAdapter;

private TextView tv_alarm_clock_music_des;//闹钟音乐描述
private TextView tv_alarm_clock_time_des;//闹钟日期描述
private TextView tv_complet_timing_setting;//设置定时器完成
private TCPConnectUtil mTCPConnectUtil;
private View view;
private List<HardWareDeviceChannelInfo> list = new ArrayList<HardWareDeviceChannelInfo>();
private int index=-1;//-1 表示未选择，其他为音乐播放列表中频道的位置
private AlertDialog ad;
/**
 * True only between onResume and onPause, so the disconnect branch of mHandler can tell whether
 * the screen is in front.
 */
private boolean flag=false;
@Override
protected void onResume() {
	super.onResume();

	flag=true;
}
@Override
protected void onPause() {
	super.onPause();
	
	flag=false;
}
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.setting_alarm_clock_layout);
	mTCPConnectUtil = TCPConnectUtil.getInstance();
	// The handler is set before get_channels is written so the reply is delivered to this
	// activity's mHandler.
	mTCPConnectUtil.setmHandler(mHandler);
	mTCPConnectUtil.WriteInfo("{\"operation\":\"get_channels\"}|");
	// Views must be found before setListener and initData use them.
	findView();
	setListener();
	initData();
}
private void initData() {
	try {
		initList();
		adapter_hour = new NowChannelWheelAdapter(this, list_hour,true);
		adapter_minute = new NowChannelWheelAdapter(this, list_minute,true);
		// The music adapter is built on the shared TCPConstants.list, so a row position in the
		// popup is a position in that list.
		alarmClockMusicAdapter=new AlarmClockMusicAdapter(this, TCPConstants.list);
		device_timing_view_hour.setViewAdapter(adapter_hour);
		device_timing_view_minute.setViewAdapter(adapter_minute);
		device_timing_view_hour.addChangingListener(new NowChannelWheelView.OnWheelChangedListener() {
			
			@Override
			public void onChanged(NowChannelWheelView wheel, int oldValue, int newValue) {
				if (device_timing_view_hour.getViewAdapter() instanceof NowChannelWheelAdapter) {
					NowChannelWheelAdapter adapter = (NowChannelWheelAdapter) device_timing_view_hour.getViewAdapter();
					adapter.setClickPosition(device_timing_view_hour.getCurrentItem());
				}
			}
		});
		device_timing_view_minute.addChangingListener(new NowChannelWheelView.OnWheelChangedListener() {
			
			@Override
			public void onChanged(NowChannelWheelView wheel, int oldValue, int newValue) {
				if (device_timing_view_minute.getViewAdapter() instanceof NowChannelWheelAdapter) {
					NowChannelWheelAdapter adapter = (NowChannelWheelAdapter) device_timing_view_minute.getViewAdapter();
					adapter.setClickPosition(device_timing_view_minute.getCurrentItem());
				}
			}
		});
		// Without alarm_clock_data the screen starts at 08:00 with no weekdays and no channel.
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null&&bundle.containsKey("alarm_clock_data")){
			String alarm_clock_data=bundle.getString("alarm_clock_data");
			AlarmClockDataBean alarmClockDataBean=new AlarmClockDataBean().parseJSON(new JSONObject(alarm_clock_data), this);
			
			if(!TextUtil.isEmpty(alarmClockDataBean.time)){
				// Time arrives as "HH:MM"; one leading zero is dropped from each part before
				// parsing, so "08:05" gives hour 8 and minute 5, and "00" becomes "0", which
				// parses to 0.
				String[] strArray=alarmClockDataBean.time.split(":");
				String hour=strArray[0];//小时就带有0
				if(hour.startsWith("0")){
					hour=hour.substring(1,hour.length());
				}
				String minute=strArray[1];//分钟带有0
				if(minute.startsWith("0")){
					minute=minute.substring(1,minute.length());
				}
				device_timing_view_hour.setCurrentItem(Integer.parseInt(hour));
				device_timing_view_minute.setCurrentItem(Integer.parseInt(minute));
				// Hour 0 and minute 0 get their highlight set directly, as in the default branches; other
				// values go through the changing listener registered above.
				if("0".equals(hour)){
					adapter_hour.setClickPosition(0);
				}
				if("0".equals(minute)){
					adapter_minute.setClickPosition(0);
				}
			}else{
				device_timing_view_hour.setCurrentItem(8);
				device_timing_view_minute.setCurrentItem(0);
				adapter_minute.setClickPosition(0);
			}
			if(!TextUtil.isEmpty(alarmClockDataBean.week)){
				tv_alarm_clock_time_des.setText(alarmClockDataBean.week);//闹钟日期描述
				// The bean's array replaces the default one, so the adapter and later popup edits
				// all work on that array.
				listFlag=alarmClockDataBean.listFlag;//闹钟列表显示
				alarmClockTimeAdapter=new AlarmClockTimeAdapter(this, listFlag);
			}else{
				alarmClockTimeAdapter=new AlarmClockTimeAdapter(this, listFlag);
			}
			if(!TextUtil.isEmpty(alarmClockDataBean.chanel_id)){
				// chanel_id is 1-based in the message while index is a position in
				// TCPConstants.list, so "3" selects position 2.
				int indextemp=Integer.parseInt(alarmClockDataBean.chanel_id);				
				tv_alarm_clock_music_des.setText(TCPConstants.list.get(indextemp-1).channel_name);//闹钟音乐描述
				alarmClockMusicAdapter.setIndex(indextemp-1);
				index=indextemp-1;
			}
			
			
			
		}else{
			device_timing_view_hour.setCurrentItem(8);
			device_timing_view_minute.setCurrentItem(0);
			adapter_minute.setClickPosition(0);
			alarmClockTimeAdapter=new AlarmClockTimeAdapter(this, listFlag);
		}
		
	} catch (JSONException e) {
		e.printStackTrace();
	} catch (Exception e) {
		e.printStackTrace();
	}

}

/**
 * Entries are zero-padded ("00".."23", "00".."59") and each position equals its numeric value, so
 * setCurrentItem(n) and list.get(currentItem) map straight between numbers and text.
 */
private void initList() {
	list_hour = new ArrayList<String>();
	for (int i = 0; i < 24; i++) {
		if (i < 10) {
			list_hour.add("0" + i);
		} else {
			list_hour.add("" + i);
		}
	}
	list_minute = new ArrayList<String>();
	for (int i = 0; i < 60; i++) {
		if (i < 10) {
			list_minute.add("0" + i);
		} else {
			list_minute.add("" + i);
		}
	}
}
private void setListener() {
	alarm_clock_time_rel.setOnClickListener(this);
	alarm_clock_music_rel.setOnClickListener(this);
	tv_complet_timing_setting.setOnClickListener(this);
	remote_control_back.setOnClickListener(this);
}
private void inithead() {
	rel_remote_control_head=(RelativeLayout)findViewById(R.id.rel_remote_control_head);
	remote_control_back=(LinearLayout)findViewById(R.id.remote_control_back);
	tv_remote_control_head_des=(TextView)findViewById(R.id.tv_remote_control_head_des);
	tv_remote_control_head_des.setText("闹钟");
}
private void findView() {
	inithead();
	device_timing_view_hour=(NowChannelWheelView)findViewById(R.id.device_timing_view_hour);
	device_timing_view_hour.setShowArrow(false);
	device_timing_view_minute=(NowChannelWheelView)findViewById(R.id.device_timing_view_minute);
	device_timing_view_minute.setShowArrow(false);
	alarm_clock_time_rel=(RelativeLayout)findViewById(R.id.alarm_clock_time_rel);
	alarm_clock_music_rel=(RelativeLayout)findViewById(R.id.alarm_clock_music_rel);
	tv_alarm_clock_music_des=(TextView)findViewById(R.id.tv_alarm_clock_music_des);
	tv_alarm_clock_time_des=(TextView)findViewById(R.id.tv_alarm_clock_time_des);
	tv_complet_timing_setting=(TextView)findViewById(R.id.tv_complet_timing_setting);
	
}
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.remote_control_back:
			finish();
			break;
		case R.id.alarm_clock_time_rel://闹钟时间
			showAlarmClockTimeDialog();
			break;
		case R.id.alarm_clock_music_rel://闹钟音乐
			showAlarmClockMusicDialog();
			break;
		case R.id.tv_complet_timing_setting://定时器设置
			// Each set flag adds its 1-based weekday and a comma; Monday, Wednesday and Sunday
			// give "1,3,7," and then "1,3,7" once the trailing comma is cut, while no flags leave
			// an empty string, which skips the cut.
			String strTime="";
			if(listFlag[0]){
				strTime+="1"+",";// 周一
			}
			if(listFlag[1]){
				strTime+="2"+",";//周二
			}
			if(listFlag[2]){
				strTime+="3"+",";//周三
			}
			if(listFlag[3]){
				strTime+="4"+",";//周四
			}
			if(listFlag[4]){
				strTime+="5"+",";//周五
			}
			if(listFlag[5]){
				strTime+="6"+",";//周六
			}
			if(listFlag[6]){
				strTime+="7"+",";//周日
			}
			
			if(!TextUtil.isEmpty(strTime)){
				strTime=strTime.substring(0,strTime.length()-1);
			}
			
			
			
			
			// With no channel picked, index -1 is sent as "0"; position 2 is sent as "3".
			String channel=String.valueOf(index+1);
			String hour=list_hour.get(device_timing_view_hour.getCurrentItem());
			String minute=list_minute.get(device_timing_view_minute.getCurrentItem());
			// Hour and minute come from the padded lists, so 8:05 is sent as "08:05"; the screen
			// closes right after writing, without waiting for a reply.
			mTCPConnectUtil.WriteInfo("{\"operation\":\"set_alarm\",\"data\":{\"week\":\""+strTime+"\",\"time\":\""+hour+":"+minute+"\",\"chanel_id\":\""+channel+"\"}}|");
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Each call inflates a fresh popup and replaces popView and mPopupWindow; the selection itself
	 * lives in index, so it survives between openings.
	 */
	private void showAlarmClockMusicDialog() {
		popView = LayoutInflater.from(this).inflate(R.layout.show_alarm_clock_music_dialog_view, null);
		lv_alarm_clock_music=(ListView)popView.findViewById(R.id.lv_alarm_clock_music);
		LinearLayout remote_control_back_alarm_clock_music=(LinearLayout)popView.findViewById(R.id.remote_control_back_alarm_clock_music);
		remote_control_back_alarm_clock_music.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
				// The summary is refreshed only here, on the popup's back button, from whatever
				// index holds at that moment.
				if(index!=-1){
					tv_alarm_clock_music_des.setText(TCPConstants.list.get(index).channel_name);
				}else{
					tv_alarm_clock_music_des.setText("");
				}
			}
		});
		lv_alarm_clock_music.setAdapter(alarmClockMusicAdapter);
		lv_alarm_clock_music.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Tapping the selected row clears it to -1, so at most one channel is chosen;
				// tapping another row moves the choice there.
				if(index==position){
					index=-1;
				}else{
					index=position;
				}
				alarmClockMusicAdapter.setIndex(index);
				alarmClockMusicAdapter.notifyDataSetChanged();
			}
		});
		// Full-screen, focusable and dismissable by an outside touch, shown anchored at the bottom
		// of the screen.
		mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setAnimationStyle(R.style.AnimationFade);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
	}
	/**
	 * Same popup pattern as the music dialog, but rows toggle entries in listFlag and any number
	 * of days may be set.
	 */
	private void showAlarmClockTimeDialog() {
		popView = LayoutInflater.from(this).inflate(R.layout.show_alarm_clock_dialog_view, null);
		lv_alarm_clock_time=(ListView)popView.findViewById(R.id.lv_alarm_clock_time);
		LinearLayout remote_control_back_alarm_clock_time=(LinearLayout)popView.findViewById(R.id.remote_control_back_alarm_clock_time);
		remote_control_back_alarm_clock_time.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
				// Builds a space-separated list of Chinese weekday names in Monday-to-Sunday
				// order, so flags 0 and 4 give "周一 周五 " and no flags give an empty summary.
				String str="";
				if(listFlag[0]){
					str=str+"周一"+" ";
				}
				if(listFlag[1]){
					str=str+"周二"+" ";
				}
				if(listFlag[2]){
					str=str+"周三"+" ";
				}
				if(listFlag[3]){
					str=str+"周四"+" ";
				}
				if(listFlag[4]){
					str=str+"周五"+" ";
				}
				if(listFlag[5]){
					str=str+"周六"+" ";
				}
				if(listFlag[6]){
					str=str+"周日"+" ";
				}
				tv_alarm_clock_time_des.setText(str);
			}
		});
		lv_alarm_clock_time.setAdapter(alarmClockTimeAdapter);
		lv_alarm_clock_time.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The same array is handed back to the adapter before the redraw, keeping adapter
				// and activity in step.
				listFlag[position] = !listFlag[position];
				alarmClockTimeAdapter.setListFlag(listFlag);
				alarmClockTimeAdapter.notifyDataSetChanged();
				
			}
		});
		
		mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setAnimationStyle(R.style.AnimationFade);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
	}
	/**
	 * Receives connection events from TCPConnectUtil; the payload text is read from the "tcpInfo"
	 * entry of the message data.
	 */
	private Handler mHandler=new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				Bundle bundle = msg.getData();
				String str = bundle.getString("tcpInfo");
				if (msg.what == 900) {
					// 设备连接断开
					if (flag) {								
						Intent intent = new Intent(SettingAlarmClockActivity.this,
								RemoteControlActivity.class);
						startActivity(intent);
						finish();
					} else {								
						finish();
					}
				}else{
					JSONObject data = null;
					// Every code other than 900 is expected to carry JSON text; 100 brings the
					// channel list, 800 alarm data, and other codes are parsed but ignored.
					data = new JSONObject(str);
					switch (msg.what) {
					case 100:
						HardWareDeviceChannelListInfo hardWareDeviceChannelListInfo = new HardWareDeviceChannelListInfo().parseJSON(data,SettingAlarmClockActivity.this);
						list = hardWareDeviceChannelListInfo.list;
						
						break;
					case 800:
						new AlarmClockDataBean().parseJSON(data, SettingAlarmClockActivity.this);
						
						break;
						
					default:
						break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
}
