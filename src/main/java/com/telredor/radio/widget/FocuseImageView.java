/*
 * Image view that scales to 1.08 times its size when it gains focus and back to 1.0 when it loses
 * focus, each over 200 ms. The scaling is a ViewCompat property animation, so it starts from the
 * current scale, and a new focus change replaces the animation that is running.
 */
package com.telredor.radio.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 有焦点的Image
 */
public class FocuseImageView extends AppCompatImageView {
    public FocuseImageView(Context context) {
        super(context);
    }

    public FocuseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocuseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {

        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            scaleUp();
        } else {
            scaleDown();
        }
    }

    private void scaleUp() {
        ViewCompat.animate(this).setDuration(200).scaleX(1.08f).scaleY(1.08f).start();
    }

    private void scaleDown() {
        ViewCompat.animate(this).setDuration(200).scaleX(1.0f).scaleY(1.0f).start();
    }
}
