/*
 * Supplies broadcast notifications to the view from two sources: messages already stored in the
 * local database, and new ones fetched from the server. The constructor keeps the view cast to
 * BroadcastNotifitionContract.View and creates a NewNotifitionService on the application's DAO
 * session. getNewNotifitions builds a GetNewNotifications request, runs it on the io scheduler,
 * rejects failure statuses in a map step, and hands the broadcast part of the response to the view
 * on the main thread. updateBroadcastNotifitions writes a list back through the same service.
 */
package com.talmetec.presenter.home;

import android.text.TextUtils;

import com.talmetec.contract.BaseView;
import com.talmetec.contract.home.BroadcastNotifitionContract;
import com.talmetec.db.entity.BroadcastMessage;
import com.talmetec.db.service.NewNotifitionService;
import com.talmetec.model.json.GetNewNotifications;
import com.talmetec.model.json.response.NewNotificationsResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.ui.CTMApplication;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class BroadcastNotifitionPresenter extends CommonPresenter implements BroadcastNotifitionContract.Presenter {
    /**
     * The same object as the inherited view, cast once in the constructor. A view that does not
     * implement the contract fails there with ClassCastException.
     */
    private BroadcastNotifitionContract.View mView;
    private NewNotifitionService mService;

    public BroadcastNotifitionPresenter(BaseView view, CommonElements commonElements) {
        super(view, commonElements);
        mView = (BroadcastNotifitionContract.View) view;
        // Built on the application-wide DAO session, so reads and writes go through the
        // application's shared database session.
        mService = new NewNotifitionService(CTMApplication.getAppContext().getDaoSession());
    }

    @Override
    public void getBroadcastNotifitions() {

        // Queries the local store on the calling thread with no scheduler switch, then passes the
        // list straight to the view.
        List<BroadcastMessage> messages = mService.queryBroadcastMessage();


        mView.showBroadcastNotifitions(messages);
    }

    @Override
    public void getNewNotifitions(String appLastUpdateTime, String broadcastMessageVersionTime) {
        GetNewNotifications getNewNotifications = new GetNewNotifications(commonElements);
        // A null or empty guid is sent as null rather than as an empty string.
        if (commonElements.getGuid() != null && !TextUtils.isEmpty(commonElements.getGuid())) {
            getNewNotifications.setGuid(commonElements.getGuid());
        } else {
            getNewNotifications.setGuid(null);
        }
        // memberId comes from CTMApplication, not from commonElements as guid does.
        getNewNotifications.setMemberId(CTMApplication.getAppContext()
                .getMemberId());
        // A missing last-update time is replaced with a fixed default timestamp string instead of
        // being sent as null.
        if (appLastUpdateTime == null) {
            getNewNotifications
                    .setAppLastUpdateTime("2000/01/01 00:00:00");
        } else {
            getNewNotifications.setAppLastUpdateTime(appLastUpdateTime);
        }

        cancel("getNewNotification");
        addRequest("getNewNotification", RequestManager.getInstance().getJsonCtmService().getNewNotifications(getNewNotifications).subscribeOn(Schedulers.io()).map(new Function<NewNotificationsResponse, NewNotificationsResponse>() {
            @Override
            public NewNotificationsResponse apply(NewNotificationsResponse newNotificationsResponse) throws Exception {
                String code = newNotificationsResponse.getStatus();
                if (!WsdlReturnCode.isSuccess(code)) {
                    throw new RequestErrorException(WsdlReturnCode.getCode(code), view.getResString(WsdlReturnCode.resultMessageResId(code)));
                }
                return newNotificationsResponse;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new WsdlCallbackWrapper<NewNotificationsResponse>(view) {
            @Override
            protected void onSuccess(NewNotificationsResponse newNotificationsResponse) {
                ((BroadcastNotifitionContract.View) BroadcastNotifitionPresenter.this.view).showNewNotifition(newNotificationsResponse.getBroadcastMessage());

            }
        }));
    }

    public void updateBroadcastNotifitions(List<BroadcastMessage> msg) {
        mService.updateBroadcastMessage(msg);
    }

    @Override
    public void start() {

    }
}
