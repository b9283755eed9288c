/*
 * Base for loaders that build a bitmap for the ImageData given through setImageData; a subclass
 * creates the latch, starts a request, then blocks in await until a callback calls countDown.
 */
package com.obvalin.teatalk.cache.image;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class CacheWorker
{
    protected ImageData imageData = null;

    protected CountDownLatch latch;

    public void setImageData(ImageData imageData)
    {
        this.imageData = imageData;
    }

    /**
     * Catches any exception, including one raised when the latch was never created, and only
     * prints it.
     */
    protected void countDown()
    {
        try {
            latch.countDown();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    protected void await()
    {
        try {
            latch.await();
        } catch(InterruptedException e) {
            e.printStackTrace();
        }
    }

    protected void await(long timeoutSeconds)
    {
        try {
            latch.await(timeoutSeconds, TimeUnit.SECONDS);
        } catch(InterruptedException e) {
            e.printStackTrace();
        }
    }

    public abstract Bitmap doWork();
}
