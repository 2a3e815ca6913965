// Stand-in for BGAQRCode's cn.bingoogolapple.qrcode.zxing.ZXingView (not served), the QRCodeView that the scanning
// layout holds: the plain stand-in view of QRCodeView, no camera and no decoder.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
