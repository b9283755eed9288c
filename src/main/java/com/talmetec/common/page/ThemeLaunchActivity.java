/*
 * Shows a reminder dialog saying a downloaded theme is ready. Cancel only closes it. Confirm
 * stores the "HASH" extra as the used theme, also stores it as the private theme when the
 * application reports it as exclusive, and then relaunches the app.
 */
package com.talmetec.common.page;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.R;
import com.talmetec.common.databinding.CommonDialogMessageBinding;
import com.talmetec.common.utils.SPUtils;
import com.zenmeno.commonlib.base.BaseActivity;
import com.zenmeno.commonlib.utils.AppUtils;
import com.talmetec.utils.click.ClickProxy;

public class ThemeLaunchActivity extends BaseActivity {

    protected String hash;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the extra is missing, hash is null, and the confirm handler still writes it.
        hash = getIntent().getStringExtra("HASH");

        CommonDialogMessageBinding binding = DataBindingUtil.setContentView(this, R.layout.common_dialog_message);
        binding.tvHint.setText(GR.string.buddyHomeIndex_tipsThemeZipDownloaded);
        binding.tvTitle.setText(GR.string.buddyCommon_titleReminder);
        binding.tvCancel.setText(GR.string.buddyCommon_cancel);
        binding.tvConfirm.setText(GR.string.buddyCommon_confirm);

        binding.tvCancel.setOnClickListener(new ClickProxy(v -> finish()));
        binding.tvConfirm.setOnClickListener(new ClickProxy(v -> {
            SPUtils.writeBuddyUsedThemeHash(hash);

            if (BuddyApplication.getInstance().isExclusiveTheme(hash)) {
                SPUtils.writeUsedPrivateTheme(hash);
            }

            // Both preference writes are issued before relaunchApp is called.
            AppUtils.relaunchApp();
            finish();
        }));
    }

    @Override
    protected int delayedFinishBefore() {
        return 0;
    }
}
