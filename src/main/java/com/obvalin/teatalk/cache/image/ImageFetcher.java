/*
 * Keeps one background fetch per cache key. The first request for a key records itself in pending
 * and starts a task on a two-thread pool. Later requests for that key join its list, and the task
 * hands its bitmap to every request on the list. Memory, disk and worker results all reach the
 * views through one main-thread handler. The constructor also stores its config in the static
 * fetcherParams, so the config read there is the one passed to the fetcher built last.
 */
package com.obvalin.teatalk.cache.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.obvalin.teatalk.common.ContactImageCacheFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images through the two-level ImageCache: from memory at once, else from disk or, failing
 * that, from the worker the factory gives for the image, on a background thread. The bitmap goes
 * to the image's view and callback on the main thread. Requests for an image already being
 * fetched wait for that fetch.
 */
public class ImageFetcher
{
    /**
     * The configuration of the cache in use, read by the disk cache for its directories.
     */
    public static AbsImageParamsConfig fetcherParams;

    /**
     * Called on the main thread after the view and callback views got the bitmap; the bitmap
     * passed is never null, since only found bitmaps are delivered.
     */
    public interface OnImageFetchedListener
    {
        void onImageFetched(ImageData imageData, Bitmap bitmap);
    }

    private final ImageCache imageCache;
    private final ContactImageCacheFactory cacheFactory;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * At most two fetches run at once; further keys wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Maps a cache key to the requests waiting for its fetch, guarded by its own monitor; a key is
     * present from its first request until its fetch ends.
     */
    private final HashMap<String, ArrayList<ImageData>> pending = new HashMap<String, ArrayList<ImageData>>();

    public ImageFetcher(Context context, ContactImageCacheFactory cacheFactory, AbsImageParamsConfig config)
    {
        fetcherParams = config;
        this.cacheFactory = cacheFactory;
        this.imageCache = new ImageCache(context, config);
    }

    public void loadImage(final ImageDataRCS imageData)
    {
        // Null data or an empty cache key returns with no delivery and no callback.
        if (imageData == null || imageData.isEmptyCacheKey())
        {
            return;
        }
        final String key = imageData.getCacheKey();
        Bitmap cached = imageCache.getBitmapFromMemCache(key);
        if (cached != null)
        {
            // Even a memory hit is posted to the main thread, so delivery never happens inside
            // this call.
            deliver(imageData, cached);
            return;
        }
        synchronized (pending)
        {
            // A fetch for this key is already running, so this request joins it instead of
            // starting another.
            ArrayList<ImageData> waiting = pending.get(key);
            if (waiting != null)
            {
                waiting.add(imageData);
                return;
            }
            waiting = new ArrayList<ImageData>();
            waiting.add(imageData);
            pending.put(key, waiting);
        }
        executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                // The disk file is found by file name and type, not by cache key; an ImageDataRCS
                // file name has no blur or round tags, so every look of one portrait reads the
                // same file.
                Bitmap bitmap = imageCache.getBitmapFromDiskCache(imageData.getFileName(), imageData.getCacheType());
                if (bitmap == null)
                {
                    CacheWorker worker = cacheFactory.createCacheWorker(imageData);
                    if (worker != null)
                    {
                        bitmap = worker.doWork();
                    }
                    if (bitmap != null)
                    {
                        // A fetched bitmap goes to both memory and disk; a disk hit below only
                        // fills memory.
                        imageCache.addBitmapToCache(key, imageData.getFileName(), imageData.getCacheType(), bitmap);
                    }
                }
                else
                {
                    imageCache.addBitmapToMemCache(key, bitmap);
                }
                ArrayList<ImageData> waiting;
                synchronized (pending)
                {
                    // The entry is removed only after the bitmap is cached: a request arriving
                    // earlier joins this list, and one arriving later hits the memory cache.
                    waiting = pending.remove(key);
                }
                // When nothing was found, the waiting requests get no answer, and the next
                // loadImage for the key starts a fresh fetch.
                if (bitmap != null && waiting != null)
                {
                    for (ImageData data : waiting)
                    {
                        deliver(data, bitmap);
                    }
                }
            }
        });
    }

    private void deliver(final ImageData imageData, final Bitmap bitmap)
    {
        mainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ImageLoaderDelegate view = imageData.getImageView();
                if (view != null)
                {
                    view.setImageBitmap(bitmap);
                }
                if (imageData.getCallbackViews() != null)
                {
                    // The views are held weakly; ones already collected are skipped.
                    for (WeakReference<ImageLoaderDelegate> ref : imageData.getCallbackViews())
                    {
                        ImageLoaderDelegate other = ref.get();
                        if (other != null)
                        {
                            other.setImageBitmap(bitmap);
                        }
                    }
                }
                OnImageFetchedListener callback = imageData.getCallback();
                if (callback != null)
                {
                    callback.onImageFetched(imageData, bitmap);
                }
            }
        });
    }

    /**
     * Decodes the file at no less than the size asked (a power-of-two sample of it), or null when
     * it cannot be read.
     */
    public static Bitmap decodeSampledBitmapFromFile(String filename, int reqWidth, int reqHeight)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, options);
        int inSampleSize = 1;
        // Expects positive sizes, and a file no larger than the request keeps sample 1. Example: a
        // 4000x3000 file asked at 1000x750 doubles to 2 (2000x1500), then to 4 (1000x750, both
        // still at least the request), and stops before 8 (500x375), so it decodes at 1000x750.
        if (options.outHeight > reqHeight || options.outWidth > reqWidth)
        {
            while (options.outHeight / (inSampleSize * 2) >= reqHeight
                    && options.outWidth / (inSampleSize * 2) >= reqWidth)
            {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filename, options);
    }
}
