/*
 * Fetches directory entries for a catalog and a local organisation and shows them in the view.
 * getMobileList cancels the fetch under its action name and runs the call on the io thread. It
 * unwraps the portal response after checking its return code and delivers the merchant list on the
 * main thread.
 */
package com.talmetec.presenter.service;

import com.talmetec.common.model.common.CommonElements;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.contract.BaseView;
import com.talmetec.contract.service.MobileCallContract;
import com.talmetec.model.json.response.GetDirectoryEnquiryByCatalogICCResponse;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.presenter.CommonPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class MobilePresenter extends CommonPresenter implements MobileCallContract.Presenter {
    public MobilePresenter(BaseView mView, CommonElements commonElements) {
        super(mView, commonElements);
    }

    @Override
    public void start() {

    }

    @Override
    public void getMobileList(String catalogICC, String localOrg) {
        // cancel(action) runs before the new request is subscribed, using the same name that is
        // later passed to addRequest.
        final String action = "getDirectoryEnquiryByCatalogICC";
        cancel(action);
        WsdlCallbackWrapper wrapper = RequestManager.getInstance().getPortalNewService().getYellowPageInfo(catalogICC, localOrg).subscribeOn(Schedulers.io()).map(new Function<BasePortalResponse<List<GetDirectoryEnquiryByCatalogICCResponse.MerchantListBean>>, List<GetDirectoryEnquiryByCatalogICCResponse.MerchantListBean>>() {
            @Override
            public List<GetDirectoryEnquiryByCatalogICCResponse.MerchantListBean> apply(BasePortalResponse<List<GetDirectoryEnquiryByCatalogICCResponse.MerchantListBean>> baseResponse) throws Exception {
                // The list reaches the view only after checkPortalCode returns; an exception
                // thrown there skips onSuccess, and a null data field is passed on as null.
                PortalReturnCode.checkPortalCode(baseResponse);
                return baseResponse.getData();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new WsdlCallbackWrapper<List<GetDirectoryEnquiryByCatalogICCResponse.MerchantListBean>>(view) {
            @Override
            protected void onSuccess(List<GetDirectoryEnquiryByCatalogICCResponse.MerchantListBean> response) {
                ((MobileCallContract.View) MobilePresenter.this.view).showSearchResult(response);
            }
        });
        this.addRequest(action, wrapper);
    }
}
