/*
 * Same popup pattern as the three-item menu, built on alert_dialog2 with two caller-labelled items
 * and a third that only closes it. Labels are set and their clicks go to the caller's listener.
 * The window is made full-width, content-height, focusable and bottom-animated over a translucent
 * black background, and a release above pop_layout closes it.
 */
package com.telredor.radio.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telredor.radio.R;

public class SelectPicPopupWindow2 extends PopupWindow {

	private View mMenuView;
	private TextView tv_name1;
	private TextView tv_name2;
	private TextView tv_name3;

	public SelectPicPopupWindow2(Activity context, OnClickListener itemsOnClick,
			String name1, String name2) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.alert_dialog2, null);

		tv_name1 = (TextView) mMenuView.findViewById(R.id.tv_name1);
		tv_name1.setText(name1);
		tv_name2 = (TextView) mMenuView.findViewById(R.id.tv_name2);
		tv_name2.setText(name2);
		tv_name3 = (TextView) mMenuView.findViewById(R.id.tv_name3);
		tv_name3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Both labelled items share the caller's listener, which tells them apart by view id and
		// must close the popup itself if that is wanted.
		tv_name1.setOnClickListener(itemsOnClick);
		tv_name2.setOnClickListener(itemsOnClick);
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		// Dismiss when the user taps above the popup content
		mMenuView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes each event that reaches the root, so the down event is
				// claimed and the matching up event is delivered here.
				return true;
			}
		});

	}
}
