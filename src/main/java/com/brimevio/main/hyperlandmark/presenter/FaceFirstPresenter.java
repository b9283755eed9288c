/*
 * Fetches the liveness-check strategy from the server and turns it into the list of face actions
 * the view should ask the user to perform. The request runs on the io scheduler with the shared
 * loading flag raised for as long as it lasts. The strategy names in the response are mapped to
 * FaceActionReadyBean instances in server order, and the list is delivered on the main thread to a
 * view that implements FirstView.
 */
package com.brimevio.main.hyperlandmark.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.talmetec.common.base.BuddyPresenter;
import com.talmetec.common.base.BuddyView;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.common.net.WsdlCallbackWrapper;
import com.brimevio.main.hyperlandmark.FaceShareData;
import com.brimevio.main.hyperlandmark.api.Api;
import com.brimevio.main.hyperlandmark.bean.FaceActionReadyBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FaceFirstPresenter extends BuddyPresenter<BuddyView, FaceShareData> {

    public interface FirstView extends BuddyView {
        void getStrategySuccess(List<FaceActionReadyBean> data);
    }

    public FaceFirstPresenter(BuddyView view, FaceShareData shareData) {
        super(view, shareData);
    }

    /**
     * Server names for each supported action; the map step below compares incoming strategy
     * entries against these exact strings.
     */
    public final String WINK = "BuddyShapeEyeBlink";
    public final String OPEN_MOUTH = "BuddyShapeMouthOpen";
    public final String HEAD_LEFT = "BuddyShapeCheekLeft";
    public final String HEAD_RIGHT = "BuddyShapeCheekRight";
    public final String NOD = "BuddyShapeCheekDown";

    public void livenessCheckStrategy() {
        // The tag cardUserInfoSubmit is shared by this cancel call, the callback wrapper and
        // addRequest, so a repeat call uses the same key the previous subscription was registered
        // under.
        cancel("cardUserInfoSubmit");
        Api.getService().livenessCheckStrategy()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> shareData.ifLoading.postValue(true))
                .map(stringBasePortalResponse -> {
                    PortalReturnCode.checkPortalCode(stringBasePortalResponse);
                    // The response data is a JSON string; its checkStrategyList array is read
                    // here.
                    JSONArray array = JSON.parseObject(stringBasePortalResponse.getData()).getJSONArray("checkStrategyList");
                    List<FaceActionReadyBean> data = new ArrayList<>();
                    // Entries that are not strings or match no known name are dropped silently,
                    // and repeated names give repeated beans; for example [BuddyShapeEyeBlink, 5,
                    // BuddyShapeCheekDown, Other] becomes a wink bean then a nod bean, and an
                    // empty array gives an empty list.
                    for (Object s : array) {
                        if (s instanceof String) {
                            if (WINK.equals(s)) {
                                data.add(FaceActionReadyBean.createWinkBean());
                            } else if (OPEN_MOUTH.equals(s)) {
                                data.add(FaceActionReadyBean.createOpenMouthBean());
                            } else if (HEAD_LEFT.equals(s)) {
                                data.add(FaceActionReadyBean.createHead2LeftBean());
                            } else if (HEAD_RIGHT.equals(s)) {
                                data.add(FaceActionReadyBean.createHead2RightBean());
                            } else if (NOD.equals(s)) {
                                data.add(FaceActionReadyBean.createNodHeadBean());
                            }
                        }
                    }
                    return data;
                }).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> shareData.ifLoading.postValue(false))
                .subscribe(new WsdlCallbackWrapper<List<FaceActionReadyBean>>("cardUserInfoSubmit", shareData) {
                    @Override
                    protected void onSuccessResponse(List<FaceActionReadyBean> response) {
                        if (view instanceof FirstView)
                            ((FirstView) view).getStrategySuccess(response);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addRequest("cardUserInfoSubmit", d);
                    }

                });

    }
}
