/*
 * Platform DatePickerDialog subclass that passes the listener and starting date to the superclass.
 * monthOfYear uses the platform's zero-based months, so January is 0.
 */
package com.talmetec.common.page.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

public class DatePickerDialogAndroid24 extends android.app.DatePickerDialog{
    public DatePickerDialogAndroid24(Context context, DatePickerDialog.OnDateSetListener listener, int year, int monthOfYear,
            int dayOfMonth) {
        super(context, listener, year, monthOfYear, dayOfMonth);
        init(context, year, monthOfYear, dayOfMonth);

    }


    private void init(Context context, int year, int monthOfYear, int dayOfMonth) {
    }
}
