/*
 * Static helpers that show or hide a view with a short animation. Most of them first check
 * View.isShown() so that a view already in the target state is left alone. They then attach an
 * animation, either loaded from the app's anim resources or built in code, and switch the view's
 * visibility in the same call.
 */
package com.lanbelia.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.telredor.radio.R;

public class AnimUtils {
	/**
	 * 添加平移动画
	 * 
	 * @param v
	 *            需要设置动画的控件
	 */
	public static void setTranslateInAnimation(View v) {
		// A null view is ignored, and the animation is only configured when the view is currently
		// shown.
		if (v != null)
			if (v.isShown()) {
				final int baseDuration = 1000;
				TranslateAnimation mTranslateAnimation = new TranslateAnimation(
						0,// fromXDelta 动画开始时X的坐标
						0,// toXDelta 动画结束时X的坐标
						1,// fromYDelta 动画开始时Y的坐标
						1);// toYDelta 动画结束时Y的坐标
				// Linear interpolation keeps a constant speed over the 1000 ms run, and fill-after
				// holds the end position once it finishes.
				mTranslateAnimation.setInterpolator(new LinearInterpolator());
				mTranslateAnimation.setDuration(baseDuration);
				mTranslateAnimation.setFillAfter(true);
			}
	}

	/**
	 * 由左向右 移入动画 的动画效果 控件滚动动画
	 * 
	 * @param visibleView
	 * @param context
	 */
	public static void setVisibleAnim(View visibleView, Context context) {
		// isShown() is false when the view or any ancestor is not visible or the view is detached,
		// so the slide-in only runs for a view that is currently off screen.
		if (!visibleView.isShown()) {
			visibleView.setAnimation(AnimationUtils.loadAnimation(context,
					R.anim.infromleft));
			visibleView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 由右向左 移出动画的动画效果 控件滚动动画
	 * 
	 * @param visibleView
	 * @param context
	 */
	public static void setGoneAnim(View visibleView, Context context) {
		// Only acts on a view that is currently shown, and the out-to-left animation is attached
		// before the visibility changes to GONE.
		if (visibleView.isShown()) {
			visibleView.setAnimation(AnimationUtils.loadAnimation(context,
					R.anim.outtoleft));
			visibleView.setVisibility(View.GONE);
		}
	}

	/**
	 * 由下至上 移动动画效果 控件滚动动画
	 * 
	 * @param visibleView
	 * @param context
	 */
	public static void setFluctuateVisibleAnim(View visibleView,
			Context context) {
		if (visibleView.isShown()) {
			visibleView.setAnimation(AnimationUtils.loadAnimation(context,
					R.anim.animation_slide_in_up));
			visibleView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 控件出现动画效果 由下至上
	 * 
	 * @param visibleView
	 * @param context
	 */
	public static void setlayoutVisibleAnim(View visibleView, Context context) {
		// Uses the same guard as setVisibleAnim, with a bottom-to-top entry animation.
		if (!visibleView.isShown()) {
			visibleView.setAnimation(AnimationUtils.loadAnimation(context,
					R.anim.slide_bottomin_up));
			visibleView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 渐现动画
	 * 
	 * @param v
	 */
	public static void setAlphaFadeInAnim(View v) {
		if (v != null)
			if (!v.isShown()) {
				// Fades alpha from 0 to 1 over 800 ms, and fill-after keeps the final opaque frame
				// after the animation ends.
				final int baseDuration = 800;
				final float fromAlpha = 0f;
				final float toAlpha = 1f;
				AlphaAnimation mAlphaAnimation = new AlphaAnimation(fromAlpha,
						toAlpha);
				mAlphaAnimation.setDuration(baseDuration);
				mAlphaAnimation.setFillAfter(true);
				v.setAnimation(mAlphaAnimation);
				v.setVisibility(View.VISIBLE);
			}
	}

	/**
	 * 渐隐
	 * 
	 * @param v
	 */
	public static void setAlphaFadeOutAnim(View v) {
		if (v != null)
			if (v.isShown()) {
				final int baseDuration = 800;
				final float fromAlpha = 1f;
				final float toAlpha = 0f;
				AlphaAnimation mAlphaAnimation = new AlphaAnimation(fromAlpha,
						toAlpha);
				mAlphaAnimation.setDuration(baseDuration);
				mAlphaAnimation.setFillAfter(true);
				v.setAnimation(mAlphaAnimation);
				// INVISIBLE rather than GONE keeps the view's space in the layout during and after
				// the 800 ms fade-out.
				v.setVisibility(View.INVISIBLE);
			}
	}
}
