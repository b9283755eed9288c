/*
 * Keeps the current account's bill summary and bill-state info in two LiveData holders and drops
 * them when the app config switches to another service number or, for the state info, logs out.
 * Callers subscribe to the returned Singles to start each request. The response is checked with
 * PortalReturnCode, and afterwards the data is posted to the matching LiveData. getBill first
 * waits on SystemParamRepository.downSystemParams, so the bill request only starts after system
 * parameters are loaded or restored from cache. One shared instance is reached through
 * getInstance.
 */
package com.talmetec.common.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.api.CommonApi;
import com.talmetec.common.model.bill.BillStateInfoBean;
import com.talmetec.common.model.bill.MobileBillSummaryContent;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.common.net.PortalReturnCode;
import com.zenmeno.commonlib.utils.CodeUtils;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class BillRepository {

    /**
     * Holds the last bill summary and is reset to null whenever its service number list no longer
     * contains the config's current service number.
     */
    private final MediatorLiveData<MobileBillSummaryContent> liveBill = new MediatorLiveData<>();
    private final MediatorLiveData<BillStateInfoBean> liveAllBillStateInfo = new MediatorLiveData<>();
    /**
     * Last service number seen from the app config; it starts null, so the first config with a
     * non-null number clears the (already empty) state info.
     */
    private String billStateInfoServiceNum;

    public BillRepository() {
        // A MediatorLiveData only listens to its sources while it has active observers, so these
        // resets happen only while something observes the holder.
        liveBill.addSource(BuddyApplication.getInstance().getLiveAppConfig(), appConfig -> {
            MobileBillSummaryContent oldValue = liveBill.getValue();
            if (oldValue != null) {
                // Example: summary list [A, B] with config switching to B keeps the value;
                // switching to C, or an empty list, clears it.
                if (CodeUtils.isEmpty(oldValue.getServiceNumberList())
                        || !oldValue.getServiceNumberList().contains(appConfig.getServiceNo())) {
                    liveBill.setValue(null);
                }
            }
        });
        liveAllBillStateInfo.addSource(BuddyApplication.getInstance().getLiveAppConfig(), appConfig -> {
            if (!appConfig.isLogin()
                    || !appConfig.getServiceNo().equals(billStateInfoServiceNum)) {
                liveAllBillStateInfo.setValue(null);
            }
            billStateInfoServiceNum = appConfig.getServiceNo();
        });
    }

    /**
     * The holder class builds the instance on the first getInstance call; its constructor reads
     * BuddyApplication's config LiveData, so the application instance must exist by then.
     */
    public static BillRepository getInstance() {
        return BillRepository.RepositoryHolder.single;
    }

    private static class RepositoryHolder {
        private static BillRepository single = new BillRepository();

        private RepositoryHolder() {
        }
    }

    public LiveData<MobileBillSummaryContent> getLiveBill() {
        return liveBill;
    }

    public LiveData<BillStateInfoBean> getLiveAllBillStateInfo() {
        return liveAllBillStateInfo;
    }

    /**
     * If checkPortalCode throws, the Single ends in error and doAfterSuccess is skipped, leaving
     * the LiveData unchanged.
     */
    public Single<BasePortalResponse<BillStateInfoBean>> getAllBillStateInfo() {
        return CommonApi.getService().getBillStat()
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    BasePortalResponse<BillStateInfoBean> locResponse = response;
                    PortalReturnCode.checkPortalCode(locResponse);
                    return locResponse;
                }).doAfterSuccess(response -> {
                    BillStateInfoBean billStateInfoBean = response.getData();
                    if (billStateInfoBean != null) {
                        liveAllBillStateInfo.postValue(billStateInfoBean);
                    }
                });
    }

    public Single<BasePortalResponse<MobileBillSummaryContent>> getBill() {
        // The system-parameter result is ignored; flatMap only orders the two requests.
        return SystemParamRepository.getInstance().downSystemParams()
                .flatMap(object -> CommonApi.getService().getPendingBill2023())
                .subscribeOn(Schedulers.newThread())
                .map(response -> {
                    BasePortalResponse<MobileBillSummaryContent> locResponse = response;
                    // The second argument is passed through to PortalReturnCode as an extra code
                    // for it to handle.
                    PortalReturnCode.checkPortalCode(locResponse, "97330049");
                    return locResponse;
                }).doAfterSuccess(response -> {
                    MobileBillSummaryContent billSummaryContent = response.getData();
                    // Unlike the state info, null data is posted here too, which clears the
                    // summary.
                    liveBill.postValue(billSummaryContent);
                });
    }
}
