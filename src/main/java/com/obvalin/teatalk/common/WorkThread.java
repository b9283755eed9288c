/*
 * Runs a task on its own thread and then delivers completion to the Android main thread. run calls
 * doInbackground on this thread, then posts onPostExecute to a Handler bound to the main Looper,
 * so the callback runs there; both callbacks receive the same params array.
 */
package com.obvalin.teatalk.common;

import android.os.Handler;
import android.os.Looper;

public class WorkThread<Params> extends Thread
{
    public interface WorkThreadExecuter<Params>
    {
        void doInbackground(Params[] params);

        void onPostExecute(Params[] params);
    };

    private Params[] params;
    private WorkThreadExecuter<Params> executer;
    Handler handler;

    public WorkThread(WorkThreadExecuter<Params> executer, Params... params)
    {
        this.executer = executer;
        handler = new Handler(Looper.getMainLooper());
        this.params = params;
    }

    @Override
    public void run()
    {
        executer.doInbackground(params);

        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                executer.onPostExecute(params);
            }
        });
    }
}
