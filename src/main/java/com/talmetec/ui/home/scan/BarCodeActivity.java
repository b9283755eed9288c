/*
 * Scans a Code 128 barcode with the camera and returns the decoded text to the caller. The ZXing
 * view is set up once in onCreate. onStart asks for camera permission each time the screen becomes
 * visible and starts scanning only if it is granted. onStop and onDestroy release the camera. A
 * successful decode arrives through the QRCodeView.Delegate callback and ends the screen.
 */
package com.talmetec.ui.home.scan;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.blankj.utilcode.util.PermissionUtils;
import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity;

import java.util.List;

public class BarCodeActivity extends CommonTitleActivity implements QRCodeView.Delegate {
    ZXingView qrCodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_code_scan);
        qrCodeView = (ZXingView) findViewById(R.id.qr_code_view);
        qrCodeView.setDelegate(this);
        qrCodeView.changeToScanBarcodeStyle();
        // Only Code 128 symbols are decoded, and the next line limits decoding to the area inside
        // the scan box.
        qrCodeView.setType(BarcodeType.ONLY_CODE_128, null);
        qrCodeView.getScanBoxView().setOnlyDecodeScanBoxArea(true);
    }

    @Override
    public void setTitle() {

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i("QRCodeDataEnvelope====", result);
        Intent intent = new Intent();
        intent.putExtra("barCodeResult", result);
        // The text travels under barCodeResult with result code 1, not RESULT_OK, so a caller must
        // compare against 1.
        setResult(1, intent);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }
    @Override
    protected void onStart() {
        super.onStart();
        // Permission is asked on every start, so returning from the background checks it again. A
        // denial closes the screen rather than leaving an idle preview.
        PermissionUtils.permission("android.permission.CAMERA").callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                qrCodeView.startCamera();
                qrCodeView.startSpotAndShowRect();
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                finish();
            }
        }).request();
    }

    @Override
    protected void onStop() {
        // The camera is stopped before the superclass runs, so it is released whenever the screen
        // is hidden, and onStart turns it back on.
        qrCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        qrCodeView.onDestroy();
        super.onDestroy();
    }


}
