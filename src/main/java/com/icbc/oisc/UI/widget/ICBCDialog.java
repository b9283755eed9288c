/*
 * Builds a loading Dialog that the user cannot cancel, choosing its theme and content layout from
 * a style code.
 */
package com.icbc.oisc.UI.widget;

import android.app.Dialog;
import android.content.Context;

import com.icbc.oisc.R;

public class ICBCDialog {

    /**
     * Style 0 uses ProgressDialog1 with hceloading_indicator, style 1 uses ProgressDialog2 with
     * loading_indicator3, and any other value, such as 5 or -1, falls back to ProgressDialog1 with
     * loading_indicator; the caller has to dismiss the dialog.
     */
    public static Dialog getProgressDialog(Context context, int style){
        if(style == 0) {
            Dialog dialog = new Dialog(context, R.style.ProgressDialog1);
            dialog.setContentView(R.layout.hceloading_indicator);
            dialog.setCancelable(false);
            return dialog;
        } else if (style == 1) {
            Dialog dialog = new Dialog(context, R.style.ProgressDialog2);
            dialog.setContentView(R.layout.loading_indicator3);
            dialog.setCancelable(false);
            return dialog;

        } else {
            Dialog dialog = new Dialog(context, R.style.ProgressDialog1);
            dialog.setContentView(R.layout.loading_indicator);
            dialog.setCancelable(false);
            return dialog;

        }

    }
}
