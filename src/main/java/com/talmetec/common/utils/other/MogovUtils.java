package com.talmetec.common.utils.other;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.talmetec.common.utils.IntentUtils;
import com.talmetec.common.utils.logs.BuddyLogsUtils;

public class MogovUtils {

    /**
     * Does nothing if that package is not installed. The extras hand the receiving app the package
     * "com.talmetec", its main activity, the scheme "ctmbuddy" and the given path.
     */
    public static void stratMogov(Context context, String path) {
        if (IntentUtils.isAppInstalled("mo.gov.safp.portal")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            ComponentName componentName = new ComponentName("mo.gov.safp.portal", "com.alibaba.yihutong.common.nav.MogovCommunicateActivity");
            intent.setComponent(componentName);
            // This flag is required when context is not an Activity, since startActivity outside
            // an Activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", "com.talmetec");
            intent.putExtra("activityName", "com.talmetec.home.page.MainActivity");
            intent.putExtra("scheme", "ctmbuddy");
            intent.putExtra("url", path);

            BuddyLogsUtils.d(path);

            context.startActivity(intent);
        }
    }

}
