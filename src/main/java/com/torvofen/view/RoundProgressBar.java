/*
 * Draws a ring whose blue arc fills clockwise from the top in proportion to progress over max. The
 * setters clamp their values and call postInvalidate, so a redraw can be requested from any
 * thread. onDraw paints a grey full circle and then the arc over it.
 */
package com.torvofen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条: 灰色圆环上以蓝色弧线表示 progress / max
 */
public class RoundProgressBar extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private final float ringWidth;
	private int max = 100;
	private int progress;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		ringWidth = 3 * context.getResources().getDisplayMetrics().density;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(ringWidth);
	}

	public synchronized void setMax(int max) {
		this.max = Math.max(0, max);
		postInvalidate();
	}

	public synchronized int getProgress() {
		return progress;
	}

	public synchronized void setProgress(int progress) {
		// Clamped to 0..max using the current max; a later setMax does not clamp progress again.
		this.progress = Math.max(0, Math.min(progress, max));
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float half = ringWidth / 2;
		// Insets the oval by half the stroke width so the 3 dp ring stays inside the view's
		// bounds.
		oval.set(half, half, getWidth() - half, getHeight() - half);
		paint.setColor(Color.LTGRAY);
		canvas.drawArc(oval, 0, 360, false, paint);
		if (max > 0) {
			paint.setColor(Color.rgb(0x2a, 0x8c, 0xe6));
			// Starts at -90 degrees, the top of the ring; progress 25 of 100 sweeps 90 degrees. A
			// max of 0 skips the arc, so there is no division by zero.
			canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
		}
	}
}
