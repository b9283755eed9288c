/*
 * Loads data usage details for one service number and the list of related second SIMs through
 * SimServiceRepository, and hands the results to the nested View. Both requests follow one
 * pattern: cancel the previous request by tag, post true to the shared ifLoading value on
 * subscribe, observe on the Android main thread and post false in doFinally. Each also registers
 * its Disposable with addRequest from onSubscribe. Errors go to the WsdlCallbackWrapper superclass
 * handling, and the usage-detail request also tells the view which service number failed.
 */
package com.talmetec.presenter.data;

import com.talmetec.common.base.BuddyPresenter;
import com.talmetec.common.base.BuddyView;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.common.model.simservice.SecondSimBean;
import com.talmetec.common.model.simservice.SecondSimContent;
import com.talmetec.common.model.simservice.UsageDetailsContent;
import com.talmetec.common.net.WsdlCallbackWrapper;
import com.talmetec.common.repository.SimServiceRepository;
import com.zenmeno.commonlib.utils.ActivityDataBus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Presenter bound to the nested View and to an ActivityShareData whose ifLoading value carries the
 * loading state.
 */
public class DataUsageDetailPresenter extends BuddyPresenter<DataUsageDetailPresenter.View, ActivityDataBus.ActivityShareData> {

    public DataUsageDetailPresenter(View view, ActivityDataBus.ActivityShareData baseData) {
        super(view, baseData);
    }

    public void getDataUsageDetail(String serviceNo, Integer serviceCode, String secondSimType) {
        cancel("getDataUsageDetail");
        SimServiceRepository.getInstance().getDataUseDetails(serviceNo, serviceCode, secondSimType).doOnSubscribe(it -> shareData.ifLoading.postValue(true)).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> shareData.ifLoading.postValue(false))
                .subscribe(new WsdlCallbackWrapper<BasePortalResponse<UsageDetailsContent>>("getDataUsageDetail", shareData) {
                    @Override
                    protected void onSuccessResponse(BasePortalResponse<UsageDetailsContent> basePortalResponse) {
                        // serviceNo and secondSimType are captured from the call so the view can
                        // match the data to the request.
                        view.showDataUsageDetail(basePortalResponse.getData(), serviceNo, secondSimType);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the Disposable under the tag as soon as the chain subscribes,
                        // so a later cancel with the same tag can reach it.
                        addRequest("getDataUsageDetail", d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after the superclass error handling and passes serviceNo so the
                        // view knows which number's request failed.
                        view.errorListData(serviceNo);
                    }
                });
    }

    public void getDataUsageDetail(SecondSimBean secondSimBean) {
        // Unpacks the bean's service number, category code and second-SIM type into the main
        // overload.
        getDataUsageDetail(secondSimBean.getServiceNumber(), secondSimBean.getServiceCategoryCode(), secondSimBean.getSecondSimType());
    }

    public void geteSIMList() {
        cancel("geteSIMList");
        // The map to getData comes after observeOn, so the unwrap runs on the main thread.
        SimServiceRepository.getInstance().relatedSecondSim().doOnSubscribe(it -> shareData.ifLoading.postValue(true)).observeOn(AndroidSchedulers.mainThread())
                .map(res -> res.getData())
                .doFinally(() -> shareData.ifLoading.postValue(false))
                .subscribe(new WsdlCallbackWrapper<SecondSimContent>("geteSIMList", shareData) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addRequest("geteSIMList", d);
                    }

                    @Override
                    protected void onSuccessResponse(SecondSimContent secondSimBeans) {
                        view.showSecondSIMList(secondSimBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the superclass handling runs; unlike getDataUsageDetail, the view
                        // gets no error callback.
                        super.onError(e);
                    }
                });
    }

    /**
     * Callbacks the presenter invokes when the two requests succeed or, for usage details, fail.
     */
    public interface View extends BuddyView {

        void showDataUsageDetail(UsageDetailsContent usageDetailsContent, String serviceNumber, String secondSimType);

        void showSecondSIMList(SecondSimContent secondSimBeans);

        void errorListData(String serviceNumber);

    }


}
