package com.obvalin.teatalk.cache.image;

import android.text.TextUtils;

import com.obvalin.teatalk.cache.cacheworker.ImageCacheConfig;

/**
 * The portrait of an RCS user: the user id and the portrait's key (its version), with the view it
 * is for and how it is shown (size, blurred, round).
 */
public class ImageDataRCS extends ImageData
{
    private final String imageKey;

    public ImageDataRCS(long targetId, String imageKey, ImageLoaderDelegate delegate, int size, boolean blur,
            boolean round)
    {
        this.targetId = targetId;
        this.imageKey = imageKey;
        this.imageId = imageKey;
        this.isblur = blur;
        this.isround = round;
        this.cacheType = ImageCacheConfig.CACHE_TYPE_RCS;
        this.targetkey = String.valueOf(targetId);
        setImageView(delegate);
        // One key per user, portrait version and look; no version means there is nothing to cache.
        if (TextUtils.isEmpty(imageKey))
        {
            this.cacheKey = EMPTY_CACHE_KEY;
        }
        else
        {
            StringBuilder builder = new StringBuilder();
            builder.append(targetId).append("_").append(imageKey);
            if (isblur)
            {
                builder.append("_").append(blurtag);
            }
            if (isround)
            {
                builder.append("_").append(roundtag);
            }
            this.cacheKey = builder.toString();
        }
        this.fileName = targetId + "_" + imageKey;
    }

    public String getImageKey()
    {
        return imageKey;
    }
}
