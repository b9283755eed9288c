/*
 * Extends the banner library to page through remote images loaded with Fresco, advancing every 3
 * seconds with the library's own indicator turned off. A bottom-centred horizontal row is placed
 * over the pages, and both the row and the banner are hidden from accessibility services. The
 * image loader casts each page path to String, so the list given to setImages must hold strings.
 * getBuddyImages produces such strings by prefixing the portal file URL to each item, and records
 * the source list.
 */
package com.talmetec.common.view;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talmetec.common.net.RequestManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenmeno.commonlib.utils.ConvertUtils;
import com.zenmeno.commonlib.utils.StringUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BuddyBanner extends Banner {

    private final int selectWidth = ConvertUtils.dp2px(8);
    private final int defaultWidth = ConvertUtils.dp2px(8);

    /**
     * Overlay row added once in build and emptied each time getBuddyImages runs.
     */
    private LinearLayout linearLayout;
    /**
     * The most recent list passed to getBuddyImages, kept as given.
     */
    private List<?> originalData;
    private Context context;

    public BuddyBanner(Context context) {
        super(context);
        build(context);
        this.context = context;
    }

    /**
     * Runs once from the constructor and uses its parameter rather than the context field.
     */
    private void build(Context context) {
        linearLayout = new LinearLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Places the row along the bottom centre, 10dp above the banner's bottom edge.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        layoutParams.bottomMargin = ConvertUtils.dp2px(10);
        linearLayout.setGravity(Gravity.CENTER);
        // NO_HIDE_DESCENDANTS keeps the row and anything added to it out of the accessibility
        // tree.
        linearLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        linearLayout.setFocusable(false);
        setFocusable(false);
        addView(linearLayout, layoutParams);
        setBannerStyle(BannerConfig.NOT_INDICATOR);
        // 3000 ms between automatic page changes.
        setDelayTime(3000);
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // A path that is not a String throws ClassCastException here. With progressive
                // rendering off, each page shows its image only once it is fully decoded.
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse((String) path))
                        .setProgressiveRenderingEnabled(false)
                        .build();
                PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder().setImageRequest(request);
                // This cast relies on createImageView below, which builds every page view as a
                // SimpleDraweeView.
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) imageView;
                // Passing the old controller lets Fresco reuse it when a page view is rebound to
                // another path.
                simpleDraweeView.setController(controller.setOldController(simpleDraweeView.getController()).build());
                imageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                imageView.setFocusable(false);
            }

            @Override
            public ImageView createImageView(Context context) {
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
                GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
                // FIT_XY stretches each image to the page size without keeping its aspect ratio.
                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                return simpleDraweeView;
            }
        });
    }

    @Override
    public Banner setImages(List<?> images) {
        return super.setImages(images);
    }

    /**
     * With a null key, each item is appended to the portal URL as its string form. Otherwise the
     * value under key is looked up with StringUtils.getString. For example, an item whose "img"
     * value is "a.png" with key "img" gives portal URL + "a.png". An empty list yields an empty
     * list, and a null list throws NullPointerException.
     */
    public List<String> getBuddyImages(List<?> list, String key) {
        originalData = list;
        linearLayout.removeAllViews();
        List<String> resList = new ArrayList<>();
        for (Object obj : list) {
            if (key == null) {
                resList.add(RequestManager.base.getPortalFileUrl() + obj);
            } else {
                resList.add(RequestManager.base.getPortalFileUrl() + StringUtils.getString(obj, key));
            }
        }
        return resList;
    }

}
