/*
 * Draws a status mark left of a button's text. When shown, the mark is a spinning 270-degree arc,
 * or the result bitmap once one is set and rotation is off; each setter invalidates, so a change
 * shows at once.
 */
package com.telredor.radio.register;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 登录、注册等页面的提交按钮: 文字表示状态; 处理中时在文字左边转动一个圆弧(setShow + setRotate),
 * 完成时在同一位置画出结果图标(setmBitmap).
 */
public class CustomButton extends Button {

	private boolean show;
	private boolean rotate;
	private Bitmap mBitmap;
	private float angle;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
	}

	/** 是否显示左侧的进度圆弧或结果图标 */
	public void setShow(boolean show) {
		this.show = show;
		invalidate();
	}

	/** 圆弧是否转动(处理中) */
	public void setRotate(boolean rotate) {
		this.rotate = rotate;
		invalidate();
	}

	/** 结果图标; 设置后代替圆弧显示 */
	public void setmBitmap(Bitmap bitmap) {
		this.mBitmap = bitmap;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!show) {
			return;
		}
		// The mark is a square half the view's height, vertically centred; e.g. height 48 gives a
		// 24-pixel square at top 12.
		float size = getHeight() / 2f;
		float left = getPaddingLeft() + size / 2;
		float top = (getHeight() - size) / 2;
		if (mBitmap != null && !rotate) {
			oval.set(left, top, left + size, top + size);
			canvas.drawBitmap(mBitmap, null, oval, null);
			return;
		}
		oval.set(left, top, left + size, top + size);
		canvas.drawArc(oval, angle, 270, false, paint);
		if (rotate) {
			// Advances 10 degrees every 30 ms, about a turn a second; the loop stops when rotate
			// or show turns false.
			angle = (angle + 10) % 360;
			postInvalidateDelayed(30);
		}
	}
}
