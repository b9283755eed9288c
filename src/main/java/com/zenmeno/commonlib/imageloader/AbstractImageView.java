/*
 * Target that the loader's display methods draw into and set a scale type on.
 */
package com.zenmeno.commonlib.imageloader;

import android.widget.ImageView;

public interface AbstractImageView {
    void displayImage(Object o);

    void setImageScaleType(ImageView.ScaleType scale);
}
