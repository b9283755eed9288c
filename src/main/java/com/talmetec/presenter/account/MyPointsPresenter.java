/*
 * Loads a member's points along two paths, and both end in the view's showMyPoints.
 * getNoActivePoints identifies the member by Base64-encoded phone number and id without a guid. It
 * then chains a second call for the member's service numbers and merges them into the point list
 * through PointsDetail.getPointList. getMemberPoints looks points up by member id with the stored
 * guid and splits each entry's comma-separated service numbers into a list. Each path cancels its
 * previous request under a fixed key, registers the new one with addRequest under that key, and
 * leaves errors to WsdlCallbackWrapper.
 */
package com.talmetec.presenter.account;

import com.talmetec.R;
import com.talmetec.contract.account.MyPointsContract;
import com.talmetec.model.account.PointsDetail;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.model.json.response.GetMemberServiceNumberResponse;
import com.talmetec.model.response.MemberServiceNumberEnvelope;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.utils.Base64;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyPointsPresenter extends CommonPresenter implements MyPointsContract.Presenter {


    /**
     * Keeps no fields of its own; view and commonElements come from CommonPresenter, so view is
     * cast to MyPointsContract.View where its methods are needed.
     */
    public MyPointsPresenter(MyPointsContract.View view, CommonElements commonElements) {
        super(view, commonElements);
    }

    /**
     * Nothing runs on start; loading is driven by the two request methods.
     */
    @Override
    public void start() {

    }

    // Service number of the first item with the given point type, or "" if none matches
    private String getNumber(List<MemberServiceNumberEnvelope.ServiceItem> serviceItems, String pointType) {
        // Scans in list order, so with duplicate point types the first match wins. An empty list
        // returns "", and an item with a null point type throws NullPointerException.
        for (MemberServiceNumberEnvelope.ServiceItem item : serviceItems) {
            if (item.getPointType().equals(pointType)) {
                return item.getServiceNumber();
            }
        }
        return "";
    }


    @Override
    public void getNoActivePoints(String mobile, String id, String smsCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        // guid is sent empty on this path, and the member is identified by phone number and id
        // instead.
        params.put("guid", "");
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        params.put("apiVersion", "1.8.0");
        params.put("moduleName", "getMemberPoints");
        params.put("methodName", "getMemberPoints");
        params.put("apiName", "getMemberPoints");
        // Both identifiers are Base64-encoded before they go into the map.
        params.put("servNumber", Base64.encode(mobile));
        params.put("customerId", Base64.encode(id));
        params.put("verifyIdFlag", "true");
        // Cancels any in-flight request under "getMemberPoints" first; the new one is stored under
        // the same key at the end, so a repeated call replaces the earlier tracked request.
        cancel("getMemberPoints");
        WsdlCallbackWrapper request = RequestManager.getInstance().
                getJsonCtmService().getMemberPoints(params).subscribeOn(Schedulers.io()).map(new Function<GetMemberPointsResponse, GetMemberPointsResponse>() {
                    @Override
                    public GetMemberPointsResponse apply(GetMemberPointsResponse generalResponse) throws Exception {
                        // Codes are read through WsdlReturnCode.getCode. 976 and 998 share the
                        // incorrect-id message, 996 uses the server's message through
                        // getMessage_996, and any other failure looks up resultMessageResId.
                        // Throwing here skips the second call entirely.
                        if (!WsdlReturnCode.isSuccess(generalResponse.getStatus())) {
                            if (WsdlReturnCode.getCode(generalResponse.getStatus()) == 937) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(generalResponse.getStatus()), view.getResString(R.string.msg_bonus_member_changed));
                            } else if (WsdlReturnCode.getCode(generalResponse.getStatus()) == 976) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(generalResponse.getStatus()), view.getResString(R.string.msg_gift_detail_incorrect_id));
                            } else if (WsdlReturnCode.getCode(generalResponse.getStatus()) == 996) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(generalResponse.getStatus()), WsdlReturnCode.getMessage_996(view, generalResponse.getMessage()));
                            } else if (WsdlReturnCode.getCode(generalResponse.getStatus()) == 998) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(generalResponse.getStatus()), view.getResString(R.string.msg_gift_detail_incorrect_id));
                            } else {
                                throw new RequestErrorException(WsdlReturnCode.getCode(generalResponse.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(generalResponse.getStatus())));
                            }
                        } else {
                            return generalResponse;
                        }
                    }
                }).flatMap(new Function<GetMemberPointsResponse, ObservableSource<GetMemberPointsResponse>>() {
                    @Override
                    public ObservableSource<GetMemberPointsResponse> apply(GetMemberPointsResponse memberPointsGeneralResponse) throws Exception {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("appName", commonElements.getAppName());
                        params.put("appVersion", commonElements.getAppVersion());
                        params.put("deviceType", commonElements.getDeviceType());
                        params.put("osVersion", commonElements.getOsVersion());
                        params.put("guid", "");
                        params.put("deviceId", commonElements.getDeviceId());
                        params.put("lang", commonElements.getLang());
                        params.put("osTypeId", commonElements.getOsTypeId());
                        params.put("apiVersion", "1.8.0");
                        params.put("moduleName", "getMemberServiceNumber");
                        params.put("methodName", "getMemberServiceNumber");
                        params.put("apiName", "getMemberServiceNumber");
                        params.put("memberId", memberPointsGeneralResponse.getMemberId());
                        params.put("servType", "");
                        // zipWith pairs the service-number response with the already received
                        // points response; Observable.just emits once, so at most one combined
                        // item results.
                        return RequestManager.getInstance().getJsonCtmService().getMemberServiceNumber(params).zipWith(Observable.just(memberPointsGeneralResponse), new BiFunction<GetMemberServiceNumberResponse, GetMemberPointsResponse, GetMemberPointsResponse>() {
                            @Override
                            public GetMemberPointsResponse apply(GetMemberServiceNumberResponse getMemberServiceNumberResponse, GetMemberPointsResponse memberPointsGeneralResponse) throws Exception {
                                // A failing service-number status throws inside the zipper, which
                                // ends the whole chain with an error even though the points call
                                // succeeded; 998 here maps to msg_no_valid_points.
                                if (!WsdlReturnCode.isSuccess(getMemberServiceNumberResponse.getStatus())) {

                                    if (WsdlReturnCode.getCode(getMemberServiceNumberResponse.getStatus()) == 998) {
                                        throw new RequestErrorException(WsdlReturnCode.getCode(getMemberServiceNumberResponse.getStatus()), view.getResString(R.string.msg_no_valid_points));
                                    } else if (WsdlReturnCode.getCode(getMemberServiceNumberResponse.getStatus()) == 996) {
                                        throw new RequestErrorException(WsdlReturnCode.getCode(getMemberServiceNumberResponse.getStatus()), WsdlReturnCode.getMessage_996(view, getMemberServiceNumberResponse.getMessage()));
                                    } else {
                                        throw new RequestErrorException(WsdlReturnCode.getCode(getMemberServiceNumberResponse.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(getMemberServiceNumberResponse.getStatus())));
                                    }
                                } else {

                                    // The points response is changed in place: its point list is
                                    // replaced by PointsDetail.getPointList, built from the old
                                    // list and the returned service items.
                                    memberPointsGeneralResponse.setPointList(PointsDetail.getPointList(memberPointsGeneralResponse.getPointList(), getMemberServiceNumberResponse.getServiceItem()));
                                    return memberPointsGeneralResponse;
                                }
                            }
                        });
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new WsdlCallbackWrapper<GetMemberPointsResponse>(view) {
                    // Runs on the main thread; errors from either call go to WsdlCallbackWrapper
                    // instead.
                    @Override
                    protected void onSuccess(GetMemberPointsResponse response) {
                        ((MyPointsContract.View) MyPointsPresenter.this.view).showMyPoints(response);

                    }
                });


        // Registered under the same key that was cancelled above, so the next call can cancel it.
        addRequest("getMemberPoints", request);
    }

    @Override
    public void getMemberPoints(String memberId) {
        // Uses an Object-valued map, unlike getNoActivePoints, and passes it to
        // checkMemberLoginReq.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        // Uses the stored guid rather than an empty one, unlike getNoActivePoints.
        params.put("guid", commonElements.getGuid());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        params.put("apiVersion", "1.8.0");
        params.put("moduleName", "CheckMemberLoginReq");
        params.put("methodName", "CheckMemberLoginReq");
        params.put("apiName", "CheckMemberLoginReq");
        params.put("memberId", memberId);

        // Keyed as "CheckMemberLoginReq", apart from getNoActivePoints' key, so the two paths do
        // not cancel each other.
        cancel("CheckMemberLoginReq");
        WsdlCallbackWrapper request = RequestManager.getInstance()
                .getJsonCtmService().checkMemberLoginReq(params)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetMemberPointsResponse, GetMemberPointsResponse>() {
                    @Override
                    public GetMemberPointsResponse apply(GetMemberPointsResponse response) throws Exception {
                        // On failure the server's message is shown as-is, with none of the
                        // status-specific resource lookup used in the other path.
                        if (!WsdlReturnCode.isSuccess(response.getStatus()))
                            throw new RequestErrorException(WsdlReturnCode.getCode(response.getStatus()), response.getMessage());
                        else {
                            //init number list
                            for (GetMemberPointsResponse.PointListBean bean : response.getPointObjectList()){

                                // Entries with a null service number get no number list; every
                                // other entry gets one, even when it holds a single number.
                                if (bean.getServiceNumber() != null){
                                    List<String> list = new ArrayList<>();
                                    // Example: "111,222" gives [111, 222] and "111" gives [111].
                                    // split drops trailing empty pieces, so "111," gives [111],
                                    // while ",111" keeps a leading empty string.
                                    if(bean.getServiceNumber().contains(",")){
                                        String [] numbers = bean.getServiceNumber().split(",");
                                        for (String number:numbers
                                             ) {
                                            list.add(number);
                                        }
                                    }else {

                                        list.add(bean.getServiceNumber());
                                    }
                                    bean.setNumberList(list);
                                }
                            }
                            // The same response object is returned, with each bean's number list
                            // filled in.
                            return response;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetMemberPointsResponse>(view) {
                    @Override
                    protected void onSuccess(GetMemberPointsResponse response) {
                        ((MyPointsContract.View) MyPointsPresenter.this.view).showMyPoints(response);
                    }
                });
        // Registered under the key cancelled at the start of this method.
        addRequest("CheckMemberLoginReq", request);
    }
}
