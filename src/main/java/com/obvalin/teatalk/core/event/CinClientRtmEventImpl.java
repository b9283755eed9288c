/*
 * Forwards callbacks from the real-time audio/video session layer to the main side of the app.
 * Each handled callback copies its arguments into a Bundle and passes it to CoreService.sendToMain
 * under a notification name. An incoming invite is the one exception: if the UI process is not
 * running, the same Bundle goes as extras on an activity launch instead. The class holds no state
 * of its own. It reads the CoreContext singleton for the context, the client process name and the
 * launch action, and two callbacks do nothing.
 */
package com.obvalin.teatalk.core.event;

import android.content.Intent;
import android.os.Bundle;

import com.dalnetix.cinclientsocial.CinClientRtmEvent;
import com.android.api.utils.FinLog;
import com.android.api.utils.android.ProcessUtil;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.util.ArrayList;
import java.util.List;

public class CinClientRtmEventImpl implements CinClientRtmEvent
{
    /**
     * Log tag, used by onUserEnter; onKickMenber and onDeleteSession write the same string
     * literally.
     */
    public static final String TAG = "CinClientRtmEventImpl";

    /**
     * Both delivery paths below carry the same Bundle, so the receiver reads one set of keys
     * however it is reached. Note that the "address" key holds otherMembers.
     */
    @Override
    public void onInvited(String key, long userId, String mobilePhone, String userName, long type, long isAudio, boolean isMultiplayer, long version,
            String otherMembers, int call_av_type)
    {
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", userId);
        bundle.putString("address", otherMembers);
        bundle.putString("KEY", key);
        bundle.putBoolean("IS_MULTIPLAYER", isMultiplayer);
        bundle.putLong("IS_AUDIO", isAudio);
        bundle.putLong("VERSION", version);
        bundle.putString("MOBILE_PHONE", mobilePhone);
        bundle.putString("USER_NAME", userName);
        bundle.putInt("call_av_type", call_av_type);
        // UI进程是否已在运行?
        String clientProcessName = CoreContext.getInstance().mCoreDispatcher.getClientProcessName();
        // The branch picks the delivery path: a running UI process is messaged directly, otherwise
        // the activity is started with the invite attached.
        if (ProcessUtil.isRunning(CoreContext.getInstance().getContext(), clientProcessName))
        { // UI进程存在，则直接通知UI。
            Trace.T("ui process exist");
            CoreService.sendToMain("NOTIFY_AV_SESSION_INVITED", 1048576, bundle);
        }
        else
        { // 应用进程没运行
            Trace.T("invoke ui process");
            Intent i = getVOIPIntent();
            // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a
            // non-Activity context, such as the one CoreContext supplies here.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Extras are added after getVOIPIntent has set "type", so the invite keys sit
            // alongside that marker rather than replacing it.
            i.putExtras(bundle);
            CoreContext.getInstance().getContext().startActivity(i);
        }

    }

    /**
     * Builds an implicit intent whose action is the launch filter configured in CoreContext's
     * resource builder, tagged with type "NOTIFICATION_TYPE_VOIP". onInvited then adds the flag
     * and the invite extras.
     */
    public Intent getVOIPIntent()
    {
        Intent intent = new Intent();
        intent.setAction(CoreContext.getInstance().mResouceMessage.mBuilder.mLaunchIntentFilter);
        intent.putExtra("type", "NOTIFICATION_TYPE_VOIP");
        return intent;
    }

    @Override
    public void onInvitedUsers(String key, long userId, List<Long> invitedUsers)
    {
        Bundle bundle = new Bundle();
        bundle.putString("KEY", key);
        bundle.putLong("user_id", userId);
        // Bundle.putSerializable needs a Serializable, which the List interface does not promise,
        // so the ids are copied into an ArrayList. A null invitedUsers throws in this constructor.
        ArrayList<Long> list = new ArrayList<Long>(invitedUsers);
        bundle.putSerializable("INVITED_IDS", list);
        CoreService.sendToMain("NOTIFY_AV_All_INVITE_USER", 1048576, bundle);

    }

    /**
     * Left empty, so a device switch sends nothing to the main side; onUserOnShow is the same.
     */
    @Override
    public void onSwitchDevice(String key, long userId, boolean flage)
    {

    }

    @Override
    public void onKickMenber(String key, long userId, long opretionID)
    {
        FinLog.i("CinClientRtmEventImpl", "onKickMenber");
        Bundle bundle = new Bundle();
        bundle.putString("KEY", key);
        bundle.putLong("user_id", userId);
        // The operation id travels under the generic "content" key, not a key of its own.
        bundle.putLong("content", opretionID);
        CoreService.sendToMain("NOTIFY_AV_USER_QUIT", 1048578, bundle);
    }

    @Override
    public void onSwitchNegotiation(String key, long userId, boolean isSwitchToAudio)
    {
        Bundle bundle = new Bundle();
        bundle.putString("KEY", key);
        bundle.putLong("user_id", userId);
        bundle.putBoolean("IS_SWITCH_TO_AUDIO", isSwitchToAudio);
        CoreService.sendToMain("NOTIFY_AV_AUDIO_VIDEO_SWITCH", 1048579, bundle);
    }

    @Override
    public void onSwitchNegotiationResp(String key, long userId, boolean isAgree, boolean isSwitchToAudio)
    {
        Bundle bundle = new Bundle();
        bundle.putString("KEY", key);
        bundle.putLong("user_id", userId);
        bundle.putBoolean("IS_AGREE", isAgree);
        bundle.putBoolean("IS_SWITCH_TO_AUDIO", isSwitchToAudio);
        CoreService.sendToMain("NOTIFY_AV_AUDIO_VIDEO_SWITCH_RESULT", 1048583, bundle);
    }

    @Override
    public void onUserEnter(String key, long userId, long type)
    {
        FinLog.d(TAG, "RTM -> " + TAG + " >> onUserEnter > key = " + key + " userId = " + userId);
        Bundle bundle = new Bundle();
        bundle.putString("KEY", key);
        // The type argument is stored under "VERSION", the key onInvited uses for the protocol
        // version.
        bundle.putLong("VERSION", type);
        bundle.putLong("user_id", userId);
        CoreService.sendToMain("NOTIFY_AV_USER_ENTER", 1048579, bundle);
    }

    @Override
    public void onUserOnShow(String key, long userId, boolean flage)
    {

    }

    @Override
    public void onKeepOrReturnSession(String key, long userId, boolean isKeep)
    {
        Bundle bundle = new Bundle();
        bundle.putString("KEY", key);
        bundle.putLong("user_id", userId);
        bundle.putBoolean("IS_KEEP_SESSION", isKeep);
        CoreService.sendToMain("NOTIFY_AV_KEEP_RESTORE_SESSION", 1048579, bundle);
    }

    @Override
    public void onDeleteSession(String key, long userId)
    {
        FinLog.i("CinClientRtmEventImpl", "onDeleteSession--" + key);
        Bundle bundle = new Bundle();
        bundle.putString("KEY", key);
        bundle.putLong("user_id", userId);
        CoreService.sendToMain("NOTIFY_AV_DELETE_SESSION", 1048579, bundle);
    }

    @Override
    public void onSentPackageCount(String key, long userId, long index)
    {
        Bundle bundle = new Bundle();
        bundle.putString("KEY", key);
        bundle.putLong("user_id", userId);
        bundle.putLong("index", index);
        CoreService.sendToMain("NOTIFY_AV_SENT_PACKAGE_COUNT", 1048579, bundle);
    }

    @Override
    public void onPeerBusy(String key, long userId, int status)
    {
        Bundle bundle = new Bundle();
        bundle.putString("KEY", key);
        bundle.putLong("user_id", userId);
        bundle.putInt("status", status);
        CoreService.sendToMain("NOTIFY_AV_INVITEE_BUSY", 1048579, bundle);
    }

    /**
     * The keys here do not follow the parameter names: userId goes to "to", avToUserSEData to
     * "token", seqNo to "index", status to "type" and sessionOperationType to "status". Any
     * receiver must read them by these keys.
     */
    @Override
    public void onWaitedSession(String key, long from, String name, String mobile, long userId, String avToUserSEData, long seqNo, long status,
            long sessionOperationType)
    {
        Bundle bundle = new Bundle();
        bundle.putString("KEY", key);
        bundle.putLong("from", from);
        bundle.putString("name", name);
        bundle.putString("MOBILE_PHONE", mobile);
        bundle.putLong("to", userId);
        bundle.putString("token", avToUserSEData);
        bundle.putLong("index", seqNo);
        bundle.putLong("type", status);
        bundle.putLong("status", sessionOperationType);
        CoreService.sendToMain("NOTIFY_WAITED_SESSION", 1048579, bundle);

    }
}
