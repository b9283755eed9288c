/*
 * Starts calls and runs one-shot requests whose results arrive as broadcasts. Call starts send a
 * broadcast limited to this app's own package. Each request helper registers an SDKReceiver for
 * its result action, sends a CinRequest built by AVBroker through the AIDL manager, unregisters on
 * the matching result and treats code 0x100003 as success. Record and record-status helpers also
 * match conf_id, so only the result for the requested conference is taken; the message and token
 * helpers take the first result with their action.
 */
package com.dalnetix.av;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.dalnetix.cintransaction.CinTransaction;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalkavsdk.SDKReceiver;

import java.util.List;

public class AVManager {

	public static void startSingleCall(Context context, long targetId, boolean isAudio){
		Intent in = new Intent("cake.action.start.call");
		// A single call still passes user_id as a one-element array, the same extra type
		// startMultiCall uses; type is true for audio.
		in.putExtra("user_id", new long[]{targetId});
		in.putExtra("type", isAudio); 
		// 0x01000000: also deliver to receivers of background apps
		in.addFlags(16777216); 
		// setPackage makes the broadcast explicit to this package, so receivers in other apps do
		// not get it.
		in.setPackage(context.getPackageName()); 
		context.sendBroadcast(in);
	}

	public static void startMultiCall(Context context, long sessionId, int sessionType, List<Long> users, boolean isAudio){
		Intent in = new Intent("cake.action.start.call");
		in.putExtra("session_id", sessionId);
		in.putExtra("session_type", sessionType);
		// Unboxes the list into a primitive long[] to match the single-call extra; a null element
		// would throw NullPointerException here.
		long[] userIds = new long[users.size()];
		for(int i=0; i<users.size();i++){
			userIds[i] = users.get(i);
		}
		in.putExtra("user_id", userIds);
		in.putExtra("type", isAudio); 
		// 0x01000000: also deliver to receivers of background apps
		in.addFlags(16777216); 
		in.setPackage(context.getPackageName()); 
		context.sendBroadcast(in);
	}
	
	public interface SendAVMessageListener{
		void onSuccess();
		void onFailed(CinTransaction transaction);
	}
	
	public static void sendMessage(BaseAVMessage message, SendAVMessageListener listener){
		// A new helper per request keeps each listener and receiver apart from other requests in
		// flight.
		new send_message_impl().requestSend(message, listener);
	}

	public interface GetTokenListener
	{
		void onSuccess(String token);
		void onFailed();
	}
	public static void getToken(GetTokenListener listener){
		new get_token_impl().requestToken(listener);
	}
	
	public interface RecordListener {
		  void onSuccess();
		  void onFailed();
		  }
		  
	public static void record(String confId, boolean start, RecordListener listener) {
		  new record_impl().requestRecord(confId, start, listener);
	}
	
	public interface GetRecordStatusListener{
		void onSuccess(boolean isRecording);
		void onFailed();
	}
	public static void getRecordStatus(String confID, GetRecordStatusListener listener)
	{
		new get_record_status_impl().requestRecordStatus(confID, listener);
	}
	
	static class send_message_impl{
		
		private SendAVMessageListener listener;
		
		private SDKReceiver receiver = new SDKReceiver() {
			@Override
			public void onAddAction(IntentFilter filter) {
				filter.addAction("NOTIFY_AV_SEND_MESSAGE_RESULT");
			}
			
	  		@Override
    		public void onReceive(String action, int result, Bundle bundle) {
				if("NOTIFY_AV_SEND_MESSAGE_RESULT".equals(action)){
					// Unregistering before notifying means each helper handles one result; later
					// broadcasts of the same action are not seen.
					receiver.unregReceiver();
					// Any result other than 0x100003 passes the CinTransaction parcelable from the
					// bundle to onFailed.
					if(result == 0x100003){
						Trace.F("onSuccess");
						listener.onSuccess();
					}else{
						Trace.F("onFailed");
						CinTransaction transaction = (CinTransaction) bundle.getParcelable("CinTransaction");
						listener.onFailed(transaction);
					}
				}
			}
		};
		
		public void requestSend( BaseAVMessage message, SendAVMessageListener listener){
			// With a null listener nothing is registered, so the message is sent and its result is
			// never observed.
			if(listener != null){
				this.listener = listener;
				receiver.regReceiver();
			}
			// The receiver is registered before sending so a fast result is not missed.
			RCSAppContext.getInstance().getAidlManager().sendCinMessage(AVBroker.message(RCSAppContext.getInstance().getSelfUserId(), message));
		}
		
	}
	
	static class get_token_impl
	{
		private GetTokenListener listener;
		
		private SDKReceiver receiver = new SDKReceiver() {
			@Override
			public void onAddAction(IntentFilter filter) {
				filter.addAction("NOTIFY_AV_GET_TOKEN");
			}
			
	  		@Override
    		public void onReceive(String action, int result, Bundle bundle) {
				if("NOTIFY_AV_GET_TOKEN".equals(action)){
					receiver.unregReceiver();
					// On success the token is read from the bundle key token; any other result
					// calls onFailed without a value.
					if(result == 0x100003){
						String token = bundle.getString("token");
						listener.onSuccess(token);
					}else{
						listener.onFailed();
					}
				}
			}
		};
		
		public void requestToken( GetTokenListener listener){
			if(listener != null){
				this.listener = listener;
				receiver.regReceiver();
			}
			RCSAppContext.getInstance().getAidlManager().sendCinMessage(AVBroker.takeToken(RCSAppContext.getInstance().getSelfUserId()));
		}
	}
	
	static class record_impl{
	        private RecordListener listener;
	        private String confId;
	  
	        private SDKReceiver receiver;
	  
	        { 
	            // Built in an instance initializer; the callback reads confId and listener, which
	            // requestRecord sets later.
	            receiver = new SDKReceiver() { 
	                @Override
	                public void onAddAction(IntentFilter filter) { 
	                    filter.addAction("NOTIFY_AV_RECORD");
	                } 
	  
	                @Override
	                public void onReceive(String action, int result, Bundle bundle) { 
	                    if ("NOTIFY_AV_RECORD".equals(action)) { 
	                    	String conf_id = bundle.getString("conf_id");
	                        // Results for other conferences leave the receiver registered and
	                        // waiting; conf_id must be present in the bundle because it is
	                        // dereferenced here.
	                        if(conf_id.equals(confId)) {
	                            receiver.unregReceiver(); 
	                            if (listener != null) { 
	                                if (result == 0x100003) { 
	                                    listener.onSuccess(); 
	                                } else { 
	                                    listener.onFailed();  
	                                } 
	                            } 
	                        } 
	                    } 
	                } 
	            } ; 
	        } 
	  
	        public void requestRecord(String conf_id, boolean start, RecordListener listener) {
	            // confId is set before registering so the receiver can match the result against
	            // it.
	            this.confId = conf_id; 
	            if (listener != null) {
	                this.listener = listener; 
	                receiver.regReceiver(); 
	            } 
	            RCSAppContext.getInstance().getAidlManager().sendCinMessage(AVBroker.record(RCSAppContext.getInstance().getSelfUserId(), conf_id, start));
	        }   
	}

	static class get_record_status_impl{
		private GetRecordStatusListener listener;
		private String confId;

		private SDKReceiver receiver;

		{
			receiver = new SDKReceiver() {
				@Override
				public void onAddAction(IntentFilter filter) {
					filter.addAction("NOTIFY_AV_GET_RECORD_STATUS");
				}

				@Override
				public void onReceive(String action, int result, Bundle bundle) {
					if ("NOTIFY_AV_GET_RECORD_STATUS".equals(action)) {
						String conf_id = bundle.getString("conf_id");
						// Same conference match as record_impl; a mismatch keeps the receiver
						// registered.
						if(conf_id.equals(confId)) {
							receiver.unregReceiver();
							if (listener != null) {
								if (result == 0x100003) {
									long status = bundle.getLong("status");
									// Status 1 means recording; any other value, including a
									// missing key read as 0 by getLong, reports false.
									listener.onSuccess(status == 1);
								} else {
									listener.onFailed();
								}
							}
						}
					}
				}
			} ;
		}

		public void requestRecordStatus(String conf_id, GetRecordStatusListener listener) {
			this.confId = conf_id;
			if (listener != null) {
				this.listener = listener;
				receiver.regReceiver();
			}
			// As in requestRecord, registration happens before the request is sent through the
			// AIDL manager.
			RCSAppContext.getInstance().getAidlManager().sendCinMessage(AVBroker.getRecordStatus(RCSAppContext.getInstance().getSelfUserId(), conf_id));
		}
	}
}
