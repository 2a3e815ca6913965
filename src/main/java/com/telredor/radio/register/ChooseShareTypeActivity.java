/*
 * A screen that offers several ways to share an invitation. It reads the code and url extras and
 * the stored user name, then sends each tapped row to its own share path. WeChat friends and
 * Moments go through ShareSDK as webpage shares. The two Weibo rows open ShareToWeiboActivity with
 * different flags. Email opens a plain-text send chooser, and copy puts the url on the clipboard.
 * initView must run before setListener, because setListener uses the views that initView finds.
 */
package com.telredor.radio.register;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.telredor.radio.LavaBaseActivity;
import com.telredor.radio.R;

/**
 * 选择分享类型
 */
public class ChooseShareTypeActivity extends LavaBaseActivity implements View.OnClickListener{

	private LinearLayout ll_share_wechat_friend,ll_share_friend_circle,ll_share_sina,ll_share_tengxun,ll_share_email_code,ll_share_copy_link;
	private ImageView iv_cancel_share_invitation_code;
	private SharedPreferencesUtil shPreferencesUtil;
	private String code;
	private String url;
	
	private String title = "到LavaRadio，为生活配乐";
	private String content ="邀请您加入LavaRadio。注册并输入用户名的邀请码获得10小时的额外试听时长。";
	/**
	 * Prefixed directly, with no separator, to content in the WeChat and email texts; it is
	 * replaced in onCreate with the value stored under "user_name".
	 */
	private String uname = "";
	String pic_url ="http://s1.app.example/img/logo-512.png";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_share_type_layout);
		shPreferencesUtil = SharedPreferencesUtil.getInstance(this);
		Intent mIntent = getIntent();
		// code is only forwarded to ShareToWeiboActivity; url is the link target for WeChat, the
		// Weibo screen and the clipboard.
		code = mIntent.getStringExtra("code");
		url = mIntent.getStringExtra("url");
		uname = shPreferencesUtil.getString("user_name");
		initView();
		setListener();
		
	}
	private void setListener() {
		ll_share_wechat_friend.setOnClickListener(this);
		ll_share_friend_circle.setOnClickListener(this);
		ll_share_sina.setOnClickListener(this);
		ll_share_tengxun.setOnClickListener(this);
		ll_share_email_code.setOnClickListener(this);
		ll_share_copy_link.setOnClickListener(this);
		iv_cancel_share_invitation_code.setOnClickListener(this);
		
	}
	private void initView() {
		ll_share_wechat_friend = (LinearLayout) findViewById(R.id.ll_share_wechat_friend);
		ll_share_friend_circle = (LinearLayout) findViewById(R.id.ll_share_friend_circle);
		ll_share_sina = (LinearLayout) findViewById(R.id.ll_share_sina);
		ll_share_tengxun = (LinearLayout) findViewById(R.id.ll_sharetengxun);
		ll_share_email_code = (LinearLayout) findViewById(R.id.ll_share_email_code);
		ll_share_copy_link = (LinearLayout) findViewById(R.id.ll_share_copy_link);
		iv_cancel_share_invitation_code = (ImageView) findViewById(R.id.iv_cancel_share_invitation_code);
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_cancel_share_invitation_code:
			finish();
			break;
		case R.id.ll_share_wechat_friend:
			shareForWX();
			break;
		case R.id.ll_share_friend_circle:
			showWechatMoments();
			break;
		case R.id.ll_share_sina:
			Intent sharesinaintent = new Intent(this,ShareToWeiboActivity.class);
			// flag tells ShareToWeiboActivity which row was tapped, 1 for the Sina row and 2 for
			// the Tengxun row; both get the same code and url.
			sharesinaintent.putExtra("flag", 1);
			sharesinaintent.putExtra("code", code);
			sharesinaintent.putExtra("url", url);
			startActivity(sharesinaintent);
			break;
		case R.id.ll_sharetengxun:
			Intent sharetengxunitent = new Intent(this,ShareToWeiboActivity.class);
			sharetengxunitent.putExtra("flag", 2);
			sharetengxunitent.putExtra("code", code);
			sharetengxunitent.putExtra("url", url);
			startActivity(sharetengxunitent);
			break;
		case R.id.ll_share_email_code:
			sendEmail();
			break;
		case R.id.ll_share_copy_link:
			copy();
			break;
		}

	}
	private void shareForWX() {
		// The SDK is initialized on every share. If the WeChat client check fails, a toast is
		// shown and the method returns before any parameters are set. SHARE_WEBPAGE makes url the
		// link, with title, text and the pic_url image shown as its card.
		ShareSDK.initSDK(this);
		Wechat.ShareParams sp = new Wechat.ShareParams();
		Platform plat = ShareSDK.getPlatform(this, Wechat.NAME);
		//判断是否装有微信客户端
		boolean isvali =plat.isClientValid();
		if(!isvali){
			ToastAlone.showToast(this, "分享失败，未安装微信客户端", Toast.LENGTH_SHORT);
			return;
		}
		sp.setTitle(title);
		sp.setText(uname+content);
		sp.setImageUrl(pic_url);
		sp.setUrl(url);
		sp.setShareType(Platform.SHARE_WEBPAGE);
		plat.share(sp);
	}
	/**
	 * Follows the same steps as shareForWX, but targets the WechatMoments platform, so the card is
	 * posted to Moments instead of a chat.
	 */
	public void showWechatMoments() {
		ShareSDK.initSDK(this);
		WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
		Platform plat = ShareSDK.getPlatform(this, WechatMoments.NAME);
		//判断是否装有微信客户端
		boolean isvali =plat.isClientValid();
		if(!isvali){
			ToastAlone.showToast(this, "分享失败，未安装微信客户端", Toast.LENGTH_SHORT);
			return;
		}
		sp.setTitle(title);
		sp.setText(uname+content);
		sp.setImageUrl(pic_url);
		sp.setUrl(url);
		sp.setShareType(Platform.SHARE_WEBPAGE);
		plat.share(sp);
	}

	public void sendEmail() {

		new Intent().putExtra("shareNo", 4);

		// ACTION_SEND with text/plain lets the chooser list any app that accepts plain text, not
		// only mail clients. The text is the user name, then content, then the site address after
		// a space.
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, uname
				+ "" + content + " http://www.app.example");

		startActivity(Intent.createChooser(emailIntent, "发送邮件..."));

	}
	public void copy() {

		new Intent().putExtra("shareNo", 5);
		// Build.VERSION.SDK is a string, so it is parsed to compare the API level. Below 11 only a
		// toast is shown; otherwise the ClipboardManager class from android.content is used, which
		// those levels provide.
		int apiLevel = Integer.valueOf(android.os.Build.VERSION.SDK);
		if (apiLevel < 11) {
			ToastAlone.showToast(this, "您的手机版本过低，不支持复制链接", Toast.LENGTH_SHORT);
		} else {
			ClipboardManager cmb = (ClipboardManager) this
					.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(url);
			ToastAlone.showToast(this, "复制成功", Toast.LENGTH_SHORT);

		}
	}

}
