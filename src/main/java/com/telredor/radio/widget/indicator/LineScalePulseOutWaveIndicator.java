/*
 * Starts four endless animators, one per bar, that shrink the bar to 30% of its height and back.
 * Each animator writes its current factor into that bar's slot of the inherited scaleYFloats array
 * and requests a redraw.
 */
package com.telredor.radio.widget.indicator;

import android.animation.Animator;
import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Pulses four bars in height on the lines set up by LineScaleWaveIndicator; indexes 0 to 3 assume
 * its scaleYFloats holds at least four entries.
 */
public class LineScalePulseOutWaveIndicator extends LineScaleWaveIndicator {

    public LineScalePulseOutWaveIndicator(int[] animationColors) {
        super(animationColors);
    }

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();
        // Bar 0 starts last, at 500 ms, after bars 1 to 3 start at 100, 200 and 300 ms.
        long[] delays = {500, 100, 200, 300};
        for (int i = 0; i < 4; i++) {
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1f, 0.3f, 1f);
            scaleAnim.setDuration(900L);
            // -1 equals ValueAnimator.INFINITE, so the pulse repeats until the animator is
            // cancelled.
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay(delays[i]);
            final int index = i;
            scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scaleYFloats[index] = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            // The animators are already running when the list is returned.
            scaleAnim.start();
            animators.add(scaleAnim);
        }
        return animators;
    }
}
