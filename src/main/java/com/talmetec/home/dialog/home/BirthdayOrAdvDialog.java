/*
 * Shows a pop-up banner image loaded from a URL and, on tap, opens either a fixed in-app route or
 * a web page, depending on the content passed in. The constructor derives the mode and an
 * analytics bundle from that content. onCreate loads the image with Fresco, resizes the view to
 * the image's aspect ratio once it arrives, and wires the image and close-button taps. The tap and
 * the dismissal each report to one of two Firebase trackers, chosen by the home-simple-version
 * flag, and both share the same bundle.
 */
package com.talmetec.home.dialog.home;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.base.BuddyDialog;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.model.member.BirthdayAdvContent;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeDialogBirthdayAdvBinding;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.ScreenUtils;
import com.talmetec.utils.click.ClickProxy;

public class BirthdayOrAdvDialog extends BuddyDialog<HomeDialogBirthdayAdvBinding> {
    private final String urlString;
    /**
     * True only when content is present and its link address is empty; a tap then opens the fixed
     * route instead of a web page.
     */
    private final boolean isBirthdayDialog;
    private final BirthdayAdvContent birthdayAdvContent;
    /**
     * Holds the content title as creative_name for every analytics event; it is null when no
     * content was given, so the events are then sent with a null bundle.
     */
    private final Bundle fireBaseBundle;

    public BirthdayOrAdvDialog(FragmentActivity context, String urlString, BirthdayAdvContent birthdayAdvContent) {
        super(context);
        this.urlString = urlString;
        this.birthdayAdvContent = birthdayAdvContent;
        if (birthdayAdvContent != null) {
            fireBaseBundle = new Bundle();
            fireBaseBundle.putString("creative_name", birthdayAdvContent.getTitle());
            isBirthdayDialog = CodeUtils.isEmpty(birthdayAdvContent.getLinkAddress());
        } else {
            fireBaseBundle = null;
            isBirthdayDialog = false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_dialog_birthday_adv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the window's default dialog background so only the layout's own content is
        // visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mViewBinding.setBaseIcon(BuddyApplication.getInstance().getThemeBean().getIcons().getBase());
        // With an empty URL no controller is set, so the image view stays blank but still accepts
        // taps.
        if (CodeUtils.isNotEmpty(urlString)) {
            // Passing the view's current controller lets Fresco reuse it rather than always
            // starting fresh.
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setOldController(mViewBinding.idvBirthdayAdv.getController());
            AbstractDraweeController controller = controllerBuilder.setControllerListener(new ControllerListener<ImageInfo>() {
                        @Override
                        public void onSubmit(String s, Object o) {

                        }

                        @Override
                        public void onFinalImageSet(String s, ImageInfo imageInfo, Animatable animatable) {
                            mViewBinding.idvBirthdayAdv.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewBinding.idvBirthdayAdv.getLayoutParams();
                            // The width is the screen width minus a 38pt margin on each side. For
                            // example, a 1080px screen where 38pt converts to 100px gives a width
                            // of 880.
                            layoutParams.width = ScreenUtils.getScreenWidth() - AdaptScreenUtils.pt2Px(38) * 2;
                            // The height keeps the image's aspect ratio: 600×300 gives 0.5 × 880 =
                            // 440. The float cast matters, because int division of 300 by 600
                            // would give 0 and a zero-height view.
                            layoutParams.height = (int) (((float) imageInfo.getHeight() / imageInfo.getWidth()) * layoutParams.width);
                            mViewBinding.idvBirthdayAdv.setLayoutParams(layoutParams);
                        }

                        @Override
                        public void onIntermediateImageSet(String s, ImageInfo imageInfo) {

                        }

                        @Override
                        public void onFailure(String s, Throwable throwable) {

                        }

                        @Override
                        public void onRelease(String s) {

                        }

                        @Override
                        public void onIntermediateImageFailed(String s, Throwable throwable) {

                        }
                    })
                    .setUri(Uri.parse(urlString))
                    .build();
            mViewBinding.idvBirthdayAdv.setController(controller);
        }
        // The click event is sent after any navigation, and also when content is null and nothing
        // is opened.
        mViewBinding.idvBirthdayAdv.setOnClickListener(new ClickProxy(v -> {
            if (isBirthdayDialog) {
                ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/45fdsdfsFlutterMember/FlutterBirthdayCommonWeb").navigation(getContext(), new StartCallback());
            } else if (birthdayAdvContent != null) {
                ARouterUtils.globalStartWeb("", birthdayAdvContent.getLinkAddress()).navigation(getContext(), new StartCallback());
            }
            // The flag picks which tracker receives the event; dismiss applies the same rule.
            if (SPUtils.getHomeSimpleVersion()) {
                FirebaseC.HomeIndexSimple.instance().sendClickEvent("{彈框Banner}", "廣告", fireBaseBundle);
            } else {
                FirebaseC.HomeIndex.instance().sendClickEvent("{彈框Banner}", "廣告", fireBaseBundle);
            }
        }));
        mViewBinding.ivClose.setOnClickListener(new ClickProxy(v -> dismiss()));
    }

    @Override
    public void dismiss() {
        // The exposure is reported with getBrowseTime() from the base dialog before the window
        // closes. The close button also ends up here.
        if (SPUtils.getHomeSimpleVersion()) {
            FirebaseC.HomeIndexSimple.instance().sendExposureEvent("{彈框Banner}", "廣告", getBrowseTime(), fireBaseBundle);
        } else {
            FirebaseC.HomeIndex.instance().sendExposureEvent("{彈框Banner}", "廣告", getBrowseTime(), fireBaseBundle);
        }
        super.dismiss();
    }

}
