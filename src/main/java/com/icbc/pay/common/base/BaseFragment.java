/*
 * Base fragment whose onViewCreated, setUserVisibleHint and loadInitDataOnFragmentVisibleToUser
 * each forward their arguments, plus a distinct index, to JniLib1717145506.cV. It also holds two
 * boolean flags that start false.
 */
package com.icbc.pay.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fort.andJni.JniLib1717145506;

public class BaseFragment extends Fragment {

    // Implemented in the native library, selected by method index.
    protected void loadInitDataOnFragmentVisibleToUser() {
        JniLib1717145506.cV(this, 30);
    }

    private boolean isViewCreated = false;
    private boolean isVisibleToUserBefore = false;

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        JniLib1717145506.cV(this, view, savedInstanceState, 31);
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        JniLib1717145506.cV(this, isVisibleToUser, 32);
    }
}
