package com.icbc.pay.common.base;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the e-Pay screens: TAG names the screen in the log.
 */
public class BaseActivity extends FragmentActivity {

    protected final String TAG = getClass().getSimpleName();
}
