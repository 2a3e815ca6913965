// Stand-in for BGAQRCode's cn.bingoogolapple.qrcode.core.QRCodeView (not served). The real view drives the camera, a
// device that is not rebuilt here: this plain view only keeps the camera, spotting and flashlight states that the
// scanning screen switches, so the screen runs; it sees no code by itself and so never calls its delegate.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    protected Delegate mDelegate;
    protected boolean mCameraOn;
    protected boolean mSpotting;
    protected boolean mShowRect;
    protected boolean mFlashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK); // where the camera preview would be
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
