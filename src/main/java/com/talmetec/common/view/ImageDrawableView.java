/*
 * Extends Fresco's SimpleDraweeView behind the shared image-loading interface.
 * displayImage(Object) chooses the loading path by type: a Bitmap is set directly, a String
 * starting with "http" or a Uri goes through a Fresco request with progressive rendering off,
 * other strings go through setImageURI, and an Integer is shown as a resource. Placeholder and
 * failure images set through the chained with* methods take effect on the next displayImage call,
 * because the hierarchy is only updated there. displayImage(key, resId) picks a language-specific
 * remote path from system parameters and falls back to a local resource.
 */
package com.talmetec.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;

import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.R;
import com.talmetec.common.net.RequestManager;
import com.talmetec.common.repository.SystemParamRepository;
import com.talmetec.common.utils.LangUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenmeno.commonlib.imageloader.AbstractImageView;
import com.zenmeno.commonlib.utils.CodeUtils;

public class ImageDrawableView extends SimpleDraweeView implements AbstractImageView {

    /**
     * 0 means no placeholder was chosen, and displayImage then uses the gray_f7 colour.
     */
    private int mDefaultPic;
    /**
     * Null leaves the hierarchy's failure image unchanged.
     */
    private Integer mFailPic;

    public ImageDrawableView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public ImageDrawableView(Context context) {
        super(context);
    }

    public ImageDrawableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageDrawableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ImageDrawableView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Scroller scroller = new Scroller(context);
    }

    /**
     * Returns this for chaining; takes effect on the next displayImage call.
     */
    public ImageDrawableView withPlaceholderImage(int defaultPic) {
        mDefaultPic = defaultPic;
        return this;
    }

    public ImageDrawableView withFailImage(Integer resId) {
        mFailPic = resId;
        return this;
    }

    /**
     * Tap-to-retry is off, and the previous controller is passed in so Fresco can reuse it.
     */
    private void uriDisplay(Uri uri) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(false)
                .build();
        setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setTapToRetryEnabled(false)
                .setOldController(getController()).build()
        );
    }

    /**
     * ResizeOptions asks the pipeline to decode a downsampled image near reqWidth by reqHeight,
     * which lowers memory use for large sources.
     */
    public void uriDisplay(Uri uri, int reqWidth, int reqHeight) {
        ImageRequest request =
                ImageRequestBuilder.newBuilderWithSource(uri)
                        .setProgressiveRenderingEnabled(false)
                        .setResizeOptions(new ResizeOptions(reqWidth, reqHeight))
                        .build();
        setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setTapToRetryEnabled(false)
                .setOldController(getController()).build()
        );
    }

    /**
     * Tap-to-retry is on here, so tapping after a failed load retries the request.
     */
    public void progressiveRenderingDisplay(Uri uri, int maxWith) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(false)
                .build();
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setTapToRetryEnabled(true)
                .setOldController(getController());
        setController(controller.setControllerListener(
                new ControllerListener<ImageInfo>() {
                    @Override
                    public void onSubmit(String id, Object callerContext) {
                    }

                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        // Routed through the override below, which maps FIT_CENTER to Fresco's
                        // FIT_CENTER.
                        setImageScaleType(ImageView.ScaleType.FIT_CENTER);

                        // Needs existing layout params, so the view must already be in a parent or
                        // have params set.
                        ViewGroup.LayoutParams vl = ImageDrawableView.this.getLayoutParams();
                        vl.width = maxWith;
                        // Keeps the image's aspect ratio at the fixed width. For example, a 400 by
                        // 300 image with maxWith 800 gives height 300 / 400 * 800 = 600.
                        vl.height = (int) ((float) imageInfo.getHeight() / (float) imageInfo.getWidth() * vl.width);
                        ImageDrawableView.this.setLayoutParams(vl);
                    }

                    @Override
                    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                    }

                    @Override
                    public void onRelease(String id) {
                    }
                }).build());
    }

    /**
     * The key selects a JSON object in the system parameters, and LangUtils.isEn chooses its
     * "en-US" or "zh-TW" path. For example, {"en-US":"a.png"} in English gives portal URL +
     * "a.png".
     */
    public void displayImage(String key, @DrawableRes @RawRes int resLocalId) {
        Object currentPath = null;
        if (SystemParamRepository.systemParamJsonObject != null) {
            JSONObject jsonObject = SystemParamRepository.systemParamJsonObject.getJSONObject(key);
            if (jsonObject != null) {
                String langPath = jsonObject.getString(LangUtils.isEn() ? "en-US" : "zh-TW");
                if (langPath != null) {
                    currentPath = RequestManager.base.getPortalFileUrl() + langPath;
                }
            }
        }
        // currentPath stays null when the parameters, the key or the language entry is missing;
        // whenever CodeUtils.isNotEmpty rejects it, the local resource id is used.
        if (!CodeUtils.isNotEmpty(currentPath)) {
            currentPath = resLocalId;
        }
        // An int fallback is autoboxed and handled by the Integer branch of displayImage.
        displayImage(currentPath);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }

    @Override
    public void displayImage(Object pic) {
        // Returns before the hierarchy is touched, so placeholder and failure settings do not
        // apply to bitmaps.
        if (pic instanceof Bitmap) {
            setImageBitmap((Bitmap) pic);
            return;
        }
        GenericDraweeHierarchy hierarchy = this.getHierarchy();
        if (mDefaultPic != 0) {
            hierarchy.setPlaceholderImage(mDefaultPic);
        } else {
            hierarchy.setPlaceholderImage(R.color.gray_f7);
        }
        if (mFailPic != null) {
            hierarchy.setFailureImage(mFailPic);
        }
        if (pic instanceof String) {
            // The "http" prefix also matches https. If parsing or loading throws, the string falls
            // through to setImageURI.
            if (((String) pic).startsWith("http")) {
                try {
                    uriDisplay(Uri.parse((String) pic));
                    return;
                } catch (Exception ignored) {
                }
            }
            this.setImageURI((String) pic);
        } else if (pic instanceof Integer) {
            this.setImageResource((Integer) pic);
        } else if (pic instanceof Uri) {
            uriDisplay((Uri) pic);
        }
    }

    /**
     * Maps the ImageView scale type to Fresco's equivalent; types without a mapping, such as
     * CENTER or MATRIX, fall back to CENTER_INSIDE, and a null value throws NullPointerException
     * in the switch.
     */
    @Override
    public void setImageScaleType(ImageView.ScaleType scaleType) {
        switch (scaleType) {
            case CENTER_INSIDE:
                getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
                break;
            case CENTER_CROP:
                getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                break;
            case FIT_CENTER:
                getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                break;
            case FIT_START:
                getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_START);
                break;
            case FIT_END:
                getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_END);
                break;
            case FIT_XY:
                getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                break;
            default:
                getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
                break;
        }
    }
}
