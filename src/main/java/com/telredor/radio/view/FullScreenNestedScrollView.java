package com.telredor.radio.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

import com.telredor.radio.message.ScrollEventMsg;

import org.greenrobot.eventbus.EventBus;

/**
 * A NestedScrollView of a full-screen page: hands each scroll change to its
 * FullScreenOnScrollChangeListener, and posts ScrollEventMsg(true) when scrolling down (the top
 * bar slides away) and ScrollEventMsg(false) when scrolling up, once per change of direction.
 */
public class FullScreenNestedScrollView extends NestedScrollView {

    public interface FullScreenOnScrollChangeListener {
        void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private FullScreenOnScrollChangeListener mListener;
    private Boolean lastHide;

    public FullScreenNestedScrollView(Context context) {
        super(context);
    }

    public FullScreenNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFullScreenOnScrollChangeListener(FullScreenOnScrollChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (t != oldt) {
            boolean hide = t > oldt;
            if (lastHide == null || lastHide != hide) {
                lastHide = hide;
                EventBus.getDefault().post(new ScrollEventMsg(hide));
            }
        }
        if (mListener != null) {
            mListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }
}
