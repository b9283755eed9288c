/*
 * Presenter that sends one UpdateMemberContactInfoReq call to register a contact number for a
 * member, optionally tied to a customer id. createContactNo builds the request map, then cancels
 * and re-registers the request under the tag createContactNo. It makes the call on an io thread,
 * turns a non-success status into a RequestErrorException, and passes a successful reply to the
 * view on the main thread. The constructor accepts any BaseView, but onSuccess casts it to
 * CreateContactNumberContract.View, so a view of another type fails there with a
 * ClassCastException.
 */
package com.talmetec.presenter.member;

import android.text.TextUtils;

import com.talmetec.R;
import com.talmetec.contract.BaseView;
import com.talmetec.contract.member.CreateContactNumberContract;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.utils.Base64;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import static com.talmetec.net.WsdlReturnCode.getCode;
import static com.talmetec.net.WsdlReturnCode.getMessage_996;
import static com.talmetec.net.WsdlReturnCode.isSuccess;
import static com.talmetec.net.WsdlReturnCode.resultMessageResId;

public class CreateContactNoPresenter extends CommonPresenter implements CreateContactNumberContract.Presenter {

    public CreateContactNoPresenter(BaseView view, CommonElements commonElements) {
        super(view, commonElements);
    }

    /**
     * start is empty, so nothing is requested until createContactNo is called.
     */
    @Override
    public void start() {

    }

    @Override
    public void createContactNo(String contactNo, String customerId, String memberId, String dialPrefixNo) {
        // Unlike the other requests in these presenters, no lang entry is sent; the operation
        // names are the same as those of the contact update in ContactInfoPresenter.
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
        map.put("methodName", ("UpdateMemberContactInfoReq"));
        map.put("apiName", "UpdateMemberContactInfoReq");
        map.put("memberId", memberId);
        map.put("contactNo", contactNo);
        map.put("dialPrefixNo", dialPrefixNo);
        // customerFlag tells whether a customer id is attached: a null or empty customerId sends N
        // with a null id, otherwise Y with the id encoded by the project's Base64 helper.
        if (TextUtils.isEmpty(customerId)) {
            map.put("customerFlag", "N");
            map.put("customerId", null);
        } else {
            map.put("customerFlag", "Y");
            map.put("customerId", Base64.encode(customerId));
        }

        // The cancel tag must equal the addRequest tag so that a new call is matched against the
        // chain registered before.
        cancel("createContactNo");
        addRequest("createContactNo", RequestManager.getInstance().getJsonCtmService()
                .createContactNumber(map)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse, BaseResponse>() {

                    @Override
                    public BaseResponse apply(BaseResponse baseResponse) throws Exception {
                        // Non-success codes map as follows: 937 gives msg_bonus_member_changed,
                        // 976 and 998 give msg_gift_detail_incorrect_id, 996 uses the server
                        // message through getMessage_996, and others use resultMessageResId. The
                        // thrown exception ends the stream before onSuccess.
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
                .subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view) {
                    // Runs on the main thread and hands over the raw BaseResponse.
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        ((CreateContactNumberContract.View) view).showCreateContactNoResult(response);
                    }
                }));
    }
}
