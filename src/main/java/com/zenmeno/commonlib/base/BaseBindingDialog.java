/*
 * Base dialog that inflates its layout through data binding in onCreate and uses the binding's
 * root as its content view.
 */
package com.zenmeno.commonlib.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseBindingDialog<B extends ViewDataBinding> extends BaseDialog {
    public B mViewBinding;

    protected BaseBindingDialog(@NonNull Context context) {
        super(context);
    }

    protected BaseBindingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mViewBinding stays null until the dialog's onCreate runs, so subclasses must call
        // super.onCreate before touching it.
        mViewBinding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), null, false);
        setContentView(mViewBinding.getRoot());
    }
}
