/*
 * Runs a screen that either registers an account from an email address and a password typed twice,
 * or binds that email to an account. A click on the submit button checks the input and then starts
 * one of three worker threads: a bind for a user already marked as logged in, a combined
 * third-party and email signup when the launching intent set newUserFlag, or a plain registration.
 * Each worker posts a result message tagged with its request id to mHandler, never sooner than two
 * seconds after the request began, and the handler updates the button. After a registration or
 * signup success, the handler starts a background login with the same credentials and finishes the
 * activity. The fields mUsername, mPassword, mStartTime, mRequestId and isLogin are shared between
 * the main thread and the workers.
 */
package com.telredor.radio.register;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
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
import android.widget.Toast;

import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.telredor.radio.LavaBaseActivity;
import com.telredor.radio.R;
import com.telredor.radio.bean.LoginResultBean;
import com.telredor.radio.bean.RegisterOrResetBean;
import com.telredor.radio.bean.StateBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.utils.TorvoFenUtil;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

/**
 * 注册一个新用户
 */
public class RegisterEmailUser extends LavaBaseActivity implements
		View.OnClickListener, View.OnFocusChangeListener {

	private final String TAG = RegisterEmailUser.class.getSimpleName();

	// 注册登录布局
	private EditText mEmailAddress;
	private EditText mEmailPassword;
	private EditText mEmailConfirmPassword;

	/**
	 * Trimmed copies of the three inputs. checkEmailAndSetButton refreshes them on every edit and
	 * on resume, and the workers read mUsername and mPassword when they run.
	 */
	private String mUsername;
	private String mPassword;
	private String mConfirmPassword;
	private CustomButton mLogin;
	private TextView mExistsLogin;// 已有账号，点击登录
	/**
	 * Holds the most recent worker thread; each new request replaces it.
	 */
	private Thread mLoginThread;
	private LinearLayout mOpertionLayout;
	private TextView mOpertionView;
	private String mRegisterResult;
	/**
	 * Counts the requests sent. Each worker takes the pre-incremented value, so ids start at 1,
	 * and zero is left for messages that carry no id, such as those posted by the login task.
	 */
	private int mRequestId;
	/**
	 * Values for Message.what, read by mHandler.
	 */
	private final int SUCCESS = 0x0;
	private final int FAILED = 0x1;
	private final int BINDSUCCESS = 0x2;
	/**
	 * Start time of the current request, overwritten by each new request.
	 */
	private long mStartTime;
	/**
	 * Minimum time in milliseconds between a request's start and its result reaching the handler.
	 * A worker that finishes after 500 ms posts with a 1500 ms delay, and one that finishes after
	 * 2500 ms posts with no delay.
	 */
	private final long NITIFY = 2000;
	/**
	 * True while a request is pending. A submit click sets it, and the handler clears it when it
	 * applies a result, as does a click that resets the button.
	 */
	private boolean isLogin;
	/**
	 * Set from the launching intent. When true, and no stored login flag is present, submit runs
	 * the third-party signup instead of plain registration.
	 */
	private boolean newUserFlag = false;
	// 模糊背景图片
	private byte[] bis;
	/**
	 * Kept so that a second login task is not started while one is still pending or running.
	 */
	private UserLoginAyncTask userLoginAyncTask;
	private SharedPreferencesUtil shPreferencesUtil;
	// 第三方登录信息(用户未登录时)
		private String third_id;
		/**
		 * Third-party account details from the launching intent, or null when absent.
		 * newUserbindEmail sends them together with the email and password.
		 */
		private String third_type;
		private String token;
		private String expires_in;
		private String pic_url;
		private String user_name;
	/**
	 * 显示登录结果参数
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Results are applied only while a request is pending. A message that arrives after
			// the user cancelled (isLogin cleared) is dropped, and each applied message clears the
			// flag, so one request updates the button once. A worker message tagged with an
			// earlier request's id is dropped as well.
			if (!isLogin || (msg.arg1 != 0 && msg.arg1 != mRequestId))
				return;
			isLogin = false;
			switch (msg.what) {
			// Registration or signup succeeded: the button shows the success state, a login with
			// the same credentials starts, and the activity finishes while that task continues in
			// the background.
			case SUCCESS:
				mLogin.setmBitmap(BitmapFactory.decodeResource(getResources(),
						R.drawable.register_success));
				mLogin.setRotate(false);
				mLogin.setText(getText(R.string.bt_submit_register_success));
				mLogin.setBackgroundResource(R.drawable.register_selector);
				
				// A new task is created only when none exists or the previous one has finished, so
				// at most one login from this screen runs at a time.
				if(userLoginAyncTask == null || 
						userLoginAyncTask.getStatus() == AsyncTask.Status.FINISHED){
					userLoginAyncTask = new UserLoginAyncTask(RegisterEmailUser.this);
					userLoginAyncTask.execute(new String[] { mUsername, mPassword });
				}
				finish();
				break;
			// Binding succeeded: only the button changes; the screen stays open and no login is
			// started.
			case BINDSUCCESS:
				mLogin.setmBitmap(BitmapFactory.decodeResource(getResources(),
						R.drawable.register_success));
				mLogin.setRotate(false);
				mLogin.setText(getText(R.string.bt_submit_register_success));
				mLogin.setBackgroundResource(R.drawable.register_selector);
				break;
			// Failure: the info row shows the worker's text, or an empty text when the worker sent
			// none.
			case FAILED:
				mLogin.setShow(false);
				mLogin.setText(getText(R.string.bt_submit_register_failed));
				mLogin.setBackgroundResource(R.drawable.reset_selector);
				mOpertionLayout.setVisibility(View.VISIBLE);
				mRegisterResult = (String) msg.obj;
				mOpertionView
						.setText(TextUtils.isEmpty(mRegisterResult) ? ""
								: mRegisterResult);
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Re-reads all three fields after an edit to any of them, because the button state depends on
	 * all three.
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
			checkEmailAndSetButton();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses a shared email layout and relabels it for registration: the forgot-password row
		// is hidden, and the left label and the right link offer a switch to login.
		setContentView(R.layout.activity_email_register_and_login);

		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getText(R.string.tv_title_register));
		findViewById(R.id.image_email_left).setOnClickListener(this);
		findViewById(R.id.image_email_right).setOnClickListener(this);

		((TextView) findViewById(R.id.tv_email_user_left))
				.setText(getText(R.string.tv_exists_user));

		mExistsLogin = (TextView) findViewById(R.id.tv_email_user_right);
		mExistsLogin.setText(getText(R.string.tv_click_login));
		mExistsLogin.setOnClickListener(this);
		findViewById(R.id.linear_forget_password).setVisibility(View.GONE);

		mLogin = (CustomButton) findViewById(R.id.bt_login);
		mLogin.setText(getText(R.string.bt_submit_register));
		mLogin.setOnClickListener(this);

		mEmailAddress = (EditText) findViewById(R.id.et_email_user);
		mEmailAddress.addTextChangedListener(mWatcher);
		mEmailAddress.setOnFocusChangeListener(this);

		mEmailPassword = (EditText) findViewById(R.id.et_email_password);
		mEmailPassword.addTextChangedListener(mWatcher);
		mEmailPassword.setOnFocusChangeListener(this);

		mEmailConfirmPassword = (EditText) findViewById(R.id.et_email_confirm_password);
		mEmailConfirmPassword.addTextChangedListener(mWatcher);
		mEmailConfirmPassword.setOnFocusChangeListener(this);

		mOpertionLayout = (LinearLayout) findViewById(R.id.liner_login_opertion_info);
		mOpertionView = (TextView) findViewById(R.id.tv_user_login_opertion_info);
		shPreferencesUtil = SharedPreferencesUtil.getInstance(this);

		// 模糊背景
		Intent intent = getIntent();
		// An optional byte-array extra is decoded as the background image. It is kept in bis so
		// that each navigation click can pass it on.
		if (intent != null && intent.hasExtra("bitmap")) {
			bis = intent.getByteArrayExtra("bitmap");
			if (bis != null) {
				Bitmap bitmap = BitmapFactory.decodeByteArray(bis, 0,
						bis.length);
				LinearLayout findlayout = (LinearLayout) findViewById(R.id.email_login);
				findlayout.setBackground(new BitmapDrawable(bitmap));
			}
		}
		// 获取第三方登录信息（用户未登录时）
				Bundle bundle = getIntent().getExtras();
				// When the extras are missing, newUserFlag stays false and the third-party fields
				// stay null, so plain registration is used unless the user is already logged in.
				if (null != bundle) {
					newUserFlag = bundle.getBoolean("newUserFlag");
					third_id = bundle.getString("third_id");
					third_type = bundle.getString("third_type");
					token = bundle.getString("token");
					expires_in = bundle.getString("expires_in");
					pic_url = bundle.getString("pic_url");
					user_name = bundle.getString("user_name");
				}
	}

	@Override
	public void onClick(View view) {
		// The navigation cases only set intent and leave the rest to the end of this method, which
		// starts the target activity and finishes this one; the close button finishes directly.
		Intent intent = null;
		switch (view.getId()) {
		case R.id.image_email_left:
			intent = new Intent(RegisterEmailUser.this, LoginModeSelector.class);
			intent.putExtra("bitmap", bis);
			break;
		case R.id.image_email_right:
			finish();
			break;
		case R.id.bt_login: {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			IBinder windowToken = view.getWindowToken();
			// The keyboard is hidden only when an input method is active and the view is still
			// attached to a window.
			if (imm.isActive() && windowToken != null) {
				imm.hideSoftInputFromWindow(windowToken,
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			// Drops any result still waiting out its two-second delay, so that it cannot change
			// the button after this click.
			mHandler.removeMessages(SUCCESS);
			mHandler.removeMessages(FAILED);
			mLogin.setRotate(true);

			// Validation uses the values last captured by checkEmailAndSetButton. onResume
			// captures them before the button can be clicked, so mPassword is not null here.
			if (!Utils.isEmailAddr(mUsername)) {
				mOpertionLayout.setVisibility(View.VISIBLE);
				mOpertionView.setText("\u90ae\u7bb1\u683c\u5f0f\u4e0d\u6b63\u786e");
				break;
			}
			if (!mPassword.equals(mConfirmPassword)) {
				mOpertionLayout.setVisibility(View.VISIBLE);
				mOpertionView.setText("\u5bc6\u7801\u4e0d\u4e00\u81f4\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
				break;
			}
			mEmailConfirmPassword.setError(null, null);

			// Any label other than the plain submit label means an earlier request is still in
			// progress or has shown a result. This click then only restores the submit state and
			// clears isLogin, so the handler drops a late result, and a second click is needed to
			// send.
			if (!getString(R.string.bt_submit_register)
					.equals(mLogin.getText().toString().trim())) {
				isLogin = false;
				if (mOpertionLayout.isShown()) {
					mOpertionLayout.setVisibility(View.GONE);
				}
				mLogin.setText(getText(R.string.bt_submit_register));
				mLogin.setShow(false);
				mLogin.setBackgroundResource(R.drawable.login_selector);
				break;
			}

			mLogin.requestFocusFromTouch();
			// Chooses the request: the stored "is_user_login" flag selects a bind, otherwise
			// newUserFlag selects the third-party signup, otherwise plain registration runs.
			if (!isLogin) {
				mLogin.setText(getText(R.string.bt_register_process));
				mLogin.setShow(true);
				mLogin.setBackgroundResource(R.drawable.connect_selector);
				isLogin = true;
				if(shPreferencesUtil.getBoolean("is_user_login", false)){
					bindEmail();
				}
				else if(newUserFlag){
					newUserbindEmail();
				}
				
				else{
					register();
				}
				
			} else {
				isLogin = false;
				if (mOpertionLayout.isShown()) {
					mOpertionLayout.setVisibility(View.GONE);
				}
				mLogin.setText(getText(R.string.bt_submit_register));
				mLogin.setShow(false);
				mLogin.setBackgroundResource(R.drawable.login_selector);
			}
			break;
		}
		case R.id.tv_email_user_right:
			intent = new Intent(RegisterEmailUser.this, EmailLogin.class);
			intent.putExtra("bitmap", bis);
			break;
		case R.id.tv_user_forget: {
			intent = new Intent(RegisterEmailUser.this,
					EmailForgetPassword.class);
			intent.putExtra("bitmap", bis);
			break;
		}
		default:
			break;
		}

		if (intent != null) {
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Recomputes the button state so that it matches the field contents whenever the screen
		// returns to the foreground.
		checkEmailAndSetButton();
	}

	private final void checkEmailAndSetButton() {
		touchOpertion();
		mUsername = mEmailAddress.getText().toString().trim();
		mPassword = mEmailPassword.getText().toString().trim();
		mConfirmPassword = mEmailConfirmPassword.getText().toString().trim();

		if (!TextUtils.isEmpty(mUsername) && !TextUtils.isEmpty(mPassword)
				&& !TextUtils.isEmpty(mConfirmPassword)) {
			mLogin.setBackgroundResource(R.drawable.login_selector);
			mLogin.setEnabled(true);
		} else {
			mLogin.setBackgroundResource(R.drawable.start_selector);
			mLogin.setEnabled(false);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Focus entering any input field clears stale feedback, as an edit does.
		if (hasFocus) {
			touchOpertion();
		}
	}

	/**
	 * Removes only SUCCESS and FAILED messages; a pending BINDSUCCESS is kept.
	 */
	private final void touchOpertion() {
		mHandler.removeMessages(SUCCESS);
		mHandler.removeMessages(FAILED);
		if (mOpertionLayout.isShown()) {
			mOpertionLayout.setVisibility(View.GONE);
		}
	}

	private final void register() {
		// mStartTime and mRequestId are set on the main thread before the worker starts. The id is
		// copied into a final local so that this worker's messages keep it even after another
		// request increments the field.
		mStartTime = System.currentTimeMillis();
		final int requestId = ++mRequestId;
		mLoginThread = new Thread(new Runnable() {

			@Override
			public void run() {
				// The result text stays local to this worker and is handed to the handler with the
				// message, tagged with this request's id, so an earlier request cannot overwrite
				// it or be shown for this one.
				String resultText = null;
				try {
					Log.i(TAG, "Register info ---> " + mUsername);
					// The network call runs on this worker thread. Any exception, including a
					// response whose result field is null, lands in the catch below and reports a
					// server-access failure.
					RegisterOrResetBean register = LanbeliaNetLib.getInstance(RegisterEmailUser.this).getUserRegister(mUsername, mPassword);
					if (register != null) {
						// Only the code "hapn.ok" counts as success. "user.u_repeat" and
						// "hapn.fatal" get their own texts, and every other code gets a generic
						// one.
						if (register.result.err.equals("hapn.ok")) {
							long time = System.currentTimeMillis()
									- mStartTime;
							mHandler.sendMessageDelayed(mHandler.obtainMessage(SUCCESS, requestId, 0, null),
									time > NITIFY ? 0 : NITIFY - time);
						} else {
							if (register.result.err
									.equals("user.u_repeat")) {
								resultText = "\u90ae\u7bb1\u5df2\u88ab\u6ce8\u518c,\u53ef\u4ee5\u901a\u8fc7 [\u5fd8\u8bb0\u5bc6\u7801?] \u91cd\u7f6e\u767b\u5f55\u5bc6\u7801!";
							} else if (register.result.err
									.equals("hapn.fatal")) {
								resultText = "\u670d\u52a1\u5668\u5185\u90e8\u9519\u8bef!";
							} else {
								resultText = "\u64cd\u4f5c\u9519\u8bef,\u8bf7\u68c0\u67e5\u540e\u91cd\u8bd5!";
							}
							long time = System.currentTimeMillis()
									- mStartTime;
							mHandler.sendMessageDelayed(mHandler.obtainMessage(FAILED, requestId, 0, resultText),
									time > NITIFY ? 0 : NITIFY - time);
						}
					} else {
						// A null response is treated the same as an unknown error code.
						long time = System.currentTimeMillis()
								- mStartTime;
						resultText = "\u64cd\u4f5c\u9519\u8bef,\u8bf7\u68c0\u67e5\u540e\u91cd\u8bd5!";
						mHandler.sendMessageDelayed(mHandler.obtainMessage(FAILED, requestId, 0, resultText),
								time > NITIFY ? 0 : NITIFY - time);
					}
				} catch (Exception e) {
					// Failures also wait out the two-second minimum before reaching the handler.
					long time = System.currentTimeMillis()
							- mStartTime;
					resultText = "\u8bbf\u95ee\u670d\u52a1\u5668\u9519\u8bef!";
					mHandler.sendMessageDelayed(mHandler.obtainMessage(FAILED, requestId, 0, resultText),
							time > NITIFY ? 0 : NITIFY - time);
					e.printStackTrace();
				}
			}
		});
		mLoginThread.start();
	}
	
	private void bindEmail() {
		// Same flow as register, but it calls the bind endpoint for a user who is already logged
		// in. Success posts BINDSUCCESS instead of SUCCESS, so the screen stays open.
		mStartTime = System.currentTimeMillis();
		final int requestId = ++mRequestId;
		mLoginThread = new Thread(new Runnable() {

			@Override
			public void run() {
				String resultText = null;
				try {
					StateBean stateBean = LanbeliaNetLib.getInstance(RegisterEmailUser.this).thirdBindEmail(mUsername, mPassword);
					if (stateBean != null) {
						if (stateBean.result.err.equals("hapn.ok")) {
							// The server can report "hapn.ok" and still refuse the bind through
							// state. Only "true" counts as success. Any other state value leaves
							// the result text null, and the handler then shows an empty info text.
							if("true".equals(stateBean.state)){
								long time = System.currentTimeMillis()
										- mStartTime;
								mHandler.sendMessageDelayed(mHandler.obtainMessage(BINDSUCCESS, requestId, 0, null),
										time > NITIFY ? 0 : NITIFY - time);
							}
							else{
								if("false".equals(stateBean.state)){
									resultText = "\u7ed1\u5b9a\u5931\u8d25";
								}
								else if("u_exist".equals(stateBean.state)){
									resultText = "\u8be5\u90ae\u7bb1\u5df2\u7ecf\u6ce8\u518c";
								}
								long time = System.currentTimeMillis()
										- mStartTime;
								mHandler.sendMessageDelayed(mHandler.obtainMessage(FAILED, requestId, 0, resultText),
										time > NITIFY ? 0 : NITIFY - time);
							}
							
						} else {
							// When the error code is not "hapn.ok", the texts are chosen exactly
							// as in register.
							if (stateBean.result.err
									.equals("user.u_repeat")) {
								resultText = "\u90ae\u7bb1\u5df2\u88ab\u6ce8\u518c,\u53ef\u4ee5\u901a\u8fc7 [\u5fd8\u8bb0\u5bc6\u7801?] \u91cd\u7f6e\u767b\u5f55\u5bc6\u7801!";
							} else if (stateBean.result.err
									.equals("hapn.fatal")) {
								resultText = "\u670d\u52a1\u5668\u5185\u90e8\u9519\u8bef!";
							} else {
								resultText = "\u64cd\u4f5c\u9519\u8bef,\u8bf7\u68c0\u67e5\u540e\u91cd\u8bd5!";
							}
							long time = System.currentTimeMillis()
									- mStartTime;
							mHandler.sendMessageDelayed(mHandler.obtainMessage(FAILED, requestId, 0, resultText),
									time > NITIFY ? 0 : NITIFY - time);
						}
					} else {
						// A null response gets the generic error text.
						long time = System.currentTimeMillis()
								- mStartTime;
						resultText = "\u64cd\u4f5c\u9519\u8bef,\u8bf7\u68c0\u67e5\u540e\u91cd\u8bd5!";
						mHandler.sendMessageDelayed(mHandler.obtainMessage(FAILED, requestId, 0, resultText),
								time > NITIFY ? 0 : NITIFY - time);
					}
				} catch (Exception e) {
					long time = System.currentTimeMillis()
							- mStartTime;
					resultText = "\u8bbf\u95ee\u670d\u52a1\u5668\u9519\u8bef!";
					mHandler.sendMessageDelayed(mHandler.obtainMessage(FAILED, requestId, 0, resultText),
							time > NITIFY ? 0 : NITIFY - time);
					e.printStackTrace();
				}
			}
		});
		mLoginThread.start();
	}
	private void newUserbindEmail() {
		// Signs up with the third-party details from the intent together with the email and
		// password, passing user_name for two parameters. Success posts SUCCESS, so the handler
		// logs in with the email and finishes the activity; error codes map to texts as in
		// register.
		mStartTime = System.currentTimeMillis();
		final int requestId = ++mRequestId;
		mLoginThread = new Thread(new Runnable() {

			@Override
			public void run() {
				String resultText = null;
				try {
					RegisterOrResetBean register = LanbeliaNetLib.getInstance(RegisterEmailUser.this).getNewUserInfo(third_id, third_type, token, expires_in, pic_url, user_name, user_name, mUsername, mPassword);
					if (register != null) {
						if (register.result.err.equals("hapn.ok")) {
							long time = System.currentTimeMillis()
									- mStartTime;
							mHandler.sendMessageDelayed(mHandler.obtainMessage(SUCCESS, requestId, 0, null),
									time > NITIFY ? 0 : NITIFY - time);
						} else {
							if (register.result.err
									.equals("user.u_repeat")) {
								resultText = "\u90ae\u7bb1\u5df2\u88ab\u6ce8\u518c,\u53ef\u4ee5\u901a\u8fc7 [\u5fd8\u8bb0\u5bc6\u7801?] \u91cd\u7f6e\u767b\u5f55\u5bc6\u7801!";
							} else if (register.result.err
									.equals("hapn.fatal")) {
								resultText = "\u670d\u52a1\u5668\u5185\u90e8\u9519\u8bef!";
							} else {
								resultText = "\u64cd\u4f5c\u9519\u8bef,\u8bf7\u68c0\u67e5\u540e\u91cd\u8bd5!";
							}
							long time = System.currentTimeMillis()
									- mStartTime;
							mHandler.sendMessageDelayed(mHandler.obtainMessage(FAILED, requestId, 0, resultText),
									time > NITIFY ? 0 : NITIFY - time);
						}
					} else {
						long time = System.currentTimeMillis()
								- mStartTime;
						resultText = "\u64cd\u4f5c\u9519\u8bef,\u8bf7\u68c0\u67e5\u540e\u91cd\u8bd5!";
						mHandler.sendMessageDelayed(mHandler.obtainMessage(FAILED, requestId, 0, resultText),
								time > NITIFY ? 0 : NITIFY - time);
					}
				} catch (Exception e) {
					long time = System.currentTimeMillis()
							- mStartTime;
					resultText = "\u8bbf\u95ee\u670d\u52a1\u5668\u9519\u8bef!";
					mHandler.sendMessageDelayed(mHandler.obtainMessage(FAILED, requestId, 0, resultText),
							time > NITIFY ? 0 : NITIFY - time);
					e.printStackTrace();
				}
			}
		});
		mLoginThread.start();
	}
	public void showToastMessage(String msg, Context context) {
		// Shows a short toast through ToastAlone.
		ToastAlone.showToast(context, msg, Toast.LENGTH_SHORT);
	}
	
	/**
	 * 用户登录
	 * 
	 */
	private class UserLoginAyncTask extends
			LanbeliaAsyncTask<String, Long, LoginResultBean> {

		public UserLoginAyncTask(Activity context) {
			// Arguments go to LanbeliaAsyncTask, and the last is the progress text shown while
			// logging in.
			super(context, null, true, true, false, "\u767b\u5f55\u4e2d");
		}

		/**
		 * Logs in with params[0] as the email and params[1] as the password. Network, timeout and
		 * JSON failures set the base task's errorStr to a matching string resource. Any other
		 * exception is swallowed, so the task returns null and errorStr is left unchanged.
		 */
		@Override
		protected LoginResultBean doInBackground(String... params) {

			LoginResultBean loginUserBean = null;
			try {
				loginUserBean = LanbeliaNetLib.getInstance(taskContext)
						.getUserLogin(params[0], params[1]);
			} catch (IOException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(
						R.string.exception_network);
			} catch (TimeoutException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(
						R.string.exception_timeout);
			} catch (JSONException e) {
				e.printStackTrace();
				errorStr = taskContext.getResources().getString(
						R.string.exception_json);
			} catch (Exception e) {

			}
			return loginUserBean;
		}

		@Override
		protected void onPostExecute(LoginResultBean result) {
			super.onPostExecute(result);
			// Removes any SUCCESS message still queued before this task posts its own.
			mHandler.removeMessages(SUCCESS);
			// A wrong-credentials code shows a toast and posts SUCCESS without a request id. Its
			// arg1 is zero, so the handler applies it only while isLogin is still set.
			if (result != null && result.result != null
					&& result.result.err.equals("user.u_logfail")) {

				mHandler.sendEmptyMessage(SUCCESS);
				showToastMessage("\u7528\u6237\u540d\u6216\u5bc6\u7801\u9519\u8bef", RegisterEmailUser.this);
				return;
			}
			if (result != null && result.result != null
					&& result.result.getInfoSuccess()) {
				// A success response without a user id or name shows a toast and posts SUCCESS two
				// seconds later.
				if (result.userBean == null || TextUtils.isEmpty(result.userBean.uid) || TextUtils.isEmpty(result.userBean.uname)) {
					mHandler.sendEmptyMessageDelayed(SUCCESS,2000);
					showToastMessage("\u767b\u5f55\u5931\u8d25", RegisterEmailUser.this);
					return;
				}
				// Stores luid, then the user data, then sends the "LOGIN_SUCCESS_BROADCAST_ACTION"
				// broadcast. This branch posts no handler message.
				shPreferencesUtil.setString("luid", result.luid);

				//将用户登录信息保存到本地
				TorvoFenUtil.saveUserLoginInfo(shPreferencesUtil, result.userBean,"","");
                //发送登录成功广播
                Intent broadcastIntent = new Intent("LOGIN_SUCCESS_BROADCAST_ACTION");
                sendBroadcast(broadcastIntent);
			} else {
				// Covers every other result, including null from doInBackground. Without a network
				// it shows a no-network toast; otherwise it shows the stored error string if one
				// is set, so a null result with a network and an empty errorStr shows no toast.
				boolean isNetwork = PublicUtils
						.isNetworkAvailable(taskContext);
				if (!isNetwork) {
					// 提示没网络
					showToastMessage(taskContext.getResources().getString(
							R.string.no_network_error), taskContext);
				} else if (!TextUtils.isEmpty(errorStr)) {
					// 提示登录失败
					showToastMessage(errorStr, taskContext);
				}

				mHandler.sendEmptyMessage(SUCCESS);
			}
		}
	}
}
