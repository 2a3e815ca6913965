/*
 * A dialog with no title bar that shows the loading_dialog_pic layout, whose text line can be set
 * before or after the dialog is created.
 */
package com.telredor.radio.net;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.telredor.radio.R;

/**
 * 加载中对话框: 转动的进度图和一行提示
 */
public class LoadingDialog_Pic extends Dialog {

	private final Activity activity;
	private TextView messageView;
	private String message = "";

	public LoadingDialog_Pic(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.loading_dialog_pic);
		messageView = (TextView) findViewById(R.id.loading_dialog_pic_message);
		messageView.setText(message);
	}

	/** 设置提示文字 */
	public void setLoadingMessage(String message) {
		// The text is also stored, because before onCreate there is no view yet, and onCreate
		// applies the stored text.
		this.message = message;
		if (messageView != null) {
			messageView.setText(message);
		}
	}

	@Override
	public void show() {
		// Not shown once the activity is finishing, so a late call after the screen closes does
		// nothing.
		if (!activity.isFinishing()) {
			super.show();
		}
	}

	/** 关闭对话框 */
	public void close() {
		if (isShowing()) {
			dismiss();
		}
	}
}
