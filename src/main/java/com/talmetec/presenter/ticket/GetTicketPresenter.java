/*
 * Drives the queue-ticket screen through three server calls: listing a shop's ticket types, taking
 * a new ticket and cancelling one. Each method builds the same device and app fields from the
 * inherited commonElements, adds its own operation name and arguments, and runs the request on an
 * io thread. A map step turns each failing status into a RequestErrorException with a ready-made
 * message. onError, on the main thread, then only picks a message and hands it to one error method
 * of GetTicketContract.View. Every callback casts the inherited view to that contract, so the view
 * given to the constructor must implement it.
 */
package com.talmetec.presenter.ticket;

import com.talmetec.R;
import com.talmetec.contract.BaseView;
import com.talmetec.contract.ticket.GetTicketContract;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetQSNewTicketResponse;
import com.talmetec.model.json.response.QSTicketTypeResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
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
 * Declares no fields of its own. The view and commonElements used below are inherited from
 * CommonPresenter.
 */
public class GetTicketPresenter extends CommonPresenter implements GetTicketContract.Presenter {

    public GetTicketPresenter(BaseView view, CommonElements commonElements) {
        super(view, commonElements);


    }

    /**
     * Loads the ticket types for shopId. A non-empty list goes to showQSTicketType, and every
     * failure, from the server or the network, ends in getTicketTypeError with a single message
     * string.
     */
    @Override
    public void getQSTicketType(String shopId) {
        // Same base fields as every request in this class. shopId is the only argument of this
        // call.
        HashMap<String, String> map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        map.put("guid", commonElements.getGuid());
        map.put("deviceId", commonElements.getDeviceId());
        map.put("lang", commonElements.getLang());
        map.put("osTypeId", commonElements.getOsTypeId());
        map.put("apiVersion", "1.8.0");
        map.put("moduleName", "getQSTicketType");
        map.put("methodName", "getQSTicketType");
        map.put("apiName", "getQSTicketType");
        map.put("shopId", shopId);

        // The call is subscribed directly with a plain Observer and not passed to addRequest,
        // unlike the shop-info request.
        RequestManager.getInstance()
                .getJsonCtmService()
                .getQSTicketType(map)
                .subscribeOn(Schedulers.io())
                .map(new Function<QSTicketTypeResponse, List<QSTicketTypeResponse.TicketListBean>>() {
                    @Override
                    public List<QSTicketTypeResponse.TicketListBean> apply(QSTicketTypeResponse qsTicketTypeResponse) throws Exception {
                        // Failing statuses are handled before the empty-list check, so a failing
                        // response never reaches the 998 branch below.
                        if (!WsdlReturnCode.isSuccess(qsTicketTypeResponse.getStatus())) {
                            // Integer.parseInt throws NumberFormatException for a non-numeric
                            // status. Because the throw happens inside map, it reaches onError and
                            // falls to the final msg_common_error branch.
                            if (988 == Integer.parseInt(qsTicketTypeResponse.getStatus())) {
                                // 988 and 994 fill the @s and @e placeholders from the first
                                // ticket's period, so these statuses need a list with at least one
                                // entry. A null or empty list throws inside map instead and also
                                // ends in msg_common_error.
                                throw new RequestErrorException(WsdlReturnCode.getCode(qsTicketTypeResponse.getStatus()),
                                        view.getResString(R.string.msg_queue_on_holiday)
                                                .replaceAll("@s", qsTicketTypeResponse.getTicketList().get(0).getPeriodStart())
                                                .replaceAll("@e", qsTicketTypeResponse.getTicketList().get(0).getPeriodEnd()));
                            } else if (994 == Integer.parseInt(qsTicketTypeResponse.getStatus())) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(qsTicketTypeResponse.getStatus()),
                                        view.getResString(R.string.msg_queue_viewer_not_available)
                                                .replaceAll("@s", qsTicketTypeResponse.getTicketList().get(0).getPeriodStart())
                                                .replaceAll("@e", qsTicketTypeResponse.getTicketList().get(0).getPeriodEnd()));
                            } else if (996 == Integer.parseInt(qsTicketTypeResponse.getStatus())) {
                                // 996 takes its text from getMessage_996 with the server's
                                // message, not from a string resource.
                                throw new RequestErrorException(WsdlReturnCode.getCode(qsTicketTypeResponse.getStatus()),
                                        WsdlReturnCode.getMessage_996(view, qsTicketTypeResponse.getMessage()));
                            } else {
                                throw new RequestErrorException(WsdlReturnCode.getCode(qsTicketTypeResponse.getStatus()),
                                        view.getResString(WsdlReturnCode.resultMessageResId(qsTicketTypeResponse.getStatus())));
                            }
                        } else {

                            // Example: a success status with ticketList [] becomes error 998 with
                            // the message for code "998". It is shown through getTicketTypeError,
                            // and showQSTicketType is never called with an empty list.
                            if (qsTicketTypeResponse.getTicketList() == null || qsTicketTypeResponse.getTicketList().size() == 0) {
                                throw new RequestErrorException(998,
                                        view.getResString(WsdlReturnCode.resultMessageResId("998")));
                            } else {
                                return qsTicketTypeResponse.getTicketList();
                            }
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<QSTicketTypeResponse.TicketListBean>>() {
                    // The Disposable is not stored, so this presenter keeps no handle it could use
                    // to stop the request.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // Runs on the main thread. The list is never null or empty here, because map
                    // throws in those cases.
                    @Override
                    public void onNext(List<QSTicketTypeResponse.TicketListBean> result) {
                        ((GetTicketContract.View) view).showQSTicketType(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A RequestErrorException already carries the text built in map, so its
                        // message is shown as is. An unknown host, a timeout and a refused
                        // connection all give msg_net_error in this method.
                        if (e instanceof RequestErrorException) {
                            ((GetTicketContract.View) view).getTicketTypeError(e.getMessage());
                        } else if (e instanceof UnknownHostException) {
                            ((GetTicketContract.View) view).getTicketTypeError(view.getResString(R.string.msg_net_error));
                        } else if (e instanceof SocketTimeoutException) {
                            ((GetTicketContract.View) view).getTicketTypeError(view.getResString(R.string.msg_net_error));
                        } else if (e instanceof ConnectException) {
                            ((GetTicketContract.View) view).getTicketTypeError(view.getResString(R.string.msg_net_error));
                        } else if (e instanceof HttpException) {
                            // Example: 404 or 503 gives msg_common_999, while 302 or 418 falls
                            // outside both ranges and gives msg_net_error.
                            int code = ((HttpException) e).code();
                            if (code >= 400 && code <= 417) {
                                ((GetTicketContract.View) view).getTicketTypeError(view.getResString(R.string.msg_common_999));
                            } else if (code >= 500 && code <= 505) {
                                ((GetTicketContract.View) view).getTicketTypeError(view.getResString(R.string.msg_common_999));
                            } else {
                                ((GetTicketContract.View) view).getTicketTypeError(view.getResString(R.string.msg_net_error));
                            }
                        } else {
                            ((GetTicketContract.View) view).getTicketTypeError(view.getResString(R.string.msg_common_error));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Takes a ticket of ticketType at shopId. The whole response, not a list, goes to
     * showTicketResult, so the view can read its fields.
     */
    @Override
    public void getQSNewTicket(String shopId, String ticketType) {
        // Same base fields as the other calls, plus shopId and ticketType.
        HashMap<String, String> map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        map.put("guid", commonElements.getGuid());
        map.put("deviceId", commonElements.getDeviceId());
        map.put("lang", commonElements.getLang());
        map.put("osTypeId", commonElements.getOsTypeId());
        map.put("apiVersion", "1.8.0");
        map.put("moduleName", "getQSNewTicket");
        map.put("methodName", "getQSNewTicket");
        map.put("apiName", "getQSNewTicket");
        map.put("shopId", shopId);
        map.put("ticketType", ticketType);
        // channel is sent with this call and with cancelMyTicket, but not with getQSTicketType.
        map.put("channel", "2");

        RequestManager.getInstance()
                .getJsonCtmService()
                .getQSNewTicket(map)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetQSNewTicketResponse, GetQSNewTicketResponse>() {
                    @Override
                    public GetQSNewTicketResponse apply(GetQSNewTicketResponse getQSNewTicketResponse) throws Exception {
                        // The status is read once and parsed by getCode in each branch. Branches
                        // are tried in order, so the first matching code decides the message.
                        String status = getQSNewTicketResponse.getStatus();
                        // 992 is passed through like a success, so showTicketResult receives
                        // responses with either status.
                        if (WsdlReturnCode.isSuccess(status) || WsdlReturnCode.getCode(status) == 992) {
                            return getQSNewTicketResponse;
                        }else if (WsdlReturnCode.getCode(status) == 998) {
                            throw new RequestErrorException(
                                    WsdlReturnCode.getCode(status),
                                    view.getResString(R.string.msg_queue_not_service));
                        }else if (WsdlReturnCode.getCode(status) == 994) {
                            // Unlike getQSTicketType, the period for 994 and 988 comes from
                            // top-level fields of the response, not from a list entry, so no list
                            // is needed.
                            throw new RequestErrorException(
                                    WsdlReturnCode.getCode(status),
                                    view.getResString(R.string.msg_queue_viewer_not_available)
                                            .replaceAll("@s", getQSNewTicketResponse.getPeriodStart())
                                            .replaceAll("@e", getQSNewTicketResponse.getPeriodEnd()));
                        }else if (WsdlReturnCode.getCode(status) == 993) {
                            // 993 fills the @d placeholder with the response's threshold value.
                            throw new RequestErrorException(
                                    WsdlReturnCode.getCode(status),
                                    view.getResString(R.string.msg_queue_get_ticket_again)
                                            .replaceAll("@d", getQSNewTicketResponse.getThreshold()));
                        } else if (WsdlReturnCode.getCode(status) == 988) {
                            throw new RequestErrorException(
                                    WsdlReturnCode.getCode(status),
                                    view.getResString(R.string.msg_queue_on_holiday)
                                            .replaceAll("@s", getQSNewTicketResponse.getPeriodStart())
                                            .replaceAll("@e", getQSNewTicketResponse.getPeriodEnd()));
                        } else if (WsdlReturnCode.getCode(status) == 996) {
                            // 996 again defers to getMessage_996 with the server's message.
                            throw new RequestErrorException(
                                    WsdlReturnCode.getCode(status),
                                    WsdlReturnCode.getMessage_996(view, getQSNewTicketResponse.getMessage()));
                        } else {
                            // Every remaining code falls back to the resource message derived from
                            // the status.
                            throw new RequestErrorException(
                                    WsdlReturnCode.getCode(status),
                                    view.getResString(
                                            WsdlReturnCode.resultMessageResId(status)));
                        }

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetQSNewTicketResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // Only responses whose status is success or 992 arrive here.
                    @Override
                    public void onNext(GetQSNewTicketResponse result) {
                        ((GetTicketContract.View) view).showTicketResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same mapping as in getQSTicketType, with results sent to
                        // errorTicketStatus. One difference: an unknown host gives msg_common_999
                        // here instead of msg_net_error.
                        if (e instanceof RequestErrorException) {
                            ((GetTicketContract.View) view).errorTicketStatus(e.getMessage());
                        } else if (e instanceof UnknownHostException) {
                            ((GetTicketContract.View) view).errorTicketStatus(view.getResString(R.string.msg_common_999));
                        } else if (e instanceof SocketTimeoutException) {
                            ((GetTicketContract.View) view).errorTicketStatus(view.getResString(R.string.msg_net_error));
                        } else if (e instanceof ConnectException) {
                            ((GetTicketContract.View) view).errorTicketStatus(view.getResString(R.string.msg_net_error));
                        } else if (e instanceof HttpException) {
                            // 400 to 417 and 500 to 505 give msg_common_999, and any other HTTP
                            // code gives msg_net_error.
                            int code = ((HttpException) e).code();
                            if (code >= 400 && code <= 417) {
                                ((GetTicketContract.View) view).errorTicketStatus(view.getResString(R.string.msg_common_999));
                            } else if (code >= 500 && code <= 505) {
                                ((GetTicketContract.View) view).errorTicketStatus(view.getResString(R.string.msg_common_999));
                            } else {
                                ((GetTicketContract.View) view).errorTicketStatus(view.getResString(R.string.msg_net_error));
                            }
                        } else {
                            ((GetTicketContract.View) view).errorTicketStatus(view.getResString(R.string.msg_common_error));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Cancels ticketId at shopId. On success, the raw BaseResponse goes to showCancelMyTicket, and
     * failures go to errorCancelTicket.
     */
    @Override
    public void cancelMyTicket(String shopId, String ticketId, String ticketType) {
        // Same base fields as the other calls, plus shopId, ticketType, channel and ticketId.
        HashMap<String, String> map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        map.put("guid", commonElements.getGuid());
        map.put("deviceId", commonElements.getDeviceId());
        map.put("lang", commonElements.getLang());
        map.put("osTypeId", commonElements.getOsTypeId());
        map.put("apiVersion", "1.8.0");
        map.put("moduleName", "cancelQSTicket");
        map.put("methodName", "cancelQSTicket");
        map.put("apiName", "cancelQSTicket");
        map.put("shopId", shopId);
        map.put("ticketType", ticketType);
        map.put("channel", "2");
        map.put("ticketId", ticketId);

        RequestManager.getInstance()
                .getJsonCtmService()
                .cancelTicket(map)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse apply(BaseResponse baseResponse) throws Exception {
                        // Only success and 996 get their own handling here. Every other status
                        // uses the resource message for its code, so the queue-specific texts used
                        // when taking a ticket never appear on cancel.
                        String status = baseResponse.getStatus();
                        if (WsdlReturnCode.isSuccess(status)) {
                            return baseResponse;
                        } else {
                            if (WsdlReturnCode.getCode(status) == 996) {
                                throw new RequestErrorException(
                                        WsdlReturnCode.getCode(status),
                                        WsdlReturnCode.getMessage_996(view, baseResponse.getMessage()));
                            } else {
                                throw new RequestErrorException(
                                        WsdlReturnCode.getCode(status),
                                        view.getResString(
                                                WsdlReturnCode.resultMessageResId(status)));
                            }
                        }

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // Runs on the main thread and only for a success status.
                    @Override
                    public void onNext(BaseResponse result) {
                        ((GetTicketContract.View) view).showCancelMyTicket(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same network and HTTP mapping as in getQSNewTicket, including
                        // msg_common_999 for an unknown host, with results routed to
                        // errorCancelTicket.
                        if (e instanceof RequestErrorException) {
                            ((GetTicketContract.View) view).errorCancelTicket(e.getMessage());
                        } else if (e instanceof UnknownHostException) {
                            ((GetTicketContract.View) view).errorCancelTicket(view.getResString(R.string.msg_common_999));
                        } else if (e instanceof SocketTimeoutException) {
                            ((GetTicketContract.View) view).errorCancelTicket(view.getResString(R.string.msg_net_error));
                        } else if (e instanceof ConnectException) {
                            ((GetTicketContract.View) view).errorCancelTicket(view.getResString(R.string.msg_net_error));
                        } else if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();
                            if (code >= 400 && code <= 417) {
                                ((GetTicketContract.View) view).errorCancelTicket(view.getResString(R.string.msg_common_999));
                            } else if (code >= 500 && code <= 505) {
                                ((GetTicketContract.View) view).errorCancelTicket(view.getResString(R.string.msg_common_999));
                            } else {
                                ((GetTicketContract.View) view).errorCancelTicket(view.getResString(R.string.msg_net_error));
                            }
                        } else {
                            ((GetTicketContract.View) view).errorCancelTicket(view.getResString(R.string.msg_common_error));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
