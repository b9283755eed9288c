/*
 * Base for dialogs built from a layout id that each subclass supplies. The constructor rejects an
 * id of zero, while showing the dialog, window setup and view setup are handed to
 * JniLib1717145506.cV with a distinct index each.
 */
package com.icbc.pay.common.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.fort.andJni.JniLib1717145506;

public abstract class BaseCommonDialog extends Dialog {

    /**
     * Called from the base constructor before subclass field initializers run, so the value must
     * not depend on subclass instance fields.
     */
    protected abstract int getLayoutId();

    protected void onViewCreated(View view) {

    }

    private View contentView;

    public BaseCommonDialog(Context context) {
        super(context);
        if (getLayoutId() == 0) {
            throw new IllegalArgumentException("layout resources id is invalid !!!");
        }

    }

    // Implemented in the native library, selected by method index.
    private void initView(int layoutResID) {
        JniLib1717145506.cV(this, layoutResID, 26);
    }

    @Override
    public void show() {
        JniLib1717145506.cV(this, 25);
    }

    protected void setWindowConfig() {
        JniLib1717145506.cV(this, 24);
    }

    public View getContentView() {
        return this.contentView;
    }
}
