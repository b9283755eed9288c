/*
 * Issues three network requests for a mobile bill screen: the bill summary, an add/view/delete
 * action on a payment cart, and an account lookup that can start card auto-pay binding. Each
 * method cancels its previous request by key, runs the call on the io scheduler, and validates the
 * status in map. Failures are turned into RequestErrorException before the callback. Results
 * return on the main thread and are delivered only if the view implements the matching contract
 * interface: View, CartView or PorTalView. The account lookup uses a different service, parses a
 * raw JSON string itself and is stored under the key "getSubscribeFind".
 */
package com.talmetec.presenter.bill;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.R;
import com.talmetec.contract.BaseView;
import com.talmetec.contract.bill.MobileBillContract;
import com.talmetec.model.json.GetBillSummary;
import com.talmetec.model.json.PaymentCartReqBean;
import com.talmetec.model.json.response.MobileBillSummaryResponse;
import com.talmetec.model.json.response.PaymentCartResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.PortalReturnCode;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.zenmeno.commonlib.utils.CodeUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

public class MobileBillPresenter extends CommonPresenter implements MobileBillContract.Presenter {

    /**
     * Holds the same CommonElements passed to the superclass; it seeds the device and app fields
     * of each bill summary request.
     */
    private CommonElements mCommonElements;

    public MobileBillPresenter(BaseView baseView, CommonElements elements) {
        super(baseView, elements);
        mCommonElements = elements;
    }

    @Override
    public void start() {

    }

    @SuppressLint("CheckResult")
    @Override
    public void getMobileBill(String serv_mobile, String verifyIdFlag, String customerId, String accNo, boolean isMobile) {
        // An account number takes precedence: when accNo is non-null, only acctNumber is set and
        // serv_mobile is ignored. An empty accNo still counts as non-null.
        GetBillSummary getBillSummary = new GetBillSummary(mCommonElements);
        if (accNo != null) {
            getBillSummary.setAcctNumber(accNo);
        } else {
            getBillSummary.setServNumber(serv_mobile);
        }
        // Fixed app and API versions are set after the object is built from mCommonElements, so
        // the request carries these values.
        getBillSummary.setAppVersion("5.3.3");
        getBillSummary.setApiVersion("1.1.0");
        getBillSummary.setVerifyIdFlag(verifyIdFlag);
        // The boolean is sent as the string "true" or "false".
        getBillSummary.setIsMobileFlag(isMobile + "");
        // customerId is omitted entirely when null or empty, rather than sent blank.
        if (!TextUtils.isEmpty(customerId)) {
            getBillSummary.setCustomerId(customerId);
        }
        // The returned disposable is passed to addRequest, so this call is cancelled by key.
        cancel("getMobileBill");
        WsdlCallbackWrapper<MobileBillSummaryResponse> getMobileBillCallback = RequestManager.getInstance().getJsonCtmService().getMobileBillSummary(getBillSummary)
                .subscribeOn(Schedulers.io())
                .map(new Function<MobileBillSummaryResponse, MobileBillSummaryResponse>() {
                    @Override
                    public MobileBillSummaryResponse apply(MobileBillSummaryResponse jsonResponse) throws Exception {
                        String status = jsonResponse.getStatus();
                        // Codes 996 and 998 both show msg_not_bill_hint. Code 999 throws nothing,
                        // so that response reaches showMobileBill despite its failed status, and
                        // the view must handle it. Any other failure uses the resource that
                        // WsdlReturnCode maps the status to.
                        if (!WsdlReturnCode.isSuccess(status)) {
                            if (WsdlReturnCode.getCode(status) == 996) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_not_bill_hint));
                            } else if (WsdlReturnCode.getCode(status) == 999) {
                                //do nothing;
                            } else if (WsdlReturnCode.getCode(status) == 998) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_not_bill_hint));
                            } else {
                                throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(WsdlReturnCode.resultMessageResId(status)));
                            }
                        }
                        return jsonResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<MobileBillSummaryResponse>(view) {
                    @Override
                    protected void onSuccess(MobileBillSummaryResponse data) {
                        if (view instanceof MobileBillContract.View) {
                            ((MobileBillContract.View) view).showMobileBill(data);
                        }
                    }
                });
        addRequest("getMobileBill", getMobileBillCallback);
    }

    @Override
    public void paymentCartReq(PaymentCartReqBean paymentCartReqBean) {

        // Cart calls share the key "PaymentCartReq", so a new view, add or delete request cancels
        // one still pending.
        cancel("PaymentCartReq");

        WsdlCallbackWrapper<PaymentCartResponse> paymentCartReqCallback =
                RequestManager.getInstance().getJsonCtmService()
                        .paymentCartReq(paymentCartReqBean)
                        .subscribeOn(Schedulers.io())
                        .map(paymentCartResponse -> {
                            String status = paymentCartResponse.getStatus();
                            if (!WsdlReturnCode.isSuccess(status)) {
                                // A failed status carries the server's message as-is; it is not
                                // replaced with a resource string.
                                throw new RequestErrorException(WsdlReturnCode.getCode(status), paymentCartResponse.getMessage());
                            }
                            return paymentCartResponse;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<PaymentCartResponse>(view) {
                            @Override
                            protected void onSuccess(PaymentCartResponse paymentCartResponse) {
                                if (!(view instanceof MobileBillContract.CartView)) {
                                    return;
                                }
                                // The reaction depends on the action in the original request bean.
                                // VIEW passes the cart list as a JSON string built by fastjson,
                                // ADD passes the server message, and DELETE passes nothing. Any
                                // other action string does nothing.
                                switch (paymentCartReqBean.getAction()) {
                                    case "VIEW":
                                        ((MobileBillContract.CartView) view).startCart(JSON.toJSONString(paymentCartResponse.getPaymentCartList()));
                                        break;
                                    case "ADD":
                                        ((MobileBillContract.CartView) view).paymentCartReqAddSuccess(paymentCartResponse.getMessage());
                                        break;
                                    case "DELETE":
                                        ((MobileBillContract.CartView) view).paymentCartReqDelSuccess();
                                        break;
                                }
                            }
                        });
        addRequest("PaymentCartReq", paymentCartReqCallback);
    }

    @Override
    public void getAccountInfo(Map<String, String> map) {
        // This lookup is cancelled and registered under "getSubscribeFind", not under a name
        // matching the method.
        cancel("getSubscribeFind");
        WsdlCallbackWrapper<JSONObject> getAccountInfoCallback =
                RequestManager.getInstance()
                        .getTestService()
                        .getAccountInfo(map)
                        .subscribeOn(Schedulers.io())
                        .map(result -> {
                            // This service returns the body unparsed. Success is judged by
                            // PortalReturnCode on the "code" field, while the error code is
                            // derived with WsdlReturnCode. Only the "data" object is passed on.
                            JSONObject responseJson = JSON.parseObject(result);
                            String status = responseJson.getString("code");
                            if (!PortalReturnCode.isSuccess(status)) {
                                String msg = responseJson.getString("message");
                                throw new RequestErrorException(WsdlReturnCode.getCode(status), msg);
                            }
                            return responseJson.getJSONObject("data");
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<JSONObject>(view) {
                            @Override
                            protected void onSuccess(JSONObject jsonObject) {
                                String accountNumber = jsonObject.getString("accountNumberMop");
                                // Nothing happens unless "accountNumberMop" is non-empty and the
                                // view implements PorTalView. Only then is auto-pay binding
                                // started with that number.
                                if (!CodeUtils.isNotEmpty(accountNumber)) {
                                    return;
                                }
                                if (!(view instanceof MobileBillContract.PorTalView)) {
                                    return;
                                }
                                ((MobileBillContract.PorTalView) view).startBindCardAutoPay(accountNumber);
                            }
                        });
        addRequest("getSubscribeFind", getAccountInfoCallback);

    }
}
