/*
 * Loads a member's points for a view and merges them with the member's service numbers, handing
 * one GetMemberPointsResponse to showMyMember; it also fetches an e-card URL for showBirthday.
 * Each method builds a string map of device and app fields from the shared commonElements, runs
 * the request on the io scheduler, turns any non-success status into a RequestErrorException with
 * a message resolved through the view, and delivers results on the Android main thread through a
 * WsdlCallbackWrapper. getMyMember chains its two calls because the second needs the member id
 * returned by the first. getActiveMemberPoints already holds that id, so it runs both calls side
 * by side. Subscriptions are registered by tag with addRequest, and both points methods share the
 * tag getMemberPoints.
 */
package com.talmetec.presenter.member;

import com.talmetec.R;
import com.talmetec.contract.member.MyMemberContract;
import com.talmetec.model.account.PointsDetail;
import com.talmetec.model.json.GetEBirthdayCard;
import com.talmetec.model.json.response.GetEBirthdayCardResponse;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.model.json.response.GetMemberServiceNumberResponse;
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

import java.util.HashMap;
import java.util.Map;

public class MyMemberPresenter extends CommonPresenter implements MyMemberContract.Presenter{

    public MyMemberPresenter(MyMemberContract.View view, CommonElements commonElements) {
        super(view, commonElements);
    }

    @Override
    public void start() {

    }

    @Override
    public void getMyMember(String servNumber, String customerId, String address){
        Map<String, String> mapGetPoints = new HashMap<>();
        mapGetPoints.put("appName", commonElements.getAppName());
        mapGetPoints.put("appVersion", commonElements.getAppVersion());
        mapGetPoints.put("deviceType", commonElements.getDeviceType());
        mapGetPoints.put("osVersion", commonElements.getOsVersion());
        // guid is sent empty here, while getActiveMemberPoints sends commonElements.getGuid().
        mapGetPoints.put("guid", "");
        mapGetPoints.put("deviceId", commonElements.getDeviceId());
        mapGetPoints.put("lang", commonElements.getLang());
        mapGetPoints.put("osTypeId", commonElements.getOsTypeId());
        mapGetPoints.put("apiVersion", "1.8.0");
        mapGetPoints.put("moduleName", "getMemberPoints");
        mapGetPoints.put("methodName", "getMemberPoints");
        mapGetPoints.put("apiName", "getMemberPoints");
        // Both identifiers go out Base64-encoded, and verifyIdFlag is true, unlike
        // getActiveMemberPoints, which sends memberId with an empty customerId and verifyIdFlag
        // false.
        mapGetPoints.put("servNumber", Base64.encode(servNumber));
        mapGetPoints.put("customerId", Base64.encode(customerId));
        mapGetPoints.put("verifyIdFlag", "true");

        // The tag getMemberPoints is shared with getActiveMemberPoints, so calling either method
        // runs cancel on the tag the other one registers under.
        cancel("getMemberPoints");
        addRequest("getMemberPoints", RequestManager.getInstance().getJsonCtmService().getMemberPoints(mapGetPoints).subscribeOn(Schedulers.io())
                .map(new Function<GetMemberPointsResponse, GetMemberPointsResponse>() {
                    @Override
                    public GetMemberPointsResponse apply(GetMemberPointsResponse getMemberPointsResponse) throws Exception {
                        // Throwing here ends the chain as an error before flatMap, so the service
                        // number request is never sent for a failed points status.
                        if (WsdlReturnCode.isSuccess(getMemberPointsResponse.getStatus())) {
                            return getMemberPointsResponse;
                        } else {
                            // Codes 937, 976, 996 and 998 get their own messages, and 976 and 998
                            // share msg_gift_detail_incorrect_id; 996 builds its text from the
                            // server message via getMessage_996, and any other code uses
                            // resultMessageResId on the status. For example, a status whose code
                            // is 937 yields RequestErrorException(937, msg_bonus_member_changed).
                            if(WsdlReturnCode.getCode(getMemberPointsResponse.getStatus()) == 937){
                                throw new RequestErrorException(WsdlReturnCode.getCode(getMemberPointsResponse.getStatus()), view.getResString(R.string.msg_bonus_member_changed));
                            }else if(WsdlReturnCode.getCode(getMemberPointsResponse.getStatus()) == 976){
                                throw new RequestErrorException(WsdlReturnCode.getCode(getMemberPointsResponse.getStatus()), view.getResString(R.string.msg_gift_detail_incorrect_id));
                            }else if(WsdlReturnCode.getCode(getMemberPointsResponse.getStatus()) == 996){
                                throw new RequestErrorException(WsdlReturnCode.getCode(getMemberPointsResponse.getStatus()), WsdlReturnCode.getMessage_996(view,getMemberPointsResponse.getMessage()));
                            }else if(WsdlReturnCode.getCode(getMemberPointsResponse.getStatus()) == 998){
                                throw new RequestErrorException(WsdlReturnCode.getCode(getMemberPointsResponse.getStatus()), view.getResString(R.string.msg_gift_detail_incorrect_id));
                            }else {
                                throw new RequestErrorException(WsdlReturnCode.getCode(getMemberPointsResponse.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(getMemberPointsResponse.getStatus())));
                            }
                        }
                    }
                })
                .flatMap(new Function<GetMemberPointsResponse, ObservableSource<GetMemberPointsResponse>>() {
                    @Override
                    public ObservableSource<GetMemberPointsResponse> apply(final GetMemberPointsResponse mMemberPointsResponse) throws Exception {
                        Map<String, String> mapGetMerchantNearBy = new HashMap<>();
                        mapGetMerchantNearBy.put("appName", commonElements.getAppName());
                        mapGetMerchantNearBy.put("appVersion", commonElements.getAppVersion());
                        mapGetMerchantNearBy.put("deviceType", commonElements.getDeviceType());
                        mapGetMerchantNearBy.put("osVersion", commonElements.getOsVersion());
                        mapGetMerchantNearBy.put("guid", "");
                        mapGetMerchantNearBy.put("deviceId", commonElements.getDeviceId());
                        mapGetMerchantNearBy.put("lang", commonElements.getLang());
                        mapGetMerchantNearBy.put("osTypeId", commonElements.getOsTypeId());
                        mapGetMerchantNearBy.put("apiVersion", "1.8.0");
                        mapGetMerchantNearBy.put("moduleName", "GetMemberServiceListReq");
                        mapGetMerchantNearBy.put("methodName", "GetMemberServiceListReq");
                        mapGetMerchantNearBy.put("apiName", "GetMemberServiceListReq");
                        // The member id from the points reply is Base64-decoded and sent as text;
                        // new String on the decoded value uses the platform default charset.
                        mapGetMerchantNearBy.put("memberId", (new String(Base64.decode(mMemberPointsResponse.getMemberId()))));
                        mapGetMerchantNearBy.put("servType", "");
                        return RequestManager.getInstance().getJsonCtmService().getMemberServiceNumber(mapGetMerchantNearBy)
                                .zipWith(Observable.just(mMemberPointsResponse), new BiFunction<GetMemberServiceNumberResponse, GetMemberPointsResponse, GetMemberPointsResponse>() {
                                    @Override
                                    public GetMemberPointsResponse apply(GetMemberServiceNumberResponse getMemberServiceNumberResponse, GetMemberPointsResponse response) throws Exception {
                                        if (WsdlReturnCode.isSuccess(getMemberServiceNumberResponse.getStatus())) {
                                            // The point list is replaced with what
                                            // PointsDetail.getPointList builds from the existing
                                            // list and the returned service items.
                                            response.setPointList(PointsDetail.getPointList(response.getPointList(), getMemberServiceNumberResponse.getServiceItem()));
                                            return response;
                                        } else {
                                            // In this step code 998 maps to msg_no_valid_points, a
                                            // different message from the one the points step uses
                                            // for 998.
                                            if(WsdlReturnCode.getCode(getMemberServiceNumberResponse.getStatus()) == 998){
                                                throw new RequestErrorException(WsdlReturnCode.getCode(getMemberServiceNumberResponse.getStatus()), view.getResString(R.string.msg_no_valid_points));
                                            }else if(WsdlReturnCode.getCode(getMemberServiceNumberResponse.getStatus()) == 996){
                                                throw new RequestErrorException(WsdlReturnCode.getCode(getMemberServiceNumberResponse.getStatus()), WsdlReturnCode.getMessage_996(view,getMemberServiceNumberResponse.getMessage()));
                                            }else {
                                                throw new RequestErrorException(WsdlReturnCode.getCode(getMemberServiceNumberResponse.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(getMemberServiceNumberResponse.getStatus())));
                                            }
                                        }
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetMemberPointsResponse>(view) {
                    // Reached only when both the points status and the service number status
                    // succeeded.
                    @Override
                    protected void onSuccess(GetMemberPointsResponse getMemberPointsResponse) {
                        ((MyMemberContract.View)MyMemberPresenter.this.view).showMyMember(getMemberPointsResponse);
                    }
                }));
    }


    @Override
    public void getBirthday(String customerId) {
        GetEBirthdayCard mGetEbirthdayCard = new GetEBirthdayCard(commonElements);
        WsdlCallbackWrapper wc = RequestManager.getInstance().getJsonCtmService().getEBirthdayCard(mGetEbirthdayCard)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetEBirthdayCardResponse, String>() {
                    @Override
                    public String apply(GetEBirthdayCardResponse getEBirthdayCardResponse) throws Exception {
                        final String status = getEBirthdayCardResponse.getStatus();
                        if (WsdlReturnCode.isSuccess(status)) {
                            // The response is reduced to its e-card URL string, which is all the
                            // view receives.
                            return  getEBirthdayCardResponse.geteCardURL();
                        }
                        else {
                            // Code 996 takes its message from the server text via getMessage_996,
                            // and every other failure uses resultMessageResId on the status.
                            if(WsdlReturnCode.getCode(status) == 996){
                                throw new RequestErrorException(WsdlReturnCode.getCode(status), WsdlReturnCode.getMessage_996(view,getEBirthdayCardResponse.getMessage()));
                            }else {
                                throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(WsdlReturnCode.resultMessageResId(status)));
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<String>(view) {
                    @Override
                    protected void onSuccess(String s) {
                        ((MyMemberContract.View)MyMemberPresenter.this.view).showBirthday(s);

                    }

                    // On error the view gets showBirthday(null), so a null URL is how it learns no
                    // card was loaded.
                    @Override
                    protected boolean errorNext() {
                        ((MyMemberContract.View)MyMemberPresenter.this.view).showBirthday(null);
                        return true;
                    }
                });
        // Registered under getEBirthdayCard, a tag separate from the points requests.
        addRequest("getEBirthdayCard", wc);
    }

    @Override
    public void getActiveMemberPoints(){
        Map<String, String> mapGetPoints = new HashMap<>();
        mapGetPoints.put("appName", commonElements.getAppName());
        mapGetPoints.put("appVersion", commonElements.getAppVersion());
        mapGetPoints.put("deviceType", commonElements.getDeviceType());
        mapGetPoints.put("osVersion", commonElements.getOsVersion());
        mapGetPoints.put("guid", commonElements.getGuid());
        mapGetPoints.put("deviceId", commonElements.getDeviceId());
        mapGetPoints.put("lang", commonElements.getLang());
        mapGetPoints.put("osTypeId", commonElements.getOsTypeId());
        mapGetPoints.put("apiVersion", "1.8.0");
        mapGetPoints.put("moduleName", "getMemberPoints");
        mapGetPoints.put("methodName", "getMemberPoints");
        mapGetPoints.put("apiName", "getMemberPoints");
        mapGetPoints.put("memberId", commonElements.getMemberId());
        mapGetPoints.put("customerId", "");
        mapGetPoints.put("verifyIdFlag", "false");

        // Each source gets subscribeOn(io), so when zip subscribes, both requests run on io
        // workers rather than one after the other.
        final Observable<GetMemberPointsResponse> getMemberPointsObservable = RequestManager.getInstance().getJsonCtmService().getMemberPoints(mapGetPoints).subscribeOn(Schedulers.io());

        Map<String, String> mapGetMerchantNearBy = new HashMap<>();
        mapGetMerchantNearBy.put("appName", commonElements.getAppName());
        mapGetMerchantNearBy.put("appVersion", commonElements.getAppVersion());
        mapGetMerchantNearBy.put("deviceType", commonElements.getDeviceType());
        mapGetMerchantNearBy.put("osVersion", commonElements.getOsVersion());
        mapGetMerchantNearBy.put("guid", commonElements.getGuid());
        mapGetMerchantNearBy.put("deviceId", commonElements.getDeviceId());
        mapGetMerchantNearBy.put("lang", commonElements.getLang());
        mapGetMerchantNearBy.put("osTypeId", commonElements.getOsTypeId());
        mapGetMerchantNearBy.put("apiVersion", "1.8.0");
        // The service number call is named getMemberServiceNumber here, whereas getMyMember sends
        // GetMemberServiceListReq for the same endpoint method.
        mapGetMerchantNearBy.put("moduleName", "getMemberServiceNumber");
        mapGetMerchantNearBy.put("methodName", "getMemberServiceNumber");
        mapGetMerchantNearBy.put("apiName", "getMemberServiceNumber");
        mapGetMerchantNearBy.put("memberId", commonElements.getMemberId());
        mapGetMerchantNearBy.put("servType", "");

        Observable<GetMemberServiceNumberResponse> getServiceNumberObservable = RequestManager.getInstance().getJsonCtmService().getMemberServiceNumber(mapGetMerchantNearBy).subscribeOn(Schedulers.io());

        cancel("getMemberPoints");
        // Combine the points and service number responses into one result
        WsdlCallbackWrapper wc = Observable.zip(getMemberPointsObservable, getServiceNumberObservable,
                new BiFunction<GetMemberPointsResponse, GetMemberServiceNumberResponse, GetMemberPointsResponse>() {
                    @Override
                    public GetMemberPointsResponse apply(GetMemberPointsResponse getMemberPointsResponse, GetMemberServiceNumberResponse getMemberServiceNumberResponse) throws Exception {
                        // The points status is checked first, so when both replies fail the points
                        // error is reported, and the service status is checked only after points
                        // succeeded.
                        if (WsdlReturnCode.isSuccess(getMemberPointsResponse.getStatus())) {
                            if(WsdlReturnCode.isSuccess(getMemberServiceNumberResponse.getStatus())){
                                getMemberPointsResponse.setPointList(PointsDetail.getPointList(getMemberPointsResponse.getPointList(), getMemberServiceNumberResponse.getServiceItem()));
                                return getMemberPointsResponse;
                            }
                            else {
                                // Service number errors follow the same table as in getMyMember:
                                // 998 gives msg_no_valid_points, 996 gives the server message, and
                                // other codes use the status lookup.
                                if(WsdlReturnCode.getCode(getMemberServiceNumberResponse.getStatus()) == 998){
                                    throw new RequestErrorException(WsdlReturnCode.getCode(getMemberServiceNumberResponse.getStatus()), view.getResString(R.string.msg_no_valid_points));
                                }else if(WsdlReturnCode.getCode(getMemberServiceNumberResponse.getStatus()) == 996){
                                    throw new RequestErrorException(WsdlReturnCode.getCode(getMemberServiceNumberResponse.getStatus()), WsdlReturnCode.getMessage_996(view,getMemberServiceNumberResponse.getMessage()));
                                }else {
                                    throw new RequestErrorException(WsdlReturnCode.getCode(getMemberServiceNumberResponse.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(getMemberServiceNumberResponse.getStatus())));
                                }
                            }
                        } else {
                            // This table adds 932 and 933 and gives 998 its own
                            // msg_actv_member_points_998 text; 976 maps to msg_input_incorrect
                            // here, while getMyMember maps it to msg_gift_detail_incorrect_id.
                            if(WsdlReturnCode.getCode(getMemberPointsResponse.getStatus()) == 932){
                                throw new RequestErrorException(WsdlReturnCode.getCode(getMemberPointsResponse.getStatus()), view.getResString(R.string.msg_actv_member_points_932));
                            }else if(WsdlReturnCode.getCode(getMemberPointsResponse.getStatus()) == 933){
                                throw new RequestErrorException(WsdlReturnCode.getCode(getMemberPointsResponse.getStatus()), view.getResString(R.string.msg_actv_member_points_933));
                            }else if(WsdlReturnCode.getCode(getMemberPointsResponse.getStatus()) == 937){
                                throw new RequestErrorException(WsdlReturnCode.getCode(getMemberPointsResponse.getStatus()), view.getResString(R.string.msg_bonus_member_changed));
                            }else if(WsdlReturnCode.getCode(getMemberPointsResponse.getStatus()) == 976){
                                throw new RequestErrorException(WsdlReturnCode.getCode(getMemberPointsResponse.getStatus()), view.getResString(R.string.msg_input_incorrect));
                            }else if(WsdlReturnCode.getCode(getMemberPointsResponse.getStatus()) == 996){
                                throw new RequestErrorException(WsdlReturnCode.getCode(getMemberPointsResponse.getStatus()), WsdlReturnCode.getMessage_996(view,getMemberPointsResponse.getMessage()));
                            }else if(WsdlReturnCode.getCode(getMemberPointsResponse.getStatus()) == 998){
                                throw new RequestErrorException(WsdlReturnCode.getCode(getMemberPointsResponse.getStatus()), view.getResString(R.string.msg_actv_member_points_998));
                            }else {
                                throw new RequestErrorException(WsdlReturnCode.getCode(getMemberPointsResponse.getStatus()), view.getResString(WsdlReturnCode.resultMessageResId(getMemberPointsResponse.getStatus())));
                            }
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetMemberPointsResponse>(view) {
                    @Override
                    protected void onSuccess(GetMemberPointsResponse getMemberPointsResponse) {
                        ((MyMemberContract.View)MyMemberPresenter.this.view).showMyMember(getMemberPointsResponse);
                    }
                });

        // Stored under the same getMemberPoints tag that getMyMember uses.
        addRequest("getMemberPoints", wc);
    }
}
