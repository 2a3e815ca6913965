/*
 * An activity where the user enters an email address and a password before changing their email.
 * The submit button is enabled only while both fields are non-empty. A valid address starts a
 * background task that sends the password through the network library. On success the activity
 * opens SubmitNewEmail and closes; on failure a handler message switches the button to its failed
 * state. The isLogin flag and the button's current label are shared state between the click
 * handler, text and focus listeners, the handler and the task result, and together they decide
 * whether a press starts, cancels or resets a check.
 */
package com.telredor.radio.register;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.telredor.radio.R;
import com.telredor.radio.bean.StateBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.ui.NormalBaseActivity;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

/**
 * 验证密码
 */
public class CheckPassword extends NormalBaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

	protected final String TAG = CheckPassword.class.getSimpleName();
	private TextView mEmailAddress;
	private EditText mEmailPassword;
	private CustomButton mLogin;
	private UserLoginAyncTask userLoginAyncTask;


	private String mUsername;
	private String mPassword;
	/**错误时的提示信息**/
	private String errorInfo;
	private SharedPreferencesUtil shPreferencesUtil;
	/**用户登陆操作时的提示信息的布局（含文本）**/
	private TextView mOpertionView;
	private LinearLayout mOpertionLayout;

	/**
	 * True only while a check started by the submit button is pending. It is cleared by a second
	 * press, by touchOpertion and by the handler. onPostExecute opens the next screen only while
	 * it is still true, so clearing it makes a late success do nothing.
	 */
	private boolean isLogin;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (isLogin) {
				mLogin.setText(getText(R.string.bt_submit_check_password_failed));
				mLogin.setShow(false);
				mLogin.setBackgroundResource(R.drawable.reset_selector);
				mOpertionLayout.setVisibility(View.VISIBLE);
				mOpertionView.setText(getText(R.string.tv_user_forget_opertion_info1));
				isLogin = false;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_password);
		findViewById(R.id.btn_close).setOnClickListener(this);
		findViewById(R.id.view_horizontal).setVisibility(View.GONE);
		findViewById(R.id.et_email_confirm_password).setVisibility(View.GONE);//隐藏再次输入密码框

		mLogin = (CustomButton) findViewById(R.id.bt_save);
		mLogin.setShow(false);
		mLogin.setOnClickListener(this);

		mEmailAddress = (TextView) findViewById(R.id.et_email_user);
		mEmailAddress.addTextChangedListener(mWatcher);
		mEmailAddress.setOnFocusChangeListener(this);
		mEmailPassword = (EditText) findViewById(R.id.et_email_password);
		mEmailPassword.addTextChangedListener(mWatcher);
		mEmailPassword.setOnFocusChangeListener(this);

		mOpertionLayout = (LinearLayout) findViewById(R.id.liner_login_opertion_info);
		mOpertionView = (TextView) findViewById(R.id.tv_user_login_opertion_info);

		shPreferencesUtil = SharedPreferencesUtil.getInstance(this);
		// setText fires mWatcher, so a prefilled address also refreshes mUsername and the button
		// state.
		String email = getIntent().getStringExtra("email");
		if (email != null) {
			mEmailAddress.setText(email);
		}

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		boolean doLogin = false;
		switch (v.getId()) {
		case R.id.bt_save:
			// mUsername is reread on every text change and in onResume, so it matches the trimmed
			// field contents at the time of the press.
			if (!Utils.isEmailAddr(mUsername)) {
				errorInfo = "邮箱格式不正确，请重新输入";
				mOpertionLayout.setVisibility(View.VISIBLE);
				mOpertionView.setText(errorInfo);
			} else if (getString(R.string.bt_submit_check_password).equals(mLogin
					.getText().toString().trim())) {
				mLogin.requestFocusFromTouch();
				// First press starts the check; a second press while isLogin is true only resets
				// the UI. The running task is not stopped, but its late result is dropped once
				// isLogin is false.
				if (!this.isLogin) {
					mLogin.setText(getText(R.string.bt_submit_cancel));
					mLogin.setShow(true);
					mLogin.setBackgroundResource(R.drawable.connect_selector);
					this.isLogin = true;
					checkPassword();
				} else {
					this.isLogin = false;
					
					if (mOpertionLayout.isShown() ) {
						mOpertionLayout.setVisibility(View.GONE);
					}
					mLogin.setText(getText(R.string.bt_submit_check_password));
					mLogin.setShow(false);
					mLogin.setBackgroundResource(R.drawable.login_selector);
				}
			} else {
				// After a failure the press only restores the submit label without sending a
				// request, so a retry takes a second press.
				this.isLogin = false;
				if (mOpertionLayout.isShown() ) {
					mOpertionLayout.setVisibility(View.GONE);
				}
				mLogin.setText(getText(R.string.bt_submit_check_password));
				mLogin.setShow(false);
				mLogin.setBackgroundResource(R.drawable.login_selector);
			}
			break;
		case R.id.btn_close:
			finish();
			break;
		default:
			break;
		}
		if (doLogin) {
			startActivity(intent);
			finish();
		}
	}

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
			checkEmailAndSetButton();
		}
	};

	protected void onResume() {
		super.onResume();
		checkEmailAndSetButton();
	};

	/**
	 * Runs after every edit and on resume. touchOpertion comes first, so typing also abandons a
	 * pending check and clears an error. The button is enabled only when both trimmed values are
	 * non-empty; for example, an address with a password of only spaces keeps it disabled.
	 */
	private final void checkEmailAndSetButton() {
		touchOpertion();
		mUsername = mEmailAddress.getText().toString().trim();
		mPassword = mEmailPassword.getText().toString().trim();
		if (!TextUtils.isEmpty(mUsername) && !TextUtils.isEmpty(mPassword)) {
			mLogin.setBackgroundResource(R.drawable.login_selector);
			mLogin.setEnabled(true);
		} else {
			mLogin.setBackgroundResource(R.drawable.start_selector);
			mLogin.setEnabled(false);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			touchOpertion();
		}
	}

	/**
	 * Undoes any pending or failed state when the user edits a field or focuses one. It cancels a
	 * queued failure message and hides the hint, and if the label differs from the submit label it
	 * restores it and clears isLogin, so the running task's result is ignored.
	 */
	private final void touchOpertion() {
		mHandler.removeMessages(0);
		if (mOpertionLayout.isShown() ) {
			mOpertionLayout.setVisibility(View.GONE);
		}
		if (!getString(R.string.bt_submit_check_password).equals(mLogin
				.getText().toString().trim())) {
			mLogin.setText(getText(R.string.bt_submit_check_password));
			mLogin.setShow(false);
			mLogin.setBackgroundResource(R.drawable.login_selector);
			isLogin = false;
		}
	}

	private final void checkPassword() {
		// Only one task runs at a time. If an earlier task is still running, a new press sets
		// isLogin but starts no request, and the earlier task's result is the one that gets
		// handled.
		if (userLoginAyncTask == null
				|| userLoginAyncTask.getStatus() == AsyncTask.Status.FINISHED) {
			userLoginAyncTask = new UserLoginAyncTask(this);
			userLoginAyncTask.execute(mPassword);
		}
	}

	@Override
	public void showToastMessage(String string, Context context) {
		ToastAlone.showToast(context, string, Toast.LENGTH_SHORT);
	}

	protected void loginDone() {
		finish();
	}

	private class UserLoginAyncTask extends LanbeliaAsyncTask<String, Long, StateBean>{

		public UserLoginAyncTask(Activity taskContext) {
			super(taskContext, null, true, true, true, "验证中");
		}

		@Override
		protected StateBean doInBackground(String... params) {
			StateBean mBean = null;
			try {
				mBean  = LanbeliaNetLib.getInstance(taskContext).CheckPassWord(params[0]);
			} catch (IOException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(R.string.exception_network);
			} catch (TimeoutException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(R.string.exception_timeout);
			} catch (JSONException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(R.string.exception_json);
			}catch (Exception e) {
			}
			return mBean;
		}

		@Override
		protected void onPostExecute(StateBean result) {
			super.onPostExecute(result);
			mHandler.removeMessages(0);
			// Success requires err to equal "hapn.ok". Then state "true" opens the next screen
			// only while isLogin holds, "user.u_errpasswd" shows the failure state, and any other
			// state changes nothing. A null result or any other err also shows the failure state.
			if (result!=null && result.result.err != null && result.result.err.equals("hapn.ok")) {
				if(result.state.equals("true") && isLogin) {
					startActivity(new Intent(CheckPassword.this,SubmitNewEmail.class));
					finish();
					
				}else if(result.state.equals("user.u_errpasswd")) {
					errorInfo="密码输入错误，请重新输入";
					mHandler.sendEmptyMessage(0);
				}
			} else {
				errorInfo="网络异常，请检查网络";
				mHandler.sendEmptyMessage(0);
			}
		}
		
	}
}
