/*
 * Dialog showing an ad image with share and save-to-gallery buttons. onCreate loads urlString
 * through Fresco. When the final image is set, it widens the view to the screen width minus
 * padding, keeping the image's aspect ratio, and keeps the decoded Bitmap in a field. Both buttons
 * depend on that field: share writes it to a JPEG in the app's external pictures folder and offers
 * it through a chooser with a FileProvider URI, and save writes it into the device's Pictures
 * collection. Until a static bitmap has loaded, neither button writes or shares anything, though
 * their analytics events are still sent.
 */
package com.talmetec.home.dialog.home;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.base.BuddyDialog;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.home.LR;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeDialogShareBinding;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.ScreenUtils;
import com.talmetec.utils.click.ClickProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * <p><b>名称：</b> 彈框 </p>
 * <br>
 */
public class ShareDialog extends BuddyDialog<HomeDialogShareBinding> {
    /**
     * Image URL and title; both can be replaced through setData.
     */
    private String urlString;
    private String title;
    /**
     * Set only in onFinalImageSet when the result is a static bitmap; it stays null otherwise,
     * which turns share and save into no-ops.
     */
    private Bitmap bitmap;

    public ShareDialog(FragmentActivity context, String urlString, String title) {
        super(context);
        this.urlString = urlString;
        this.title = title;
    }

    /**
     * Only updates the fields: the URL is read just in onCreate, so a later call does not reload
     * the image. The title is read at share time, so later share events use the new one.
     */
    public void setData(String urlString, String title) {
        this.title = title;
        this.urlString = urlString;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_dialog_share;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mViewBinding.setBaseIcon(BuddyApplication.getInstance().getThemeBean().getIcons().getBase());
        // An empty URL sets no controller, so bitmap stays null and neither button has anything to
        // act on.
        if (CodeUtils.isNotEmpty(urlString)) {
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(mViewBinding.idvBirthdayAdv.getController())
                    .setControllerListener(new ControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                            mViewBinding.idvBirthdayAdv.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
                            // 1. 获取当前布局参数
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewBinding.idvBirthdayAdv.getLayoutParams();

                            // 2. 计算水平方向可用宽度（屏幕宽度 - 父容器左右padding×2）
                            int horizontalPadding = AdaptScreenUtils.pt2Px(50f) * 2;
                            int maxAvailableWidth = ScreenUtils.getScreenWidth() - horizontalPadding;

                            // 3. 按原图比例缩放（宽度贴边，高度等比缩放避免拉伸）
                            layoutParams.width = maxAvailableWidth;
                            float widthHeightRatio = (float) imageInfo.getHeight() / imageInfo.getWidth();
                            layoutParams.height = (int) (layoutParams.width * widthHeightRatio);

                            // 4. 应用新的布局参数
                            mViewBinding.idvBirthdayAdv.setLayoutParams(layoutParams);
                            // Other image types, such as animated ones, leave bitmap unchanged, so
                            // they cannot be shared or saved.
                            if (imageInfo instanceof CloseableStaticBitmap) {
                                CloseableStaticBitmap closeableStaticBitmap = (CloseableStaticBitmap) imageInfo;
                                // 从 CloseableStaticBitmap 中获取 Android Bitmap（Android 专属）
                                bitmap = closeableStaticBitmap.getUnderlyingBitmap();
                            }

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
                        public void onSubmit(String id, Object callerContext) {

                        }

                        @Override
                        public void onRelease(String id) {

                        }
                    })
                    .setUri(Uri.parse(urlString))
                    .build();
            mViewBinding.idvBirthdayAdv.setController(controller);
        }
        mViewBinding.ivClose.setOnClickListener(new ClickProxy(v -> dismiss()));
        mViewBinding.llShare.setOnClickListener(new ClickProxy(v -> {
            // The bundle is built on each tap, so it carries the title current at that moment.
            Bundle firebaseBundle = new Bundle();
            firebaseBundle.putString("creative_name", title);
            if (SPUtils.getHomeSimpleVersion()) {
                FirebaseC.HomeIndexSimple.instance().sendShareEvent("{廣告}", "廣告", firebaseBundle);
            } else {
                FirebaseC.HomeIndex.instance().sendShareEvent("{廣告}", "廣告", firebaseBundle);
            }
            try {
                if (bitmap != null) {
                    // The authority must match a FileProvider declared for this package whose
                    // paths cover the external pictures files folder; otherwise getUriForFile
                    // throws, and the catch below logs it.
                    Uri contentUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", saveImageToExternalStorage(bitmap));
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // The read grant lets the app picked in the chooser open the content URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The MIME type comes from the provider's lookup for the file, here a .jpg
                    // name.
                    shareIntent.setDataAndType(contentUri, getContext().getContentResolver().getType(contentUri));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    getContext().startActivity(Intent.createChooser(shareIntent, "Share image"));
                }
            } catch (Exception e) {
                // Any failure, including the RuntimeException from saveImageToExternalStorage, is
                // only logged; no chooser opens and the user sees no message.
                LogUtils.e(e);
            }
        }));
        mViewBinding.llDown.setOnClickListener(new ClickProxy(v -> {
            if (SPUtils.getHomeSimpleVersion()) {
                FirebaseC.HomeIndexSimple.instance().sendClickEvent("分享區域：[保存圖片]", "按鈕");
            } else {
                FirebaseC.HomeIndex.instance().sendClickEvent("分享區域：[保存圖片]", "按鈕");
            }
            if (bitmap != null) {
                // The timestamp makes each saved name distinct. ".jpg" is appended only on the
                // pre-Q path; on Q and later the MIME type is given separately.
                saveBitmapToGallery(getContext(), bitmap, "buddy" + System.currentTimeMillis());
            }
        }));
    }

    private File saveImageToExternalStorage(Bitmap bitmap) {
        // The fixed file name means each share overwrites the file from the previous share.
        File imageDirectory = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "shared_image.jpg");
        try {
            FileOutputStream fos = new FileOutputStream(imageDirectory);
            // JPEG at quality 100; the stream is closed only when compress returns normally.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (IOException e) {
            // A write failure is passed on, so no partial or leftover file is shared.
            throw new RuntimeException(e);
        }
        return imageDirectory;
    }

    private static void saveBitmapToGallery(Context context, Bitmap bitmap, String filename) {
        OutputStream outputStream = null;
        File image = null;
        try {
            // Android Q and later insert through MediaStore with a relative Pictures path. Older
            // versions write a file directly into the public Pictures directory, which needs the
            // storage write permission there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                final ContentResolver resolver = context.getContentResolver();
                final ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // If the insert returns null, outputStream stays null, so nothing is written and
                // no toast is shown.
                if (imageUri != null) {
                    outputStream = resolver.openOutputStream(imageUri);
                }
            } else {
                File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                image = new File(pictures, filename + ".jpg");
                outputStream = new FileOutputStream(image);
            }

            if (outputStream != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                // image is set only on the pre-Q path, so only there is the media scanner asked to
                // index the new file; on Q and later the MediaStore insert already registers it.
                if (image != null) {
                    // 通知媒体扫描器扫描新文件
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri fileUri = Uri.fromFile(image);
                    scanIntent.setData(fileUri);
                    context.sendBroadcast(scanIntent);
                }
                // The toast appears after the data has been flushed to the stream.
                ToastUtils.showShort(LR.string.buddyRightMenu_dialogShareTipsImageSaved);
            }
        } catch (IOException e) {
            // An IO failure is printed and no toast is shown.
            e.printStackTrace();
        } finally {
            try {
                // Closing in finally covers both the MediaStore stream and the file stream,
                // whether or not writing succeeded.
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
