/*
 * Keeps one shared set of LiveData holders for roaming packages, roaming regions and value-added
 * service details, and returns request Observables that post each network result into the matching
 * holder as a side effect. Callers get a holder from its getter and then subscribe to the matching
 * request; the package and region requests post into their fields without creating them, so the
 * getter must run before the response arrives. clear() drops the package and region holders, so
 * the next getter call makes a new one, and later posts go there instead of to the instance
 * earlier observers hold. The details holder is not touched by clear().
 */
package com.talmetec.ui.data.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.model.data.request.QueryRoamingVasPageBean;
import com.talmetec.model.response.GetRegionsResponse;
import com.talmetec.model.response.GetVasDetailResponse;
import com.talmetec.model.response.QueryRoamingVasDataResponse;
import com.talmetec.net.PortalReturnCode;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.zenmeno.commonlib.utils.CodeUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class DataRoamingRepository {

    private MutableLiveData<List<QueryRoamingVasDataResponse.ListBean>> liveRoamingPackageData;
    private MutableLiveData<GetRegionsResponse> liveRoamingCountryData;
    private MutableLiveData<GetVasDetailResponse> liveVasDetailData;

    /**
     * Returns the one instance kept by the nested holder class; the JVM initializes that class on
     * first access, so the instance is built lazily and only once.
     */
    public static DataRoamingRepository getInstance() {
        return DataRoamingRepository.RepositoryHolder.single;
    }

    /**
     * Creates the holder on first call and returns that same object until clear() resets the
     * field; queryRoamingData posts into this field.
     */
    public LiveData<List<QueryRoamingVasDataResponse.ListBean>> getRoamingPackageData() {
        if (null == liveRoamingPackageData) {
            liveRoamingPackageData = new MutableLiveData<>();
        }
        return liveRoamingPackageData;
    }

    public LiveData<GetRegionsResponse> getRoamingCountryData() {
        if (null == liveRoamingCountryData) {
            liveRoamingCountryData = new MutableLiveData<>();
        }
        return liveRoamingCountryData;
    }

    public LiveData<GetVasDetailResponse> getLiveVasDetailData() {
        if (null == liveVasDetailData) {
            liveVasDetailData = new MutableLiveData<>();
        }
        return liveVasDetailData;
    }

    /**
     * Only the package and region holders are reset; the details holder keeps its object and last
     * value.
     */
    public void clear() {
        liveRoamingPackageData = null;
        liveRoamingCountryData = null;
    }

    /**
     * Sorts the package list by effective price, cheapest first, then posts it. Entries that allow
     * one-day service have their discount price multiplied by port. For example, with port 3, a
     * one-day entry priced 10 ranks as 30, which places it after a flat entry priced 25. The sort
     * works in place on the response's own list, so subscribers also receive the sorted order.
     * Unlike the two requests below, this one does not check the response code.
     */
    public Observable<BasePortalResponse<QueryRoamingVasDataResponse>> queryRoamingData(
            final QueryRoamingVasPageBean pageBean, final int port) {
        return RequestManager.getInstance().getJsonCtmService().queryRoamingVasData(pageBean)
                .subscribeOn(Schedulers.io())
                .doOnNext(baseResponse -> {
                    // Sort by price; one-day services are priced per unit times the multiplier
                    List<QueryRoamingVasDataResponse.ListBean> linkedList = baseResponse.getData().getList();
                    // When CodeUtils reports the list empty, sorting is skipped but the list is
                    // still posted.
                    if (CodeUtils.isNotEmpty(linkedList)) {
                        Collections.sort(linkedList, (response1, response2) -> {
                            Double discountPrice1 = response1.isAllowOnedayService() ?
                                    response1.getDiscountPrice() * port :
                                    response1.getDiscountPrice();

                            Double discountPrice2 = response2.isAllowOnedayService() ?
                                    response2.getDiscountPrice() * port :
                                    response2.getDiscountPrice();

                            return discountPrice1.compareTo(discountPrice2);
                        });
                    }

                    this.liveRoamingPackageData.postValue(linkedList);
                });
    }

    /**
     * The raw response is posted before its code is checked, so LiveData observers also receive
     * failed responses, while subscribers get a RequestErrorException carrying the code parsed as
     * an int. A code that is not numeric makes Integer.parseInt throw NumberFormatException, which
     * reaches the subscriber instead.
     */
    public Observable<GetRegionsResponse> getRegionsResponse() {
        return RequestManager.getInstance().getJsonCtmService().getRegions()
                .subscribeOn(Schedulers.io())
                .doOnNext(data -> this.liveRoamingCountryData.postValue(data))
                .map(data -> {
                    // 请求失败
                    if (!PortalReturnCode.isSuccess(data.getCode())) {
                        // 请求异常处理
                        throw new RequestErrorException(
                                Integer.parseInt(data.getCode()),
                                data.getMessage());
                    }
                    return data;
                });
    }

    /**
     * Unlike the other requests, this one creates its holder if it is missing, and it posts only
     * the data payload. The payload is posted before the code check, so a failed response still
     * posts whatever payload it carries before the error is thrown.
     */
    public Observable<BasePortalResponse<GetVasDetailResponse>> getVasDetailResponse(Long vasId) {
        return RequestManager.getInstance().getJsonCtmService().getVasDetail(vasId)
                .subscribeOn(Schedulers.io())
                .doOnNext(data -> {
                    if (null == this.liveVasDetailData) {
                        this.liveVasDetailData = new MutableLiveData<>();
                    }
                    this.liveVasDetailData.postValue(data.getData());
                })
                .map(data -> {
                    // 请求失败
                    if (!PortalReturnCode.isSuccess(data.getCode())) {
                        // 请求异常处理
                        throw new RequestErrorException(
                                Integer.parseInt(data.getCode()),
                                data.getMessage());
                    }
                    return data;
                });
    }

    /**
     * Holder-class idiom: class initialization builds the instance once and is thread-safe, so no
     * locking is needed.
     */
    private static class RepositoryHolder {
        private static DataRoamingRepository single = new DataRoamingRepository();
    }

}
