/*
 * When setShowArrow(true) is set, draws two grey arrows at the top and bottom centre over the
 * WheelView's drawing. Change listeners are adapted so they receive this class instead of the base
 * WheelView.
 */
package com.telredor.radio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.torvofen.radio.picker.WheelView;

/**
 * 选择滚轮: WheelView 加上可选的上下箭头, 监听器收到的是本控件.
 */
public class NowChannelWheelView extends WheelView {

	public interface OnWheelChangedListener {
		void onChanged(NowChannelWheelView wheel, int oldValue, int newValue);
	}

	private boolean showArrow;
	private final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path arrow = new Path();

	public NowChannelWheelView(Context context) {
		this(context, null);
	}

	public NowChannelWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		arrowPaint.setColor(Color.GRAY);
		setWillNotDraw(false);
	}

	/** 是否在上下两端画出箭头 */
	public void setShowArrow(boolean showArrow) {
		this.showArrow = showArrow;
		invalidate();
	}

	public void addChangingListener(final OnWheelChangedListener listener) {
		// The base library's listener interface of the same name is wrapped, so callers get this
		// type without casting.
		super.addChangingListener(new com.torvofen.radio.picker.OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				listener.onChanged(NowChannelWheelView.this, oldValue, newValue);
			}
		});
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (!showArrow) {
			return;
		}
		float size = 8 * getResources().getDisplayMetrics().density;
		float cx = getWidth() / 2f;
		arrow.reset();
		// The top triangle has its base along y = size and its tip at y = 0, pointing up. With 8dp
		// at density 2 that is a triangle 32px wide and 16px tall. The bottom one mirrors it
		// against the bottom edge.
		arrow.moveTo(cx - size, size);
		arrow.lineTo(cx + size, size);
		arrow.lineTo(cx, 0);
		arrow.close();
		arrow.moveTo(cx - size, getHeight() - size);
		arrow.lineTo(cx + size, getHeight() - size);
		arrow.lineTo(cx, getHeight());
		arrow.close();
		canvas.drawPath(arrow, arrowPaint);
	}
}
