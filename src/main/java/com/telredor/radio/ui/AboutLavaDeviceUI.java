/*
 * Shows a device product page in a WebView and lets a logged-in user pick a quantity in a popup,
 * then go on to a payment screen. `initData` reads the "url" and "type" arguments. The type ("4"
 * or "5") picks the title, description and price text. The buy button builds a full-screen popup
 * whose minus, add and confirm buttons post messages to `mHander`. The handler changes the shared
 * `device_mount` count and, on confirm, starts `PayForDeviceUI` with the type and count. The
 * title's right button opens a share dialog driven by `ShareLogic` for the same type.
 */
package com.telredor.radio.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.lanbelia.utils.MyEasyTracker;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.lanbelia.utils.ToastAlone;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.utils.ShareLogic;
import com.telredor.radio.view.ShareDialog2;

public class AboutLavaDeviceUI extends BaseFragment implements View.OnClickListener {
	protected final String TAG = "AboutBusinessUI";
	private View rootView;
	private WebView webview;
	private String url;
	private String taobaoLink = "https://item.taobao.com/item.htm?spm=a1z09.5.0.0.NWB2qr&id=521989969849";
	private String jdzcLink;
	private TextView tv_buy_device;
	private String type;
	/**
	 * Quantity chosen in the popup. It is reset to 1 when the popup is built and on every resume,
	 * and the minus handler never takes it below 1.
	 */
	private int device_mount = 1;
	/**
	 * Message codes for `mHander`, sent only by the popup's add, minus and confirm buttons.
	 */
	private final int DEVICE_ADD = 1000;
	private final int DEVICE_MINUS = 2000;
	private final int CONFIRM_BUY = 3000;
	private PopupWindow mPopupWindow;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached, so finding views, adding listeners and loading the page
		// happen once per fragment instance. Later calls return the same view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.about_lava_device_layout, container, false);
			initView();
			setListener();
			initData();
		} else {
			// 缓存的rootView需要判断是否已经被加过parent，
			// 如果有parent需要从parent删除，否则发生右边这个错误：The specified child already has a parent
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
		}

		return rootView;
	}

	private void initView() {
		webview = (WebView) rootView
				.findViewById(R.id.about_business_webview);
		tv_buy_device = (TextView) rootView.findViewById(R.id.tv_buy_device);
	}

	private void setListener() {
		tv_buy_device.setOnClickListener(this);
	}

	@Override
	public void initTital(RelativeLayout title_layout, RelativeLayout left,
			ImageView left_back, TextView left_lava, Button right,
			TextView titalTV) {
		left_lava.setVisibility(View.INVISIBLE);
		left_back.setVisibility(View.VISIBLE);
		// Only types "4" and "5" set a title. Any other value leaves the title text as it was.
		if("4".equals(type)){
			titalTV.setText("LavaSite");
		}else if("5".equals(type)){
			titalTV.setText("LavaDesktop");
		}
		titalTV.setVisibility(View.VISIBLE);
		right.setVisibility(View.VISIBLE);
		// The share button routes to this fragment's `onClick` through the `R.id.right` case.
		right.setText("分享");
		right.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right:
			// 分享
			ShareDialog2 shareDialog2 = new ShareDialog2(getActivity());
			// `ShareLogic` receives the same type, so what is shared follows the device shown on
			// this page.
			ShareLogic shareLogic = new ShareLogic(getActivity(),mBaseFragmentIf,type,null);
			shareDialog2.setShareLogic(shareLogic);
			shareDialog2.show();
			break;
		case R.id.tv_buy_device:
			// 购买
			if (SharedPreferencesUtil.getInstance(getActivity()).getBoolean(
					"is_user_login", false)) {
				// The popup and its views are rebuilt on every click, so `mPopupWindow` always
				// exists before `showAtLocation` uses it.
				initPopuptWindow();
				mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			}else{
				ToastAlone.showToast(getActivity(), "请您先登录", 0);
				((MainActivity)getActivity()).startLoginModeSelector();
			}
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * Popup views, reassigned each time `initPopuptWindow` runs. The handler writes the count into
	 * `tv_device_mount`, so it depends on these having been set.
	 */
	private RelativeLayout window_rel;
	private LinearLayout choose_device_mount_ll;
	private TextView tv_choose_device_des;
	private TextView tv_choose_device_price;
	private TextView tv_device_mount;
	private TextView tv_confirm_buy;
	private RelativeLayout iv_device_amount_minus;
	private RelativeLayout iv_device_amount_add;
	
	private void initPopuptWindow(){
		// 每次打开弹窗时数量从1开始，与显示一致
		device_mount = 1;
		View popView = LayoutInflater.from(getActivity()).inflate(R.layout.choose_device_mount_layout, null);
		window_rel = (RelativeLayout)popView.findViewById(R.id.window_rel);
		choose_device_mount_ll = (LinearLayout)popView.findViewById(R.id.choose_device_mount_ll);
		tv_choose_device_des = (TextView)popView.findViewById(R.id.tv_choose_device_des);
		tv_choose_device_price = (TextView)popView.findViewById(R.id.tv_choose_device_price);
		tv_device_mount = (TextView)popView.findViewById(R.id.tv_device_mount);
		tv_confirm_buy = (TextView)popView.findViewById(R.id.tv_confirm_buy);
		iv_device_amount_minus = (RelativeLayout)popView.findViewById(R.id.iv_device_amount_minus);
		iv_device_amount_add = (RelativeLayout)popView.findViewById(R.id.iv_device_amount_add);
		if("4".equals(type)){
			tv_choose_device_des.setText("LavaSite店铺音乐服务系统");
			tv_choose_device_price.setText("￥798");
			tv_device_mount.setText("1");
		}else if("5".equals(type)){
			tv_choose_device_des.setText("LavaDesktop环境音乐音箱");
			tv_choose_device_price.setText("￥799");
			tv_device_mount.setText("1");
		}
		// `window_rel` fills the whole popup, so a tap anywhere outside the inner panel dismisses
		// it.
		window_rel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		// The empty listener makes the panel clickable. It then consumes taps itself, so they do
		// not fall through to `window_rel` and close the popup.
		choose_device_mount_ll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		tv_device_mount.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		// Both quantity buttons go through `mHander`, so the count and its label change in one
		// place.
		iv_device_amount_minus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mHander.sendEmptyMessage(DEVICE_MINUS);
			}
		});
		iv_device_amount_add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mHander.sendEmptyMessage(DEVICE_ADD);
			}
		});
		// The popup is dismissed before `CONFIRM_BUY` is posted, so it is already gone when the
		// payment screen opens.
		tv_confirm_buy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
				mHander.sendEmptyMessage(CONFIRM_BUY);
			}
		});
		
		// Full-size and focusable, so the popup covers the screen and takes key and touch input.
		// The `0xb0000000` background dims the page behind it.
		mPopupWindow = new PopupWindow(popView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setAnimationStyle(R.style.AnimationFade);
		mPopupWindow.setOutsideTouchable(true);
		//实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		//设置弹出窗体的背景
		mPopupWindow.setBackgroundDrawable(dw);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setFocusable(true);
	}
	
	/**
	 * Created with the no-argument constructor, so messages are handled on the looper of the
	 * thread that constructs the fragment.
	 */
	private Handler mHander = new Handler(){


		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case DEVICE_ADD:
				// The count has no upper bound. For example, from 1, two add taps give 3.
				device_mount += 1;
				tv_device_mount.setText(String.valueOf(device_mount));
				break;
			case DEVICE_MINUS:
				// The floor is 1: at 1, minus changes nothing. From 3, one tap shows 2.
				if(device_mount > 1){
					device_mount -= 1;
					tv_device_mount.setText(String.valueOf(device_mount));
				}
				break;
			case CONFIRM_BUY:
				// If a `PayForDeviceUI` is already current, no second one is pushed. Instead, the
				// bottom player drawer is closed if open and the sliding menu shows its content,
				// bringing the existing payment screen forward. This branch needs
				// `mBaseFragmentIf` to be a `MainActivity`.
				if (!(  ((MainActivity) mBaseFragmentIf).getCurrentFragement() instanceof PayForDeviceUI)) {
					BaseFragment newFragment = new PayForDeviceUI();
					Bundle bundle = new Bundle();
					// The payment fragment receives the same "type" string and the chosen count
					// under "device_mount".
					bundle.putString("type", type);
					bundle.putInt("device_mount", device_mount);
					newFragment.setArguments(bundle);
					newFragment.setFragmentInterface(mBaseFragmentIf);
					mBaseFragmentIf.startFragment(newFragment);
				} else {
					if (((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer()
							.isOpened()) {
						((MainActivity) mBaseFragmentIf).getBottomPlayerDrawer()
								.animateClose();
					}
					((MainActivity) mBaseFragmentIf).getSlidingMenu().showContent();
				}
				break;
			}
		}
		
	};
	
	private void initData() {
		// The arguments bundle must be set before the view is created, because `initData` runs
		// inside the first `onCreateView`.
		url = getArguments().getString("url");
		type = getArguments().getString("type");
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setAllowFileAccess(true);
		// `LOAD_NO_CACHE` makes every load fetch from the network rather than the WebView cache.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webview.setFocusable(true);
		webview.setInitialScale(80);
		webview.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// "tel:" links open the dialer with the number filled in, without placing the
				// call. "mailto:" links are dropped, and every other link loads in this same
				// WebView. Returning true in all cases stops the WebView's own handling.
				if (url.startsWith("tel:")) {
					Intent intent = new Intent(Intent.ACTION_DIAL,
							Uri.parse(url));
					startActivity(intent);
				} else if (url.startsWith("mailto:")) {
					/** 邮件链接不处理 */
				} else {
					view.loadUrl(url);
				}
				return true;
			}
		});
		webview.loadUrl(url);
	}
	
	
	
	@Override
	public void onStart() {
		super.onStart();
		// Analytics start and stop are paired with the fragment's own start and stop.
		EasyTracker.getInstance().activityStart(getActivity());
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(getActivity());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MyEasyTracker.getTracker(getActivity()).sendView(getString(R.string.about_business));
		// Resetting here means a count left over from before the fragment was paused does not
		// carry into the next visit.
		device_mount = 1;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cancels any pending toast, such as the login prompt, when the fragment leaves the
		// screen.
		ToastAlone.cancelToast();

	}

	@Override
	public void hideSoftKeyBoard() {
		// Despite the method name, this steps the WebView back one page when it has history, and
		// otherwise does nothing.
		if (webview.canGoBack()) {
			webview.goBack();
		}

	}

}
