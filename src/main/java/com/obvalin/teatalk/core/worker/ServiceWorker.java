/*
 * Handles the results of account and preference requests: free SMS quota, do-not-disturb,
 * last-seen visibility, message preview, social notification alerts, and SMS or email invitations.
 * At construction the worker registers itself as the broker's listener on the shared client. The
 * visibility and alert setters write the confirmed value into the user setting from CoreContext's
 * setting manager only on success. The quota handler writes on both paths, and the invite handlers
 * write nothing. Results reach the main side through CoreService.sendToMain, either as a plain
 * boolean or as a result type from Const.NOTIFY_TYPE.getResultType with a Bundle.
 */
package com.obvalin.teatalk.core.worker;

import android.os.Bundle;

import com.dalnetix.cinclientsocial.brokers.ServiceBroker;
import com.dalnetix.cintransaction.CinTransaction;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.config.Const;
import com.obvalin.teatalkavsdk.service.CoreService;

public class ServiceWorker extends ServiceBroker implements ServiceBroker.ServiceBrokerListener {

    public ServiceWorker() {
        init(CoreContext.getInstance().mCinClient, this);
    }

    @Override
    public void onGetFreeSmsQuotaResult(boolean success, long daysQuota, long monthQuota,
            CinTransaction trans) {
        Bundle b = new Bundle();
        // On success the day quota goes under "KEY" and the month quota under "index".
        if(success) {
            CoreContext.getInstance().getSettingManager().getUserSetting().setFreeSMSDayQuota(daysQuota);
            CoreContext.getInstance().getSettingManager().getUserSetting().setFreeSMSMonthQuota(monthQuota);
            b.putLong("KEY", daysQuota);
            b.putLong("index", monthQuota);
        } else {
            // Failure stores -1 for both quotas in place of the previous values and sends an empty
            // Bundle.
            CoreContext.getInstance().getSettingManager().getUserSetting().setFreeSMSDayQuota(-1L);
            CoreContext.getInstance().getSettingManager().getUserSetting().setFreeSMSMonthQuota(-1L);
        }
        CoreService.sendToMain("NOTIFY_FREE_SMS_QUOTA",
                Const.NOTIFY_TYPE.getResultType(success), b);
    }

    @Override
    public void onSetDndOk(long start, long end) {
        // Start is stored through setDNDStart and end through setDNDInterval, both before the
        // boolean notice is sent.
        CoreContext.getInstance().getSettingManager().getUserSetting()
                .setDNDStart(start);
        CoreContext.getInstance().getSettingManager().getUserSetting()
                .setDNDInterval(end);
        CoreService.sendToMain("NOTIFY_SET_DND_RESULT", true);
    }

    @Override
    public void onSetDndFailed(String errorCode, CinTransaction trans) {
        // The error code and transaction are dropped, so the receiver learns only that the change
        // failed; the stored DND values stay as they were.
        CoreService.sendToMain("NOTIFY_SET_DND_RESULT", false);
    }

    @Override
    public void onSetLastSeenResult(boolean success, boolean value,
            CinTransaction trans) {
        // A failed change leaves the stored flag untouched. The notice carries only success, not
        // the value, and the next three handlers follow the same pattern.
        if (success) {
            CoreContext.getInstance().getSettingManager().getUserSetting()
                    .setLastSeenVisiable(value);
        }
        CoreService.sendToMain("NOTIFY_SET_LAST_SEEN_VISIABLE", success);
    }

    @Override
    public void onMessagePreviewResult(boolean success, boolean value,
            CinTransaction trans) {
        if (success) {
            CoreContext.getInstance().getSettingManager().getUserSetting()
                    .setMessagePreview(value);
        }
        CoreService.sendToMain("NOTIFY_SET_MESSAGE_PREVIEW", success);
    }

    @Override
    public void onSetReceiveContentResult(boolean success, boolean value,
            CinTransaction trans) {
        if (success) {
            CoreContext.getInstance().getSettingManager().getUserSetting()
                    .setSocialContentNotifyAlert(value);
        }
        CoreService.sendToMain("NOTIFY_SET_SOCIAL_CONTENT_NOTIFY", success);
    }

    @Override
    public void onSetReceiveFriendResult(boolean success, boolean value,
            CinTransaction trans) {
        if (success) {
            CoreContext.getInstance().getSettingManager().getUserSetting()
                    .setSocialContactNotifyAlert(value);
        }
        CoreService
                .sendToMain("NOTIFY_SET_SOCIAL_CONTACT_NOTIFY", success);
    }

    @Override
    public void onInviteBySMSResult(boolean success, String cell,
            CinTransaction trans) {
        Bundle bundle = new Bundle();
        // The number goes under "KEY" on both success and failure, so the receiver knows which
        // invitation the result belongs to.
        bundle.putString("KEY", cell);
        CoreService.sendToMain("NOTIFY_INVITE_BY_SMS",
                Const.NOTIFY_TYPE.getResultType(success), bundle);
    }

    @Override
    public void onInviteByEmailResult(boolean success, String email,
            CinTransaction trans) {
        Bundle bundle = new Bundle();
        // As with SMS, the email address identifies the invitation whatever the outcome.
        bundle.putString("KEY", email);
        CoreService.sendToMain("NOTIFY_INVITE_BY_EMAIL",
                Const.NOTIFY_TYPE.getResultType(success), bundle);
    }

}
