/*
 * Describes one image request: its cache key, type and target, and how the result should be shown
 * (blur, round, default resource). It also records who to notify: one view and weakly held
 * callbacks. Equality and hashing use only the cache key and runtime class, so two requests of one
 * class for the same key count as one. RCSContactPortraitWorker casts this to ImageDataRCS to read
 * the target id and image key.
 */
package com.obvalin.teatalk.cache.image;

import android.graphics.Matrix;

import com.obvalin.enterprise.addin.log.Trace;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class ImageData
{
    public static final int IMAGE_CONTACT_TYPE_CLOUD = 1;
    public static final int IMAGE_CONTACT_TYPE_RCS = 2;

    /**
     * Held directly, unlike the callback and the extra views, which are kept through weak
     * references and can be collected while the request is pending.
     */
    protected ImageLoaderDelegate weakImage = null;

    protected WeakReference<ImageFetcher.OnImageFetchedListener> weakCallback = null;
    protected ArrayList<WeakReference<ImageLoaderDelegate>> views = null;

    protected boolean isblur = false;
    protected boolean isround = false;
    protected final String blurtag = "blur";
    protected final String roundtag = "round";

    protected int defaultResId = -1;
    protected int cacheType;
    protected String cacheKey;
	protected String imageId;
	protected String fileName;
    protected long targetId;
    protected String targetkey;
    protected Matrix matrix;

	/**
	 * Always true here; subclasses may override it.
	 */
	public boolean isDownloadReady() {
		return true;
	}

    public int getCacheType() {
        return cacheType;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    protected static final String EMPTY_CACHE_KEY = "EMPTY_CACHE_KEY";

    public boolean isEmptyCacheKey() {
        boolean result = false;
        // A null key counts as empty, as does the EMPTY_CACHE_KEY sentinel.
        if(cacheKey == null || cacheKey.equals(EMPTY_CACHE_KEY)) {
            result = true;
        }

        Trace.F(cacheKey + " : " + result);
        return result;
    }

    public String getTargetKey() {
        return targetkey;
    }


    public String getFileName() {
        return fileName;
    }

    /**
     * Get image View.
     *
     * @return
     */
    public ImageLoaderDelegate getImageView()
    {
        return weakImage != null ? weakImage : null;
    }

    public String getImageId() { return imageId; }

    /**
     * If image is blur.
     *
     * @return
     */
    public boolean isBlur()
    {
        return isblur;
    }


    public long getTargetId() {
        return targetId;
    }

    /**
     * get default cache key.
     *
     * @return
     */
    public String getDefaultCacheKey()
    {
        // Example: defaultResId 5 with blur and round gives "0_5_blur_round"; with neither flag
        // and the default -1 it gives "0_-1".
        StringBuilder builder = new StringBuilder();
        builder.append("0_").append(defaultResId);
        if (isblur)
        {
            builder.append("_").append(blurtag);
        }
        if (isround)
        {
            builder.append("_").append(roundtag);
        }
        return builder.toString();
    }

    public void setImageView(ImageLoaderDelegate view)
    {
        // A null view is ignored and any earlier view is kept; setCallback does the same with a
        // null callback.
        if (view != null)
        {
            weakImage = view;
        }
    }

    public void setCallback(ImageFetcher.OnImageFetchedListener callback)
    {
        if (callback != null)
        {
            weakCallback = new WeakReference<ImageFetcher.OnImageFetchedListener>(callback);
        }
    }

    public ImageFetcher.OnImageFetchedListener getCallback()
    {
        // Returns null if no callback was set or it has been collected.
        return weakCallback != null ? weakCallback.get() : null;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // A null key hashes to 31, which fits equals treating two null keys as equal.
        result = prime * result + ((cacheKey == null) ? 0 : cacheKey.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        ImageData other = (ImageData) obj;
        if (cacheKey == null)
        {
            if (other.cacheKey != null)
            {
                return false;
            }
        }
        else if (!cacheKey.equals(other.cacheKey))
        {
            return false;
        }
        return true;
    }

    public void addCallbackView(ImageLoaderDelegate view)
    {
        // Created on the first add, so getCallbackViews returns null until then.
        if (views == null)
        {
            views = new ArrayList<WeakReference<ImageLoaderDelegate>>();
        }
        views.add(new WeakReference<ImageLoaderDelegate>(view));
    }

    public ArrayList<WeakReference<ImageLoaderDelegate>> getCallbackViews()
    {
        return views;
    }

}
