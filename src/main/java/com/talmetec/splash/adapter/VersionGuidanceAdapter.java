/*
 * Shows each image URL in the list as one full-width item, loaded through Fresco and resized to
 * the image's aspect ratio. The constructor gives BaseAdapter the item layout and the URL list,
 * and BaseAdapter calls convert for each position with that item's binding. convert builds a
 * controller whose listener changes idvRoot's layout params only once the final image is set.
 */
package com.talmetec.splash.adapter;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talmetec.common.base.BaseAdapter;
import com.talmetec.splash.R;
import com.talmetec.splash.databinding.SplashItemVersionGuidanceBinding;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zenmeno.commonlib.utils.ScreenUtils;

import java.util.List;

public class VersionGuidanceAdapter extends BaseAdapter<String, SplashItemVersionGuidanceBinding> {

	public VersionGuidanceAdapter(List<String> data) {
		super(R.layout.splash_item_version_guidance, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, final String item, final SplashItemVersionGuidanceBinding binding) {
		// Passing the view's current controller lets Fresco reuse it when a recycled item view is
		// bound to another URL.
		AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
				.setOldController(binding.idvRoot.getController())
				.setControllerListener(new ControllerListener<ImageInfo>() {
					@Override
					public void onSubmit(String id, Object callerContext) {

					}

					@Override
					public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
						binding.idvRoot.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
						ViewGroup.LayoutParams layoutParams = binding.idvRoot.getLayoutParams();
						layoutParams.width = ScreenUtils.getScreenWidth();
						// The height keeps the image's aspect ratio at screen width, and the float
						// cast avoids integer division. Example: a 750x1334 image on a
						// 1080-pixel-wide screen gives 1334/750 × 1080 ≈ 1920.96, which is
						// truncated to 1920. Without the cast, 1334/750 would be 1 and the height
						// would be 1080.
						layoutParams.height = (int) ((float) imageInfo.getHeight() / imageInfo.getWidth() * layoutParams.width);
						binding.idvRoot.setLayoutParams(layoutParams);
					}

					@Override
					public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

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
				})
				.setUri(Uri.parse(item))
				.build();
		binding.idvRoot.setController(controller);

	}
}
