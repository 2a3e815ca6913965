/*
 * Holds a hardware device's id, MAC, IP and port, read from the top level of the given object
 * rather than from a "data" child. All four keys are required.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

/**HardWare设备信息
 * 
 * 
 * */
public class HardWareDeviceInfo extends BaseBean<HardWareDeviceInfo>{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Initial values that parseJSON overwrites; they remain only when no object is parsed.
	 */
	public String device_id = "GGECMG 0001 0644 2835 4795 LRLD43";
	public String mac = "GGECMG 0001";
	public String ip = "192.168.12.21";
	public String port = "12345";
	public long current_date;
	
	public String getDevice_id() {
		return device_id;
	}
	
	public void setDevice_id(String device_id){
		this.device_id = device_id;
	}

	@Override
	public HardWareDeviceInfo parseJSON(JSONObject inputJsonObj,
			Context context) throws Exception {
		if(inputJsonObj!=null){
			device_id = inputJsonObj.getString("device_id");
			mac = inputJsonObj.getString("mac");
			ip = inputJsonObj.getString("ip");
			port = inputJsonObj.getString("port");
			// Records the local parse time in milliseconds, not a value from the JSON.
			current_date = System.currentTimeMillis();
		}
		return this;
	}

	@Override
	public String toJSON() {
		return null;
	}

}
