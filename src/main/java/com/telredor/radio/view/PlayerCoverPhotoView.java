/*
 * Shows a player cover image that fills the view's width, loaded through ImageLoader from pic_url
 * with "!large2" appended and cached in memory and on disc. When a bitmap arrives, the view
 * displays it and sends the app widget a broadcast. That broadcast carries the cached file path,
 * or the "!medium1" URL when no cache file exists. It then hands blurred copies to the registered
 * callback. Each blur is read from the disc cache directory as a "_small" or "_big" file or built
 * by TorvoFenUtil.getBlurBitmap. The small copy is passed with true and the big one with false.
 * The context is cast to MainActivity.
 */
package com.telredor.radio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.imageloader.core.DisplayImageOptions;
import com.common.imageloader.core.ImageLoader;
import com.common.imageloader.core.assist.FailReason;
import com.common.imageloader.core.assist.ImageLoadingListener;
import com.torvofen.utils.FileTools;
import com.telredor.radio.R;
import com.telredor.radio.ui.MainActivity;
import com.telredor.radio.utils.TorvoFenUtil;

import java.io.File;
import java.util.Random;

public class PlayerCoverPhotoView extends RelativeLayout {
	private final String TAG = "PlayerConverPhotoView";

	private ImageView imageView;
	private DisplayImageOptions options;
	private Bitmap defaultBitmap;
	private String conver_url;
	private PlayerCoverCallBack playerCoverCallBack;
	private Random random = null;
	private MainActivity mContext;

	public PlayerCoverPhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = (MainActivity) context;
		initView();
		initData();
	}

	public void setPlayerCoverCallBack(PlayerCoverCallBack playerCoverCallBack) {
		this.playerCoverCallBack = playerCoverCallBack;
	}

	public interface PlayerCoverCallBack {
		void playerCallBack(Bitmap bmp, boolean istype);
	}

	private void initView() {
		LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(imageView, p);
		defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_img);
	}

	private void initData() {
		options = new DisplayImageOptions.Builder().cacheOnDisc().cacheInMemory().build();
		random = new Random();
	}

	public void setConverPhotoHeight(int height) {
		// The image's params are RelativeLayout params because initView adds it with them; casting
		// this view's own params requires its parent to be a RelativeLayout.
		LayoutParams p = (LayoutParams) imageView.getLayoutParams();
		p.height = height;
		imageView.setLayoutParams(p);
		imageView.invalidate();
		
		LayoutParams p1 = (LayoutParams) getLayoutParams();
		p1.height = height;
		setLayoutParams(p1);
		invalidate();
	}

	public void setData(final String pic_url) {
		// An empty URL returns early and keeps the previous image and conver_url.
		if (TextUtils.isEmpty(pic_url)) {
			return;
		}
		// Stored before loading, because setBlurImage derives the cache file names from it.
		conver_url = pic_url;
		ImageLoader.getInstance().displayImage(pic_url + "!large2", imageView, options, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted() {
			}

			@Override
			public void onLoadingFailed(FailReason failReason) {
			}

			@Override
			public void onLoadingComplete(Bitmap loadedImage) {
				if (loadedImage != null) {
					setSrcImageBitmap(loadedImage);
					String path = "";
					File file = ImageLoader.getInstance().getFilePath(pic_url + "!large2");
					if (file != null && file.exists()) {
						path = file.getAbsolutePath();
					} else {
						path = pic_url + "!medium1";
					}
					TorvoFenUtil.sendAppWidgetBroad(mContext, "", "", path, 0, -1);
				}
			}

			@Override
			public void onLoadingCancelled() {
			}
		});
	}

	/**
	 * 设置封面图片，并生成模糊背景
	 * 
	 * @param bitmap
	 */
	public void setSrcImageBitmap(Bitmap bitmap) {
		// conver_url must already be set through setData when a callback is registered, since the
		// blur step parses it.
		imageView.setImageBitmap(bitmap);
		setBlurImage();
	}

	private void setBlurImage() {
		if (playerCoverCallBack != null) {
			String geshi = "";
			String file_name = "";
			File cacheDir = ImageLoader.getInstance().getDiscCache().getCacheDir();
			if (cacheDir != null) {
				// conver_url must contain a "/", or substring throws. Without a "." after it, geshi
				// is empty. For ".../a/cover.jpg", geshi is ".jpg" and file_name is "/cover", so the
				// small path is cacheDir + "//cover_small.jpg".
				int dot = conver_url.lastIndexOf(".");
				int slash = conver_url.lastIndexOf("/");
				if (dot < slash) {
					dot = conver_url.length();
				}
				geshi = conver_url.substring(dot, conver_url.length());
				file_name = conver_url.substring(slash, dot);
			}
			// The cached blurred file is tried first; if building it throws, bmp stays null and
			// the callback still receives that null.
			Bitmap bmp = FileTools.readBitmap(cacheDir.getAbsolutePath() + "/" + file_name + "_small" + geshi);
			if (bmp == null) {
				try {
					bmp = TorvoFenUtil.getBlurBitmap(conver_url, "_small", mContext);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// The small blur is delivered before the big one is read or built, so the callback
			// runs twice per cover.
			playerCoverCallBack.playerCallBack(bmp, true);
			bmp = FileTools.readBitmap(cacheDir.getAbsolutePath() + "/" + file_name + "_big" + geshi);
			if (bmp == null) {
				try {
					bmp = TorvoFenUtil.getBlurBitmap(conver_url, "_big", mContext);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			playerCoverCallBack.playerCallBack(bmp, false);
		}
	}
}
