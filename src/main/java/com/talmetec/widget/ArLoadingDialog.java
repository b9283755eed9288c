/*
 * Shows an indeterminate progress circle centred in a frame, with the dialog's own background
 * replaced by a transparent one so only the circle shows.
 */
package com.talmetec.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The spinner shown while the AR scan loads its resources: a progress circle on a transparent
 * window.
 */
public class ArLoadingDialog extends Dialog {

    public ArLoadingDialog(Context context) {
        super(context);
        FrameLayout frame = new FrameLayout(context);
        ProgressBar progress = new ProgressBar(context);
        frame.addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(frame);
        // The background is only changed when the dialog has a window.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
