/*
 * Slides a view out of sight or back into place when a ScrollEventMsg arrives on the main thread,
 * using the view from getFullScreenView() and the direction from isTop(). A hide or show starts
 * only when the view is non-null, the animation flag is not 1, and the visible state is not
 * already the target. The visible state is set when an animation starts, so repeated scroll events
 * in one direction do not restart it. Any running animator is ended and released on destroy.
 */
package com.telredor.radio.module.main.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.telredor.radio.message.ScrollEventMsg;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 沉浸式pager
 * 随滚动隐藏/显示导航栏
 */

public abstract class FullScreenFragment extends BasicTabFragment { //继承自BasicTabFragment

    protected abstract View getFullScreenView();//返回导航栏的view对象；返回为null时不启用以下功能；

    /**
     * True slides the view upward (negative translation) to hide it; false slides it downward.
     */
    protected abstract boolean isTop();

    private ObjectAnimator mHideAnimator;
    private ObjectAnimator mShowAnimator;
    /**
     * 0 before any animation, 2 once a hide has started, 3 once a show has started.
     */
    private int bottomBar_visible_state = 0;
    private int bottomBar_animation_state;  //为1时不启动隐藏显示动画

    public void startHideAnimation(View fullScreenView) {
        if(fullScreenView!=null) {
            if (bottomBar_animation_state != 1 && bottomBar_visible_state != 2) {
                bottomBar_visible_state = 2;

                // The offset is the view's measured height; for example, with a height of 120 px,
                // isTop() true gives -120 and false gives +120, moving the view fully off its
                // edge. A view not yet measured has height 0 and does not move.
                mHideAnimator = ObjectAnimator.ofFloat(fullScreenView, "translationY",
                        isTop() ? -fullScreenView.getMeasuredHeight() : fullScreenView.getMeasuredHeight());//延Y轴 移动自身高度

                mHideAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        bottomBar_visible_state = 2;
                        // Setting 2 here leaves animations enabled, since only the value 1 blocks
                        // them.
                        bottomBar_animation_state = 2;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                mHideAnimator.start();

            }
        }
    }

    public void startShowAnimation(View fullScreenView) {
        if(fullScreenView!=null) {
            if (bottomBar_animation_state != 1 && bottomBar_visible_state != 3) {
                bottomBar_visible_state = 3;
                // Both branches give 0, so the view returns to its untranslated position whichever
                // edge it left from.
                mShowAnimator = ObjectAnimator.ofFloat(fullScreenView, "translationY", isTop() ? 0 : 0);
                mShowAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        bottomBar_visible_state = 3;
                        bottomBar_animation_state = 2;

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                mShowAnimator.start();

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollEvent(ScrollEventMsg msg) {
        if (msg.isHide()) {
            startHideAnimation(getFullScreenView());
        } else {
            startShowAnimation(getFullScreenView());
        }
    }

    @Override
    public void onDestroy() {
        // end() jumps a running animator to its final value and calls onAnimationEnd before the
        // reference is dropped.
        super.onDestroy();
        if (mHideAnimator != null) {
            if (mHideAnimator.isRunning()) {
                mHideAnimator.end();
            }
            mHideAnimator = null;
        }
        if (mShowAnimator != null) {
            if (mShowAnimator.isRunning()) {
                mShowAnimator.end();
            }
            mShowAnimator = null;
        }
    }

}
