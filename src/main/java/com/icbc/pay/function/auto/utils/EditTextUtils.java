package com.icbc.pay.function.auto.utils;

import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

/**
 * Input settings shared by the registration screens.
 */
public class EditTextUtils {

    private static final EditTextUtils INSTANCE = new EditTextUtils();

    public static EditTextUtils getInstance() {
        return INSTANCE;
    }

    /** The field takes digits only (card numbers). */
    public void setDigists(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
    }
}
