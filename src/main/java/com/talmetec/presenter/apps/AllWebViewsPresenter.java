/*
 * Requests a web URL for a user. It sends the user id and phone, together with app details from
 * CommonElements, to the JSON service and passes the returned URL to the view on the main thread.
 * A repeat call disposes the pending one registered under the same key.
 */
package com.talmetec.presenter.apps;

import com.talmetec.common.GR;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.common.net.RequestErrorException;
import com.talmetec.contract.BaseView;
import com.talmetec.contract.apps.AllWebViewsContract;
import com.talmetec.model.json.MDuckLoginReqBean;
import com.talmetec.model.json.response.MDuckLoginReqResponse;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.zenmeno.commonlib.utils.CodeUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class AllWebViewsPresenter extends CommonPresenter implements AllWebViewsContract.Presenter {
    public AllWebViewsPresenter(BaseView view, CommonElements commonElements) {
        super(view, commonElements);
    }

    @Override
    public void sendMDuckLoginReq(String userId, String phone) {
        MDuckLoginReqBean loginReqBean = new MDuckLoginReqBean(commonElements);
        loginReqBean.setPhone(phone);
        loginReqBean.setUserId(userId);
        // Disposes any pending MDuckLoginReq subscription so that only the newest call reaches the
        // view.
        super.cancel("MDuckLoginReq");
        super.addRequest("MDuckLoginReq",
                (WsdlCallbackWrapper) RequestManager.getInstance().getJsonCtmService().mDuckLoginReq(loginReqBean)
                .subscribeOn(Schedulers.io())
                .map(new Function<MDuckLoginReqResponse, MDuckLoginReqResponse>() {
            @Override
            public MDuckLoginReqResponse apply(MDuckLoginReqResponse response) throws Exception {
                // A non-success status becomes a RequestErrorException, which ends the stream
                // before onSuccess; an empty server message falls back to the common error string
                // resource.
                if (!WsdlReturnCode.isSuccess(response.getStatus())) {
                    throw new RequestErrorException(WsdlReturnCode.getCode(response.getStatus()),
                            CodeUtils.isEmpty(response.getMessage()) ? GR.string.buddyCommon_tipCommonError : response.getMessage());
                }
                return response;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<MDuckLoginReqResponse>(view) {
            // Reached only when the status check passed, so getUrl comes from a successful
            // response.
            @Override
            protected void onSuccess(MDuckLoginReqResponse response) {
                ((AllWebViewsContract.View) AllWebViewsPresenter.this.view).getWebUrlSuccess(response.getUrl());
            }
        }));
    }

    @Override
    public void start() {
    }
}
