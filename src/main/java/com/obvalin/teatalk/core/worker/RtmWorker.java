/*
 * Relays the outcomes of real-time session requests from the broker back to the main side. At
 * construction the worker registers itself as the broker's listener on the shared client, and
 * outgoing requests go out through sendMessage. Every callback with a body ends in one
 * CoreService.sendToMain call that carries a notify name, a numeric result code and a Bundle. The
 * Bundle is null only for a failed create. Most bundles carry the session id or key under "KEY",
 * so a receiver can match a result to the session it asked about.
 */
package com.obvalin.teatalk.core.worker;

import android.os.Bundle;

import com.dalnetix.cinclientsocial.brokers.RtmBroker;
import com.dalnetix.cinclientsocial.entity.RtmUserInfo;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.android.api.utils.FinLog;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.util.ArrayList;
import java.util.List;

public class RtmWorker extends RtmBroker implements RtmBroker.RtmListener{
    public static final String TAG = "RtmWorker";
    public RtmWorker() {
        // Binds the broker to the client held by CoreContext and passes this object as the
        // listener, so results of requests sent through this instance arrive at the callbacks
        // below.
        init(CoreContext.getInstance().mCinClient, this);
    }

    public void sendMessage(CinMessage msg) {
        // The cast needs msg to be a CinRequest at runtime; any other CinMessage subtype throws
        // ClassCastException before anything is sent.
        sendRequest((CinRequest) msg);
    }
    
    @Override
    public void onCreateSessionOK(String key, String sessionID) {
        // The key goes under "KEY" and the new session id under "address". 1048579 is the code
        // this class sends on success, as the ternary in onEnterSessionResult shows.
        Bundle data = new Bundle();
        data.putString("KEY", key);
        data.putString("address", sessionID);
        CoreService.sendToMain("NOTIFY_AV_CREATE_SESSION",
                1048579, data);
    }

    @Override
    public void onCreateSessionFailed() {
        // No Bundle is attached, so a receiver of this failure code gets no key to match against a
        // pending create.
        CoreService.sendToMain("NOTIFY_AV_CREATE_SESSION",
                1048580, null);
    }

    @Override
    public void onSwitchNeogotiationResult(boolean isSuccess, String sessionId,
            boolean remoteShowVideo) {
    }

    @Override
    public void onSwitchDeviceResult(boolean isSuccess, String sessionId,
            boolean remoteShowVideo) {
    }

    @Override
    public void onOnShowApplyResult(boolean isSuccess, String sessionId,
            boolean isOnShow) {
    }

    @Override
    public void onInviteOk(String sessionid, ArrayList<Long> inviteFailedList) {
        Bundle data = new Bundle();
        data.putString("KEY", sessionid);
        // ArrayList is already Serializable, so it goes into the Bundle under "INVITED_IDS"
        // without the copy that onGetStatusOk makes.
        data.putSerializable("INVITED_IDS", inviteFailedList);
        CoreService.sendToMain("NOTIFY_AV_INVITE_USER",
                1048579, data);
    }

    @Override
    public void onInviteFailed(String sessionid, boolean is_blackcontact) {
        Bundle data = new Bundle();
        data.putString("KEY", sessionid);
        // The failure carries the is_blackcontact flag next to the key, so the receiver can branch
        // on it.
        data.putBoolean("is_blackcontact", is_blackcontact);
        CoreService.sendToMain("NOTIFY_AV_INVITE_USER",
                1048580, data);
    }

    @Override
    public void onGetStatusOk(String sessionId, List<RtmUserInfo> mValue, String subject) {
        Bundle data = new Bundle();
        data.putString("KEY", sessionId);
        data.putString("address", subject);
        // List itself is not Serializable, so the entries are copied into an ArrayList first; a
        // null mValue would throw in that constructor. This success path uses 1048577 rather than
        // 1048579.
        data.putSerializable("INVITED_IDS", new ArrayList<RtmUserInfo>(mValue));
        CoreService.sendToMain(
                "NOTIFY_AV_GET_SESSION_INFO",
                1048577, data);
    }

    @Override
    public void onGetSessionInfoFailed(String sessionId) {
        Bundle data = new Bundle();
        data.putString("KEY", sessionId);
        CoreService.sendToMain(
                "NOTIFY_AV_GET_SESSION_INFO",
                1048580, data);
    }

    @Override
    public void onQuitSessionResult(boolean result, String sessionId) {
    }

    @Override
    public void onEnterSessionResult(boolean result, String sessionId) {
        FinLog.e(TAG, "RTM -> " + TAG + " >> onEnterSessionResult > key = " + sessionId + " result = " + result);
        // The result is logged on every call, success included, and the boolean alone picks the
        // code: true sends 1048579 and false sends 1048580.
        Bundle b = new Bundle();
        b.putString("KEY", sessionId);
        CoreService.sendToMain(
                "NOTIFY_SDK_ENTER_SESSION_RESULT",
                result ? 1048579 : 1048580, b);
    }

    @Override
    public void onKeepOrReturnResult(boolean success, String sessionId, boolean keepOrReturn) {
        Bundle data = new Bundle();
        data.putString("KEY", sessionId);
        data.putBoolean("IS_KEEP_SESSION", keepOrReturn);
        // Code 1048577 is sent on success and 1048580 on failure, with the key and the keep flag.
        CoreService.sendToMain("NOTIFY_AV_KEEP_RESTORE_SESSION", success ? 1048577 : 1048580, data);
    }

    @Override
    public void onSettingVideoQualityResult(boolean success) {
    }

    @Override
    public void onSwitchNeogtiationRespResult(boolean success, String sessionId, boolean isAccept) {
    }

    @Override
    public void onSentPackagecountResult(boolean success, String sessionId) {
        Bundle data = new Bundle();
        data.putString("KEY", sessionId);
        // Both branches send the same notify name and Bundle; only the code differs.
        if (success) {
            CoreService.sendToMain("NOTIFY_AV_SEND_PACKAGE_COUNT_RESULT", 1048579, data);
        } else {
            CoreService.sendToMain("NOTIFY_AV_SEND_PACKAGE_COUNT_RESULT", 1048580, data);
        }
    }
}
