/*
 * Signs a user in with an email address and password, keeping the login button's look in step with
 * each attempt. Edits and focus changes reset the button and copy the trimmed fields into
 * mUsername and mPassword. The button then submits those values through a background task.
 * onCreate starts the same task at once when the intent carries both a user id and a password. On
 * success the task saves the returned account data, broadcasts a login action, opens a screen
 * chosen by the user type, and runs a second task that saves third-party bindings before the
 * activity finishes. On failure a message to mHandler switches the button to its failed look.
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

import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.telredor.radio.LavaApplication;
import com.telredor.radio.R;
import com.telredor.radio.bean.LoginResultBean;
import com.telredor.radio.bean.ThirdUserBeanList;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.ui.MainActivity;
import com.telredor.radio.ui.NormalBaseActivity;
import com.telredor.radio.utils.TorvoFenUtil;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

public class EmailLogin extends NormalBaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
	
	
	protected final String TAG = EmailLogin.class.getSimpleName();
	private EditText mEmailAddress;
	private EditText mEmailPassword;
	/**
	 * Seeded from the intent extras in onCreate, then overwritten with the trimmed field text on
	 * every edit and in onResume.
	 */
	private String mUsername;
	private String mPassword;
	/**
	 * Its label doubles as state: the submit text means idle, and any other text (in progress or
	 * failed) makes the next tap a reset.
	 */
	private CustomButton mLogin;

	/**
	 * Taken from the "bitmap" extra and put again on every screen this activity opens from its
	 * header and links.
	 */
	private byte[] bitmap;
	private LinearLayout mOpertionLayout;
	private TextView mOpertionView;
	private String errorInfo;
	/**
	 * Set only when the button starts a login, and cleared by the handler, a second tap or
	 * touchOpertion. The handler changes the button only while this is true, so a failure reply
	 * after the user cancelled leaves the button alone.
	 */
	private boolean isLogin;
	/**
	 * Latest login task, kept so a reset tap can cancel it and emailLogin can tell whether one is
	 * still running.
	 */
	private UserLoginAyncTask userLoginAyncTask;
	private SharedPreferencesUtil shPreferencesUtil;

	/**
	 * Handles what=0 on the main thread to show the failed look. touchOpertion and onPostExecute
	 * remove pending what=0 messages, so a delayed failure from an earlier reply cannot override a
	 * newer state.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (isLogin) {
				mLogin.setText(getText(R.string.bt_submit_login_failed));
				mLogin.setShow(false);
				mLogin.setBackgroundResource(R.drawable.reset_selector);
				mOpertionLayout.setVisibility(View.VISIBLE);
				mOpertionView.setText(getText(R.string.tv_user_forget_opertion_info1));
				// With the label now the failed text, the next tap takes the reset branch in
				// onClick.
				isLogin = false;
			}
		}
	};

	/**
	 * Shared by both fields, so any edit re-reads both values and drops a failed or in-progress
	 * look.
	 */
	private TextWatcher mWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			checkEmailAndSetButton();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_email_register_and_login);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getText(R.string.tv_title_login));

		findViewById(R.id.image_email_left).setOnClickListener(this);
		findViewById(R.id.image_email_right).setOnClickListener(this);
		findViewById(R.id.tv_email_user_right).setOnClickListener(this);
		findViewById(R.id.tv_user_forget).setOnClickListener(this);

		// The confirm-password field and view_horizontal are hidden, leaving only the address and
		// password inputs.
		findViewById(R.id.view_horizontal).setVisibility(View.GONE);
		findViewById(R.id.et_email_confirm_password).setVisibility(View.GONE);

		mLogin = (CustomButton) findViewById(R.id.bt_login);
		mLogin.setShow(false);
		mLogin.setOnClickListener(this);

		mEmailAddress = (EditText) findViewById(R.id.et_email_user);
		mEmailAddress.addTextChangedListener(mWatcher);

		mEmailAddress.setOnFocusChangeListener(this);

		mEmailPassword = (EditText) findViewById(R.id.et_email_password);
		mEmailPassword.addTextChangedListener(mWatcher);
		mEmailPassword.setOnFocusChangeListener(this);

		mOpertionLayout = (LinearLayout) findViewById(R.id.liner_login_opertion_info);
		mOpertionView = (TextView) findViewById(R.id.tv_user_login_opertion_info);
		
		shPreferencesUtil = SharedPreferencesUtil.getInstance(this);
		mUsername = getIntent().getStringExtra("user_id");
		mPassword =  getIntent().getStringExtra("password");
		bitmap = getIntent().getByteArrayExtra("bitmap");
		// Both extras must be non-empty. This automatic login sets neither isLogin nor the
		// in-progress label, so a failure reply leaves the button unchanged.
		if (!TextUtils.isEmpty(mUsername) && !TextUtils.isEmpty(mPassword)) {
			emailLogin();
		}

	}

	@Override
	public void onClick(View view) {
		// Stays null for cases handled in place; only cases that set it start an activity below.
		Intent intent = null;
		switch (view.getId()) {

			case R.id.image_email_left:
				intent = new Intent(this, LoginModeSelector.class);
				intent.putExtra("bitmap", bitmap);
				break;

			case R.id.image_email_right:
				finish();

				break;
			case R.id.tv_email_user_right:
				intent = new Intent(this, RegisterEmailUser.class);
				intent.putExtra("bitmap", bitmap);
				break;

			case R.id.tv_user_forget:
				intent = new Intent(this, EmailForgetPassword.class);
				intent.putExtra("bitmap", bitmap);
				break;

			case R.id.bt_login:
				// A malformed address shows the hint line and stops before any state change or
				// request.
				if (!Utils.isEmailAddr(mUsername)) {
					errorInfo = "邮箱格式不正确，请重新输入";
					mOpertionLayout.setVisibility(View.VISIBLE);
					mOpertionView.setText(errorInfo);
					break;
				}

				// Label is not the submit text, so the tap cancels the running task, hides the
				// hint and restores the idle look.
				if (!getString(R.string.bt_submit_login).equals(mLogin.getText().toString().trim())) {
					isLogin = false;
					if (userLoginAyncTask != null) {
						userLoginAyncTask.cancel(true);
					}
					if (mOpertionLayout.isShown()) {
						mOpertionLayout.setVisibility(View.GONE);
					}
					mLogin.setText(getText(R.string.bt_submit_login));
					mLogin.setShow(false);
					mLogin.setBackgroundResource(R.drawable.login_selector);
				} else {
					mLogin.requestFocusFromTouch();
					// Label is the submit text: start a login unless isLogin says one is marked
					// running. In that case only the flag and look are reset and the task is not
					// cancelled.
					if (!isLogin) {
						mLogin.setText(getText(R.string.bt_login_process));
						mLogin.setShow(true);
						mLogin.setBackgroundResource(R.drawable.connect_selector);
						isLogin = true;

						emailLogin();
					} else {
						isLogin = false;
						if (mOpertionLayout.isShown()) {
							mOpertionLayout.setVisibility(View.GONE);
						}
						mLogin.setText(getText(R.string.bt_submit_login));
						mLogin.setShow(false);
						mLogin.setBackgroundResource(R.drawable.login_selector);
					}

				}

				break;
		}

		if (intent != null)
			startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume follows onCreate, so an automatic login has already received the intent values
		// before this replaces them with the (possibly empty) field text.
		checkEmailAndSetButton();
	}

	/**
	 * Resets any in-progress or failed look first, then enables the button only when both trimmed
	 * fields are non-empty. For example, a password of three spaces trims to empty and keeps it
	 * disabled.
	 */
	private final void checkEmailAndSetButton() {

		touchOpertion();
		mUsername = mEmailAddress.getText().toString().trim();
		mPassword = mEmailPassword.getText().toString().trim();

		if (TextUtils.isEmpty(mUsername) || TextUtils.isEmpty(mPassword)) {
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

	/**
	 * Drops a pending failure message, hides the hint and, if needed, restores the idle label and
	 * clears isLogin. A running task is not cancelled, so its success path still saves data and
	 * navigates.
	 */
	private final void touchOpertion() {
		mHandler.removeMessages(0);
		if (mOpertionLayout.isShown()) {
			mOpertionLayout.setVisibility(View.GONE);
		}

		if (!getString(R.string.bt_submit_login).equals(mLogin.getText().toString().trim())) {
			mLogin.setText(getText(R.string.bt_submit_login));
			mLogin.setShow(false);
			mLogin.setBackgroundResource(R.drawable.login_selector);
			isLogin = false;
		}
	}

	/**
	 * At most one login task runs at a time, and a call made during a running one is ignored; a
	 * cancelled one no longer counts. An AsyncTask instance can be executed only once, so each
	 * attempt needs a new one.
	 */
	private final void emailLogin() {
		// The current mUsername and mPassword are passed at start, so later edits do not change
		// the running request.
		if (userLoginAyncTask == null || userLoginAyncTask.getStatus() == AsyncTask.Status.FINISHED || userLoginAyncTask.isCancelled()) {
			userLoginAyncTask = new UserLoginAyncTask(this);
			userLoginAyncTask.execute(mUsername, mPassword);
		}
	}

	@Override
	public void showToastMessage(String str, Context context) {
		ToastAlone.showToast(context, str, Toast.LENGTH_SHORT);
	}

	/**
	 * Sends the login request off the main thread and applies the reply on it. taskContext and
	 * errorStr come from the base task.
	 */
	private class UserLoginAyncTask extends LanbeliaAsyncTask<String, Long, LoginResultBean> {

		public UserLoginAyncTask(Activity activity) {
			super(activity, null, true, true, false, "登录中");
		}

		@Override
		protected LoginResultBean doInBackground(String... userInfo) {
			// Stays null on any exception. IO, timeout and JSON failures each store their own
			// errorStr, and any other exception leaves errorStr as it was.
			LoginResultBean loginUserBean = null;
			try {
				loginUserBean = LanbeliaNetLib.getInstance(taskContext).getUserLogin(userInfo[0], userInfo[1]);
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
			return loginUserBean;
		}

		@Override
		protected void onPostExecute(LoginResultBean result) {
			super.onPostExecute(result);
			// Clears a delayed failure from an earlier attempt before this reply posts its own.
			mHandler.removeMessages(0);
			// Checked in order: the credential-failure code, then a success flag, then everything
			// else, including a null result.
			if (result != null && result.result != null && result.result.err.equals("user.u_logfail")) {
				errorInfo = "用户名或密码输入错误，请重新输入";
				mHandler.sendEmptyMessage(0);
				showToastMessage("用户名或密码错误", EmailLogin.this);
			} else if (result != null && result.result != null && result.result.getInfoSuccess()) {
				// Success also needs a user bean with non-empty uid and uname; without them the
				// failed look appears after a delay.
				if (result.userBean != null && !TextUtils.isEmpty(result.userBean.uid) && !TextUtils.isEmpty(result.userBean.uname)) {
				    // The login id and user info are saved before the broadcast is sent.
				    shPreferencesUtil.setString("luid", result.luid);
					TorvoFenUtil.saveUserLoginInfo(shPreferencesUtil, result.userBean, "", "");
					// 广播登录成功
					Intent intent= new Intent("LOGIN_SUCCESS_BROADCAST_ACTION");
					sendBroadcast(intent);
					
					//赋值给残留时间
					if(!TextUtils.isEmpty(result.remaining_time)){
						LavaApplication.remainingTime=result.remaining_time;
					} 
					//根据用户状态跳转
					if(result.utype!=-1){
						if(result.utype==0){
							Intent mIntent=new Intent(EmailLogin.this,TryListenActivity.class);
							startActivity(mIntent);
						}else if(result.utype==1){
							Intent mIntent=new Intent(EmailLogin.this,MainActivity.class);
							mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(mIntent);
						}else if(result.utype==2){
							Intent mIntent=new Intent(EmailLogin.this,LoginTimeShowActivity.class);
							mIntent.putExtra("remaining_time", result.remaining_time);
							startActivity(mIntent);
						}
					}
					// 查询用户与第三方的绑定关系
					new ListThirdAccountsAsync().execute();
				} else {
					// 2 * 1000 ms delay before the failed look; touchOpertion or a later reply can
					// still remove it.
					mHandler.sendEmptyMessageDelayed(0, 2 * 1000);
					showToastMessage("登录失败", EmailLogin.this);
				}
			} else {
				// A missing network takes priority over any stored errorStr. If neither applies,
				// no toast shows, but the button still moves to the failed look.
				boolean networkAvailable = PublicUtils.isNetworkAvailable(taskContext);
				if (!networkAvailable) {
					showToastMessage(taskContext.getResources().getString(R.string.no_network_error), taskContext);
				} else if (!TextUtils.isEmpty(errorStr)) {
					showToastMessage(errorStr, taskContext);
				}
				mHandler.sendEmptyMessage(0);
			}
		}
	}

	/**
	 * 查询用户与第三方账号的绑定关系并保存
	 */
	private class ListThirdAccountsAsync extends AsyncTask<String, String, Void> {

		/**
		 * Any exception or unsuccessful response leaves the preferences as they were. A successful
		 * reply with no list blanks the ids and types for both kinds. Otherwise each entry of type
		 * "1" or "2" writes its id, type and nickname, a later entry of the same type overwrites
		 * an earlier one, and other types are ignored.
		 */
		@Override
		protected Void doInBackground(String... params) {
			try {
				ThirdUserBeanList thirdUserBeanList = LanbeliaNetLib.getInstance(EmailLogin.this).getAllThirdBind();
				if (thirdUserBeanList != null && thirdUserBeanList.result != null && thirdUserBeanList.result.getInfoSuccess()) {
					if (thirdUserBeanList.third_list == null) {
						shPreferencesUtil.setString("sinae_bind_third_id", "");
						shPreferencesUtil.setString("sina_bind_third_type", "");
						shPreferencesUtil.setString("tencent_bind_third_id", "");
						shPreferencesUtil.setString("tencent_bind_third_type", "");
					} else {
						int listLeng = thirdUserBeanList.third_list.size();
						for (int i = 0; i < listLeng; i++) {
							if (thirdUserBeanList.third_list.get(i).third_type.equals("1")) {
								shPreferencesUtil.setString("sinae_bind_third_id", thirdUserBeanList.third_list.get(i).third_id);
								shPreferencesUtil.setString("sina_bind_third_type", thirdUserBeanList.third_list.get(i).third_type);
								shPreferencesUtil.setString("sina_nickname", thirdUserBeanList.third_list.get(i).nickname);
							}
							if (thirdUserBeanList.third_list.get(i).third_type.equals("2")) {
								shPreferencesUtil.setString("tencent_bind_third_id", thirdUserBeanList.third_list.get(i).third_id);
								shPreferencesUtil.setString("tencent_bind_third_type", thirdUserBeanList.third_list.get(i).third_type);
								shPreferencesUtil.setString("tencent_nickname", thirdUserBeanList.third_list.get(i).nickname);
							}
						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs whether the query succeeded or threw, so the activity always finishes after a
			// successful login.
			loginDone();
		}

	}

	protected void loginDone() {
	     finish();

	}

}
