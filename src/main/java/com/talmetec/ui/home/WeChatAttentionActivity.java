/*
 * Shows a tall, zoomable image from the app's assets, in the Chinese or English version chosen by
 * the stored language code. The bitmap is scaled so that, at minimum zoom, its width fills the
 * screen.
 */
package com.talmetec.ui.home;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.io.IOException;
import java.io.InputStream;

public class WeChatAttentionActivity extends CommonTitleActivity {

    private final String wechat_url = "https://play.google.com/store/apps/details?id=com.tencent.mm";

    @BindView(R.id.iv_big_view)
    SubsamplingScaleImageView imageView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_attention);

        init();
    }

    private void init() {
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        String lang = ((CTMApplication) getApplication()).getCommonElements().getLang();

        // Language code "C" selects the Chinese image; any other value selects the English one.
        String imgName = "C".equals(lang) ? "images/wechat_ch.png" : "images/wechat_en.png";

        // Try-with-resources closes the asset stream after decoding; if the file cannot be opened,
        // the view is left empty.
        try (InputStream is = getAssets().open(imgName)) {
            Bitmap myBitmap = BitmapFactory.decodeStream(is);
            int width = myBitmap.getWidth();
            imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
            // Minimum zoom is screen width divided by image width, so a 540-pixel-wide image on a
            // 1080-pixel screen cannot be zoomed out below 2.0.
            imageView.setMinScale((float) screenWidth / width);
            // The initial state puts the image's top-left corner at the origin with scale 1 and no
            // rotation, and the viewer then applies the minimum scale above.
            imageView.setImage(ImageSource.bitmap(myBitmap), new ImageViewState(1f, new PointF(0f, 0f), 0));
        } catch (IOException ignored) {
        }
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.title_wechat_attention));
    }
}
