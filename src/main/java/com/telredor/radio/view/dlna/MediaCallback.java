/*
 * Callback interface that receives MediaInfo once a media-info query returns.
 */
package com.telredor.radio.view.dlna;

import org.fourthline.cling.support.model.MediaInfo;

public interface MediaCallback {
	/**
	 * 获取媒体信息后的回调方法
	 * 
	 * @param mediaInfo
	 *            控制设备返回的媒体信息
	 */
	public void playTime(MediaInfo mediaInfo);
}
