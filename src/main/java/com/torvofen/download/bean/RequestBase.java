/*
 * Holds four common request values (version, luid, device and uid), fixed in the constructor and
 * exposed by getters only. The luid getter is named getLUid.
 */
package com.torvofen.download.bean;

/**
 * 下载与播放日志接口的公共参数: 应用版本、登录标识 luid、机型、用户id
 */
public class RequestBase {

	private String version;
	private String luid;
	private String device;
	private String uid;

	public RequestBase(String version, String luid, String device, String uid) {
		this.version = version;
		this.luid = luid;
		this.device = device;
		this.uid = uid;
	}

	public String getVersion() {
		return version;
	}

	public String getLUid() {
		return luid;
	}

	public String getDevice() {
		return device;
	}

	public String getUid() {
		return uid;
	}
}
