/*
 * Sends the gift-voucher transfer requests of the gift-giving screen to the JSON service and hands
 * each reply back to the view. Each network method builds a request bean or parameter map from the
 * shared commonElements and its arguments, then subscribes on the IO scheduler and checks the
 * reply status in a map step. Results arrive on the Android main thread through a
 * WsdlCallbackWrapper bound to the view. A rejected status is thrown as RequestErrorException, so
 * it reaches the subscriber as an error and never as onSuccess. Every subscription is registered
 * with addRequest under a string key, and most methods first call cancel with that same key.
 */
package com.talmetec.presenter.gift;

import com.blankj.utilcode.util.Utils;
import com.talmetec.contract.BaseView;
import com.talmetec.contract.gift.GiftGiveContract;
import com.talmetec.model.gift.GiftGivePageBean;
import com.talmetec.model.json.GetVoucherTransferStatusReqBean;
import com.talmetec.model.json.GetVoucherTransferVCodeReqBean;
import com.talmetec.model.json.RegisterMemberInfoReqBean;
import com.talmetec.model.json.UpdateVoucherTransferOwnerReqBean;
import com.talmetec.model.json.VoucherTransferReqBean;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetBuddyVoucherResponse;
import com.talmetec.model.json.response.GetCannedMessageResponse;
import com.talmetec.model.json.response.GetVoucherTransferStatusResponse;
import com.talmetec.model.json.response.GetVoucherTransferVCodeResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.ui.CTMApplication;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Every callback tests the view's type when the reply arrives, so a view that implements only
 * BaseView gets no result even though the request still runs.
 */
public class GiftGivePresenter extends CommonPresenter<BaseView> implements GiftGiveContract.Presenter {
    public GiftGivePresenter(BaseView view, CommonElements commonElements) {
        super(view, commonElements);
    }

    /**
     * The transfer status argument is used twice: it is sent to the server, and it later picks
     * which view callback receives the reply.
     */
    @Override
    public void updateVoucherTransferOwnerReq(String verifyCode, String transferUId, String transferStatus, String memberId) {
        UpdateVoucherTransferOwnerReqBean updateVoucherTransferOwnerReqBean = new UpdateVoucherTransferOwnerReqBean(commonElements);
        updateVoucherTransferOwnerReqBean.setVerifyCode(verifyCode);
        updateVoucherTransferOwnerReqBean.setTransferUId(transferUId);
        updateVoucherTransferOwnerReqBean.setTransferStatus(transferStatus);
        updateVoucherTransferOwnerReqBean.setMemberId(memberId);
        // cancel is called with the same key that addRequest then uses, so both strings must stay
        // identical when either is renamed.
        cancel("UpdateVoucherTransferOwnerReq");
        addRequest("UpdateVoucherTransferOwnerReq", RequestManager.getInstance().getJsonCtmService()
                .updateVoucherTransferOwnerReq(updateVoucherTransferOwnerReqBean)
                .subscribeOn(Schedulers.io())
                .map(baseResponse -> {
                    // The status is trimmed before it is compared, so " 001 " is accepted just
                    // like "001". Only the three codes listed here, one of them in this method's
                    // own list, let the reply through.
                    String status = baseResponse.getStatus().trim();
                    if ("001".equals(status) || "998".equals(status)) {
                        return baseResponse;
                    } else {
                        // The error code is taken from the untrimmed status string, not from the
                        // trimmed copy that was compared.
                        throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), baseResponse.getMessage());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        if (GiftGivePresenter.this.view instanceof GiftGiveContract.GiftGiveView) {
                            // The match is exact and case-sensitive, so "ACCEPT" leads to the
                            // accept callback, while "accept", null or any other value leads to
                            // the reject callback.
                            if ("ACCEPT".equals(transferStatus)) {
                                ((GiftGiveContract.GiftGiveView) GiftGivePresenter.this.view).updateVoucherTransferOwnerReqAccept(baseResponse);
                            } else {
                                ((GiftGiveContract.GiftGiveView) GiftGivePresenter.this.view).updateVoucherTransferOwnerReqReject(baseResponse);
                            }
                        }
                    }
                }));
    }

    /**
     * The receiver contact and the member id are copied into the bean unchanged. The view learns
     * the outcome only through getVoucherTransferStatusReqSuccess.
     */
    @Override
    public void getVoucherTransferStatusReq(String couponId, String transferUId, String receiverContact, String memberId) {
        GetVoucherTransferStatusReqBean getVoucherTransferStatusReqBean = new GetVoucherTransferStatusReqBean(commonElements);
        getVoucherTransferStatusReqBean.setCouponId(couponId);
        getVoucherTransferStatusReqBean.setTransferUId(transferUId);
        getVoucherTransferStatusReqBean.setReceiverContact(receiverContact);
        getVoucherTransferStatusReqBean.setMemberId(memberId);

        cancel("GetVoucherTransferStatusReq");
        addRequest("GetVoucherTransferStatusReq", RequestManager.getInstance().getJsonCtmService()
                .getVoucherTransferStatusReq(getVoucherTransferStatusReqBean)
                .subscribeOn(Schedulers.io())
                .map(baseResponse -> {
                    String status = baseResponse.getStatus().trim();
                    // This method accepts a different set of codes than
                    // updateVoucherTransferOwnerReq. A reply of "998", for example, is thrown here
                    // as an error.
                    if ("001".equals(status) || "995".equals(status) || "993".equals(status)) {
                        return baseResponse;
                    } else {
                        throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), baseResponse.getMessage());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetVoucherTransferStatusResponse>(view) {
                    @Override
                    protected void onSuccess(GetVoucherTransferStatusResponse baseResponse) {
                        // This check uses GiftGiveContract.View rather than GiftGiveView, so a
                        // view that implements only GiftGiveView does not receive this result.
                        if (GiftGivePresenter.this.view instanceof GiftGiveContract.View) {
                            ((GiftGiveContract.View) GiftGivePresenter.this.view).getVoucherTransferStatusReqSuccess(baseResponse);
                        }
                    }
                }));
    }

    /**
     * No arguments are needed, because the request is built entirely from commonElements and fixed
     * strings.
     */
    @Override
    public void getCannedMessageReq() {
        // The map carries the same device and app fields that the bean-based requests take from
        // commonElements. Its keys are the parameter names sent to getCannedMessageReq.
        Map<String, String> map = new HashMap<>();
        map.put("appName", commonElements.getAppName());
        map.put("appVersion", commonElements.getAppVersion());
        map.put("deviceType", commonElements.getDeviceType());
        map.put("osVersion", commonElements.getOsVersion());
        map.put("guid", commonElements.getGuid());
        map.put("deviceId", commonElements.getDeviceId());
        map.put("lang", commonElements.getLang());
        map.put("osTypeId", commonElements.getOsTypeId());
        // The API version is a fixed literal, and the request name fills all three name fields.
        map.put("apiVersion", "1.8.0");
        map.put("moduleName", "GetCannedMessageReq");
        map.put("methodName", "GetCannedMessageReq");
        map.put("apiName", "GetCannedMessageReq");
        cancel("GetCannedMessageReq");
        addRequest("GetCannedMessageReq", RequestManager.getInstance().getJsonCtmService()
                .getCannedMessageReq(map)
                .subscribeOn(Schedulers.io())
                .map(baseResponse -> {
                    // Unlike the methods above, which compare against explicit codes, acceptance
                    // here is decided by WsdlReturnCode.isSuccess.
                    if (WsdlReturnCode.isSuccess(baseResponse.getStatus())) {
                        return baseResponse;
                    } else {
                        throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), baseResponse.getMessage());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetCannedMessageResponse>(view) {
                    @Override
                    protected void onSuccess(GetCannedMessageResponse baseResponse) {
                        if (GiftGivePresenter.this.view instanceof GiftGiveContract.View) {
                            ((GiftGiveContract.View) GiftGivePresenter.this.view).getCannedMessageReqSuccess(baseResponse);
                        }
                    }
                }));
    }

    /**
     * Voucher identity, product and quantity come from the selected voucherList entry, while the
     * receiver, message and expiry date come from the page bean.
     */
    @Override
    public void voucherTransferReq(GiftGivePageBean gifDataBean, GetBuddyVoucherResponse.VoucherList voucherList) {
        VoucherTransferReqBean voucherTransferReqBean = new VoucherTransferReqBean(commonElements);
        voucherTransferReqBean.setCouponId(voucherList.getVoucherNum());
        voucherTransferReqBean.setTransactionId(voucherList.getTransactionNum());
        // The member id is read from the application object, so Utils.getApp() must be a
        // CTMApplication whose member point response is already loaded.
        voucherTransferReqBean.setMemberId(((CTMApplication) Utils.getApp()).getUsingMemberPointResponse().getMemberId());
        voucherTransferReqBean.setMemberAlias(gifDataBean.memberAlias.get());
        voucherTransferReqBean.setReceiverName(gifDataBean.receiverName.get());
        voucherTransferReqBean.setReceiverContact(gifDataBean.getPreNumberContact());
        // The whole quantity held in the voucherList entry is sent as the transfer quantity. No
        // smaller amount is chosen here.
        voucherTransferReqBean.setTransferQty(voucherList.getQuantity());
        voucherTransferReqBean.setMessageTemplateId(gifDataBean.getMessageTemplateId());
        // The message template id and the wish text are sent as separate fields, the text as it
        // currently stands on the page.
        voucherTransferReqBean.setMessageTemplate(gifDataBean.wishText.get());
        voucherTransferReqBean.setTransferExpDate(gifDataBean.getSendEndDate());
        voucherTransferReqBean.setProductId(voucherList.getProductId());

        cancel("VoucherTransferReq");
        addRequest("VoucherTransferReq", RequestManager.getInstance().getJsonCtmService()
                .voucherTransferReq(voucherTransferReqBean)
                .subscribeOn(Schedulers.io())
                .map(baseResponse -> {
                    if (WsdlReturnCode.isSuccess(baseResponse.getStatus())) {
                        return baseResponse;
                    } else {
                        throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), baseResponse.getMessage());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        // The response body is not passed on. The view is only told that the
                        // transfer succeeded.
                        if (GiftGivePresenter.this.view instanceof GiftGiveContract.GiftGiveView) {
                            ((GiftGiveContract.GiftGiveView) GiftGivePresenter.this.view).voucherTransferReqSuccess();
                        }
                    }
                }));
    }

    /**
     * The transactionUID argument fills the bean's transfer UId field.
     */
    @Override
    public void getVoucherTransferVCodeReq(String transactionUID) {
        GetVoucherTransferVCodeReqBean getVoucherTransferVCodeReqBean = new GetVoucherTransferVCodeReqBean(commonElements);
        getVoucherTransferVCodeReqBean.setTransferUId(transactionUID);
        // No cancel is made before this addRequest, so repeated calls are not preceded by a cancel
        // of the earlier one.
        addRequest("GetVoucherTransferVCodeReq", RequestManager.getInstance().getJsonCtmService()
                .getVoucherTransferVCodeReq(getVoucherTransferVCodeReqBean)
                .subscribeOn(Schedulers.io())
                .map(baseResponse -> {
                    if (WsdlReturnCode.isSuccess(baseResponse.getStatus())) {
                        return baseResponse;
                    } else {
                        throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), baseResponse.getMessage());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetVoucherTransferVCodeResponse>(view) {
                    @Override
                    protected void onSuccess(GetVoucherTransferVCodeResponse baseResponse) {
                        // Only the verify code string is passed to the view, not the whole
                        // response.
                        if (GiftGivePresenter.this.view instanceof GiftGiveContract.GiftGiveView) {
                            ((GiftGiveContract.GiftGiveView) GiftGivePresenter.this.view).getVoucherTransferVCodeReqSuccess(baseResponse.getVerifyCode());
                        }
                    }
                }));
    }

    /**
     * No network call is made. The fragment name is forwarded only when the view implements
     * GiftGiveView, and is otherwise ignored.
     */
    @Override
    public void startFragment(String fragment) {
        if (view instanceof GiftGiveContract.GiftGiveView) {
            ((GiftGiveContract.GiftGiveView) view).startFragment(fragment);
        }
    }

    /**
     * The caller builds the whole bean, so this method adds no commonElements fields of its own.
     * As with the verify-code request, no cancel comes first.
     */
    @Override
    public void registerMemberInfoReq(RegisterMemberInfoReqBean requestBean) {
        addRequest("RegisterMemberInfoReq", RequestManager.getInstance().getJsonCtmService()
                .registerMemberInfoReq(requestBean)
                .subscribeOn(Schedulers.io())
                .map(baseResponse -> {
                    if (WsdlReturnCode.isSuccess(baseResponse.getStatus())) {
                        return baseResponse;
                    } else {
                        throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), baseResponse.getMessage());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        if (GiftGivePresenter.this.view instanceof GiftGiveContract.GiftGiveView) {
                            ((GiftGiveContract.GiftGiveView) GiftGivePresenter.this.view).registerMemberInfoReqSuccess();
                        }
                    }
                }));
    }

    /**
     * Nothing is loaded on start. Every request runs only when its method is called.
     */
    @Override
    public void start() {

    }
}
