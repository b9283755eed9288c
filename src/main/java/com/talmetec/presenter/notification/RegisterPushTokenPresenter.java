/*
 * Sends the device's push token to the server and tells the view when the server accepts it.
 * sendTokenToServer builds a RegisterPushToken bean and uses the bean's getApiName as the key for
 * both cancel and addRequest. The call runs on the io scheduler and its result is delivered on the
 * main thread. Status checks go through WsdlReturnCode.isSuccess rather than a fixed status
 * string.
 */
package com.talmetec.presenter.notification;

import com.talmetec.contract.BaseView;
import com.talmetec.contract.notification.RegisterPushTokenContract;
import com.talmetec.model.json.RegisterPushToken;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RegisterPushTokenPresenter extends CommonPresenter implements RegisterPushTokenContract.Presenter {

    /**
     * Unlike the mini theatre presenters, this constructor takes a plain BaseView and does not
     * call setPresenter. onSuccess later casts view to RegisterPushTokenContract.View, so the view
     * passed in has to implement that interface.
     */
    public RegisterPushTokenPresenter(BaseView callBackView, CommonElements commonElements) {
        super(callBackView, commonElements);
    }

    @Override
    public void start() {
    }

    @Override
    public void sendTokenToServer(String Token) {
        RegisterPushToken sendRegisterPushToken = new RegisterPushToken(commonElements);
        sendRegisterPushToken.setDeviceToken(Token);
        // The key comes from the bean's getApiName, and the same call supplies the key to
        // addRequest below, so cancel only sees wrappers stored by earlier calls under that name.
        cancel(sendRegisterPushToken.getApiName());
        WsdlCallbackWrapper wrapper = RequestManager.getInstance().getJsonCtmService().sendTokenToServer(sendRegisterPushToken)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse apply(BaseResponse baseResponse) throws Exception {
                        String status = baseResponse.getStatus();
                        // A failed status is thrown with a message looked up through
                        // WsdlReturnCode.resultMessageResId, so the error text depends on the
                        // status instead of being one generic string.
                        if (!WsdlReturnCode.isSuccess(status))
                            throw new RequestErrorException(WsdlReturnCode.getCode(status),
                                    view.getResString(WsdlReturnCode.resultMessageResId(status)));
                        else
                            return baseResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        // showTokenResult is called only when isSuccess accepts the status; the
                        // response itself is not passed to the view.
                        if (WsdlReturnCode.isSuccess(response.getStatus())) {
                            ((RegisterPushTokenContract.View) view).showTokenResult();
                        }
                    }
                });
        addRequest(sendRegisterPushToken.getApiName(), wrapper);
    }
}
