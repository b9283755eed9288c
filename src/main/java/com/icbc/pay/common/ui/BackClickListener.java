/*
 * Click listener for a back button: it keeps a WebViewActivity and passes each click, with its
 * view, to JniLib1717145506.cV with 173.
 */
package com.icbc.pay.common.ui;

import android.view.View;

import com.fort.andJni.JniLib1717145506;

class BackClickListener implements View.OnClickListener {
    BackClickListener(WebViewActivity webActivity) {
        this.webActivity = webActivity;
    }

    WebViewActivity webActivity;

    @Override
    public void onClick(View v) {
        JniLib1717145506.cV(this, v, 173);
    }
}
