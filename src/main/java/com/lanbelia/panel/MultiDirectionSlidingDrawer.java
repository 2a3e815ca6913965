/*
 * Lays out two children found by resource id: the handle, and the content measured to fill the
 * height the handle leaves. One fraction, mFraction (0 closed, 1 open), decides the handle's top,
 * and the content sits right below it; every change of the fraction requests a new layout. open
 * and close jump to an end, while animateOpen and animateClose run a 300 ms ValueAnimator from the
 * current fraction. opened and closed set the content's visibility and mExpanded, and call the
 * listeners only when the state really changes.
 */
package com.lanbelia.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.telredor.radio.R;

/**
 * A drawer that slides up from the bottom: closed, only its handle shows at the bottom edge; open, the handle
 * sits at the top and the content fills the rest. A tap on the handle opens or closes it. The children are named
 * by the attributes drawerHandle and drawerContent.
 */
public class MultiDirectionSlidingDrawer extends ViewGroup {

	public interface OnDrawerOpenListener {
		void onDrawerOpened();
	}

	public interface OnDrawerCloseListener {
		void onDrawerClosed();
	}

	private static final int ANIMATION_DURATION = 300;

	/**
	 * Ids from drawerHandle and drawerContent, 0 when the attribute is absent; onFinishInflate
	 * resolves them, so both children must be declared inside this layout tag.
	 */
	private final int mHandleId;
	private final int mContentId;
	private View mHandle;
	private View mContent;
	/**
	 * The settled state; only opened and closed change it, never an animation step, and a handle
	 * tap reads it to choose a direction.
	 */
	private boolean mExpanded;
	/** 0 = closed, 1 = open */
	private float mFraction;
	/**
	 * The running animation, kept so that open, close or a new animation can cancel it first.
	 */
	private ValueAnimator mAnimator;
	private OnDrawerOpenListener mOpenListener;
	private OnDrawerCloseListener mCloseListener;

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiDirectionSlidingDrawer);
		mHandleId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_drawerHandle, 0);
		mContentId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_drawerContent, 0);
		a.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mHandle = findViewById(mHandleId);
		mContent = findViewById(mContentId);
		mHandle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mExpanded) {
					animateClose();
				} else {
					animateOpen();
				}
			}
		});
		// Starts closed: fraction 0 and the content gone, matching mExpanded false.
		mContent.setVisibility(View.GONE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		measureChild(mHandle, widthMeasureSpec, heightMeasureSpec);
		// The content always gets the full height minus the handle, whatever the fraction; only
		// its position moves.
		int contentHeight = Math.max(0, height - mHandle.getMeasuredHeight());
		mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = b - t;
		int handleHeight = mHandle.getMeasuredHeight();
		// the handle travels from the bottom edge (closed) to the top (open)
		int handleTop = Math.round((height - handleHeight) * (1 - mFraction));
		mHandle.layout(0, handleTop, mHandle.getMeasuredWidth(), handleTop + handleHeight);
		// Example: height 1000, handle 100, fraction 0.5 put the handle top at 450 and the content
		// from 550 to 1450, so the part past the bottom is clipped; at fraction 1 the content
		// spans 100 to 1000.
		mContent.layout(0, handleTop + handleHeight, r - l, handleTop + handleHeight + mContent.getMeasuredHeight());
	}

	public boolean isOpened() {
		return mExpanded;
	}

	public void open() {
		// Cancels first so that a running animation cannot overwrite the fraction after the jump.
		cancelAnimation();
		setFraction(1);
		opened();
	}

	public void close() {
		cancelAnimation();
		setFraction(0);
		closed();
	}

	public void animateOpen() {
		animateTo(1);
	}

	public void animateClose() {
		animateTo(0);
	}

	public void setOnDrawerOpenListener(OnDrawerOpenListener listener) {
		mOpenListener = listener;
	}

	public void setOnDrawerCloseListener(OnDrawerCloseListener listener) {
		mCloseListener = listener;
	}

	private void animateTo(final float target) {
		cancelAnimation();
		// The content becomes visible before the slide so it moves in with the handle; when
		// closing, it stays visible until closed hides it.
		mContent.setVisibility(View.VISIBLE);
		// Starting from the current fraction means a reversal midway continues from where the
		// handle is instead of jumping to an end.
		mAnimator = ValueAnimator.ofFloat(mFraction, target);
		mAnimator.setDuration(ANIMATION_DURATION);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setFraction((Float) animation.getAnimatedValue());
			}
		});
		mAnimator.addListener(new AnimatorListenerAdapter() {
			// cancel() also ends the animator and so calls onAnimationEnd; this flag keeps a
			// cancelled run from reporting opened or closed.
			private boolean cancelled;

			@Override
			public void onAnimationCancel(Animator animation) {
				cancelled = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (cancelled) {
					return;
				}
				if (target == 1) {
					opened();
				} else {
					closed();
				}
			}
		});
		mAnimator.start();
	}

	private void cancelAnimation() {
		if (mAnimator != null) {
			mAnimator.cancel();
			mAnimator = null;
		}
	}

	private void setFraction(float fraction) {
		mFraction = fraction;
		requestLayout();
	}

	private void opened() {
		mContent.setVisibility(View.VISIBLE);
		// The check keeps repeated opens, such as open() on an open drawer, from calling the
		// listener twice.
		if (!mExpanded) {
			mExpanded = true;
			if (mOpenListener != null) {
				mOpenListener.onDrawerOpened();
			}
		}
	}

	private void closed() {
		mContent.setVisibility(View.GONE);
		if (mExpanded) {
			mExpanded = false;
			if (mCloseListener != null) {
				mCloseListener.onDrawerClosed();
			}
		}
	}
}
