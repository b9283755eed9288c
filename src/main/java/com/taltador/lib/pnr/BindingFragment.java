/*
 * Base fragment that inflates a data binding layout from getLayoutId, lets subclasses configure
 * the binding, and then runs their setup hooks in a fixed order once the activity is created.
 */
package com.taltador.lib.pnr;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * description: fragment基类
 */
public abstract class BindingFragment<B extends ViewDataBinding> extends Fragment {

    protected Activity mContext;
    public B mViewBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity throws if the fragment is not attached, but onCreate runs after attach,
        // so mContext is set before any hook runs.
        mContext = this.requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToParent because the fragment manager adds the returned root
        // itself; the container only supplies layout parameters.
        mViewBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        viewDataConfig(mViewBinding);
        return mViewBinding.getRoot();
    }

    public void viewDataConfig(B mViewBinding) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These hooks run after onCreateView, so mViewBinding already exists, and views are set up
        // before the listeners and observers that use them.
        initView();
        initListener();
        initObserve();
        doAction();

    }


    //设置布局
    public abstract int getLayoutId();


    //初始化View
    protected abstract void initView();

    //初始化监听
    protected abstract void initListener();

    //初始化数据
    protected abstract void initObserve();

    //协同操作
    protected void doAction() {
    }


}
