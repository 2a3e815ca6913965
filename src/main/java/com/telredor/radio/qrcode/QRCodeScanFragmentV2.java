/*
 * Hosts a camera QR scanner screen. On each resume it goes through the permission dispatcher,
 * which calls needPermission once the camera is granted, and that starts the camera and scanning.
 * Each decoded string reaches onScanQRCodeSuccess, which vibrates and passes it to handleDecode. A
 * string containing "code" after its first character is parsed as a URI, and its last path segment
 * and query remainder are sent as hardwareID and serviceID to a web fragment; any other string
 * shows a warning toast and restarts spotting. Hiding the fragment stops spotting, and showing it
 * again restarts spotting after a 2-second delay.
 */
package com.telredor.radio.qrcode;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.telredor.radio.R;
import com.telredor.radio.application.LavaApplication;
import com.telredor.radio.application.LavaBaseFragment;
import com.telredor.radio.databinding.ActivityCapture2Binding;
import com.telredor.radio.message.home.StartBrotherEvent;
import com.telredor.radio.module.register_login.WebJsFragment;
import com.telredor.radio.widget.LavaDialog;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.utils.ExceptionUtil;
import com.ralnozo.core.utils.LogUtils;
import com.ralnozo.core.utils.ToastUtils;

import java.net.URI;
import java.net.URISyntaxException;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Marks the class for PermissionsDispatcher, whose QRCodeScanFragmentV2PermissionsDispatcher
 * routes grant, rationale, denial and never-ask-again outcomes to the annotated methods below.
 */
@RuntimePermissions
public class QRCodeScanFragmentV2 extends LavaBaseFragment implements QRCodeView.Delegate {
    /**
     * Set in onCreateView; onStop, onHiddenChanged and handleCodeError use it without a null
     * check, so they rely on the view having been created.
     */
    private ActivityCapture2Binding mBinding;

    private static final float BEEP_VOLUME = 0.10f;
    private MediaPlayer mediaPlayer;

    //跳转标识
    private String code;

    //是否有权限
    private boolean isPermisss = true;

    /**
     * Set true on denial or never-ask-again and never reset, so from then on onResume only
     * re-requests if the camera has been granted in the meantime.
     */
    private boolean isPermissionDenied = false;

    /**
     * Holds the delayed startSpot posted when the fragment is shown, so that hiding it can cancel
     * that call before it runs.
     */
    private final Handler spotHandler = new Handler();


    //验证成功
    private final static String CODE_STATUS_OK = "22000";
    //已被使用
    private final static String CODE_STATUS_HAS_USED = "23000";
    //已被作废（返回，重新获取二维码）
    private final static String CODE_STATUS_NO_EXISTS = "23001";

    public QRCodeScanFragmentV2() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (_mActivity != null) {
            // Captured once at creation; needPermission reads it to choose between opening the
            // camera and restarting the fragment, so a grant made later is seen only by a new
            // instance.
            isPermisss = ContextCompat.checkSelfPermission(_mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.activity_capture2, container, false);
        initListener();
        // Registers this fragment so scan results, brightness changes and camera-open errors come
        // back through the callbacks at the end of the class.
        mBinding.zxingview.setDelegate(this);
        return mBinding.getRoot();
    }

    private void initListener() {
        mBinding.back.setOnClickListener(v -> pop());
        mBinding.llFlashlight.setOnClickListener(v -> {
            // isLight tracks the torch locally and starts false, so the first tap opens the
            // flashlight and switches to the lit icon.
            if (isLight) {
                mBinding.zxingview.closeFlashlight();
                mBinding.ivFlashlight.setImageResource(R.drawable.icon_qr_flashlight_normal);
            } else {
                mBinding.zxingview.openFlashlight();
                mBinding.ivFlashlight.setImageResource(R.drawable.icon_qr_flashlight);
            }
            isLight = !isLight;
        });
        mBinding.llPrintCode.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", Constants.HARD_ADD_INPUT_CODE);
            bundle.putBoolean("hhide_titleide_title", true);
            bundle.putInt("cache_mode", WebSettings.LOAD_NO_CACHE);
            // Starts the manual code-entry page by posting a StartBrotherEvent rather than calling
            // start, so whichever subscriber handles that event pushes the web fragment.
            EventBus.getDefault().post(new StartBrotherEvent(WebJsFragment.newInstance().setArgument(bundle)));
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        try {
            Log.e("suj", "onStop");
            // Wrapped so that a failure while stopping the camera is only logged and super.onStop
            // still runs.
            mBinding.zxingview.stopCamera();
        } catch (Exception e) {
            ExceptionUtil.printExceptionStackTrace(e);
        }
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("suj", "onHiddenChanged   " + hidden);
        if (!hidden) {
            spotHandler.postDelayed(new Runnable() {
                public void run() {
                    mBinding.zxingview.startSpot();        // 延迟开始摄像头扫描
                }
            }, 2000);
        } else {
            // Clears every pending callback so a quick hide after a show cannot restart spotting
            // while the fragment is hidden.
            spotHandler.removeCallbacksAndMessages(null);
            mBinding.zxingview.stopSpot();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the camera if it was never denied, or if it has been granted since. After a
        // denial with the camera still off, the condition is false, so no request repeats on every
        // resume.
        if (!isPermissionDenied || ContextCompat.checkSelfPermission(_mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) { //动态权限会反复弹出，所以添加判断
            QRCodeScanFragmentV2PermissionsDispatcher.needPermissionWithPermissionCheck(this);
        }

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("suj", "onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("suj", "onDestroy");
    }

    /**
     * Example: "/hw/AB12?code=77" passes the check, the path "/hw/AB12" splits to give "AB12", and
     * the query "code=77" minus its first five characters gives "77".
     */
    public void handleDecode(String result) {
        if (!result.equals("") && isCheckQrCode(result)) {
            try {
                URI uri = new URI(result);
                String[] split = uri.getPath().split("/");
                String hardware_id = split[split.length - 1];
                // substring(5) drops the first five characters, the length of "code="; a query
                // shorter than that throws and goes to the catch below.
                String service_id = uri.getQuery().substring(5);
                Bundle bundle = new Bundle();
                bundle.putString("url", Constants.HARD_CODE);
                bundle.putBoolean("hhide_titleide_title", false);
                bundle.putInt("cache_mode", WebSettings.LOAD_NO_CACHE);
                bundle.putString("hardwareID", hardware_id);
                bundle.putString("serviceID", service_id);
                // start pushes the web fragment above this one, so the scanner stays underneath
                // and can be returned to.
                start(WebJsFragment.newInstance().setArgument(bundle));
            } catch (URISyntaxException | RuntimeException e) {
                e.printStackTrace();
                // A malformed URI or missing query is handled like any other invalid code, so the
                // user can scan again.
                handleCodeError(new Exception());
                return;
            }
        } else {
            handleCodeError(new Exception());
            return;
        }
    }

    private boolean isCheckQrCode(String result) {
        // A result beginning with "code" is rejected, because index 0 is not greater than 0. For
        // example, "code=1" fails the check.
        return result.indexOf("code") > 0;
    }

    /**
     * Returns the text between the first "code=" and the next one, if any. When "code=" is absent,
     * the split has one element and split[1] throws ArrayIndexOutOfBoundsException.
     */
    public static String getCode(String result) {
        String[] split = result.split("code=", 0);
        return split[1];
    }

    private void asyncRequestCode(String code) {
    }

    private void handleInviteCode() {
    }

    private void handleCodeError(Throwable throwable) {
        // The exceptions passed in here are created without a message, so the logged value is
        // null.
        log(throwable.getMessage());
        ToastUtils.getInstance().showShortToast("此二维码无效，请扫描硬件底部的二维码", ToastType.Warn);
        // Restarts spotting so the user can scan again after the toast.
        mBinding.zxingview.startSpot();
    }

    boolean isLight = false;


    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    public static SupportFragment newInstance() {
        QRCodeScanFragmentV2 fragment = new QRCodeScanFragmentV2();
        return fragment;
    }

    //动态权限  START
    @NeedsPermission({Manifest.permission.CAMERA})
    void needPermission() {
        LogUtils.e("req", "camera");
        // If the camera was not granted when this instance was created, it is replaced by a fresh
        // instance, which reads the now-granted permission in onCreate and opens the camera on its
        // own resume.
        if (!isPermisss) {
            startWithPop(QRCodeScanFragmentV2.newInstance());
        } else {
            openQRScanCode();
        }
    }

    /**
     * 打开二维码
     */
    private void openQRScanCode() {
        // Guards against being called before the view binding exists.
        if (mBinding != null) {
            mBinding.zxingview.startCamera();
            mBinding.zxingview.startSpotAndShowRect();
        }
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // NOTE: delegate the permission handling to generated method
        QRCodeScanFragmentV2PermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void onShowRationale(PermissionRequest request) {
        // Continues straight to the system request, without showing any explanation first.
        request.proceed();
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onPermissionDenied() {
        LogUtils.d("拒绝");

        // This stays true for the rest of this instance, so onResume stops requesting the camera
        // unless it has since been granted.
        isPermissionDenied = true;
        ToastUtils.getInstance().showShortToast("您拒绝允许使用相机权限", ToastType.Warn);
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onNeverAskAgain() {
        isPermissionDenied = true;
        LogUtils.d("不在提醒");

        // Offers to open this app's settings page so the camera can be enabled by hand, since the
        // system will no longer prompt.
        LavaDialog.getInstance()
                .setActivity(_mActivity)
                .setTitle("提醒")
                .setMessage("当前状态无法继续使用，请尝试以下方案解决：\n" +
                        "未开启拍摄权限：在设置应用权限中，允许使用摄像头")
                .setCancelText("取消")
                .setOkText("设置权限")
                .setNotCancel()
                .setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!isPermissionDenied) { //动态权限会反复弹出，所以添加判断
                            QRCodeScanFragmentV2PermissionsDispatcher.needPermissionWithPermissionCheck(QRCodeScanFragmentV2.this);
                        }
                    }
                })
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The fragment may have been detached while the dialog was open; starting
                        // the activity needs _mActivity to still be attached.
                        if (isAdded()) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", LavaApplication.getContext().getPackageName(), null));
                            _mActivity.startActivity(intent);
                        }

                    }
                })
                .show();
    }

    //动态权限 END


    private void vibrate() {
        Vibrator vibrator = (Vibrator) _mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback that a code was read.
        vibrator.vibrate(200);
    }

    //#########################以下为回调方法####################################

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Vibrates before validation, so invalid codes also vibrate before their warning toast.
        vibrate();
        LogUtils.e("qr", result);
        handleDecode(result);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        LogUtils.e("qr_dark", isDark + "");
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera-open failure is only logged here; no message is shown to the user.
        LogUtils.e("qr_error", "error+1");
    }

}
