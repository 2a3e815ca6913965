/*
 * Paints a full-width background bar, then a foreground bar from the left edge whose width is the
 * progress share of the view.
 */
package com.telredor.radio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 播放进度条：进度为 0 到 100 的小数
 */
public class PlayProgressBar extends View {

    private final Paint mBgPaint = new Paint();
    private final Paint mPaint = new Paint();
    private float mProgress;

    public PlayProgressBar(Context context) {
        this(context, null);
    }

    public PlayProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgPaint.setColor(0xFFE5E5E5);
        mPaint.setColor(0xFFFF3554);
    }

    public float getProgress() {
        return mProgress;
    }

    public void setProgress(float progress) {
        // Values outside 0..100 are clamped, so 120 shows a full bar and -5 an empty one.
        mProgress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mBgPaint);
        // A width of 300 at progress 25 fills 300 * 25 / 100 = 75px.
        canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
    }
}
