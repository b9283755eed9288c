/*
 * Supplies data-binding adapters that bind the layout attributes urlFile, url, htmltext and
 * imageTint to image and text views. The two image adapters first build a Uri from the bound
 * string. They then post work to the view's queue so its measured size is known. With a positive
 * width and a parsed Uri they request a size-bounded load; otherwise they display the Uri or the
 * raw string. Both use the default menu icon as a placeholder.
 */
package com.talmetec.common.utils.databind;

import android.content.res.ColorStateList;
import android.net.Uri;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.talmetec.common.R;
import com.talmetec.common.utils.LocalThemeUtils;
import com.talmetec.common.view.ImageDrawableView;
import com.talmetec.common.view.ImageDrawableViewButton;

public class DataBindingAdapter {

    @BindingAdapter(value = {"urlFile"})
    public static void setImageUrlFile(ImageDrawableView iv, String path) {
        Uri imgUri = null;
        try {
            if (path.contains(LocalThemeUtils.getFullPath())) {
                imgUri = Uri.parse("file://" + path);
            } else {
                imgUri = Uri.parse("file://" + LocalThemeUtils.getFullPath() + "/" + path);
            }
        } catch (Exception e) {
        }

        iv.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
        final Uri uri = imgUri;
        // Posting defers the work until after layout, so getMeasuredWidth reflects the real size
        // instead of the zero it may return before measuring.
        iv.post(() -> {
            Uri displayUri = uri;
            int width = iv.getMeasuredWidth();
            if (width > 0 && uri != null) {
                iv.withPlaceholderImage(R.drawable.common_icon_menu_default).uriDisplay(uri, width, iv.getMeasuredHeight());
            } else {
                // This is the fallback when there is no width or no Uri; with a null Uri the
                // original string is passed instead.
                iv.withPlaceholderImage(R.drawable.common_icon_menu_default).displayImage(uri != null ? displayUri : path);
            }
        });
    }

    @BindingAdapter("url")
    public static void setImageUrl(ImageDrawableViewButton iv, String path) {
        Uri imgUri = null;
        try {
            // Unlike urlFile, the string is parsed exactly as bound, so it keeps whatever scheme
            // it carries.
            imgUri = Uri.parse(path);
        } catch (Exception e) {
        }

        final Uri uri = imgUri;

        iv.post(() -> {
            Uri displayUri = uri;
            int width = iv.getMeasuredWidth();
            if (width > 0 && uri != null) {
                iv.withPlaceholderImage(R.drawable.common_icon_menu_default).uriDisplay(uri, width, iv.getMeasuredHeight());
            } else {
                iv.withPlaceholderImage(R.drawable.common_icon_menu_default).displayImage(uri != null ? displayUri : path);
            }
        });

    }

    @BindingAdapter("htmltext")
    public static void setHtmlText(TextView textView, String text) {
        // This lets links inside the HTML respond to taps; without it they are drawn but not
        // clickable.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(Html.fromHtml(text));
    }

    @BindingAdapter("imageTint")
    public static void setImageTint(ImageView iv, int color) {
        // valueOf yields a single color applied to every view state.
        iv.setImageTintList(ColorStateList.valueOf(color));
    }
}
