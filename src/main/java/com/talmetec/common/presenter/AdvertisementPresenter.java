/*
 * Fetches advertisement content and popular search words from the portal and passes them on.
 * getAdv runs the query on the io scheduler and checks the portal return code there. It then
 * delivers on the main thread to a WsdlCallbackWrapper tied to the shared data. On success the
 * popular words go to preferences and the advertisement list goes to the View's load method.
 */
package com.talmetec.common.presenter;

import com.alibaba.fastjson.JSON;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.api.CommonApi;
import com.talmetec.common.base.BuddyPresenter;
import com.talmetec.common.base.BuddyView;
import com.talmetec.common.db.model.QueryAdvTypeContent;
import com.talmetec.common.model.app.request.QueryAdvParam;
import com.talmetec.common.model.app.response.WordAndAdvResponse;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.common.net.ApiFactory;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.common.net.WsdlCallbackWrapper;
import com.talmetec.common.utils.SPUtils;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class AdvertisementPresenter extends BuddyPresenter<AdvertisementPresenter.View, ActivityDataBus.ActivityShareData> {

    public AdvertisementPresenter(View view, ActivityDataBus.ActivityShareData shareData) {
        super(view, shareData);
    }

    /**
     * cancel and addRequest use the same "getAdv" tag, so a new call disposes the previous
     * subscription and only the latest response reaches the view.
     */
    public void getAdv(QueryAdvParam param) {
        cancel("getAdv");
        ApiFactory.run(CommonApi.getService().queryAdvList(param))
                .subscribeOn(Schedulers.io())
                .map(wordAndAdvResponseBasePortalResponse -> {
                    // The check runs before observeOn, so it happens on the io thread.
                    PortalReturnCode.checkPortalCode(wordAndAdvResponseBasePortalResponse);
                    return wordAndAdvResponseBasePortalResponse;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WsdlCallbackWrapper<BasePortalResponse<WordAndAdvResponse>>("getAdv",
                        shareData) {
                    @Override
                    protected void onSuccessResponse(BasePortalResponse<WordAndAdvResponse> wordAndAdvResponseBasePortalResponse) {
                        // With no data payload, neither the words nor the list are handled.
                        if (CodeUtils.isEmpty(wordAndAdvResponseBasePortalResponse.getData())) {
                            return;
                        } else if (CodeUtils.isNotEmpty(wordAndAdvResponseBasePortalResponse.getData().getPopularWords())) {
                            // The popular words are saved as JSON text even when the advertisement
                            // list turns out to be empty, overwriting any earlier value.
                            SPUtils.writeBuddySearchWords(BuddyApplication.getInstance(), JSON.toJSONString(wordAndAdvResponseBasePortalResponse.getData().getPopularWords()));
                        }

                        // load is never called with an empty or null list.
                        if (CodeUtils.isEmpty(wordAndAdvResponseBasePortalResponse.getData().getList())) {
                            return;
                        }

                        view.load(wordAndAdvResponseBasePortalResponse.getData().getList());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription under the tag that the next getAdv call
                        // cancels.
                        addRequest("getAdv", d);
                    }
                });
    }

    public interface View extends BuddyView {
        /**
         * Receives a non-empty advertisement list on the main thread.
         */
        void load(List<QueryAdvTypeContent> advs);
    }
}
