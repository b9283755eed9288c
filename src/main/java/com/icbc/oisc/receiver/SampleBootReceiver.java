/*
 * Starts CoreService later through an elapsed-time alarm instead of directly from the broadcast:
 * boot completion waits 40 seconds, and any other action waits 30.
 */
package com.icbc.oisc.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.icbc.oisc.imlite.core.service.CoreService;

/**
 * 内容： 通过闹钟延迟启动CoreService
 */
public class SampleBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        tryAlarm(context, intent);
    }

    private void tryAlarm(Context context, Intent intent) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time, so a
        // later broadcast replaces the pending alarm rather than adding another. Recent Android
        // releases require an explicit mutability flag such as FLAG_IMMUTABLE.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0,
                new Intent(context, CoreService.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // 开机广播延迟40秒, 其他情况延迟30秒
        long alarmTime = 30 * 1000;
        String action = intent.getAction();
        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            alarmTime = 40 * 1000;
        }
        // ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and wakes the device.
        // set() lets the system deliver the alarm somewhat late.
        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + alarmTime, pendingIntent);
    }

}
