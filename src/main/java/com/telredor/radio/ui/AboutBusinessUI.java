/*
 * Shows a business-info web page inside a fragment, with a share button in the title bar.
 * onCreateView inflates the layout and sets up the WebView through initData only once; later calls
 * reuse the same view and detach it from its old parent first. The WebView client keeps page links
 * inside the view, sends tel: links to the dialer and ignores mailto: links. Analytics is started,
 * stopped and sent a screen view from the lifecycle callbacks.
 */
package com.telredor.radio.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.lanbelia.utils.MyEasyTracker;
import com.lanbelia.utils.ToastAlone;
import com.telredor.radio.BaseFragment;
import com.telredor.radio.R;
import com.telredor.radio.utils.ShareLogic;
import com.telredor.radio.view.ShareDialog2;

public class AboutBusinessUI extends BaseFragment implements View.OnClickListener {

	/**
	 * 用于标记打印Log的TAG
	 */
	protected final String TAG = "AboutBusinessUI";
	private View rootView;
	private WebView webview;
	private TextView left_lava;
	private Button right_lava;
	private TextView titalTV;
	private String url = "http://www.music-station.example/m/business/";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Reusing rootView keeps the loaded page when the view is recreated; a View can have only
		// one parent, so it is removed from its old container before being returned.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.about_business_layout, container, false);
			webview = (WebView) rootView.findViewById(R.id.about_business_webview);
			left_lava = (TextView) rootView.findViewById(R.id.left_lava);
			right_lava = (Button)rootView.findViewById(R.id.right);
			titalTV = (TextView)rootView.findViewById(R.id.tital);
			initData();
		} else if (rootView.getParent() != null)
			((ViewGroup) rootView.getParent()).removeView(rootView);

		return rootView;
	}
	
	/**
	 * Fills the shared title bar passed in by the base fragment and registers this fragment for
	 * the right button, so share presses reach onClick.
	 */
	@Override
	public void initTital(RelativeLayout title_layout, RelativeLayout left,
			ImageView left_back, TextView left_lava, Button right,
			TextView titalTV) {
		left_lava.setVisibility(View.VISIBLE);
		left_back.setVisibility(View.INVISIBLE);
		titalTV.setText("背景音乐服务");
		titalTV.setVisibility(View.VISIBLE);
		right.setText("分享");
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(this);
	}


	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right: 
			ShareDialog2 shareDialog2 = new ShareDialog2(
					getActivity());
			// mBaseFragmentIf comes from the base fragment; "3" and null are passed to ShareLogic
			// as they are.
			ShareLogic shareLogic = new ShareLogic(
					getActivity(), mBaseFragmentIf, "3",
					null);
			shareDialog2.setShareLogic(shareLogic);
			shareDialog2.show();
			break;
		}
	}

	
	private void initData() {
		WebSettings webSettings = webview.getSettings();

		/*** 很重要必须设置这个属性，否则JS无法运行 *****/
		webSettings.setJavaScriptEnabled(true);

		/********** 设置是否支持缩放 **************/
		webSettings.setSupportZoom(true);

		/*********** 设置文件访问方式 *************/
		webSettings.setAllowFileAccess(true);

		/******设置缓存方式********/
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		/***********设置是否焦点状态 ***********/
		webview.setFocusable(true);


		// The page starts at 80 percent scale.
		webview.setInitialScale(80);
		webview.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("tel:")) {
					//激活拨号系统的电话  UI.
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
					startActivity(intent);
				} else if (url.startsWith("mailto:")) {
					//邮件链接不做处理
				}else {
					//在当前的WEBVIEW里面打开  而不是启动浏览器
					view.loadUrl(url);
				}
				// Returning true in every branch stops the WebView from loading the URL itself, so
				// mailto: links do nothing.
				return true;
			}
		});
		
		webview.loadUrl(url);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Start and stop calls are paired with onStart and onStop so the tracker sees this
		// screen's visible period.
		EasyTracker.getInstance().activityStart(getActivity());
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(getActivity());
	}
	
	/**
	 * 第三方数据统计：
	 * Life Cycle.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MyEasyTracker.getTracker(getActivity()).sendView(getString(R.string.about_business));
	}

	@Override
	public void onPause() {
		super.onPause();
		ToastAlone.cancelToast();
	}

	/**
	 * 网页可后退时后退
	 */
	@Override
	public void hideSoftKeyBoard() {
		// This override steps the WebView back one page when it has history and otherwise does
		// nothing.
		if(webview.canGoBack()) {
			webview.goBack();
		}
	}
}
