/*
 * Sends three queue-ticket requests (counter status, new ticket and ticket cancellation) through
 * the JSON service from RequestManager and hands the results to a TicketStatusContract.View. Each
 * request body is a string map of app and device fields from CommonElements, plus fixed API naming
 * fields and the caller's shop and ticket values. Each chain runs the network call on the io
 * scheduler, turns a non-success status into a RequestErrorException inside its map step, and
 * delivers the result on the Android main thread. Running requests are kept under string keys
 * through the inherited addRequest.
 */
package com.talmetec.presenter.ticket;

import com.talmetec.R;
import com.talmetec.contract.ticket.TicketStatusContract;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetQSNewTicketResponse;
import com.talmetec.model.json.response.QSCounterInfoResponse;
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

import retrofit2.HttpException;

/**
 * Casts the inherited view to TicketStatusContract.View at each callback, so the view passed to
 * the constructor must implement that interface or every callback fails with a ClassCastException.
 */
public class TicketStatusPresenter extends CommonPresenter implements TicketStatusContract.Presenter {

    public TicketStatusPresenter(TicketStatusContract.View view, CommonElements commonElements) {
        super(view, commonElements);
    }

    /**
     * Fetches counter information for one shop and ticket type, and shows the list or routes a
     * localized error through WsdlCallbackWrapper.
     */
    @Override
    public void getTicketStatus(String ticketType, String shopId) {

        // The first eight entries are the same in all three requests; only the naming fields and
        // the per-call fields after them differ.
        HashMap<String, String> map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        map.put("guid", commonElements.getGuid());
        map.put("deviceId", commonElements.getDeviceId());
        map.put("lang", commonElements.getLang());
        map.put("osTypeId", commonElements.getOsTypeId());
        // The API version is fixed for every request here; the module, method and API name fields
        // all carry the same operation name.
        map.put("apiVersion","1.8.0");
        map.put("moduleName","getQSCounterInfo");
        map.put("methodName","getQSCounterInfo");
        map.put("apiName","getQSCounterInfo");

        map.put("shopId", shopId);
        map.put("ticketType", ticketType);

        // The same key is used by cancel here and by addRequest below, so any earlier counter
        // request kept under that key is handled before the new one is registered.
        cancel("getQSCounterInfo");
        addRequest("getQSCounterInfo", RequestManager.getInstance().getJsonCtmService()
                .getQSCounterInfo(map)
                .subscribeOn(Schedulers.io())
                .map(new Function<QSCounterInfoResponse, List<QSCounterInfoResponse.CounterListBean>>() {
                    @Override
                    public List<QSCounterInfoResponse.CounterListBean> apply(QSCounterInfoResponse qsCounterInfoResponse) throws Exception {
                        // Only the first counter's status decides success for the whole list. An
                        // empty list makes get(0) throw, and RxJava passes that exception to the
                        // subscriber's error path.
                        if (WsdlReturnCode.isSuccess(qsCounterInfoResponse.getCounterList().get(0).getStatus())) {
                            return qsCounterInfoResponse.getCounterList();
                        }
                        // This is the default error text, looked up as a string resource from the
                        // status. The branches below may replace it for three specific codes.
                        String message = view.getResString(WsdlReturnCode.resultMessageResId(qsCounterInfoResponse.getCounterList().get(0).getStatus()));
                        // For code 994, the "@s" and "@e" markers in the default text are filled
                        // with the first counter's period start and end.
                        if (WsdlReturnCode.getCode(qsCounterInfoResponse.getCounterList().get(0).getStatus()) == 994) {
                            message = message.replaceAll("@s", qsCounterInfoResponse.getCounterList().get(0).getPeriodStart())
                                    .replaceAll("@e", qsCounterInfoResponse.getCounterList().get(0).getPeriodEnd());
                        } else if (WsdlReturnCode.getCode(qsCounterInfoResponse.getCounterList().get(0).getStatus()) == 988) {
                            // Code 988 discards the default text and uses the holiday resource
                            // instead, filled with the same period start and end values.
                            message = view.getResString(R.string.msg_queue_on_holiday).replaceAll("@s", qsCounterInfoResponse.getCounterList().get(0).getPeriodStart())
                                    .replaceAll("@e", qsCounterInfoResponse.getCounterList().get(0).getPeriodEnd());
                        } else if (WsdlReturnCode.getCode(qsCounterInfoResponse.getCounterList().get(0).getStatus()) == 996) {
                            // For code 996, the text is built by getMessage_996 from the message
                            // the server returned, not from a resource.
                            message = WsdlReturnCode.getMessage_996(view, qsCounterInfoResponse.getCounterList().get(0).getMessage());
                        }
                        // Throwing from map ends the stream with this exception, carrying the
                        // numeric code and the finished message, to the wrapper's error handling.
                        throw new RequestErrorException(WsdlReturnCode.getCode(qsCounterInfoResponse.getCounterList().get(0).getStatus()), message);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new WsdlCallbackWrapper<List<QSCounterInfoResponse.CounterListBean>>(view) {
                    // Runs on the main thread with the full counter list, not only the first entry
                    // that was checked.
                    @Override protected void onSuccess(List<QSCounterInfoResponse.CounterListBean> qsCounterInfoResponse) {
                        ((TicketStatusContract.View) TicketStatusPresenter.this.view).showTicketStatus(qsCounterInfoResponse);
                    }
                }));
    }

    /**
     * The parameter order is shopId then ticketType, the reverse of getTicketStatus. Callers must
     * not swap the two strings.
     */
    @Override
    public void getQSNewTicket(String shopId, String ticketType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        map.put("guid", commonElements.getGuid());
        map.put("deviceId", commonElements.getDeviceId());
        map.put("lang", commonElements.getLang());
        map.put("osTypeId", commonElements.getOsTypeId());
        map.put("apiVersion","1.8.0");
        map.put("moduleName","getQSNewTicket");
        map.put("methodName","getQSNewTicket");
        map.put("apiName","getQSNewTicket");
        map.put("shopId", shopId);
        map.put("ticketType", ticketType);
        // The channel field is sent here and in the cancel request, but not in the counter
        // request.
        map.put("channel", "2");
        // Unlike getTicketStatus, this request is registered under its key only in onSubscribe and
        // an earlier request is not cancelled first.
        RequestManager.getInstance().getJsonCtmService()
                .getQSNewTicket(map)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetQSNewTicketResponse, GetQSNewTicketResponse>() {
                    @Override
                    public GetQSNewTicketResponse apply(GetQSNewTicketResponse qsNewTicketResponse) throws Exception {
                        final String status = qsNewTicketResponse.getStatus();
                        // Code 992 passes through like a success, so showTicketResult can receive
                        // a response whose status is not a success and must check it itself.
                        if (WsdlReturnCode.isSuccess(status) || WsdlReturnCode.getCode(status) == 992) {
                            return qsNewTicketResponse;
                        }
                        // Only code 996 uses the server's own message. Every other failure code
                        // maps to a resource string.
                        if (WsdlReturnCode.getCode(status) == 996) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), WsdlReturnCode.getMessage_996(view, qsNewTicketResponse.getMessage()));
                        }
                        throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(WsdlReturnCode.resultMessageResId(status)));
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GetQSNewTicketResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addRequest("getQSNewTicket", d);
                }
                @Override
                public void onNext(GetQSNewTicketResponse response) {
                    (((TicketStatusContract.View)view)).showTicketResult(response);
                }

                // Every failure is reduced to a single string for errorTicketStatus. Checks run in
                // order and the first match returns.
                @Override
                public void onError(Throwable e) {
                    // The message was already localized in the map step, so it is shown as is.
                    if (e instanceof RequestErrorException) {
                        ((TicketStatusContract.View)view).errorTicketStatus(e.getMessage());
                        return;
                    }
                    if (e instanceof UnknownHostException) {
                        ((TicketStatusContract.View)view).errorTicketStatus(view.getResString(R.string.msg_common_999));
                        return;
                    }
                    if (e instanceof SocketTimeoutException) {
                        ((TicketStatusContract.View)view).errorTicketStatus(view.getResString(R.string.msg_net_error));
                        return;
                    }
                    if (e instanceof ConnectException) {
                        ((TicketStatusContract.View)view).errorTicketStatus(view.getResString(R.string.msg_net_error));
                        return;
                    }
                    // Client codes 400–417 and server codes 500–505 both show msg_common_999. For
                    // example, 404 and 503 both give that text, while 418 or 302 fall to
                    // msg_net_error.
                    if (e instanceof HttpException) {
                        int code = ((HttpException) e).code();
                        if (code >= 400 && code <= 417) {
                            ((TicketStatusContract.View)view).errorTicketStatus(view.getResString(R.string.msg_common_999));
                        } else if (code >= 500 && code <= 505) {
                            ((TicketStatusContract.View)view).errorTicketStatus(view.getResString(R.string.msg_common_999));
                        } else {
                            ((TicketStatusContract.View)view).errorTicketStatus(view.getResString(R.string.msg_net_error));
                        }
                    } else {
                        ((TicketStatusContract.View)view).errorTicketStatus(view.getResString(R.string.msg_common_error));
                    }

                }

                // All handling happens in onNext and onError, so completion needs no work.
                @Override public void onComplete() { }
            });
    }

    /**
     * Cancels one ticket by id. Success goes to showCancelMyTicket, and failures go to
     * errorCancelTicket with the same classification as getQSNewTicket.
     */
    @Override
    public void cancelMyTicket(String shopId, String ticketId, String ticketType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        map.put("guid", commonElements.getGuid());
        map.put("deviceId", commonElements.getDeviceId());
        map.put("lang", commonElements.getLang());
        map.put("osTypeId", commonElements.getOsTypeId());
        map.put("apiVersion","1.8.0");
        map.put("moduleName","cancelQSTicket");
        map.put("methodName","cancelQSTicket");
        map.put("apiName","cancelQSTicket");
        map.put("shopId", shopId);
        map.put("ticketType", ticketType);
        map.put("channel", "2");
        // ticketId is the only field that the new-ticket request does not send.
        map.put("ticketId", ticketId);
        // Like getQSNewTicket, this request is registered under its key only in onSubscribe.
        RequestManager.getInstance().getJsonCtmService()
                .cancelTicket(map)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse apply(BaseResponse qsNewTicketResponse) throws Exception {
                        final String status = qsNewTicketResponse.getStatus();
                        // Unlike the new-ticket request, code 992 is not accepted here. Only a
                        // success status reaches onNext.
                        if (WsdlReturnCode.isSuccess(status)) {
                            return qsNewTicketResponse;
                        }
                        if (WsdlReturnCode.getCode(status) == 996) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), WsdlReturnCode.getMessage_996(view, qsNewTicketResponse.getMessage()));
                        }
                        throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(WsdlReturnCode.resultMessageResId(status)));
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The disposable is kept under the cancelQSTicket key, separate from the
                // new-ticket and counter keys, so the three requests are tracked independently.
                addRequest("cancelQSTicket", d);
            }
            @Override
            public void onNext(BaseResponse response) {
                (((TicketStatusContract.View)view)).showCancelMyTicket(response);
            }

            @Override
            public void onError(Throwable e) {
                // The error mapping repeats the one in getQSNewTicket but reports through
                // errorCancelTicket. A change to one mapping is not reflected in the other.
                if (e instanceof RequestErrorException) {
                    ((TicketStatusContract.View)view).errorCancelTicket(e.getMessage());
                    return;
                }
                if (e instanceof UnknownHostException) {
                    ((TicketStatusContract.View)view).errorCancelTicket(view.getResString(R.string.msg_common_999));
                    return;
                }
                if (e instanceof SocketTimeoutException) {
                    ((TicketStatusContract.View)view).errorCancelTicket(view.getResString(R.string.msg_net_error));
                    return;
                }
                if (e instanceof ConnectException) {
                    ((TicketStatusContract.View)view).errorCancelTicket(view.getResString(R.string.msg_net_error));
                    return;
                }
                if (e instanceof HttpException) {
                    int code = ((HttpException) e).code();
                    // The same HTTP ranges apply: 400–417 and 500–505 show msg_common_999, and any
                    // other HTTP code shows msg_net_error.
                    if (code >= 400 && code <= 417) {
                        ((TicketStatusContract.View)view).errorCancelTicket(view.getResString(R.string.msg_common_999));
                    } else if (code >= 500 && code <= 505) {
                        ((TicketStatusContract.View)view).errorCancelTicket(view.getResString(R.string.msg_common_999));
                    } else {
                        ((TicketStatusContract.View)view).errorCancelTicket(view.getResString(R.string.msg_net_error));
                    }
                } else {
                    ((TicketStatusContract.View)view).errorCancelTicket(view.getResString(R.string.msg_common_error));
                }

            }

            // The cancel result is fully handled in onNext, so completion is ignored.
            @Override public void onComplete() { }
        });
    }

    /**
     * Requests start only when the view calls one of the three methods; start itself issues none.
     */
    @Override public void start() {  }
}
