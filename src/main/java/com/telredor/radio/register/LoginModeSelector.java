/*
 * Offers the sign-in choices: three third-party accounts through ShareSDK, or the email login and
 * registration screens. onCreate starts the SDK and onDestroy stops it, so every Platform created
 * on a tap belongs to this activity's lifetime. Each third-party tap builds a new Platform and
 * passes it to ThirdAccountLogic's setPlatform and then authorize.
 */
package com.telredor.radio.register;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.lanbelia.utils.SharedPreferencesUtil;
import com.telredor.radio.R;
import com.telredor.radio.ui.NormalBaseActivity;
import com.telredor.radio.utils.ThirdAccountLogic;

public class LoginModeSelector extends NormalBaseActivity implements View.OnClickListener {
	
	private final String TAG = LoginModeSelector.class.getSimpleName();
	private ThirdAccountLogic thirdAccountLogic;
	private byte[] bitmap;
	private Platform platform;
  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// An initialization error is printed and ignored, so the layout still loads and the
			// email options keep working.
			ShareSDK.initSDK(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_login_mode);
		findViewById(R.id.image_register_cancel).setOnClickListener(this);
		findViewById(R.id.iv_wechat).setOnClickListener(this);
		findViewById(R.id.iv_sina_weibo).setOnClickListener(this);
		findViewById(R.id.iv_tencent_weibo).setOnClickListener(this);
		findViewById(R.id.tv_login_email).setOnClickListener(this);
		findViewById(R.id.tv_register_email).setOnClickListener(this);
		SharedPreferencesUtil.getInstance(this);
		// Passed on unchanged to both email screens opened below.
		bitmap = getIntent().getByteArrayExtra("bitmap");
		thirdAccountLogic=new ThirdAccountLogic(this);
	}

	@Override
	protected void onDestroy() {
		Log.i(TAG, "onDestroy执行了");
		// The cookie setting is applied before the SDK started in onCreate is stopped.
		ShareSDK.removeCookieOnAuthorize(true);
		ShareSDK.stopSDK(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		
		case R.id.image_register_cancel:
			finish();
			break;
		case R.id.iv_wechat:// 微信登陆
			// A fresh Platform on every tap; the field keeps only the most recent one.
			platform = new Wechat(this);
		    thirdAccountLogic.setPlatform(platform);
		    thirdAccountLogic.authorize(platform);
			break;
		case R.id.iv_sina_weibo:// 新浪微博登陆
			platform = new SinaWeibo(this);
			thirdAccountLogic.setPlatform(platform);
			thirdAccountLogic.authorize(platform);
			break;
		case R.id.iv_tencent_weibo:// 腾讯微博登陆
			platform = new TencentWeibo(this);
			thirdAccountLogic.setPlatform(platform);
			thirdAccountLogic.authorize(platform);
			break;
		case R.id.tv_login_email:
			Intent intent = new Intent(this, EmailLogin.class);
			intent.putExtra("bitmap", bitmap);
			startActivity(intent);
			break;
		case R.id.tv_register_email:
			intent = new Intent(this, RegisterEmailUser.class);
			intent.putExtra("bitmap", bitmap);
			startActivity(intent);
			break;

		}

	}

	/**
	 * Ends the selector by finishing it, the same action EmailLogin.loginDone takes after its
	 * binding query.
	 */
	protected void loginDone() {
	    finish();	
	}
	
}
