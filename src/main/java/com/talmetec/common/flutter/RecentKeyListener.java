/*
 * Handles the recent-apps key for a BuddyFlutterActivity by handing the window's decor view and a
 * fresh ImageView to BuddyActivity.setBackstageRsBlur. Both views are stored in the activity,
 * which removes the image again on resume or focus.
 */
package com.talmetec.common.flutter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.talmetec.common.base.BuddyActivity;
import com.talmetec.common.broadcast.RecentAppsReceiver;

class RecentKeyListener implements RecentAppsReceiver.OnKeyListener {
    final BuddyFlutterActivity activity;
    RecentKeyListener(BuddyFlutterActivity buddyFlutterActivity) {
        this.activity = buddyFlutterActivity;
    }

    @Override
    public void onRecentClick() {
        activity.group = (ViewGroup) activity.getWindow().getDecorView();
        if (activity.imageView != null) {
            // Drops the previous image so repeated presses don't stack views.
            activity.group.removeView(activity.imageView);
        }
        activity.imageView = new ImageView(activity);
        BuddyActivity.setBackstageRsBlur(activity, activity.group, activity.imageView);
    }
}
