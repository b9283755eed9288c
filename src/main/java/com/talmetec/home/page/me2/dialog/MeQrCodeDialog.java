/*
 * Full-width dialog that shows a QR bitmap built from the "qrCode" argument, plus reminder texts
 * when "isBillCode" is set. On view creation it reads the activity window's brightness and, if
 * that is dim, raises the dialog window's brightness. On dismiss it puts the saved value back.
 * onStart stretches the dialog to the display width over a transparent background.
 */
package com.talmetec.home.page.me2.dialog;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.BrightnessUtils;
import com.talmetec.common.utils.QRcodeCreateBitmap;
import com.talmetec.home.R;
import com.talmetec.home.databinding.NewMeBillQrcodeDialogBinding;
import com.talmetec.utils.click.ClickProxy;

public class MeQrCodeDialog extends DialogFragment {
    private NewMeBillQrcodeDialogBinding mViewBinding;
    /**
     * Brightness read from the activity window; isChange is true only when the dialog raised it,
     * so onDismiss restores only in that case.
     */
    private int nowBrightness = 0;
    private boolean isChange;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewBinding = DataBindingUtil.inflate(requireActivity().getLayoutInflater(), R.layout.new_me_bill_qrcode_dialog, null, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mViewBinding.ivClose.setOnClickListener(new ClickProxy((v) -> {
            this.dismiss();
        }));

        // Expects an arguments bundle; a missing "isBillCode" reads as false, leaving the reminder
        // views in their layout state.
        Bundle arguments = this.getArguments();
        String qrCode = arguments.getString("qrCode");
        boolean isBillCode = arguments.getBoolean("isBillCode");
        if (isBillCode) {
            mViewBinding.remindTitle.setVisibility(View.VISIBLE);
            mViewBinding.remindHint.setVisibility(View.VISIBLE);
        }
        Bitmap bitmap = QRcodeCreateBitmap.createBitmap(qrCode);
        mViewBinding.ivBarcode.setImageBitmap(bitmap);

        // Raise a dim screen while the code is shown; restored on dismiss
        nowBrightness = BrightnessUtils.getWindowBrightness(getActivity().getWindow());
        // For example, a reading of 150 is raised to 245 and flagged for restore, while 230 is
        // left unchanged and isChange stays false.
        if (nowBrightness < 220) {
            BrightnessUtils.setWindowBrightness(this.getDialog().getWindow(), 245);
            isChange = true;
        } else {
            isChange = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing is done in onStart because the dialog window exists by then. The width is the
        // full display width and the height keeps the window's current value.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, this.getDialog().getWindow().getAttributes().height);
        // A zero colour is fully transparent, so only the layout's own background shows.
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (isChange) {
            try {
                // If restoring on the dialog window fails, a negative brightness on the activity
                // window hands control back to the system setting.
                BrightnessUtils.setWindowBrightness(this.getDialog().getWindow(), nowBrightness);
            } catch (Exception e) {
                BrightnessUtils.setWindowBrightness(requireActivity().getWindow(), -1);
            }
        }
        super.onDismiss(dialog);
    }
}
