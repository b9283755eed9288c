/*
 * Builds the three-step activation screen by inflating one layout per step into a PageFlipper, and
 * reads the typed values back out of it. Callers move between steps through the public pages field
 * and read each field with the getters.
 */
package com.talmetec.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talmetec.R;

/**
 * The activation screen: page 0 the mobile number, page 1 the activation code, page 2 the
 * passcode, in one PageFlipper.
 */
public class RegistrationView extends LinearLayout {
    /**
     * Page order follows the addPage calls: mobile number at 0, code at 1, passcode at 2.
     */
    public final PageFlipper pages;
    private final InputMethodManager inputMethodManager;

    public RegistrationView(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        pages = new PageFlipper(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Passing pages as parent with attach false lets each layout's root take its layout
        // parameters without being added twice.
        pages.addPage(inflater.inflate(R.layout.reg_mobile_page, pages, false), "Registration_Mobile");
        pages.addPage(inflater.inflate(R.layout.reg_code_page, pages, false), "Registration_Code");
        pages.addPage(inflater.inflate(R.layout.reg_passcode_page, pages, false), "Registration_Passcode");
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public String getMobileNumber() {
        // findViewById searches every page, so this works whichever page is showing; it gives an
        // empty string when nothing was typed.
        return ((EditText) findViewById(R.id.edt_enter_mobno)).getText().toString();
    }

    public String getActivationCode() {
        return ((EditText) findViewById(R.id.edt_enter_actcode)).getText().toString();
    }

    public String getPasscode() {
        return ((EditText) findViewById(R.id.edt_enter_passcode)).getText().toString();
    }

    /**
     * The keyboard service was fetched once from the activity in the constructor.
     */
    public InputMethodManager getInputMethodManager() {
        return inputMethodManager;
    }
}
