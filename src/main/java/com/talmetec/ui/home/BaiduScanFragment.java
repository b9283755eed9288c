/*
 * Hosts a ZXing QR code scanner view inside a fragment. onCreate builds a FrameLayout holding the
 * inflated scanner layout and starts the camera, and onCreateView returns that same container.
 * onResume starts the camera and spot detection, onStop stops both, and onDestroy releases the
 * view.
 */
package com.talmetec.ui.home;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.talmetec.R;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.base.BaseFragment;

public class BaiduScanFragment extends BaseFragment {

    ZXingView qrCodeView;
    private static final String[] ALL_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
    };
    private FrameLayout mFragmentContainer;
    private View mRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate rather than onCreateView, so the view tree exists and the camera
        // starts before the fragment has a view.
        mFragmentContainer = new FrameLayout(getActivity());
        setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mFragmentContainer;
    }

    private void setupViews() {
        // Inflated with a null parent; the container is added explicitly on the next line.
        mRootView = getActivity().getLayoutInflater().inflate(R.layout.bdar_layout_arui, null);
        mFragmentContainer.addView(mRootView);

        qrCodeView = (ZXingView)mRootView.findViewById(R.id.qr_code_view);
        ((CTMApplication)getActivity().getApplication()).getCommonElements().getLang();
        // The camera opens with the fragment, is closed in onStop and reopened in onResume.
        qrCodeView.startCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        qrCodeView.startCamera();
        qrCodeView.startSpot();
    }

    @Override
    public void onStop() {
        // Spot detection stops before the camera is closed.
        qrCodeView.stopSpot();
        qrCodeView.stopCamera();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Frees the scanner view's resources.
        qrCodeView.onDestroy();
        super.onDestroy();
    }
}
