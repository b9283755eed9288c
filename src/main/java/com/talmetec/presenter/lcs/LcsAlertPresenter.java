/*
 * Fetches a link from the portal and opens it in the in-app web page, then tells the view to carry
 * on. getLcsTC makes the call on an IO thread and runs the portal return-code check on the
 * response. Back on the main thread it parses the response's data string as JSON, reads its
 * "buddyLink" value and navigates to it. The subscription is stored under the tag "getLcsTC",
 * which lets the cancel at the start of the next call stop a request still in flight.
 */
package com.talmetec.presenter.lcs;

import com.alibaba.fastjson.JSON;
import com.talmetec.common.api.CommonApi;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.base.BuddyPresenter;
import com.talmetec.common.base.BuddyView;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.common.net.ApiFactory;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.common.net.WsdlCallbackWrapper;
import com.zenmeno.commonlib.utils.ActivityDataBus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class LcsAlertPresenter extends BuddyPresenter<LcsAlertPresenter.View, ActivityDataBus.ActivityShareData> {
    public interface View extends BuddyView{
        public void goLink();
    }

    public LcsAlertPresenter(View view, ActivityDataBus.ActivityShareData sharedata) {
        super(view, sharedata);
    }

    public void getLcsTC() {
        cancel("getLcsTC");
        ApiFactory.run(CommonApi.getService().getLcsTC())
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    // The return-code check runs inside the stream, so anything it raises goes to
                    // the wrapper's error path and onSuccessResponse is skipped.
                    PortalReturnCode.checkPortalCode(response);
                    return response;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WsdlCallbackWrapper<BasePortalResponse<String>>("getLcsTC",	shareData) {
                    @Override
                    protected void onSuccessResponse(BasePortalResponse<String> response) {
                        // The data field holds a JSON string, not an object, so it is parsed here
                        // and only buddyLink is used; the first argument is passed as an empty
                        // string.
                        ARouterUtils.globalStartWeb("", JSON.parseObject(response.getData()).getString("buddyLink")).navigation();
                        // The view is notified only after navigation to the link has been started.
                        view.goLink();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is stored under the same tag that cancel uses at the
                        // start of the method.
                        addRequest("getLcsTC",d);
                    }
                });
    }
}
