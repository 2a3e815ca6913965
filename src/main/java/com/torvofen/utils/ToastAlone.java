/*
 * Keeps one shared custom toast whose icon and text views are static. It is rebuilt only when the
 * application context's class changes. Each showToast overload stores the caller's application
 * context, creates the toast if needed, and fills the views. It shows the toast only when
 * PublicUtil says the app is not in the background and returns it either way; cancelToast hides
 * it.
 */
package com.torvofen.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvofen.download.R;

public class ToastAlone extends Toast {

	private static ToastAlone mToast = null;
	/**
	 * The static context must be set before a ToastAlone is built, because initView inflates with
	 * it rather than with the constructor argument.
	 */
	private static Context context;
	private static ImageView icon;
	private static TextView message;

	public ToastAlone(Context context) {
		super(context);
		// initView overwrites the static icon and message, so they always point into the newest
		// toast.
		initView();
	}

	private void initView() {
		View mV = LayoutInflater.from(context).inflate(R.layout.download_toast_layout, null);
		icon = (ImageView) mV.findViewById(R.id.lava_toast_icon);
		message = (TextView) mV.findViewById(R.id.lava_toast_message);
		setView(mV);
	}
  
	public static Toast showToast(Context ctx, int stringid, int lastTime,
			int toast_icon_id) {

		// A null ctx leaves the stored context and toast as they are.
		if (ctx != null) {
			ctx = ctx.getApplicationContext();
			if (context == null) {
				context = ctx;
				// Clearing mToast forces a new toast, with new views, for the new context.
				mToast = null;
			} else if (!context.getClass().getName()
					.equals(ctx.getClass().getName())) {
				context = ctx;
				mToast = null;
			}
		}

		if (mToast == null) {
			mToast = new ToastAlone(context);
		}

		// An icon id of 0 means no icon, so the view is hidden.
		if (toast_icon_id != 0) {
			icon.setImageResource(toast_icon_id);
			icon.setVisibility(View.VISIBLE);
		} else {
			icon.setVisibility(View.GONE);
		}
		message.setText(stringid);
		// Toast.setDuration expects Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
		mToast.setDuration(lastTime);
		// When this is false the views are still updated and the toast returned, just not shown.
		if (isShow()) {
			mToast.show();
		}
		return mToast;
	}
	
	public static boolean isShow(){
		boolean isShow = false;
		// With no context stored yet, the answer is false.
		if(context != null){
			isShow = !PublicUtil.isBackground(context);
		}
		return isShow;
	}
	
	public static Toast showToast(Context ctx, String msg, int lastTime,
			int toast_icon_id) {
		if (ctx != null) {
			ctx = ctx.getApplicationContext();
			if (context == null) {
				context = ctx;
				mToast = null;
			} else if (!context.getClass().getName()
					.equals(ctx.getClass().getName())) {
				context = ctx;
				mToast = null;
			}
		}

		if (mToast == null) {
			mToast = new ToastAlone(context);
		}

		if (toast_icon_id != 0) {
			icon.setImageResource(toast_icon_id);
			icon.setVisibility(View.VISIBLE);
		} else {
			icon.setVisibility(View.GONE);
		}
		message.setText(msg);
		mToast.setDuration(lastTime);
		if (isShow()) {
			mToast.show();
		}
		return mToast;
	}
	
	public static Toast showToast(Context ctx, String tips, int lastTime) {
		if (ctx != null) {
			ctx = ctx.getApplicationContext();
			if (context == null) {
				context = ctx;
				mToast = null;
			} else if (!context.getClass().getName()
					.equals(ctx.getClass().getName())) {
				context = ctx;
				mToast = null;
			}
		}
		
		if (mToast == null) {
			mToast = new ToastAlone(context);
		}
		
		// This overload has no icon parameter and always hides the icon.
		icon.setVisibility(View.GONE);
		message.setText(tips);
		
		mToast.setDuration(lastTime);
		if (isShow()) {
			mToast.show();
		}
		return mToast;
	}
	
	public static void cancelToast() {
		// Does nothing before the first toast is created.
		if (mToast != null) {
			mToast.cancel();
		}
	}
}
