/*
 * Animates three bars from a shared phase. start runs a ValueAnimator whose updates store the
 * value in phase and redraw, and onDraw turns phase into bar heights. stop, also run on detach,
 * cancels the animator and settles phase at 0.
 */
package com.telredor.radio.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The "now playing" mark: three bars that rise and fall while started (start()) and stand still
 * after stop().
 */
public class VoisePlayingIcon extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public VoisePlayingIcon(Context context) {
        this(context, null);
    }

    public VoisePlayingIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF3554);
    }

    public void start() {
        // A running animator is kept, so repeated start calls don't stack animators.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // The reverse repeat moves phase from 0 to 1 and back, one full swing every 1.2 seconds.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phase = 0f;
        invalidate();
    }

    public boolean isPlaying() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float bar = w / 5f;
        // Heights are a share of the view height: 0.4, 1 and 0.6 at phase 0, and 1, 0.4 and 1 at
        // phase 1.
        float[] heights = {0.4f + 0.6f * phase, 1f - 0.6f * phase, 0.6f + 0.4f * phase};
        for (int i = 0; i < 3; i++) {
            // Bars are w/5 wide and start at 0, 2 and 4 bar widths, leaving a bar-wide gap between
            // them. At w = 50 they start at 0, 20 and 40.
            float left = bar * (2 * i);
            canvas.drawRect(left, h * (1 - heights[i]), left + bar, h, paint);
        }
    }
}
