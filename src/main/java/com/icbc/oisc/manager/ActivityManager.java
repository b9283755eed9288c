package com.icbc.oisc.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Follows the activities of the process once the message centre is set up: the one last resumed
 * (where the message centre opens a page for the host) and the message centre's own screens, which
 * finishAllActivity closes when the user is signed out or kicked out.
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> messageCentreActivities = new ArrayList<>();
    private WeakReference<Activity> current;
    private boolean monitoring;

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setActivityLifeCycleMonitor(Application application) {
        if (monitoring) {
            return;
        }
        monitoring = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity.getClass().getName().startsWith("com.icbc.oisc.")) {
                    synchronized (ActivityManager.this) {
                        messageCentreActivities.add(activity);
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                current = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (ActivityManager.this) {
                    messageCentreActivities.remove(activity);
                }
                if (current != null && current.get() == activity) {
                    current = null;
                }
            }
        });
    }

    /**
     * The activity last resumed and not yet destroyed, or null.
     */
    public Activity currentActivity() {
        return current == null ? null : current.get();
    }

    public synchronized void finishAllActivity() {
        for (Activity activity : new ArrayList<>(messageCentreActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
