/*
 * Fragment base whose showToastMsg overloads show a short toast through ToastUtils, from either a
 * string or an int.
 */
package com.talmetec.ui.common.base;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;

public class BaseFragment extends Fragment {
    public void showToastMsg(String message) {
        ToastUtils.showShort(message);
    }

    public void showToastMsg(int message) {
        ToastUtils.showShort(message);
    }


}
