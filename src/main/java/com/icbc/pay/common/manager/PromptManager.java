package com.icbc.pay.common.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.icbc.pay.common.utils.ContextProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's progress dialogs, toasts and two-button dialogs.
 */
public class PromptManager {

    /** Answer of a two-button dialog. */
    public interface CommonDialogCallback {
        void onOkClick();

        void onNoClick();
    }

    /** A dialog callback that only cares about the confirm button. */
    public abstract static class SimpleDialogCallback implements CommonDialogCallback {
        @Override
        public void onNoClick() {
        }
    }

    private static final PromptManager INSTANCE = new PromptManager();

    private final List<Dialog> progressDialogs = new ArrayList<>();

    public static PromptManager getInstance() {
        return INSTANCE;
    }

    public void showProgressDialog(Activity activity, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setCancelable(cancelable);
        dialog.show();
        progressDialogs.add(dialog);
    }

    public void dismissProgressDialogAll() {
        for (Dialog dialog : progressDialogs) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        progressDialogs.clear();
    }

    public void showToast(String message) {
        Toast.makeText(ContextProvider.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A dialog with a confirm button (okText) and, when noText is not empty, a cancel button.
     */
    public void showCommonDialog(Activity activity, String title, String message, String okText, String noText,
                                 boolean cancelable, final CommonDialogCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okText, (dialog, which) -> {
                    if (callback != null) {
                        callback.onOkClick();
                    }
                });
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(noText)) {
            builder.setNegativeButton(noText, (dialog, which) -> {
                if (callback != null) {
                    callback.onNoClick();
                }
            });
        }
        builder.show();
    }
}
