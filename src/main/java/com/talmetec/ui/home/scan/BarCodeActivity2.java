/*
 * Hosts two scan modes in one container, a barcode fragment and a Baidu AR fragment, switched by a
 * radio group. initData reads the NEED_RESULT and COUPON_ID extras, passes them into every barcode
 * fragment it creates, and adds that fragment first. Each switch goes through hideFrag, which
 * removes whichever fragments are attached before the chosen one is added, and so does each RESET
 * string posted on the default EventBus. The activity also owns an AR loading dialog, which a back
 * press closes first.
 */
package com.talmetec.ui.home.scan;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.ar.ARController;
import com.baidu.ar.bean.DuMixARConfig;
import com.talmetec.R;
import com.talmetec.model.home.LocalArResouseModel;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.home.BaiduScanFragment;
import com.talmetec.ui.home.BarCodeFragment;
import com.talmetec.widget.ArLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BarCodeActivity2 extends CommonTitleActivity {
    FrameLayout frameLayout;
    RadioGroup rg_scan;
    RadioButton rb_qrcode;
    RadioButton rb_ar;
    private BarCodeFragment barCodeFragment;
    private BaiduScanFragment baiduScanFragment;
    /**
     * Read from NEED_RESULT, false when that extra is absent, and handed to each BarCodeFragment
     * along with couponId.
     */
    private boolean needScanResult = false;
    private String couponId;
    public static final String COUPON_ID = "COUPON_ID";
    private FragmentTransaction fragmentTransaction;
    private FragmentManager supportFragmentManager;
    private String[] arResId = {"10313093", "10313412", "10313413"};
    public static String AR_TAG = "AR_TAG";
    private List<LocalArResouseModel> localArResouseModels = new ArrayList<>();

    private ArLoadingDialog arLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_code2);
        frameLayout = findViewById(R.id.frameLayout);
        rg_scan = findViewById(R.id.rg_scan);
        rb_qrcode = findViewById(R.id.rb_qrcode);
        rb_ar = findViewById(R.id.rb_ar);
        // The activity is registered here and unregistered in onDestroy, so onEvent receives posts
        // only between those two points.
        EventBus.getDefault().register(this);
        // These values are set on the static DuMix config before the ARController is built later
        // in this method.
        DuMixARConfig.setAppId("YOUR_DUMIX_APP_ID");
        DuMixARConfig.setAPIKey("YOUR_DUMIX_API_KEY");
        DuMixARConfig.setSecretKey("YOUR_DUMIX_SECRET_KEY");
        // One LocalArResouseModel is built per id, in array order, so the list ends up with three
        // entries.
        for (String s : arResId) {
            LocalArResouseModel localArResouseModel = new LocalArResouseModel();
            localArResouseModel.setArKey(s);
            localArResouseModels.add(localArResouseModel);
        }
        mARController = new ARController(this);
        initData();
    }

    private ARController mARController;

    private void initData() {
        needScanResult = getIntent().getBooleanExtra("NEED_RESULT", false);
        couponId = getIntent().getStringExtra(COUPON_ID);
        // Barcode mode is added as the starting fragment, carrying the request flags from the
        // intent.
        barCodeFragment = new BarCodeFragment(needScanResult, couponId);
        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.frameLayout, barCodeFragment).commit();
        rg_scan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // hideFrag removes and nulls every attached fragment, so the null checks below
                // usually create a fresh instance rather than show the old one.
                hideFrag();
                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                // Any checked id other than rb_qrcode, such as rb_ar, selects the AR fragment.
                if (checkedId == R.id.rb_qrcode) {
                    if (barCodeFragment == null) {
                        barCodeFragment = new BarCodeFragment(needScanResult, couponId);
                        fragmentTransaction.add(R.id.frameLayout, barCodeFragment).commit();
                    } else {
                        fragmentTransaction.show(barCodeFragment).commit();
                    }
                }
                else {
                    if (baiduScanFragment == null) {
                        baiduScanFragment = new BaiduScanFragment();
                        fragmentTransaction.add(R.id.frameLayout, baiduScanFragment).commit();
                    } else {
                        fragmentTransaction.show(baiduScanFragment).commit();
                    }
                }
            }
        });
    }

    /**
     * Fragments are removed, not hidden, so their state is lost. A field is nulled only when its
     * fragment is attached, and isAdded is false for one whose add is still pending, so such a
     * fragment stays referenced.
     */
    private void hideFrag() {
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        if (barCodeFragment != null) {
            if (barCodeFragment.isAdded()) {
                beginTransaction.remove(barCodeFragment);
                barCodeFragment = null;
            }
        }
        if (baiduScanFragment != null) {
            if (baiduScanFragment.isAdded()) {
                beginTransaction.remove(baiduScanFragment);
                baiduScanFragment = null;
            }
        }
        beginTransaction.commit();
    }

    /**
     * After the user clicks the dialog button, the barcode fragment is shown and rb_qrcode is
     * checked. If that changes the checked button, the radio group listener runs and replaces the
     * fragment again through hideFrag.
     */
    public void switchBarCode() {
        showMessageDialog(getString(R.string.msg_not_support_ar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                if (barCodeFragment == null) {
                    barCodeFragment = new BarCodeFragment(needScanResult, couponId);
                    fragmentTransaction.add(R.id.frameLayout, barCodeFragment).commit();
                } else {
                    fragmentTransaction.show(barCodeFragment).commit();
                }
                rb_qrcode.setChecked(true);
            }
        }, false);
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.text_qr_scan));
    }

    public static final String RESET = "RESET";

    /**
     * Receives every String posted to the default bus, but only RESET acts on it. RESET rebuilds
     * the AR fragment through the same remove-then-add path as the radio listener and leaves the
     * radio selection as it was.
     */
    @Subscribe
    public void onEvent(String flag) {
        if (RESET.equals(flag)) {
            hideFrag();
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            if (baiduScanFragment == null) {
                baiduScanFragment = new BaiduScanFragment();
                fragmentTransaction.add(R.id.frameLayout, baiduScanFragment).commit();
            } else {
                fragmentTransaction.show(baiduScanFragment).commit();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        setResult(RESULT_OK);
    }

    public void showArLoadingDialog() {
        // The dialog is created lazily on first use and then reused, and it is cancelable so the
        // user can also dismiss it directly.
        if (arLoadingDialog == null) {
            arLoadingDialog = new ArLoadingDialog(BarCodeActivity2.this);
            arLoadingDialog.setCancelable(true);
        }
        arLoadingDialog.show();
    }

    public void dismissArLoadingDialog() {
        if (arLoadingDialog != null) {
            arLoadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // A back press while the loading dialog is showing only closes it; otherwise the default
        // back handling runs.
        if (arLoadingDialog != null && arLoadingDialog.isShowing()) {
            dismissArLoadingDialog();
        } else {
            super.onBackPressed();
        }
    }
}
