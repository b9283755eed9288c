/*
 * Fetches the ticket list and cancels one ticket through the JSON service from RequestManager,
 * then hands each result to the view. Both requests build a parameter map from the device and app
 * fields in commonElements plus call-specific keys. They run the network call on the io scheduler,
 * check the returned status in a map step, and deliver on the Android main thread. A non-success
 * status becomes a RequestErrorException whose message is picked by status code. The list request
 * leaves its errors to WsdlCallbackWrapper, while cancellation handles its own errors and turns
 * each failure type into a string for errorCancelTicket.
 */
package com.talmetec.presenter.ticket;

import com.talmetec.R;
import com.talmetec.contract.ticket.MyTicketContract;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.QSMyTicketResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

/**
 * The view and commonElements fields come from CommonPresenter, and view is cast to
 * MyTicketContract.View wherever a ticket-specific callback is needed.
 */
public class MyTicketPresenter extends CommonPresenter implements MyTicketContract.Presenter {

    public MyTicketPresenter(MyTicketContract.View view, CommonElements commonElements) {
        super(view, commonElements);
    }

    @Override
    public void start() {

    }

    @Override
    public void getMyTicket() {
        // The first eight entries are the same device and app fields used by every request here;
        // apiVersion is fixed at "1.8.0", and moduleName, methodName and apiName all carry the
        // endpoint name.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("appName", commonElements.getAppName());
        paramMap.put("appVersion", commonElements.getAppVersion());
        paramMap.put("deviceType", commonElements.getDeviceType());
        paramMap.put("osVersion", commonElements.getOsVersion());
        paramMap.put("guid", commonElements.getGuid());
        paramMap.put("deviceId", commonElements.getDeviceId());
        paramMap.put("lang", commonElements.getLang());
        paramMap.put("osTypeId", commonElements.getOsTypeId());
        paramMap.put("apiVersion", "1.8.0");
        paramMap.put("moduleName", "getQSMyTicket");
        paramMap.put("methodName", "getQSMyTicket");
        paramMap.put("apiName", "getQSMyTicket");

        // cancel is called with the same key that addRequest uses below, so it runs before the new
        // subscription is registered under "getQSMyTicket".
        cancel("getQSMyTicket");

        // subscribeWith returns the WsdlCallbackWrapper it subscribed, and that object is what
        // addRequest stores under the key.
        addRequest("getQSMyTicket", RequestManager
                .getInstance()
                .getJsonCtmService()
                .getQSMyTicket(paramMap)
                .subscribeOn(Schedulers.io())
                .map(new Function<QSMyTicketResponse, List<QSMyTicketResponse.TicketListBean>>() {
                    @Override
                    public List<QSMyTicketResponse.TicketListBean> apply(QSMyTicketResponse response) throws Exception {
                        String code = response.getStatus();
                        // Only a non-success status enters this block, and every path inside it
                        // throws, so the list check below sees only successful responses.
                        if (!WsdlReturnCode.isSuccess(code)) {
                            // Status 996 builds its message from the server's own text through
                            // getMessage_996; any other failing code is looked up as a string
                            // resource by resultMessageResId.
                            if (WsdlReturnCode.getCode(code) == 996)
                                throw new RequestErrorException(WsdlReturnCode.getCode(code)
                                        , WsdlReturnCode.getMessage_996(view, response.getMessage()));
                            else throw new RequestErrorException(WsdlReturnCode.getCode(code),
                                    view.getResString(WsdlReturnCode.resultMessageResId(code)));
                        }
                        // The empty-list check runs after the status check. A null or empty list
                        // with a successful status is reported as 998, and an empty list never
                        // reaches showMyTicket.
                        if (response.getTicketList() == null || response.getTicketList().size() == 0) {
                            throw new RequestErrorException(998,
                                    view.getResString(WsdlReturnCode.resultMessageResId("998")));
                        }
                        // Reaching this line means the status was a success and the list holds at
                        // least one ticket.
                        return response.getTicketList();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<List<QSMyTicketResponse.TicketListBean>>(view) {
                    // Runs on the main thread because observeOn comes before subscribeWith.
                    @Override
                    protected void onSuccess(List<QSMyTicketResponse.TicketListBean> data) {
                        ((MyTicketContract.View) view).showMyTicket(data);
                    }
                }));
    }

    /**
     * Cancels one ticket and reports to showCancelMyTicket or errorCancelTicket. The request is
     * subscribed directly with its own Observer, and its Disposable is stored with addRequest.
     */
    @Override
    public void cancelMyTicket(final String shopid, String ticketid, String ticketType) {
        // Besides the shared fields, the cancel call sends shopId, ticketType and ticketId from
        // the arguments, with channel fixed at "2".
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("appName", commonElements.getAppName());
        paramMap.put("appVersion", commonElements.getAppVersion());
        paramMap.put("deviceType", commonElements.getDeviceType());
        paramMap.put("osVersion", commonElements.getOsVersion());
        paramMap.put("guid", commonElements.getGuid());
        paramMap.put("deviceId", commonElements.getDeviceId());
        paramMap.put("lang", commonElements.getLang());
        paramMap.put("osTypeId", commonElements.getOsTypeId());
        paramMap.put("apiVersion", "1.8.0");
        paramMap.put("moduleName", "cancelQSTicket");
        paramMap.put("methodName", "cancelQSTicket");
        paramMap.put("apiName", "cancelQSTicket");
        paramMap.put("shopId", shopid);
        paramMap.put("ticketType", ticketType);
        paramMap.put("channel", "2");
        paramMap.put("ticketId", ticketid);

        // Observable.subscribe(Observer) returns nothing, so the Disposable reaches addRequest
        // through onSubscribe instead of a return value.
        RequestManager.getInstance().getJsonCtmService().cancelTicket(paramMap)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse apply(BaseResponse response) throws Exception {
                        String code = response.getStatus();
                        // The same status rule as the list request applies: 996 uses
                        // getMessage_996 and any other failing code uses the resource lookup, so
                        // onError gets an already localized message.
                        if (!WsdlReturnCode.isSuccess(code)) {
                            if (WsdlReturnCode.getCode(code) == 996)
                                throw new RequestErrorException(WsdlReturnCode.getCode(code)
                                        , WsdlReturnCode.getMessage_996(view, response.getMessage()));
                            else
                                throw new RequestErrorException(WsdlReturnCode.getCode(code), view
                                        .getResString(WsdlReturnCode.resultMessageResId(code)));
                        }
                        // On success the response passes through unchanged, and onNext gives it to
                        // showCancelMyTicket.
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe is called before any item or error arrives, so the request
                        // is registered under "cancelQSTicket" while it is still running.
                        addRequest("cancelQSTicket", d);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        ((MyTicketContract.View) view).showCancelMyTicket(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A RequestErrorException already carries the message chosen in the map
                        // step. An unknown host maps to msg_common_999, and a timeout or refused
                        // connection maps to msg_net_error.
                        if (t instanceof RequestErrorException) {
                            ((MyTicketContract.View) view).errorCancelTicket(t.getMessage());
                        } else if (t instanceof UnknownHostException) {
                            ((MyTicketContract.View) view).errorCancelTicket(view.getResString(R.string.msg_common_999));
                        } else if (t instanceof SocketTimeoutException) {
                            ((MyTicketContract.View) view).errorCancelTicket(view.getResString(R.string.msg_net_error));
                        } else if (t instanceof ConnectException) {
                            ((MyTicketContract.View) view).errorCancelTicket(view.getResString(R.string.msg_net_error));
                        } else if (t instanceof HttpException) {
                            // HTTP status codes are sorted into ranges. For example, 404 and 503
                            // both give msg_common_999, while 429 or 302 fall outside both ranges
                            // and give msg_net_error.
                            int code = ((HttpException) t).code();
                            if (code >= 400 && code <= 417) {
                                ((MyTicketContract.View) view).errorCancelTicket(view.getResString(R.string.msg_common_999));
                            } else if (code >= 500 && code <= 505) {
                                ((MyTicketContract.View) view).errorCancelTicket(view.getResString(R.string.msg_common_999));
                            } else {
                                ((MyTicketContract.View) view).errorCancelTicket(view.getResString(R.string.msg_net_error));
                            }
                        } else {
                            ((MyTicketContract.View) view).errorCancelTicket(view.getResString(R.string.msg_common_error));
                        }
                    }

                    // The call emits one response that onNext has already handled, so completion
                    // needs no action.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
