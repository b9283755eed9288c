/*
 * Loads the discovery group list from the portal API on an IO thread, saves a successful result
 * into the local database through the group service, and on any failure falls back to the groups
 * already stored there, so the view receives a list either way. Loading state is posted to the
 * shared data when the request is subscribed and again when it ends. The subscription is
 * registered under the "queryNotice" tag, so calling queryAllDiscovery again cancels the run still
 * in flight.
 */
package com.talmetec.home.presenter;

import com.talmetec.common.base.BuddyPresenter;
import com.talmetec.common.base.BuddyView;
import com.talmetec.common.db.manager.GreenDaoManager;
import com.talmetec.common.db.model.BuddyDiscoveryGroup;
import com.talmetec.common.db.service.BuddyDiscoveryGroupService;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.common.net.WsdlCallbackWrapper;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.home.api.Api;
import com.zenmeno.commonlib.utils.ActivityDataBus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 * 发现列表
 */
public class DiscoveryPresenter extends BuddyPresenter<DiscoveryPresenter.View, ActivityDataBus.ActivityShareData> {
    /**
     * Database-backed group store built from the shared DAO session when the presenter is created;
     * it saves fresh results and serves the fallback list.
     */
    private BuddyDiscoveryGroupService service = new BuddyDiscoveryGroupService(GreenDaoManager.getInstance().getDaoSession());

    public DiscoveryPresenter(View view, ActivityDataBus.ActivityShareData shareData) {
        super(view, shareData);
    }

    public void queryAllDiscovery() {
        // Drops any earlier run first, because onSubscribe below registers the new subscription
        // under this same tag.
        cancel("queryNotice");
        Api.getService()
                .queryALLDiscovery()
                .doOnSubscribe(disposable -> shareData.ifLoading.postValue(true))
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    // A non-success portal code throws here, which skips the save and sends the
                    // flow into onErrorReturn.
                    PortalReturnCode.checkPortalCode(response);
                    service.updateBuddyMenuGroups(response.getData());
                    return response;
                })
                .onErrorReturn(throwable -> {
                    BuddyLogsUtils.e(throwable);
                    // The failure is logged and turned into a response wrapping the stored groups,
                    // so the subscriber takes the success path and the view still gets a list.
                    return new BasePortalResponse<>(service.getBuddyDiscoveryGroups());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()-> shareData.ifLoading.postValue(false))
                .subscribe(new WsdlCallbackWrapper<BasePortalResponse<List<BuddyDiscoveryGroup>>>("queryNotice",shareData) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addRequest("queryNotice",d);
                    }

                    @Override
                    protected void onSuccessResponse(BasePortalResponse<List<BuddyDiscoveryGroup>> response) {
                        // Runs on the main thread because of observeOn above, with either the
                        // fresh or the stored groups.
                        view.showDiscoveryList(response.getData());
                    }
                });
    }

    public interface View extends BuddyView {
        void showDiscoveryList(List<BuddyDiscoveryGroup> response);
    }
}
