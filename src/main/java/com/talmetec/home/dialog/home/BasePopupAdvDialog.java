/*
 * Base for the pop-up advertisement dialogs that share one layout. onCreate makes the window
 * background transparent, binds the theme's base icon and routes the close button to dismiss().
 * Subclasses call loadAdvImage from their own onCreate after super.onCreate. loadAdvImage hands
 * the image URL to Fresco and waits for the final image. It then resizes the view to fill the
 * screen width minus fixed padding, keeping the image's aspect ratio and capping the height at
 * three quarters of the screen height.
 */
package com.talmetec.home.dialog.home;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.base.BuddyDialog;
import com.talmetec.common.view.ImageDrawableViewButton;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeDialogBirthdayAdvBinding;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.ScreenUtils;
import com.talmetec.utils.click.ClickProxy;

/**
 * <p><b>名称：</b> 彈框廣告 </p>
 * <br>
 */
public class BasePopupAdvDialog extends BuddyDialog<HomeDialogBirthdayAdvBinding> {
    /**
     * Log tag for the warnings and errors raised while loading the ad image.
     */
    private static final String TAG = "BasePopupAdvDialog";
    /**
     * Padding on each side of the image, in pt; loadAdvImage converts it to px and doubles it to
     * get the total horizontal inset.
     */
    private static final int HORIZONTAL_PADDING_PT = 38;

    /**
     * Protected, so only subclasses in this package hierarchy construct it; the context is passed
     * straight to BuddyDialog.
     */
    protected BasePopupAdvDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // This layout is shared by every subclass, which is why HomePopupAdvDialog also binds to
        // HomeDialogBirthdayAdvBinding.
        return R.layout.home_dialog_birthday_adv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStyle();
        initThemeResource();
        // Closing goes through dismiss(), so subclass overrides of dismiss (exposure tracking,
        // checkbox callback) also run when the close button is tapped.
        mViewBinding.ivClose.setOnClickListener(new ClickProxy(v -> dismiss()));
    }

    /**
     * 設置窗口樣式
     */
    private void initWindowStyle() {
        // getWindow() can return null when the dialog has no window, and in that case the
        // background is left unchanged.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * 初始化主題資源
     */
    private void initThemeResource() {
        // Feeds the theme's base icon into the layout's data-binding variable, taken from the
        // application-wide theme bean.
        mViewBinding.setBaseIcon(BuddyApplication.getInstance().getThemeBean().getIcons().getBase());
    }


    /**
     * 加載廣告圖片並自適應尺寸
     *
     * @param view       目標視圖
     * @param advImgPath 圖片URL
     * @param listener   點擊監聽器
     */
    protected void loadAdvImage(ImageDrawableViewButton view, String advImgPath, ClickProxy listener) {
        // An empty path returns before any controller or click listener is set, so the view shows
        // nothing new and tapping it opens nothing.
        if (CodeUtils.isEmpty(advImgPath)) {
            Log.w(TAG, "loadAdvImage: 图片地址为空，跳过图片加载");
            return;
        }
        // Passing the view's current controller lets Fresco reuse it instead of building a fresh
        // one.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setControllerListener(new ControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                        // Without image info there are no dimensions to scale by, so the view
                        // keeps its layout size.
                        if (imageInfo == null) {
                            Log.w(TAG, "onFinalImageSet: 图片信息为空，无法自适应尺寸");
                            return;
                        }
                        view.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
                        // 1. 获取当前布局参数
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                        // 防御：若 layoutParams 为 null（如布局未提前设置），则创建新实例
                        if (layoutParams == null) {
                            layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );
                        }

                        // 2. 计算水平方向可用宽度（屏幕宽度 - 父容器左右padding×2）
                        int horizontalPadding = AdaptScreenUtils.pt2Px(HORIZONTAL_PADDING_PT) * 2;
                        // Example: a 1080 px wide screen where 38 pt converts to 100 px gives 1080
                        // - 200 = 880 px of width for the image.
                        int maxAvailableWidth = ScreenUtils.getScreenWidth() - horizontalPadding;

                        // 3. 按原图比例缩放（宽度贴边，高度等比缩放避免拉伸）
                        layoutParams.width = maxAvailableWidth;
                        // The value is height divided by width: a 600 x 900 image gives 1.5, so an
                        // 880 px width yields a 1320 px height.
                        float widthHeightRatio = (float) imageInfo.getHeight() / imageInfo.getWidth();
                        layoutParams.height = (int) (layoutParams.width * widthHeightRatio);

                        // 4. 限制最大高度（防止超长图超出屏幕，限制为屏幕高度的75%）
                        int maxHeight = (int) (ScreenUtils.getScreenHeight() * 0.75);
                        // Continuing the example on a 1600 px tall screen: the cap is 1200, so the
                        // height becomes 1200 and the width becomes 1200 / 1.5 = 800, keeping the
                        // ratio.
                        if (layoutParams.height > maxHeight) {
                            layoutParams.height = maxHeight;
                            // 反向计算宽度，保持比例不拉伸
                            layoutParams.width = (int) (layoutParams.height / widthHeightRatio);
                        }

                        // 5. 应用新的布局参数
                        view.setLayoutParams(layoutParams);

                    }

                    // Progressive or intermediate frames are ignored; sizing happens only once the
                    // final image is set.
                    @Override
                    public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        // A failed load is only logged; the view keeps its previous size and its
                        // click listener.
                        Log.e(TAG, "onFailure: 图片加载失败", throwable);
                    }

                    @Override
                    public void onIntermediateImageFailed(@Nullable String s, @Nullable Throwable throwable) {
                        Log.e(TAG, "onIntermediateImageFailed: 中间态图片加载失败", throwable);
                    }

                    @Override
                    public void onSubmit(String id, Object callerContext) {
                    }

                    @Override
                    public void onRelease(String id) {
                    }
                })
                .setUri(Uri.parse(advImgPath))
                .build();
        // Setting the controller starts the load; the click listener is attached right away,
        // whether or not the image later loads.
        view.setController(controller);
        view.setOnClickListener(listener);
    }
}
