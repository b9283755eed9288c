/*
 * Changes the user's passcode. updatePassword fills an UpdatePasscode with guid and device type
 * from CommonElements, encodes the passcode, and sends it through getCtmService on the io
 * scheduler, unlike the getJsonCtmService maps used by the other presenters here. A map step pulls
 * the status out of the nested envelope and throws RequestErrorException on failure. On success
 * the main-thread callback calls the view's onUpdateSuccess.
 */
package com.talmetec.presenter.account;

import com.talmetec.contract.account.SetPassContract;
import com.talmetec.model.response.UpdatePasscodeEnvelope;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.model.wsdl.UpdatePasscode;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.utils.Base64;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class SetPassPresenter extends CommonPresenter implements SetPassContract.Presenter {
    public SetPassPresenter(SetPassContract.View view, CommonElements elements) {
        super(view, elements);
    }

    @Override
    public void updatePassword(String passCode) {
        UpdatePasscode updatePasscode = new UpdatePasscode();
        updatePasscode.setGuid(commonElements.getGuid());
        updatePasscode.setDeviceType(commonElements.getDeviceType());
        // The parameter is overwritten with the Base64.encode result, so only the encoded form
        // reaches the request object.
        passCode = Base64.encode(passCode);
        updatePasscode.setPassCode(passCode);

        Observable<UpdatePasscodeEnvelope> observable = RequestManager.getInstance().getCtmService()
                .updatePasscode(updatePasscode)
                .subscribeOn(Schedulers.io())
                .map(new Function<UpdatePasscodeEnvelope, UpdatePasscodeEnvelope>() {
                    @Override
                    public UpdatePasscodeEnvelope apply(@NonNull UpdatePasscodeEnvelope u) throws Exception {
                        // Every getter in this chain must return non-null. A null at any level
                        // throws inside map and reaches the wrapper as onError, the same path as a
                        // failed status.
                        String status = u.getBody().getUpdatePasscodeResponse().getReturn().getStatus();
                        if (!WsdlReturnCode.isSuccess(status)) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(status),
                                    view.getResString(WsdlReturnCode.resultMessageResId(status)));
                        }
                        return u;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        WsdlCallbackWrapper<UpdatePasscodeEnvelope> callbackWrapper = new WsdlCallbackWrapper<UpdatePasscodeEnvelope>(view) {

            // Runs on the main thread, and only after the status check passed.
            @Override
            protected void onSuccess(UpdatePasscodeEnvelope u) {
                ((SetPassContract.View) view).onUpdateSuccess();
            }
        };
        observable.subscribeWith(callbackWrapper);
    }

    @Override
    public void start() {

    }
}
