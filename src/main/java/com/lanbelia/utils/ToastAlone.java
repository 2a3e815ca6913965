/*
 * Shows toasts with a custom icon-and-message layout, reusing one static instance. Each showToast
 * switches ctx to its application context and rebuilds the toast when no context is stored or the
 * class differs. It then edits the shared static views, sets the duration and shows the toast only
 * while the app is in the foreground.
 */
package com.lanbelia.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvofen.utils.PublicUtil;
import com.telredor.radio.R;

public class ToastAlone extends Toast {
	private static ToastAlone mToast = null;
	private static Context context = null;
	private static ImageView icon = null;
	private static TextView message = null;
	
	
	/**
	 * initView reads the static context rather than this argument, so showToast assigns context
	 * before constructing.
	 */
	public ToastAlone(Context context) {
		super(context);
		initView();
	}
	
	/**
	 * Replaces the static icon and message views with those of the new layout.
	 */
	private void initView() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.download_toast_layout, null);
		icon = (ImageView) view
				.findViewById(R.id.lava_toast_icon);
		message = (TextView) view
				.findViewById(R.id.lava_toast_message);
		setView(view);
	}
	
	public static Toast showToast(Context ctx, int stringid,int lastTime,int toast_icon_id) {
		if (ctx != null) {
			ctx = ctx.getApplicationContext();
			if (context == null) {
				context = ctx;
				mToast = null;
			} else if (!context.getClass().getName().equals(ctx.getClass().getName())) {
				context = ctx;
				mToast = null;
			}
		}
		if (mToast == null) {
			mToast = new ToastAlone(context);
		}
		
		// An icon id of 0 hides the icon.
		if(toast_icon_id != 0){
			icon.setImageResource(toast_icon_id);
			icon.setVisibility(View.VISIBLE);
		}else{
			icon.setVisibility(View.GONE);
		}
		message.setText(stringid);
		// lastTime goes straight to Toast.setDuration, e.g. Toast.LENGTH_SHORT.
		mToast.setDuration(lastTime);
		if (isShow())
		mToast.show();
		// The toast is returned even when it was not shown.
		return mToast;
	}
	
	public static Toast showToast(Context ctx, String string,int lastTime,int toast_icon_id) {
		if (ctx != null) {
			ctx = ctx.getApplicationContext();
			if (context == null) {
				context = ctx;
				mToast = null;
			} else if (!context.getClass().getName().equals(ctx.getClass().getName())) {
				context = ctx;
				mToast = null;
			}
		}
		if (mToast == null) {
			mToast = new ToastAlone(context);
		}
		if(toast_icon_id != 0){
			icon.setImageResource(toast_icon_id);
			icon.setVisibility(View.VISIBLE);
		}else{
			icon.setVisibility(View.GONE);
		}
		message.setText(string);
		mToast.setDuration(lastTime);
		if (isShow())
		mToast.show();
		return mToast;
	}
	
	public static Toast showToast(Context ctx, String tips,int lastTime) {
		if (ctx != null) {
			ctx = ctx.getApplicationContext();
			if (context == null) {
				context = ctx;
				mToast = null;
			} else if (!context.getClass().getName().equals(ctx.getClass().getName())) {
				context = ctx;
				mToast = null;
			}
		}
		if (mToast == null) {
			mToast = new ToastAlone(context);
		}
		// This variant always hides the icon.
		icon.setVisibility(View.GONE);
		message.setText(tips);
		mToast.setDuration(lastTime);
		if (isShow())
		mToast.show();
		return mToast;
	}

	/**
	 * True only when a context is stored and the app is not in the background.
	 */
	public static boolean isShow() {
		if (context != null) {
			return !PublicUtil.isBackground(context);
		}
		return false;
	}
	
	/**
	 * Only cancels display; the instance stays cached for reuse.
	 */
	public static void cancelToast(){
		if (mToast != null) {
			mToast.cancel();
		}
	}
}
