/*
 * Puts an unread count on the app icon and then posts the notification. It loads the launcher's
 * activity class by name and hands that class, the notification manager and the count to
 * NotificationSubcriptUtils. The notification goes out through the base class's setNotification.
 */
package com.dalnetix.cinclient.tools.shortcutbadger.impl;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.dalnetix.cinclient.tools.shortcutbadger.Badger;
import com.dalnetix.cinclient.tools.shortcutbadger.NotificationSubcriptUtils;

import java.util.Arrays;
import java.util.List;

public class LeshiHomeBadger extends Badger {

    @Override
    public void executeBadge(Context context, Notification notification, int mId, int replace, int unreadcount) {
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The name comes from the Badger base class; it is loaded with Class.forName because the
        // subscript helper takes a Class object, not a name.
        String className = getLauncherClassName(context);
        try {
            Class clazz = Class.forName(className);
            NotificationSubcriptUtils.setNotificationSubscript
                    (mNotificationManager, clazz, unreadcount);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            // This is in finally, so the notification is posted even when the class cannot be
            // loaded; only the badge update is skipped in that case.
            setNotification(notification, mId, context);
        }
    }

    @Override
    public List<String> getSupportLaunchers() {
        // Only this one launcher package is reported as supported.
        return Arrays.asList("com.android.launcher3");
    }
}
