/*
 * Base activity that inflates its layout through data binding and then runs a fixed setup
 * sequence: initView, initListener, initObserve, then the optional doAction. The binding and
 * mContext are assigned before that sequence, so each step may use them. The root view is padded
 * for the system bars on the left, right and bottom.
 */
package com.zenmeno.commonlib.base;

import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseBindingActivity<B extends ViewDataBinding> extends BaseActivity {
    public B mViewBinding;
    protected BaseBindingActivity<B> mContext;

    /**
     * initView
     */
    protected abstract void initView();

    /**
     * initListener
     */
    protected abstract void initListener();

    /**
     * initObserve
     */
    protected abstract void initObserve();


    protected void doAction() {
    }


    public abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = DataBindingUtil.setContentView(this, getLayoutId());
        mViewBinding.getRoot().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(@NonNull View view, @NonNull WindowInsets windowInsets) {
                int typeMask = WindowInsetsCompat.Type.systemBars();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // WindowInsets.getInsets(int) is only available from Build.VERSION_CODES.R
                    Insets insets = windowInsets.getInsets(typeMask);

                    // Top padding is left unchanged, so content can draw under the transparent
                    // status bar; below R the listener only passes the insets through.
                    view.setPadding(insets.left, view.getPaddingTop(), insets.right, insets.bottom);
                }
                return windowInsets;
            }
        });
        mContext = this;
        initView();
        initListener();
        initObserve();
        doAction();
    }
}
