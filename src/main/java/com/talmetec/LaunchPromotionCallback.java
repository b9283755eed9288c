package com.talmetec;

import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.talmetec.common.TaskCallback;
import com.talmetec.data.request.ImageRequest;

/**
 * The pop-up promotion: its first picture is shown over the launch screen, and the app opens
 * when it is closed. Without a picture the app opens at once.
 */
final class LaunchPromotionCallback implements TaskCallback {
    private final LaunchActivity activity;

    LaunchPromotionCallback(LaunchActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        LaunchActivity.resetPromotionLoading();
        LaunchActivity.cachedPromotions = ImageRequest.toBookItems(result);
        if (LaunchActivity.cachedPromotions.length == 0 || LaunchActivity.cachedPromotions[0].getDrawable() == null
                || activity.isFinishing()) {
            openMain(activity);
            return;
        }
        ImageView image = new ImageView(activity);
        image.setImageDrawable(LaunchActivity.cachedPromotions[0].getDrawable());
        LaunchActivity.launchView = image;
        LaunchActivity.popupWindow = new PopupWindow(image, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        LaunchActivity.popupWindow.setOnDismissListener(() -> {
            LaunchActivity.popupWindow = null;
            openMain(activity);
        });
        image.setOnClickListener(v -> LaunchActivity.popupWindow.dismiss());
        LaunchActivity.popupWindow.showAtLocation(activity.viewSwitcher, Gravity.CENTER, 0, 0);
    }

    /** Opens the tabs; a push message's type (extra "type") picks the tab they start on. */
    static void openMain(LaunchActivity activity) {
        MainActivity.pendingTab = activity.getIntent().getStringExtra("type");
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
