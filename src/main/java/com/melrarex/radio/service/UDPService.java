/*
 * Listens on UDP port 35153 on a background thread started in onCreate and turns each UTF-8 JSON
 * datagram into a HardWareDeviceInfo. Every non-empty packet triggers FIND_NEW_DEVICE;
 * ADD_NEW_DEVICE goes out only when a device enters an empty list. Known device ids get a fresh
 * timestamp, ip and port, and other entries unseen for over 10 seconds are dropped. Bound clients
 * read a copy of the list through MyBinder; onDestroy closes the socket, which ends the loop.
 */
package com.melrarex.radio.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.telredor.radio.bean.HardWareDeviceInfo;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UDPService extends Service{
	
	
	private final IBinder binder = new MyBinder();
	private DatagramSocket ds;
	
	/**
	 * Copy-on-write lets the receive thread remove entries during iteration, since iterators walk
	 * a snapshot, while clients read concurrently.
	 */
	private List<HardWareDeviceInfo> list = new CopyOnWriteArrayList<HardWareDeviceInfo>(); 
	
	public List<HardWareDeviceInfo> getList() {
		// Returns a copy so callers cannot change the shared list.
		return new ArrayList<HardWareDeviceInfo>(list);
	}
	
	public class MyBinder extends Binder{
		public UDPService getService(){
			return UDPService.this;
		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return binder;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (ds != null) {
			ds.close();
		}
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		new Thread(){
			public void run() {
				try {
			    	ds = new DatagramSocket(35153);
			    	ds.setSendBufferSize(30*1024);
			    	ds.setReceiveBufferSize(30*1024);
	        		byte[] buffer = new byte[8192];
	        		DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
	        		HardWareDeviceInfo hardWareDeviceInfo;
	        		JSONObject jsonObject;
	        		while(true){
	        			ds.receive(packet);
	        			if (packet.getLength() != 0) {
	        				Intent intent = new Intent("FIND_NEW_DEVICE");
	        				getApplicationContext().sendBroadcast(intent);
	        				//新设备发现
	        				try {
	        				String message = new String(packet.getData(),0,packet.getLength(),"UTF-8");
	        				jsonObject = new JSONObject(message);
	        				hardWareDeviceInfo = new HardWareDeviceInfo().parseJSON(jsonObject,getApplicationContext());//准备数据
	        				// The first device short-circuits the matching loop, and only this
	        				// case sends ADD_NEW_DEVICE.
	        				if (list.isEmpty()) {
								list.add(hardWareDeviceInfo);
								Intent add_intent = new Intent("ADD_NEW_DEVICE");
			        			getApplicationContext().sendBroadcast(add_intent);
								continue;
							}
	        				boolean flag = true;
	        				Iterator<HardWareDeviceInfo> iter = list.iterator(); 
	    					while (iter.hasNext()) { 
	    						HardWareDeviceInfo val = iter.next(); 
	    						// Matching is by device_id; a non-matching entry last seen 12000
	    						// ms ago is removed, one seen 8000 ms ago stays.
	    						if (hardWareDeviceInfo.device_id.equals(val.device_id)) {
	    							val.current_date = System.currentTimeMillis();
	    							val.ip = hardWareDeviceInfo.ip;
	    							val.port = hardWareDeviceInfo.port;
	    							flag = false;
								}else {
									long current_time = System.currentTimeMillis();
									if (current_time - val.current_date > 10000) {
										list.remove(val);//删除列表
									}
								}
	    					}
	    					// Appended only when no existing entry had the same device_id.
	    					if (flag) {
								list.add(hardWareDeviceInfo);
							}
	        				} catch (JSONException e) {
	        					e.printStackTrace();
	        				} catch (RuntimeException e) {
	        					e.printStackTrace();
	        				}
						}
        			}
				} catch (SocketException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}
	
}
