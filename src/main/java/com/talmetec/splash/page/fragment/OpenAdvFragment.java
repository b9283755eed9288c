/*
 * Shows the opening advert. It displays the image named in the route arguments, counts down on the
 * skip button and then posts the home route to the shared data bus. With no image URL it posts
 * home at once and sets homePosted, so doAction starts no countdown. Tapping the advert stores a
 * deep link on the bus before going home. A skip, a tap and the end of the countdown all dispose
 * the timer, so home is posted only once. SplashMainFragment observes the route and opens the main
 * tab with the stored link.
 */
package com.talmetec.splash.page.fragment;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.splash.LR;
import com.talmetec.splash.R;
import com.talmetec.splash.databinding.SplashFragmentOpenAdvBinding;
import com.talmetec.splash.page.SplashDataBus;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zenmeno.commonlib.model.app.Navigate;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.ScreenUtils;
import com.talmetec.utils.click.ClickProxy;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class OpenAdvFragment extends BuddyFragment<SplashFragmentOpenAdvBinding> {

    /**
     * Holds the countdown subscription. It stays null until doAction starts it and is disposed on
     * skip, on a link tap or on destroy.
     */
    Disposable dpCountDown;
    /**
     * The countdown length in seconds, also reported in the exposure event.
     */
    int defaultTime = 3;
    SplashDataBus dataBus;
    private String title;
    /**
     * Set when initView already posted home, so doAction neither starts the countdown nor posts
     * again.
     */
    private boolean homePosted;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBus = ActivityDataBus.getData(mContext, SplashDataBus.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.splash_fragment_open_adv;
    }

    @Override
    protected void initView() {
        // Without arguments no image is set and home is not posted here, so only the countdown or
        // a skip leads on.
        if (getArguments() != null) {
            Bundle args = getArguments();
            String url = args.getString("adv");
            title = args.getString("title");
            // The same bundle carries the creative name to both the exposure event and the click
            // event.
            Bundle bundle = new Bundle();
            bundle.putString("creative_name", title);
            FirebaseC.Splash.instance().sendExposureEvent("開屏廣告：{頁面Banner}", "廣告", defaultTime + " seconds", bundle);
            if (CodeUtils.isNotEmpty(url)) {
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().
                        setOldController(mViewBinding.ivStartAd.getController()).
                        setControllerListener(new ControllerListener<ImageInfo>() {
                            @Override
                            public void onSubmit(String s, Object o) {

                            }

                            @Override
                            public void onFinalImageSet(String s, ImageInfo o, Animatable animatable) {
                                // When the final image is known, the view is set to screen width
                                // and its height follows the image ratio. For example, a 1080x1920
                                // image on a 720-pixel-wide screen gives 1920/1080*720 = 1280
                                // pixels.
                                mViewBinding.ivStartAd.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
                                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.ivStartAd.getLayoutParams();
                                layoutParams.width = ScreenUtils.getScreenWidth();
                                layoutParams.height = (int) ((float) o.getHeight() / o.getWidth() * layoutParams.width);
                                mViewBinding.ivStartAd.setLayoutParams(layoutParams);
                            }

                            @Override
                            public void onIntermediateImageSet(String s, ImageInfo imageInfo) {

                            }

                            @Override
                            public void onIntermediateImageFailed(String s, Throwable throwable) {

                            }

                            @Override
                            public void onFailure(String s, Throwable throwable) {

                            }

                            @Override
                            public void onRelease(String s) {

                            }
                        })
                        .setUri(Uri.parse(url))
                        .build();
                mViewBinding.ivStartAd.setController(controller);
                mViewBinding.ivStartAd.setOnClickListener(new ClickProxy(view -> {
                    FirebaseC.Splash.instance().sendClickEvent("開屏廣告：{頁面Banner}", "廣告", bundle);
                    // An empty link makes the tap do nothing, and the countdown keeps running.
                    String link = args.getString("link");
                    if (CodeUtils.isEmpty(link)) {
                        return;
                    }
                    // Router links are stored as they are. OutLink and Link go through the web
                    // route below. Any other link type does nothing.
                    switch (ARouterUtils.checkLinkType(link)) {
                        case Router:
                            dataBus.setUriData(link);
                            startMainHome();
                            // The countdown is disposed after the route is posted, so its
                            // completion cannot post home a second time.
                            dpCountDown.dispose();
                            break;
                        case OutLink:
                        case Link:
                            // Web links are opened through the FlutterCommonWeb route, with the
                            // encoded URL appended as its url parameter.
                            dataBus.setUriData("ctmbuddy://FlutterCommonWeb?url=" + Uri.encode(link));
                            startMainHome();
                            dpCountDown.dispose();
                            break;
                    }
                }));
            } else {
                homePosted = true;
                startHome();
            }
        }
    }

    @Override
    protected void initListener() {
        // startHome disposes the countdown before posting, so skipping and a later countdown end
        // do not both post home.
        mViewBinding.tvSkipAdv.setOnClickListener(new ClickProxy(view -> {
            FirebaseC.Splash.instance().sendClickEvent("{跳過}", "按鈕");
            startHome();
        }));
    }

    @Override
    protected void initObserve() {

    }

    @Override
    protected void doAction() {
        super.doAction();
        if (homePosted) {
            return;
        }

        // Copied into a local so the lambdas below all use the same fixed count.
        int setDelayed = this.defaultTime;
        mViewBinding.tvSkipAdv.setText(LR.string.buddyFirstAdvertisement_buttonSkip + setDelayed);
        // The first tick comes after 1200 ms and the rest follow every 1000 ms. takeUntil stops
        // after tick index setDelayed - 1, and completion calls startHome. With 3, the button
        // shows 3 on subscribe, then 2, 1 and 0 at about 1.2 s, 2.2 s and 3.2 s, and home is
        // posted right after the 0.
        dpCountDown = Observable.interval(1200, 1000, TimeUnit.MILLISECONDS)
                .takeUntil(aLong -> aLong == setDelayed - 1)
                .doOnSubscribe(disposable -> mViewBinding.tvSkipAdv.setText(LR.string.buddyFirstAdvertisement_buttonSkip + setDelayed))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // The tick index counts up from 0, so subtracting it from setDelayed - 1 gives
                    // the seconds left. Ticks 0, 1 and 2 show 2, 1 and 0.
                    long toSecond = setDelayed - 1 - aLong;
                    mViewBinding.tvSkipAdv.setText(LR.string.buddyFirstAdvertisement_buttonSkip + toSecond);
                }, BuddyLogsUtils::e, this::startHome);
    }

    private void startHome() {
        // The null check covers calls that come before doAction, such as the no-URL path in
        // initView.
        if (dpCountDown != null) {
            dpCountDown.dispose();
        }
        startMainHome();
    }

    private void startMainHome() {
        // The bundle is null, so SplashMainFragment takes the link only from the data bus.
        Navigate navigate = new Navigate("/home/MainHome", null);
        dataBus.liveNavigate.setValue(navigate);
    }


    @Override
    public void onDestroy() {
        // Disposing here stops a pending tick or completion from touching a destroyed view or
        // posting home after the fragment is gone.
        if (dpCountDown != null) {
            dpCountDown.dispose();
        }
        super.onDestroy();
    }
}
