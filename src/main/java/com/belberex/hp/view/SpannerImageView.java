package com.belberex.hp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.telredor.radio.R;

/**
 * The state icon of a pairing step: spins while the step runs, shows a done mark when it completes, and a
 * still icon while it has not started.
 */
public class SpannerImageView extends ImageView {

	private final Animation mAnimation;

	public SpannerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mAnimation = AnimationUtils.loadAnimation(context, R.anim.spanner);
	}

	public void spannerStarted() {
		setImageResource(R.drawable.spinner_dark);
		startAnimation(mAnimation);
	}

	public void spannerStoped() {
		clearAnimation();
		setImageResource(R.drawable.spinner_dark);
	}

	public void spannerCompleted() {
		clearAnimation();
		setImageResource(R.drawable.pairing_step_complete);
	}
}
