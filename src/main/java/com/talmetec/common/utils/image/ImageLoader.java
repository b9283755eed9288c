/*
 * Adapts the Fresco image pipeline to the AbstractImageLoader contract. The two display methods
 * turn a source into a Uri and hand it to a SimpleDraweeView. The two download methods start a
 * pipeline request and report the outcome through a SimpleTarget. Callers reach the single shared
 * instance through getInstance.
 */
package com.talmetec.common.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenmeno.commonlib.imageloader.AbstractImageLoader;
import com.zenmeno.commonlib.imageloader.AbstractImageView;
import com.zenmeno.commonlib.utils.CodeUtils;

import javax.annotation.Nullable;

public class ImageLoader extends AbstractImageLoader {

    @Override
    protected void display(Context context, int pathType, Object res, final AbstractImageView imageView) {
        Uri uri = null;
        // pathType selects how res is read: 0 is a resource id, 1 is a local file path, 2 is
        // a full URL string. Any other value leaves uri null, so nothing is loaded.
        switch (pathType) {
            // resource id
            case 0:
                uri = Uri.parse("res:///" + res);
                break;
            // local file path
            case 1:
                uri = Uri.parse("file://" + res);
                break;
            // network url
            case 2:
                uri = Uri.parse(String.valueOf(res));
                break;
        }
        // Only Fresco drawee views can show the image; any other AbstractImageView is silently
        // ignored.
        if (imageView instanceof SimpleDraweeView) {
            // The uri is applied only when CodeUtils.isNotEmpty accepts it, which guards the case
            // where pathType matched no branch.
            if (CodeUtils.isNotEmpty(uri)) {
                ((SimpleDraweeView) imageView).setImageURI(uri);
            }
        }
    }

    @Override
    protected void displayGif(Context context, int pathType, Object res, AbstractImageView imageView) {
        Uri uri = null;
        switch (pathType) {
            // resource id
            case 0:
                uri = Uri.parse("res:///" + res);
                break;
            // local file path
            case 1:
                uri = Uri.parse("file://" + res);
                break;
            // network url
            case 2:
                uri = Uri.parse(String.valueOf(res));
                break;
        }
        if (imageView instanceof SimpleDraweeView) {
            if (CodeUtils.isNotEmpty(uri)) {
                ((SimpleDraweeView) imageView).setController(Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build());
            }
        }
    }


    @Override
    public void downloadOnly(Context context, String path, final AbstractImageLoader.SimpleTarget simpleTarget) {
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(path))
                .setAutoRotateEnabled(true)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .setProgressiveRenderingEnabled(false).build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<Void> dataSource = imagePipeline.prefetchToDiskCache(imageRequest, context);
        dataSource.subscribe(new BaseDataSubscriber<Void>() {
            @Override
            protected void onNewResultImpl(DataSource<Void> dataSource) {
                // The prefetch result type is Void, so success always receives null instead of an
                // image.
                simpleTarget.success(null);
            }

            @Override
            protected void onFailureImpl(DataSource<Void> dataSource) {
                simpleTarget.fail();
            }
        }, CallerThreadExecutor.getInstance());
    }

    @Override
    public void downloadBitmap(Context context, String url, final AbstractImageLoader.SimpleTarget simpleTarget) {
        Uri loadUri = Uri.parse(url);
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(loadUri)
                .setProgressiveRenderingEnabled(false)
                .build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, ImageLoader.this);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                // The bitmap may be null. BaseBitmapDataSubscriber releases the underlying image
                // reference once this callback returns.
                simpleTarget.success(bitmap);
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                simpleTarget.fail();
            }
        }, CallerThreadExecutor.getInstance());
    }

    public static ImageLoader getInstance() {
        // The holder idiom creates INSTANCE lazily and thread-safely, the first time the holder
        // class is loaded.
        return ImageLoaderHolder.INSTANCE;
    }

    /**
     * Private, so instances can only be obtained through getInstance.
     */
    private ImageLoader() {
    }

    private static class ImageLoaderHolder {
        private static final ImageLoader INSTANCE = new ImageLoader();
    }
}
