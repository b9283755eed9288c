/*
 * Hosts a camera QR scanner screen. onCreate inflates the layout, registers with the event bus,
 * wires the ZXing view and buttons, then builds a presenter seeded with the DATA string extra. The
 * buttons toggle the flashlight, close the screen, or open the gallery picker after permission
 * checks. Permission results are routed by request code. Bind and auto success events both end
 * loading with success, and isGiveUp is set whenever the screen closes through the back button or
 * a denied 4369 permission.
 */
package com.icbc.pay.function.qrcode.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.fort.andJni.JniLib1717145506;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.common.utils.PermissionUtils;
import com.icbc.pay.function.auto.event.AutoEvent;
import com.icbc.pay.function.auto.event.BindEvent;
import com.icbc.pay.function.qrcode.contract.ScanCodeContract;
import com.icbc.pay.function.qrcode.presenter.ScanCodePresenter;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;

/**
 * 扫一扫
 */
public class ScanCodeActivity extends BaseActivity implements ScanCodeContract.View, QRCodeView.Delegate, View.OnClickListener {
    /**
     * Intent extra key whose string value goes to the presenter's setUserData when the screen is
     * created.
     */
    public static final String DATA = "data_scan";
    private ScanCodeContract.Presenter mPresenter;
    /**
     * Flashlight state kept only here; the toggle in onClick trusts this flag rather than asking
     * the camera, and it starts false, meaning off.
     */
    private boolean isLight;
    private ZXingView mZXingView;
    /**
     * Set to true just before finish() when the user taps back or denies any permission requested
     * with code 4369.
     */
    private boolean isGiveUp;
    /**
     * Request code for the gallery pick started in selectImage; onActivityResult receives this
     * value back with the picked image.
     */
    private int IMAGE_REQUEST_CODE = 110;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        // Registration lets the two @Subscribe methods receive posted BindEvent and AutoEvent
        // objects.
        EventBus.get().register(this);
        initView();
        // The presenter is built after initView, so the views already exist when it gets the user
        // data.
        mPresenter = new ScanCodePresenter(this);
        mPresenter.setUserData(getIntent().getStringExtra(DATA));
    }

    private void initView() {
        mZXingView = findViewById(R.id.view_zXing);
        mZXingView.setDelegate(this);
        TextView title = findViewById(R.id.tv_title);
        // Labels are looked up by translation key through LanguageUtils instead of coming from
        // layout resources.
        title.setText(LanguageUtils.getTrans("77929P", ""));
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView photoAlbum = findViewById(R.id.bt_photo_album);
        TextView cbLight = findViewById(R.id.cb_light);
        TextView scanText = findViewById(R.id.tv_tips);
        photoAlbum.setText(LanguageUtils.getTrans("77931P", ""));
        cbLight.setText(LanguageUtils.getTrans("77932P", ""));
        scanText.setText(LanguageUtils.getTrans("77930P", ""));
        photoAlbum.setOnClickListener(this);
        cbLight.setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 4369) {
            // Every denied entry finishes the screen, so the screen is abandoned if any single
            // permission in the batch was refused.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    isGiveUp = true;
                    finish();
                }
            }
        } else if (requestCode == 4371) {
            // Only the last entry decides. For example, {GRANTED, DENIED} leaves isGranted false,
            // {DENIED, GRANTED} leaves it true, and an empty array leaves it false.
            boolean isGranted = false;
            for (int grantResult : grantResults) {
                isGranted = grantResult == PackageManager.PERMISSION_GRANTED;
            }
            if (isGranted) {
                selectImage();
            }
        } else if (requestCode == 4373) {
            // For 4373 the grant array is not read; PermissionUtils is asked again, and a refusal
            // shows the toast for key 77935P.
            if (PermissionUtils.isRequestReadAlbumPermissionSuccess(this)) {
                selectImage();
            } else {
                showToast(LanguageUtils.getTrans("77935P", ""));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_photo_album) {
            // The picker opens at once only when this returns true; otherwise nothing happens
            // here, and results for codes 4371 or 4373 call selectImage later.
            if (PermissionUtils.requestReadAlbumPermission(this)) {
                selectImage();
            }
        } else if (v.getId() == R.id.iv_back) {
            isGiveUp = true;
            finish();
        } else if (v.getId() == R.id.cb_light) {
            // Each tap flips the light and the flag together: the first tap turns it on, the
            // second turns it off.
            if (isLight) {
                mZXingView.closeFlashlight();
                isLight = false;
            } else {
                mZXingView.openFlashlight();
                isLight = true;
            }
        }
    }

    private void selectImage() {
        // The gallery opens only when requestCameraPermission returns true; otherwise the same
        // 77935P toast used for a refused album permission is shown.
        if (PermissionUtils.requestCameraPermission(this)) {
            // ACTION_PICK on the external images URI lets the user choose one gallery image,
            // returned under IMAGE_REQUEST_CODE, which is 110.
            Intent intentToPickPic = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intentToPickPic, IMAGE_REQUEST_CODE);
        } else {
            showToast(LanguageUtils.getTrans("77935P", ""));
        }
    }


    /**
     * Brightness changes are ignored, so the light changes only through the button.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        JniLib1717145506.cV(this, result, 2106);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        JniLib1717145506.cV(this, 2105);
    }

    /**
     * The url argument is not used; this contract callback just closes the screen.
     */
    @Override
    public void finishActivity(String url) {
        finish();
    }

    /**
     * Both bind and auto success events end loading with isSuccess true.
     */
    @Subscribe
    public void getBindSuccessScan(BindEvent objEvent) {
        loadIngEnd(true);
    }

    @Subscribe
    public void getAutoSuccessScan(AutoEvent objEvent) {
        loadIngEnd(true);
    }

    private void showErrorDialog() {
        JniLib1717145506.cV(this, 2110);
    }

    @Override
    public Activity getActivity() {
        // Gives the presenter this activity through the contract's view interface.
        return this;
    }

    @Override
    public void loadIngEnd(boolean isSuccess) {
        JniLib1717145506.cV(this, isSuccess, 2100);
    }

    @Override
    public void showToast(String str) {
        JniLib1717145506.cV(this, str, 2109);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        JniLib1717145506.cV(this, requestCode, resultCode, data, 2101);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return JniLib1717145506.cZ(this, keyCode, event, 2103);
    }

    @Override
    protected void onStart() {
        JniLib1717145506.cV(this, 2107);
    }

    @Override
    protected void onStop() {
        JniLib1717145506.cV(this, 2108);
    }

    @Override
    protected void onResume() {
        JniLib1717145506.cV(this, 2104);
    }

    @Override
    protected void onDestroy() {
        JniLib1717145506.cV(this, 2102);
    }
}
