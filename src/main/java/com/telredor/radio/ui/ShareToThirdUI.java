/*
 * Builds a share screen that fills an editable message and a picture from the fragment arguments,
 * then posts them to Sina Weibo or Tencent Weibo through ShareSDK when the title bar's right
 * button is pressed. onCreateView inflates the layout once and calls findView and then setDate.
 * setDate picks the content: a program with its cover and a link, a device promotion, or a default
 * recommendation. A TextWatcher keeps the count label current and removes input beyond 200
 * characters. onClick sends START to mHandler and starts the share, and OneKeyShareCallback
 * reports the outcome back through the same handler, which closes the dialog, shows a toast and,
 * on success or failure, finishes the fragment.
 */
package com.telredor.radio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.lanbelia.utils.PublicUtils;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.lanbelia.view.LanbeliaImageView;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.bean.ProgramBean;
import com.telredor.radio.net.LoadingDialog_Pic;
import com.telredor.radio.utils.TorvoFenUtil;

import java.util.HashMap;

/**
 * Implements OnClickListener so that initTital can register this fragment on the shared title
 * bar's right button.
 */
public class ShareToThirdUI extends BaseFragment implements View.OnClickListener {

	private View           rootView;
	private ImageView      share_imageView;//新浪微博or腾讯微博
	private ImageView      iv_back;//其中一个icon
	private Button         right;//公用发布
	private Bundle         bundle;
	private EditText       edittext;
	private LanbeliaImageView imageview;//节目图标
	private TextView       program_name;//节目名称
	private LoadingDialog_Pic mDialog;
	private TextView 	   share_number_count;//底部计数
	private ProgramBean programBean;
	/**
	 * Picture for program and default shares; setDate replaces it with the program's first cover
	 * URL when there is one, and onClick sends whatever value it holds then.
	 */
	String pic_url="http://s1.radio.example/img/logo-512.png";
	String pic_lavasite_url="http://s1.radio.example/img/lavasite.jpg";
	String pic_lavald_url="http://s1.radio.example/img/lavald.png";
	int     requestCode=201;
	private String share_lava="我安装了@TorvoFen 熔岩环境音乐，它会聪明的告诉你现在应该听什么音乐，早晨会有“起床频道”，晚上会有“睡眠频道”，"
			+ "而周五的晚上还有“调情频道”哦！这些音乐都是专业DJ和音乐心理分析师为创作的。每个人的生活都是一部电影，唯一不同的是，缺少了背景音乐,"
			+ "我推荐你也试试。";
	private String url="http://www.radio.example/";
	private LanbeliaImageView share_pic_device_imageview;
	private String share_song="（来自@TorvoFen 熔岩环境音乐，全球DJ为你的生活配乐）";
   private String share_LavaSite_devcie="LavaSite-可能是宇宙最好的店铺音乐服务智能硬件 （来自@TorvoFen 熔岩环境音乐，全球DJ为你的生活配乐）";
   private String share_LavaLd_devcie="lavaDesktop-桌面互联网音箱 （来自@TorvoFen 熔岩环境音乐，全球DJ为你的生活配乐）";
    public String jdzcLink="http://www.radio.example/user/h5ld";
    private String taobaoLink="http://www.radio.example/user/h5ls";
	private TextView tv_lava_share_des;
	private LinearLayout share_lava_music;
	private LinearLayout share_lava_device;
	private TextView dj_name;
    private String djWeiBo;
    private String songName;//单曲名称

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Later calls reuse the inflated view, so text the user already edited survives; the view
		// is detached from its old parent first, because adding a view that still has a parent
		// throws IllegalStateException.
		if(rootView==null){
			rootView = inflater.inflate(R.layout.sharetothird_layout,container,false);
			mDialog=new LoadingDialog_Pic(getActivity());
			bundle=getArguments();
			findView();
			setDate();
			// mHandler reads these preferences on a successful share, so they are loaded before
			// any share can start.
			sptPreferencesUtil=SharedPreferencesUtil.getInstance(getActivity());
			// The watcher is attached after setDate, so the prefilled text is neither counted nor
			// trimmed by it; setDate sets the count label itself.
			edittext.addTextChangedListener(mwatcher);
		}else{
			ViewGroup parent = (ViewGroup) rootView.getParent();  
			if(parent!=null) {
				parent.removeView(rootView); 
			}  
		}
		return rootView;
	}
	private void findView() {
		edittext = (EditText) rootView.findViewById(R.id.edittext_for_share_to_third_id);
		imageview = (LanbeliaImageView) rootView.findViewById(R.id.share_pic_imageview);
		program_name = (TextView) rootView.findViewById(R.id.share_program_name);
		dj_name= (TextView) rootView.findViewById(R.id.share_dj_name);
		share_number_count= (TextView) rootView.findViewById(R.id.share_number_mount);
		share_lava_music= (LinearLayout) rootView.findViewById(R.id.share_lava_music);
		share_lava_device= (LinearLayout) rootView.findViewById(R.id.share_lava_device);
		share_pic_device_imageview=(LanbeliaImageView) rootView.findViewById(R.id.share_pic_device_imageview);
		tv_lava_share_des=(TextView) rootView.findViewById(R.id.tv_lava_share_des);
	}

	/**
	 * A "data" program takes priority over "device", and with neither the default recommendation
	 * is used. The bundle is expected to carry "share_type": "1" selects Sina (type 1), and any
	 * other value selects Tencent (type 2).
	 */
	private void setDate() {
		if(bundle!=null){
			if(bundle.containsKey("data")){
				programBean = (ProgramBean) bundle.getSerializable("data");
			}
			if(bundle.getString("share_type").equals("1")){
				type=1;
			}else{
				type=2;
			}
			if(bundle.containsKey("weibo") && !TextUtils.isEmpty(bundle.getString("weibo"))){
				djWeiBo= bundle.getString("weibo");
			}else{
				djWeiBo="";
			}

			if(programBean!=null){
				imageview.setDefault(R.drawable.default_img);
				// without a cover picture the default logo stays
				if(programBean.cover_pic_uls!=null && programBean.cover_pic_uls.length!=0){
					pic_url=programBean.cover_pic_uls[0];
				}
				imageview.setUrl(pic_url);
				imageview.reload(false);
				program_name.setText(programBean.program_name);
				songName="";
				// musicLink is built only for a program and ends with the program id plus a
				// song_id query parameter; for device and default shares it stays empty, which
				// onClick uses to decide whether to append the site url.
				musicLink="♬http://www.radio.example/m/program/"+programBean.program_id+"?song_id="+programBean.getShare_Song_Id();
				// When a DJ weibo handle was passed, it is appended as an @ mention surrounded by
				// spaces, so it does not run into the following text.
				if(!TextUtils.isEmpty(djWeiBo)){
					musicLink =musicLink+ " @"+djWeiBo+" ";
				}
				if(!TextUtils.isEmpty(programBean.getShare_Song_Name())){
					songName="♬我正在收听单曲《"+programBean.getShare_Song_Name()+"》,";
				}
				if(programBean.userBean!=null){
					dj_name.setText(programBean.userBean.uname!=null?programBean.userBean.uname:"");
					if(!TextUtils.isEmpty(programBean.getShare_Song_Name())){
						edittext.setText(songName+"来自DJ"+programBean.userBean.uname+"创作的《"+programBean.program_name+"》节目"+musicLink+share_song);
					}else{
						edittext.setText("♬我正在收听来自DJ"+programBean.userBean.uname+"创作的《"+programBean.program_name+"》节目"+musicLink+share_song);
					}
				}else{
					edittext.setText(songName+"我正在收听"+programBean.program_name+"节目"+musicLink+share_song);
				}
				// The label uses the trimmed length, while the watcher later counts the raw
				// length, so the two can differ by leading or trailing whitespace.
				int length=edittext.getText().toString().trim().length();
				share_number_count.setText(length+"/200");
				TorvoFenUtil.setUserTypeIcon(dj_name, programBean, getActivity(), 20);
			}else if( bundle.containsKey("device") && !TextUtils.isEmpty(bundle.getString("device"))){
				share_lava_music.setVisibility(View.GONE);
				share_lava_device.setVisibility(View.VISIBLE);
				if("1".equals(bundle.getString("device"))){
					deviceType=bundle.getString("device");
					edittext.setText("LavaSite-店铺音乐服务系统"+taobaoLink+share_song);
					share_pic_device_imageview.setUrl(pic_lavasite_url);
					tv_lava_share_des.setText("LavaSite-店铺音乐服务系统");
				}else if("2".equals(bundle.getString("device"))){
					deviceType=bundle.getString("device");
					edittext.setText("LavaDesktop-环境音乐音箱,内置LavaRadio。"+jdzcLink+share_song);
					share_pic_device_imageview.setUrl(pic_lavald_url);
					tv_lava_share_des.setText("LavaDesktop-环境音乐音箱,"+"\n内置LavaRadio。");
				}
				share_pic_device_imageview.reload(false);
				int length=edittext.getText().toString().trim().length();
				share_number_count.setText(length+"/200");
			}else{
				edittext.setText(share_lava);
				imageview.setUrl(pic_url);
				imageview.reload(false);
				int length=edittext.getText().toString().trim().length();
				share_number_count.setText(length+"/200");
			}
		}
	}
	
	/**
	 * When the text grows past 200, afterTextChanged deletes from one character before the cursor
	 * up to the selection end, which undoes the keystroke. For example, typing a 201st character
	 * at the end puts the cursor at 201; delete(200, 201) leaves 200 characters. The toast is
	 * created once and reused, so repeated overflow does not stack new toasts.
	 */
	private TextWatcher mwatcher = new TextWatcher() {  
		Toast mToast = null;
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			share_number_count.setText(s.length()+"/200");
		}  
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {  
		}  
		public void afterTextChanged(Editable s) {  
			int nSelStart = edittext.getSelectionStart();  
			int nSelEnd = edittext.getSelectionEnd();  
			boolean isOver=s.length()>200 ? true:false;
			if (isOver) {  
				if (null==mToast) {
					mToast=Toast.makeText(getActivity(), "字数已经超过200个字", Toast.LENGTH_SHORT);
					mToast.setGravity(Gravity.CENTER, 0, 100);
					mToast.show();
				}
				mToast.show();
				s.delete(nSelStart-1, nSelEnd);  
				// setTextKeepState puts the trimmed text back while keeping the cursor position.
				edittext.setTextKeepState(s);
			}  
		}  
	};  
	
	/**
	 * Each callback only posts a message code to mHandler, so the dialog, the toasts and the
	 * fragment changes all run on the thread that created the handler.
	 */
	private class OneKeyShareCallback implements PlatformActionListener {
		public void onCancel(Platform platform, int arg1) {
			mHandler.sendEmptyMessage(0);
		}
		public void onComplete(Platform platform, int i, HashMap<String, Object> arg2) {
			mHandler.sendEmptyMessage(1);
		}
		public void onError(Platform platform, int i, Throwable t) {
			t.printStackTrace();
			mHandler.sendEmptyMessage(2);
		}

	}	

	private String musicLink="";
	/**
	 * These codes are shared by the callback, onClick and handleMessage, and they must match the
	 * case labels below.
	 */
	private final int CANCEL = 0;
	private final int SUCCESS = 1;
	private final int FAIL = 2;
	private final int START=3;

	/**
	 * The handler is created without a Looper argument, so it uses the looper of the thread that
	 * constructs the fragment.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A failure inside a case, such as getActivity() returning null after the fragment is
			// detached, is logged here instead of propagating from the handler.
			try {
				switch (msg.what) {
					case CANCEL:
						Toast.makeText(getActivity(), "分享取消", Toast.LENGTH_LONG).show();
						if (mDialog != null) {
							mDialog.close();
						}
						break;
					case SUCCESS:
						if (mDialog != null) {
							mDialog.close();
						}
						ToastAlone.showToast(getActivity(), "分享成功", Toast.LENGTH_SHORT);
						// The UNLINE_AUTHORITY_TAG preference decides the follow-up. If it is set,
						// the player drawer opens, COMMON_USER_UNLINE_AUTHORITY is stored as true
						// and the matching broadcast is sent; otherwise a set VIP_AUTHORITY_TAG
						// sends the VIP broadcast.
						if (sptPreferencesUtil.getBoolean("UNLINE_AUTHORITY_TAG", false)) {
							//需要授权，分享成功后，拉起播放器，置标志位
							((MainActivity)getActivity()).getBottomPlayerDrawer().animateOpen();
							sptPreferencesUtil.setBoolean("COMMON_USER_UNLINE_AUTHORITY", true);
							Intent intent=new Intent();
							intent.setAction("COMMON_USER_UNLINE_AUTHORITY");
							getActivity().sendBroadcast(intent);
						} else {
							if (sptPreferencesUtil.getBoolean("VIP_AUTHORITY_TAG", false)) {
								Intent intent = new Intent();
								intent.setAction("COMMON_USER_VIP_AUTHORITY");
								getActivity().sendBroadcast(intent);
							}
						}
						// Only success and failure close the screen; after a cancel the edited
						// text stays, so the user can submit again.
						if (mBaseFragmentIf != null) {
							mBaseFragmentIf.finishFragment(ShareToThirdUI.this);
						}
						break;
					case FAIL:
						ToastAlone.showToast(getActivity(), "分享失败", Toast.LENGTH_SHORT);
						if (mDialog != null) {
							mDialog.close();
						}
						if (mBaseFragmentIf != null) {
							mBaseFragmentIf.finishFragment(ShareToThirdUI.this);
						}
						break;
					case START: {
						if (mDialog != null) {
							mDialog.setLoadingMessage("分享中....");
							// A cancelable dialog lets the user dismiss it with back while the
							// share runs; the callback message still arrives later and calls
							// close.
							mDialog.setCancelable(true);
							mDialog.show();
						}
						break;
					}
					default:
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	int type;
	private String deviceType;

	@Override
	public void onClick(View arg0) {
		// Only the right button is registered with this listener; its case has no break and falls
		// into default's break, which does nothing further.
		switch (arg0.getId()) {
		case R.id.right:
		    // START is queued rather than handled at once, so the dialog appears after this click
		    // handler returns.
		    mHandler.sendEmptyMessage(START);
		    PublicUtils.hideSoftInputMode(getActivity(), edittext);
		    // The SDK is initialised before getPlatform looks up the platform object.
		    ShareSDK.initSDK(getActivity());
		    if(bundle!=null){
		        if(type==1){//新浪微博
		            Platform weibo= ShareSDK.getPlatform(SinaWeibo.NAME);
		            SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
		            // An empty musicLink means a device or default share, and the site url is
		            // appended. The device branch below then resets the text without the url, so
		            // only the default recommendation carries it.
		            if(TextUtils.isEmpty(musicLink)){
		                sp.setText(edittext.getText().toString().trim()+url);
		            }else{
		                sp.setText(edittext.getText().toString().trim());
		            }
		            if(bundle.containsKey("device") && !TextUtils.isEmpty(bundle.getString("device"))){
						if("1".equals(bundle.getString("device"))){
							sp.setImageUrl(pic_lavasite_url);
							sp.setText(edittext.getText().toString().trim());
						}else if("2".equals(bundle.getString("device"))){
							sp.setImageUrl(pic_lavald_url);
							sp.setText(edittext.getText().toString().trim());
						}
						weibo.setPlatformActionListener(new OneKeyShareCallback());
		            }else{
		            	// Program and default shares use pic_url, which is either the program
		            	// cover or the logo.
		            	sp.setImageUrl(pic_url);
			            weibo.setPlatformActionListener(new OneKeyShareCallback());
		            }
		            weibo.share(sp);
		        }else if(type==2){
		            Platform weibo= ShareSDK.getPlatform(TencentWeibo.NAME);
		            weibo.SSOSetting(true);
		            TencentWeibo.ShareParams sp = new TencentWeibo.ShareParams();
		            if(TextUtils.isEmpty(musicLink)){
		                sp.setText(edittext.getText().toString().trim()+url);
		            }else{
		                sp.setText(edittext.getText().toString().trim());
		            }
					if(bundle.containsKey("device") && !TextUtils.isEmpty(bundle.getString("device"))){
						if("1".equals(bundle.getString("device"))){
							sp.setImageUrl(pic_lavasite_url);
							sp.setText(edittext.getText().toString().trim());
						}else if("2".equals(bundle.getString("device"))){
							sp.setImageUrl(pic_lavald_url);
							sp.setText(edittext.getText().toString().trim());
						}
						weibo.setPlatformActionListener(new OneKeyShareCallback());
					}else{
						sp.setImageUrl(pic_url);
						weibo.setPlatformActionListener(new OneKeyShareCallback());
					}
		            weibo.share(sp);
		        }
		    }
		default:
			break;
		}

	}

	/**
	 * Configures the shared title bar. The arguments are read here directly, so this does not
	 * depend on onCreateView having stored bundle. The icon and title follow the same "share_type"
	 * rule as setDate. The right button becomes "submit", and its reference is kept for
	 * onActivityResult.
	 */
	@Override
	public void initTital(RelativeLayout title_layout, RelativeLayout left,
			ImageView left_back, TextView left_lava, Button right,
			TextView titalTV) {
		share_imageView = (ImageView) title_layout.findViewById(R.id.share_imageview);
		share_imageView.setVisibility(View.VISIBLE);
		Bundle bundle= getArguments();
		if(bundle!=null){
			if(bundle.getString("share_type").equals("1")){
				share_imageView.setImageResource(R.drawable.weibo_icon);
				  titalTV.setText(R.string.sina_weibo);
			}else{
				share_imageView.setImageResource(R.drawable.tqq_icon);
				titalTV.setText(R.string.tencent_weibo);
			}
		}
		left_lava.setVisibility(View.INVISIBLE);
		left_back.setVisibility(View.VISIBLE);
		iv_back = left_back;
		this.right = right;
		right.setVisibility(View.VISIBLE);
		right.setText("提交");
		right.setOnClickListener(this);
	}

	/**
	 * The share icon lives in the shared title bar, so it is hidden when leaving. This expects
	 * initTital to have set share_imageView before the pause.
	 */
	@Override
	public void onPause() {
		super.onPause();
		PublicUtils.hideSoftInputMode(getActivity(), edittext);
		ToastAlone.cancelToast();
		share_imageView.setVisibility(View.GONE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result codes 101 and 102 both replay the submit through performClick, which runs onClick
		// again with the current text; requestCode is ignored.
		switch(resultCode){
		case 101:
			 right.performClick();
			break;
		case 102:
			 right.performClick();
			 break;
		default:
			break;
		}
	}

	@Override
	public void hideSoftKeyBoard() {
		PublicUtils.hideSoftInputMode(getActivity(), edittext);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
