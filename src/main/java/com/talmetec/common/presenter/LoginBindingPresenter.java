/*
 * Loads the list of service numbers into the shared LoginMainShareData. queryServiceNumberList
 * raises the shared ifLoading flag during the call and publishes the returned list to
 * liveSwitchServiceNumbers for whoever observes the shared data.
 */
package com.talmetec.common.presenter;

import com.talmetec.common.api.CommonApi;
import com.talmetec.common.base.BuddyView;
import com.talmetec.common.model.login.SwitchServiceNumberBean;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.common.net.WsdlCallbackWrapper;
import com.talmetec.common.page.login.LoginMainShareData;
import com.zenmeno.commonlib.base.BasePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class LoginBindingPresenter extends BasePresenter<BuddyView, LoginMainShareData> {

    public LoginBindingPresenter(BuddyView view, LoginMainShareData shareData) {
        super(view, shareData);
    }

    /**
     * 获取服务号码列表
     */
    public void queryServiceNumberList() {
        // Disposes any earlier request with this tag so that only one list load is in flight.
        cancel("queryServiceNumberList");

        // doOnSubscribe sits above subscribeOn, so it runs on the io thread, which is why
        // postValue is used. doFinally clears the flag on success, error or disposal. Because
        // observeOn comes before map, the code check runs on the main thread.
        CommonApi.getService().queryServiceNumberList()
                .doOnSubscribe(disposable1 -> shareData.ifLoading.postValue(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(registerResponse -> {
                    PortalReturnCode.checkPortalCode(registerResponse);
                    // Only the data payload is passed on; a null payload makes map signal an error
                    // instead of emitting.
                    return registerResponse.getData();
                })
                .doFinally(() -> shareData.ifLoading.postValue(false))
                .subscribe(new WsdlCallbackWrapper<List<SwitchServiceNumberBean>>("queryServiceNumberList", shareData) {
                    @Override
                    protected void onSuccessResponse(List<SwitchServiceNumberBean> response) {
                        // Replaces any earlier list and reaches observers on the main thread.
                        shareData.liveSwitchServiceNumbers.setValue(response);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription so that the next call's cancel can dispose
                        // it.
                        addRequest("queryServiceNumberList", d);
                    }
                });
    }
}
