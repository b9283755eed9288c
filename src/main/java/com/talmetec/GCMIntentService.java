/*
 * Handles GCM callbacks for the app. Errors are reported with a toast, and each pushed message
 * becomes a status-bar notification that opens LaunchActivity. A new registration id is sent to
 * the app's server through a ServiceTask, using the sender id passed from AppConfig in the
 * constructor.
 */
package com.talmetec;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import com.talmetec.api.RegistrationRequest;
import com.talmetec.common.ServiceTask;
import com.talmetec.common.TaskCallback;
import com.google.android.gcm.GCMBaseIntentService;

public class GCMIntentService extends GCMBaseIntentService {
	
    public GCMIntentService() {
        super(AppConfig.getSenderId());
    }
    
    // Called on a GCM error
    @Override
    protected final void a(final Context context, final String errorId) {
    	System.out.println("GCM-Error:" + errorId);
    	
    	// Any progress dialog that QTicketActivity still shows is dismissed before the error
    	// toast.
    	if (QTicketActivity.getProgressDialog() != null) QTicketActivity.getProgressDialog().dismiss();
    	
    	// Posting to a Handler on the main looper makes the toast runnable run on the UI thread,
    	// not on the intent service's worker thread.
    	final Handler handler = new Handler(Looper.getMainLooper());
    	handler.post(new ErrorToastRunnable(this ,context));
    }

    // Called when a push message arrives
    @Override
    protected final void a(final Intent intent) {
    	try {
	    	String msg = intent.getStringExtra("MyMessage");
	    	String type = intent.getStringExtra("type");
	    	
	    	// A missing type falls back to the prom push action, so the notification intent always
	    	// carries a type.
	    	if (type == null) type = PushAction.prom.toString();
			System.out.println("msg:" + msg);
	    	
			@SuppressWarnings("deprecation")
			Notification notification = new Notification(R.drawable.icon, "Example Buddy", 0L);
			notification.icon = R.drawable.icon;
		    notification.defaults = Notification.DEFAULT_SOUND;
		    notification.flags = Notification.FLAG_AUTO_CANCEL;
		    
		    RemoteViews rv = new RemoteViews(this.getPackageName(), R.layout.notification);
		    rv.setTextViewText(R.id.text, msg); 
		    rv.setImageViewResource(R.id.image, R.drawable.icon);
		    
		    notification.contentView = rv; 
		    // The incoming intent is reused: it is redirected to LaunchActivity and keeps its
		    // extras, plus the type.
		    intent.setClass(this, LaunchActivity.class);
		    intent.putExtra("type", type);
		    // FLAG_UPDATE_CURRENT with request code 0 refreshes the extras of a matching pending
		    // intent already issued here.
		    notification.contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT); 
		    
		    NotificationManager notifyMgr = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		    // Because the notification id is fixed, each new message replaces the previous
		    // notification instead of adding another.
		    notifyMgr.notify(30792, notification);
	    	
    	} catch (Exception e) { e.printStackTrace(); }
    }
	
	private TaskCallback registerListener = new RegisterResultListener(this);
	
	private TaskCallback unregisterListener = new UnregisterResultListener(this);

    // Called after registration; sends the registration id to the server
    @Override
    protected final void a(final String registrationId) {
    	// The device id and model come from MainActivity, and registerListener receives the
    	// server's result.
    	RegistrationRequest request = new RegistrationRequest(6);
    	ServiceTask task = new ServiceTask(request);
    	task.setCallback(registerListener);
    	task.execute(
    		AppConfig.apiKey, 
			"Example Buddy",
			AppConfig.platform,
			MainActivity.queryDeviceId(),
			registrationId,
			AppConfig.appId,
			MainActivity.getDeviceModel(),
			AppConfig.appId,
			"", "", "", "", "", "enable", "Y"
		);
    	
    	System.out.println("GCM-Reg:" + registrationId);
    }
    
    
    @Override
    protected final String[] a(Context context) {
    	// Only delegates to the base class and returns its result unchanged.
    	return super.a(context);
    }

    // Called after unregistration
    @Override
    protected final void b(final String registrationId) {
    	System.out.println("GCM-Unregistered:" + registrationId);
    }
} // end of class
