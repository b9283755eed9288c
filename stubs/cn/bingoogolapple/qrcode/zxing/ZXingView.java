/*
 * Stand-in for cn.bingoogolapple.qrcode.zxing.ZXingView (BGAQRCode with ZXing, not served by the
 * registry): see QRCodeView; the camera is a host.
 */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

import java.util.Map;

public class ZXingView extends QRCodeView {

    private BarcodeType barcodeType = BarcodeType.HIGH_FREQUENCY;
    private Map<?, ?> hintMap;

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The kinds of code to decode; hints only for CUSTOM. */
    public void setType(BarcodeType barcodeType, Map<?, ?> hintMap) {
        this.barcodeType = barcodeType;
        this.hintMap = hintMap;
    }
}
