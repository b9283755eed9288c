/*
 * Bottom sheet that offers to open a login-settings screen. The close and "not start" buttons only
 * dismiss it, while the start button navigates to a router path and then dismisses. The
 * SHOW_BIOMETRIC_TIP preference is cleared as soon as the view is created, so the hint counts as
 * shown even if the user closes it without choosing.
 */
package com.talmetec.home.page.me2.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeDialogLoginSettingHintBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.talmetec.utils.click.ClickProxy;

public class LoginSettingHintDialog extends BottomSheetDialogFragment {

    private HomeDialogLoginSettingHintBinding mBinding;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the activity's inflater and a null parent, ignoring the supplied inflater
        // and container.
        mBinding = DataBindingUtil.inflate(requireActivity().getLayoutInflater(), R.layout.home_dialog_login_setting_hint, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding.btnClose.setOnClickListener(new ClickProxy(v -> this.dismiss()));
        mBinding.btnNotStart.setOnClickListener(new ClickProxy(v -> this.dismiss()));
        mBinding.btnStart.setOnClickListener(new ClickProxy(v -> {
            // Navigation is requested before dismissing the sheet.
            ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterLoginSetMain")
                    .navigation();
            this.dismiss();
        }));

        // The hint is shown only once
        SPUtils.put("SHOW_BIOMETRIC_TIP", false);
    }
}
