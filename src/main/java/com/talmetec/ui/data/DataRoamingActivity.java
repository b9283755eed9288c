/*
 * Hosts the data-roaming fragments in one container and acts as the view for a
 * DataPassportPresenter. onCreate creates the presenter, records it in a list and shows the
 * new-application fragment. startFragment then pushes the auto-RDP or RVP fragment onto the back
 * stack by class name, reusing one instance of each. Presenter results such as showIsSubscribe and
 * closeLockSuccess go to whichever fragment is on top of the stack. Back presses pop that stack
 * before closing the activity, and onDestroy cancels the work of every presenter in the list.
 */
package com.talmetec.ui.data;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.Utils;
import com.talmetec.R;
import com.talmetec.contract.data.DataPassportContract;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.presenter.data.DataPassportPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.data.fragment.AutoRdpServiceFragment;
import com.talmetec.ui.data.fragment.DataRoamingNewApplicationFragment;
import com.talmetec.ui.data.fragment.RvpServiceFragment;
import com.zenmeno.commonlib.utils.CodeUtils;

import java.util.ArrayList;
import java.util.List;

public class DataRoamingActivity extends CommonTitleActivity implements DataPassportContract.RoamingSearchView {

    /**
     * The first fragment, placed with replace and not on the back stack.
     */
    private DataRoamingNewApplicationFragment mFragment;
    /**
     * Created on the first request and reused afterwards, so reopening shows the same instance.
     */
    private AutoRdpServiceFragment mAutoRdpServiceFragment;
    private RvpServiceFragment mRvpServiceFragment;

    /**
     * Every presenter in this list has cancelAll called in onDestroy; getPresenterList exposes the
     * list itself, not a copy.
     */
    private List<CommonPresenter> presenterList = new ArrayList<>();
    private DataPassportPresenter dataPassportPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_activity_fragment);
        mFragment = new DataRoamingNewApplicationFragment();

        // The presenter receives this activity as its view, together with the application's shared
        // CommonElements.
        dataPassportPresenter = new DataPassportPresenter(this, ((CTMApplication) Utils.getApp()).getCommonElements());
        presenterList.add(dataPassportPresenter);

        // No back-stack entry is made here, so with only this fragment showing a back press
        // finishes the activity.
        FragmentUtils.replace(getSupportFragmentManager(), mFragment, R.id.fl_content);
    }

    @Override
    public void setTitle() {
    }

    /**
     * The presenter is built in onCreate, so nothing is stored here.
     */
    @Override
    public void setPresenter(DataPassportContract.Presenter presenter) {

    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void onSearchError(String error) {
        showConfirmMessage(error);
    }

    public List<CommonPresenter> getPresenterList() {
        return presenterList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (CommonPresenter presenter : presenterList) {
            presenter.cancelAll();
        }
    }

    @Override
    public void isLoading(boolean flag) {
        if (flag) {
            showLoadingDialog(getString(R.string.msg_loading));
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    public void applyRoamingVasSuccess(String message) {
        // Posted to the UI thread; once the user dismisses the confirmation, onBackPressed either
        // pops the current fragment or finishes.
        runOnUiThread(() -> showConfirmMessage(message, dialog1 -> onBackPressed()));
    }

    @Override
    public void showIsSubscribe(boolean isSubscribe, Integer RDPCnt) {
        // Only the auto-RDP fragment can show this result; if another fragment is on top, it is
        // dropped.
        Fragment topInStack = FragmentUtils.getTopInStack(getSupportFragmentManager());
        if (topInStack instanceof AutoRdpServiceFragment) {
            ((AutoRdpServiceFragment) topInStack).showIsSubscribe(isSubscribe, RDPCnt);
        }
    }

    @Override
    public void startFragment(String className) {
        // A null or empty name does nothing, and so does any name other than the two fragment
        // classes.
        if (CodeUtils.isEmpty(className)) {
            return;
        }
        if (AutoRdpServiceFragment.class.getName().equals(className)) {
            if (mAutoRdpServiceFragment == null) {
                mAutoRdpServiceFragment = new AutoRdpServiceFragment();
            }

            // A first request adds the fragment to the back stack with slide animations for enter,
            // exit, pop-enter and pop-exit. Later requests only show it again if it is hidden,
            // since the fragment manager does not accept the same instance being added twice.
            if (!mAutoRdpServiceFragment.isAdded()) {
                FragmentUtils.add(getSupportFragmentManager(), mAutoRdpServiceFragment, R.id.fl_content, true,
                        R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right);
            } else if (mAutoRdpServiceFragment.isHidden()) {
                FragmentUtils.show(mAutoRdpServiceFragment);
            }
        } else if (RvpServiceFragment.class.getName().equals(className)) {
            if (mRvpServiceFragment == null) {
                mRvpServiceFragment = new RvpServiceFragment();
            }

            if (!mRvpServiceFragment.isAdded()) {
                FragmentUtils.add(getSupportFragmentManager(), mRvpServiceFragment, R.id.fl_content, true,
                        R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right);
            } else if (mRvpServiceFragment.isHidden()) {
                FragmentUtils.show(mRvpServiceFragment);
            }
        }
    }

    @Override
    public void showLockDialog(String message) {
        // Confirming sends the close-lock request; the cancel handler is empty.
        showMessageDialog(message, (dialog, which) -> dataPassportPresenter.closeLockRequest(), (dialog, which) -> {
        });
    }

    @Override
    public void closeLockSuccess(String msg) {
        // The success is routed to whichever of the two service fragments is on top; with any
        // other top fragment nothing happens.
        Fragment topInStack = FragmentUtils.getTopInStack(getSupportFragmentManager());
        if (topInStack instanceof AutoRdpServiceFragment) {
            ((AutoRdpServiceFragment) topInStack).closeLockSuccess();
        } else if (topInStack instanceof RvpServiceFragment) {
            ((RvpServiceFragment) topInStack).closeLockSuccess();
        }
    }

    @Override
    public void onBackPressed() {
        // Example: after opening the auto-RDP fragment the count is 1, so back returns to the
        // new-application fragment; a second back sees 0 and finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            FragmentUtils.pop(getSupportFragmentManager());
        } else {
            finish();
        }
    }
}
