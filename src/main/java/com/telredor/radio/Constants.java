package com.telredor.radio;

/**
 * 一些公用的值
 */
public interface Constants {
	/**
	 * 更新目录名称
	 */
	public static final String UPDATE_DIRECTORY="torvofen";
	/**
	 * 下载apk标示
	 */
	public static final String UPDATE_APK="download";
	/**
	 * 主页自动更新路由关键字
	 */
	public static final String AUTO_ROUTE_PLAYER = "com.torvofen.autorouteplayer";
	/**
	 * 默认频道
	 */
	public static final String DEFAULT_CHANNEL = "development";
	/**
	 * 网络访问状态ok
	 */
	public static final String ACCESS_NETWORK_STATUS_OK = "hapn.ok";
	
	/**
	 * 更新类型需要强制更新
	 */
	public static final String UPDATE_APK_FORCE="force";
	/**
	 * 更新类型需要更新
	 */
	public static final String UPDATE_APK_NEED="need";
	/**
	 * 更新类型不需更新
	 */
	public static final String UPDATE_APK_NO="no";
	
	/**
	 * apk关闭
	 */
	public static final String APPLICATION_EXIT = "com.torvofen.application.exit";
	/**
	 * dlna
	 */
	public static final String DLNA_DEVICES = "dlna_devices";



}
