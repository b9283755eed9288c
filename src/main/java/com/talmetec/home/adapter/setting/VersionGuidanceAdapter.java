/*
 * Binds each URL string in the adapter's list to the Fresco drawee view of a list row. For every
 * row, convert builds a new controller that takes over the row's previous controller and loads the
 * URL. A listener on that controller waits for the final image, then sizes the view to the full
 * screen width and to a height that keeps the image's aspect ratio. The listener's other callbacks
 * do nothing.
 */
package com.talmetec.home.adapter.setting;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talmetec.common.base.BaseAdapter;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeItemVersionGuidanceBinding;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zenmeno.commonlib.utils.ScreenUtils;

import java.util.List;

public class VersionGuidanceAdapter extends BaseAdapter<String, HomeItemVersionGuidanceBinding> {

    public VersionGuidanceAdapter(List<String> data) {
        super(R.layout.home_item_version_guidance, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item, HomeItemVersionGuidanceBinding binding) {
        // Passing the current controller through setOldController lets Fresco reuse it when a
        // recycled row is bound again, instead of building a fresh one each time.
        AbstractDraweeController controller= Fresco.newDraweeControllerBuilder().setOldController(binding.idvRoot.getController()).setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                binding.idvRoot.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
                // Fill the screen width and keep the image's aspect ratio
                ViewGroup.LayoutParams layoutParams=binding.idvRoot.getLayoutParams();
                layoutParams.width= ScreenUtils.getScreenWidth();
                // The ratio is computed in float before scaling, so integer division doesn't
                // truncate it: a 1000x500 image on a 1080-wide screen gives 500/1000*1080 = 540.
                layoutParams.height= (int) (((float)imageInfo.getHeight())/imageInfo.getWidth()*layoutParams.width);
                binding.idvRoot.setLayoutParams(layoutParams);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {

            }

            @Override
            public void onRelease(String id) {

            }

            @Override
            public void onSubmit(String id, Object callerContext) {

            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {

            }
        }).setUri(Uri.parse(item)).build();
        // Attaching the controller starts the load, and the listener above runs once the final
        // image is set.
        binding.idvRoot.setController(controller);
    }
}
