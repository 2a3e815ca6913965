package com.telredor.radio.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.telredor.radio.message.ScrollEventMsg;

import org.greenrobot.eventbus.EventBus;

/**
 * A RecyclerView of a full-screen page: scrolling down posts ScrollEventMsg(true) (the page's top
 * bar slides away), scrolling up ScrollEventMsg(false) (it comes back); once per change of
 * direction.
 */
public class FullScreenRecyclerView extends RecyclerView {

    private Boolean lastHide;

    public FullScreenRecyclerView(Context context) {
        super(context);
    }

    public FullScreenRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy != 0) {
            postScrollEvent(dy > 0);
        }
    }

    private void postScrollEvent(boolean hide) {
        if (lastHide == null || lastHide != hide) {
            lastHide = hide;
            EventBus.getDefault().post(new ScrollEventMsg(hide));
        }
    }
}
