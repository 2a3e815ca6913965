package com.telredor.radio.bean;

import java.io.Serializable;

/**
 * 图片实体类
 * 
 * */
@SuppressWarnings("serial")
public class ImageItem implements Serializable {
	/**
	 * ID标识
	 * */
	public String imageId;
	/**
	 * 存放的路径
	 * */
	public String imagePath;
	/**
	 * 缩略图路径
	 * **/
	public String thumbnailPath;
	/**
	 * 是否被选中
	 * */
	public boolean isSelected = false;
}
