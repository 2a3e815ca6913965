// Stand-in for com.scwang.smartrefresh.header.MaterialHeader (SmartRefreshLayout 1.x, not served): a Material
// spinner in a circle, drawn with the support library's CircularProgressDrawable; its arrow grows while the
// content is pulled and it spins while the refresh runs.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.widget.CircularProgressDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The library's MaterialHeader puts its own progress drawable on a circle with a shadow and can
 * draw a wave under it. This one has neither the shadow nor the wave.
 */
public class MaterialHeader extends FrameLayout implements RefreshHeader {

    private final ImageView mCircleView;
    private final CircularProgressDrawable mProgress;
    private final GradientDrawable mCircle;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mProgress = new CircularProgressDrawable(context);
        mProgress.setStyle(CircularProgressDrawable.DEFAULT);
        mProgress.setColorSchemeColors(Color.BLACK);
        mCircle = new GradientDrawable();
        mCircle.setShape(GradientDrawable.OVAL);
        mCircle.setColor(Color.WHITE);
        mCircleView = new ImageView(context);
        mCircleView.setBackground(mCircle);
        mCircleView.setImageDrawable(mProgress);
        int size = (int) (40 * density);
        addView(mCircleView, new LayoutParams(size, size, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            mProgress.setColorSchemeColors(colors[0]);
        }
        if (colors.length > 1) {
            mCircle.setColor(colors[1]);
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (!isDragging) {
            return;
        }
        float p = Math.min(1f, percent);
        mProgress.setArrowEnabled(true);
        mProgress.setArrowScale(p);
        mProgress.setStartEndTrim(0f, 0.8f * p);
        mProgress.setProgressRotation(0.5f * percent);
        mCircleView.setAlpha(p);
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mCircleView.setAlpha(1f);
        mProgress.setArrowEnabled(false);
        mProgress.start();
    }

    /**
     * Here onFinish only stops the spin and leaves the circle at full size. The library's header
     * also shrinks the circle away as the refresh ends.
     */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        mProgress.stop();
        return 0;
    }
}
