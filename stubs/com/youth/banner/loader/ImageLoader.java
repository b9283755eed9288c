// Stand-in for youth Banner 1.4.x (com.youth.banner:banner, not served by the registry): the app
// shows each page's image; the page is a plain ImageView unless createImageView gives another.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
