/*
 * Loads a user's order history for display: one query fetches regular orders, and another zips
 * roaming package history with credit card auto-pay applications into a single list. Each request
 * builds its body from the shared CommonElements, runs on the io scheduler, checks the status code
 * in a map step, and delivers on the main thread through a WsdlCallbackWrapper bound to the view.
 * Every request first calls cancel and then addRequest with the same api-name key, so repeating a
 * query goes through the inherited request bookkeeping for that name.
 */
package com.talmetec.presenter.bill;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.TimeUtils;
import com.talmetec.R;
import com.talmetec.contract.bill.MyOrdersContract;
import com.talmetec.model.bill.AutoPayBindHistoryResponse;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.model.json.GetMyOrders;
import com.talmetec.model.json.GetSubscriptionPackageAndOfferHistory;
import com.talmetec.model.json.response.MyOrdersResponse;
import com.talmetec.model.json.response.SubscriptionPackageAndOfferHistoryResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.PortalReturnCode;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.utils.SharedPreferencesUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the orders screen; it inherits the cancel and addRequest bookkeeping from
 * CommonPresenter and pushes results to the view through showOrders and showRoamOrders.
 */
public class MyOrdersPresenter extends CommonPresenter implements MyOrdersContract.Presenter {

    private MyOrdersContract.View mView;
    private CommonElements mCommonElements;

    /**
     * Keeps its own references to the view and common elements even though both are also passed to
     * the superclass constructor.
     */
    public MyOrdersPresenter(MyOrdersContract.View view, CommonElements mCommonElements) {
        super(view, mCommonElements);
        this.mView = view;
        this.mCommonElements = mCommonElements;
    }

    @Override
    public void start() {

    }

    /**
     * 获取订单信息
     */
    @Override
    public void getMyOrders() {
        GetMyOrders getMyOrders = new GetMyOrders(mCommonElements);
        // A null or empty guid is sent as null, so the request never carries an empty guid string.
        if (mCommonElements.getGuid() != null && !TextUtils.isEmpty(mCommonElements.getGuid()))
            getMyOrders.setGuid(mCommonElements.getGuid());
        else
            getMyOrders.setGuid(null);
        // Cancels under the same api-name key that addRequest registers at the end of this method.
        cancel(getMyOrders.getApiName());
        WsdlCallbackWrapper<MyOrdersResponse> wrapper = RequestManager.getInstance().getJsonCtmService()
                .getMyOrders(getMyOrders)
                .subscribeOn(Schedulers.io())
                .map(new Function<MyOrdersResponse, MyOrdersResponse>() {
                    @Override
                    public MyOrdersResponse apply(MyOrdersResponse response) throws Exception {
                        String returnCode = response.getStatus();

                        // Status 998 is accepted here alongside the success codes, while
                        // getRoamOrders accepts only success codes. Code 996 builds its message
                        // from the response's own message text; any other code is turned into a
                        // localized string resource.
                        if (WsdlReturnCode.isSuccess(returnCode) || 998 == Integer.parseInt(returnCode)) {
                            return response;
                        } else if (WsdlReturnCode.getCode(returnCode) == 996) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(returnCode), WsdlReturnCode.getMessage_996(mView, response.getMessage()));
                        } else {
                            throw new RequestErrorException(WsdlReturnCode.getCode(returnCode), mView.getResString(WsdlReturnCode.resultMessageResId(returnCode)));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<MyOrdersResponse>(mView) {
                    @Override
                    protected void onSuccess(MyOrdersResponse response) {
                        // Runs on the main thread because of the observeOn step above.
                        mView.showOrders(response);
                    }
                });
        // Stores the subscription under the api name so a later call can cancel it.
        addRequest(getMyOrders.getApiName(), wrapper);
    }

    @SuppressLint("CheckResult")
    @Override
    public void getRoamOrders() {
        // The request carries the second-SIM membership flag read from shared preferences.
        GetSubscriptionPackageAndOfferHistory mSubscriptionPackageAndOfferHistory = new GetSubscriptionPackageAndOfferHistory(mCommonElements);
        mSubscriptionPackageAndOfferHistory.setSecondSimMembership(SharedPreferencesUtils.getSecondSIMShip(CTMApplication.getAppContext()));
        cancel(mSubscriptionPackageAndOfferHistory.getApiName());
        // onErrorReturn turns any failure of this query, including a portal code rejected by
        // checkPortalCode, into a fresh BasePortalResponse. This means the zip below still emits.
        Observable<BasePortalResponse<AutoPayBindHistoryResponse>> portalOrders = RequestManager.getInstance().getJsonCtmService().getPortalOrderList(1, 100, SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()),3, "auto_pay",2).subscribeOn(Schedulers.io()).map(basePortalResponse -> {
            PortalReturnCode.checkPortalCode(basePortalResponse);
            return basePortalResponse;
        }).onErrorReturn(throwable -> new BasePortalResponse<AutoPayBindHistoryResponse>());
        // An error in this stream is not caught, so it ends the zipped stream and showRoamOrders
        // is not called.
        Observable<SubscriptionPackageAndOfferHistoryResponse> packageAndOfferHistory = RequestManager.getInstance().getJsonCtmService()
                .getPackageAndOfferHistoryReq(mSubscriptionPackageAndOfferHistory)
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    String returnCode = response.getStatus();

                    if (WsdlReturnCode.isSuccess(returnCode)) {
                        return response;
                    } else if (WsdlReturnCode.getCode(returnCode) == 996) {
                        throw new RequestErrorException(WsdlReturnCode.getCode(returnCode), WsdlReturnCode.getMessage_996(view, response.getMessage()));
                    } else {
                        throw new RequestErrorException(WsdlReturnCode.getCode(returnCode), mView.getResString(WsdlReturnCode.resultMessageResId(returnCode)));
                    }
                });
        // Merges roaming order history with credit card auto-pay history
        BiFunction<BasePortalResponse<AutoPayBindHistoryResponse>, SubscriptionPackageAndOfferHistoryResponse, List<MyOrdersResponse.OrderListBean>> mAuto = (basePortalResponse, subscriptionPackageAndOfferHistoryResponse) -> {
            // The merged list starts empty, so a response whose lists are all null yields an empty
            // list.
            List<MyOrdersResponse.OrderListBean> orderListBeans = new ArrayList<>();
            if ( subscriptionPackageAndOfferHistoryResponse != null) {
                List<SubscriptionPackageAndOfferHistoryResponse.PackageAndOfferHistoryListBean> packageAndOfferHistoryList = subscriptionPackageAndOfferHistoryResponse.getPackageAndOfferHistoryList();
                if (packageAndOfferHistoryList != null) {
                    for (SubscriptionPackageAndOfferHistoryResponse.PackageAndOfferHistoryListBean bean : packageAndOfferHistoryList) {
                        MyOrdersResponse.OrderListBean orderListBean = new MyOrdersResponse.OrderListBean();
                        orderListBean.setProductName(bean.getOfferName());
                        orderListBean.setTotalAmt(bean.getPrice());
                        orderListBean.setStartDate(bean.getStartDate());
                        orderListBean.setEndDate(bean.getEndDate());
                        orderListBean.setOrder_date(bean.getSubscriptionDate());
                        orderListBean.setCategory(bean.getCategory());
                        orderListBean.setOrderStatus(bean.getStatus());
                        // Every entry built from the package history response is flagged as roam
                        // data.
                        orderListBean.setRoamData(true);
                        orderListBeans.add(orderListBean);
                    }
                }
                if (subscriptionPackageAndOfferHistoryResponse.getPPshareList() != null) {

                    for (SubscriptionPackageAndOfferHistoryResponse.PackageAndOfferHistoryPreListBean bean : subscriptionPackageAndOfferHistoryResponse.getPPshareList()) {
                        MyOrdersResponse.OrderListBean orderListBean = new MyOrdersResponse.OrderListBean();
                        orderListBean.setProductName(bean.getReloadName());
                        orderListBean.setTotalAmt(bean.getReload_amount());
                        orderListBean.setOrder_date(bean.getPayment_date());
                        orderListBean.setOrderStatus(bean.getPayment_status());
                        orderListBean.setPostPayNumber(bean.getPostpaid_number());
                        orderListBean.setReloadNumber(bean.getReload_target());
                        // Category "4" marks PP share entries, "3" marks reload entries and "5"
                        // marks auto-pay applications. These three categories are the only ones
                        // set here in place of the server's own category.
                        orderListBean.setCategory("4");
                        orderListBean.setRoamData(true);
                        orderListBean.setTransaction_amount(bean.getTransaction_amount());
                        orderListBeans.add(orderListBean);
                    }
                }

                if (subscriptionPackageAndOfferHistoryResponse.getReloadList() != null) {
                    for (SubscriptionPackageAndOfferHistoryResponse.PackageAndOfferHistoryPreListBean bean : subscriptionPackageAndOfferHistoryResponse.getReloadList()) {
                        MyOrdersResponse.OrderListBean orderListBean = new MyOrdersResponse.OrderListBean();
                        orderListBean.setProductName(bean.getReloadName());
                        orderListBean.setTotalAmt(bean.getReload_amount());
                        orderListBean.setOrder_date(bean.getPayment_date());
                        orderListBean.setOrderStatus(bean.getPayment_status());
                        orderListBean.setPostPayNumber(bean.getPostpaid_number());
                        orderListBean.setReloadNumber(bean.getReload_target());
                        orderListBean.setCategory("3");
                        orderListBean.setTransaction_amount(bean.getTransaction_amount());
                        orderListBean.setRoamData(true);
                        orderListBeans.add(orderListBean);
                    }
                }

                // Auto-pay entries are added only inside the check on the package history
                // response, so they always come after its three lists.
                if (basePortalResponse.getData() != null && basePortalResponse.getData().getList() != null) {
                    for (AutoPayBindHistoryResponse.ListBean listBean : basePortalResponse.getData().getList()) {
                        MyOrdersResponse.OrderListBean orderList = new MyOrdersResponse.OrderListBean();
                        String tranStr = "";
                        // Apply status 0, 1 or 2 maps to PaidFailure, PENDING or SUCCESS. Any
                        // other value leaves the status as an empty string.
                        if (listBean.getApplyStatus() == 0) {
                            tranStr = "PaidFailure";
                        } else if (listBean.getApplyStatus() == 1) {
                            tranStr = "PENDING";
                        } else if (listBean.getApplyStatus() == 2) {
                            tranStr = "SUCCESS";
                        }
                        // The application number and account number are packed into a JSON string,
                        // for example {"appNo":"A1","acctNo":"B2"}, and stored in the delivery
                        // address field.
                        JSONObject extObj = new JSONObject();
                        extObj.put("appNo", listBean.getApplyNumber());
                        extObj.put("acctNo", listBean.getAccountNumber());

                        orderList.setOrderStatus(tranStr);
                        // The apply date in milliseconds is formatted with TimeUtils' default
                        // pattern.
                        orderList.setOrder_date(TimeUtils.millis2String(listBean.getApplyDate()));
                        // Auto-pay entries get a fixed localized title, and unlike the other three
                        // kinds they are not flagged as roam data.
                        orderList.setProductName(view.getResString(R.string.history_title_credit_card_autopay));
                        orderList.setDeliveryAddress(extObj.toJSONString());
                        orderList.setCategory("5");
                        orderListBeans.add(orderList);
                    }
                }
            }
            return orderListBeans;
        };
        // The two histories are merged into one list in a fixed order (mAuto): package and offer
        // history first, then the PP share entries, the reload entries and the credit card
        // auto-pay applications. A failed auto-pay query adds nothing.
        WsdlCallbackWrapper<List<MyOrdersResponse.OrderListBean>> wrapper = Observable.zip(portalOrders, packageAndOfferHistory, mAuto)
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new WsdlCallbackWrapper<List<MyOrdersResponse.OrderListBean>>(view) {
            @Override
            protected void onSuccess(List<MyOrdersResponse.OrderListBean> response) {
                mView.showRoamOrders(response);
            }
        });
        // Registered under the package history api name, the same key that is cancelled before the
        // requests are built.
        addRequest(mSubscriptionPackageAndOfferHistory.getApiName(), wrapper);

    }
}
