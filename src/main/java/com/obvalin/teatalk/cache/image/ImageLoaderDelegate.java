package com.obvalin.teatalk.cache.image;

import android.graphics.Bitmap;

/**
 * The host's view of an image being loaded: it is given the bitmap once the image cache has it.
 */
public interface ImageLoaderDelegate
{
    void setImageBitmap(Bitmap bitmap);
}
