/*
 * Requests a member's redeem history for all service types and passes the whole response to the
 * view. The request is registered under the fixed key GetMemberRedeemHistoryReq, which is also the
 * key cancelled just before it is sent.
 */
package com.talmetec.presenter.gift;

import com.talmetec.contract.gift.ChangeRecordContract;
import com.talmetec.model.json.GetRedeemHistory;
import com.talmetec.model.json.response.GetRedeemHistoryResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.presenter.CommonPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ChangeRecordPresenter extends CommonPresenter implements ChangeRecordContract.Presenter {
    public ChangeRecordPresenter(ChangeRecordContract.View view, CommonElements commonElements) {
        super(view, commonElements);
    }

    @Override
    public void start() {

    }

    @Override
    public void getRedeemHistory(String memId) {
        GetRedeemHistory getRedeemHistory = new GetRedeemHistory(commonElements);
        getRedeemHistory.setServType("All");
        // The member ID is sent as given, without Base64 encoding.
        getRedeemHistory.setMemberId(memId);

        cancel("GetMemberRedeemHistoryReq");

        WsdlCallbackWrapper callbackWrapper = RequestManager.getInstance().getJsonCtmService().getRedeemHistory(getRedeemHistory)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetRedeemHistoryResponse, GetRedeemHistoryResponse>() {
                    @Override
                    public GetRedeemHistoryResponse apply(GetRedeemHistoryResponse rsp) throws Exception {

                        // The status is read but not checked, so any parsed response reaches
                        // showRedeemHistory whatever its status; only the request itself can raise
                        // an error.
                        rsp.getStatus();

                        return rsp;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetRedeemHistoryResponse>(view) {
                    // Runs on the main thread through observeOn; view is cast to the
                    // redeem-history contract.
                    @Override
                    protected void onSuccess(GetRedeemHistoryResponse getRedeemHistoryResponse) {
                        ((ChangeRecordContract.View) view).showRedeemHistory(getRedeemHistoryResponse);
                    }
                });

        addRequest("GetMemberRedeemHistoryReq", callbackWrapper);
    }

}
