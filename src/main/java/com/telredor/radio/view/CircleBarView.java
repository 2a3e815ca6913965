/*
 * Draws a gauge: a 270-degree background track, an arc over value/max, and the raw value as
 * centred text. setPercentData animates the arc over 300 ms while the number changes at once.
 */
package com.telredor.radio.view;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条：以弧线显示 value / max，并用给定的插值器过渡到新值（设备音量页）
 */
public class CircleBarView extends View {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * A new setPercentData cancels this and starts from the share already reached, so quick
     * updates do not jump.
     */
    private ValueAnimator mAnimator;
    private float mPercent;
    private int mValue;

    public CircleBarView(Context context) {
        this(context, null);
    }

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(8 * density);
        mBgPaint.setColor(0xFFE5E5E5);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(8 * density);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(0xFFFF3554);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(32 * density);
        mTextPaint.setColor(0xFF333333);
    }

    /**
     * 设置进度：value 超出 0..max 时按边界处理，max 不大于 0 时显示为空
     */
    public void setPercentData(int value, int max, TimeInterpolator interpolator) {
        mValue = value;
        // Clamped to 0..1, e.g. value 15 of max 10 gives 1 (a full arc); max 0 gives 0 instead of
        // dividing by zero.
        float target = max > 0 ? Math.max(0f, Math.min(1f, (float) value / max)) : 0f;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mPercent, target);
        mAnimator.setDuration(300);
        mAnimator.setInterpolator(interpolator);
        mAnimator.addUpdateListener(animation -> {
            mPercent = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by one stroke width so the 8dp stroke, centred on the oval's edge, is not clipped.
        float inset = mPaint.getStrokeWidth();
        mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Starting at 135 and sweeping 270 leaves the gap at the bottom, as angles run clockwise
        // from three o'clock.
        canvas.drawArc(mOval, 135, 270, false, mBgPaint);
        canvas.drawArc(mOval, 135, 270 * mPercent, false, mPaint);
        canvas.drawText(String.valueOf(mValue), getWidth() / 2f,
                getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
    }
}
