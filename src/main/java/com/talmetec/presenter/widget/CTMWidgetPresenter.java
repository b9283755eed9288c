/*
 * Fetches the subscriber's usage for a service number and hands it to the widget view, choosing a
 * prepaid or a balance request from the product type held in CommonElements. getUsage is the entry
 * point, and it does nothing until CommonElements has a non-empty guid. Each request runs and is
 * checked on an IO thread, where a non-success status becomes a RequestErrorException and each
 * returned balance entry becomes a DataUsageModel added to the response's own model list. The
 * filled info object then reaches the view on the Android main thread through a
 * WsdlCallbackWrapper.
 */
package com.talmetec.presenter.widget;

import com.talmetec.contract.widget.CTMWidgetContract;
import com.talmetec.model.home.adapter.DataUsageModel;
import com.talmetec.model.json.GetMobileFreeUnitsBalances;
import com.talmetec.model.json.GetPrepaidUsage;
import com.talmetec.model.json.response.DataUsageResponse;
import com.talmetec.model.json.response.GetMobileFreeUnitsBalancesResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class CTMWidgetPresenter implements CTMWidgetContract.Presenter {

    /**
     * View that supplies localized error strings during mapping and receives the results; it is
     * also handed to each WsdlCallbackWrapper.
     */
    private CTMWidgetContract.View mView;
    /**
     * Shared request context: its guid gates getUsage, its product type picks the request, and it
     * seeds each request parameter object.
     */
    private CommonElements mCommonElements;

    public CTMWidgetPresenter(CTMWidgetContract.View view, CommonElements commonElements) {
        mView = view;
        mCommonElements = commonElements;
    }

    /**
     * Dispatches on product type: only MOB_PREPD goes to getPrepaidDataUsage, while MOB_PSTPD and
     * every other type go to getDataUsage.
     */
    public void getUsage(String serviceNumber) {
        // With a null or empty guid the method returns without sending anything or notifying the
        // view.
        if (mCommonElements.getGuid() != null && !mCommonElements.getGuid().isEmpty()) {
            if (mCommonElements.getProductType() == CommonElements.ProductType.MOB_PREPD) {
                getPrepaidDataUsage(serviceNumber);
            } else if (mCommonElements.getProductType() == CommonElements.ProductType.MOB_PSTPD) {
                getDataUsage(serviceNumber);
            } else {
                getDataUsage(serviceNumber);
            }
        }
    }

    @Override
    public void getDataUsage(String serviceNumber) {
        // The parameter object takes its common fields from CommonElements; only the service
        // number is set per call.
        GetMobileFreeUnitsBalances param = new GetMobileFreeUnitsBalances(mCommonElements);
        param.setServNumber(serviceNumber);

        // subscribeOn(io) runs the request and the map step off the main thread, and
        // observeOn(mainThread) moves delivery back so onSuccess can touch the view. The
        // disposable returned by subscribeWith is not kept here.
        RequestManager.getInstance().getJsonCtmService()
                .getMobileFreeUnitsBalances(param)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetMobileFreeUnitsBalancesResponse, GetMobileFreeUnitsBalancesResponse.FreeUnitInfo>() {
                    @Override
                    public GetMobileFreeUnitsBalancesResponse.FreeUnitInfo apply(GetMobileFreeUnitsBalancesResponse response) throws Exception {
                        String responseCode = response.getStatus();
                        // A non-success status stops the chain here. The exception carries the
                        // numeric code and the view's string for that status, and RxJava routes it
                        // to the subscriber's onError instead of onSuccess.
                        if (!WsdlReturnCode.isSuccess(responseCode)) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(responseCode), mView.getResString(WsdlReturnCode.resultMessageResId(responseCode)));
                        }

                        // Format data for display
                        List<DataUsageModel> dataUsages = response.getFreeUnitInfo().getDataUsageModels();
                        // Builds one postpaid model per free-unit entry, flagged as not prepaid.
                        // All models share the response's as-of date, and each carries its own
                        // available, used and total units and package name. Models are appended to
                        // the list the info object already holds, so with three entries the view
                        // sees that list grown by three.
                        for (GetMobileFreeUnitsBalancesResponse.FreeUnitList list : response.getFreeUnitInfo().getFreeUnitList()) {
                            DataUsageModel dataUsage = new DataUsageModel();
                            dataUsage.setPrepaid(false);
                            dataUsage.setDate(response.getFreeUnitInfo().getAsOfDate());
                            dataUsage.setAvailableTotalBalance(list.getAvailableTotalBalance());
                            dataUsage.setUsedFreeUnits(list.getUsedFreeUnits());
                            dataUsage.setTotalFreeUnits(list.getTotalFreeUnits());
                            dataUsage.setPackageName(list.getPackageName());
                            dataUsages.add(dataUsage);
                        }
                        // Returns the same info object whose model list was just filled, not a
                        // copy.
                        return response.getFreeUnitInfo();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetMobileFreeUnitsBalancesResponse.FreeUnitInfo>(mView) {

                    @Override
                    protected void onSuccess(GetMobileFreeUnitsBalancesResponse.FreeUnitInfo response) {
                        // Runs on the main thread with the filled info; showDataUsage is the
                        // postpaid display path.
                        mView.showDataUsage(response);
                    }
                });
    }

    @Override
    public void getPrepaidDataUsage(String serviceNumber) {
        // Same pipeline as getDataUsage, but against the prepaid usage request and its own
        // response types.
        GetPrepaidUsage param = new GetPrepaidUsage(mCommonElements);
        param.setServNumber(serviceNumber);

        RequestManager.getInstance().getJsonCtmService()
                .getPrepaidUsage(param)
                .subscribeOn(Schedulers.io())
                .map(new Function<DataUsageResponse, DataUsageResponse.UsageInfo>() {
                    @Override
                    public DataUsageResponse.UsageInfo apply(DataUsageResponse response) throws Exception {
                        String responseCode = response.getStatus();
                        if (!WsdlReturnCode.isSuccess(responseCode)) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(responseCode),
                                mView.getResString(WsdlReturnCode.resultMessageResId(responseCode)));
                        }

                        // Format data for display
                        List<DataUsageModel> dataUsages = response.getUsageInfo().getDataUsageModels();
                        // Builds one prepaid model per usage item. The date is that item's expiry
                        // date rather than an as-of date, and the account-level current balance is
                        // copied into every model; used and total units are not set here.
                        for (DataUsageResponse.FreeUsageItemList list : response.getUsageInfo().getFreeUsageItemList()) {
                            DataUsageModel dataUsage = new DataUsageModel();
                            dataUsage.setPrepaid(true);
                            dataUsage.setDate(list.getExpiryDate());
                            dataUsage.setAvailableTotalBalance(list.getAvailableTotalBalance());
                            dataUsage.setCurrentBalance(response.getUsageInfo().getCurrentBalance());
                            dataUsage.setPackageName(list.getPackageName());
                            dataUsages.add(dataUsage);
                        }
                        return response.getUsageInfo();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<DataUsageResponse.UsageInfo>(mView) {

                    @Override
                    protected void onSuccess(DataUsageResponse.UsageInfo response) {
                        // Prepaid results go to showPrepaidDataUsage instead of showDataUsage.
                        mView.showPrepaidDataUsage(response);
                    }
                });
    }

    /**
     * No work happens on start; requests are made only through getUsage or the two fetch methods.
     */
    @Override
    public void start() {

    }
}
