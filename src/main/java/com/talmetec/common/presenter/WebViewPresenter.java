/*
 * Loads the advertisement text and url content for one position and passes its first entry to the
 * view. getAdvTextUrl drops any earlier request, runs the call on the io scheduler while toggling
 * the shared loading flag, then delivers the result on the main thread.
 */
package com.talmetec.common.presenter;

import com.talmetec.common.api.CommonApi;
import com.talmetec.common.base.BuddyPresenter;
import com.talmetec.common.base.BuddyView;
import com.talmetec.common.model.app.request.QueryAdvParam;
import com.talmetec.common.model.app.response.AdvTextUrlContent;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.common.net.WsdlCallbackWrapper;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class WebViewPresenter extends BuddyPresenter<WebViewPresenter.View, ActivityDataBus.ActivityShareData> {
    public WebViewPresenter(WebViewPresenter.View view, ActivityDataBus.ActivityShareData shareData) {
        super(view, shareData);
    }

    public void getAdvTextUrl(String position,String title) {
        // Cancels the previous "getTextUrl" request so that only the latest call reaches the view.
        cancel("getTextUrl");
        QueryAdvParam queryAdvParam = new QueryAdvParam().add(position);
        CommonApi.getService().getAdvTextUrl(queryAdvParam).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            // postValue is used because this runs on the io thread.
            shareData.ifLoading.postValue(true);
        }).map(portalResponse->{
            // The response is passed to PortalReturnCode.checkPortalCode before it reaches the
            // callback.
            PortalReturnCode.checkPortalCode(portalResponse);
            return portalResponse;
        }).doFinally(() -> {
            // doFinally clears the loading flag after success, error or disposal.
            shareData.ifLoading.postValue(false);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new WsdlCallbackWrapper<BasePortalResponse<List<AdvTextUrlContent>>>("getTextUrl", shareData) {

            @Override
            protected void onSuccessResponse(BasePortalResponse<List<AdvTextUrlContent>> response) {
                // Only the first entry is used, and a non-empty title replaces its main title. An
                // empty list gives load(null).
                if (CodeUtils.isNotEmpty(response.getData())){
                    AdvTextUrlContent content = response.getData().get(0);
                    if (CodeUtils.isNotEmpty(title)){
                        content.setMainTitle(title);
                    }
                    view.load(content);
                }else{
                    view.load(null);
                }
            }
            @Override
            public void onSubscribe(Disposable d) {
                addRequest("getTextUrl", d);
            }
        });
    }

    public interface View extends BuddyView {
        void load(AdvTextUrlContent advTextUrlContent);
    }
}
