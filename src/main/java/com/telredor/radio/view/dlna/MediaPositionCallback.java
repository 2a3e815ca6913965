/*
 * Callback interface receiving PositionInfo when playback position is reported, e.g. to refresh
 * progress.
 */
package com.telredor.radio.view.dlna;

import org.fourthline.cling.support.model.PositionInfo;

public interface MediaPositionCallback {
	/**
	 * 播放时间改变的回调方法，可用于更新UI刷新播放进度
	 * 
	 * @param positionInfo
	 *            控制设备返回的播放位置信息
	 */
	public void playTime(PositionInfo positionInfo);
}
