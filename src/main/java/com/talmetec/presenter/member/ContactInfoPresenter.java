/*
 * Presenter for a contact-info screen that sends three JSON service requests: one asks for a
 * verification code, one loads a member's base info, and one saves updated contact details. Each
 * method fills a map with device and app fields from commonElements, the API names and its own
 * fields. It then cancels by a tag and registers a new RxJava chain under that same tag. The chain
 * makes the call on an io thread, turns a non-success status into a RequestErrorException inside
 * map, and passes a successful reply to a View callback on the main thread. Each callback casts
 * view to ContactInfoContract.View.
 */
package com.talmetec.presenter.member;

import com.blankj.utilcode.util.Utils;
import com.talmetec.R;
import com.talmetec.contract.member.ContactInfoContract;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.ContactInfoResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.utils.StringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import static com.talmetec.net.WsdlReturnCode.getCode;
import static com.talmetec.net.WsdlReturnCode.getMessage_996;
import static com.talmetec.net.WsdlReturnCode.isSuccess;
import static com.talmetec.net.WsdlReturnCode.resultMessageResId;

/**
 * The constructor takes a ContactInfoContract.View, and every onSuccess below casts the base
 * class's view field back to that type.
 */
public class ContactInfoPresenter extends CommonPresenter implements ContactInfoContract.Presenter {

    public ContactInfoPresenter(ContactInfoContract.View view, CommonElements commonElements) {
        super(view, commonElements);
    }

    /**
     * start does nothing, so no request is sent until one of the methods below is called.
     */
    @Override
    public void start() {

    }

    @Override
    public void getVerifyCodeReq(String memberId, String contactNum) {
        // The first eight entries are the device and app fields shared with the member-info
        // request; apiVersion and the three name keys select the server operation, all set to
        // GetVerifyCodeReq here.
        Map<String, String> map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        map.put("guid", commonElements.getGuid());
        map.put("deviceId", commonElements.getDeviceId());
        map.put("lang", commonElements.getLang());
        map.put("osTypeId", commonElements.getOsTypeId());
        map.put("apiVersion", "1.8.0");
        map.put("moduleName", "GetVerifyCodeReq");
        map.put("methodName", "GetVerifyCodeReq");
        map.put("apiName", "GetVerifyCodeReq");
        map.put("memberId", memberId);
        map.put("contactNum", contactNum);

        // cancel uses the same tag that addRequest then registers the new chain under; if the two
        // strings drift apart, the cancel no longer matches this request.
        cancel("getVerifyCodeReq");
        addRequest("getVerifyCodeReq", RequestManager.getInstance().getJsonCtmService()
                .getUpdateContentInfoVerifyCodeReq(map)
                .subscribeOn(Schedulers.io())
                .map(baseResponse -> {
                    // Only the status is checked: any non-success code becomes a
                    // RequestErrorException whose text comes from resultMessageResId, and throwing
                    // inside map ends the stream with an error so onSuccess is not reached.
                    if (!isSuccess(baseResponse.getStatus())) {
                        throw new RequestErrorException(getCode(baseResponse.getStatus()), view.getResString(resultMessageResId(baseResponse.getStatus())));
                    }
                    return baseResponse;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view) {
                    // Runs on the main thread because of observeOn; the reply body is not passed
                    // on, only the fact that the code request succeeded.
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        ((ContactInfoContract.View) view).getVCodeReqSuccess();
                    }
                }));
    }

    @Override
    public void getMemberInfo(String memberId) {
        // Same shared fields as the verification-code request, with the GetMemberBaseInfoReq names
        // and memberId as the only field of its own.
        Map<String, String> map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        map.put("guid", commonElements.getGuid());
        map.put("deviceId", commonElements.getDeviceId());
        map.put("lang", commonElements.getLang());
        map.put("osTypeId", commonElements.getOsTypeId());
        map.put("apiVersion", "1.8.0");
        map.put("moduleName", "GetMemberBaseInfoReq");
        map.put("methodName", "GetMemberBaseInfoReq");
        map.put("apiName", "GetMemberBaseInfoReq");
        map.put("memberId", memberId);

        cancel("getMemberInfo");
        addRequest("getMemberInfo", RequestManager.getInstance().getJsonCtmService()
                .getContactInfo(map)
                .subscribeOn(Schedulers.io())
                .map(new Function<ContactInfoResponse, ContactInfoResponse>() {
                    @Override
                    public ContactInfoResponse apply(ContactInfoResponse baseResponse) throws Exception {
                        // Non-success codes map to texts: 937 gives msg_bonus_member_changed, 976
                        // and 998 both give msg_gift_detail_incorrect_id, 996 passes the server's
                        // message through getMessage_996, and any other code uses
                        // resultMessageResId. For example, a status with code 976 raises
                        // RequestErrorException(976, text of msg_gift_detail_incorrect_id).
                        if (!isSuccess(baseResponse.getStatus())) {

                            if (getCode(baseResponse.getStatus()) == 937) {
                                throw new RequestErrorException(getCode(baseResponse.getStatus()), view.getResString(R.string.msg_bonus_member_changed));

                            } else if (getCode(baseResponse.getStatus()) == 976) {
                                throw new RequestErrorException(getCode(baseResponse.getStatus()), view.getResString(R.string.msg_gift_detail_incorrect_id));

                            } else if (getCode(baseResponse.getStatus()) == 996) {
                                throw new RequestErrorException(getCode(baseResponse.getStatus()), getMessage_996(view, baseResponse.getMessage()));

                            } else if (getCode(baseResponse.getStatus()) == 998) {
                                throw new RequestErrorException(getCode(baseResponse.getStatus()), view.getResString(R.string.msg_gift_detail_incorrect_id));

                            } else {
                                throw new RequestErrorException(getCode(baseResponse.getStatus()), view.getResString(resultMessageResId(baseResponse.getStatus())));
                            }
                        }
                        return baseResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<ContactInfoResponse>(view) {
                    // The whole ContactInfoResponse goes to showMemberInfo on the main thread.
                    @Override
                    protected void onSuccess(ContactInfoResponse response) {
                        ((ContactInfoContract.View) view).showMemberInfo(response);
                    }
                }));
    }

    @Override
    public void getUpdateMember(String memberId, String memberName, String contactNo, String facebook, String weixin, String email, String lang, String dialPrefixNo, String verifyCode) {

        // Unlike the other two requests, lang comes from the caller's lang argument rather than
        // commonElements.getLang(), and memberId is read from the application returned by
        // Utils.getApp(), which must be a CTMApplication for the cast to succeed.
        Map<String, String> map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        map.put("guid", commonElements.getGuid());
        map.put("deviceId", commonElements.getDeviceId());
        map.put("osTypeId", commonElements.getOsTypeId());
        map.put("apiVersion", "1.8.0");
        map.put("moduleName", "UpdateMemberContactInfoReq");
        map.put("methodName", "UpdateMemberContactInfoReq");
        map.put("apiName", "UpdateMemberContactInfoReq");
        map.put("memberId", ((CTMApplication) Utils.getApp()).getMemberId());
        map.put("brithday", null);
        map.put("memberName", memberName);
        map.put("contactNo", contactNo);
        // Empty facebook, wechat and email values are sent as null rather than as empty strings;
        // StringUtils.isEmpty decides what counts as empty.
        map.put("facebook", StringUtils.isEmpty(facebook) ? null : facebook);
        map.put("wechat", StringUtils.isEmpty(weixin) ? null : weixin);
        map.put("email", StringUtils.isEmpty(email) ? null : email);
        map.put("lang", lang);
        map.put("dialPrefixNo", dialPrefixNo);
        map.put("socialAccount1", null);
        map.put("socialAccount2", null);
        map.put("socialAccount3", null);
        map.put("verifyCode", verifyCode);

        // This tag differs from the method name; cancel and addRequest must keep using the same
        // string.
        cancel("updateMemberInfo");
        addRequest("updateMemberInfo", RequestManager.getInstance().getJsonCtmService()
                .getUpdateContactInfo(map)
                .subscribeOn(Schedulers.io())
                .map(baseResponse -> {
                    // Same code mapping as getMemberInfo except that 976 has no case of its own
                    // here, so it falls through to the resultMessageResId text.
                    if (!isSuccess(baseResponse.getStatus())) {
                        if (getCode(baseResponse.getStatus()) == 937) {
                            throw new RequestErrorException(getCode(baseResponse.getStatus()), view.getResString(R.string.msg_bonus_member_changed));
                        } else if (getCode(baseResponse.getStatus()) == 996) {
                            throw new RequestErrorException(getCode(baseResponse.getStatus()), getMessage_996(view, baseResponse.getMessage()));
                        } else if (getCode(baseResponse.getStatus()) == 998) {
                            throw new RequestErrorException(getCode(baseResponse.getStatus()), view.getResString(R.string.msg_gift_detail_incorrect_id));
                        } else {
                            throw new RequestErrorException(getCode(baseResponse.getStatus()), view.getResString(resultMessageResId(baseResponse.getStatus())));
                        }
                    }
                    return baseResponse;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view) {
                    // showUpdateMember receives the plain BaseResponse on the main thread.
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        ((ContactInfoContract.View) view).showUpdateMember(response);
                    }
                }));
    }

}
