/*
 * Keeps the image address and an isLoad flag that records whether that address has been displayed.
 * setUrl clears the flag when the address changes, reload skips while the flag is set unless
 * forced, and the loader's callbacks set or clear it, so calling setUrl then reload on a reused
 * view loads only a new address.
 */
package com.lanbelia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.common.imageloader.core.DisplayImageOptions;
import com.common.imageloader.core.ImageLoader;
import com.common.imageloader.core.assist.FailReason;
import com.common.imageloader.core.assist.ImageLoadingListener;

/**
 * 网络图片控件: 先显示默认图, 再按地址加载图片(磁盘缓存); 加载失败时仍显示默认图.
 */
public class LanbeliaImageView extends ImageView {

	private String mUrl;
	private int mDefaultRes;
	private boolean isLoad;

	public LanbeliaImageView(Context context) {
		super(context);
	}

	public LanbeliaImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 默认图 */
	public void setDefault(int resId) {
		mDefaultRes = resId;
	}

	/** 图片地址; 换了地址需要重新加载 */
	public void setUrl(String url) {
		// TextUtils.equals treats two nulls as equal, so setting null again keeps the flag.
		if (!TextUtils.equals(mUrl, url)) {
			isLoad = false;
		}
		mUrl = url;
	}

	public String getUrl() {
		return mUrl;
	}

	/** 是否已加载出当前地址的图片 */
	public void setIsLoad(boolean isLoad) {
		this.isLoad = isLoad;
	}

	public boolean isLoad() {
		return isLoad;
	}

	/** 加载图片; force 为 true 时即使已加载也重新加载 */
	public void reload(boolean force) {
		if (isLoad && !force) {
			return;
		}
		// The default image goes in first so a reused view does not keep an earlier address's
		// picture while loading; 0 means no default.
		if (mDefaultRes != 0) {
			setImageResource(mDefaultRes);
		}
		if (TextUtils.isEmpty(mUrl)) {
			return;
		}
		ImageLoader.getInstance().displayImage(mUrl, this,
				new DisplayImageOptions.Builder().cacheOnDisc().build(), new ImageLoadingListener() {
					@Override
					public void onLoadingStarted() {
					}

					@Override
					public void onLoadingFailed(FailReason failReason) {
						isLoad = false;
						if (mDefaultRes != 0) {
							setImageResource(mDefaultRes);
						}
					}

					@Override
					public void onLoadingComplete(Bitmap loadedImage) {
						isLoad = true;
					}

					@Override
					public void onLoadingCancelled() {
					}
				});
	}
}
