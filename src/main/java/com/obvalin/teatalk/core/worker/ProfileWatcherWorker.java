/*
 * Tracks when navigation was last set and starts a navigation-only registration once the last one
 * is at least 43200000 ms old. Both static entry points ask InnerProvider.local_query() whether
 * this process handles the call. navSetted then either records the time in the single instance or
 * forwards the call through the AIDL manager. navCheck checks the interval only in the local case.
 * The registration runs on a new thread with a listener that only traces.
 */
package com.obvalin.teatalk.core.worker;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalkavsdk.content.InnerProvider;
import com.obvalin.teatalkavsdk.zhaohang.BankRegisterWorker;

public class ProfileWatcherWorker
{
    private static ProfileWatcherWorker instance = new ProfileWatcherWorker();

    /**
     * Zero until navSetted is recorded, so the first check in a process always starts a
     * registration.
     */
    private long lastNavTime = 0;

    public static void navSetted()
    {
        if (InnerProvider.local_query())
        {
            Trace.T("inner");
            getInstance().recordNavSetted();
        }
        else
        {

            Trace.T("outter");
            RCSAppContext.getInstance().getAidlManager().navSetted();
        }
    }

    public static void navCheck()
    {
        if (InnerProvider.local_query())
        {
            Trace.T();
            getInstance().checkNavInterval();
        }
        else
        {
            Trace.T("error");
        }
    }

    private static ProfileWatcherWorker getInstance()
    {
        return instance;
    }

    private void recordNavSetted()
    {
        long curTime = System.currentTimeMillis();
        Trace.T(curTime);
        lastNavTime = curTime;
    }


    private void checkNavInterval()
    {
        long curTime = System.currentTimeMillis();
        // Example: a set at time T and a check at T plus 43200000 ms give an interval equal to the
        // limit, which passes the >= test.
        long interval = curTime - lastNavTime;
        Trace.T("interval: " + interval + " last:" + lastNavTime);
        // 距上次导航超过12小时
        if(interval >= 43200000L){
            startNavRegister();
        }
    }

    private void startNavRegister(){
        Trace.T();
        // Each check that passes starts its own thread, so the registration runs off the caller's
        // thread.
        Thread reg = new Thread(){
            public void run(){
                registerNav();
            }
        };
        reg.start();
    }

    private void registerNav(){
        BankRegisterWorker mRegAccountWorker = new BankRegisterWorker(CoreContext.getInstance().getContext(), 1,
        		CoreContext.getInstance().getSettingManager().getCommonSetting().getDomain());
        mRegAccountWorker.setListener(new BankRegisterWorker.RegisterWorkerListener(){

            @Override
            public void onRegAccountOK(long accountId) {
                Trace.T();
            }

            @Override
            public void onLoginOk(long accountId, String userId,
            		String passwordHash, String ticket, String password, boolean bNewAccount) {
                Trace.T();
            }

            @Override
            public void onRegisterFailed(String errMsg) {
                Trace.T();
            }
                });
        String navAddr = CoreContext.getInstance().mCoreDispatcher.getNavAddr();
        Trace.T("navaddr: " + navAddr);
        // Requests only the navigation data for the current region version; the outcome reaches
        // the listener above, which only traces it.
        mRegAccountWorker.getNavOnly(navAddr, CoreContext.getInstance().getSettingManager().getCommonSetting().getCurrentRegionVersion());
    }
}
