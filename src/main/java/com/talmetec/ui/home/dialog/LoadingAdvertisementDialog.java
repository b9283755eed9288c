/*
 * A dialog that fills the window with a loading layout, ignores touches outside it and shows a
 * text message. The message is kept in a field and copied to the text view when show runs, or
 * posted to the view straight away when the dialog is already showing.
 */
package com.talmetec.ui.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talmetec.R;

import java.lang.ref.WeakReference;

public class LoadingAdvertisementDialog extends Dialog {

    private WeakReference<Context> mContext;

    private TextView TvMsg;
    private String message = "";

    public LoadingAdvertisementDialog(@NonNull Context context) {
        super(context, R.style.NoDimAmountCustomDialog);
        mContext = new WeakReference<>(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading_advertisement, null);
        TvMsg = view.findViewById(R.id.tv_loading);
        // Inflated without a parent, so these MATCH_PARENT params decide that the layout fills the
        // dialog window.
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        TvMsg.setText(message);
    }

    public void setMessage(String message) {
        this.message = message;
        /*message src will change after show*/
        if (isShowing()) {
            TvMsg.post(() -> TvMsg.setText(message));
        }
    }
}
