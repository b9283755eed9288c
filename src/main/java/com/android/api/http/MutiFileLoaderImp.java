/*
 * Downloads a list of forms on a thread pool built fresh for each get or post call, reporting each
 * finished form and then the whole batch. submitAll copies the forms, listener and pool into
 * locals, so an earlier batch keeps its own values after a later call overwrites the fields. The
 * task that brings a shared atomic counter to the list size calls onFinish and shuts that batch's
 * pool down.
 */
package com.android.api.http;

import com.android.api.http.fileloader.DownLoadFileForm;
import com.android.api.http.fileloader.DownLoadTask;
import com.android.api.http.fileloader.SimpleFileLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/*
 * 这是一个通过线程池多线程下载的工具（请注意连接最大数 ）
 * 思路：产生多个task加入线程池中*/
public class MutiFileLoaderImp implements IMutiFileLoader{

    public static final int DEFAULT_THREADPOOL_SIZE = 5;
    public static final int DEFAULT_CORE_THREAD_SIZE = 2;
    public static final int DEFAULT_MAX_THREAD_SIZE = 5;

    private ExecutorService executor;
    private List<DownLoadFileForm> forms;
    private Class<?> loaderClass;
    private int threadSize;

    public MutiFileLoaderImp(){
         this(DEFAULT_THREADPOOL_SIZE);
    }


    public MutiFileLoaderImp(int threadSize){
        this(threadSize, SimpleFileLoader.class);
    }

    /**
     * No pool exists until get or post calls createExecutor; a threadSize below 1 makes the
     * ThreadPoolExecutor constructor throw IllegalArgumentException.
     */
    public MutiFileLoaderImp(int threadSize,Class<?> loaderClass){

        this.loaderClass = loaderClass;
        this.threadSize = threadSize;

    }

    private void createExecutor(){
        // With the default sizes, 2 core threads and a 100-slot queue, a batch of 110 forms starts
        // forms 1–2, queues 3–102 and adds threads for 103–105. Forms from 106 on wait in the
        // reject handler until the queue has room.
        taskQueue = new ArrayBlockingQueue<Runnable>(100);
        // The min keeps the core size within the maximum: threadSize 1 gives a 1/1 pool,
        // threadSize 5 gives 2/5.
        executor = new ThreadPoolExecutor(Math.min(DEFAULT_CORE_THREAD_SIZE, threadSize), threadSize,0L, TimeUnit.SECONDS ,taskQueue,rejectHandler);
    }

    private FinishCallBackListener listener;
    private int finishedCount;


    @Override
    public void get(List<DownLoadFileForm> forms, FinishCallBackListener listener) {
        this.forms = forms;
        this.listener = listener;
        finishedCount = 0;
        createExecutor();
        submitAll(true);
    }

    @Override
    public void post(List<DownLoadFileForm> forms, FinishCallBackListener listener) {
        this.forms = forms;
        this.listener = listener;
        finishedCount = 0;
        createExecutor();
        submitAll(false);
    }

    /*
    * 立即关闭线程池，并返回所有等待中的任务*/
    @Override
    public List<DownLoadFileForm> shutdownNow() {
        // Stops only the pool of the latest get or post; a pool that is already stopped yields an
        // empty list.
        if(!executor.isShutdown()) {
            List<Runnable> list = executor.shutdownNow();

            List<DownLoadFileForm> list2 = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                list2.add(((DownLoadTask) list.get(i)).getDownLoadFileForm());
            }

            return list2;
        }else{
            return new ArrayList<>();
        }
    }



    ArrayBlockingQueue<Runnable> taskQueue = new ArrayBlockingQueue<Runnable>(100);
    /**
     * put blocks the thread calling get or post until the queue has room, so big batches are
     * throttled, not dropped. On a stopped pool the task is discarded. An interrupted wait sets
     * the interrupt flag again and skips that task.
     */
    final RejectedExecutionHandler rejectHandler = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            if (!executor.isShutdown()) {
                try {
                    executor.getQueue().put(r);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    };



    private void submitAll(final boolean isGet){

        final List<DownLoadFileForm> batchForms = forms;
        final FinishCallBackListener batchListener = listener;
        final ExecutorService batchExecutor = executor;
        // incrementAndGet gives each task a distinct value, so for 3 forms the tasks get 1, 2 and
        // 3, and only the third to finish ends the batch.
        final AtomicInteger batchCount = new AtomicInteger();

        if(batchForms.isEmpty()){
            if(batchListener!=null){
                // This runs on the caller's thread, with the empty list.
                batchListener.onFinish(batchForms);
            }
            batchExecutor.shutdown();
            return;
        }

        for (int i=0;i<batchForms.size();i++) {

            final DownLoadFileForm form = batchForms.get(i);

            // execute keeps the DownLoadTask itself in the queue so shutdownNow can read its form
            batchExecutor.execute(new DownLoadTask(form,loaderClass,isGet) {
                @Override
                public void onEnd() {
                    // The batch is done when the count equals forms.size(). An empty list is
                    // finished before any task is submitted.
                    int done = batchCount.incrementAndGet();

                    if(batchListener!=null) {
                        // Each form is reported before onFinish, so the last form comes just ahead
                        // of the batch.
                        batchListener.onItemFileDownLoad(getDownLoadFileForm());

                        if(done==batchForms.size()){
                            batchListener.onFinish(batchForms);
                        }
                    }
                    // This is checked apart from the listener, so the pool stops even when there
                    // is no listener.
                    if(done==batchForms.size()){
                       batchExecutor.shutdown();
                    }

                }
            });


        }

    }

    private void shutdown(){
        if(!executor.isShutdown()) {
            executor.shutdown();
        }
    }


}
