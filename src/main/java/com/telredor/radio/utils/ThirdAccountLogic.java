/*
 * Signs a user in through a social platform and then sends them on to the app screen that suits
 * their account type. authorize asks the platform for the user's profile. The platform then calls
 * back onComplete, onError or onCancel, and each of these posts a message code that handleMessage
 * handles on the UI thread. On MSG_LOGIN, handleMessage copies the user's id, token, expiry, name
 * and avatar from the platform's store into fields. It then starts ThirdLoginAyncsk, which sends
 * them to the server and acts on the reply. The two email-binding tasks read those same fields, so
 * they rely on a login message having filled them first.
 */
package com.telredor.radio.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lanbelia.utils.SharedPreferencesUtil;
import com.torvofen.utils.ToastAlone;
import com.telredor.radio.LavaApplication;
import com.telredor.radio.R;
import com.telredor.radio.bean.LoginResultBean;
import com.telredor.radio.bean.StateBean;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.register.LoginTimeShowActivity;
import com.telredor.radio.register.ThirdBindEmail;
import com.telredor.radio.register.TryListenActivity;
import com.telredor.radio.ui.MainActivity;
import com.mob.tools.utils.UIHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

/**
 * 第三方账号验证逻辑
 */
public class ThirdAccountLogic implements Handler.Callback, PlatformActionListener {
	private final static String TAG = null;
	/**
	 * Message codes shared by the callbacks and handleMessage; each case in handleMessage matches
	 * one of them.
	 */
	private static final int MSG_USERID_FOUND = 1;
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR = 4;
	private static final int MSG_AUTH_COMPLETE = 5;
	/**
	 * Set through setPlatform; handleMessage reads its store on MSG_LOGIN, so it must be the same
	 * platform that was passed to authorize.
	 */
	private Platform platform;
	private Activity activity;
	/**
	 * The fields from uid to unionid are filled on MSG_LOGIN and read later by the tasks.
	 */
	private String uid;
	private String third_type;
	private String token;
	private String expires_in;
	private String user_name;
	private String pic_url;
	private String unionid;
	private SharedPreferencesUtil shPreferencesUtil;
	private Dialog dialog;
	private Dialog dialog2;
	private Button bt_know;

	public ThirdAccountLogic(Activity mcontext) {
		this.activity = mcontext;
		shPreferencesUtil = SharedPreferencesUtil.getInstance(mcontext);
	}

	public Platform getPlatform() {
		return platform;
	}

	public void setPlatform(Platform platform) {
		this.platform = platform;
	}

	/**
	 * The listener is set first so that showUser's result comes back to this object's callbacks.
	 */
	public void authorize(Platform plat) {
		// 设置分享事件回调
		plat.setPlatformActionListener(this);
		// 设置自定义登录逻辑
		plat.SSOSetting(false);
		// 获取用户信息
		plat.showUser(null);
		// 去除cookie
		plat.removeAccount();
	}

	/**
	 * Reacts only to the user-info action; any other action does nothing.
	 */
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		if (action == Platform.ACTION_USER_INFOR) {
			// Posts the "auth complete" toast message before login posts MSG_LOGIN, so the toast
			// code is queued first.
			UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
			login(platform.getName(), platform.getDb().getUserId(), res);
		}
	}

	public void onError(Platform platform, int action, Throwable t) {
		Log.i(TAG, "onError执行了");
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
		}
		t.printStackTrace();
	}

	public void onCancel(Platform platform, int action) {
		Log.i(TAG, "onCancel执行了");
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
		}
	}

	/**
	 * Stores unionid from the result map; if the map has no "unionid" key the field becomes null,
	 * and that null is sent to the server as the eighth task argument.
	 */
	private void login(String plat, String userId,
			HashMap<String, Object> userInfo) {

		Log.i(TAG, "login执行了");
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		msg.obj = plat;
		unionid = (String) userInfo.get("unionid");
		UIHandler.sendMessage(msg, this);

	}

	/**
	 * Runs on the handler thread that UIHandler dispatches to. Any code not handled here is
	 * ignored, and the method always returns false.
	 */
	public boolean handleMessage(Message msg) {

		switch (msg.what) {
		case MSG_USERID_FOUND:
			Toast.makeText(activity, R.string.userid_found, Toast.LENGTH_SHORT)
					.show();
			break;
		case MSG_LOGIN:
			// Reads the platform field, not the platform passed to the callback, so setPlatform
			// must have been called beforehand.
			uid = platform.getDb().getUserId();

			// Maps the platform name to a type code sent to the server, e.g. "SinaWeibo" gives
			// "1", "TencentWeibo" gives "2", and any other name gives "3".
			if (platform.getDb().getPlatformNname().equals("SinaWeibo")) {
				third_type = "1";
			} else if (platform.getDb().getPlatformNname()
					.equals("TencentWeibo")) {
				third_type = "2";
			} else {
				third_type = "3";
			}

			token = platform.getDb().getToken();
			// Turns the numeric expiry into text, since the task takes only String arguments.
			expires_in = Long.toString(platform.getDb().getExpiresIn());
			user_name = platform.getDb().getUserName();
			pic_url = platform.getDb().getUserIcon();

			if (shPreferencesUtil.getBoolean(
					"is_user_login", false)) {
				// Argument order is id, type, token, expiry, name, avatar URL, then the name again
				// as the nickname, and unionid last.
				new ThirdLoginAyncsk().execute(uid, third_type, token,
						expires_in,
						user_name, pic_url, user_name, unionid);
			} else {
				new ThirdLoginAyncsk().execute(uid, third_type, token,
						expires_in,
						user_name, pic_url, user_name, unionid);
			}
			break;
		case MSG_AUTH_CANCEL:
			Toast.makeText(activity, R.string.auth_cancel, Toast.LENGTH_SHORT)
					.show();
			break;
		case MSG_AUTH_ERROR:
			Toast.makeText(activity, R.string.auth_error, Toast.LENGTH_SHORT)
					.show();
			break;
		case MSG_AUTH_COMPLETE:
			Toast.makeText(activity, R.string.auth_complete, Toast.LENGTH_SHORT)
					.show();
			break;
		}
		return false;
	}

	/**
	 * Runs the third-party login and routes the user by account type. Any exception yields a null
	 * result, and onPostExecute then shows a failure toast.
	 */
	private class ThirdLoginAyncsk extends AsyncTask<String, Long, LoginResultBean> {
		String third_id = "";
		String third_type = "";

		@Override
		protected LoginResultBean doInBackground(String... params) {
			LoginResultBean loginResulBean = null;
			// The first two arguments are kept in the fields third_id and third_type.
			third_id = params[0];
			third_type = params[1];
			try {
				// The fifth and sixth arguments are swapped here: getThird_login receives the
				// avatar URL (params[5]) before the user name (params[4]).
				loginResulBean = LanbeliaNetLib.getInstance(activity).getThird_login(
						params[0], // 第三方id
						params[1], // 第三方类型
						params[2], // 第三方token
						params[3], // 到期xp
						params[5], // pic_url
						params[4], // user_name
						params[6], // third_nick_name
						params[7]); // 第三方方平台的唯一标示
			} catch (IOException e) {
				e.printStackTrace();
			} catch (TimeoutException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return loginResulBean;
		}

		@Override
		protected void onPostExecute(LoginResultBean result) {
			super.onPostExecute(result);
			if (result == null) {
				ToastAlone.showToast(activity, "登录失败！", Toast.LENGTH_SHORT);
			}
			// A non-null result that does not report success does nothing and shows no toast.
			if (result != null && result.result != null
					&& result.result.getInfoSuccess()) {
				if (result != null) {
					// 保存luid
					shPreferencesUtil.setString("luid",
							result.luid);
					// Stores the returned user with two empty strings as the last arguments.
					TorvoFenUtil.saveUserLoginInfo(shPreferencesUtil,
							result.userBean, "", "");

					// 发送广播
					Intent mIntent = new Intent(
							"LOGIN_SUCCESS_BROADCAST_ACTION");
					activity.sendBroadcast(mIntent);

					// The shared remaining time keeps its old value when the server sends an empty
					// one.
					if (!TextUtils.isEmpty(result.remaining_time))
						LavaApplication.remainingTime = result.remaining_time;

					// 用户类型
					if (result.utype != -1) {
						// 0:试听用户，可以操作频道切换，但是不能切换直播。
						if (result.utype == 0) {
							mIntent = new Intent(activity, TryListenActivity.class);
							activity.startActivity(mIntent);
							// 1:付费用户，可以操作频道和直播
						} else if (result.utype == 1) {
							mIntent = new Intent(activity, MainActivity.class);
							// For paying users the new MainActivity clears the task, so the back
							// stack left by login is dropped.
							mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							activity.startActivity(mIntent);
							// 2:付费到期
						} else if (result.utype == 2) {
							mIntent = new Intent(activity, LoginTimeShowActivity.class);
							mIntent.putExtra("remaining_time", result.remaining_time);
							activity.startActivity(mIntent);
						}
					}

				}

			}

		}
	}

	/**
	 * Asks the server whether this platform account logs in here for the first time. That decides
	 * between binding an email and logging in directly.
	 */
	private class checkThirdUserFirstLogin extends
			LanbeliaAsyncTask<String, Long, StateBean> {
		String third_id = "";
		String third_type = "";

		public checkThirdUserFirstLogin(Activity activity) {
			// Passes the wait text "请稍后" and flags to LanbeliaAsyncTask. Those flags control how
			// the wait indicator behaves.
			super(activity, null, true, true, false, "请稍后");
		}

		@Override
		protected StateBean doInBackground(String... params) {
			StateBean stateBean = null;
			third_id = params[0];
			third_type = params[1];
			try {
				stateBean = LanbeliaNetLib.getInstance(taskContext).checkUser(third_id,
						third_type);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return stateBean;
		}

		@Override
		protected void onPostExecute(StateBean stateBean) {
			super.onPostExecute(stateBean);
			// Returns without any message when the request threw an exception or the reply has no
			// result.
			if (stateBean == null || stateBean.result == null) {
				return;
			}

			if (stateBean.result.getInfoSuccess()
					&& stateBean.state.equals("true")) {
				// 第一次登陆跳转绑定邮箱登录第三方
				Intent intent = new Intent(activity, ThirdBindEmail.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("newUserFlag", true);
				bundle.putString("third_id", third_id);
				bundle.putString("third_type", third_type);
				// Token, expiry, name and avatar come from the outer fields set on MSG_LOGIN,
				// while the id and type come from this task's parameters.
				bundle.putString("token", token);
				bundle.putString("expires_in", expires_in);
				bundle.putString("user_name", user_name);
				bundle.putString("pic_url", pic_url);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			} else {
				// 第一次登陆无需绑定邮箱，已注册
				new ThirdLoginAyncsk().execute(uid, third_type, token,
						expires_in, user_name, pic_url, user_name, unionid);
			}
		}
	}

	/**
	 * Binds the platform account to an email. The server's reply state decides whether this shows
	 * a toast, saves the binding, or explains that the account is already bound.
	 */
	private class ThirdLoginEmailAyncsk extends
			AsyncTask<String, Long, StateBean> {
		String third_id = "";
		String third_type = "";
		String nick_name = "";
		Activity taskContext;

		public ThirdLoginEmailAyncsk(Activity activity) {
			taskContext = activity;
		}

		@Override
		protected StateBean doInBackground(String... params) {
			StateBean stateBean = null;
			third_id = params[0];
			third_type = params[1];
			// The fifth argument is kept as the nickname and passed on to thirdAccountBind after a
			// successful bind.
			nick_name = params[4];
			try {
				// Sends arguments 0 to 3 in order, then params[5] before params[4], then
				// params[6].
				stateBean = LanbeliaNetLib.getInstance(taskContext).emailBindThird(
						third_id, third_type, params[2], params[3], params[5],
						params[4], params[6]);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (TimeoutException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return stateBean;
		}

		@Override
		protected void onPostExecute(StateBean stateBean) {
			super.onPostExecute(stateBean);
			if (stateBean != null && stateBean.result != null
					&& stateBean.result.getInfoSuccess()) {
				// Any state other than "true", "false" or "u_exist" does nothing.
				if ("true".equals(stateBean.state)) {
					ToastAlone.showToast(activity, "绑定成功！", Toast.LENGTH_SHORT);
					TorvoFenUtil.thirdAccountBind(taskContext, stateBean,
							third_type, third_id, nick_name, shPreferencesUtil);
				} else if ("false".equals(stateBean.state)) {
					ToastAlone.showToast(activity, "绑定失败！", Toast.LENGTH_SHORT);
				} else if ("u_exist".equals(stateBean.state)) {
					// 此账号已被绑定
					showUnbindThirdDialog();
				}
			}
		}
	}

	/**
	 * 解绑第三方提示
	 */
	private void showUnbindThirdDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// The dialog is created before builder.setView runs. So the layout reaches the dialog
		// through dialogUnbindThird.setView with no spacing.
		final AlertDialog dialogUnbindThird = builder.create();
		View view = View.inflate(activity, R.layout.unbind_third_dialog, null);
		Window dlgwindow = dialogUnbindThird.getWindow();
		WindowManager.LayoutParams lp = dlgwindow.getAttributes();
		// alpha 1 makes the dialog fully opaque, and dimAmount 1 dims the screen behind it fully.
		lp.alpha = 1F; // 0.0-1.0
		lp.dimAmount = 1f;
		dlgwindow.setAttributes(lp);
		bt_know = (Button) view.findViewById(R.id.bt_know);
		// The button only closes the dialog; it makes no further call.
		bt_know.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				dialogUnbindThird.dismiss();

			}
		});
		builder.setView(view);
		dialogUnbindThird.setView(view, 0, 0, 0, 0);
		dialogUnbindThird.show();
	}

}
