/*
 * Runs the looping download frame animation. pause stops it and shows the static "no download"
 * image instead. start and pause are synchronized, and the volatile isStop lets other threads read
 * whether it is running.
 */
package com.telredor.radio.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.telredor.radio.R;

/**
 * 帧动画播放
 * 
 */
public class DownloadIndicatorImageView extends ImageView {
	private volatile boolean isStop = true;

	public DownloadIndicatorImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public synchronized void start() {
		stopDisplay();
		setBackgroundResource(R.anim.program_download_anim);
		AnimationDrawable anim = (AnimationDrawable) getBackground();
		// Set to loop, so the animation runs until pause stops it.
		anim.setOneShot(false);
		anim.start();
		isStop = false;
	}

	public synchronized void pause() {
		stopDisplay();
		if (getBackground() != null && getBackground() instanceof AnimationDrawable) {
			AnimationDrawable anim = ((AnimationDrawable) getBackground());
			if (anim != null)
				if (anim.isRunning())
					anim.stop();
	    }
		setBackgroundResource(R.drawable.program_download_no);
	}

	private void stopDisplay() {
		isStop = true;
	}

	public boolean isStop() {
		return isStop;
	}
}
