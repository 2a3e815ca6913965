/*
 * Lets a signed-in user change their password: it takes the old password, a new one and its
 * confirmation, checks that the two new entries match, and sends the change to the server on a
 * worker thread. The submit button's label doubles as the screen's state and tells onClick whether
 * a press submits or resets after a failure, while isLogin marks a request in flight. The worker
 * stores a message in mResetResult and posts SUCCESS or FAILED to mHandler. mHandler runs on the
 * main thread, updates the button, and then either closes the screen or shows the message panel.
 */
package com.telredor.radio.register;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbelia.utils.SharedPreferencesUtil;
import com.torvofen.utils.ToastAlone;
import com.telredor.radio.LavaBaseActivity;
import com.telredor.radio.R;
import com.telredor.radio.bean.StateBean;
import com.telredor.radio.net.LanbeliaNetLib;

 public class UpdateUserPassword extends LavaBaseActivity implements View.OnClickListener,
		View.OnFocusChangeListener {


	private CustomButton mSubmit;
	private EditText mEmailConfirmPassword;
	private EditText mEmailPassword;
	private EditText mUserPassword;
	private String mOldPassword;
	private String mPassword;
	private String mConfirmPassword;
	private String mResetResult;
	private LinearLayout mOpertionLayout;
	private TextView mOpertionView;
	private String user_id;
	protected SharedPreferencesUtil sptPreferencesUtil;
    
	
	private Thread mLoginThread;
	
	/**
	 * SUCCESS and FAILED are message codes for mHandler; NITIFY is the least time in milliseconds
	 * the busy state is shown before a result appears.
	 */
	private final int SUCCESS = 0;
	private final int FAILED = 1;
	private final long NITIFY = 2000;
	/**
	 * mStartTime is when the last submit began; isLogin is true while a result is awaited, and
	 * mHandler ignores any message that arrives while it is false.
	 */
	private long mStartTime;
	private boolean isLogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_email_update_user_password);
		
		findViewById(R.id.btn_close).setOnClickListener(this);	
		mSubmit = (CustomButton) findViewById(R.id.bt_submit);
		mSubmit.setText(getText(R.string.bt_submit_password));
		mSubmit.setOnClickListener(this);
        
		mUserPassword = (EditText)findViewById(R.id.et_email_old_password);
		mUserPassword.setOnFocusChangeListener(this);
		
		mEmailPassword = (EditText) findViewById(R.id.et_email_password);
		mEmailPassword.addTextChangedListener(mWatcher);
		mEmailPassword.setOnFocusChangeListener(this);
		
		mEmailConfirmPassword = (EditText) findViewById(R.id.et_email_confirm_password);
		mEmailConfirmPassword.addTextChangedListener(mWatcher);
		mEmailConfirmPassword.setOnFocusChangeListener(this);
	
		mOpertionLayout = (LinearLayout) findViewById(R.id.liner_login_opertion_info);
		mOpertionView = (TextView) findViewById(R.id.tv_user_login_opertion_info);

	}
	

	/**
	 * Attached only to the new and confirm fields; the old-password value is re-read whenever
	 * either of these changes and in onResume.
	 */
	private TextWatcher mWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			CheckPassword();
		}
	};
	

	/**
	 * Reads and trims all three fields into the values that onClick and submitPassword use, and
	 * enables the submit button only when none is empty; onClick compares mPassword with
	 * mConfirmPassword, so these must be refreshed here first.
	 */
	private void CheckPassword() {
		mOldPassword = mUserPassword.getText().toString().trim();
		mPassword = mEmailPassword.getText().toString().trim();
		mConfirmPassword = mEmailConfirmPassword.getText().toString().trim();
		if (!TextUtils.isEmpty(mOldPassword) && !TextUtils.isEmpty(mPassword)
				&& !TextUtils.isEmpty(mConfirmPassword)) {
			mSubmit.setBackgroundResource(R.drawable.login_selector);
			mSubmit.setShow(false);
			mSubmit.setEnabled(true);
		} else {
			mSubmit.setBackgroundResource(R.drawable.start_selector);
			mSubmit.setShow(false);
			mSubmit.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_close:		
			finish();		
			break;
		case R.id.bt_submit:
			InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			IBinder token = v.getWindowToken();
			// The keyboard is hidden only when an input method is active and the view still has a
			// window token.
			if (input.isActive() && token != null) {
				input.hideSoftInputFromWindow(token,
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			// Drops any result still queued from an earlier attempt so it cannot overwrite the
			// outcome of this press.
			mHandler.removeMessages(SUCCESS);
			mHandler.removeMessages(FAILED);
			mSubmit.setRotate(true);
			if (mPassword.equals(mConfirmPassword)) {
				mEmailConfirmPassword.setError(null, null);
				// While a request is in flight, further presses change nothing.
				if (!isLogin) {
					// A label still reading submit means this press starts a request; any other
					// label, such as the failure label, means the press only resets the button and
					// hides the message, so a second press is needed to submit again.
					if (getString(R.string.bt_submit_password).equals(
							mSubmit.getText().toString().trim())) {
						mSubmit.setText(getText(R.string.bt_submit_password_start));
						mSubmit.setShow(true);
						mSubmit.setBackgroundResource(R.drawable.connect_selector);
						isLogin = true;
						submitPassword();
					} else {
						isLogin = false;
						if (mOpertionLayout.isShown()) {
							mOpertionLayout.setVisibility(View.GONE);
						}
						mSubmit.setText(getText(R.string.bt_submit_password));
						mSubmit.setShow(false);
						mSubmit.setBackgroundResource(R.drawable.login_selector);
					}
				}
				break;
			} else {
				// A mismatch is reported through the same FAILED path as a server failure.
				// Example: with mStartTime 500 ms in the past the delay is 2000 - 500 = 1500 ms;
				// if more than 2000 ms have passed, or mStartTime is still 0, the delay is 0.
				if (getString(R.string.bt_submit_password).equals(
						mSubmit.getText().toString().trim())) {
					isLogin = true;
					long currTime = System.currentTimeMillis() - mStartTime;
					mResetResult = "新密码输入不一致!";
					mHandler.sendEmptyMessageDelayed(FAILED,currTime > NITIFY ? 0 : NITIFY - currTime);
				}else {
					if (mOpertionLayout.isShown()) {
						mOpertionLayout.setVisibility(View.GONE);
					}
					mSubmit.setText(getText(R.string.bt_submit_password));
					mSubmit.setShow(false);
					mSubmit.setBackgroundResource(R.drawable.login_selector);
				}
			}
		default:
			break;
		}

	}

	/**
	 * Created on the main thread with the activity, so handleMessage runs there even though the
	 * worker thread sends the messages; clearing isLogin first lets each attempt show at most one
	 * result.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (isLogin) {
				isLogin = false;
				switch (msg.what) {
				case SUCCESS:
					mSubmit.setmBitmap(BitmapFactory.decodeResource(getResources(),
							R.drawable.register_success));
					mSubmit.setRotate(false);
					mSubmit.setText(getText(R.string.bt_submit_update_success));
					mSubmit.setBackgroundResource(R.drawable.register_selector);
					ToastAlone.showToast(UpdateUserPassword.this,
							mResetResult, Toast.LENGTH_LONG);
					// On success the toast shows the stored message and the screen closes.
					finish();
					break;
				case FAILED:
					mSubmit.setShow(false);
					mSubmit.setText(getText(R.string.bt_submit_update_failed));
					mSubmit.setBackgroundResource(R.drawable.reset_selector);
					mOpertionLayout.setVisibility(View.VISIBLE);
					// Shows the text stored by whichever code posted FAILED, or an empty line if
					// none was stored.
					mOpertionView.setText(TextUtils.isEmpty(mResetResult)?"":mResetResult);
					break;
				}
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		CheckPassword();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			touchOpertion();
		}
	}

	private final void touchOpertion() {
		mHandler.removeMessages(SUCCESS);
		mHandler.removeMessages(FAILED);
		if (mOpertionLayout.isShown()) {
			mOpertionLayout.setVisibility(View.GONE);
		}
	}

	private void submitPassword() {

		// The user id is read from shared preferences again on every submit.
		this.sptPreferencesUtil = SharedPreferencesUtil.getInstance(this);
		user_id = this.sptPreferencesUtil.getString("user_id");
		// Timing from here lets each reply be held back until NITIFY has passed since the submit.
		mStartTime = System.currentTimeMillis();

		mLoginThread = new Thread(new Runnable() {

			@Override
			public void run() {

				long currTime;
				mResetResult = null;
				try {
					// The confirmed value is sent as the new password; onClick only gets here when
					// it equals mPassword.
					StateBean bean = LanbeliaNetLib.getInstance(
							UpdateUserPassword.this)
							.updatePassWord(user_id, mOldPassword, mConfirmPassword);

					if (bean != null) {
						// Only a reply whose err is "hapn.ok" and whose state is "true" or
						// "user.u_errpasswd" posts a message; any other values post none.
						if(bean.result.err.equals("hapn.ok")){

							currTime = System.currentTimeMillis() - mStartTime;
							if (bean.state.equals("true")) {
								mResetResult = "密码修改成功!";
								mHandler.sendEmptyMessageDelayed(
										SUCCESS,
										currTime > NITIFY ? 0
												: NITIFY - currTime);
							} else if(bean.state.equals("user.u_errpasswd")){
								mResetResult = "旧密码输入错误!";
								mHandler.sendEmptyMessageDelayed(
										FAILED,
										currTime > NITIFY ? 0
												: NITIFY - currTime);
							}

						}


					} else {

						// A null reply and a thrown exception both report failure, each with its
						// own message, using the same delay rule.
						currTime = System.currentTimeMillis() - mStartTime;
						mResetResult = "操作错误，请检查后重试";
						mHandler.sendEmptyMessageDelayed(
								FAILED,
								currTime > NITIFY ? 0
										: NITIFY - currTime);

					}

				} catch (Exception e) {
					currTime = System.currentTimeMillis() - mStartTime;
					mResetResult = "访问服务器错误!";
					mHandler.sendEmptyMessageDelayed(
							FAILED, currTime > NITIFY ? 0
							: NITIFY - currTime);
					e.printStackTrace();
				}

			}
		});
		mLoginThread.start();

	}

}
