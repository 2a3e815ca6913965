package com.telredor.radio.view.dlna;

import org.fourthline.cling.model.meta.Device;

/**
 * Control operations on a DLNA renderer; every call names the target Device explicitly.
 */
public interface MediaCtrlIMPL {
	/**
	 * 获取播放媒体的总播放时间
	 * 
	 * @return 媒体资源总时长
	 */
	public abstract String getMediaDuration(Device dmrDevice,
			MediaCallback mediaCallback);

	/**
	 * 获取当前设备的播放状态，可根据返回结果做进一步控制操作
	 * 
	 * @param dmrDevice
	 * @param stateCallback
	 * @return STOPPED PLAYING PAUSED_PLAYBACK TRANSITIONING 或 null
	 */
	public abstract String getTransportState(Device dmrDevice,
			MediaStateCallback stateCallback);

	/**
	 * Overload with no callback to notify.
	 */
	public abstract String getTransportState(Device dmrDevice);

	/**
	 * The callback receives the PositionInfo the device returns.
	 */
	public abstract String getPositionInfo(Device dmrDevice,
			MediaPositionCallback positionCallback);

	/**
	 * Overload with no callback to notify.
	 */
	public abstract String getPositionInfo(Device dmrDevice);

	/**
	 * Get volume value.
	 * 
	 * @param dmrDevice
	 */
	public abstract int getVoice(Device dmrDevice);
	
	/**
	 * Upper bound of the renderer's volume range, for use with setVoice.
	 */
	public abstract int getMaxVolumeValue(Device dmrDevice);
	
	public abstract int getMinVolumeValue(Device dmrDevice);
	
	/**
	 * 设置音量值
	 */
	public abstract boolean setVoice(Device dmrDevice, final int voiceValue);

	/**
	 * 开始播放关联的播放资源
	 * 
	 * @return 执行结果 true / false
	 */
	public abstract boolean play(final Device dmrDevice, final String url);

	/**
	 * 获取静音状态
	 */
	public abstract String getMute(Device dmrDevice);

	/**
	 * desiredMute is a String, the same type getMute returns.
	 */
	public abstract boolean setMute(final Device dmrDevice, String desiredMute);

	public abstract boolean stop(final Device dmrDevice);

	public abstract boolean pause(final Device dmrDevice);

	/**
	 * 继续播放
	 * 
	 * @return 执行结果 true / false
	 */
	public abstract boolean goon(final Device dmrDevice, final String url);

	/**
	 * position is passed as a String.
	 */
	public abstract boolean seek(final Device dmrDevice, final String position);
}
