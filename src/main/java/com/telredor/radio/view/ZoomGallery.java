/*
 * Builds a ViewSwitcher with one PictureView per URL and starts loading each image into its view.
 * Each screen switch is reported to the optional listener and then sent as a message to the
 * handler. Callers add getLayout() to their screen, move with goToPic and clear images with
 * recycleAll.
 */
package com.telredor.radio.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.common.imageloader.core.DisplayImageOptions;
import com.common.imageloader.core.ImageLoader;
import com.common.imageloader.core.assist.FailReason;
import com.common.imageloader.core.assist.ImageLoadingListener;
import com.torvofen.gallery.lib.IDisposable;
import com.torvofen.gallery.lib.ViewSwitcher;

import java.util.ArrayList;

/**
 * 全屏看图: 每张图一屏, 左右滑动切换; 换屏时向 handler 发消息, arg1 为当前图片位置.
 */
public class ZoomGallery {

	public interface OnScreenChangedListener {
		void onScreenChanged(int screen);
	}

	private final ViewSwitcher switcher;
	private OnScreenChangedListener listener;

	public ZoomGallery(Activity activity, ArrayList<String> urls, ImageLoader imageLoader, final Handler handler) {
		switcher = new ViewSwitcher(activity);
		// The options are built once and shared by all loads, with images kept in the disc cache.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisc().build();
		for (String url : urls) {
			PictureView picture = new PictureView(activity);
			switcher.addView(picture);
			// All four loading callbacks are empty, so results are not reported.
			imageLoader.displayImage(url, picture, options, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted() {
				}

				@Override
				public void onLoadingFailed(FailReason failReason) {
				}

				@Override
				public void onLoadingComplete(Bitmap loadedImage) {
				}

				@Override
				public void onLoadingCancelled() {
				}
			});
		}
		switcher.setOnScreenSwitchListener(new ViewSwitcher.OnScreenSwitchListener() {
			@Override
			public void onScreenSwitched(int screen) {
				if (listener != null) {
					listener.onScreenChanged(screen);
				}
				if (handler != null) {
					// The message has what 0, arg1 the new screen index and arg2 0. The listener
					// above has already run by this point.
					handler.sendMessage(handler.obtainMessage(0, screen, 0));
				}
			}
		});
	}

	public ViewSwitcher getLayout() {
		return switcher;
	}

	/** 显示第 index 张 */
	public void goToPic(int index) {
		switcher.setCurrentScreen(index);
	}

	public void setOnScreenChangedListener(OnScreenChangedListener listener) {
		this.listener = listener;
	}

	/** 释放所有图片 */
	public void recycleAll() {
		switcher.disposeAll();
	}

	/**
	 * Implements IDisposable for the switcher; dispose only drops the drawable reference.
	 */
	private static class PictureView extends ImageView implements IDisposable {
		PictureView(Activity activity) {
			super(activity);
			setScaleType(ScaleType.FIT_CENTER);
		}

		@Override
		public void dispose() {
			setImageDrawable(null);
		}
	}
}
