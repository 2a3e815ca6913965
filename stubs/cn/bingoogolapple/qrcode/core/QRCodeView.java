// Stand-in for BGAQRCode's cn.bingoogolapple.qrcode.core.QRCodeView (not served). The real view drives the camera, a
// device that is not rebuilt here: this plain view only keeps the camera, spotting and flashlight states that the
// scanning screen switches, so the screen runs. It sees no code by itself: showCode(text) stands for a code held in
// front of the camera, which each view that is spotting reads and hands to its delegate on the main thread.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class QRCodeView extends FrameLayout {

    protected Delegate mDelegate;
    protected boolean mCameraOn;
    protected boolean mSpotting;
    protected boolean mShowRect;
    protected boolean mFlashlightOn;
    private static final Set<QRCodeView> CAMERAS = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<QRCodeView, Boolean>()));

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK); // where the camera preview would be
        CAMERAS.add(this);
    }

    /** A code held in front of the camera: each view that is spotting decodes it for its delegate. */
    public static void showCode(final String text) {
        for (final QRCodeView view : new ArrayList<>(CAMERAS)) {
            if (view.mCameraOn && view.mSpotting && view.mDelegate != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        view.mDelegate.onScanQRCodeSuccess(text);
                    }
                });
            }
        }
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        mCameraOn = true;
    }

    public void stopCamera() {
        stopSpot();
        closeFlashlight();
        mCameraOn = false;
    }

    public void startSpot() {
        mSpotting = true;
    }

    public void stopSpot() {
        mSpotting = false;
        mShowRect = false;
    }

    public void startSpotAndShowRect() {
        startSpot();
        mShowRect = true;
    }

    public void openFlashlight() {
        mFlashlightOn = mCameraOn;
    }

    public void closeFlashlight() {
        mFlashlightOn = false;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
