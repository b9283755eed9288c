package com.icbc.oisc.UI;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.icbc.oisc.UI.widget.ICBCDialog;

/**
 * Base of the message centre's screens: the layout from getLayoutId, then initView; and one
 * loading dialog that showBaseDialog opens and dismissBaseDialog closes.
 */
public abstract class BaseActivity extends FragmentActivity {

    private Dialog baseDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
    }

    protected void showBaseDialog() {
        if (isFinishing()) {
            return;
        }
        if (baseDialog == null) {
            baseDialog = ICBCDialog.getProgressDialog(this, 0);
        }
        if (!baseDialog.isShowing()) {
            baseDialog.show();
        }
    }

    protected void dismissBaseDialog() {
        if (baseDialog != null && baseDialog.isShowing()) {
            baseDialog.dismiss();
        }
    }
}
