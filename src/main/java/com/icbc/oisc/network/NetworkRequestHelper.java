/*
 * Builds and sends five request types, I0169, M0001, M0002, M0003 and M0006, each as a raw HashMap
 * of string fields wrapped in an OISCHttpReqEntity whose URL is Constants.COMMON_URL joined with
 * Constants.COMMON_SERVLET. Every method passes the entity to a ChildThreadNetworkRequest with a
 * success and a failure callback, then calls doExecute and returns nothing. Results reach the
 * caller only through the NetworkRequestListener. A null listener is allowed: the request still
 * runs, and its outcome is only logged or is dropped. No state is kept between calls beyond what
 * is read from Constants, shared preferences and the app's system setting.
 */
package com.icbc.oisc.network;

import android.text.TextUtils;

import com.icbc.oisc.application.IMApp;
import com.icbc.oisc.constant.ConstantHelper;
import com.icbc.oisc.constant.Constants;
import com.icbc.oisc.network.entity.OISCHttpReqEntity;
import com.icbc.oisc.network.entity.OISCHttpRespEntity;
import com.icbc.oisc.network.func.ChildThreadNetworkRequest;
import com.icbc.oisc.network.listener.AsyncFailedCallBack;
import com.icbc.oisc.network.listener.AsyncSuccessCallBack;
import com.icbc.oisc.network.utils.ICBCEncryptUtil;
import com.icbc.oisc.utils.ContextHelper;
import com.icbc.oisc.utils.IMLog;
import com.icbc.oisc.utils.SharedPreferenceUtil;
import com.icbc.oisc.utils.SystemUtils;

import java.util.HashMap;

public class NetworkRequestHelper {

    /**
     * Sends the device token and the channel user id. The channel id here comes from
     * ConstantHelper.getIMLiteChannelID(), not from the Constants.OISC_CHANNEL_ID that M0001 uses,
     * and RETUAN_PACKAGE_TYPE is fixed at "1".
     */
    public static void startI0169Request(final NetworkRequestListener listener) {
        IMLog.logInFile("===back=interface==", "");
            HashMap reqParams = new HashMap();
            reqParams.put("Channel", "");
            reqParams.put("fCode", "");
            reqParams.put("ChannelId", String.valueOf(ConstantHelper.getIMLiteChannelID()));
            reqParams.put("DeviceToken", SystemUtils.getIMDeviceId());
            reqParams.put("ChannelUserUniqueId", Constants.ChannelUserUniqueId);
            reqParams.put("RETUAN_PACKAGE_TYPE", "1");
        OISCHttpReqEntity oiscHttpReqEntity = new OISCHttpReqEntity();
        oiscHttpReqEntity.setReqParams(reqParams);
        oiscHttpReqEntity.setUrl(Constants.COMMON_URL + Constants.COMMON_SERVLET);
        // The second constructor argument is null in all five methods of this class. The success
        // and failure callbacks each check the listener for null before forwarding the response.
        ChildThreadNetworkRequest childThreadNetworkRequest = new ChildThreadNetworkRequest(oiscHttpReqEntity,
                null,
                new AsyncSuccessCallBack() {
                    @Override
                    public void onCallBack(OISCHttpRespEntity data) {
                        if (listener != null) {
                            listener.onSuccess(data);
                        }
                        // This log line is written whether or not a listener was supplied.
                        IMLog.logInFile("===back=interface==", "I0169 success ");
                    }
                },
                new AsyncFailedCallBack() {
                    @Override
                    public void onCallBack(OISCHttpRespEntity data) {
                        if (listener != null) {
                            listener.onFailed(data);
                        }
                        IMLog.logInFile("===back=interface==",
                                "I0169 fail: errorCode = " + data.getErrorCode() + "; errorMessage = " + data.getErrorMessage());
                    }
                });
        childThreadNetworkRequest.doExecute();
    }

    /**
     * Version is fixed at "2". Both boolean flags are sent as "1" for true and "0" for false, so
     * IS_COMMON_EQUIPMENT set to true gives commonEquipment="1".
     */
    public static void startM0001Request(final NetworkRequestListener listener) {
        IMLog.logInFile("===back=interface==", "");
        HashMap reqParams = new HashMap();
        reqParams.put("Channel", "");
        reqParams.put("fCode", "");
        reqParams.put("Version", "2");
        reqParams.put("commonEquipment", Constants.IS_COMMON_EQUIPMENT?"1":"0");
        // MobileNumber and ChannelUserUniqueId are read from Constants at the moment of the call,
        // so they must be set beforehand if the request is to carry them.
        reqParams.put("MobileNumber", Constants.mobileNumber);
        reqParams.put("ChannelId", String.valueOf(Constants.OISC_CHANNEL_ID));
        reqParams.put("DeviceToken", SystemUtils.getIMDeviceId());
        reqParams.put("ChannelUserUniqueId", Constants.ChannelUserUniqueId);
        reqParams.put("ChannelUserUniqueIdIsICBCPassId", Constants.channelUserUniqueIDIsICBCPassID?"1":"0");
        OISCHttpReqEntity oiscHttpReqEntity = new OISCHttpReqEntity();
        oiscHttpReqEntity.setReqParams(reqParams);
        oiscHttpReqEntity.setUrl(Constants.COMMON_URL + Constants.COMMON_SERVLET);
        ChildThreadNetworkRequest childThreadNetworkRequest = new ChildThreadNetworkRequest(oiscHttpReqEntity,
                null,
                new AsyncSuccessCallBack() {
                    @Override
                    public void onCallBack(OISCHttpRespEntity data) {
                        if (listener != null) {
                            listener.onSuccess(data);
                        }
                        IMLog.logInFile("===back=interface==", "M0001 success ");
                    }
                },
                new AsyncFailedCallBack() {
                    @Override
                    public void onCallBack(OISCHttpRespEntity data) {
                        if (listener != null) {
                            listener.onFailed(data);
                        }
                        IMLog.logInFile("===back=interface==",
                                "M0001 fail: errorCode = " + data.getErrorCode() + "; errorMessage = " + data.getErrorMessage());
                    }
                });
        childThreadNetworkRequest.doExecute();
    }

    /**
     * Sends a paged query. The card-detail arguments cardNo, items, nextCino, nextRecF, mainCino,
     * currCino and protseno are sent only when queryType is "3". For any other value, including
     * null, they are ignored.
     */
    public static void startM0002Request(
            int currentPage,
            String cardNo,
            String queryType,
            String acccode,
            String acserno,
            String cardkind,
            int rowReq,
            String items,
            String nextCino,
            String nextRecF,
            String mainCino,
            String currCino,
            String protseno,
            final NetworkRequestListener listener) {
        // CISNO is not sent as stored: the value under SP_KEY_CISNO in the SP_KEY_OISC preferences
        // is first passed through ICBCEncryptUtil.rc4. M0003 builds CISNO the same way.
        SharedPreferenceUtil oiscSpUtil = new SharedPreferenceUtil(ContextHelper.getContext(), "SP_KEY_OISC");
        String cisNoFromSp = oiscSpUtil.getStringValue("SP_KEY_CISNO", "");
        String cisNo = ICBCEncryptUtil.rc4(cisNoFromSp, "");
        HashMap reqParams = new HashMap();
        reqParams.put("Channel", "");
        reqParams.put("fCode", "");
        // OISCUserid is the account id from the app's system setting, turned into text with
        // String.valueOf. The mobile field carries Constants.ChannelUserUniqueId, not
        // Constants.mobileNumber.
        reqParams.put("OISCUserid", String.valueOf(IMApp.getInstance().getSystemSetting().mAccountID));
        reqParams.put("CISNO", cisNo);
        reqParams.put("mobile", Constants.ChannelUserUniqueId);
        reqParams.put("acccode", acccode);
        reqParams.put("acserno", acserno);
        reqParams.put("cardkind", cardkind);
        reqParams.put("querytype", queryType);
        // Example: queryType "3" yields 18 fields, made up of 9 common fields, 7 card-detail
        // fields, then CurrentPage and row_req. Any other queryType yields 11 fields.
        if (TextUtils.equals(queryType, "3")) {
            reqParams.put("cardno", cardNo);
            reqParams.put("items", items);
            reqParams.put("next_cino", nextCino);
            reqParams.put("next_rec_f", nextRecF);
            reqParams.put("main_cino", mainCino);
            reqParams.put("curr_cino", currCino);
            reqParams.put("protseno", protseno);
        }
        // Both page values are added after the optional block and sent as decimal strings without
        // any range check, so currentPage 2 and rowReq 20 become "2" and "20".
        reqParams.put("CurrentPage", String.valueOf(currentPage));
        reqParams.put("row_req", String.valueOf(rowReq));
        OISCHttpReqEntity oiscHttpReqEntity = new OISCHttpReqEntity();
        oiscHttpReqEntity.setReqParams(reqParams);
        oiscHttpReqEntity.setUrl(Constants.COMMON_URL + Constants.COMMON_SERVLET);
        ChildThreadNetworkRequest childThreadNetworkRequest = new ChildThreadNetworkRequest(oiscHttpReqEntity,
                null,
                new AsyncSuccessCallBack() {
                    // Unlike the I0169 and M0001 methods, the M0002, M0003 and M0006 methods log
                    // nothing, so without a listener their outcome leaves no trace.
                    @Override
                    public void onCallBack(OISCHttpRespEntity data) {
                        if (listener != null) {
                            listener.onSuccess(data);
                        }
                    }
                },
                new AsyncFailedCallBack() {
                    @Override
                    public void onCallBack(OISCHttpRespEntity data) {
                        if (listener != null) {
                            listener.onFailed(data);
                        }
                    }
                });
        childThreadNetworkRequest.doExecute();
    }

    /**
     * userIds is sent unchanged as a single string under the key arrayList. No splitting or
     * checking happens here, so joining several ids into that string is left to the caller.
     */
    public static void startM0003Request(String userIds, final NetworkRequestListener listener) {
        SharedPreferenceUtil oiscSpUtil = new SharedPreferenceUtil(ContextHelper.getContext(), "SP_KEY_OISC");
        String cisNoFromSp = oiscSpUtil.getStringValue("SP_KEY_CISNO", "");
        String cisNo = ICBCEncryptUtil.rc4(cisNoFromSp, "");
        HashMap reqParams = new HashMap();
        reqParams.put("Channel", "");
        reqParams.put("fCode", "");
        reqParams.put("OISCUserid", String.valueOf(IMApp.getInstance().getSystemSetting().mAccountID));
        reqParams.put("arrayList", userIds);
        reqParams.put("CISNO", cisNo);
        reqParams.put("mobile", Constants.ChannelUserUniqueId);
        OISCHttpReqEntity oiscHttpReqEntity = new OISCHttpReqEntity();
        oiscHttpReqEntity.setReqParams(reqParams);
        oiscHttpReqEntity.setUrl(Constants.COMMON_URL + Constants.COMMON_SERVLET);
        ChildThreadNetworkRequest childThreadNetworkRequest = new ChildThreadNetworkRequest(oiscHttpReqEntity,
                null,
                new AsyncSuccessCallBack() {
                    @Override
                    public void onCallBack(OISCHttpRespEntity data) {
                        if (listener != null) {
                            listener.onSuccess(data);
                        }
                    }
                },
                new AsyncFailedCallBack() {
                    @Override
                    public void onCallBack(OISCHttpRespEntity data) {
                        if (listener != null) {
                            listener.onFailed(data);
                        }
                    }
                });
        childThreadNetworkRequest.doExecute();
    }

    /**
     * Besides the two fixed fields, this request sends only the device token. The response goes to
     * the listener untouched, and nothing in this method stores any part of it.
     */
    public static void startM0006Request(final NetworkRequestListener listener) {
        HashMap reqParams = new HashMap();
        reqParams.put("Channel", "");
        reqParams.put("fCode", "");
        reqParams.put("DeviceToken", SystemUtils.getIMDeviceId());
        OISCHttpReqEntity oiscHttpReqEntity = new OISCHttpReqEntity();
        oiscHttpReqEntity.setReqParams(reqParams);
        oiscHttpReqEntity.setUrl(Constants.COMMON_URL + Constants.COMMON_SERVLET);
        ChildThreadNetworkRequest childThreadNetworkRequest = new ChildThreadNetworkRequest(oiscHttpReqEntity,
                null,
                new AsyncSuccessCallBack() {
                    @Override
                    public void onCallBack(OISCHttpRespEntity data) {
                        if (listener != null) {
                            listener.onSuccess(data);
                        }
                    }
                },
                new AsyncFailedCallBack() {
                    @Override
                    public void onCallBack(OISCHttpRespEntity data) {
                        if (listener != null) {
                            listener.onFailed(data);
                        }
                    }
                });
        childThreadNetworkRequest.doExecute();
    }

}
