/*
 * Hosts a JsBridge WebView that loads a page named in the fragment arguments and trades data with
 * that page's JavaScript through named bridge handlers. onCreateView reads the arguments and
 * applies the WebView settings. onLazyInitView then starts the first load, either directly or
 * after a server check picks one of two hardware URLs. loadWebView, and TelWebViewClient after
 * every finished page, push user info to the page and register the handlers the page may call;
 * those handlers navigate, close the fragment, post EventBus messages or change the title bar.
 * Load failures swap the WebView for an error panel whose refresh button reruns the same load
 * path. The fields url, from, isH5ControlBackpress and activityGetH5InfoBean are shared across
 * these steps.
 */
package com.telredor.radio.module.register_login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.telredor.radio.R;
import com.telredor.radio.application.LavaApplication;
import com.telredor.radio.databinding.FragmentSelectIndustryBinding;
import com.telredor.radio.dialog.Popup_ShareProgramOperating;
import com.telredor.radio.message.AgreementMsg;
import com.telredor.radio.message.H5InAppBean;
import com.telredor.radio.message.HasHardwareChannelMsg;
import com.telredor.radio.message.HasHardwareUserDeviceMsg;
import com.telredor.radio.message.HasNewHardwareMsg;
import com.telredor.radio.message.HasNewScoreMsg;
import com.telredor.radio.message.PopToChildMsg;
import com.telredor.radio.message.SelectLabelMsg;
import com.telredor.radio.message.StopVideoWebViewMsg;
import com.telredor.radio.message.ToMainActivityMsg;
import com.telredor.radio.message.home.StartBrotherEvent;
import com.telredor.radio.message.user.LoginSuccessMsg;
import com.telredor.radio.message.user.ToLoginMsg;
import com.telredor.radio.module.common.bean.TitleBarDisplay;
import com.telredor.radio.module.device.fragment.HardNetFragment;
import com.telredor.radio.module.hardware.HardwareFragment;
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment;
import com.telredor.radio.module.remote_control.RemoteControlFragment;
import com.telredor.radio.module.search.BrandDetailFragment;
import com.telredor.radio.module.splash.AdFragment;
import com.telredor.radio.mqtt.Constant;
import com.telredor.radio.mqtt.MqttClient;
import com.telredor.radio.qrcode.QRCodeScanFragmentV2;
import com.telredor.radio.widget.SlowlyProgressBar;
import com.ralnozo.core.bean.search.BrandBean;
import com.ralnozo.core.bean.user.ActivityGetH5InfoBean;
import com.ralnozo.core.bean.user.UserBindDeviceBean;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.api.UserAccess;
import com.ralnozo.core.utils.AppUtils;
import com.ralnozo.core.utils.ExceptionUtil;
import com.ralnozo.core.utils.JsonUtil;
import com.ralnozo.core.utils.KeyboardUtils;
import com.ralnozo.core.utils.LogUtils;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.ResUtils;
import com.ralnozo.core.utils.SharedPreferencesUtils;
import com.ralnozo.core.utils.ToastUtils;
import com.ralnozo.core.utils.UserInfoUtil;
import com.ralnozo.core.utils.UserPreferencesUtils;
import com.ralnozo.core.utils.status.SinglerClickUntils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WebJsFragment extends BaseHomeTabFragment {
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    private FragmentSelectIndustryBinding mBinding;
    /**
     * Argument key for the caller tag; its value is compared with AdFragment's simple name on back
     * and with "user_device_info" to choose the first load path.
     */
    public static final String FROM = "FROM";
    /**
     * Argument key for the int handed to WebSettings.setCacheMode in initWebView;
     * enterIntoActivityHandler passes LOAD_NO_CACHE under it.
     */
    public static final String CACHE_MODE = "cache_mode";

    /**
     * Key under which onCreate looks for a saved TitleBarDisplay.
     */
    private static final String IS_TITLE_DISPLAY = "IS_TITLE_DISPLAY";
    /**
     * Argument key for a boolean that hides the whole title layout; enterIntoActivityHandler sets
     * it from the page's is_all_screen value.
     */
    public static final String HIDE_TITLE = "hhide_titleide_title";

    public static final String URL = "url";
    public static final String TITLE = "title";
    /**
     * Argument key for the back-arrow visibility; a missing key keeps the arrow visible.
     */
    public static final String SHOWBACK = "show_back_ben";

    /**
     * Title bar state bound to the layout; onCreateView and the changeTitle handler set its title.
     */
    private TitleBarDisplay mTitleDisplay;
    private SlowlyProgressBar slowlyProgressBar;
    /**
     * Stays -1 (WebSettings.LOAD_DEFAULT) only when there are no arguments; with arguments but no
     * CACHE_MODE key, Bundle.getInt yields 0.
     */
    private int cache_mode = -1;
    private String url;
    private String from = "";
    private boolean hide_title; // 是否隐藏
    private boolean showBack = true;

    public static final String SPACE = "SPACE";
    /**
     * When the SPACE argument is true, onCreateView shows the spacer view; it is never hidden
     * again here.
     */
    private boolean space = false;
    private String title;
    String data = "{\"token\":\"%1$s\"}";
    /**
     * JSON template filled by String.format in order: token, mobile, mid, version code,
     * hardwareID, serviceID; callers pass "" for fields they lack, e.g. a logged-out page gets
     * only the version filled in.
     */
    String userData = "{\"token\":\"%1$s\", \"mobile\":\"%2$s\", \"mid\":\"%3$s\",  \"version\":\"%4$s\",\"hardwareID\":\"%5$s\", \"serviceID\":\"%6$s\"}";
    /**
     * Payload for the page's stopVideo handler: stopVideo sends "1", and setUserVisibleHint sends
     * "0" when the page becomes visible again.
     */
    String stopVideoData = "{\"stop\":\"%1$s\"}";
    /**
     * Set only by the getH5Info handler, so it stays null until the page calls it; sharing, the
     * login check, reload on show and loginSuccess all depend on it.
     */
    ActivityGetH5InfoBean activityGetH5InfoBean;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved display is reused when present; otherwise a new one is created so the title bar
        // always has a display object.
        if (savedInstanceState != null) {
            mTitleDisplay = savedInstanceState.getParcelable(IS_TITLE_DISPLAY);
        }
        if (mTitleDisplay == null) {
            mTitleDisplay = new TitleBarDisplay();
        }
        // Runs for restored displays too, so the back arrow, title text and divider flags are
        // reset on every creation.
        initTitleDisplay();
    }

    private void initTitleDisplay() {
        mTitleDisplay.setShowPlayBack(true);
        mTitleDisplay.setShowTvTitle(true);
        mTitleDisplay.setHideLine(false);
    }

    /**
     * Inflates the layout, binds the title bar, reads the arguments into fields and applies the
     * WebView settings; loading itself waits for onLazyInitView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_industry, container, false);
        mBinding.titleBar.setDisplay(mTitleDisplay);
        mBinding.titleBar.tvTitle.setTextColor(LavaApplication.getContext().getResources().getColor(R.color.app_black));
        // The whole argument block is guarded; any exception is printed and the view still
        // initializes with the field defaults.
        try {
            if (getArguments() != null) {
                url = getArguments().getString(URL);
                from = getArguments().getString(FROM);
                // Must be read before initWebView below, which passes cache_mode to setCacheMode.
                cache_mode = getArguments().getInt(CACHE_MODE);
                title = getArguments().getString(TITLE);
                hide_title = getArguments().getBoolean(HIDE_TITLE, false);
                showBack = getArguments().getBoolean(SHOWBACK, true);
                space = getArguments().getBoolean(SPACE, false);
                // The arrow visibility set here is the only place SHOWBACK is applied;
                // loadNetErrorPage shows the title layout but leaves the arrow as set.
                if (!showBack) {
                    mBinding.titleBar.ivPlayBack.setVisibility(View.GONE);
                } else {
                    mBinding.titleBar.ivPlayBack.setVisibility(View.VISIBLE);
                }

                if (space) {
                    mBinding.space.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(title)) {
                    mTitleDisplay.setTitle(title);
                }
                // Hides the title layout for the two constant URLs matched by isHiddenTitle or
                // when HIDE_TITLE is true; loadWebView repeats this because url can change before
                // loading.
                if (isHiddenTitle(url) || hide_title) {
                    mBinding.llTitleLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            ExceptionUtil.printExceptionStackTrace(e);
        }
        // 默认不显示分享按钮
        mBinding.share.setVisibility(View.GONE);
        // Settings are applied once per view creation, before any URL is loaded.
        initWebView();
        return mBinding.getRoot();
    }

    /**
     * True only for a non-empty url equal to Constants.ACTIVITY_ALL or Constants.HARD_ADD.
     */
    private boolean isHiddenTitle(String url) {
        return !TextUtils.isEmpty(url) && (url.equals(Constants.ACTIVITY_ALL) || TextUtils.equals(url, Constants.HARD_ADD));
    }

    @Override
    public void onClick(View view) {
        // Handles the share button, the back arrow, the error panel's refresh button and the test
        // button.
        switch (view.getId()) {
            case R.id.share:
                shareActivity();
                break;
            case R.id.iv_PlayBack:
                // A tap is ignored when SinglerClickUntils.singleClick() returns false, so the
                // back logic below runs at most once per accepted tap.
                if (!SinglerClickUntils.singleClick()) {
                    return;
                }
                // These two messages are posted on every accepted back tap, before the offline and
                // page-controlled branches.
                EventBus.getDefault().post(new AgreementMsg());
                EventBus.getDefault().post(new H5InAppBean());
                // Without a connection the fragment pops at once, skipping both the page's back
                // handling and the AdFragment check.
                if (!NetWorkUtils.isConnected()) {
                    pop();
                    return;
                }
                if (_mActivity != null) {
                    KeyboardUtils.hideSoftInput(_mActivity);
                }
                // isH5ControlBackpress becomes true when the page answers getUserInfo with
                // "control_callback"; the page then decides through clickBackBtn whether to close.
                if (isH5ControlBackpress) {
                    processH5BackEvent();
                } else {
                    // When opened from AdFragment, ToMainActivityMsg is posted before popping;
                    // every other caller just pops.
                    if (TextUtils.equals(from, AdFragment.class.getSimpleName())) {
                        EventBus.getDefault().post(new ToMainActivityMsg());
                        pop();
                    } else {
                        pop();
                    }
                }
                break;
            case R.id.tv_refresh:
                // Refresh runs the same branch as onLazyInitView; offline it only shows a toast
                // and leaves the error panel in place.
                if (SinglerClickUntils.singleClick()) {
                    if (!NetWorkUtils.isConnected()) {
                        ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.no_net_err), ToastType.NetFailur);
                        return;
                    }
                    if (TextUtils.equals("user_device_info", from)) {
                        verifyUserDeviceInfo();
                    } else {
                        loadWebView();
                    }
                }

                break;
            // Opens the QR scanner with no arguments; this listener is attached in loadWebView.
            case R.id.tv_test:
                QRCodeScanFragmentV2 qrCodeScanFragment = new QRCodeScanFragmentV2();
                EventBus.getDefault().post(new StartBrotherEvent(qrCodeScanFragment));
                break;
        }
    }

    /**
     * Kept so onSupportVisible can close the popup when the fragment returns to the front.
     */
    Popup_ShareProgramOperating popShareProgram;

    /**
     * Does nothing until the page has sent getH5Info; reached from the share button and from the
     * submitSucceed handler.
     */
    private void shareActivity() {
        if (activityGetH5InfoBean != null) {
            popShareProgram = new Popup_ShareProgramOperating(_mActivity, activityGetH5InfoBean);
            popShareProgram.showAsDropDown();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Any share popup left open is closed whenever the fragment becomes visible again.
        if (popShareProgram != null) popShareProgram.closePopupWindow();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        slowlyProgressBar = new SlowlyProgressBar(mBinding.progressBar);
        // "user_device_info" callers first ask the server which hardware page to show; all others
        // load url as given.
        if (TextUtils.equals("user_device_info", from)) {
            verifyUserDeviceInfo();
        } else {
            loadWebView();
        }
        mBinding.titleBar.ivPlayBack.setOnClickListener(this);
        // Opening the score page clears the "key_is_new_score" preference and posts
        // HasNewScoreMsg.
        if (!TextUtils.isEmpty(url) && url.equals(Constants.LAVA_SCORE)) {
            SharedPreferencesUtils.getInstance().setBoolean("key_is_new_score", false);
            EventBus.getDefault().post(new HasNewScoreMsg());
        }
    }

    /**
     * Asks the server whether the merchant has a bound device and sets url from the answer before
     * loading; a failed request shows the network error panel instead.
     */
    private void verifyUserDeviceInfo() {
        UserAccess.getMerchantIsBindDevice().subscribe(new ApiSubscribe<UserBindDeviceBean>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e, "/client/User/getDeviceInfoByMid", false);
                loadNetErrorPage();
            }

            @Override
            public void onNext(UserBindDeviceBean userBindDeviceBean) {
                super.onNext(userBindDeviceBean);
                // Unbound goes to HARD_ADD, which isHiddenTitle hides; bound goes to HARD_INFO
                // with the title layout shown.
                if (!userBindDeviceBean.isBind()) {
                    url = Constants.HARD_ADD;
                } else {
                    url = Constants.HARD_INFO;
                    // Re-shows a layout that onCreateView may have hidden; loadWebView still hides
                    // it again when hide_title is true.
                    mBinding.llTitleLayout.setVisibility(View.VISIBLE);
                }
                loadWebView();
            }
        });
    }

    /**
     * When offline it only shows the error panel and returns, so no handler, client or header
     * setup happens until a later refresh.
     */
    private void loadWebView() {
        if (!NetWorkUtils.isConnected()) {
            loadNetErrorPage();
            return;
        }
        mBinding.rlWebview.setVisibility(View.VISIBLE);
        mBinding.llNoNet.getRoot().setVisibility(View.GONE);
        // An empty url falls back to a fixed default page and is stored, so later comparisons and
        // handlers see that page.
        if (TextUtils.isEmpty(url)) url = "http://music.station.example/webapp";
        if (isHiddenTitle(url) || hide_title) {
            mBinding.llTitleLayout.setVisibility(View.GONE);
        }
        // User info is pushed and handlers registered before loadUrl; onPageFinished repeats both
        // for the page that actually loaded.
        callHandlerMethode();
        registerHandlerMethod();
        // setMixedContentMode exists only from API 21, so older devices keep the platform default.
        if (Build.VERSION.SDK_INT >= 21) {
            mBinding.deviceWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mBinding.tvTest.setOnClickListener(this);
        // webview 增加默认handler
        mBinding.deviceWebView.setDefaultHandler(new DefaultHandler());
        //设置WebChromeClient类
        mBinding.deviceWebView.setWebChromeClient(new WebChromeClient() {
            // Grants twice the requested space; for example a request of 5 MB sets the quota to 10
            // MB.
            @Override
            public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                quotaUpdater.updateQuota(spaceNeeded * 2);
            }

            //Database配额满的时候(使用Web SQL storage API的时候，Database配额会被占满)
            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                // Same doubling for databases: an estimated 1 MB raises the quota to 2 MB.
                quotaUpdater.updateQuota(estimatedSize * 2);
            }
        });
        //设置WebViewClient类
        mBinding.deviceWebView.setWebViewClient(new TelWebViewClient(mBinding.deviceWebView));
        // The cache-control header of max-age=60 goes only with this initial loadUrl, not with
        // reloads from onHiddenChanged.
        HashMap<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("cache-control", "max-age=" + 60);
        // Appends the app marker to the current user agent so the page can detect it runs inside
        // this app.
        String ua = mBinding.deviceWebView.getSettings().getUserAgentString();
        mBinding.deviceWebView.getSettings().setUserAgentString(ua + "; lavac ; android");
        mBinding.deviceWebView.loadUrl(url, extraHeaders);
    }

    /**
     * Swaps the WebView for the panel with the no-network icon and text and a refresh button whose
     * click reaches onClick through the bound fragment; the title layout is forced visible so the
     * back arrow can be reached.
     */
    private void loadNetErrorPage() {
        mBinding.llNoNet.ivIcon.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.ic_no_net));
        mBinding.llNoNet.tvEmptyTitle.setText(R.string.no_net_str);
        mBinding.llNoNet.tvRefresh.setVisibility(View.VISIBLE);
        mBinding.llNoNet.setFragment(this);
        mBinding.rlWebview.setVisibility(View.GONE);
        mBinding.llNoNet.getRoot().setVisibility(View.VISIBLE);
        mBinding.llTitleLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Same panel as loadNetErrorPage but with the data-error icon and text; used for page load
     * errors and 404 or 500 on the main URL.
     */
    private void loadDataErrorPage() {
        mBinding.llNoNet.ivIcon.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.ic_no_date));
        mBinding.llNoNet.tvEmptyTitle.setText(R.string.error_data_str);
        mBinding.llNoNet.tvRefresh.setVisibility(View.VISIBLE);
        mBinding.llNoNet.setFragment(this);
        mBinding.rlWebview.setVisibility(View.GONE);
        mBinding.llNoNet.getRoot().setVisibility(View.VISIBLE);
        mBinding.llTitleLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Client that shows and hides progress, marks loaded URLs in UserPreferencesUtils, repeats the
     * bridge setup after each page and maps load errors to the error panels.
     */
    class TelWebViewClient extends BridgeWebViewClient {
        public TelWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Progress is skipped only when loading HARD_INFO in the "user_device_info" flow; this
            // check uses the started URL while onPageFinished checks the field.
            if (!Constants.HARD_INFO.equals(url) || !"user_device_info".equals(from))
                showProgreessDialog();
            // Records the started URL with value 1 in UserPreferencesUtils; onPageFinished records
            // the fragment's url the same way.
            UserPreferencesUtils.getInstance().putInt(url, 1);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Pushes user info and registers handlers again after each page load, including
            // navigations inside the WebView.
            callHandlerMethode();
            registerHandlerMethod();
            if (!Constants.HARD_INFO.equals(WebJsFragment.this.url) || !"user_device_info".equals(from))
                dismissProgressDialog();
            UserPreferencesUtils.getInstance().putInt(WebJsFragment.this.url, 1);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtils.e("webview", "onReceivedError " + failingUrl);
            // Here url is the fragment field; a failing "tbopen" link resets it from the arguments
            // and leaves the page shown, while any other failure shows the data error panel.
            if (!TextUtils.isEmpty(failingUrl) && failingUrl.startsWith("tbopen")) {
                url = getArguments().getString(URL);
            } else {
                loadDataErrorPage();
            }

        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            LogUtils.e("webview", "onReceivedHttpError");
            int errorCode = errorResponse.getStatusCode();
            // 404 and 500 switch to the error panel only when the failing request is the
            // fragment's main url, so failed sub-resources leave the page visible.
            if ((errorCode == 404 || 500 == errorCode) && request.getUrl().toString().equals(url)) {//404 500
                loadDataErrorPage();

            } else if (errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_TIMEOUT) {
                loadNetErrorPage();
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // The SSL error is passed to the bridge client's super implementation and logged;
            // nothing else is decided here.
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
            LogUtils.e("webview", "onReceivedSslError");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                url = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // tel: links are handed to the system with ACTION_VIEW and not loaded in the WebView.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }


    /**
     * Asks the page through clickBackBtn what to do: "close" pops, "hardCloseAll" posts
     * PopToChildMsg targeting HardwareFragment, and any other reply leaves the fragment open.
     */
    private void processH5BackEvent() {
        mBinding.deviceWebView.callHandler("clickBackBtn", "", value -> {
            LogUtils.e("xxx", "handler = clickBackBtn,  " + value);
            if (!TextUtils.isEmpty(value) && value.equals("close")) {
                pop();
            }
            if (!TextUtils.isEmpty(value) && value.equals("hardCloseAll")) {
                EventBus.getDefault().post(new PopToChildMsg().putData(HardwareFragment.class.getSimpleName()));
            }
        });
    }

    /**
     * Set by the getUserInfo callbacks; read by the back arrow to decide whether the page controls
     * back.
     */
    boolean isH5ControlBackpress = false;

    /***
     * 传递数据给web
     */
    private void callHandlerMethode() {
        // Three payloads: logged in with a token on any page but HARD_CODE sends the full user
        // info; logged out on other than HARD_CODE and HARD_INFO sends only the version; HARD_CODE
        // and HARD_INFO get token, user fields when present and hardwareID and serviceID from the
        // arguments. url must be non-null here, which loadWebView ensures.
        if (UserInfoUtil.getUser() != null && !TextUtils.isEmpty(UserPreferencesUtils.getInstance().getUserToken()) && !url.equals(Constants.HARD_CODE)) {
            mBinding.deviceWebView.callHandler("getUserInfo", String.format(userData, UserInfoUtil.getUserToken(), UserInfoUtil.getUser().getMobile(), UserInfoUtil.getUser().getMid(), AppUtils.getVersionCode(LavaApplication.getContext()), "", ""), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    // Only the exact reply "control_callback" hands back control to the page; any
                    // other reply, including empty, clears it.
                    isH5ControlBackpress = !TextUtils.isEmpty(data) && data.equals("control_callback");
                    LogUtils.e("xxx", "handler = getUserId, data from web = " + data);
                }
            });
        } else {
            if (!url.equals(Constants.HARD_CODE) && !url.equals(Constants.HARD_INFO)) {
                mBinding.deviceWebView.callHandler("getUserInfo", String.format(userData, "", "", "", AppUtils.getVersionCode(LavaApplication.getContext()), "", ""), new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        LogUtils.e("xxx", "handler = getUserId, data from web = " + data);
                        isH5ControlBackpress = !TextUtils.isEmpty(data) && data.equals("control_callback");

                    }
                });
            } else {
                // This branch's callback only logs, so isH5ControlBackpress keeps whatever value
                // it had.
                mBinding.deviceWebView.callHandler("getUserInfo", String.format(userData, UserInfoUtil.getUserToken(), UserInfoUtil.getUser() == null ? "" : UserInfoUtil.getUser().getMobile(), UserInfoUtil.getUser() == null ? "" : UserInfoUtil.getUser().getMid(), AppUtils.getVersionCode(LavaApplication.getContext()),
                                getArguments().getString("hardwareID"), getArguments().getString("serviceID")),
                        new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                                LogUtils.e("xxx", "handler = getUserId, data from web = " + data);
                            }
                        });
            }
        }
    }

    /**
     * Label result state; label_value is not cleared between calls, so a reply without "isOk"
     * reuses the previous message.
     */
    boolean isChooseLabel = false;
    String label_value = "";

    /**
     * Parses {"isOk": ...}; only the exact success text counts as saved, which sets a fragment
     * result, posts SelectLabelMsg and pops; any other text is shown as a failure toast, and an
     * empty value shows a generic one.
     */
    private void progressLabelData(String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                JSONObject jsonObject = new JSONObject(value);
                if (jsonObject.has("isOk")) {
                    label_value = jsonObject.getString("isOk");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(label_value) && label_value.equals("更新成功")) {
            isChooseLabel = true;
            ToastUtils.showShortToast("已保存了你选择的偏好标签");
        } else if (!TextUtils.isEmpty(label_value)) {
            isChooseLabel = false;
            ToastUtils.getInstance().showNetFailure(label_value);
        } else {
            isChooseLabel = false;
            ToastUtils.getInstance().showNetFailure("遇到了未知问题，您可联系客服");
        }
        if (isChooseLabel) {
            setFragmentResult(4096, null);
            EventBus.getDefault().post(new SelectLabelMsg());
            pop();
        }
    }

    /***
     * 接收web数据
     */
    private void registerHandlerMethod() {

        // For any non-empty data: when the MQTT connection is up, resets
        // LavaApplication.HardwareVomule to -1, clears Constant.DEVICE_ID and destroys the client,
        // then posts HasNewHardwareMsg with 0.
        mBinding.deviceWebView.registerHandler("unbindUserDevice", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d("unbindUserDevice", "handler = delChannel, data from web = " + data);
                if (!TextUtils.isEmpty(data)) {
                    try {
                        if (MqttClient.getInstance().getConnection() != null && MqttClient.getInstance().getConnection().isConnected()) {
                            LavaApplication.HardwareVomule = -1;
                            Constant.DEVICE_ID = "";
                            MqttClient.getInstance().onDestroy();
                        }
                        EventBus.getDefault().post(new HasNewHardwareMsg().putData(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

        });

        // Ignores the data; every call sets Constant.isDevice to false and posts
        // HasHardwareUserDeviceMsg with 1.
        mBinding.deviceWebView.registerHandler("bindSuccess", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("xxx", "handler = delChannel, data from web = " + data);
                try {
                    Log.d("======", "registerHandlerMethod: ");
                    Constant.isDevice = false;
                    EventBus.getDefault().post(new HasHardwareUserDeviceMsg().putData(1));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });

        // Expects {"sort_order": ...}; pops before posting the value, e.g. {"sort_order":"3"}
        // posts "3". Missing key or bad JSON does nothing.
        mBinding.deviceWebView.registerHandler("delChannel", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("xxx", "handler = delChannel, data from web = " + data);
                if (!TextUtils.isEmpty(data)) {
                    try {
                        if (!TextUtils.isEmpty(data)) {
                            JSONObject jsonObject = new JSONObject(data);
                            if (jsonObject.has("sort_order")) {
                                String sort_order = jsonObject.getString("sort_order");
                                pop();
                                EventBus.getDefault().post(new HasHardwareChannelMsg().putData(sort_order + ""));

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        });
        /**
         * 接收web传来的频道id，关闭当前页面并通知频道变更
         */
        mBinding.deviceWebView.registerHandler("addChannelID", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("xxx", "handler = addChannelID, data from web = " + data);
                if (!TextUtils.isEmpty(data)) {
                    try {
                        if (!TextUtils.isEmpty(data)) {
                            JSONObject jsonObject = new JSONObject(data);
                            if (jsonObject.has("id")) {
                                String sort_order = jsonObject.getString("id");
                                pop();
                                EventBus.getDefault().post(new HasHardwareChannelMsg().putData(sort_order + ""));

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        });


        // Only logs the data; the callback function is never invoked.
        mBinding.deviceWebView.registerHandler("submitFromWeb", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("xxx", "handler = submitFromWeb, data from web = " + data);

            }

        });

        // Non-empty data sets the title from "title", or an empty title if the key is missing or
        // the JSON is bad; empty data restores the default select-industry string.
        mBinding.deviceWebView.registerHandler("changeTitle", (data, function) -> {
            LogUtils.e("xxx", "handler = changeTitle, data from web = " + data);
            if (!TextUtils.isEmpty(data)) {
                String name = "";
                try {
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject.has("title")) {
                            name = jsonObject.getString("title");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mTitleDisplay.setTitle(name);
            } else {
                mTitleDisplay.setTitle(LavaApplication.getContext().getString(R.string.select_insdustry));
            }

        });
        // Hands the label result to progressLabelData, which may pop the fragment.
        mBinding.deviceWebView.registerHandler("choseOver", (data, function) -> {
            LogUtils.e("xxx", "choseOver = data from web = " + data);
            progressLabelData(data);
        });

        // Accepts the same replies as clickBackBtn: "close" pops and "hardCloseAll" posts
        // PopToChildMsg for HardwareFragment.
        mBinding.deviceWebView.registerHandler("closeWebView", (data, function) -> {
            LogUtils.e("xxx", "closeWebView = data from web = " + data);
            if (!TextUtils.isEmpty(data)) {
                if (data.equals("close")) {
                    pop();
                }
                if (data.equals("hardCloseAll")) {
                    EventBus.getDefault().post(new PopToChildMsg().putData(HardwareFragment.class.getSimpleName()));
                }
            }
        });

        // Opens the share popup, which only happens once getH5Info has supplied the bean.
        mBinding.deviceWebView.registerHandler("submitSucceed", (data, function) -> {
            shareActivity();
        });

        // Routes on the "router" field to native screens; on the video page, checked by its fixed
        // URL, the video is stopped first. Unknown routers do nothing.
        mBinding.deviceWebView.registerHandler("enterSecondLevelVC", (data, function) -> {
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("router")) {
                        String router = jsonObject.optString("router");
                        if (url.equals("https://m.station.example/duoflexs")) {
                            stopVideo();
                        }
                        if (router.equals("scan_qrcode_page")) {//扫码
                            Bundle bundle = new Bundle();
                            bundle.putString("router", router);
                            QRCodeScanFragmentV2 qrCodeScanFragment = new QRCodeScanFragmentV2();
                            qrCodeScanFragment.setArgument(bundle);
                            EventBus.getDefault().post(new StartBrotherEvent(qrCodeScanFragment));
                        } else if (router.equals("scan_hardwareNet_page")) { //无网络配网
                            EventBus.getDefault().post(new StartBrotherEvent(HardNetFragment.newInstance()));

                        } else if (router.equals("lr_jumpout_browser")) {//跳转至外界浏览器
                            if (jsonObject.has("url")) {
                                String open_url;

                                // isBase64 equal to 1 decodes the URL with the Base64.CRLF flag;
                                // any other number uses it as given, and a non-numeric value
                                // throws into the catch.
                                if (jsonObject.has("isBase64")) {
                                    LogUtils.d("hero_base64", jsonObject.getInt("isBase64") + "");
                                    if (jsonObject.getInt("isBase64") == 1) {
                                        open_url = new String(Base64.decode(jsonObject.getString("url"), Base64.CRLF));

                                    } else open_url = jsonObject.getString("url");
                                } else {
                                    open_url = jsonObject.getString("url");
                                }
                                // The resolved URL is handed to AppUtils to open outside this
                                // WebView.
                                AppUtils.startTaobao(_mActivity, open_url);
                            }
                        } else if (router.equals("hardwear_remote_control_page")) {//遥控器
                            // Sets a shared marker in Constants before the remote control screen
                            // starts.
                            Constants.fromHardwareFragment = 1102;
                            EventBus.getDefault().post(new StartBrotherEvent(RemoteControlFragment.newInstance()));

                        } else if (router.equals("jump_brand_detail")) {

                            // Needs an "id" field; without it getString throws, the catch prints
                            // it and nothing opens.
                            BrandBean bean = new BrandBean();
                            bean.setChannel_id(jsonObject.getString("id"));
                            EventBus.getDefault().post(new StartBrotherEvent(BrandDetailFragment.newInstance(bean)));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
        /**
         * 在新的页面中打开target地址
         * is_all_screen为1时隐藏标题栏，close_current_webview为1时关闭当前页面
         */
        mBinding.deviceWebView.registerHandler("enterIntoActivityHandler", (data, function) -> {
            if (!TextUtils.isEmpty(data)) {
                LogUtils.e("enterIntoActivityHandler", data);
                try {
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject.has("target")) {
                            String target = jsonObject.getString("target");
                            if (!TextUtils.isEmpty(target)) {

                                // The new page always uses LOAD_NO_CACHE; without is_all_screen
                                // HIDE_TITLE stays unset and reads as false. close_current_webview
                                // "1" replaces this fragment, otherwise the new one is pushed on
                                // top.
                                Bundle bundle = new Bundle();
                                if (jsonObject.has("is_all_screen")) {
                                    bundle.putBoolean(HIDE_TITLE, TextUtils.equals("1", jsonObject.getString("is_all_screen")));//1全屏显示
                                }
                                bundle.putString(URL, target);
                                bundle.putInt(CACHE_MODE, WebSettings.LOAD_NO_CACHE);
                                if (jsonObject.has("close_current_webview") && TextUtils.equals("1", jsonObject.getString("close_current_webview"))) {
                                    startWithPop(WebJsFragment.newInstance().setArgument(bundle));
                                } else {
                                    EventBus.getDefault().post(new StartBrotherEvent(WebJsFragment.newInstance().setArgument(bundle), 0));
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

        // Stores the page's info bean, shows the share button only when the bean allows sharing,
        // and sets title bar visibility and text from it; parse failures are logged.
        mBinding.deviceWebView.registerHandler("getH5Info", (data, function) -> {
            try {
                if (!TextUtils.isEmpty(data)) {
                    activityGetH5InfoBean = JsonUtil.fromJson(data, ActivityGetH5InfoBean.class);
                    LogUtils.e("activity", data + "\n" + activityGetH5InfoBean.isFullScreen());
                    if (activityGetH5InfoBean != null) {
                        if (activityGetH5InfoBean.isCanShare()) {
                            mBinding.share.setVisibility(View.VISIBLE);
                            mBinding.share.setOnClickListener(this);
                        } else {
                            mBinding.share.setVisibility(View.GONE);
                        }

                        if (url.equals(Constants.HARD_CODE) || Constants.HARD_USERMANUAL.equals(url)) {
                            if (activityGetH5InfoBean.isFullScreen()) {
                                mBinding.llTitleLayout.setVisibility(View.GONE);
                            } else {
                                mBinding.llTitleLayout.setVisibility(View.VISIBLE);
                                mBinding.titleBar.tvTitle.setText(activityGetH5InfoBean.getH5_title());
                            }
                        }

                        // Applies to every URL after the check above, so the title layout always
                        // ends up following isFullScreen, even when HIDE_TITLE hid it.
                        if (activityGetH5InfoBean.isFullScreen()) {
                            mBinding.llTitleLayout.setVisibility(View.GONE);
                        } else {
                            mBinding.llTitleLayout.setVisibility(View.VISIBLE);
                            mBinding.titleBar.tvTitle.setText(activityGetH5InfoBean.getH5_title());
                        }
                    }

                }

            } catch (Exception e) {
                LogUtils.e(e.toString());
            }

        });

        // Posts ToLoginMsg only when the stored bean requires login and there is no user or no
        // token; loginSuccess later pushes the new user info to the page.
        mBinding.deviceWebView.registerHandler("checkLoginStatus", (data, function) -> {
            LogUtils.e("activity", data);
            if (activityGetH5InfoBean != null && activityGetH5InfoBean.isNeedLogin()) {
                if (UserInfoUtil.getUser() == null || TextUtils.isEmpty(UserPreferencesUtils.getInstance().getUserToken())) {
                    EventBus.getDefault().post(new ToLoginMsg());
                }
            }

        });
    }


    /**
     * Enables JavaScript, which the bridge needs, along with DOM and database storage, applies
     * cache_mode and the cache paths from Constants; the app cache limit is 1024 * 1024 * 20 =
     * 20,971,520 bytes, computed as long.
     */
    private void initWebView() {
        // 设置与Js交互的权限
        mBinding.deviceWebView.getSettings().setJavaScriptEnabled(true);
        mBinding.deviceWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        mBinding.deviceWebView.getSettings().setCacheMode(cache_mode);
        //开启 DOM storage API 功能
        mBinding.deviceWebView.getSettings().setDomStorageEnabled(true);
        //开启 database storage API 功能
        mBinding.deviceWebView.getSettings().setDatabaseEnabled(true);
        String cacheDirPath = LavaApplication.getContext().getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        Log.i("xxx", "cacheDirPath=" + cacheDirPath);
        //设置数据库缓存路径
        mBinding.deviceWebView.getSettings().setDatabasePath(Constants.DB_PATH);
        //设置Application caches缓存大小
        mBinding.deviceWebView.getSettings().setAppCacheMaxSize((long) 1024 * 1024 * 20);

        //开启Application Cache功能
        mBinding.deviceWebView.getSettings().setAppCacheEnabled(true);
        mBinding.deviceWebView.getSettings().setAppCachePath(Constants.APP_CACEDIR);

    }

    /**
     * Removes only cookies; CookieSyncManager.createInstance is called first, as older platform
     * versions require before CookieManager is used.
     */
    public void clearWebViewCache() {

        //清除Cookie
        CookieSyncManager.createInstance(getContext());
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * Arguments are attached by the caller through setArgument.
     */
    public static WebJsFragment newInstance() {
        return new WebJsFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (!TextUtils.isEmpty(url) && null != mBinding && null != mBinding.deviceWebView) {
                if (url.equals("https://m.station.example/duoflexs")) {
                    stopVideo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (activityGetH5InfoBean != null && activityGetH5InfoBean.isRefresh()) {
                mBinding.deviceWebView.loadUrl(url);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            LogUtils.d("webjsfragment", "onHiddenChanged==" + isVisibleToUser);
            if (!isVisibleToUser) {
                if (!TextUtils.isEmpty(url) && null != mBinding && null != mBinding.deviceWebView) {
                    if (url.equals("https://m.station.example/duoflexs")) {
                        stopVideo();
                        return;
                    }
                }
            } else {
                if (!TextUtils.isEmpty(url) && null != mBinding && null != mBinding.deviceWebView) {
                    if (url.equals("https://m.station.example/duoflexs")) {
                        LogUtils.d("webjsfragment", "onHiddenChanged==恢复播放");
                        mBinding.deviceWebView.callHandler("stopVideo", String.format(stopVideoData, "0"), null);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends "1" to the page's stopVideo handler without waiting for a reply.
     */
    private void stopVideo() {
        mBinding.deviceWebView.callHandler("stopVideo", String.format(stopVideoData, "1"), null);
    }

    @Override
    public boolean isShowPlanPopWindowPlayer() {
        return super.isShowPlanPopWindowPlayer();
    }

    @Override
    public void onDestroy() {
        mBinding.deviceWebView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean ifShowBottomPlayer() {
        return false;
    }

    /**
     * After login, resends full user info only when the page has sent getH5Info and a user exists;
     * unlike callHandlerMethode, the reply does not change isH5ControlBackpress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessMsg msg) {

        if (activityGetH5InfoBean != null) {
            if (UserInfoUtil.getUser() != null) {
                mBinding.deviceWebView.callHandler("getUserInfo", String.format(userData, UserInfoUtil.getUserToken(), UserInfoUtil.getUser().getMobile(), UserInfoUtil.getUser().getMid(), AppUtils.getVersionCode(LavaApplication.getContext()), "", ""), new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        LogUtils.e("xxx", "handler = getUserId, data from web = " + data);
                    }
                });
            }
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        mBinding.titleBar.ivPlayBack.performClick();
        return true;
    }


    /**
     * Stops the video only when this fragment shows the video page and its WebView exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopVideoEvent(StopVideoWebViewMsg stopVideoWebViewMsg) {
        if (!TextUtils.isEmpty(url) && null != mBinding && null != mBinding.deviceWebView) {
            if (url.equals("https://m.station.example/duoflexs")) {
                stopVideo();
            }
        }
    }
}
