/*
 * Hosts the contact-update flow in one fragment container, starting with CheckInfoFragment, and
 * receives the presenter callbacks that move the flow forward. A successful account check pushes
 * UpdateUserContactFragment onto the back stack with the matching accounts passed as JSON. Account
 * contact details are forwarded to that fragment when it is on top, and a successful submit closes
 * the screen once its message is dismissed. Both fragments find the presenter through
 * getPresenterList, so it is registered before the first fragment is placed.
 */
package com.talmetec.ui.bill.infoupdate;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.talmetec.R;
import com.talmetec.contract.bill.UpdateUserContactContract;
import com.talmetec.model.bill.response.CheckUserServiceNumResponse;
import com.talmetec.model.bill.response.GetAccountContactInfoResponse;
import com.talmetec.presenter.bill.UpdateUserContactPresenter;
import com.talmetec.ui.bill.infoupdate.fragment.CheckInfoFragment;
import com.talmetec.ui.bill.infoupdate.fragment.UpdateUserContactFragment;
import com.talmetec.ui.common.base.BaseActivity;
import com.talmetec.utils.BuddyFragmentUtils;

import java.util.List;

public class UpdateContactActivity extends BaseActivity implements UpdateUserContactContract.View {

    private UpdateUserContactPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.talmetec.common.R.layout.common_activity_fragment);
        presenter = new UpdateUserContactPresenter(this);
        addPresenter(presenter);
        FragmentUtils.replace(getSupportFragmentManager(), new CheckInfoFragment(), R.id.fl_content);
    }

    @Override
    public void checkUserAccountSuccess(List<CheckUserServiceNumResponse> responseList) {
        // The keyboard left open by the service-number field is hidden before the next fragment
        // covers it.
        KeyboardUtils.hideSoftInput(this);
        UpdateUserContactFragment updateUserContactFragment = new UpdateUserContactFragment();
        Bundle bundle = new Bundle();
        // The list is serialized with fastjson under the response class name, the same key
        // UpdateUserContactFragment reads in initView.
        bundle.putString(CheckUserServiceNumResponse.class.getName(), JSON.toJSONString(responseList));
        updateUserContactFragment.setArguments(bundle);
        BuddyFragmentUtils.addShowToStack(getSupportFragmentManager(), updateUserContactFragment, R.id.fl_content);
    }

    @Override
    public void getAccountContactInfoSuccess(GetAccountContactInfoResponse accountContactInfoResponse) {
        // Only the topmost fragment receives the data; when any other fragment is on top, the
        // response is not used.
        Fragment top = FragmentUtils.getTop(getSupportFragmentManager());
        if(top instanceof UpdateUserContactFragment) {
            ((UpdateUserContactFragment) top).getAccountContactInfoSuccess(accountContactInfoResponse);
        }
    }

    @Override
    public void updateInfoSubmitSuccess() {
        // Finishing inside the dismiss listener keeps the activity open until the success message
        // is closed.
        showConfirmMessage(getString(R.string.msg_barring_application_success), new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                UpdateContactActivity.this.finish();
            }
        });
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void setPresenter(Object data) {

    }

    @Override
    public void onSearchError(String error) {
        showConfirmMessage(error);
    }

    @Override
    public void isLoading(boolean loading) {
        // Shows or hides the shared loading dialog according to the presenter's loading flag.
        if(loading) {
            showLoadingDialog(getString(R.string.msg_loading));
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    public void startFragment(String id) {

    }

    @Override
    public void setTitle() {

    }
}
