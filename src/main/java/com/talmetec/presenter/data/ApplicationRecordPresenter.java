/*
 * Fetches the roaming-data pre-registration history through the SOAP-style CTM service and either
 * shows the list in the view or reports a message through onSearchError. The map step on the IO
 * thread turns a failed status or an empty list into a RequestErrorException. As a result, onError
 * receives both server-side and transport failures and picks a user message for each. The view
 * passed to the constructor is typed only as BaseView but must also implement
 * ApplicationRecordContract.View, since onNext casts it.
 */
package com.talmetec.presenter.data;

import com.talmetec.R;
import com.talmetec.contract.BaseView;
import com.talmetec.contract.data.ApplicationRecordContract;
import com.talmetec.model.response.GetPreRegHistForRoamDataEnvelope;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.model.wsdl.GetPreRegHistForRoamData;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import retrofit2.HttpException;

public class ApplicationRecordPresenter extends CommonPresenter implements ApplicationRecordContract.Presenter {

    public ApplicationRecordPresenter(BaseView view, CommonElements elements) {
        super(view, elements);
    }

    @Override
    public void getPreRegHistForRoamData() {
        // The envelope is filled only from the shared common elements, so this request takes no
        // arguments of its own.
        GetPreRegHistForRoamData envelop = new GetPreRegHistForRoamData(commonElements);
        RequestManager.getInstance().getCtmService()
                .getPreRegHistForRoamData(envelop)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetPreRegHistForRoamDataEnvelope, List<GetPreRegHistForRoamDataEnvelope.PreRegHistList>>() {
                    @Override
                    public List<GetPreRegHistForRoamDataEnvelope.PreRegHistList> apply(@NonNull GetPreRegHistForRoamDataEnvelope envelope) throws Exception {
                        String status = envelope.getBody().getGetPreRegHistForRoamDataResponse().getReturn().getStatus();
                        if (!WsdlReturnCode.isSuccess(status)) {
                            // Code 996 carries the server's message through getMessage_996. Other
                            // failure codes use the resource string mapped from the status.
                            if (WsdlReturnCode.getCode(status) == 996) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(status), WsdlReturnCode.getMessage_996(view, envelope.getBody().getGetPreRegHistForRoamDataResponse().getReturn().getMessage()));
                            }
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(WsdlReturnCode.resultMessageResId(status)));
                        }

                        List<GetPreRegHistForRoamDataEnvelope.PreRegHistList> preRegHistLists = envelope.getBody().getGetPreRegHistForRoamDataResponse().getReturn().getPreRegHistList();
                        // A successful status with a null or empty list still fails, with code 998
                        // and the "998" resource text, so onNext always gets at least one entry.
                        if (preRegHistLists == null || preRegHistLists.size() == 0) {
                            throw new RequestErrorException(998, view.getResString(WsdlReturnCode.resultMessageResId("998")));
                        }

                        return preRegHistLists;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<GetPreRegHistForRoamDataEnvelope.PreRegHistList>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    // The cast throws if the constructor's view does not implement
                    // ApplicationRecordContract.View.
                    @Override
                    public void onNext(@NonNull List<GetPreRegHistForRoamDataEnvelope.PreRegHistList> preRegHistLists) {
                        ((ApplicationRecordContract.View) view).showPreRegHistForRoamData(preRegHistLists);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // RequestErrorException is checked first so its prepared message is shown
                        // unchanged. Unknown host, socket timeout and refused connection all show
                        // the same network error text.
                        if (e instanceof RequestErrorException) {
                            view.onSearchError(e.getMessage());
                        } else if (e instanceof UnknownHostException) {
                            view.onSearchError(view.getResString(R.string.msg_net_error));
                        } else if (e instanceof SocketTimeoutException) {
                            view.onSearchError(view.getResString(R.string.msg_net_error));
                        } else if (e instanceof ConnectException) {
                            view.onSearchError(view.getResString(R.string.msg_net_error));
                        } else if (e instanceof HttpException) {
                            // HTTP 400 to 417 and 500 to 505 show msg_common_999, and any other
                            // HTTP status shows msg_net_error. For example, 404 and 503 both give
                            // msg_common_999, while 418 gives msg_net_error.
                            int code = ((HttpException) e).code();
                            if (code >= 400 && code <= 417) {
                                view.onSearchError(view.getResString(R.string.msg_common_999));
                            } else if (code >= 500 && code <= 505) {
                                view.onSearchError(view.getResString(R.string.msg_common_999));
                            } else {
                                view.onSearchError(view.getResString(R.string.msg_net_error));
                            }
                        } else {
                            // Any other throwable, including one raised while walking the response
                            // body in the map step, falls through to the generic error text.
                            view.onSearchError(view.getResString(R.string.msg_common_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void start() {

    }
}
