/*
 * Sends an order id and status to the server and reports the result to the view. updateOrderStatus
 * builds an UpdateOrderStatus request from the stored CommonElements, calls the service on an IO
 * thread, and turns any non-success status into a RequestErrorException. A successful response
 * reaches the view on the main thread through WsdlCallbackWrapper.
 */
package com.talmetec.presenter.bill;

import com.talmetec.contract.bill.UpdateOrderStatusContract;
import com.talmetec.model.json.UpdateOrderStatus;
import com.talmetec.model.json.response.UpdateOrderStatusResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class UpdateOrderStatusPresenter implements UpdateOrderStatusContract.Presenter{
    private CommonElements mCommonElements;
    private UpdateOrderStatusContract.View mView;
    public UpdateOrderStatusPresenter(UpdateOrderStatusContract.View updateOrderStatusView, CommonElements commonElements) {
        mView = updateOrderStatusView;
        mCommonElements = commonElements;
    }


    @Override
    public void start() {

    }

    @Override
    public void updateOrderStatus(String orderId, String orderStatus) {
        // The request object is filled from mCommonElements first, and then the two order fields
        // are set on it.
        UpdateOrderStatus updateOrderStatus = new UpdateOrderStatus(mCommonElements);
        updateOrderStatus.setOrderId(orderId);
        updateOrderStatus.setOrderStatus(orderStatus);
        RequestManager.getInstance().getJsonCtmService().updateOrderStatus(updateOrderStatus)
                .subscribeOn(Schedulers.io())
                .map(new Function<UpdateOrderStatusResponse, UpdateOrderStatusResponse>() {
                    @Override
                    public UpdateOrderStatusResponse apply(UpdateOrderStatusResponse response) throws Exception {
                        // Status 996 gets its message from getMessage_996, which also receives the
                        // server's message text. Every other non-success status is mapped to a
                        // string resource.
                        String status = response.getStatus();
                        if (!WsdlReturnCode.isSuccess(status)) {
                            if(WsdlReturnCode.getCode(status) == 996){
                                throw new RequestErrorException(WsdlReturnCode.getCode(status),
                                        WsdlReturnCode.getMessage_996(mView, response.getMessage()));
                            }
                            throw new RequestErrorException(WsdlReturnCode.getCode(status),
                                    mView.getResString(WsdlReturnCode.resultMessageResId(status)));
                        }
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<UpdateOrderStatusResponse>(mView) {
                    @Override
                    protected void onSuccess(UpdateOrderStatusResponse updateOrderStatusResponse) {
                        mView.showUpdateOrderStatus(updateOrderStatusResponse);
                    }
                });
    }
}
