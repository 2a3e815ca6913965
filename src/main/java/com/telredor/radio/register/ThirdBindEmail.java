/*
 * Lets a user attach an email and password to an account reached through third-party sign-in,
 * either binding it to the logged-in account or registering a new user. Typing in the password
 * fields re-runs CheckPassword, which copies the trimmed texts into fields and turns the submit
 * button on or off. On submit, onClick checks the input, sets isLogin and starts one of two
 * background threads. Each thread stores a display message in mResetResult and posts a result code
 * to mHandler, which updates the button on the main thread. After registration the handler logs in
 * with the same credentials through UserLoginAyncTask.
 */
package com.telredor.radio.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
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

import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.torvofen.utils.ToastAlone;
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

public class ThirdBindEmail extends LavaBaseActivity implements View.OnClickListener, View.OnFocusChangeListener{
	
	/**
	 * Preferences store: onClick reads "is_user_login" from it to choose between binding and
	 * registration, and a successful login writes the user data back into it.
	 */
	protected SharedPreferencesUtil sptPreferencesUtil;
	private CustomButton mSubmit ;
	/**
	 * Message codes that mHandler switches on. Both background methods post BINDFAILED on error;
	 * SUCCESS comes from registration and BINDSUCCESS from binding.
	 */
	private final int SUCCESS = 0 ;
	private final int FAILED = 1 ;
	private final int BINDSUCCESS = 2 ;
	private final int BINDFAILED = 3 ;
	/**
	 * Minimum time in ms between submit and the result showing. A call that takes 500 ms gets its
	 * message posted after a 1500 ms delay; one that takes 2500 ms gets a delay of 0.
	 */
	private final long NITIFY = 2000 ;
	private LinearLayout mOpertionLayout;
	private TextView mOpertionView ;
	
	private EditText mEmailAdress;
	private EditText mEmailPassword;	
	private EditText mEmailConfirmPassword;
	
	private String mEmail;
	private String mPassword;
	private String mConfirmPassword;

	/**
	 * True from submit until mHandler handles its first message. The handler ignores messages
	 * while this is false and clears it when it handles one, so only one result per submit changes
	 * the UI.
	 */
	private boolean isLogin = false;
	
	/**
	 * Thread running the current request. bindEmail interrupts any earlier one before replacing
	 * it.
	 */
	private Thread mLoginThread;
	private long mStartTime;
	/**
	 * Message written by the background threads and read by the handler for FAILED and BINDFAILED.
	 * When it is null, the handler shows empty text.
	 */
	private String mResetResult ;
	/**
	 * Read from the intent extras. If no user is logged in and this is false, submit sends no
	 * request.
	 */
	private boolean newUserFlag = false;
	
	/**
	 * Third-party identity values from the intent extras, passed as they are to the registration
	 * call in newUserbindEmail.
	 */
	private String third_id;
	private String third_type;
	private String token;
	private String expires_in;
	private String pic_url;
	private String user_id;
	private String user_name;
	
	
	
	/**
	 * Kept in a field so the handler starts a new login only when none exists or the last one has
	 * FINISHED.
	 */
	private UserLoginAyncTask userLoginAyncTask ;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_third_bind_email);
		
		findViewById(R.id.btn_close).setOnClickListener(this);
		
		mSubmit = (CustomButton) findViewById(R.id.bt_submit);
		mSubmit.setText(getText(R.string.bt_submit_email_and_password));
		mSubmit.setOnClickListener(this);
		
		// The email field has no text watcher, so mEmail changes only when CheckPassword runs,
		// after a password-field edit or in onResume.
		mEmailAdress = (EditText) findViewById(R.id.et_bind_email);
		mEmailAdress.setOnFocusChangeListener(this);
		
		mEmailPassword = (EditText) findViewById(R.id.et_email_password);
		mEmailPassword.addTextChangedListener(mWatcher);
		mEmailPassword.setOnFocusChangeListener(this);
		
		mEmailConfirmPassword = (EditText) findViewById(R.id.et_email_confirm_password);
		mEmailConfirmPassword.addTextChangedListener(mWatcher);
		mEmailConfirmPassword.setOnFocusChangeListener(this);
		
		mOpertionLayout = (LinearLayout) findViewById(R.id.liner_login_opertion_info);
		mOpertionView = (TextView) findViewById(R.id.tv_user_login_opertion_info);
		
		sptPreferencesUtil = SharedPreferencesUtil.getInstance(this);
		
		// Without extras, these fields stay null and newUserFlag stays false.
		Bundle bundle = getIntent().getExtras();
		if (bundle!= null) {
			newUserFlag = bundle.getBoolean("newUserFlag");
			third_id = bundle.getString("third_id");
			third_type = bundle.getString("third_type");
			token = bundle.getString("token");
			expires_in = bundle.getString("expires_in");
			pic_url = bundle.getString("pic_url");
			user_name = bundle.getString("user_name");
		}
	}
	
	/**
	 * Also snapshots the fields that onClick and the background threads read. For example, a
	 * password made only of spaces trims to empty and keeps the button disabled.
	 */
	private void CheckPassword() {	
		mEmail = mEmailAdress.getText().toString().trim();		
		mPassword = mEmailPassword.getText().toString().trim();
		mConfirmPassword = mEmailConfirmPassword.getText().toString().trim();
		
		if (!TextUtils.isEmpty(mEmail) && !TextUtils.isEmpty(mPassword) && !TextUtils.isEmpty(mConfirmPassword)) {
			mSubmit.setBackgroundResource(R.drawable.login_selector);
			mSubmit.setEnabled(true);
		} else {
			mSubmit.setBackgroundResource(R.drawable.start_selector);
			mSubmit.setEnabled(false);
		}
	}
	
	private TextWatcher mWatcher = new TextWatcher(){

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}

		@Override
		public void afterTextChanged(Editable s) {
			CheckPassword();
		}};

	@Override
	public void onClick(View v) {
		boolean flag = false;
		Intent intent = null;
		switch (v.getId()) {
			case R.id.btn_close:
				InputMethodManager inputClose = (InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE);
	            IBinder windowTokenClose = v.getWindowToken();
	            if (inputClose.isActive() && windowTokenClose != null) {
	            	inputClose.hideSoftInputFromWindow(windowTokenClose, InputMethodManager.HIDE_NOT_ALWAYS);
	            }
				finish();
				break;
			case R.id.bt_submit:
				InputMethodManager inputSubmit = (InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE);
	            IBinder windowTokenSubmit = v.getWindowToken();
	            if (inputSubmit.isActive() && windowTokenSubmit != null) {
	            	inputSubmit.hideSoftInputFromWindow(windowTokenSubmit, InputMethodManager.HIDE_NOT_ALWAYS);
	            }
				// Drops result messages that are still waiting, so an older request cannot
				// overwrite the feedback for this click.
				mHandler.removeMessages(SUCCESS);
				mHandler.removeMessages(FAILED);
				mSubmit.setRotate(true);
				
				//验证邮箱地址
				if(!Utils.isEmailAddr(mEmail)) {
					mOpertionLayout.setVisibility(View.VISIBLE);
					mOpertionView.setText("邮箱格式不正确");
					break;
				}
				//密码确认
				if(!mPassword.equals(mConfirmPassword)) {
					mResetResult = "密码输入不一致。";
					mOpertionLayout.setVisibility(View.VISIBLE);
					mOpertionView.setText(TextUtils.isEmpty(mResetResult)?"":mResetResult);
					mSubmit.setShow(false);
					mSubmit.setText(getText(R.string.bt_submit_bind_failed));
					mSubmit.setBackgroundResource(R.drawable.reset_selector);
					break;
				}
				mEmailConfirmPassword.setError(null, null);
				
				// The button label serves as state. The initial label starts a request. Any other
				// label, such as the failure text left by the handler, only resets the form, so a
				// retry takes one click to reset and another to submit.
				if (!isLogin) {
    				if (getString(R.string.bt_submit_email_and_password).equals(mSubmit.getText().toString().trim())) {
    					mSubmit.setText(getText(R.string.bt_submit_email_and_password_process));
    					mSubmit.setShow(true);
    					mSubmit.setBackgroundResource(R.drawable.connect_selector);
    					isLogin = true;
    					// A logged-in session binds the email to that account; otherwise a new
    					// account is created from the third-party data.
    					if(sptPreferencesUtil.getBoolean("is_user_login", false)) {
    						bindEmail() ;
    					}else {
    						if (newUserFlag) {
    							newUserbindEmail();
    						}
    					}
    				}
    				else {
    					isLogin = false;
    					if (mOpertionLayout.isShown()) {
    						mOpertionLayout.setVisibility(View.GONE);
    					}
    					mSubmit.setText(getText(R.string.bt_submit_email_and_password));
    					mSubmit.setShow(false);
    					mSubmit.setBackgroundResource(R.drawable.login_selector);
    				}
    			}
				
				break;

		}
		if(flag){
			startActivity(intent);
			finish();
		}
			

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		CheckPassword();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Focusing any input field clears the error panel and any pending messages.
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

	/**
	 * Created with no looper argument, so it runs on the thread that built the activity, the main
	 * thread. The background threads post result codes here and never touch views themselves.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (isLogin) {
				isLogin = false;
				switch (msg.what) {
					case SUCCESS:
						mSubmit.setmBitmap(BitmapFactory.decodeResource( getResources(), R.drawable.register_success));
						mSubmit.setRotate(false);
						mSubmit.setText(getText(R.string.bt_submit_email_and_password_success));
						mSubmit.setBackgroundResource(R.drawable.register_selector);
						
						//获取用户信息回接口
						if(userLoginAyncTask == null || userLoginAyncTask.getStatus() == AsyncTask.Status.FINISHED) {
							userLoginAyncTask = new UserLoginAyncTask(ThirdBindEmail.this);
							userLoginAyncTask.execute(mEmail,mPassword);
						}
						
						finish();
						
						
						break;
					case FAILED:
						mSubmit.setShow(false);
						mSubmit.setText(getText(R.string.bt_submit_update_failed));
						mSubmit.setBackgroundResource(R.drawable.reset_selector);

						mOpertionLayout.setVisibility(View.VISIBLE);
						mOpertionView.setText(TextUtils.isEmpty(mResetResult)?"":mResetResult);
						
						break;
					case BINDSUCCESS:
						mSubmit.setmBitmap(BitmapFactory.decodeResource( getResources(), R.drawable.register_success));
						mSubmit.setRotate(false);
						mSubmit.setText(getText(R.string.bt_bind_email_success));
						mSubmit.setBackgroundResource(R.drawable.register_selector);
						
						ToastAlone.showToast(ThirdBindEmail.this, "邮箱绑定成功", 1);
						
						// Tells receivers registered for "UPDATE_EMAIL" the newly bound address
						// through the "email" extra.
						Intent intent = new Intent("UPDATE_EMAIL");
						intent.putExtra("email", mEmail) ;
						sendBroadcast(intent);
						
						finish();
						
						break;
					case BINDFAILED:
						mSubmit.setShow(false);
						mSubmit.setText(getText(R.string.bt_submit_bind_failed));
						mSubmit.setBackgroundResource(R.drawable.reset_selector);

						mOpertionLayout.setVisibility(View.VISIBLE);
						mOpertionView.setText(TextUtils.isEmpty(mResetResult)?"":mResetResult);
						
						break;
				}
			}
		}
	};
	
	
	
	
	
	
	/**
	 * Logs in with an email and password off the main thread. The errorStr field inherited from
	 * the base task carries the error message to onPostExecute.
	 */
	private class UserLoginAyncTask extends LanbeliaAsyncTask<String, Long, LoginResultBean> {	
		
		public UserLoginAyncTask(Activity activity) {
			super(activity, null, true, true, true, "登录中");
		}

		@Override
		protected LoginResultBean doInBackground(String... params) {
			LoginResultBean loginUserBean = null;
			try {	
				
				// params[0] is the email and params[1] is the password, in the order that execute
				// receives them.
				loginUserBean = LanbeliaNetLib.getInstance(taskContext).getUserLogin(params[0],params[1]);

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
			String str = "";
			mHandler.removeMessages(SUCCESS);
			// The server error "user.u_logfail" means the credentials were rejected. A success
			// with a missing uid or uname also shows a toast instead of saving anything.
			if (result != null && result.result != null && result.result.err.equals("user.u_logfail")) {//登录失败
				mHandler.sendEmptyMessage(SUCCESS);
				showToastMessage("用户名或密码错误", ThirdBindEmail.this);
			} else if (result != null && result.result != null && result.result.getInfoSuccess()) {//登录成功
				
				if(result.userBean != null && !TextUtils.isEmpty(result.userBean.uid) && !TextUtils.isEmpty(result.userBean.uname)) {
					// Saves the session only when uid and uname are both non-empty, then announces
					// the login through the LOGIN_SUCCESS_BROADCAST_ACTION broadcast.
					sptPreferencesUtil.setString("luid", result.luid);
					TorvoFenUtil.saveUserLoginInfo(sptPreferencesUtil, result.userBean,"",""); //储存用户信息
					Intent intent = new Intent("LOGIN_SUCCESS_BROADCAST_ACTION");
					sendBroadcast(intent);
				}else {
					mHandler.sendEmptyMessageDelayed(SUCCESS,NITIFY);
					showToastMessage("登录失败", ThirdBindEmail.this);
				}
				
			} else {
				// A null or unrecognised result shows the no-network text when the device is
				// offline, or errorStr if one was recorded.
				boolean internetState = PublicUtils.isNetworkAvailable(taskContext);
				if (!internetState) {
					str = taskContext.getResources().getString(R.string.no_network_error);
					showToastMessage(str, taskContext);
				} else if (!TextUtils.isEmpty(errorStr)) {
					showToastMessage(errorStr, taskContext);
				}
				mHandler.sendEmptyMessage(SUCCESS) ;
				return;
			}

		}
	}
	
	
	
	/** 
	 * 绑定邮箱
	 */
	private void bindEmail() {
		// Start time for the NITIFY padding applied to every result this thread posts.
		mStartTime = System.currentTimeMillis();
		
		if (mLoginThread != null) {
			mLoginThread.interrupt();
			mLoginThread = null;
		}
		
		mLoginThread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					mResetResult = null;
					
					StateBean stateBean = LanbeliaNetLib.getInstance(ThirdBindEmail.this).thirdBindEmail(mEmail,mPassword);
					
					if (stateBean != null) {
						
						// "hapn.ok" only means the request was handled; the state field carries
						// the outcome. A state other than "true", "false" or "u_exist" posts
						// BINDFAILED with mResetResult still null.
						if(stateBean.result.err.equals("hapn.ok")){
							String state = stateBean.state;
							if ("true".equals(state)) {//绑定成功
								
								long times = System.currentTimeMillis() - mStartTime;
								// Pads the reply to at least NITIFY ms: after 300 ms the delay is
								// 1700, and after 3000 ms it is 0.
								mHandler.sendEmptyMessageDelayed(BINDSUCCESS, times > NITIFY ? 0: NITIFY - times);
								
							} else  {
								
								if ("false".equals(state)) {
									mResetResult = "绑定失败";
								} else if("u_exist".equals(state)){
									mResetResult = "该邮箱已经注册";
								}
								
								long times = System.currentTimeMillis() - mStartTime;
								mHandler.sendEmptyMessageDelayed(BINDFAILED, times > NITIFY ? 0: NITIFY - times);
							} 
						} else {
							// Maps the server error codes to messages; any other code gets the
							// generic retry text.
							if (stateBean.result.err.equals("user.u_repeat")) {
								mResetResult = "邮箱已被注册,可以通过 [忘记密码?] 重置登录密码!";
							} else if (stateBean.result.err.equals("hapn.fatal")) {
								mResetResult = "服务器内部错误!";
							} else  {
								mResetResult = "操作错误,请检查后重试!";
							}
							
							long times = System.currentTimeMillis() - mStartTime;
							mHandler.sendEmptyMessageDelayed(BINDFAILED, times > NITIFY ? 0: NITIFY - times);
						}
					} else {
						long times = System.currentTimeMillis() - mStartTime;
						mResetResult = "操作错误,请检查后重试!";
						mHandler.sendEmptyMessageDelayed(BINDFAILED, times > NITIFY ? 0: NITIFY - times);
					}
				} catch (Exception e) {
					long times = System.currentTimeMillis() - mStartTime;
					mResetResult = "访问服务器错误!";
					mHandler.sendEmptyMessageDelayed(BINDFAILED, times > NITIFY ? 0: NITIFY - times);
					e.printStackTrace();
				}
			}
		});
		mLoginThread.start();
	}
	
	/** 
	 * 邮箱注册
	 */
	private void newUserbindEmail() {
		// Unlike bindEmail, this does not interrupt an earlier thread. It posts SUCCESS on
		// "hapn.ok" and BINDFAILED otherwise, and passes user_name for two parameters of the
		// registration call.
		mStartTime = System.currentTimeMillis();
		mLoginThread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					mResetResult = null;
					
					RegisterOrResetBean registerBean = LanbeliaNetLib.getInstance(ThirdBindEmail.this).getNewUserInfo(third_id,third_type,token,expires_in,pic_url,user_name,user_name,mEmail,mPassword);
					if (registerBean != null) {
						if(registerBean.result.err.equals("hapn.ok")){
							long times = System.currentTimeMillis() - mStartTime;
							mHandler.sendEmptyMessageDelayed(SUCCESS, times > NITIFY ? 0: NITIFY - times);
						
						} else {
							if (registerBean.result.err.equals("email_exist")) {
								mResetResult = "邮箱已被注册,可以通过 [忘记密码?] 重置登录密码!";
							} else if (registerBean.result.err.equals("hapn.fatal")) {
								mResetResult = "服务器内部错误!";
							} else  {
								mResetResult = "操作错误,请检查后重试!";
							}
							
							long times = System.currentTimeMillis() - mStartTime;
							mHandler.sendEmptyMessageDelayed(BINDFAILED, times > NITIFY ? 0: NITIFY - times);
						}
					} else {
						long times = System.currentTimeMillis() - mStartTime;
						mResetResult = "操作错误,请检查后重试!";
						mHandler.sendEmptyMessageDelayed(BINDFAILED, times > NITIFY ? 0: NITIFY - times);
					}
				} catch (Exception e) {
					long times = System.currentTimeMillis() - mStartTime;
					mResetResult = "访问服务器错误!";
					mHandler.sendEmptyMessageDelayed(BINDFAILED, times > NITIFY ? 0: NITIFY - times);
					e.printStackTrace();
				}
			}
		});
		mLoginThread.start();
	}

	/**
	 * Shows the text through ToastAlone with a duration argument of 0, while the bind-success
	 * toast uses 1.
	 */
	public void showToastMessage(String msg,Context ctx) {
		ToastAlone.showToast(ctx, msg, 0);
	}
	
	
	
	
}
