/*
 * Loads a contact's avatar thumbnail. It asks the AIDL manager for the avatar and blocks up to 30
 * seconds for the result callback. It then decodes the file at the DirectoryBuilder avatar path
 * for the target id and image key, returning null when no file is there.
 */
package com.obvalin.teatalk.cache.cacheworker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.cache.image.CacheWorker;
import com.obvalin.teatalk.cache.image.ImageDataRCS;
import com.obvalin.teatalk.config.DirectoryBuilder;
import com.obvalin.teatalkavsdk.service.AidlTransactionManager;

import java.io.File;
import java.util.concurrent.CountDownLatch;

public class RCSContactPortraitWorker extends CacheWorker {
    private static final String TAG = "RCSContactPortraitWorker";

    String path;

    @Override
	public Bitmap doWork()
	{
        ImageDataRCS image = (ImageDataRCS)imageData;

        Trace.F(image.getTargetId() + " " + image.getImageKey());

        // A fresh latch is set before the request is sent, so a callback that arrives at once
        // counts down this call's latch.
        latch = new CountDownLatch(1);

        AidlTransactionManager.AidlTransEvent transevent = new AidlTransactionManager.AidlTransEvent()
        {
            @Override
            public void onGetAvatarResult(String path) {
                Trace.F(path);
                // Stores the reported path; the file decoded below is located on its own through
                // DirectoryBuilder, not through this value.
                RCSContactPortraitWorker.this.path = path;
                RCSContactPortraitWorker.this.countDown();
            }
        };

        RCSAppContext.getInstance().getAidlManager().getAvatarThumb(image.getTargetId(), image.getImageKey(), transevent);
        // Returns after the callback or after 30 seconds, whichever comes first; the file check
        // below decides the result either way.
        await(30);

        String fullPath = DirectoryBuilder.getAvatarFullFileName(image.getTargetId(), image.getImageKey(), true);
        File file = new File(fullPath);
        Bitmap bitmap = null;
        if(file.exists()) {
            bitmap = BitmapFactory.decodeFile(fullPath);
        }
        Trace.F(image.getTargetId() + " " + image.getImageKey() + " result: " + file.exists() );

		return bitmap;
    }
}
