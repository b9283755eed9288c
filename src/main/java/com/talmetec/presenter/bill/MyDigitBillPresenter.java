/*
 * Fetches the list of bill images for an account and a single bill image for one billing cycle.
 * Each method builds the common device and app parameter map plus operation-specific fields,
 * cancels its previous request by key, and runs the call on the io scheduler. Status code 951
 * becomes the msg_image_bill_pending text, and other failures take their text from
 * WsdlReturnCode.getMessage_996 with the server message. Results reach mView on the main thread.
 * No instanceof check is needed because the constructor only accepts a MyDigitBillContract.View.
 */
package com.talmetec.presenter.bill;

import com.talmetec.R;
import com.talmetec.contract.bill.MyDigitBillContract;
import com.talmetec.model.json.response.BillImageByCycleResponse;
import com.talmetec.model.json.response.BillImageListResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

public class MyDigitBillPresenter extends CommonPresenter implements MyDigitBillContract.Presenter {

    /**
     * The same object as the view passed to super, kept under its contract type so the callbacks
     * can call it without a cast.
     */
    private MyDigitBillContract.View mView;
    private CommonElements mCommonElements;

    public MyDigitBillPresenter(MyDigitBillContract.View view, CommonElements elements) {
        super(view, elements);
        mView = view;
        mCommonElements = elements;
    }

    @Override
    public void start() {

    }

    @Override
    public void getBillImageList(String serv_mobile) {
        // The parameter map repeats the one used by getBillImageByCycle; only the operation names
        // and the account field differ.
        final HashMap<String, String> commonParams = new HashMap<>();
        commonParams.put("appName", commonElements.getAppName());
        commonParams.put("appVersion", commonElements.getAppVersion());
        commonParams.put("deviceType", commonElements.getDeviceType());
        commonParams.put("osVersion", commonElements.getOsVersion());
        commonParams.put("guid", commonElements.getGuid());
        commonParams.put("deviceId", commonElements.getDeviceId());
        commonParams.put("lang", commonElements.getLang());
        commonParams.put("osTypeId", commonElements.getOsTypeId());
        commonParams.put("apiVersion", "1.8.0");
        commonParams.put("moduleName", "getBillImageList");
        commonParams.put("methodName", "getBillImageList");
        commonParams.put("apiName", "getBillImageList");
        // Only the part before the first hyphen is sent, so "12345678-01" becomes "12345678". A
        // null value skips the split and is stored as a null acctNumber.
        if (serv_mobile != null && serv_mobile.contains("-")) {
            serv_mobile = serv_mobile.split("-")[0];
        }
        // The value sent under acctNumber is the serv_mobile argument.
        commonParams.put("acctNumber", serv_mobile);

        // Cancelling before subscribing means only the latest list request can call
        // showBillImageList.
        cancel("getBillImageList");
        WsdlCallbackWrapper<BillImageListResponse> billImageListCallback =
                RequestManager.getInstance().getJsonCtmService()
                        .getBillImageList(commonParams)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<BillImageListResponse, BillImageListResponse>() {
                            @Override
                            public BillImageListResponse apply(BillImageListResponse billImageListResponse) throws Exception {
                                // Code 951 shows the pending-bill text from resources. Any other
                                // failure passes the server message through
                                // WsdlReturnCode.getMessage_996 to get the text the view shows.
                                if (!WsdlReturnCode.isSuccess(billImageListResponse.getStatus())) {
                                    if(WsdlReturnCode.getCode(billImageListResponse.getStatus()) == 951)
                                    {
                                        throw new RequestErrorException(WsdlReturnCode.getCode(billImageListResponse.getStatus()), view.getResString(R.string.msg_image_bill_pending));
                                    }else {
                                        throw new RequestErrorException(WsdlReturnCode.getCode(billImageListResponse.getStatus()), WsdlReturnCode.getMessage_996(view, billImageListResponse.getMessage()));
                                    }
                                }
                                return billImageListResponse;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<BillImageListResponse>(view) {
                            @Override
                            protected void onSuccess(BillImageListResponse data) {
                                mView.showBillImageList(data);
                            }
                        });
        addRequest("getBillImageList", billImageListCallback);
    }

    /**
     * The mobile argument is sent under acctNo, not acctNumber as in the list request, and it is
     * sent without the hyphen stripping done there.
     */
    @Override
    public void getBillImageByCycle(String mobile, String cycleCode, String accountType) {
        final HashMap<String, String> commonParams = new HashMap<>();
        commonParams.put("appName", commonElements.getAppName());
        commonParams.put("appVersion", commonElements.getAppVersion());
        commonParams.put("deviceType", commonElements.getDeviceType());
        commonParams.put("osVersion", commonElements.getOsVersion());
        commonParams.put("guid", commonElements.getGuid());
        commonParams.put("deviceId", commonElements.getDeviceId());
        commonParams.put("lang", commonElements.getLang());
        commonParams.put("osTypeId", commonElements.getOsTypeId());
        commonParams.put("apiVersion", "1.8.0");
        commonParams.put("moduleName", "getBillImageByCycle");
        commonParams.put("methodName", "getBillImageByCycle");
        commonParams.put("apiName", "getBillImageByCycle");
        // cycleCode and accountType are forwarded unchecked; null values are stored as nulls in
        // the map.
        commonParams.put("cycleCode", cycleCode);
        commonParams.put("accountType", accountType);
        commonParams.put("acctNo", mobile);

        // Cancelling by key means selecting another cycle drops a still-pending image request for
        // the previous one.
        cancel("getBillImageByCycle");
        WsdlCallbackWrapper<BillImageByCycleResponse> billImageByCycleCallback =
                RequestManager.getInstance().getJsonCtmService()
                        .getBillImageByCycle(commonParams)
                        .subscribeOn(Schedulers.io())
                        .map(billImageByCycleResponse -> {
                            // The status mapping is the same as in getBillImageList: 951 shows the
                            // pending text, and any other failure shows the getMessage_996 text.
                            if (!WsdlReturnCode.isSuccess(billImageByCycleResponse.getStatus())) {
                                if(WsdlReturnCode.getCode(billImageByCycleResponse.getStatus()) == 951)
                                {
                                    throw new RequestErrorException(WsdlReturnCode.getCode(billImageByCycleResponse.getStatus()), view.getResString(R.string.msg_image_bill_pending));
                                }else {
                                    throw new RequestErrorException(WsdlReturnCode.getCode(billImageByCycleResponse.getStatus()), WsdlReturnCode.getMessage_996(view, billImageByCycleResponse.getMessage()));
                                }
                            }
                            return billImageByCycleResponse;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<BillImageByCycleResponse>(view) {
                            @Override
                            protected void onSuccess(BillImageByCycleResponse data) {
                                mView.showBillImageByCycle(data);
                            }
                        });
        addRequest("getBillImageByCycle", billImageByCycleCallback);
    }
}
