/*
 * Holds one channel's id and name in public fields, with plain getters and setters over them;
 * being Serializable, it can be stored in a Bundle or Intent extra.
 */
package com.telredor.radio.bean;

import java.io.Serializable;

/**
 * 硬件频道信息: one channel of the hardware box, an entry of HardWareDeviceChannelListInfo.list.
 */
public class HardWareDeviceChannelInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String channel_id;
	public String channel_name;

	public String getChannel_id() {
		return channel_id;
	}

	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}

	public String getChannel_name() {
		return channel_name;
	}

	public void setChannel_name(String channel_name) {
		this.channel_name = channel_name;
	}
}
