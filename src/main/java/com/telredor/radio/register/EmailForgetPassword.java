/*
 * Runs the screen where the user enters an email address and asks for a password-reset mail.
 * Tapping send starts a worker thread that calls the network library. The worker posts a SUCCESS
 * or FAILED message to a main-thread Handler, which updates the custom send button. The two sides
 * share isLogin (a request is in flight) and mAttempt (which request is current), and the Handler
 * drops any reply that fails either check. An optional "bitmap" extra supplies the background
 * image and is passed on to the screens opened from here.
 */
package com.telredor.radio.register;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telredor.radio.LavaBaseActivity;
import com.telredor.radio.R;
import com.telredor.radio.bean.RegisterOrResetBean;
import com.telredor.radio.net.LanbeliaNetLib;

public class EmailForgetPassword extends LavaBaseActivity implements
		View.OnClickListener, View.OnFocusChangeListener {
	private final String TAG = EmailForgetPassword.class.getSimpleName();

	private EditText mEmailAddress;
	private CustomButton mSend;
	private LinearLayout mOpertionLayout;
	private TextView mOpertionView;
	private TextView tv_email_user_register;

	private String mRegisterResult;

	/**
	 * Raw image bytes from the "bitmap" extra, or null when none was given; forwarded unchanged to
	 * the next screen.
	 */
	private byte[] bis;

	// Parameters
	private final int SUCCESS = 0;
	private final int FAILED = 1;
	/**
	 * Minimum time in milliseconds between starting a request and delivering its result, so the
	 * progress state stays visible.
	 */
	private final long NITIFY = 2000;// 2s

	private String mUsername;
	/**
	 * True while a request is in flight; cleared by cancelling, by focusing the email field, or by
	 * handling a result.
	 */
	private boolean isLogin;
	private long mStartTime;
	/**
	 * Incremented once per send; each posted message carries it in arg1 so replies can be matched
	 * to their request.
	 */
	private int mAttempt;

	// Threads
	private Thread mSendThread;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Drops stale replies: send attempt 1, cancel, then send attempt 2, and attempt 1's
			// late reply has arg1 1 while mAttempt is 2, so it is ignored.
			if (!isLogin || msg.arg1 != mAttempt)
				return;
			// Cleared before handling, so a second message for the same attempt is ignored.
			isLogin = false;
			switch (msg.what) {
			case SUCCESS:
				mSend.setmBitmap(BitmapFactory.decodeResource(getResources(),
						R.drawable.register_success));
				mSend.setRotate(false);
				mSend.setText(getText(R.string.bt_send_success));
				mSend.setBackgroundResource(R.drawable.register_selector);
				// A successful send closes this screen.
				finish();
				break;
			case FAILED:
				mSend.setShow(false);
				mSend.setText(getText(R.string.bt_reset_failed));
				mSend.setBackgroundResource(R.drawable.reset_selector);
				mOpertionLayout.setVisibility(View.VISIBLE);
				// The worker passes its message with FAILED, so the text here matches this attempt.
				mRegisterResult = (String) msg.obj;
				mOpertionView.setText(mRegisterResult);
				break;

			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_email_forget);

		findViewById(R.id.image_email_left).setOnClickListener(this);
		findViewById(R.id.image_email_right).setOnClickListener(this);

		mEmailAddress = (EditText) findViewById(R.id.et_email_forget_user);
		mEmailAddress.addTextChangedListener(mWatcher);
		mEmailAddress.setOnFocusChangeListener(this);
		mSend = (CustomButton) findViewById(R.id.bt_send);
		mSend.setOnClickListener(this);
		mOpertionLayout = (LinearLayout) findViewById(R.id.liner_forget_opertion_info);
		mOpertionView = (TextView) findViewById(R.id.tv_user_forget_opertion_info);

		tv_email_user_register = (TextView) findViewById(R.id.tv_email_user_register);
		tv_email_user_register.setOnClickListener(this);

		Intent intent = getIntent();
		if (intent != null && intent.hasExtra("bitmap")) {

			bis = intent.getByteArrayExtra("bitmap");

			if (bis != null) {

				Bitmap bitmap = BitmapFactory.decodeByteArray(bis, 0,
						bis.length);

				LinearLayout findlayout = (LinearLayout) findViewById(R.id.email_forget_ll);

				findlayout.setBackground(new BitmapDrawable(bitmap));

			}

		}

	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.tv_email_user_register:

			intent = new Intent(this, RegisterEmailUser.class);
			// Passes the same background bytes on so the next screen can show the same image.
			intent.putExtra("bitmap", bis);

			break;

		case R.id.image_email_left:
			intent = new Intent(this, LoginModeSelector.class);
			intent.putExtra("bitmap", bis);
			break;
		case R.id.image_email_right:
			finish();
			break;

		case R.id.bt_send:
			// Hide input method
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			IBinder whichWindow = view.getWindowToken();
			if (imm.isActive() && whichWindow != null)
				imm.hideSoftInputFromWindow(whichWindow,
						InputMethodManager.HIDE_NOT_ALWAYS);
			// Pending results are removed first, so a delayed reply already queued cannot land
			// after this tap changes the button state.
			mHandler.removeMessages(SUCCESS);
			mHandler.removeMessages(FAILED);
			mSend.setRotate(true);
			// An invalid address shows an error and returns here without starting a request.
			if (!Utils.isEmailAddr(mUsername)) {
				mOpertionLayout.setVisibility(View.VISIBLE);
				mOpertionView.setText("邮箱格式不正确，请重新输入。");
				break;
			}
			// The button label doubles as state: any label other than the idle send text means a
			// request is running or a result is showing, so this tap resets to idle instead of
			// sending.
			if (!getString(R.string.bt_send_email).equals(
					mSend.getText().toString().trim())) {// Click to cancel
				isLogin = false;
				if (mOpertionLayout.isShown())
					mOpertionLayout.setVisibility(View.GONE);
				mSend.setText(getText(R.string.bt_send_email));
				mSend.setShow(false);
				mSend.setBackgroundResource(R.drawable.login_selector);
				break;
			} else
				mSend.requestFocusFromTouch();
			// Starts a request only when none is marked in flight; otherwise this tap resets the
			// button to idle.
			if (!isLogin) {
				mSend.setText(getText(R.string.bt_send_email_process));
				mSend.setShow(true);
				mSend.setBackgroundResource(R.drawable.connect_selector);
				isLogin = true;
				sendReset();
			} else {
				isLogin = false;
				if (mOpertionLayout.isShown())
					mOpertionLayout.setVisibility(View.GONE);
				mSend.setText(getText(R.string.bt_send_email));
				mSend.setShow(false);
				mSend.setBackgroundResource(R.drawable.login_selector);
			}
			break;

		default:
			break;
		}

		// Each navigation branch starts the next screen and then closes this one.
		if (intent != null) {
			startActivity(intent);

			finish();

		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Rechecks on resume, since the field may already hold text when the screen returns.
		checkEmailAndSetButton();
	}

	/**
	 * Caches the trimmed address in mUsername, which the worker thread reads, and disables the
	 * button while the field is empty.
	 */
	private final void checkEmailAndSetButton() {
		mUsername = mEmailAddress.getText().toString().trim();
		if (TextUtils.isEmpty(mUsername)) {
			mSend.setBackgroundResource(R.drawable.start_selector);
			mSend.setEnabled(false);
		} else {
			mSend.setBackgroundResource(R.drawable.login_selector);
			mSend.setEnabled(true);
		}
	}

	private final TextWatcher mWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			checkEmailAndSetButton();
		}

	};

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus)
			touchOpertion();
	}

	/**
	 * Focusing the email field abandons any running or displayed result: queued replies are
	 * removed and the button returns to its idle label.
	 */
	private final void touchOpertion() {
		mHandler.removeMessages(SUCCESS);
		mHandler.removeMessages(FAILED);
		if (mOpertionLayout.isShown())
			mOpertionLayout.setVisibility(View.GONE);
		if (!getString(R.string.bt_send_email).equals(
				mSend.getText().toString().trim())) {
			mSend.setText(getText(R.string.bt_send_email));
			mSend.setShow(false);
			mSend.setBackgroundResource(R.drawable.login_selector);
			isLogin = false;
		}
	}

	private final void sendReset() {
		mStartTime = System.currentTimeMillis();
		// Pre-increments, so the first request is attempt 1; the final copy is captured by the
		// worker for its messages.
		final int attempt = ++mAttempt;
		mSendThread = new Thread(new Runnable() {

			@Override
			public void run() {
				long useTime;
				try {
					Log.i(TAG, "Reset info ---> " + mUsername);

					// Kept per attempt so that a message from an earlier attempt is not shown for this one.
					String result = null;
					RegisterOrResetBean register = LanbeliaNetLib.getInstance(
							EmailForgetPassword.this).getUserReset(mUsername);
					// A null response is treated as a failure with a generic message.
					if (register != null) {
						Log.e(TAG, register.result.err);
						Log.i(TAG, "Access result ---> " + register.toString());

						// "result": {"err" : "hapn.ok"},
						if (register.result.err.equals("hapn.ok")) {
							// Only the codes "true" and "false" post a message; any other code
							// posts nothing.
							if (register.code.equals("true")) {
								useTime = System.currentTimeMillis()
										- mStartTime;
								// Delay example: a reply after 500 ms is delivered 1500 ms later,
								// and a reply after 3000 ms is delivered at once.
								mHandler.sendMessageDelayed(mHandler.obtainMessage(SUCCESS, attempt, 0),
										useTime > NITIFY ? 0 : NITIFY
												- useTime);
							} else if (register.code.equals("false")) {
								useTime = System.currentTimeMillis()
										- mStartTime;
								result = "邮件发送失败!";
								mHandler.sendMessageDelayed(mHandler.obtainMessage(FAILED, attempt, 0, result),
										useTime > NITIFY ? 0 : NITIFY
												- useTime);
							}
						} else {
							// "result": {"err" : "user_notexist"},
							if (register.result.err.equals("user_notexist"))
								result = "没有这个账户"
										+ mUsername;
							// "result": {"err" : "hapn.fatal"},
							else if (register.result.err.equals("hapn.fatal"))
								result = "服务器内部错误!";
							else
								result = "操作错误,请检查后重试!";
							useTime = System.currentTimeMillis() - mStartTime;
							mHandler.sendMessageDelayed(mHandler.obtainMessage(FAILED, attempt, 0, result),
									useTime > NITIFY ? 0 : NITIFY - useTime);
						}
					} else {
						useTime = System.currentTimeMillis() - mStartTime;
						result = "操作错误,请检查后重试!";
						mHandler.sendMessageDelayed(mHandler.obtainMessage(FAILED, attempt, 0, result),
								useTime > NITIFY ? 0 : NITIFY - useTime);
					}
				} catch (Exception e) {
					useTime = System.currentTimeMillis() - mStartTime;
					mHandler.sendMessageDelayed(mHandler.obtainMessage(FAILED, attempt, 0, "访问服务器错误!"),
							useTime > NITIFY ? 0 : NITIFY - useTime);
					e.printStackTrace();
				}
			}
		});
		// The thread reference is kept in mSendThread once it has started.
		mSendThread.start();
	}

}
