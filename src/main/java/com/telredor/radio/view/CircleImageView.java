/*
 * Clips the image drawn by the parent class to a centred circle. After setIsFromPlayer(true) it
 * also draws a white 2dp ring on the circle's edge.
 */
package com.telredor.radio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.lanbelia.view.LanbeliaImageView;

/**
 * 圆形头像: 网络图片裁成圆形; 播放器和菜单里的头像(setIsFromPlayer)另有一圈白边.
 */
public class CircleImageView extends LanbeliaImageView {

	private final Path clip = new Path();
	private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean isFromPlayer;

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.CENTER_CROP);
		border.setStyle(Paint.Style.STROKE);
		border.setColor(Color.WHITE);
		border.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
	}

	public void setIsFromPlayer(boolean isFromPlayer) {
		this.isFromPlayer = isFromPlayer;
		invalidate();
	}

	/** 加载头像 */
	public void reload() {
		reload(false);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius is half the shorter side, so a 100x80 view gets a circle of radius 40 centred
		// at (50, 40).
		float r = Math.min(getWidth(), getHeight()) / 2f;
		clip.reset();
		clip.addCircle(getWidth() / 2f, getHeight() / 2f, r, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
		if (isFromPlayer) {
			// The ring is inset by half its stroke so its outer edge lands on the clip circle. A
			// 4px stroke on radius 40 is drawn at 38 and covers 36 to 40.
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r - border.getStrokeWidth() / 2, border);
		}
	}
}
