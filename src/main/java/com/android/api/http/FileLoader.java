/*
 * Starts each download on a new thread of its own, with no pool or queue: get and post build a
 * DownLoadTask with SimpleFileLoader and the GET or POST flag, and its onEnd passes the form to
 * the listener on that thread.
 */
package com.android.api.http;

import com.android.api.http.fileloader.DownLoadFileForm;
import com.android.api.http.fileloader.DownLoadTask;
import com.android.api.http.fileloader.SimpleFileLoader;

import java.io.IOException;

public class FileLoader{


    /**
     * onFinished is called from the download thread, not from the caller's thread.
     */
    public interface FinishCallBackListener {

        public void onFinished(DownLoadFileForm form);

    }


    public void get(final DownLoadFileForm form, final FinishCallBackListener listener) throws IOException {

        new Thread(new DownLoadTask(form,SimpleFileLoader.class,true) {
            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onFinished(form);
                }
            }
        }).start();
    }


    public void post(final DownLoadFileForm form,final FinishCallBackListener listener) throws IOException {


        new Thread(new DownLoadTask(form,SimpleFileLoader.class,false) {
            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onFinished(form);
                }
            }
        }).start();

    }

}
