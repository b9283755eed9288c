/*
 * Builds and sends package-and-offer requests to the JSON service and hands the results to a
 * PackageContract.View. getPackageData sends a PackageAndOfferInfoList body and
 * getInternetPackageInfoList sends a flat parameter map. Both run the same status check in a map
 * step and deliver to showPackageData on the main thread. getBottomVas reads ads through
 * AdsService instead of the network service and reports them with showBottomVas. The view and
 * commonElements come from CommonPresenter and are used by all three requests.
 */
package com.talmetec.presenter.hotsale;

import android.annotation.SuppressLint;

import com.talmetec.R;
import com.talmetec.contract.BaseView;
import com.talmetec.contract.hotsale.PackageContract;
import com.talmetec.db.DaoSession;
import com.talmetec.db.entity.Ads;
import com.talmetec.db.service.AdsService;
import com.talmetec.model.json.PackageAndOfferInfoList;
import com.talmetec.model.json.response.PackageAndOfferInfoResponse;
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
import java.util.List;

public class PackagePresenter extends CommonPresenter implements PackageContract.Presenter {

  public PackagePresenter(BaseView view, CommonElements commonElements) {
    super(view, commonElements);
  }

  @SuppressLint("CheckResult")
  @Override
  public void getPackageData(String servType, String category) {
    // The body is seeded from commonElements, and then guid, category and servType are set on top
    // of it.
    PackageAndOfferInfoList packageAndOfferInfoList =
        new PackageAndOfferInfoList(commonElements);
    packageAndOfferInfoList.setGuid(commonElements.getGuid());
    packageAndOfferInfoList.setCategory(category);
    packageAndOfferInfoList.setServType(servType);

    // isMerge is set to "Y" only for this exact servType and category pair, and any other pair
    // leaves it at the body's default. For example, servType "00201" with category "00304" sends
    // no "Y".
    if ("00201".equals(servType) && "00303".equals(category)) {
      packageAndOfferInfoList.setIsMerge("Y");
    }

    RequestManager.getInstance().getJsonCtmService()
        .getPackageAndOfferInfo(packageAndOfferInfoList)
        .subscribeOn(Schedulers.io())
        .map(new Function<PackageAndOfferInfoResponse, PackageAndOfferInfoResponse>() {
          @Override
          public PackageAndOfferInfoResponse apply(PackageAndOfferInfoResponse response)
              throws Exception {
            String code = response.getStatus();
            // A failed status becomes a RequestErrorException thrown inside map, which RxJava
            // sends down the error path, so no item is emitted for that response. Code 996 keeps
            // the server's message, 998 uses the app_disable string, and any other code uses the
            // resource from resultMessageResId.
            if (!WsdlReturnCode.isSuccess(code)) {
              if (WsdlReturnCode.getCode(code) == 996) {
                throw new RequestErrorException(WsdlReturnCode.getCode(code),
                    WsdlReturnCode.getMessage_996(view, response.getMessage()));
              } else if (WsdlReturnCode.getCode(code) == 998) {
                throw new RequestErrorException(WsdlReturnCode.getCode(code),
                    view.getResString(R.string.app_disable));
              } else {
                throw new RequestErrorException(WsdlReturnCode.getCode(code),
                    view.getResString(WsdlReturnCode.resultMessageResId(code)));
              }
            }
            return response;
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new WsdlCallbackWrapper<PackageAndOfferInfoResponse>(view) {

          // The stored view is cast to PackageContract.View here, so a presenter built with a view
          // that does not implement it throws ClassCastException when a result arrives.
          @Override
          protected void onSuccess(PackageAndOfferInfoResponse response) {
            ((PackageContract.View) PackagePresenter.this.view).showPackageData(response);
          }
        });
  }

  @SuppressLint("CheckResult")
  @Override
  public void getInternetPackageInfoList(String servNumber, String customerId) {

    // The map carries the app and device fields from commonElements, the API names, servNumber and
    // customerId. No guid is put in, unlike the body in getPackageData.
    HashMap<String, String> params = new HashMap<>();
    params.put("appName", commonElements.getAppName());
    params.put("appVersion", commonElements.getAppVersion());
    params.put("deviceType", commonElements.getDeviceType());
    params.put("osVersion", commonElements.getOsVersion());
    params.put("deviceId", commonElements.getDeviceId());
    params.put("lang", commonElements.getLang());
    params.put("osTypeId", commonElements.getOsTypeId());
    params.put("apiVersion", "1.0.0");
    params.put("moduleName", "getInternetPackageAndOfferList");
    params.put("methodName", "getInternetPackageAndOfferList");
    params.put("apiName", "getInternetPackageAndOfferList");
    params.put("servNumber", servNumber);
    params.put("customerId", customerId);
    // cancel gets the same name that is used for moduleName, methodName and apiName, and it is
    // called before the new request is built.
    cancel("getInternetPackageAndOfferList");

    RequestManager.getInstance()
        .getJsonCtmService()
        .getInternetPackageAndOfferList(params)
        .subscribeOn(Schedulers.io())
        .map(new Function<PackageAndOfferInfoResponse, PackageAndOfferInfoResponse>() {
          @Override
          public PackageAndOfferInfoResponse apply(PackageAndOfferInfoResponse response)
              throws Exception {
            String code = response.getStatus();
            // The status handling is the same as in getPackageData, with the same three branches
            // for 996, 998 and other codes.
            if (!WsdlReturnCode.isSuccess(code)) {
              if (WsdlReturnCode.getCode(code) == 996) {
                throw new RequestErrorException(WsdlReturnCode.getCode(code),
                    WsdlReturnCode.getMessage_996(view, response.getMessage()));
              } else if (WsdlReturnCode.getCode(code) == 998) {
                throw new RequestErrorException(WsdlReturnCode.getCode(code),
                    view.getResString(R.string.app_disable));
              } else {
                throw new RequestErrorException(WsdlReturnCode.getCode(code),
                    view.getResString(WsdlReturnCode.resultMessageResId(code)));
              }
            }
            return response;
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new WsdlCallbackWrapper<PackageAndOfferInfoResponse>(view) {

          // Results go to showPackageData, the same view method getPackageData uses, so the call
          // alone does not tell the view which request produced the response.
          @Override
          protected void onSuccess(PackageAndOfferInfoResponse response) {
            ((PackageContract.View) PackagePresenter.this.view).showPackageData(response);
          }
        });
  }



  @Override
  public void getBottomVas(DaoSession daoSession, String guid) {
    // AdsService is built new on each call from the given session and guid. The read runs on the
    // io scheduler and the result comes back on the main thread.
    new AdsService(daoSession, guid).getBottomVas()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new WsdlCallbackWrapper<List<Ads>>(view) {

          @Override
          protected void onSuccess(List<Ads> ads) {
            ((PackageContract.View) PackagePresenter.this.view).showBottomVas(ads);
          }

          // On error the view is still called, but with null instead of a list, so showBottomVas
          // must accept null.
          @Override
          protected boolean errorNext() {
            ((PackageContract.View) PackagePresenter.this.view).showBottomVas(null);
            return true;
          }
        });
  }

  /**
   * Nothing is loaded on start. Each request runs only when its method is called.
   */
  @Override
  public void start() {

  }
}
