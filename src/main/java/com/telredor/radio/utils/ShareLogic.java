/*
 * Builds share content for a program or for one of several fixed promotional texts, and sends it
 * by email, the clipboard, an in-app share screen, or WeChat chat and Moments through ShareSDK.
 * Every channel picks its payload the same way. A non-null programBean yields program links,
 * adding a song_id query when a share song id is set. Otherwise target_type "4" or "5" selects a
 * device text and link, and any other value falls back to the general text. WeChat outcomes reach
 * mHandler through OneKeyShareCallback, and mail and copy are logged through umengStat.
 */
package com.telredor.radio.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.bean.ProgramBean;
import com.telredor.radio.bean.StateBean;
import com.telredor.radio.interfacer.BaseFragmentIf;
import com.telredor.radio.net.LanbeliaAsyncTask;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.net.LoadingDialog_Pic;
import com.telredor.radio.ui.MainActivity;
import com.telredor.radio.ui.ShareToThirdUI;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ShareLogic {
	private final String TAG="ShareLogic";
	public Bitmap bitmap;
	private ProgramBean programBean;
	private MainActivity mContext;
	private BaseFragmentIf fragmentIf;
	private String pic_url = "";
	/**
	 * Passed to ShareToThirdUI under "fromPage" only when non-empty.
	 */
	public String frompage;
	/**
	 * Selects the payload. "2" marks a program share in email and copy, "4" and "5" pick the
	 * device texts and links, and any other value gives the general text.
	 */
	public String target_type;
	private int cut_button = 0;
	
	/**
	 * General promotional text for when no program and no device type applies; email appends the
	 * site root link to it.
	 */
	private String share_lava="我安装了@TorvoFen 熔岩环境音乐，它会聪明的告诉你现在应该听什么音乐，早晨会有“起床频道”，晚上会有“睡眠频道”，而周五的晚上还有“调情频道”哦！这些音乐都是专业DJ和音乐心理分析师为创作的。每个人的生活都是一部电影，唯一不同的是，缺少了背景音乐,我推荐你也试试。";
	private String share_business = "我们都小觑了店铺背景音乐的力量，它能瞬间将客人带入到对的氛围，音乐的调整会一改顾客对店铺的印象。不花一分钱装修，瞬间让你的店铺高大上的办法就是：播放LavaRadio店铺背景音乐。";

	/**
	 * Device titles, paired with taobaoLink for type "4" and jdzcLink for type "5" in email and
	 * WeChat.
	 */
	private String share_LavaSite_devcie="LavaSite-店铺音乐服务系统";
	private String share_LavaLd_devcie="LavaDesktop-环境音乐音箱,内置LavaRadio。";
	/**
	 * Holds the authority flags that mHandler reads after a WeChat share and clears on cancel.
	 */
	private SharedPreferencesUtil sptPreferencesUtil;

	String pic_device_url = "http://img.music-site.example/img/lavasite.jpg";
	
	//店铺解决方案购买链接
	public String jdzcLink="http://www.music-site.example/user/h5ld";
	/**
	 * Link for target type "4"; jdzcLink serves type "5" and lavaLink serves the copy and WeChat
	 * fallback.
	 */
	private String taobaoLink="http://www.music-site.example/user/h5ls";
	private String lavaLink="http://www.music-site.example/m/business/";
	
	
	/**
	 * Message codes posted by OneKeyShareCallback and dispatched in mHandler; START only shows the
	 * loading dialog.
	 */
	private final int CANCEL = 0;
	private final int SUCCESS = 1;
	private final int FAIL = 2;
	private final int START = 3;
	/**
	 * The activity is cast to MainActivity, so callers must pass that type or a ClassCastException
	 * follows. A null programBean switches every channel to the target_type payloads.
	 */
	public  ShareLogic(Activity context,BaseFragmentIf fragmentIf,String target_type,ProgramBean programBean){
		mContext=(MainActivity)context;
		sptPreferencesUtil = SharedPreferencesUtil.getInstance(mContext);
		this.target_type=target_type;
		this.programBean=programBean;
		this.fragmentIf=fragmentIf;
	}
	
	/**
	 * Logs an "a-share" Umeng event whose "to" argument names the channel, such as "mail" or
	 * "copy".
	 */
	private void umengStat(String shareType) {
		HashMap<String, String> clickArgs = new HashMap<String, String>();
		clickArgs.put("to", shareType);
		MobclickAgent.onEvent(mContext, "a-share", clickArgs);
	}

	// 设定从哪个页面进入分享链接页面
	public void setFromPage(String frompage) {
		this.frompage = frompage;
	}

	public ProgramBean getProgramBean() {
		return programBean;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}


	/**
	 * 邮件分享
	 */
	public void sendEmail() {
		Intent intentMsg = new Intent();
		intentMsg.putExtra("shareNo", 4);
		// Plain-text ACTION_SEND goes through a chooser, so any app that accepts text can send it.
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		// 标题
		if (programBean != null) {
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, programBean.program_name);
		}	
		// 发送内容

		if (!TextUtils.isEmpty(target_type) && target_type.equals("2")) {// 节目分享
			if (programBean != null) {
				if (!TextUtils.isEmpty(programBean.getShare_Song_Id())) {
					emailIntent.putExtra(Intent.EXTRA_TEXT, "我正在@TorvoFen 收听：" + programBean.userBean.uname + "创作的《"+ programBean.program_name + "》节目   " + "http://www.music-site.example/m/program/" + programBean.program_id +"?song_id="+programBean.getShare_Song_Id());
				} else {
					emailIntent.putExtra(	
							Intent.EXTRA_TEXT, "我正在@TorvoFen 收听：" + programBean.userBean.uname + "创作的《"+ programBean.program_name + "》节目   " + "http://www.music-site.example/m/program/" + programBean.program_id );
				}

				}
			} else if ("4".equals(target_type)) {
			emailIntent.putExtra(Intent.EXTRA_TEXT, share_LavaSite_devcie +""+ taobaoLink);
			} else if ("5".equals(target_type)) {
			emailIntent.putExtra(Intent.EXTRA_TEXT, share_LavaLd_devcie + jdzcLink);
			} else {
			emailIntent.putExtra(Intent.EXTRA_TEXT, share_lava+" http://www.music-site.example");
		}
		
		
		mContext.startActivity(Intent.createChooser(emailIntent, "发送邮件..."));
		umengStat("mail");
	}
	

	

	/**
	 * 复制链接
	 */
	@SuppressWarnings("deprecation")
	public void copy() {
		Intent intentMsg = new Intent();
		intentMsg.putExtra("shareNo", 5);
		// Build.VERSION.SDK is the API level as a string; below 11 the copy is refused with a
		// toast and no event is logged.
		if (Integer.valueOf(Build.VERSION.SDK) < 11) {
			ToastAlone.showToast(mContext, "您的手机版本过低，不支持复制链接", Toast.LENGTH_SHORT);
		} else {
			// Uses the same payload choice as email, but only the link is copied. For type "2"
			// with a null programBean nothing is copied and no toast appears, yet the copy event
			// is still logged.
			if (!TextUtils.isEmpty(target_type) && target_type.equals("2")) {
				ClipboardManager cmb = (ClipboardManager) mContext
						.getSystemService(Context.CLIPBOARD_SERVICE);
				if (programBean != null) {
	
					if (!TextUtils.isEmpty(programBean.getShare_Song_Id())) {
						cmb.setText("http://www.music-site.example/m/program/"
								+ programBean.program_id +"?song_id="+programBean.getShare_Song_Id());
					} else {
						cmb.setText("http://www.music-site.example/m/program/"
								+ programBean.program_id);
					}
					ToastAlone.showToast(mContext, "复制成功", Toast.LENGTH_SHORT);
				}
			} else if ("4".equals(target_type)) {
				ClipboardManager cmb = (ClipboardManager) mContext
						.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(taobaoLink);
				ToastAlone.showToast(mContext, "复制成功", Toast.LENGTH_SHORT);
			} else if ("5".equals(target_type)) {
				ClipboardManager cmb = (ClipboardManager) mContext
						.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(jdzcLink);
				ToastAlone.showToast(mContext, "复制成功", Toast.LENGTH_SHORT);
			} else {
				ClipboardManager cmb = (ClipboardManager) mContext
						.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(lavaLink);
				ToastAlone.showToast(mContext, "复制成功", Toast.LENGTH_SHORT);
			}
			
			umengStat("copy");
		}
	}

	/**
	 * 本站分享
	 * 
	 */
	public void share(String type) {
		// A program share first fetches a weibo text over the network, and GetDjWeiboAyncTask then
		// opens the share screen.
		if(programBean != null){    //如果是节目分享
			new GetDjWeiboAyncTask(mContext).execute(programBean.program_id,type);
		}else{
			  // Without a program the share screen opens at once. Type "4" or "5" adds device "1"
			  // or "2" and the matching link under "jdzcLink".
			  BaseFragment fragment = new ShareToThirdUI();   				 
			  Bundle bundle=new Bundle();
			  bundle.putString("share_type", type);
 			  if(!TextUtils.isEmpty(frompage)){
				  bundle.putString("fromPage", frompage);
			   }
	           if(programBean!=null){
				  bundle.putSerializable("data", programBean);
	           }
	           if (target_type.equals("4")) {
					bundle.putString("device", "1");
					bundle.putString("jdzcLink", taobaoLink);
				} else if (target_type.equals("5")) {
					bundle.putString("device", "2");
					bundle.putString("jdzcLink", jdzcLink);

				}
	           fragment.setArguments(bundle);
 			   fragment.setFragmentInterface(fragmentIf);
 			   fragmentIf.startFragment(fragment);
		}
	}

	/**
	 * Runs getDjWeibo(program_id, type) off the UI thread. On a non-null result it opens
	 * ShareToThirdUI with the share type, the fetched text and the program.
	 */
	private class GetDjWeiboAyncTask extends
			LanbeliaAsyncTask<String, Long, StateBean> {
        private String type;
		public GetDjWeiboAyncTask(Activity activity) {
			super(activity, null, true, true, true, "加载中...");
		}

		@Override
		protected StateBean doInBackground(String... params) {
			StateBean result = null;
			// Keeps the share type for onPostExecute, which receives only the result.
			type=params[1];
			try {
				result = LanbeliaNetLib.getInstance(mContext).getDjWeibo(
						params[0],params[1]);
			} catch (Exception e) {
				errorStr = taskContext.getResources().getString(
						R.string.exception_general);
			}

			return result;
		}

		@Override
		protected void onPostExecute(StateBean result) {
			super.onPostExecute(result);
			if (result != null) {
				BaseFragment fragment = new ShareToThirdUI();   				 
				Bundle bundle=new Bundle();
				bundle.putString("share_type", type);
				// The fetched state goes under "weibo" only when err is "hapn.ok" and the state is
				// non-empty; otherwise an empty string is stored, so the screen always gets the
				// key.
				if(result.result.err.equals("hapn.ok") && !TextUtils.isEmpty(result.state)){
					bundle.putString("weibo",result.state);
				}else{
					bundle.putString("weibo","");
				}
				if(!TextUtils.isEmpty(frompage)){
					bundle.putString("fromPage", frompage);
				}
				if(programBean!=null){
					bundle.putSerializable("data", programBean);
				}
				fragment.setArguments(bundle);
 				fragment.setFragmentInterface(fragmentIf);
 				fragmentIf.startFragment(fragment);
			}
		}

	}
	
	/**
	 * Relays ShareSDK callbacks to mHandler as message codes; only the outcome is used, not the
	 * platform or extra arguments.
	 */
	private class OneKeyShareCallback implements PlatformActionListener {

		public void onCancel(Platform arg0, int arg1) {
			mHandler.sendEmptyMessage(CANCEL);
		}

		public void onComplete(Platform arg0, int arg1,
				HashMap<String, Object> arg2) {
			mHandler.sendEmptyMessage(SUCCESS);
		}

		public void onError(Platform arg0, int arg1, Throwable arg2) {
			mHandler.sendEmptyMessage(FAIL);
		}
	}
	public void showWechat() {
		shareForWX(Wechat.NAME);
	}

	/**
	 * 微信 的分享
	 */
	private void shareForWX(String type) {
		ShareSDK.initSDK(mContext);
		Wechat.ShareParams sp = new Wechat.ShareParams();
		Platform plat = ShareSDK.getPlatform(mContext, Wechat.NAME);
		if (!plat.isClientValid()) {
			ToastAlone.showToast(mContext, "分享失败，未安装微信客户端", Toast.LENGTH_SHORT);
		} else {
			if (programBean != null) {
				if (programBean.getShare_Song_Id() != null
						&& !"".equals(programBean.getShare_Song_Id())) {
					sp.setTitle("分享单曲："+programBean.getShare_Song_Name());
					sp.setText(" "+programBean.program_name +"-by "+programBean.userBean.uname);
					// cover_pic_uls needs at least one entry, or indexing [0] throws; "!small1" is
					// appended to that URL.
					sp.setImageUrl(programBean.cover_pic_uls[0]+"!small1");
					sp.setMusicUrl("http://www.music-site.example/m/program_first_audio/" + programBean.program_id +"?song_id="+programBean.getShare_Song_Id());
					sp.setShareType(Wechat.SHARE_MUSIC);
				} else {
					sp.setTitle("分享节目："+programBean.program_name);
					sp.setText("  by "+programBean.userBean.uname);
					sp.setImageUrl(programBean.cover_pic_uls[0]+"!small1");
					sp.setMusicUrl("http://www.music-site.example/m/program_first_audio/" + programBean.program_id);
					sp.setShareType(Wechat.SHARE_MUSIC);
				}
				sp.setUrl("http://www.music-site.example/m/program/" + programBean.program_id +"?song_id="+programBean.getShare_Song_Id());
	
	             plat.setPlatformActionListener(new OneKeyShareCallback());
				 plat.share(sp);
				 
			} else {
				if (target_type.equals("4")) {
					sp.setTitle(share_LavaSite_devcie);
					sp.setText("");
					sp.setImageUrl("http://img.music-site.example/img/ls-wx.png");// 固定图片
					sp.setUrl(taobaoLink);
					sp.setShareType(Wechat.SHARE_WEBPAGE);
					plat.share(sp);
				} else if (target_type.equals("5")) {
					sp.setTitle(share_LavaLd_devcie);
					sp.setText("");
					sp.setImageUrl("http://img.music-site.example/img/ld-wx.png");// 固定图片
					sp.setUrl(jdzcLink);
					sp.setShareType(Wechat.SHARE_WEBPAGE);
					plat.share(sp);
				} else {
					sp.setTitle("");
					sp.setText(share_lava);
					sp.setImageUrl("http://img.music-site.example/img/favicon.png");// 固定图片
					sp.setUrl(lavaLink);
					sp.setShareType(Wechat.SHARE_WEBPAGE);
					plat.share(sp);
				}
			}		
		}
	}
	

	/**
	 * Mirrors shareForWX for Moments. The one difference is the general fallback, which puts
	 * share_lava in the title and leaves the text empty, where the chat version does the reverse.
	 */
	public void showWechatMoments() {
		ShareSDK.initSDK(mContext);
		WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
		Platform plat = ShareSDK.getPlatform(mContext, WechatMoments.NAME);
		if (!plat.isClientValid()) {
			ToastAlone.showToast(mContext, "分享失败，未安装微信客户端", Toast.LENGTH_SHORT);
		} else {
			if (programBean != null) {
				if (programBean.getShare_Song_Id() != null
						&& !"".equals(programBean.getShare_Song_Id())) {
					sp.setTitle("分享单曲："+programBean.getShare_Song_Name());
					sp.setText(" "+programBean.program_name +"-by "+programBean.userBean.uname);
					sp.setImageUrl(programBean.cover_pic_uls[0]+"!small1");
					sp.setMusicUrl("http://www.music-site.example/m/program_first_audio/" + programBean.program_id +"?song_id="+programBean.getShare_Song_Id());
					sp.setShareType(Wechat.SHARE_MUSIC);
				} else {
					sp.setTitle("分享节目："+programBean.program_name);
					sp.setText("  by "+programBean.userBean.uname);
					sp.setImageUrl(programBean.cover_pic_uls[0]+"!small1");
					sp.setMusicUrl("http://www.music-site.example/m/program_first_audio/" + programBean.program_id);
					sp.setShareType(Wechat.SHARE_MUSIC);
				}	
				sp.setUrl("http://www.music-site.example/m/program/" + programBean.program_id +"?song_id="+programBean.getShare_Song_Id());
	             plat.setPlatformActionListener(new OneKeyShareCallback());
				 plat.share(sp);
				 
			} else {
				if (target_type.equals("4")) {
					sp.setTitle(share_LavaSite_devcie);
					sp.setText("");
					sp.setImageUrl("http://img.music-site.example/img/ls-wx.png");// 固定图片
					sp.setUrl(taobaoLink);
					sp.setShareType(Wechat.SHARE_WEBPAGE);
					plat.share(sp);
				} else if (target_type.equals("5")) {
					sp.setTitle(share_LavaLd_devcie);
					sp.setText("");
					sp.setImageUrl("http://img.music-site.example/img/ld-wx.png");// 固定图片
					sp.setUrl(jdzcLink);
					sp.setShareType(Wechat.SHARE_WEBPAGE);
					plat.share(sp);
				} else {
					sp.setTitle(share_lava);
					sp.setText("");
					sp.setImageUrl("http://img.music-site.example/img/favicon.png");// 固定图片
					sp.setUrl(lavaLink);
					sp.setShareType(Wechat.SHARE_WEBPAGE);
					plat.share(sp);
				}
			}		
		}
	}
	
	/**
	 * Cancel clears both authority tags. Success grants COMMON_USER_UNLINE_AUTHORITY and
	 * broadcasts it if UNLINE_AUTHORITY_TAG is set, otherwise broadcasts COMMON_USER_VIP_AUTHORITY
	 * if VIP_AUTHORITY_TAG is set. Failure only closes the dialog, and any exception is printed
	 * rather than thrown.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case CANCEL:
					Toast.makeText(mContext, "分享取消", Toast.LENGTH_LONG).show();
					if (mDialog != null) {
						mDialog.close();
					}
					sptPreferencesUtil.setBoolean("UNLINE_AUTHORITY_TAG", false);
					sptPreferencesUtil.setBoolean("VIP_AUTHORITY_TAG", false);
					break;
				case SUCCESS:
					Toast.makeText(mContext, "分享成功", Toast.LENGTH_LONG).show();
					if (mDialog != null) {
						mDialog.close();
					}
					// UNLINE_AUTHORITY_TAG wins when both tags are set, so at most one broadcast
					// goes out per success, and success leaves both tags as they were.
					if (sptPreferencesUtil.getBoolean("UNLINE_AUTHORITY_TAG", false)) { //获取离线缓存的权限
						sptPreferencesUtil.setBoolean("COMMON_USER_UNLINE_AUTHORITY",true);
						Intent broadcast2 = new Intent();
						broadcast2.setAction("COMMON_USER_UNLINE_AUTHORITY");
						mContext.sendBroadcast(broadcast2);
					}else if(sptPreferencesUtil.getBoolean("VIP_AUTHORITY_TAG", false)){
						Intent broadcast2 = new Intent();
						broadcast2.setAction("COMMON_USER_VIP_AUTHORITY");
						mContext.sendBroadcast(broadcast2);
						
					}
					break;

				case FAIL:
					if (mDialog != null) {
						mDialog.close();
					}
					break;

				case START:
					if (mDialog != null) {
						mDialog.setLoadingMessage("分享中....");
						mDialog.setCancelable(true);
						mDialog.show();
					}
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Every use is null-checked, so the handler runs whether or not a dialog is set.
	 */
	private LoadingDialog_Pic mDialog;
}
