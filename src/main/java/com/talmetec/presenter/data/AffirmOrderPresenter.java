/*
 * Builds a product-order request from a prepaid application envelope and the shared common
 * elements, then sends it through the JSON service on an IO thread. The response's status is
 * checked in the map step before the response reaches the view on the main thread. A failed status
 * is thrown there as a RequestErrorException, so only successful responses reach onSuccess, and
 * the rest are handed to the WsdlCallbackWrapper built with the view. The constructor registers
 * this presenter with the view, so the view holds it from construction on.
 */
package com.talmetec.presenter.data;

import android.util.Base64;

import com.talmetec.contract.data.CreateProductOrderContract;
import com.talmetec.model.json.CreateProductOrder;
import com.talmetec.model.json.response.CreateProductOrderResponse;
import com.talmetec.model.service.PrepaidApplyEnvelope;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class AffirmOrderPresenter implements CreateProductOrderContract.Presenter {

    private CreateProductOrderContract.View mView;
    private CommonElements mCommonElements;

    /**
     * Both directions are wired here: the view receives this presenter through setPresenter, and
     * the common elements used by every later getOrder call are kept.
     */
    public AffirmOrderPresenter(CreateProductOrderContract.View view, CommonElements commonElements) {
        mView = view;
        mView.setPresenter(this);
        mCommonElements = commonElements;
    }

    @Override
    public void start() {

    }

    @Override
    public void getOrder(PrepaidApplyEnvelope prepaidApplyEnvelope) {
        CreateProductOrder orderEnvelope = new CreateProductOrder(mCommonElements);
        // The envelope's guid mirrors the common elements' guid, and a null guid is passed through
        // as null.
        if (mCommonElements.getGuid() == null) {
            orderEnvelope.setGuid(null);
        } else {
            orderEnvelope.setGuid(mCommonElements.getGuid());
        }

        orderEnvelope.setCategory(prepaidApplyEnvelope.getCategory());
        orderEnvelope.setContactNo(prepaidApplyEnvelope.getAccountNo());
        // The account id is sent Base64-encoded from its default-charset bytes. For example, "AB"
        // becomes "QUI=", and with Base64.DEFAULT a line break follows it. A null id becomes an
        // empty string instead of being encoded.
        if (prepaidApplyEnvelope.getAccountId() != null) {
            orderEnvelope.setCustomerID(new String(Base64.encode(prepaidApplyEnvelope.getAccountId().getBytes(), Base64.DEFAULT)));
        } else {
            orderEnvelope.setCustomerID("");
        }
        orderEnvelope.setCustomerName(prepaidApplyEnvelope.getAccountName());
        // Delivery address, expiry interval and pickup address are sent as empty strings when
        // null. The other copied fields go out exactly as the envelope returns them, null
        // included.
        if (prepaidApplyEnvelope.getDeliveryAddress() == null) {
            orderEnvelope.setDeliveryAddress("");
        } else {
            orderEnvelope.setDeliveryAddress(prepaidApplyEnvelope.getDeliveryAddress());
        }
        orderEnvelope.setEmail(prepaidApplyEnvelope.getAccountEmail());
        if (prepaidApplyEnvelope.getExpiryInterval() == null) {
            orderEnvelope.setExpiryInterval("");
        } else {
            orderEnvelope.setExpiryInterval(prepaidApplyEnvelope.getExpiryInterval());
        }
        if (prepaidApplyEnvelope.getPickupAddress() == null) {
            orderEnvelope.setPickupAddress("");
        } else {
            orderEnvelope.setPickupAddress(prepaidApplyEnvelope.getPickupAddress());
        }
        orderEnvelope.setPickUpOption(prepaidApplyEnvelope.getPickUpOption());
        orderEnvelope.setProductId(prepaidApplyEnvelope.getProductId());
        orderEnvelope.setQuantity(prepaidApplyEnvelope.getCount());

        RequestManager.getInstance().getJsonCtmService().createProductOrder(orderEnvelope)
                .subscribeOn(Schedulers.io())
                .map(new Function<CreateProductOrderResponse, CreateProductOrderResponse>() {
                    @Override
                    public CreateProductOrderResponse apply(CreateProductOrderResponse response) throws Exception {
                        String status = response.getStatus();
                        // Code 996 builds its text with getMessage_996 from the server's own
                        // message. Every other failure code looks up the string resource for that
                        // status through the view.
                        if (!WsdlReturnCode.isSuccess(status)) {
                            if (WsdlReturnCode.getCode(status) == 996) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(status),
                                        WsdlReturnCode.getMessage_996(mView,
                                                response.getMessage()));
                            }
                            throw new RequestErrorException(WsdlReturnCode.getCode(status),
                                    mView.getResString(WsdlReturnCode.resultMessageResId(status)));
                        }

                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<CreateProductOrderResponse>(mView) {
                    @Override
                    protected void onSuccess(CreateProductOrderResponse createProductOrderResponse) {
                        // This runs on the main thread because of observeOn, so the view may
                        // update its widgets directly.
                        mView.createOrder(createProductOrderResponse);
                    }
                });
    }
}
