package com.telredor.radio.bean;

import java.util.List;

/**
 * 相册实体类
 * 
 * */
public class ImageBucket {
	
	/**
	 * 图片的数量
	 */
	public int count = 0;
	/**
	 * 文件夹名称
	 * */
	public String bucketName;
	/**
	 * 图片列表集合
	 * */
	public List<ImageItem> imageList;
}
