/*
 * Handles Firebase Cloud Messaging callbacks. It stores a changed registration token and publishes
 * it. A message carrying a notification payload becomes a receive event and a system notification.
 * onMessageReceived copies the data field Room into the room field before calling
 * sendNotification, which reads it to build the tap target, so both calls share that state for one
 * message.
 */
package com.talmetec.ui.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.talmetec.R;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.page.SchemeActivity;
import com.talmetec.common.utils.SPUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.UUID;

public class CTMFirebaseMessageingService extends FirebaseMessagingService {
    private String room = "";


    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        //更新token
        if (!s.equals(SPUtils.getAppGoogleToken(BuddyApplication.getInstance()))) {
            SPUtils.writeAppGoogleToken(this, s);
            SPUtils.put("sendGoogleToken", false);
            FirebaseC.liveFireBaseMessageToken.setValue(s);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        if (message.getNotification() != null) {
            Log.i("獲取到消息", message.getNotification().toString());
            //推送到來，發送收到推送事件
            FirebaseC.SystemMessage.instance().sendMessageReceiveEvent(message.getNotification().getTitle(), "列表");
        }
        LogUtils.d(JSON.toJSONString(message.getData()));
        // room is reset for every message so a Room from an earlier one never carries over. It
        // stays null when the data map is empty or has no Room key.
        this.room = null;
        if (message.getData().size() > 0) {
            String room = message.getData().get("Room");
            this.room = room;
        }
        // Check if message contains a notification payload.
        if (message.getNotification() != null) {
            sendNotification(message.getNotification().getTitle(), message.getNotification().getBody() );
        }
    }

    //推送訊息
    private void sendNotification(String title, String messageBody) {
        LogUtils.d("title:" + title + "\n" + "messageBody:" + messageBody);
        Intent gotoNextIntent = new Intent(CTMFirebaseMessageingService.this,
                SchemeActivity.class);//intent跳轉頁面
        // The room travels under the key "Uri", the simple name of that class, as a ctmbuddy link
        // (the splash screen prefixes a bare room the same way). The value 0 goes under "source".
        gotoNextIntent.putExtra(Uri.class.getSimpleName(), room == null || room.startsWith("ctmbuddy") ? room : "ctmbuddy://" + room);
        gotoNextIntent.putExtra("source", 0);
        //推播標題
        gotoNextIntent.putExtra("noticeTitle", title);
        // A random request code keeps each pending intent distinct, so an earlier notification's
        // extras are not overwritten. FLAG_ONE_SHOT lets it fire once, and FLAG_IMMUTABLE
        // satisfies the mutability flag newer Android versions require.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(CTMFirebaseMessageingService.this,
                        UUID.randomUUID().hashCode(),
                        gotoNextIntent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        Uri soundUri = RingtoneManager.getDefaultUri(
                RingtoneManager.TYPE_NOTIFICATION);//設置聲音
        String channelId = "15";
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(CTMFirebaseMessageingService.this, channelId)
                        .setSmallIcon(R.mipmap.ic_notification)  // 圖示
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)//用戶點擊就自動消失
                        .setSound(soundUri)               //声音
                        .setContentIntent(pendingIntent); //intent
        NotificationManager notificationManager =
                (NotificationManager)
                        getSystemService(CTMFirebaseMessageingService.NOTIFICATION_SERVICE);
        // Creating a channel that already exists leaves its importance unchanged, so calling this
        // for every message keeps the first settings. Notification channels need Android 8 or
        // later.
        notificationManager.createNotificationChannel(
                new NotificationChannel(channelId, "CTM Buddy",
                        NotificationManager.IMPORTANCE_DEFAULT));
        // The fixed id 0 makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(/*ID of notification*/0,
                notificationBuilder.build());//id & Notification
    }
}
