/*
 * Sends conference requests through the shared CIN client and turns each server result into a
 * message for the main side of the app. The constructor registers this object as the broker's own
 * listener, so the callbacks below run when conference transactions complete. Results the UI uses
 * are packed into a Bundle and posted with CoreService.sendToMain under an event name. Success
 * posts carry 1048579 and failure posts carry 1048580. Lock, mute and kick results are only
 * logged.
 */
package com.obvalin.teatalk.core.worker;

import android.os.Bundle;

import com.dalnetix.cinclientsocial.brokers.ConferenceBroker;
import com.dalnetix.cinclientsocial.entity.ConfInfoEntity;
import com.dalnetix.cinclientsocial.entity.ConfUserInfoEntity;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.android.api.utils.FinLog;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.util.ArrayList;

public class ConferenceWorker extends ConferenceBroker implements ConferenceBroker.ConferenceBrokerListener
{
    public ConferenceWorker()
    {
        // Binds the broker to the client held in CoreContext and makes this object the listener
        // for every conference result.
        init(CoreContext.getInstance().mCinClient, this);
    }

    public void sendMessage(CinMessage message)
    {
        // Only requests can be sent; a message that is not a CinRequest fails the cast with a
        // ClassCastException.
        sendRequest((CinRequest) message);
    }

	@Override
	public void onCreateConfOk(CinTransaction transaction, long key, String mobilePhone) 
	{
		FinLog.d("ConferenceWorker", "ConferenceWorker--onCreateConfOk--confId is "+key);
		Bundle bundle = new Bundle();
		// The keys KEY and MOBILE_PHONE belong to this event only; most other events reuse the
		// generic keys from, to and content.
		bundle.putLong("KEY", key);
		bundle.putString("MOBILE_PHONE", mobilePhone);
		CoreService.sendToMain("NOTIFY_CREATE_CONF", 1048579, bundle);
	}
	
	@Override
	public void onCreateConfFailed(CinTransaction transaction) 
	{	
		FinLog.d("ConferenceWorker", "ConferenceWorker--onCreateConfFailed");
		// This failure event carries a null bundle, unlike the close and append failures, which
		// send the server's content.
		CoreService.sendToMain("NOTIFY_CREATE_CONF", 1048580, null);
	}

	@Override
	public void onConfCloseAndDeleteOk(CinTransaction transaction)
	{
		FinLog.d("ConferenceWorker", "ConferenceWorker--onConfCloseAndDeleteOk");
		CoreService.sendToMain("NOTIFY_CONF_CLOSE_AND_DELETE", 1048579, null);
	}

	@Override
	public void onConfCloseAndDeleteFailed(CinTransaction transaction,String content) 
	{
		FinLog.d("ConferenceWorker", "ConferenceWorker--onConfCloseAndDeleteFailed");
		Bundle b = new Bundle();
		b.putString("content", content);
        CoreService.sendToMain("NOTIFY_CONF_CLOSE_AND_DELETE", 1048580, b);
	}

	@Override
	public void onAttendeeAppendOk(CinTransaction transaction) 
	{
		FinLog.d("ConferenceWorker", "ConferenceWorker--onAttendeeAppendOk");
		CoreService.sendToMain("NOTIFY_ATTENDEE_APPEND", 1048579, null);
	}

	@Override
	public void onAttendeeAppendFailed(CinTransaction transaction,String content) 
	{
		FinLog.d("ConferenceWorker", "ConferenceWorker--onAttendeeAppendFailed");
		Bundle b = new Bundle();
		b.putString("content", content);
		CoreService.sendToMain("NOTIFY_ATTENDEE_APPEND", 1048580, b);
	}

	@Override
	public void onConfShowOk(CinTransaction transaction,
			ConfInfoEntity entity, ArrayList<ConfUserInfoEntity> confUserList) 
	{
		FinLog.d("ConferenceWorker", "ConferenceWorker--onConfShowOk");
		Bundle b = new Bundle();
		// Both values are stored as Serializable, so receivers read them back with getSerializable
		// and cast them to ConfInfoEntity and the user list.
		b.putSerializable("conf_info", entity);
		b.putSerializable("conf_user_list", confUserList);
		CoreService.sendToMain("NOTIFY_CONF_SHOW", 1048579, b);
	}
	
	@Override
	public void onConfShowFailed(CinTransaction transaction,String content)
	{
		FinLog.d("ConferenceWorker", "ConferenceWorker--onConfShowFailed");
		// The failure callback gets no conference id, so the id is read back from a header of the
		// original request and wrapped in a bare ConfInfoEntity, letting the receiver tell which
		// conference failed.
		long confId = transaction.request().getHeader(
				(byte) 18).getInt64();
		ConfInfoEntity entity = new ConfInfoEntity();
		entity.mConfId = confId;
		Bundle b = new Bundle();
		b.putString("content", content);
		b.putSerializable("conf_info", entity); 
        CoreService.sendToMain("NOTIFY_CONF_SHOW", 1048580, b);
	}

	@Override
	public void onConfLockOk(CinTransaction transaction) 
	{
		// Lock, mute and kick outcomes, success or failure, are logged here and never posted to
		// the main side.
		FinLog.d("ConferenceWorker", "ConferenceWorker--onConfLockOk");
	}
	
	@Override
	public void onConfLockFailed(CinTransaction transaction,String content)
	{
		FinLog.d("ConferenceWorker", "ConferenceWorker--onConfLockFailed");
	}

	@Override
	public void onAttendeeMuteOk(CinTransaction transaction) 
	{
		FinLog.d("ConferenceWorker", "ConferenceWorker--onAttendeeMuteOk");
	}

	@Override
	public void onAttendeeMuteFailed(CinTransaction transaction,String content) 
	{
		FinLog.d("ConferenceWorker", "ConferenceWorker--onAttendeeMuteFailed");
	}

	@Override
	public void onAttendeeKickOk(CinTransaction transaction) 
	{
		FinLog.d("ConferenceWorker", "ConferenceWorker--onAttendeeKickOk");
	}

	@Override
	public void onAttendeeKickFailed(CinTransaction transaction, String content) 
	{
		FinLog.d("ConferenceWorker", "ConferenceWorker--onAttendeeKickFailed");
	}
	
	@Override
	public void onEnterConfOk(CinTransaction transaction, long confId, long confType, String subject) 
	{
		FinLog.d("ConferenceWorker", "ConferenceWorker--onEnterConfOk");
		Bundle bundle = new Bundle();
		// Here from holds the conference id, to holds the conference type and content holds the
		// subject, so the key names do not describe the values.
		bundle.putLong("from", confId);
		bundle.putLong("to", confType);
		bundle.putString("content", subject);
		CoreService.sendToMain("NOTIFY_ENTER_CONF", 1048579, bundle);
	}
	
	@Override
	public void onVoipCallOk(CinTransaction tran, long confId, String tpNumber, String tpDomain) {
		Bundle bundle = new Bundle();
		bundle.putLong("from", confId);
		bundle.putString("to", tpNumber);
		bundle.putString("content", tpDomain);
		CoreService.sendToMain("NOTIFY_VOIP_REQUEST", 1048579, bundle);
	}
	
	@Override
	public void onVoipCallOkFailed(CinTransaction transaction, long confId, String content){
		Bundle bundle = new Bundle();
		bundle.putLong("from", confId);
		// On failure the server content goes under to, not under content as in the other failure
		// events.
		bundle.putString("to", content);
		CoreService.sendToMain("NOTIFY_VOIP_REQUEST", 1048580, bundle);
	}

	@Override
	public void onEnterConfFailed(CinTransaction transaction, long confId , long errorCode) 
	{
		FinLog.d("ConferenceWorker", "ConferenceWorker--onEnterConfFailed");
		Bundle bundle=new Bundle();
		bundle.putLong("from", confId);
		// from is the conference id and to is the error code.
		bundle.putLong("to", errorCode);
        CoreService.sendToMain("NOTIFY_ENTER_CONF", 1048580, bundle);
	}
	
	@Override
	public void onConfCloseAndNotDeleteOk(CinTransaction transaction, long errorCode ,long confId)
	{
		FinLog.d("ConferenceWorker", "ConferenceWorker--onConfCloseAndNotDeleteOk");
		Bundle bundle = new Bundle();
		// The order is reversed from the enter-conference events: from holds the error code and to
		// holds the conference id.
		bundle.putLong("from", errorCode);
		bundle.putLong("to", confId);
		CoreService.sendToMain("NOTIFY_CONF_CLOSE_AND_NOT_DELETE", 1048579, bundle);
	}
	
	@Override
	public void onConfCloseAndNotDeleteFailed(CinTransaction transaction,long errorCode,long confId)
	{
		FinLog.d("ConferenceWorker", "ConferenceWorker--onConfCloseAndNotDeleteFailed");
		Bundle bundle = new Bundle();
		bundle.putLong("from", errorCode);
		bundle.putLong("to", confId);
		CoreService.sendToMain("NOTIFY_CONF_CLOSE_AND_NOT_DELETE", 1048580, bundle);
	}
	
	@Override
	public void onVoipByeOk(CinTransaction transaction, String content) {
		Bundle bundle = new Bundle();
		// Both bye results put the server content under to, with no conference id attached.
		bundle.putString("to", content);
		CoreService.sendToMain("NOTIFY_VOIP_SELF_BYE", 1048579, bundle);
	}
	
	@Override
	public void onVoipByeFailed(CinTransaction transaction, String content){
		Bundle bundle = new Bundle();
		bundle.putString("to", content);
		CoreService.sendToMain("NOTIFY_VOIP_SELF_BYE", 1048580, bundle);
	}
}
