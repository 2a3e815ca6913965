/*
 * A SeekBar whose touch handling can be switched off: while isDragable is false, onTouchEvent
 * returns false, so touches never move the thumb.
 */
package com.telredor.radio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class LavaSeekBar extends SeekBar {

	private boolean isDragable ;
	public LavaSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		isDragable = true ;
	}
	
	public void setDragable(boolean isDragable)
	{
		this.isDragable = isDragable ;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isDragable)
		{
			return super.onTouchEvent(event);
		}
		return false ;
	}

}
