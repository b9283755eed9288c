/*
 * Fetches the delivery location for one product and shows it on the view.
 * getProductDeliveryLocation builds a request from the shared common elements and clears any
 * earlier request registered under the same API name. It then runs the call on the IO scheduler
 * and turns a non-success status into a RequestErrorException. A successful response reaches
 * showProductDeliveryLocation on the main thread.
 */
package com.talmetec.presenter.data;

import com.talmetec.contract.data.ProductDeliveryLocationContract;
import com.talmetec.model.json.GetProductDeliveryLocation;
import com.talmetec.model.json.response.ProductDeliveryLocationResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ProductDeliveryLocationPresenter extends CommonPresenter implements ProductDeliveryLocationContract.Presenter {

    /**
     * Kept as the contract's view type so showProductDeliveryLocation and getResString can be
     * called without casting; the same view object is also passed to the base class.
     */
    private ProductDeliveryLocationContract.View mView;
    private CommonElements mCommonElements;

    public ProductDeliveryLocationPresenter(ProductDeliveryLocationContract.View view, CommonElements commonElements) {
        super(view, commonElements);
        mView = view;
        mCommonElements = commonElements;
    }

    @Override
    public void start() {
    }

    @Override
    public void getProductDeliveryLocation(String productId) {
        final GetProductDeliveryLocation getProductDeliveryLocation = new GetProductDeliveryLocation(mCommonElements);
        getProductDeliveryLocation.setProductId(productId);
        // The request's API name is the key handed to cancel here and to addRequest at the end, so
        // both calls use the same key for this API.
        cancel(getProductDeliveryLocation.getApiName());
        WsdlCallbackWrapper callbackWrapper = RequestManager.getInstance().getJsonCtmService().
                getProductDeliveryLocation(getProductDeliveryLocation).
                subscribeOn(Schedulers.io()).
                map(new Function<ProductDeliveryLocationResponse, ProductDeliveryLocationResponse>() {
                    @Override
                    public ProductDeliveryLocationResponse apply(ProductDeliveryLocationResponse response) throws Exception {
                        String resultStatus = response.getStatus();
                        // A failing status with code 996 takes its message from
                        // WsdlReturnCode.getMessage_996 together with the server's own message;
                        // any other failing code shows a string resource chosen from the status.
                        if (!WsdlReturnCode.isSuccess(resultStatus)) {
                            if(WsdlReturnCode.getCode(resultStatus) == 996){
                                throw new RequestErrorException(WsdlReturnCode.getCode(resultStatus),
                                        WsdlReturnCode.getMessage_996(view, response.getMessage()));
                            }else{
                                throw new RequestErrorException(WsdlReturnCode.getCode(resultStatus),
                                        mView.getResString(WsdlReturnCode.resultMessageResId(resultStatus)));
                            }
                        }
                        // Only a successful response gets this far, and it passes through
                        // unchanged.
                        return response;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).
                        subscribeWith(new WsdlCallbackWrapper<ProductDeliveryLocationResponse>(mView) {
                            @Override
                            protected void onSuccess(ProductDeliveryLocationResponse response) {
                                mView.showProductDeliveryLocation(response);
                            }
                        });

        addRequest(getProductDeliveryLocation.getApiName(), callbackWrapper);
    }
}
