/*
 * Application entry point that sets up a different context depending on the process it runs in. In
 * the main process RCSAppContext is initialized and its init is called. In the core process a
 * CinClient tracer is set and only CoreContext.initialize runs. The chosen context is kept in the
 * static context field. initialize_by_sdk and initialize_by_service do the same setup for a host
 * Application. The class also keeps the live activities in insertion order, keyed by simple class
 * name, so finishAllActivity can close them.
 */
package com.obvalin.teatalk.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.dalnetix.cinclientsocial.CinClient;
import com.android.api.common.IAppContext;
import com.android.api.utils.FinLog;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.common.CrashReporter;
import com.obvalin.teatalk.config.Const;
import com.obvalin.teatalk.config.DirectoryBuilder;
import com.obvalin.teatalk.core.CinClientTracer;
import com.obvalin.teatalk.database.dao.BuriedPointDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 程序的入口
 * 
 *
 */
@SuppressWarnings("unused")
public class RCSApplication extends Application
{
    private static final String TAG = "RCSApplication";
    /**
     * Holds RCSAppContext in the main process and CoreContext in the core process. It stays null
     * in the crash process and in any other process.
     */
    public static IAppContext context;
    private static Application instance;
    private Context baseContext;
    
    /**
     * Keyed by simple class name, so two live instances of one Activity class keep only the one
     * added last.
     */
    private Map<String, Activity> activities;

    public static Application getInstance()
    {
        return instance;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        long startInitApplication = System.currentTimeMillis();
        instance = this;
        activities = new LinkedHashMap<String, Activity>();

        String processName = getCurProcessName();

        long endInitApplicationgetProcessName = System.currentTimeMillis();
        FinLog.d("RCSApplication",
                "init RCSApplication getProcessName delay:"
                        + (endInitApplicationgetProcessName - startInitApplication)
                        + this.toString());

        FinLog.d(TAG, processName);
        // The crash handler is installed before the process check, so every process gets it.
        CrashReporter.attachCurrentThreadUncatchExceptionHandler(
                DirectoryBuilder.RCS_ROOT + ".crash",
                "1.0.0");
        if (Const.ProcessName.PROCESS_MAIN.equals(processName))
        {
            Trace.T("PROCESS_MAIN");
            RCSAppContext.initialize(this);
            context = RCSAppContext.getInstance();
            context.init();

        }
        else if (Const.ProcessName.PROCESS_CORE.equals(processName))
        {
            Trace.T("PROCESS_CORE");
            com.dalnetix.cinclientsocial.CinClient
                    .setTracer(new CinClientTracer());
            CoreContext.initialize(this);
            context = CoreContext.getInstance();
        }
        else if ("com.obvalin.teatalk:CrashBroswer".equals(processName))
        {
            Trace.T("PROCESS_CRASH");
        }
        else
        {
            Trace.T("Other process, you need do something at here");
        }

        // Runs after the process branches, so it executes in every process, including the crash
        // process and any unrecognised one.
        BuriedPointDAO.updateBuriedPoint(getContentResolver(), null,
                100L, 100L, 1000L, 1001001000L, 0, 1L,
                0L, "");

        long endInitApplication = System.currentTimeMillis();
        FinLog.d("RCSApplication",
                "init RCSApplication all delay:"
                        + (endInitApplication - startInitApplication));

    }

    public void initialize_by_sdk(Application baseContext)
    {
        Trace.T();
        this.baseContext = baseContext;
        // getInstance then returns the host Application rather than this object.
        instance = baseContext;
        activities = new LinkedHashMap<String, Activity>();
        RCSAppContext.initialize(this.baseContext);

        context = RCSAppContext.getInstance();
        context.init();
    }

    public void initialize_by_service(Application baseContext)
    {
        Trace.T();
        this.baseContext = baseContext;
        instance = baseContext;
        activities = new LinkedHashMap<String, Activity>();
        CinClient.setTracer(new CinClientTracer());
        CoreContext.initialize(this.baseContext);
        context = CoreContext.getInstance();
    }

    @Override
    public void onTerminate()
    {
        super.onTerminate();
        Const.ProcessName.PROCESS_MAIN.equals(getCurProcessName());
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();

    }

    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
    }
    
    public String getCurProcessName() {
		int pid = android.os.Process.myPid();
		ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// Finds the running process whose pid matches this one. It returns null when none matches,
		// and onCreate then takes the final else branch.
		for (android.app.ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
				.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return null;
	}
	

    /**
     * 添加activitiy
     * 
     * @param activity
     */
    public void addActivity(Activity activity)
    {
        // The map is null until onCreate or one of the initialize methods runs, so earlier calls
        // are ignored.
        if (activities == null)
        {
            return;
        }

        String simpleName = activity.getClass().getSimpleName();
        // In a LinkedHashMap, putting an existing key keeps its old position. Removing the key
        // first moves the re-added activity to the end of the order.
        if (activities.containsKey(simpleName))
        {
            activities.remove(simpleName);
        }
        activities.put(simpleName, activity);
    }

    /**
     * 移除activity
     * 
     * @param activity
     */
    public void removeActivity(Activity activity)
    {
        if (activities == null)
        {
            return;
        }
        String simpleName = activity.getClass().getSimpleName();
        if (activities.containsKey(simpleName))
        {
            activities.remove(simpleName);
        }
    }

    /**
     * 结束所有activiity
     */
    public void finishAllActivity()
    {
        if (activities == null || activities.isEmpty())
        {
            return;
        }

        // The activities are copied first so that entries can be removed from the map below
        // without changing it while it is being iterated.
        List<Activity> ayList = new ArrayList<Activity>();

        Iterator<Entry<String, Activity>> iter = activities.entrySet()
                .iterator();
        while (iter.hasNext())
        {
            @SuppressWarnings("rawtypes")
            Map.Entry entry = (Map.Entry) iter.next();
            ayList.add((Activity) entry.getValue());
        }

        for (Activity activity : ayList)
        {
            activities.remove(activity.getClass().getSimpleName());
            // Activities that are already finishing are removed from the map but not finished
            // again.
            if (!activity.isFinishing())
            {
                activity.finish();
            }
        }
    }

}
