/*
 * Fetches the list of top-up amounts for a service number and submits one top-up, both as RxJava
 * calls through the request manager's JSON service. Each method builds a string parameter map from
 * the shared device and app fields plus fixed API names. It then calls cancel and addRequest under
 * the same tag. The map step turns a non-success status into a RequestErrorException, whose
 * message comes from a per-code resource or from WsdlReturnCode. Only a successful payload reaches
 * onSuccess on the main thread, which passes it to the view cast to the contract's View type.
 */
package com.talmetec.presenter.service;

import com.talmetec.R;
import com.talmetec.contract.service.TwoCardValueContract;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.MobilePPShareTopUpListResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.utils.Base64;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * Holds no state of its own; the view and commonElements it reads are inherited from
 * CommonPresenter and are set through the constructor.
 */
public class TwoCardValuePresenter extends CommonPresenter implements TwoCardValueContract.Presenter {

    public TwoCardValuePresenter(TwoCardValueContract.View view, CommonElements commonElements) {
        super(view, commonElements);
    }


    /**
     * Loads the top-up amounts for servNumber and delivers only the list part of the response to
     * showTwoCardReload.
     */
    @Override
    public void getTwoCardReload(String servNumber) {

        // These eight entries are read from commonElements at call time, so each request carries
        // whatever app, device and language values are current when the method runs.
        HashMap<String, String> param = new HashMap<>();
        param.put("appName", commonElements.getAppName());
        param.put("appVersion", commonElements.getAppVersion());
        param.put("deviceType", commonElements.getDeviceType());
        param.put("osVersion", commonElements.getOsVersion());
        param.put("guid", commonElements.getGuid());
        param.put("deviceId", commonElements.getDeviceId());
        param.put("lang", commonElements.getLang());
        param.put("osTypeId", commonElements.getOsTypeId());

        // moduleName, methodName and apiName all carry the same endpoint name, and that name is
        // reused below as the request tag.
        param.put("apiVersion", "1.8.0");
        param.put("moduleName", "getMobilePPShareTopUpList");
        param.put("methodName", "getMobilePPShareTopUpList");
        param.put("apiName", "getMobilePPShareTopUpList");

        // The service number goes through the project's Base64.encode helper; the raw value is
        // never put in the map.
        param.put("servNumber", Base64.encode(servNumber));

        // cancel and addRequest take the same tag, and cancel runs first, so whatever cancel does
        // to an earlier request under this tag happens before the new one is registered.
        cancel("getMobilePPShareTopUpList");
        // subscribeOn puts the network call and the map step on the IO scheduler, so the error
        // mapping, including the view.getResString lookups, runs off the main thread.
        addRequest("getMobilePPShareTopUpList",  RequestManager.getInstance().getJsonCtmService().getMobilePPShareTopUpList(param).subscribeOn(Schedulers.io())
                .map(new Function<MobilePPShareTopUpListResponse, List<MobilePPShareTopUpListResponse.TopUpAmtListBean>>() {
                    @Override
                    public List<MobilePPShareTopUpListResponse.TopUpAmtListBean> apply(MobilePPShareTopUpListResponse mobilePPShareTopUpListResponse) throws Exception {

                        // On success the whole if block is skipped and the list is returned.
                        // Otherwise getStatus is parsed again for every branch tested, so status
                        // 998 is parsed nine times before its branch matches. A status that is not
                        // a decimal integer makes the first parseInt throw NumberFormatException,
                        // which goes downstream as an error in place of a RequestErrorException.
                        if (!WsdlReturnCode.isSuccess(mobilePPShareTopUpListResponse.getStatus())) {


                            // Codes 954, 958 and 998 all show
                            // msg_myserv_prepd_top_up_prepd_number_invalid_ctm, while 951 uses a
                            // different invalid-number resource. In each branch the code sent with
                            // the message comes from WsdlReturnCode.getCode, not from the literal
                            // being compared.
                            if( 951 == Integer.parseInt(mobilePPShareTopUpListResponse.getStatus())) {
                                int prepaidNumberInvalid = WsdlReturnCode.getCode(mobilePPShareTopUpListResponse.getStatus());
                                throw new RequestErrorException(prepaidNumberInvalid, view.getResString(R.string.msg_myserv_prepd_number_invalid));
                            }
                            else if (952 == Integer.parseInt(mobilePPShareTopUpListResponse.getStatus())) {
                                int prepaidNumberBarred = WsdlReturnCode.getCode(mobilePPShareTopUpListResponse.getStatus());
                                throw new RequestErrorException(prepaidNumberBarred, view.getResString(R.string.msg_myserv_prepd_top_up_prepd_number_barred));
                            }
                            else if (953 == Integer.parseInt(mobilePPShareTopUpListResponse.getStatus())) {
                                int prepaidNumberDeactive = WsdlReturnCode.getCode(mobilePPShareTopUpListResponse.getStatus());
                                throw new RequestErrorException(prepaidNumberDeactive, view.getResString(R.string.msg_myserv_prepd_top_up_prepd_number_deactive));
                            }
                            else if (954 == Integer.parseInt(mobilePPShareTopUpListResponse.getStatus())) {
                                int prepaidNumberInvalid = WsdlReturnCode.getCode(mobilePPShareTopUpListResponse.getStatus());
                                throw new RequestErrorException(prepaidNumberInvalid, view.getResString(R.string.msg_myserv_prepd_top_up_prepd_number_invalid_ctm));
                            }
                            else if (955 == Integer.parseInt(mobilePPShareTopUpListResponse.getStatus())) {
                                int prepaidNumberNotAllow = WsdlReturnCode.getCode(mobilePPShareTopUpListResponse.getStatus());
                                throw new RequestErrorException(prepaidNumberNotAllow, view.getResString(R.string.msg_myserv_prepd_top_up_not_allow_card_type));
                            }
                            else if (958 == Integer.parseInt(mobilePPShareTopUpListResponse.getStatus())) {
                                int prepaidNumberInvalid = WsdlReturnCode.getCode(mobilePPShareTopUpListResponse.getStatus());
                                throw new RequestErrorException(prepaidNumberInvalid, view.getResString(R.string.msg_myserv_prepd_top_up_prepd_number_invalid_ctm));
                            }
                            else if (960 == Integer.parseInt(mobilePPShareTopUpListResponse.getStatus())) {
                                int prepaidNumberInstalled = WsdlReturnCode.getCode(mobilePPShareTopUpListResponse.getStatus());
                                throw new RequestErrorException(prepaidNumberInstalled, view.getResString(R.string.msg_myserv_prepd_top_up_prepd_number_installed));
                            }
                            else if(996 == Integer.parseInt(mobilePPShareTopUpListResponse.getStatus())) {
                                // 996 is the only case whose text is built from the server's own
                                // message, passed with the view to WsdlReturnCode.getMessage_996.
                                int authCode = WsdlReturnCode.getCode(mobilePPShareTopUpListResponse.getStatus());
                                throw new RequestErrorException(authCode, WsdlReturnCode.getMessage_996(view, mobilePPShareTopUpListResponse.getMessage()));
                            }
                            else if (998 == Integer.parseInt(mobilePPShareTopUpListResponse.getStatus())) {
                                int prepaidNumberInvalid = WsdlReturnCode.getCode(mobilePPShareTopUpListResponse.getStatus());
                                throw new RequestErrorException(prepaidNumberInvalid, view.getResString(R.string.msg_myserv_prepd_top_up_prepd_number_invalid_ctm));
                            }

                            // Any other non-success status, such as 950, falls through to the
                            // generic message resource that WsdlReturnCode.resultMessageResId
                            // picks for that status.
                            int code = WsdlReturnCode.getCode(mobilePPShareTopUpListResponse.getStatus());

                            throw new RequestErrorException(code, view.getResString(WsdlReturnCode.resultMessageResId(mobilePPShareTopUpListResponse.getStatus())));
                        }

                        // Only the amount list travels on, and the status and message are dropped.
                        // RxJava 3 does not let map emit null, so a response without a list ends
                        // in an error rather than in showTwoCardReload.
                        return mobilePPShareTopUpListResponse.getTopUpAmtList();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<List<MobilePPShareTopUpListResponse.TopUpAmtListBean>>(view) {
                    // Runs on the main thread because of observeOn. Any exception thrown in map
                    // skips this method and goes to the wrapper's error handling instead.
                    @Override
                    protected void onSuccess(List<MobilePPShareTopUpListResponse.TopUpAmtListBean> responseList) {
                        ((TwoCardValueContract.View)view).showTwoCardReload(responseList);
                    }
                }));

    }



    /**
     * Submits a top-up for amount id amtId, naming a postpaid number, a customer id and a prepaid
     * number, and reports the whole response to onAddMobilePPShareTopUpSuccess.
     */
    @Override
    public void addMobilePPShareTopUp(String postpaidServNumLogin, String customerId, String prepaidServNum, String amtId) {

        // Same shared fields as getTwoCardReload; only the endpoint names and the business fields
        // below differ.
        HashMap<String, String> param = new HashMap<>();
        param.put("appName", commonElements.getAppName());
        param.put("appVersion", commonElements.getAppVersion());
        param.put("deviceType", commonElements.getDeviceType());
        param.put("osVersion", commonElements.getOsVersion());
        param.put("guid", commonElements.getGuid());
        param.put("deviceId", commonElements.getDeviceId());
        param.put("lang", commonElements.getLang());
        param.put("osTypeId", commonElements.getOsTypeId());

        param.put("apiVersion", "1.8.0");
        param.put("moduleName", "addMobilePPShareTopUp");
        param.put("methodName", "addMobilePPShareTopUp");
        param.put("apiName", "addMobilePPShareTopUp");

        // The three numbers and the customer id go through Base64.encode, but amtId is sent
        // exactly as passed in.
        param.put("postpaidNumber", Base64.encode(postpaidServNumLogin));
        param.put("customerID", Base64.encode(customerId));
        param.put("prepaidNumber", Base64.encode(prepaidServNum));
        param.put("amtId", amtId);

        // The tag differs from getTwoCardReload's tag, so cancelling here and cancelling there
        // target separate requests.
        cancel("addMobilePPShareTopUp");
        addRequest("addMobilePPShareTopUp",  RequestManager.getInstance().getJsonCtmService().getAddMobilePPShareTopUp(param).subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse apply(BaseResponse result) throws Exception {

                        // Here the success test is the first branch and returns the response
                        // itself, so the view receives its status and message too. The later tests
                        // parse the status once each, so 976 is parsed eleven times before it
                        // matches.
                        if (WsdlReturnCode.isSuccess(result.getStatus())) {
                            return result;

                        } else if(941 == Integer.parseInt(result.getStatus())) {
                            int topUpSuccess = WsdlReturnCode.getCode(result.getStatus());
                            // 941 maps to msg_txt_business_account. Every branch after the first
                            // one throws, so no status other than a successful one reaches
                            // onSuccess.
                            throw new RequestErrorException(topUpSuccess, view.getResString(R.string.msg_txt_business_account));

                        } else if(942 == Integer.parseInt(result.getStatus())) {
                            int postpaidNumberNotFound = WsdlReturnCode.getCode(result.getStatus());
                            throw new RequestErrorException(postpaidNumberNotFound, view.getResString(R.string.msg_myserv_prepd_top_up_postpd_number_not_found));

                        } else if(943 == Integer.parseInt(result.getStatus())) {
                            int prepaidNumberNotFound = WsdlReturnCode.getCode(result.getStatus());
                            throw new RequestErrorException(prepaidNumberNotFound, view.getResString(R.string.msg_myserv_prepd_top_up_prepd_number_not_found));

                        } else if(944 == Integer.parseInt(result.getStatus())) {
                            int postpaidNumberStatus = WsdlReturnCode.getCode(result.getStatus());
                            throw new RequestErrorException(postpaidNumberStatus, view.getResString(R.string.msg_myserv_prepd_top_up_postpd_number_issue));

                        } else if(945 == Integer.parseInt(result.getStatus())) {
                            int prepaidStatus = WsdlReturnCode.getCode(result.getStatus());
                            throw new RequestErrorException(prepaidStatus, view.getResString(R.string.msg_myserv_prepd_top_up_prepd_number_issue));

                        } else if(946 == Integer.parseInt(result.getStatus())) {
                            int postpaidNumberStrap = WsdlReturnCode.getCode(result.getStatus());
                            throw new RequestErrorException(postpaidNumberStrap, view.getResString(R.string.msg_myserv_prepd_top_up_postpd_number_block));

                        } else if(947 == Integer.parseInt(result.getStatus())) {
                            int creditLimit = WsdlReturnCode.getCode(result.getStatus());
                            throw new RequestErrorException(creditLimit, view.getResString(R.string.msg_myserv_prepd_top_up_credit_limit));

                        } else if(948 == Integer.parseInt(result.getStatus())) {
                            int amountLimit = WsdlReturnCode.getCode(result.getStatus());
                            throw new RequestErrorException(amountLimit, view.getResString(R.string.msg_myserv_prepd_top_up_amount_limit));
                        }
                        else if(949 == Integer.parseInt(result.getStatus())) {
                            int isInvalidPackage = WsdlReturnCode.getCode(result.getStatus());
                            // 949 is the only code in this chain whose message resource is named
                            // after its own number.
                            throw new RequestErrorException(isInvalidPackage, view.getResString(R.string.msg_two_value_949));


                        }else if (961 == Integer.parseInt(result.getStatus())) {
                            int topUpFail = WsdlReturnCode.getCode(result.getStatus());
                            throw new RequestErrorException(topUpFail, view.getResString(R.string.msg_myserv_prepd_top_up_fail));
                        }
                        else if(976 == Integer.parseInt(result.getStatus())) {
                            int isIncorrectCustomerId = WsdlReturnCode.getCode(result.getStatus());
                            throw new RequestErrorException(isIncorrectCustomerId, view.getResString(R.string.msg_prepaid_reload_incorrect_id));


                        }

                        else if(996 == Integer.parseInt(result.getStatus())) {
                            // As in getTwoCardReload, 996 takes its text from the server message
                            // through getMessage_996 rather than from a fixed resource.
                            int authCode = WsdlReturnCode.getCode(result.getStatus());
                            throw new RequestErrorException(authCode, WsdlReturnCode.getMessage_996(view, result.getMessage()));
                        }

                        // Status codes not tested above, such as 950, end here with the generic
                        // resource that resultMessageResId picks for the status string.
                        int code = WsdlReturnCode.getCode(result.getStatus());
                        throw new RequestErrorException(code, view.getResString(WsdlReturnCode.resultMessageResId(result.getStatus())));

                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view) {
                    // Runs on the main thread after a successful status and passes the unchanged
                    // response to the view.
                    @Override
                    protected void onSuccess(BaseResponse result) {
                        ((TwoCardValueContract.View)view).onAddMobilePPShareTopUpSuccess(result);
                    }
                }));

    }

    /**
     * Empty, so nothing is loaded when the presenter starts; data arrives only through the two
     * request methods.
     */
    @Override
    public void start() {

    }
}
