/*
 * On each recent-apps key press, swaps the activity's ImageView on its window decor view for a new
 * one and passes both to BuddyActivity.setBackstageRsBlur.
 */
package com.talmetec.common.base;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.talmetec.common.broadcast.RecentAppsReceiver;

 class RecentAppsListener implements RecentAppsReceiver.OnKeyListener {

    private final BuddyActivity activity;

    RecentAppsListener(BuddyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecentClick() {
        activity.mGroup = (ViewGroup) activity.getWindow().getDecorView();
        // Detach the previous ImageView first so repeated presses don't leave older ones attached
        // to the decor view.
        if(activity.mBackImageView != null){
            activity.mGroup.removeView(activity.mBackImageView);
        }

        activity.mBackImageView = new ImageView(activity);
        BuddyActivity.setBackstageRsBlur(activity,activity.mGroup, activity.mBackImageView);
    }
}
