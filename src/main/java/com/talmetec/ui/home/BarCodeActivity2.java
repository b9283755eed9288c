/*
 * Hosts two scan modes in one container, chosen with a radio group: a code scanning fragment built
 * from the NEED_RESULT and COUPON_ID extras, and an AR fragment offered only on API 24 and above.
 * Each switch removes whatever fragment is attached before adding a new one, so no fragment state
 * survives a switch. A RESET string on the default EventBus rebuilds the AR fragment; registration
 * spans onCreate to onDestroy. AR case downloads run one at a time through a shared counter.
 */
package com.talmetec.ui.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.baidu.ar.ARController;
import com.baidu.ar.bean.DuMixARConfig;
import com.baidu.ar.resloader.ArCaseDownloadListener;
import com.blankj.utilcode.util.DeviceUtils;
import com.talmetec.R;
import com.talmetec.model.home.LocalArResouseModel;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.widget.ArLoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BarCodeActivity2 extends CommonTitleActivity {
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.rg_scan)
    RadioGroup rg_scan;
    @BindView(R.id.rb_qrcode)
    RadioButton rb_qrcode;
    @BindView(R.id.rb_ar)
    RadioButton rb_ar;

    /**
     * Boolean extra key; when true, the activity opens in AR mode.
     */
    public static String AR_TAG = "AR_TAG";
    /**
     * EventBus message handled by onEvent.
     */
    public static final String RESET = "RESET";
    private boolean needScanResult = false;
    private String couponId;
    private FragmentManager supportFragmentManager;
    private FragmentTransaction fragmentTransaction;
    private ARController mARController;
    /**
     * Case keys copied into localArResouseModels in onCreate; their order is the download order.
     */
    private String[] arResId = {"10313093", "10313412", "10313413"};
    private List<LocalArResouseModel> localArResouseModels = new ArrayList<>();
    private BarCodeFragment barCodeFragment;
    private BaiduScanFragment baiduScanFragment;
    private ArLoadingDialog arLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_code2);
        EventBus.getDefault().register(this);

        //prelabel ar广告目前需要提供app_id、api_key和secret_key
        DuMixARConfig.setAppId("YOUR_APP_ID");
        DuMixARConfig.setAPIKey("YOUR_API_KEY");
        DuMixARConfig.setSecretKey("YOUR_SECRET_KEY");

        //arres文件资源id
        for (String res : arResId) {
            LocalArResouseModel localArResouseModel = new LocalArResouseModel();
            localArResouseModel.setArKey(res);
            localArResouseModels.add(localArResouseModel);
        }

        mARController = new ARController(this);
        initData();
    }

    private void initData() {
        // Read once and reused for every new code scanning fragment.
        needScanResult = getIntent().getBooleanExtra("NEED_RESULT", false);
        couponId = getIntent().getStringExtra("COUPON_ID");
        barCodeFragment = new BarCodeFragment(needScanResult, couponId);
        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.frameLayout, barCodeFragment).commit();
        rg_scan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // hideFrag nulls each fragment it removes, so the branches below usually build a
                // new one. show() applies only to a fragment whose add has not run yet.
                hideFrag();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                switch (checkedId) {
                    case R.id.rb_qrcode:
                        if (barCodeFragment == null) {
                            barCodeFragment = new BarCodeFragment(needScanResult, couponId);
                            transaction.add(R.id.frameLayout, barCodeFragment).commit();
                        } else {
                            transaction.show(barCodeFragment).commit();
                        }
                        break;
                    case R.id.rb_ar:
                        int sdkInt = DeviceUtils.getSDKVersionCode();
                        //AR 扫描仅支持 Android 7.0 及以上
                        if (sdkInt >= 24) {
                            if (baiduScanFragment == null) {
                                baiduScanFragment = new BaiduScanFragment();
                                transaction.add(R.id.frameLayout, baiduScanFragment).commit();
                            } else {
                                transaction.show(baiduScanFragment).commit();
                            }
                        } else {
                            showMessageDialog(getString(R.string.msg_not_support_ar), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    rb_qrcode.setChecked(true);

                                }
                            }, false);
                        }
                        break;
                }
            }
        });
        if (getIntent().getBooleanExtra(AR_TAG, false)) {
            // commit() is asynchronous, so the initial add is run now. hideFrag, triggered by
            // check(), then sees the QR fragment as added and removes it instead of leaving it
            // under the AR one.
            supportFragmentManager.executePendingTransactions();
            rg_scan.check(R.id.rb_ar);
        }
    }

    /**
     * Downloads one case, copies the unzip path from the returned JSON onto the model, then
     * fetches the entry at downloadCount. Cases therefore load in strict sequence until the count
     * equals the list size. Starting at entry 0 with downloadCount 0 fetches each entry once.
     */
    private void loadARToLocal(final LocalArResouseModel localArResouseModel) {
        mARController.downloadCase(localArResouseModel.getArKey(), new ArCaseDownloadListener() {
            @Override
            public void onProgress(String arKey, int progress) {
            }

            @Override
            public void onFinish(String arKey, boolean success, String json) {
                LocalArResouseModel localArResouseModelResponse = new Gson().fromJson(json, LocalArResouseModel.class);
                localArResouseModel.setUnzip_path(localArResouseModelResponse.getUnzip_path());
                downloadCount++;
                if (downloadCount == localArResouseModels.size()) {
                    dismissLoadingDialog();
                } else {
                    loadARToLocal(localArResouseModels.get(downloadCount));
                }
            }
        });

    }

    /**
     * Number of finished downloads, which is also the index of the next case; nothing shown resets
     * it.
     */
    int downloadCount = 0;

    /**
     * One transaction removes every added fragment; a fragment that is created but not yet added
     * keeps its field. The removal takes effect once the asynchronous commit runs.
     */
    private void hideFrag() {
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        if (barCodeFragment != null) {
            if (barCodeFragment.isAdded()) {
                transaction.remove(barCodeFragment);
                barCodeFragment = null;
            }
        }
        if (baiduScanFragment != null) {
            if (baiduScanFragment.isAdded()) {
                transaction.remove(baiduScanFragment);
                baiduScanFragment = null;
            }
        }
        transaction.commit();
    }

    /**
     * On the dialog button, adds the QR fragment or shows the one still held, then checks the QR
     * option. The listener fires only if that option was not already checked.
     */
    public void switchBarCode() {
        showMessageDialog(getString(R.string.msg_not_support_ar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                if (barCodeFragment == null) {
                    barCodeFragment = new BarCodeFragment(needScanResult, couponId);
                    transaction.add(R.id.frameLayout, barCodeFragment).commit();
                } else {
                    transaction.show(barCodeFragment).commit();
                }
                rb_qrcode.setChecked(true);
            }
        }, false);

    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.text_qr_scan));

    }

    @Subscribe
    public void onEvent(String eventBus) {
        if (RESET.equals(eventBus)) {
            hideFrag();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            if (baiduScanFragment == null) {
                baiduScanFragment = new BaiduScanFragment();
                transaction.add(R.id.frameLayout, baiduScanFragment).commit();
            } else {
                transaction.show(baiduScanFragment).commit();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Reports RESULT_OK with no data, whichever mode was used.
        setResult(RESULT_OK);
    }

    /**
     * Created once and made non-cancelable so the back key cannot close it, then reused
     * afterwards. dismissArLoadingDialog does nothing before the first show.
     */
    public void showArLoadingDialog() {
        if (arLoadingDialog == null) {
            arLoadingDialog = new ArLoadingDialog(BarCodeActivity2.this);
            arLoadingDialog.setCancelable(false);
        }
        arLoadingDialog.show();
    }

    public void dismissArLoadingDialog() {
        if (arLoadingDialog != null) {
            arLoadingDialog.dismiss();
        }
    }
}
