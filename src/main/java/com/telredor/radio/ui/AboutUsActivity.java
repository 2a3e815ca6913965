/*
 * Shows an "about us" screen holding two panes from one layout: an info panel with the app version
 * and a service-terms item, and a WebView with the terms page. Tapping the service item hides the
 * panel and shows the WebView. The title's back arrow and the hardware back key both return from
 * the WebView to the panel, or finish the activity when the panel is showing. The terms page is
 * loaded during `onCreate`, while the WebView is still hidden. After each page load,
 * `MyWebViewClient` runs a script that passes the page markup to
 * `window.myWebview.saveWebContent`, and `MyWebJavascript.saveWebContent` writes a given string to
 * the private file "about_us".
 */
package com.telredor.radio.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelia.utils.PublicUtils;
import com.telredor.radio.R;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;

public class AboutUsActivity extends NormalBaseActivity {
	protected final String TAG = "AboutUsUI";
	private RelativeLayout server_item_layout;
	private LinearLayout about_layout;
	private ImageView left_back;
	private TextView left_lava;
	private Button right;
	private TextView titalTV;
	private WebView webview;
	/**
	 * Service-terms page loaded into the WebView.
	 */
	private String url="http://www.torvofen.com/m/mprivacy";
	private TextView version_textview;


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us_webview_layout);
		// `initView` must run first, because `initTital` and `initData` use the views it looks up.
		initView();
		initTital();
		initData();

	}

	public void initTital() {
		
		titalTV.setText("关于我们");
		titalTV.setVisibility(View.VISIBLE);
		left_back.setVisibility(View.VISIBLE);
		right.setVisibility(View.INVISIBLE);
		left_lava.setVisibility(View.INVISIBLE);
		left_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same pane logic as the back key in `onKeyDown`: it leaves the WebView if it is
				// visible, and otherwise closes the activity.
				if (webview.getVisibility() == View.VISIBLE) {
					about_layout.setVisibility(View.VISIBLE);
					webview.setVisibility(View.GONE);
					titalTV.setText("关于我们");
				} else {
					finish();
				}

			}
		});
		server_item_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				about_layout.setVisibility(View.GONE);
				webview.setVisibility(View.VISIBLE);

				titalTV.setText("服务条款");
			}
		});
		// Shows the app version string returned by `PublicUtils`.
		version_textview.setText(PublicUtils.getAppVersion(this));

	}

	private void initView() {
		about_layout = (LinearLayout) findViewById(R.id.about_us_webview_layout_us);
		webview = (WebView) findViewById(R.id.about_us_webview);
		server_item_layout = (RelativeLayout) findViewById(R.id.about_us_layout_service_item);
		left_back = (ImageView)findViewById(R.id.left_back);
		left_lava = (TextView)findViewById(R.id.left_lava);
		right = (Button)findViewById(R.id.right);
		titalTV = (TextView)findViewById(R.id.tital);
		version_textview = (TextView)findViewById(R.id.about_us_layout_version);
	}
	
	@SuppressLint("JavascriptInterface")
	private void initWebView(){
	    // JavaScript is enabled and zoom is disabled. With `LOAD_NO_CACHE` the page is always
	    // fetched fresh, and the scrollbars overlay the content.
	    WebSettings webSettings = webview.getSettings();  
	    webSettings.setJavaScriptEnabled(true);  
	    webSettings.setSupportZoom(false);  
	    webSettings.setAllowFileAccess(true);    
	    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
	    webview.setWebViewClient(new MyWebViewClient());  
	    webview.setFocusable(true);  
	    webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); 
	}
	

	
	private void initData() {
		// The page is loaded at creation, so it is ready when the user opens the terms pane.
		webview.loadUrl(url);
		webview.setWebViewClient(new MyWebViewClient());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returns true only when leaving the WebView pane, which consumes the key. From the
			// panel, the activity finishes and the key also goes on to the default handling.
			if (webview.getVisibility() == View.VISIBLE) {
				about_layout.setVisibility(View.VISIBLE);
				webview.setVisibility(View.GONE);
				titalTV.setText("关于我们");
				return true;
			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	class MyWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// After each page finishes, the inner markup of the `html` element, wrapped in head
			// tags, is handed to `window.myWebview.saveWebContent`. It has effect only if the page
			// exposes that object.
			webview.loadUrl("javascript:window.myWebview.saveWebContent('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Keeps every link inside this WebView instead of handing it to another app.
			view.loadUrl(url);
			return true;
		}
	}

	public class MyWebJavascript {

		// 在后台线程把网页内容写入私有文件 about_us
		public void saveWebContent(final String webContext) {
			new Thread() {
				public void run() {
					// Null or empty content skips the write. Mode 0 is `Context.MODE_PRIVATE`, so
					// each save replaces the file's earlier contents.
					if (!TextUtils.isEmpty(webContext)) {
						try {
							FileOutputStream outStream = openFileOutput("about_us", 0);
							if (null != outStream && null != webContext) {
								PrintWriter writer = new PrintWriter(outStream);
								if (null != writer) {
									writer.write(webContext);
									writer.flush();
									writer.close();
								}
							}
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
					}
				};
			}.start();
		}
	}
}
