package com.obvalin.teatalk.common;

import com.obvalin.teatalk.cache.cacheworker.RCSContactPortraitWorker;
import com.obvalin.teatalk.cache.image.CacheWorker;
import com.obvalin.teatalk.cache.image.ImageData;
import com.obvalin.teatalk.cache.image.ImageDataRCS;

/**
 * Chooses the worker that fetches an image the cache does not hold: the portrait of an RCS
 * contact comes through the core service.
 */
public class ContactImageCacheFactory
{
    public CacheWorker createCacheWorker(ImageData imageData)
    {
        CacheWorker worker = null;
        if (imageData instanceof ImageDataRCS)
        {
            worker = new RCSContactPortraitWorker();
        }
        if (worker != null)
        {
            worker.setImageData(imageData);
        }
        return worker;
    }
}
