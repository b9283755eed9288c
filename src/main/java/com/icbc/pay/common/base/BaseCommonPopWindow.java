/*
 * Base for popup windows built from a subclass layout id. The constructor checks for a null
 * context and a zero layout id, stores the context, runs initCommonView and then registers the
 * instance with PopWindowManager under its simple class name. Initialization and dismiss both go
 * through the native dispatcher.
 */
package com.icbc.pay.common.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fort.andJni.JniLib1717145506;
import com.icbc.pay.common.manager.PopWindowManager;

public abstract class BaseCommonPopWindow extends PopupWindow {

    /**
     * Called during construction, before subclass field initializers run; zero is rejected.
     */
    protected abstract int getLayoutId();

    protected void onViewCreated(View view) {}

    public BaseCommonPopWindow(final Context context) {
        super(context);
        if (null == context) {
            throw new NullPointerException("contxt is null!");
        }
        this.mContext = context;
        if (0 == getLayoutId()) {
            throw new IllegalArgumentException("layout resources id is invalid !!!");
        }
        initCommonView();
        // Registration comes last, so a constructor that throws during validation registers
        // nothing.
        PopWindowManager.getInstance().add(getClass().getSimpleName(), this);
    }

    public void show() {
        // The content view is passed only as the parent that supplies the window token. The popup
        // is placed at the bottom edge with zero offsets.
        this.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
    }

    protected Context mContext;

    // Implemented in the native library, selected by method index.
    private void initCommonView() {
        JniLib1717145506.cV(this, 28);
    }

    private void updateWindowAttributes(final WindowManager.LayoutParams lp) {
    }

    @Override
    public void dismiss() {
        JniLib1717145506.cV(this, 27);
    }

}
