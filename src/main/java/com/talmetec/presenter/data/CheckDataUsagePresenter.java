/*
 * Loads free-unit usage for a service number and shows it in the view as one
 * DataUsageResponse.UsageInfo, whichever of two backend calls served it. Prepaid products call
 * getPrepaidUsage and enrich the UsageInfo it returns. Other products call
 * getMobileFreeUnitsBalances and convert its free-unit list into the same shape. In both paths
 * several per-item fields hold values joined by semicolons, and these are split into one
 * DataUsageDetail per value, with the prepaid flag marking the path. The request is kept under the
 * key "getCheckDataUsage", and cancel on that key is called before the new wrapper is added.
 */
package com.talmetec.presenter.data;

import com.talmetec.contract.data.CheckDataUsageContract;
import com.talmetec.model.data.DataUsageDetail;
import com.talmetec.model.json.GetMobileFreeUnitsBalances;
import com.talmetec.model.json.GetPrepaidUsage;
import com.talmetec.model.json.response.DataUsageResponse;
import com.talmetec.model.json.response.GetMobileFreeUnitsBalancesResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.utils.SharedPreferencesUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CheckDataUsagePresenter extends CommonPresenter implements CheckDataUsageContract.Presenter {

    public CheckDataUsagePresenter(CheckDataUsageContract.View view, CommonElements commonElements) {
        super(view, commonElements);
    }

    @Override
    public void getCheckDataUsage(String serviceNumber) {
        cancel("getCheckDataUsage");
        WsdlCallbackWrapper contactListCallbackWrapper;
        // Only MOB_PREPD selects the prepaid call. Every other product type, including a null one,
        // takes the postpaid path.
        if (commonElements.getProductType() == CommonElements.ProductType.MOB_PREPD) {
            contactListCallbackWrapper = getPrepaidRequest(serviceNumber);
        } else {
            contactListCallbackWrapper = getPostpaidRequest(serviceNumber);
        }
        addRequest("getCheckDataUsage", contactListCallbackWrapper);
    }

    /**
     * Returns the subscribed wrapper instead of keeping it, so getCheckDataUsage can register it
     * under its request key.
     */
    private WsdlCallbackWrapper getPrepaidRequest(String serviceNumber) {
        GetPrepaidUsage envelop = new GetPrepaidUsage(commonElements);
        envelop.setServNumber(serviceNumber);
        return RequestManager.getInstance().getJsonCtmService().getPrepaidUsage(envelop)
                .subscribeOn(Schedulers.io())
                .map(new Function<DataUsageResponse, DataUsageResponse.UsageInfo>() {
                    @Override
                    public DataUsageResponse.UsageInfo apply(DataUsageResponse response) throws Exception {
                        String status = response.getStatus();
                        if (!WsdlReturnCode.isSuccess(status)) {
                            if (WsdlReturnCode.getCode(status) == 996) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(status), WsdlReturnCode.getMessage_996(view, response.getMessage()));
                            }
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(WsdlReturnCode.resultMessageResId(status)));
                        }
                        DataUsageResponse.UsageInfo usageInfo = response.getUsageInfo();
                        List<DataUsageResponse.FreeUsageItemList> freeUsageItemLists = usageInfo.getFreeUsageItemList();
                        for (DataUsageResponse.FreeUsageItemList freeUsageItemList : freeUsageItemLists) {
                            List<DataUsageDetail> dataUsageDetails = new ArrayList<>();
                            // The count of details comes from the package ids alone: "P1;P2" gives
                            // two. The feature code, available balance and expiry strings must
                            // each split into at least that many parts, or the indexing throws and
                            // the stream ends in onError. String.split drops trailing empty parts,
                            // so "P1;P2;" still counts two, while "P1;;P3" counts three with an
                            // empty middle id.
                            int count = freeUsageItemList.getPackageId().split(";").length;
                            for (int i = 0; i < count; i++) {
                                DataUsageDetail dataUsageDetail = new DataUsageDetail();
                                dataUsageDetail.setPrepaid(true);
                                // Values are matched by position. With package ids "P1;P2",
                                // feature codes "DATA;VOICE" and balances "100;50", the second
                                // detail gets P2, VOICE and 50. The package name is shared whole
                                // by every detail of the item, and the code is always blank.
                                dataUsageDetail.setPackageId(freeUsageItemList.getPackageId().split(";")[i]);
                                dataUsageDetail.setName(freeUsageItemList.getFeatureCode().split(";")[i]);
                                dataUsageDetail.setAvailable(freeUsageItemList.getAvailableSpecBalance().split(";")[i]);
                                dataUsageDetail.setPackageName(freeUsageItemList.getPackageName());
                                dataUsageDetail.setCode("");
                                dataUsageDetail.setExpiryDate(freeUsageItemList.getExpiryDate().split(";")[i]);
                                dataUsageDetails.add(dataUsageDetail);
                            }
                            // The details are attached to the response's own item, so the
                            // UsageInfo returned below is the response object itself, changed in
                            // place.
                            freeUsageItemList.setDataUsageDetails(dataUsageDetails);
                        }
                        return usageInfo;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<DataUsageResponse.UsageInfo>(view) {
                    // The view given to the constructor must implement
                    // CheckDataUsageContract.View, or this cast fails; the postpaid wrapper relies
                    // on the same cast.
                    @Override
                    protected void onSuccess(DataUsageResponse.UsageInfo usageInfo) {
                        ((CheckDataUsageContract.View) view).showCheckDataUsage(usageInfo);
                    }
                });
    }

    private WsdlCallbackWrapper getPostpaidRequest(String serviceNumber) {
        GetMobileFreeUnitsBalances envelop = new GetMobileFreeUnitsBalances(commonElements);
        envelop.setServNumber(serviceNumber);
        // The second-SIM membership is read from shared preferences at request time rather than
        // from the common elements.
        envelop.setSecondSimMembership(SharedPreferencesUtils.getSecondSIMShip(CTMApplication.getAppContext()));
        return RequestManager.getInstance().getJsonCtmService().getMobileFreeUnitsBalances(envelop)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetMobileFreeUnitsBalancesResponse, DataUsageResponse.UsageInfo>() {
                    @Override
                    public DataUsageResponse.UsageInfo apply(GetMobileFreeUnitsBalancesResponse response) throws Exception {
                        String status = response.getStatus();
                        if (!WsdlReturnCode.isSuccess(status)) {
                            if (WsdlReturnCode.getCode(status) == 996) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(status), WsdlReturnCode.getMessage_996(view, response.getMessage()));
                            }
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(WsdlReturnCode.resultMessageResId(status)));
                        }
                        GetMobileFreeUnitsBalancesResponse.FreeUnitInfo freeUnitInfo = response.getFreeUnitInfo();
                        // A fresh UsageInfo is built so postpaid results reach the view in the
                        // prepaid shape. Current balance and expiry date are set blank at this
                        // level, and the terms come from the free-unit info.
                        DataUsageResponse.UsageInfo usageInfo = new DataUsageResponse.UsageInfo();
                        usageInfo.setCurrentBalance("");
                        usageInfo.setExpiryDate("");
                        usageInfo.setTermCondition(freeUnitInfo.getTermAndCondition());
                        List<DataUsageResponse.FreeUsageItemList> list = new ArrayList<>();
                        List<GetMobileFreeUnitsBalancesResponse.FreeUnitList> freeUnit = freeUnitInfo.getFreeUnitList();
                        for (GetMobileFreeUnitsBalancesResponse.FreeUnitList freeUnitItem : freeUnit) {
                            DataUsageResponse.FreeUsageItemList freeUsageItemList = new DataUsageResponse.FreeUsageItemList();
                            freeUsageItemList.setUsedBalance(freeUnitItem.getUsedFreeUnits());
                            freeUsageItemList.setAvailableTotalBalance(freeUnitItem.getAvailableTotalBalance());
                            freeUsageItemList.setPackageName(freeUnitItem.getPackageName());
                            freeUsageItemList.setTotalFreeUnits(freeUnitItem.getTotalFreeUnits());
                            freeUsageItemList.setPackageId(freeUnitItem.getPackageId());
                            freeUsageItemList.setDisplayName(freeUnitItem.getDisplayName());
                            // Both the display name and the feature code of the item are filled
                            // from the same display name.
                            freeUsageItemList.setFeatureCode(freeUnitItem.getDisplayName());
                            freeUsageItemList.setDisplayUnits(freeUnitItem.getDisplayUnits());

                            List<DataUsageDetail> dataUsageDetails = new ArrayList<>();
                            // This uses the same positional split as the prepaid path, with
                            // category names as detail names and added total and used balances.
                            // Each of those strings needs at least as many parts as the package
                            // ids.
                            int count = freeUnitItem.getPackageId().split(";").length;
                            for (int i = 0; i < count; i++) {
                                DataUsageDetail dataUsageDetail = new DataUsageDetail();
                                dataUsageDetail.setPrepaid(false);
                                dataUsageDetail.setPackageId(freeUnitItem.getPackageId().split(";")[i]);
                                dataUsageDetail.setName(freeUnitItem.getCategoryName().split(";")[i]);
                                dataUsageDetail.setCode("");
                                dataUsageDetail.setPackageName(freeUnitItem.getPackageName());
                                dataUsageDetail.setAvailable(freeUnitItem.getAvailableSpecBalance().split(";")[i]);
                                dataUsageDetail.setTotal(freeUnitItem.getTotalFreeUnitsSpecBalance().split(";")[i]);
                                dataUsageDetail.setUsed(freeUnitItem.getUsedFreeUnitsSpecBalance().split(";")[i]);
                                // The expiry string is optional here: when it is null the detail's
                                // expiry stays unset, but when it is present it must also have
                                // enough parts.
                                if (freeUnitItem.getExpirDate() != null) {
                                    dataUsageDetail.setExpiryDate(freeUnitItem.getExpirDate().split(";")[i]);
                                }
                                dataUsageDetails.add(dataUsageDetail);
                            }
                            freeUsageItemList.setDataUsageDetails(dataUsageDetails);
                            list.add(freeUsageItemList);
                        }
                        // The items keep the order of the response's free-unit list.
                        usageInfo.setFreeUsageItemList(list);
                        return usageInfo;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<DataUsageResponse.UsageInfo>(view) {
                    @Override
                    protected void onSuccess(DataUsageResponse.UsageInfo usageInfo) {
                        ((CheckDataUsageContract.View) view).showCheckDataUsage(usageInfo);
                    }
                });
    }

    @Override
    public void start() {

    }
}
