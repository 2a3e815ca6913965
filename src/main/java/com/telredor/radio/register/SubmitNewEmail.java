/*
 * A screen where the user types a new email address twice and submits it to the server in a
 * background task. The text watcher and onResume enable the button only when both fields are
 * non-empty. A click checks the format and that the two match, then toggles the button between
 * submit and cancel states and starts the task. On success the task broadcasts "UPDATE_EMAIL" with
 * the address and closes the screen. Otherwise it stores a message in errorInfo and posts message
 * 0, which the handler shows only while isLogin is still set.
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

public class SubmitNewEmail extends NormalBaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
	protected final String TAG = SubmitNewEmail.class.getSimpleName();

	private EditText mEmailAddress;
	private EditText mEmailRepeat;
	private CustomButton mLogin;
	private TextView mOpertionView;
	private LinearLayout mOpertionLayout;
	private UserLoginAyncTask userLoginAyncTask;
	/**
	 * True from the moment a submission starts until it fails, is cancelled or is reset. The
	 * handler does nothing while it is false, so a cancelled submission shows no late error.
	 */
	private boolean isLogin;
	/**
	 * Written before message 0 is sent; the handler reads it on the main thread.
	 */
	private String errorInfo;
	private String mUsername;
	private String mUsernameRepeat;
	private SharedPreferencesUtil shPreferencesUtil;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		// Puts the button into the failed state. Its label then differs from bt_update_email, so
		// the next click takes the reset branch in onClick instead of submitting.
		public void handleMessage(Message msg) {
			if (isLogin) {
				mLogin.setText(getText(R.string.bt_submit_new_email_failed));
				mLogin.setShow(false);
				mLogin.setBackgroundResource(R.drawable.reset_selector);
				mOpertionLayout.setVisibility(View.VISIBLE);
				mOpertionView.setText(errorInfo);
				isLogin = false;
			}
		}
	};

	private TextWatcher mWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Every edit re-reads both fields and clears any shown error or failed state through
			// touchOpertion.
			checkEmailAndSetButton();
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submit_new_email);
		findViewById(R.id.image_email_left).setOnClickListener(this);
		findViewById(R.id.image_email_right).setOnClickListener(this);

		// This screen uses only the two email fields of the layout, so the divider and
		// confirm-password field are hidden.
		findViewById(R.id.view_horizontal).setVisibility(View.GONE);
		findViewById(R.id.et_email_confirm_password).setVisibility(View.GONE);
		mLogin = (CustomButton) findViewById(R.id.bt_update_email);
		mLogin.setShow(false);
		mLogin.setOnClickListener(this);
		mEmailAddress = (EditText) findViewById(R.id.et_email_user);
		mEmailAddress.addTextChangedListener(mWatcher);
		mEmailAddress.setOnFocusChangeListener(this);
		mEmailRepeat = (EditText) findViewById(R.id.et_email_repeat);
		mEmailRepeat.addTextChangedListener(mWatcher);
		mEmailRepeat.setOnFocusChangeListener(this);
		mOpertionLayout = (LinearLayout) findViewById(R.id.liner_login_opertion_info);
		mOpertionView = (TextView) findViewById(R.id.tv_user_login_opertion_info);
		shPreferencesUtil = SharedPreferencesUtil.getInstance(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.image_email_left:
			intent = new Intent(this, LoginModeSelector.class);
			break;
		case R.id.bt_update_email:
			// The checks run in order. For example, an invalid first address with a mismatched
			// repeat reports only the format error. mUsername is the trimmed value cached by
			// checkEmailAndSetButton.
			if (!Utils.isEmailAddr(mUsername)) {
				errorInfo = "邮箱格式不正确，请重新输入";
				mOpertionLayout.setVisibility(View.VISIBLE);
				mOpertionView.setText(errorInfo);
			} else if (!mUsername.equals(mUsernameRepeat)) {
				errorInfo = "两次输入的邮箱不一致，请重新输入";
				mOpertionLayout.setVisibility(View.VISIBLE);
				mOpertionView.setText(errorInfo);
			} else if (!getString(R.string.bt_update_email).equals(mLogin.getText().toString().trim())) {
				isLogin = false;
				if (userLoginAyncTask != null) {
					userLoginAyncTask.cancel(true);
				}
				if (mOpertionLayout.isShown()) {
					mOpertionLayout.setVisibility(View.GONE);
				}
				mLogin.setText(getText(R.string.bt_update_email));
				mLogin.setShow(false);
				mLogin.setBackgroundResource(R.drawable.login_selector);
			} else {
				mLogin.requestFocusFromTouch();
				if (!isLogin) {
					mLogin.setText(getText(R.string.bt_submit_cancel));
					mLogin.setShow(true);
					mLogin.setBackgroundResource(R.drawable.connect_selector);
					isLogin = true;
					submitNewEmail();
				} else {
					isLogin = false;
					if (mOpertionLayout.isShown()) {
						mOpertionLayout.setVisibility(View.GONE);
					}
					mLogin.setText(getText(R.string.bt_update_email));
					mLogin.setShow(false);
					mLogin.setBackgroundResource(R.drawable.login_selector);
				}
			}
			break;
		case R.id.image_email_right:
			finish();
			break;
		default:
			break;
		}
		// Only the left image sets an intent, so only that path opens another screen before
		// finishing.
		if (intent != null) {
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		checkEmailAndSetButton();
	}

	/**
	 * Caches the trimmed inputs that onClick validates. Whitespace-only input counts as empty and
	 * keeps the button disabled.
	 */
	private final void checkEmailAndSetButton() {
		touchOpertion();
		mUsername = mEmailAddress.getText().toString().trim();
		mUsernameRepeat = mEmailRepeat.getText().toString().trim();
		if (TextUtils.isEmpty(mUsername) || (TextUtils.isEmpty(mUsernameRepeat))) {
			mLogin.setBackgroundResource(R.drawable.start_selector);
			mLogin.setEnabled(false);
		} else {
			mLogin.setBackgroundResource(R.drawable.login_selector);
			mLogin.setEnabled(true);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			touchOpertion();
		}
	}

	private final void touchOpertion() {
		// Drops a queued error message so it cannot appear after the user has started editing
		// again.
		mHandler.removeMessages(0);
		if (mOpertionLayout.isShown()) {
			mOpertionLayout.setVisibility(View.GONE);
		}
		if (!getString(R.string.bt_update_email).equals(mLogin.getText().toString().trim())) {
			mLogin.setText(getText(R.string.bt_update_email));
			mLogin.setShow(false);
			mLogin.setBackgroundResource(R.drawable.login_selector);
			isLogin = false;
		}
	}

	private final void submitNewEmail() {
		// At most one request runs at a time. If an earlier task is still running, for example
		// after a UI cancel, the button shows the cancel state but no new request starts.
		if (userLoginAyncTask == null || userLoginAyncTask.getStatus() == AsyncTask.Status.FINISHED) {
			userLoginAyncTask = new UserLoginAyncTask(this);
			userLoginAyncTask.execute(new String[] { mUsername });
		}
	}

	/**
	 * 异步任务提交新邮箱
	 */
	private class UserLoginAyncTask extends LanbeliaAsyncTask<String, Long, StateBean> {
		/**
		 * Kept so onPostExecute can put the submitted address in the broadcast.
		 */
		private String newEmail;

		public UserLoginAyncTask(Activity activity) {
			super(activity, null, true, true, true, "邮箱修改中");
		}

		@Override
		protected StateBean doInBackground(String... params) {
			StateBean stateBean = null;
			newEmail = params[0];
			// On a known exception the inherited errorStr is set and null is returned. Any other
			// exception also yields null, with no message.
			try {
				stateBean = LanbeliaNetLib.getInstance(taskContext).updateEmail(params[0]);
			} catch (IOException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(R.string.exception_network);
			} catch (TimeoutException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(R.string.exception_timeout);
			} catch (JSONException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(R.string.exception_json);
			} catch (Exception e) {

			}
			return stateBean;
		}

		@Override
		protected void onPostExecute(StateBean result) {
			super.onPostExecute(result);
			mHandler.removeMessages(0);
			// Success needs err to be "hapn.ok" and state to be "true". A null result or another
			// err value shows the generic network message. Any state other than the three handled
			// values sends nothing, so the button stays in the submitting state.
			if (result != null && result.result.err != null && result.result.err.equals("hapn.ok")) {
				if (result.state.equals("true")) {
					Intent intent = new Intent("UPDATE_EMAIL");
					intent.putExtra("email", newEmail);
					sendBroadcast(intent);
					finish();
				} else if (result.state.equals("false")) {
					errorInfo = "网络异常，请检查网络";
					mHandler.sendEmptyMessage(0);
				} else if (result.state.equals("u_exist")) {
					errorInfo = "该邮箱已注册";
					mHandler.sendEmptyMessage(0);
				}
			} else {
				errorInfo = "网络异常，请检查网络";
				mHandler.sendEmptyMessage(0);
			}
		}
	}

	@Override
	public void showToastMessage(String msg, Context context) {
		// Routes the base activity's toast requests through ToastAlone with a short duration.
		ToastAlone.showToast(context, msg, Toast.LENGTH_SHORT);
	}

}
