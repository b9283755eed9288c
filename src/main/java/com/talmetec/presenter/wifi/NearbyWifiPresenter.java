/*
 * Looks up Wi-Fi hotspots within a range of a latitude and longitude and shows the reply in the
 * nearby Wi-Fi view. The request is registered under the key "getWifiDistance" through the
 * inherited cancel and addRequest. Its reply is checked on an IO thread, where an empty list or a
 * failure status becomes a RequestErrorException before the view is called on the main thread.
 */
package com.talmetec.presenter.wifi;

import com.talmetec.contract.wifi.NearbyWifiContract;
import com.talmetec.model.json.GetWifiDistance;
import com.talmetec.model.json.response.WifiDistanceResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class NearbyWifiPresenter extends CommonPresenter implements NearbyWifiContract.Presenter {
    public NearbyWifiPresenter(NearbyWifiContract.View view, CommonElements commonElements) {
        super(view, commonElements);
        // Registers this presenter with the view as soon as it is built.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }


    @Override
    public void getNearbyWifi(String rangLat, String rangLng, String distance) {
        // Coordinates and range are passed through as strings, unparsed, on top of the common
        // fields from commonElements.
        GetWifiDistance getWifiDistance = new GetWifiDistance(commonElements);
        getWifiDistance.setLat(rangLat);
        getWifiDistance.setLng(rangLng);
        getWifiDistance.setRange(distance);
        String apiMethod = "getWifiDistance";
        // Called with the same key that addRequest uses below, before the new request is added.
        cancel(apiMethod);
        addRequest(apiMethod, RequestManager.getInstance().getJsonCtmService()
                .getWifiDistance(getWifiDistance)
                .subscribeOn(Schedulers.io())
                .map(new Function<WifiDistanceResponse, WifiDistanceResponse>() {
                    @Override
                    public WifiDistanceResponse apply(WifiDistanceResponse response) throws Exception {
                        List<WifiDistanceResponse.DistanceListBean> dataList = response.getDistanceList();
                        // A missing or empty list on a successful reply ends as 998. A failure
                        // status is handled by the status check below.
                        if ((dataList == null || dataList.size() == 0) && WsdlReturnCode.isSuccess(response.getStatus())) {
                            throw new RequestErrorException(998, view.getResString(WsdlReturnCode.resultMessageResId("998")));
                        }
                        // Order matters: the empty check above fires only on success, so every
                        // failing reply reaches this branch. Code 996 takes its text from
                        // getMessage_996 with the server's message; any other failure code gets
                        // the view's string for that status.
                        if (!WsdlReturnCode.isSuccess(response.getStatus())) {
                            if (WsdlReturnCode.getCode(response.getStatus()) == 996) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(response.getStatus()), WsdlReturnCode.getMessage_996(view, response.getMessage()));
                            }
                            throw new RequestErrorException(WsdlReturnCode.getCode(response.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(response.getStatus())));
                        }
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<WifiDistanceResponse>(view) {

                    // The view field from the base class is cast back to the nearby contract; the
                    // constructor accepts only that type, so the cast holds.
                    @Override
                    protected void onSuccess(WifiDistanceResponse response) {
                        ((NearbyWifiContract.View)view).showNearbyWifi(response);
                    }
                })
        );
    }
}
