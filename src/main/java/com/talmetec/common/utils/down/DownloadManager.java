/*
 * Downloads theme archives over HTTP into an app-private ThemeZip folder, resumes partial files
 * and unzips each finished file. download() runs on the RxJava io scheduler. It rejects a URL
 * already in downCalls, asks the server for the total length and measures any local file.
 * DownloadSubscribe then issues a ranged request and streams the bytes to disk, sending progress
 * to the observer after each chunk. downCalls is the shared registry of in-flight URLs, and the
 * Call stored there lets cancel() abort a request.
 */
package com.talmetec.common.utils.down;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.utils.LocalThemeUtils;
import com.zenmeno.commonlib.utils.FileUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {
    /**
     * Holds the lazily created singleton; getInstance retries compareAndSet so concurrent callers
     * all receive the same object, and a losing thread's extra instance is dropped.
     */
    private static final AtomicReference<DownloadManager> INSTANCE = new AtomicReference<>();
    public static final String downDirPath = BuddyApplication.getInstance().getFilesDir() + File.separator + "ThemeZip";
    /**
     * Maps each URL to its Call; a null value marks a URL reserved before its request exists.
     * Every access is synchronized on this map.
     */
    private HashMap<String, Call> downCalls;//用来存放各个下载的请求
    private OkHttpClient mClient;//OKHttpClient;

    public int getDownCallsSize() {
        if (downCalls != null) {
            synchronized (downCalls) {
                return downCalls.size();
            }
        }
        return 0;
    }

    public static DownloadManager getInstance() {
        for (; ; ) {
            DownloadManager instance = INSTANCE.get();
            if (instance != null) return instance;
            instance = new DownloadManager();
            if (INSTANCE.compareAndSet(null, instance)) return instance;
        }
    }

    private DownloadManager() {
        downCalls = new HashMap<>();
        mClient = BuddyApplication.getInstance().getUnsafeOkHttpClient();
    }

    public void download(String url, String fileName, DownLoadObserver observer) {
        //拦截掉正在下载的任务
        Observable.just(url).filter(s -> {
            synchronized (downCalls) {
                if (downCalls.containsKey(s)) {
                    return false;
                }
                downCalls.put(s, null);
                return true;
            }
        }).flatMap(s -> Observable.just(createDownInfo(s, fileName))).map(downloadInfo -> getRealFileName(downloadInfo)).flatMap(downloadInfo -> {
            // A null info means the directory could not be created; the reservation is cleared and
            // the thrown exception reaches the observer as onError.
            if (null == downloadInfo) {
                release(url, null);
                throw new RuntimeException();
            }
            return Observable.create(new DownloadSubscribe(downloadInfo));
        }).subscribeOn(Schedulers.io()).subscribe(observer);


    }

    private class DownloadSubscribe implements ObservableOnSubscribe<DownloadInfo> {
        private DownloadInfo downloadInfo;

        public DownloadSubscribe(DownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        @Override
        public void subscribe(ObservableEmitter<DownloadInfo> e) throws Exception {
            String url = downloadInfo.getUrl();
            long downLength = downloadInfo.getProgress();//已经下载好的长度
            long contentLength = downloadInfo.getTotal();//文件的总长度
            //初始进度信息
            e.onNext(downloadInfo);
            Request request = new Request.Builder()//确定下载的范围,添加此头,则服务器就可以跳过已经下载好的部分
                    .addHeader("RANGE", "bytes=" + downLength + "-" + contentLength).url(url).build();
            Call call = mClient.newCall(request);
            synchronized (downCalls) {
                downCalls.put(url, call);//把这个添加到call里,方便取消
            }
            File file = new File(downDirPath, downloadInfo.getFileName());
            InputStream is = null;
            FileOutputStream fileOutputStream = null;
            try {
                Response response = call.execute();
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP " + response.code());
                }
                // A 206 reply carries only the requested range, so bytes are appended; any other
                // success resends the whole file, so it is overwritten and the count restarts at
                // zero.
                boolean append = response.code() == 206;
                if (!append) {
                    downLength = 0;
                }
                is = response.body().byteStream();
                fileOutputStream = new FileOutputStream(file, append);
                byte[] buffer = new byte[2048];//缓冲数组2kB
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                    downLength += len;
                    downloadInfo.setProgress(downLength);
                    // The same DownloadInfo object is emitted each time, with only its progress
                    // changed.
                    e.onNext(downloadInfo);
                }
                fileOutputStream.flush();
            } finally {
                // Releasing in finally frees the URL for a later download whether the transfer
                // finishes, fails or is cancelled.
                release(url, call);
                //关闭IO流
                if (is != null) {
                    is.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            }
            // Unzipping and onComplete run only after the try exits normally; any exception skips
            // them and is delivered to the observer as an error.
            LocalThemeUtils.unzipFromFile(downloadInfo.getFileName());
            e.onComplete();//完成
        }
    }

    /**
     * 暂停下载
     */
    public void cancel(String url) {
        //取出该Call任务,不为null则取消,然后删除
        synchronized (downCalls) {
            Call call = downCalls.get(url);
            if (call != null) {
                call.cancel();
            }
            // Removing even when the stored call is null also clears a reservation made before the
            // request was built.
            downCalls.remove(url);
        }

    }

    private void release(String url, Call call) {
        synchronized (downCalls) {
            // The identity check stops a finishing transfer from deleting a newer entry for the
            // same URL; passing null clears a bare reservation.
            if (downCalls.get(url) == call) {
                downCalls.remove(url);
            }
        }
    }


    private DownloadInfo createDownInfo(String url, String fileName) {
        DownloadInfo downloadInfo = new DownloadInfo(url, fileName);
        long contentLength = getContentLength(url);//获得文件大小
        downloadInfo.setTotal(contentLength);
        downloadInfo.setFileName(fileName);
        return downloadInfo;
    }

    /**
     * 获取本地已下载部分的长度,假如已经存在完整文件则删除重新下载
     */
    private DownloadInfo getRealFileName(DownloadInfo downloadInfo) {
        String fileName = downloadInfo.getFileName();
        long downloadLength = 0, contentLength = downloadInfo.getTotal();
        boolean isExists = FileUtils.createOrExistsDir(downDirPath);
        if (isExists) {
            File file = new File(downDirPath, fileName);
            if (file.exists()) {
                //找到了文件,代表已经下载过,则获取其长度
                downloadLength = file.length();
            }
            // A local file at least as long as the reported total is treated as complete and
            // deleted so the download restarts; with a total of -1 this branch always runs.
            if (downloadLength >= contentLength) {
                FileUtils.delete(file.getPath());
                downloadLength = 0;
            }
            downloadInfo.setProgress(downloadLength);
            return downloadInfo;
        }
        return null;
    }

    /**
     * 获取下载长度
     */
    private long getContentLength(String downloadUrl) {
        // This is a plain GET whose body is closed unread; only its reported length is used.
        Request request = new Request.Builder().url(downloadUrl).build();
        try {
            Response response = mClient.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                long contentLength = response.body().contentLength();
                response.close();
                // Both zero and an unknown length, which OkHttp reports as -1, yield -1; a failed
                // request or an IOException also returns -1.
                return contentLength == 0 ? -1 : contentLength;
            }
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
