/*
 * Callback interface receiving TransportInfo after a playback-state query completes.
 */
package com.telredor.radio.view.dlna;

import org.fourthline.cling.support.model.TransportInfo;

public interface MediaStateCallback {

	/**
	 * 获取播放状态后的回调方法
	 * 
	 * @param transportInfo
	 *            控制设备返回的播放状态信息
	 */
	public void playTime(TransportInfo transportInfo);
}
