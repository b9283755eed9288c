/*
 * Requests the image promotion list from the JSON service and shows it on an AdsContract.View. The
 * request goes through cancel and addRequest under the key "getImagePromotion". A status check
 * turns failures into a RequestErrorException, and the map step passes only the promotion list on
 * to the main-thread callback.
 */
package com.talmetec.presenter.member;

import com.talmetec.R;
import com.talmetec.contract.member.AdsContract;
import com.talmetec.model.json.response.ImagePromotionResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdsPresenter extends CommonPresenter implements AdsContract.Presenter {
  public AdsPresenter(AdsContract.View view,
      CommonElements commonElements) {
    super(view, commonElements);
  }

  @Override
  public void getAdsList() {
    // Besides the app and device fields and guid from commonElements, the map sends apiVersion
    // "1.8.0", the same name for module, API and method, and a fixed parentEventId.
    HashMap<String, String> params = new HashMap<>();
    params.put("appName", commonElements.getAppName());
    params.put("appVersion", commonElements.getAppVersion());
    params.put("deviceType", commonElements.getDeviceType());
    params.put("osVersion", commonElements.getOsVersion());
    params.put("guid", commonElements.getGuid());
    params.put("deviceId", commonElements.getDeviceId());
    params.put("lang", commonElements.getLang());
    params.put("osTypeId", commonElements.getOsTypeId());
    params.put("apiVersion", "1.8.0");
    params.put("moduleName", "getImagePromotion");
    params.put("apiName", "getImagePromotion");
    params.put("methodName", "getImagePromotion");
    params.put("parentEventId", "23");
    // The same key goes to cancel and then to addRequest, in that order. addRequest receives the
    // subscriber that subscribeWith returns.
    cancel("getImagePromotion");
    addRequest("getImagePromotion",
        RequestManager.getInstance()
            .getJsonCtmService()
            .getImagePromotion(params)
            .subscribeOn(Schedulers.io())
            .map(
                new Function<ImagePromotionResponse, List<ImagePromotionResponse.PromotionListBean>>() {
                  @Override
                  public List<ImagePromotionResponse.PromotionListBean> apply(
                      ImagePromotionResponse response) throws Exception {
                    String code = response.getStatus();
                    if (!WsdlReturnCode.isSuccess(code)) {
                      // Here 998 is checked first and is shown with the msg_no_offer string rather
                      // than a server message or a mapped one. 996 keeps the server's message, and
                      // other codes use the mapped resource.
                      if (WsdlReturnCode.getCode(code) == 998) {
                        throw new RequestErrorException(998,
                            view.getResString(R.string.msg_no_offer));
                      } else if (WsdlReturnCode.getCode(code) == 996) {
                        throw new RequestErrorException(WsdlReturnCode.getCode(code),
                            WsdlReturnCode.getMessage_996(view, response.getMessage()));
                      } else {
                        throw new RequestErrorException(WsdlReturnCode.getCode(code),
                            view.getResString(WsdlReturnCode.resultMessageResId(code)));
                      }
                    }
                    // Only the promotion list is passed on, so onSuccess never sees the status or
                    // message fields. A missing list is passed on as an empty list.
                    List<ImagePromotionResponse.PromotionListBean> list = response.getPromotionList();
                    return list != null ? list
                        : new ArrayList<ImagePromotionResponse.PromotionListBean>();
                  }
                })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(
                new WsdlCallbackWrapper<List<ImagePromotionResponse.PromotionListBean>>(view) {

                  // beans is never null here because the map step replaces a missing list with an
                  // empty one.
                  @Override
                  protected void onSuccess(List<ImagePromotionResponse.PromotionListBean> beans) {
                    ((AdsContract.View) AdsPresenter.this.view).showAdsList(beans);
                  }
                }));
  }

  /**
   * Nothing is requested on start.
   */
  @Override
  public void start() {

  }
}
