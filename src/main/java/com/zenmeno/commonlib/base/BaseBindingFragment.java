/*
 * Base fragment that inflates its layout through data binding and runs initView, initListener,
 * initObserve and doAction once its activity is created. When destroyed, it cancels the pending
 * requests of its presenters. Presenters join the set through addPresenter; a BasePresenter whose
 * view is this fragment registers itself from its constructor. The hosting activity must be a
 * BaseActivity.
 */
package com.zenmeno.commonlib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmeno.commonlib.utils.CodeUtils;

import java.util.Set;

public abstract class BaseBindingFragment<B extends ViewDataBinding> extends BaseFragment {
    public B mViewBinding;
    /**
     * ArraySet keeps each presenter once, so registering the same one twice cancels it only once.
     */
    private Set<BasePresenter> presenterSet = new ArraySet<>();
    protected BaseActivity mContext;

    /**
     * initView
     * you can setVisibility(GONE) here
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

    /**
     * add requests group , cancel them together when the page is destroyed
     *
     * @param presenter presenter holding the requests
     */
    protected void addPresenter(BasePresenter presenter) {
        presenterSet.add(presenter);
    }

    protected void addPresenter(BasePresenter... presenter) {
        for (BasePresenter basePresenter : presenter) {
            presenterSet.add(basePresenter);
        }
    }


    public abstract int getLayoutId();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the fragment is attached to an activity that is not a
        // BaseActivity.
        mContext = (BaseActivity) requireActivity();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        mViewBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        viewDataConfig(mViewBinding);
        return mViewBinding.getRoot();
    }

    /**
     * Hook called right after inflation and before the view is returned, for setting binding
     * variables before any setup step runs.
     */
    public void viewDataConfig(@NonNull B mViewBinding) {
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
        initListener();
        initObserve();
        doAction();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (CodeUtils.isNotEmpty(presenterSet)) {
            for (BasePresenter basePresenter : presenterSet) {
                if (null != basePresenter) {
                    basePresenter.cancelAll();
                }
            }
            // Clearing drops the references, so destroyed presenters are not kept alive by the
            // fragment.
            presenterSet.clear();
        }

    }
}
