package com.telredor.radio.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.lanbelia.utils.ToastAlone;

/**
 * Base of the older app's plain pages (login, about, photo viewer...): an Activity with the toast
 * helpers that the pages override.
 */
public class NormalBaseActivity extends Activity {

	public void showToastMessage(String message, Context context) {
		ToastAlone.showToast(context, message, Toast.LENGTH_SHORT);
	}

	public void showToastMessage(String message, Context context, int time) {
		ToastAlone.showToast(context, message, time);
	}
}
