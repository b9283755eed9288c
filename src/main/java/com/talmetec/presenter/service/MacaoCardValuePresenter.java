/*
 * Checks a prepaid card number with the service and reports either the returned result or an error
 * text to the view. validatePrepdNum builds a ValidatePrepdNum request from commonElements, sets
 * the Base64-encoded number, and subscribes with its own Observer rather than going through
 * addRequest and WsdlCallbackWrapper. In map, the listed failure statuses become a
 * RequestErrorException with a fixed message. onError then turns each kind of error into one
 * string for onSearchError.
 */
package com.talmetec.presenter.service;

import com.talmetec.R;
import com.talmetec.contract.service.MacaoCardValueContract;
import com.talmetec.model.response.ValidatePrepdNumEnvelope;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.model.wsdl.ValidatePrepdNum;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.utils.Base64;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class MacaoCardValuePresenter extends CommonPresenter implements MacaoCardValueContract.Presenter {
    public MacaoCardValuePresenter(MacaoCardValueContract.View view, CommonElements commonElements) {
        super(view, commonElements);
    }

    @Override
    public void validatePrepdNum(final String cardNum) {
        ValidatePrepdNum request = new ValidatePrepdNum(commonElements);

        // The card number goes into the service number field Base64-encoded, not as entered.
        request.setServiceNumber(Base64.encode(cardNum));

        // The Disposable is neither kept nor passed to addRequest, so no request key refers to
        // this call.
        RequestManager.getInstance().getCtmService().validatePrepdNum(request)
                .subscribeOn(Schedulers.io())
                .map(new Function<ValidatePrepdNumEnvelope, ValidatePrepdNumEnvelope.Return>() {
                    @Override
                    public ValidatePrepdNumEnvelope.Return apply(@NonNull ValidatePrepdNumEnvelope result) throws Exception {
                        // Walks body, response and return on each access. A null part on that path
                        // would throw inside map and end in msg_common_error through onError.
                        String status = result.getBody().getValidatePrepdNumResponse().getReturn().getStatus();
                        // Success passes straight through; otherwise the status is parsed again in
                        // each branch. 954 and 958 share the same invalid-number message. A
                        // non-numeric status throws NumberFormatException, which onError shows as
                        // msg_common_error.
                        if (WsdlReturnCode.isSuccess(status)) {
                        } else if (951 == Integer.parseInt(status)) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_myserv_prepd_number_invalid));
                        } else if (952 == Integer.parseInt(status)) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_myserv_prepd_top_up_prepd_number_barred));
                        } else if (953 == Integer.parseInt(status)) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_myserv_prepd_top_up_prepd_number_deactive));
                        } else if (954 == Integer.parseInt(status)) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_myserv_prepd_top_up_prepd_number_invalid_ctm));
                        } else if (955 == Integer.parseInt(status)) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_myserv_prepd_top_up_not_allow_card_type));
                        } else if (958 == Integer.parseInt(status)) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_myserv_prepd_top_up_prepd_number_invalid_ctm));
                        } else if (960 == Integer.parseInt(status)) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_myserv_prepd_top_up_prepd_number_installed));
                        } else if (996 == Integer.parseInt(status)) {
                            // Only 996 uses the server's own message, through getMessage_996.
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), WsdlReturnCode.getMessage_996(view, result.getBody().getValidatePrepdNumResponse().getReturn().getMessage()));
                        }
                        // Any other status is handed on to the view unchanged

                        return result.getBody().getValidatePrepdNumResponse().getReturn();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ValidatePrepdNumEnvelope.Return>() {
                               // Nothing is stored from onSubscribe, so this Disposable cannot be
                               // used to stop the call later.
                               @Override
                               public void onSubscribe(@NonNull Disposable d) {

                               }

                               // Receives the Return part, which may carry a status not listed in
                               // map, so the view must check it.
                               @Override
                               public void onNext(@NonNull ValidatePrepdNumEnvelope.Return result) {
                                   ((MacaoCardValueContract.View) view).onValidatePrepNumResult(result);
                               }

                               @Override
                               public void onError(@NonNull Throwable e) {
                                   if (e instanceof RequestErrorException) {
                                       // A RequestErrorException already holds the text chosen in
                                       // map, which is shown as is.
                                       view.onSearchError(e.getMessage());

                                   }
                                   // Net error...
                                   else if (e instanceof UnknownHostException) {
                                       // Unknown host, timeout and refused connection all give the
                                       // same network message.
                                       view.onSearchError(view.getResString(R.string.msg_net_error));

                                   } else if (e instanceof SocketTimeoutException) {
                                       view.onSearchError(view.getResString(R.string.msg_net_error));

                                   } else if (e instanceof ConnectException) {
                                       view.onSearchError(view.getResString(R.string.msg_net_error));

                                   } else if (e instanceof HttpException) {
                                       // For HTTP errors, a 404 or a 503 gives msg_common_999,
                                       // while a 418 or a 506 falls through to msg_net_error.
                                       int code = ((HttpException) e).code();
                                       if (code >= 400 && code <= 417)
                                           view.onSearchError(view.getResString(R.string.msg_common_999));

                                       else if (code >= 500 && code <= 505)
                                           view.onSearchError(view.getResString(R.string.msg_common_999));

                                       else
                                           view.onSearchError(view.getResString(R.string.msg_net_error));

                                   } else
                                       view.onSearchError(view.getResString(R.string.msg_common_error));

                               }

                               // Nothing happens on completion, since onNext has already delivered
                               // the result.
                               @Override
                               public void onComplete() {

                               }
                           }
                );

    }
}
