/*
 * Fetches the user's current plan and hands it to the view. A GetMyPlan request built from
 * CommonElements runs on the io scheduler, its status is checked in a map step, and the result
 * reaches showMyPlan on the main thread through a WsdlCallbackWrapper.
 */
package com.talmetec.presenter.bill;

import com.talmetec.contract.bill.MyPlanContract;
import com.talmetec.model.json.GetMyPlan;
import com.talmetec.model.json.response.MyPlanResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Unlike MyOrdersPresenter, it does not extend CommonPresenter and keeps no record of its
 * requests.
 */
public class MyPlanPresenter implements MyPlanContract.Presenter {

    private MyPlanContract.View mView;
    private CommonElements mCommonElements;

    public MyPlanPresenter(MyPlanContract.View view, CommonElements mCommonElements) {
        this.mView = view;
        this.mCommonElements = mCommonElements;
    }
    @Override
    public void start() {
    }

    @Override
    public void getMyPlan() {
        GetMyPlan getMyPlan = new GetMyPlan(mCommonElements);
        // The returned subscription is not stored, so nothing in this class cancels the request.
        RequestManager.getInstance().getJsonCtmService()
                .getMyPlan(getMyPlan)
                .subscribeOn(Schedulers.io())
                .map(new Function<MyPlanResponse, MyPlanResponse>() {
                    @Override
                    public MyPlanResponse apply(MyPlanResponse response) throws Exception {
                        String returnCode = response.getStatus();
                        // Only success codes pass. Code 996 takes its message from the response,
                        // and any other code maps to a string resource before the error reaches
                        // the wrapper.
                        if(WsdlReturnCode.isSuccess(returnCode))
                            return response;
                        else if (WsdlReturnCode.getCode(returnCode) == 996)
                            throw new RequestErrorException(WsdlReturnCode.getCode(returnCode), WsdlReturnCode.getMessage_996(mView, response.getMessage()));
                        else
                            throw new RequestErrorException(WsdlReturnCode.getCode(returnCode), mView.getResString(WsdlReturnCode.resultMessageResId(returnCode)));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<MyPlanResponse>(mView) {
                    @Override
                    protected void onSuccess(MyPlanResponse response) {
                        mView.showMyPlan(response);
                    }
                });
    }
}
