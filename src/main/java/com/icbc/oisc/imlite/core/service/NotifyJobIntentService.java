/*
 * Queues notification intents as jobs under NOTIFY_JOB_ID, then passes each intent's extras to
 * NotifyReceiverHelper, keyed by the "extra_notify_type" int.
 */
package com.icbc.oisc.imlite.core.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.icbc.oisc.receiver.NotifyReceiverHelper;

public class NotifyJobIntentService extends MyJobIntentService{
    public static void enqueueWork(Context context, Intent work) {
        //将任务入队
        //ServiceConstants.NOTIFY_JOB_ID是id
        enqueueWork(context, NotifyJobIntentService.class, ServiceConstants.NOTIFY_JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        Bundle bundle = intent.getExtras();
        try {
            // A missing type arrives as -1. Null extras throw NullPointerException, which is
            // caught below, so that work item is dropped after a log line.
            NotifyReceiverHelper.getNotifyReceiverHelper().dealNotify(bundle.getInt("extra_notify_type", -1), bundle);
        }catch (NullPointerException e){
            Log.i("oisc","NullPointerException:"+e);
        }


    }
}
