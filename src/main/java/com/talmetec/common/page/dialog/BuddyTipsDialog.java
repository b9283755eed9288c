/*
 * Builds dialogs of two kinds: a loading indicator, or a message box with a title, text and two
 * buttons. The Builder starts in loading mode, and any setter given non-null text switches it to
 * message mode. create then picks a window style from that mode and either places a
 * BuddyLoadingView or inflates the message layout and wires its buttons. A button click passes the
 * dialog to the stored listener, and nothing here dismisses it afterwards.
 */
package com.talmetec.common.page.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.databinding.DataBindingUtil;

import com.talmetec.common.GR;
import com.talmetec.common.R;
import com.talmetec.common.databinding.CommonDialogMessageBinding;
import com.talmetec.common.view.BuddyLoadingView;
import com.zenmeno.commonlib.base.BaseDialog;
import com.talmetec.utils.click.ClickProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BuddyTipsDialog extends BaseDialog {
    public BuddyTipsDialog(Context context) {
        super(context);
    }

    /**
     * Every Builder dialog is made through this constructor, so a tap outside closes it unless it
     * is set non-cancelable.
     */
    public BuddyTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(true);
    }

    public static class Builder {

        private Context mContext;
        @IconType
        private int mCurrentIconType = 1;
        private String mTitle;
        private String mMessage;
        private DialogInterface.OnDismissListener mPositiveButtonListener;
        private DialogInterface.OnDismissListener mNegativeButtonListener;
        private String mNegativeButton;
        private String mPositiveButton;
        /**
         * 笨蛋动画，仅做加载用
         */
        public static final int TYPE_LOADING = 1;
        /**
         * 其他类型
         */
        public static final int TYPE_MESSAGE = 2;

        public Builder(Context context) {
            mContext = context;
            mTitle = GR.string.buddyCommon_titleReminder;
            mMessage = "";
            mNegativeButton = GR.string.buddyCommon_cancel;
            mPositiveButton = GR.string.buddyCommon_confirm;
        }

        /**
         * The listener is stored even for null text, but only non-null text replaces the default
         * label and switches to message mode.
         */
        public Builder setNegativeButton(String text, DialogInterface.OnDismissListener listener) {
            mNegativeButtonListener = listener;
            if (text == null) {
                return this;
            }
            mNegativeButton = text;
            mCurrentIconType = TYPE_MESSAGE;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnDismissListener listener) {
            mPositiveButtonListener = listener;
            if (text == null) {
                return this;
            }
            mPositiveButton = text;
            mCurrentIconType = TYPE_MESSAGE;
                return this;
        }

        public Builder setMessage(String message) {
            if (message == null) {
                return this;
            }
            mMessage = message;
            mCurrentIconType = TYPE_MESSAGE;
            return this;
        }

        public Builder setTitle(String title) {
            if (title == null) {
                return this;
            }
            mTitle = title;
            mCurrentIconType = TYPE_MESSAGE;
            return this;
        }

        public BuddyTipsDialog create() {
            return create(true);
        }

        /**
         * For example, new Builder(ctx).setMessage("x").create() is in message mode and gets
         * BuddyDialog with cancel true, which the message branch later overrides.
         */
        public BuddyTipsDialog create(boolean cancel) {
            if (mCurrentIconType == TYPE_MESSAGE) {
                return create(cancel, R.style.BuddyDialog);
            }
            return create(cancel, R.style.BuddyLoadingDialog);
        }

        public BuddyTipsDialog create(boolean cancel, int theme) {
            final BuddyTipsDialog loadingDialog = new BuddyTipsDialog(mContext, theme);
            View view = null;
            loadingDialog.setCancelable(cancel);
            Context context = loadingDialog.getContext();
            // Set before the content, so the window animation applies in both modes.
            loadingDialog.getWindow().setWindowAnimations(R.style.LoadingAnimStyle);

            if (mCurrentIconType == TYPE_LOADING) {
                // 加载框
                view = new BuddyLoadingView(context);
                loadingDialog.setGreenTime(600, 10000);
            } else if (mCurrentIconType == TYPE_MESSAGE) {
                // 信息提示框
                CommonDialogMessageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.common_dialog_message, null, false);
                binding.tvTitle.setText(mTitle);
                binding.tvHint.setText(mMessage);
                binding.tvCancel.setText(mNegativeButton);
                binding.tvConfirm.setText(mPositiveButton);
                // The listeners are OnDismissListeners only in type. They are called on click with
                // this dialog, and it is up to them whether to dismiss it.
                binding.tvCancel.setOnClickListener(new ClickProxy(v -> {
                    if (mNegativeButtonListener != null)
                        mNegativeButtonListener.onDismiss(loadingDialog);
                }));
                binding.tvConfirm.setOnClickListener(new ClickProxy(v -> {
                    if (mPositiveButtonListener != null)
                        mPositiveButtonListener.onDismiss(loadingDialog);
                }));

                view = binding.getRoot();
                // Message dialogs are always non-cancelable, overriding the cancel argument passed
                // to create.
                loadingDialog.setCancelable(false);
            }

            loadingDialog.setContentView(view);

            return loadingDialog;
        }

        @IntDef({TYPE_LOADING, TYPE_MESSAGE})
        @Retention(RetentionPolicy.SOURCE)
        public @interface IconType {
        }
    }
}
