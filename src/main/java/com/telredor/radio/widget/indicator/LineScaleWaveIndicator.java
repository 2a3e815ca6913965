package com.telredor.radio.widget.indicator;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * Base of the line-wave loading indicators: bars in the given colours whose heights follow
 * scaleYFloats, which the animators of createAnimation() change before each postInvalidate() of the
 * view the indicator draws on.
 */
public abstract class LineScaleWaveIndicator {
    protected final int[] animationColors;
    protected float[] scaleYFloats = {1f, 1f, 1f, 1f};
    private View mTarget;

    public LineScaleWaveIndicator(int[] animationColors) {
        this.animationColors = animationColors;
    }

    public void setTarget(View target) {
        mTarget = target;
    }

    public void postInvalidate() {
        if (mTarget != null) {
            mTarget.postInvalidate();
        }
    }

    /** Draws the bars side by side over the target's width, each centred and scaled in height. */
    public void draw(Canvas canvas, Paint paint) {
        float width = mTarget.getWidth() / (scaleYFloats.length * 2f - 1);
        float height = mTarget.getHeight();
        for (int i = 0; i < scaleYFloats.length; i++) {
            paint.setColor(animationColors[i % animationColors.length]);
            float half = height * scaleYFloats[i] / 2;
            canvas.drawRect(i * 2 * width, height / 2 - half, i * 2 * width + width, height / 2 + half, paint);
        }
    }

    public abstract List<Animator> createAnimation();
}
