/*
 * Runs file downloads on a shared thread pool reached through one lazily created instance. get and
 * post wrap each form in a DownLoadTask, flagged GET or POST, and the task's onEnd calls the
 * listener on the pool thread. shutdownNow stops the pool and hands back the forms that never
 * started. Neither shutdown method builds a new pool.
 */
package com.android.api.http;

import com.android.api.http.fileloader.DownLoadFileForm;
import com.android.api.http.fileloader.DownLoadTask;
import com.android.api.http.fileloader.SimpleFileLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/* 通过线程池实现的下载器 */
public class FileDownLoadCenterImp implements IFileDownLoadCenter {

    public static final int DEFAULT_CORE_THREAD_SIZE = 2;
    public static final int DEFAULT_MAX_THREAD_SIZE = 5;
    private ExecutorService executor;
    private int coreThreadSize;
    private int maxThreadSize;
    /**
     * Either getInstance overload fills this only while it is null, and nothing resets it.
     */
    public static FileDownLoadCenterImp mFileDownLoadCenterImp = null;//单例
    private Class loaderClass;

    /**
     * taskQueue and rejectHandler are field initializers, so they already exist when
     * createExecutor runs here.
     */
    FileDownLoadCenterImp(int coreThreadSize,int maxThreadSize){
        this.coreThreadSize = coreThreadSize;
        this.maxThreadSize = maxThreadSize;
        loaderClass = SimpleFileLoader.class;
        createExecutor();
    }
    FileDownLoadCenterImp(){
        this(DEFAULT_CORE_THREAD_SIZE,DEFAULT_MAX_THREAD_SIZE);
    }


    public static FileDownLoadCenterImp getInstance() {
        if(mFileDownLoadCenterImp==null){
            mFileDownLoadCenterImp = new FileDownLoadCenterImp();
        }
        return mFileDownLoadCenterImp;
    }


    /**
     * The sizes apply only on the call that creates the instance; after getInstance() has built a
     * 2/5 pool, getInstance(4, 8) returns that same pool.
     */
    public static FileDownLoadCenterImp getInstance(int coreThreadSize,int maxThreadSize) {
        if(mFileDownLoadCenterImp==null){
            mFileDownLoadCenterImp = new FileDownLoadCenterImp(coreThreadSize,maxThreadSize);
        }
        return mFileDownLoadCenterImp;
    }



    //创建线程池
    private void createExecutor(){
        // With 2/5 threads and 100 queue slots, tasks 1-2 start core threads, 3-102 are queued,
        // 103-105 get extra threads and the 106th reaches rejectHandler; extra threads end as soon
        // as they are idle.
        executor = new ThreadPoolExecutor(coreThreadSize, maxThreadSize,0L, TimeUnit.SECONDS ,taskQueue,rejectHandler);
    }







    @Override
    public void get(DownLoadFileForm form, final FinishCallBackListener listener) {

       submitTask(true,form,listener);
    }

    @Override
    public void post(DownLoadFileForm form, final FinishCallBackListener listener) {

        submitTask(false,form,listener);

    }

    /*
    * 立即关闭线程池，并返回所有等待中的任务*/
    @Override
    public List<DownLoadFileForm> shutdownNow() {
        // A pool that is already stopped gives an empty list.
        if(!executor.isShutdown()) {
            List<Runnable> list = executor.shutdownNow();
            List<DownLoadFileForm> list2 = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                list2.add(((DownLoadTask) list.get(i)).getDownLoadFileForm());
            }

            return list2;

        }else{
           return new ArrayList<DownLoadFileForm>();
        }
    }


    ArrayBlockingQueue<Runnable> taskQueue = new ArrayBlockingQueue<Runnable>(100);
    /**
     * Tries the queue once more, since a slot may have freed after execute failed.
     */
    final RejectedExecutionHandler rejectHandler = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // offer returns false while the queue is still full, and the task is then rejected
            // back to the caller of execute.
            if (!taskQueue.offer(r)) {
                throw new RejectedExecutionException("Download queue is full");
            }
        }
    };

    /**
     * The listener may be null, and then no callback runs.
     */
    private void submitTask(final boolean isGet, final DownLoadFileForm form, final FinishCallBackListener listener){
        // execute keeps the DownLoadTask itself in the queue so shutdownNow can read its form
        executor.execute(new DownLoadTask(form,loaderClass,isGet) {
            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onFinish(form);
                }
            }
        });
    }

    /**
     * Downloads that are running or queued still finish.
     */
    public void shutdown(){
        if(!executor.isShutdown()) {
            executor.shutdown();

        }
    }

}
