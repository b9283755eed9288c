/*
 * Shows a slider puzzle dialog: it fetches a background image and a piece image, sizes both to the
 * dialog's frame, and lets the user drag the piece with a SeekBar or by touching the frame. The
 * nested controller runs the two network calls, query then submit, and calls back into the dialog
 * through initSliderCheck, checkResult and isLoading. The big image must finish loading before the
 * small one is requested, because the small one's size and the submitted offset both depend on
 * bigWidth, maxX and scale, which the big image's listener sets. A passed check hands the returned
 * token to the listener and closes the dialog; a failed one loads a new puzzle.
 */
package com.talmetec.common.page.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talmetec.common.GR;
import com.talmetec.common.R;
import com.talmetec.common.api.CommonApi;
import com.talmetec.common.databinding.CommonDialogSliderCheckBinding;
import com.talmetec.common.model.app.response.QuerySliderCheckContent;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.common.net.WsdlCallbackWrapper;
import com.talmetec.common.utils.LogUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zenmeno.commonlib.base.DIYViewController2;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.ConvertUtils;
import com.zenmeno.commonlib.utils.ScreenUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class SliderCheckDialog extends DialogFragment {
    private CommonDialogSliderCheckBinding mViewBinding;
    private SliderCheckController sliderCheckController;
    private QuerySliderCheckContent querySliderCheckContent;
    private FrameLayout.LayoutParams smallLayoutParams;
    private SliderCheckListener sliderCheckListener;
    /**
     * Width of the image frame in px, set once the big image is shown; until then it stays 0.
     */
    private int maxX = 0;
    private int bigWidth;
    private int bigHeight;
    /**
     * Image pixels per on-screen pixel, used to turn the piece's left margin into image
     * coordinates when submitting.
     */
    private double scale = 0d;
    private ActivityDataBus.ActivityShareData activityShareData;

    /**
     * Returns this so it can be chained before show; either argument may be null, and each use
     * checks for null first.
     */
    public SliderCheckDialog setSliderCheckListener(SliderCheckListener callback, ActivityDataBus.ActivityShareData activityShareData) {
        this.sliderCheckListener = callback;
        this.activityShareData = activityShareData;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Attaching to the container with true lets the binding own the dialog's content; the
        // controller is made here so it exists before onViewCreated starts the first query.
        mViewBinding = DataBindingUtil.inflate(inflater, R.layout.common_dialog_slider_check, container, true);
        sliderCheckController = new SliderCheckController(SliderCheckDialog.this);
        return mViewBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Dialog width is the screen width minus 32dp, with height following the content.
        params.width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(32);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
        // Resetting progress also moves the piece back through the listener below, once its layout
        // params exist.
        mViewBinding.seekBar.setProgress(0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewBinding.ivBig.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        sliderCheckController.querySlideCheckImage();
        mViewBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LogUtils.d(progress);
                // Progress is read on a 0 to 1000 scale and capped at 1, so the touch handler's
                // 1050 maximum still ends at the far right.
                float persent = progress / 1000f;
                if(persent > 1){
                    persent = 1;
                }
                mViewBinding.mlSlider.setProgress(persent);

                // Before the small image is sized there is nothing to move, so only the slider
                // track is updated.
                if (smallLayoutParams == null){
                   return;
                }

                // The piece travels over the frame width minus its own width and 6px padding on
                // each side; for example maxX 1000, piece width 200 and progress 500 give
                // (1000-200-12)*0.5 = 394, then a margin of 400 after the 6px start offset.
                int leftMargin = (int) ((maxX - smallLayoutParams.width - 12) * persent);
                // Changes of 4px or less are skipped to avoid relayout on every small progress
                // step.
                if(Math.abs(leftMargin - smallLayoutParams.leftMargin) > 4){
                    smallLayoutParams.leftMargin = leftMargin + 6;
                    mViewBinding.ivSmall.setLayoutParams(smallLayoutParams);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the SeekBar submits the current position straight away.
                submitSlideCheck();
            }
        });
    }

    private void submitSlideCheck() {
        // Nothing is sent until both the puzzle content and the piece layout exist.
        if (smallLayoutParams == null || querySliderCheckContent == null) {
            return;
        }
        // Example: image 600px wide in a 300px frame gives scale 2, so a left margin of 100 is
        // sent as "200".
        int leftPx = (int) (smallLayoutParams.leftMargin * scale);
        sliderCheckController.submitSlideCheck(querySliderCheckContent.getU(), String.valueOf(leftPx));
    }

    @Override
    public void onDestroy() {
        sliderCheckController.destroy();
        super.onDestroy();
    }

    /**
     * Loading shows the spinner and disables the SeekBar; the touch handler checks isEnabled, so
     * this also blocks submitting by touch while a request or image load is pending.
     */
    public void isLoading(boolean isLoading) {
        if (isLoading) {
            mViewBinding.progressBar.setVisibility(View.VISIBLE);
            mViewBinding.seekBar.setClickable(false);
            mViewBinding.seekBar.setEnabled(false);
            mViewBinding.seekBar.setSelected(false);
            mViewBinding.seekBar.setFocusable(false);
        } else {
            mViewBinding.progressBar.setVisibility(View.GONE);
            mViewBinding.seekBar.setClickable(true);
            mViewBinding.seekBar.setEnabled(true);
            mViewBinding.seekBar.setSelected(true);
            mViewBinding.seekBar.setFocusable(true);
        }
    }

    public void initSliderCheck(QuerySliderCheckContent content) {
        // If parsing throws, url stays null and the dialog shows an error (through the shared data
        // when present) and closes.
        Uri url = null;
        try {
            url = Uri.parse(content.getBi());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (url == null) {
            if(activityShareData != null){
                activityShareData.msgText.setToastMsg(GR.string.buddyCommon_tipCommonError);
            }
            dismiss();
        } else {
            // Content is stored only when the big image can be requested, so submitSlideCheck
            // stays a no-op otherwise.
            querySliderCheckContent = content;
            PipelineDraweeControllerBuilder builder = (PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder();
            AbstractDraweeController newController = builder.setOldController(mViewBinding.ivBig.getController())
                    .setControllerListener(bigImageListener)
                    .setUri(url)
                    .build();
            mViewBinding.ivBig.setController(newController);
        }
        // Runs in both branches so a new puzzle always starts with the piece at the left.
        mViewBinding.seekBar.setProgress(0);
    }

    /**
     * On failure a fresh puzzle is fetched rather than letting the user retry the same one.
     */
    public void checkResult(boolean isSuccess, String token) {
        if (isSuccess) {
            if(sliderCheckListener != null){
                sliderCheckListener.onCheckSuccess(token);
            }
            dismiss();
        } else {
            refresh();
        }
    }

    private void refresh(){
        sliderCheckController.querySlideCheckImage();
    }

    public interface SliderCheckListener {
        void onCheckSuccess(String token);
    }

    /**
     * Loading stays on from the query until this listener reports the big image set or failed.
     */
    private ControllerListener<ImageInfo> bigImageListener = new ControllerListener<ImageInfo>() {
        @Override
        public void onSubmit(String id, Object callerContext) {
        }

        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
            // The scale type moves from CENTER_INSIDE during loading to FIT_CENTER for the final
            // image.
            mViewBinding.ivBig.setImageScaleType(ImageView.ScaleType.FIT_CENTER);

            bigWidth = imageInfo.getWidth();
            bigHeight = imageInfo.getHeight();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mViewBinding.ivBig.getLayoutParams();
            layoutParams.width = mViewBinding.flIv.getWidth();
            // Height keeps the image's aspect ratio at the frame's width; a 600x300 image in a
            // 300px frame becomes 300x150.
            layoutParams.height = (int) (bigHeight / (float) bigWidth * layoutParams.width);
            mViewBinding.ivBig.setLayoutParams(layoutParams);

            maxX = mViewBinding.flIv.getWidth();
            // maxX and scale are set here, before the small image is requested, because its
            // listener and submitSlideCheck read them.
            scale = (double) imageInfo.getWidth() / maxX;

            PipelineDraweeControllerBuilder builder = (PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder();
            AbstractDraweeController newController = builder.setOldController(mViewBinding.ivSmall.getController())
                    .setControllerListener(smallImageListener)
                    .setUri(Uri.parse(querySliderCheckContent.getSi()))
                    .build();
            mViewBinding.ivSmall.setController(newController);

            isLoading(false);
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            isLoading(false);
        }

        @Override
        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
        }

        @Override
        public void onIntermediateImageFailed(String id, Throwable throwable) {
            isLoading(false);
        }

        @Override
        public void onRelease(String id) {
        }
    };

    /**
     * Failures of the piece image leave loading already cleared by the big image, and no piece or
     * touch handler is set up.
     */
    private ControllerListener<ImageInfo> smallImageListener = new ControllerListener<ImageInfo>() {
        @Override
        public void onSubmit(String id, Object callerContext) {
        }

        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
            // Posting defers the sizing to the view's UI queue, where the frame's width is read.
            mViewBinding.ivSmall.post(() -> {
                mViewBinding.ivSmall.setImageScaleType(ImageView.ScaleType.FIT_CENTER);

                smallLayoutParams = (FrameLayout.LayoutParams) mViewBinding.ivSmall.getLayoutParams();
                // The piece is scaled by the same ratio as the background; a 120px piece over a
                // 600px background in a 300px frame becomes 60px wide.
                smallLayoutParams.width = (int) (imageInfo.getWidth() / (float) bigWidth * mViewBinding.flIv.getWidth());
                smallLayoutParams.height = (int) (imageInfo.getHeight() / (float) imageInfo.getWidth() * smallLayoutParams.width);
                // The 6px start margin matches the offset added in onProgressChanged, so progress
                // 0 and the initial position agree.
                smallLayoutParams.leftMargin = 6;
                smallLayoutParams.rightMargin = 6;
                mViewBinding.ivSmall.setLayoutParams(smallLayoutParams);
                mViewBinding.ivSmall.setVisibility(View.VISIBLE);

                // The touch handler is installed only once a piece exists, so touches before that
                // do nothing.
                mViewBinding.flIv.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                LogUtil.i("flIv width："+ mViewBinding.flIv.getWidth());
                                LogUtil.i("ACTION_DOWN：" + event.getX());
                                break;
                            case MotionEvent.ACTION_MOVE:
                                LogUtil.i("ACTION_MOVE：" + event.getX());
                                // The touch X is clamped to the frame so progress stays between 0
                                // and 1050.
                                double x = event.getX();
                                if(x > mViewBinding.flIv.getWidth()){
                                    x = mViewBinding.flIv.getWidth();
                                }else if(x < 0){
                                    x = 0;
                                }
                                int max = 1050;
                                // Example: x 150 in a 300px frame gives progress 525, which the
                                // SeekBar listener turns into 0.525.
                                int progress = (int) (max * (x / mViewBinding.flIv.getWidth()));
                                mViewBinding.seekBar.setProgress(progress);
                                break;
                            case MotionEvent.ACTION_UP:
                                LogUtil.i("ACTION_UP：" + event.getX());
                                if (mViewBinding.seekBar.isEnabled()) {
                                    submitSlideCheck();
                                }
                                break;

                        }
                        // Returning true consumes the gesture, so the frame keeps receiving MOVE
                        // and UP events after DOWN.
                        return true;
                    }
                });
            });
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
        }

        @Override
        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
        }

        @Override
        public void onIntermediateImageFailed(String id, Throwable throwable) {
        }

        @Override
        public void onRelease(String id) {
        }
    };

    /**
     * Runs the two requests for the dialog and keeps each subscription in one composite.
     */
    public static class SliderCheckController extends DIYViewController2<SliderCheckDialog> {
        private CompositeDisposable mCompositeDisposable;

        public SliderCheckController(SliderCheckDialog iView) {
            super(iView);
            mCompositeDisposable = new CompositeDisposable();
        }

        public void querySlideCheckImage() {
            mCompositeDisposable.add(CommonApi.getService()
                    .querySlideCheckImage()
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> getView().isLoading(true))
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(response -> {
                        // Runs on the main thread after observeOn; any exception thrown here goes
                        // to the error callback instead of initSliderCheck.
                        PortalReturnCode.checkPortalCode(response);
                        return response;
                    })
                    .subscribe(response -> getView().initSliderCheck(response.getData()), (Throwable e) -> {
                        // A failed query cannot show a puzzle, so the dialog shows the message and
                        // closes.
                        ToastUtils.showShort(WsdlCallbackWrapper.getMessage(e, ""));
                        getView().dismiss();
                    }));
        }

        public void submitSlideCheck(String token, String x) {
            Map<String, String> params = new HashMap<>();
            // The content's getU value is sent as "u" with the scaled offset as "x", both as
            // strings.
            params.put("u", token);
            params.put("x", x);
            mCompositeDisposable.add(CommonApi.getService()
                    .submitSlideCheck(params)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> getView().isLoading(true))
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(response -> {
                        PortalReturnCode.checkPortalCode(response);
                        return response;
                    })
                    .subscribe(response -> getView().checkResult(response.getData().getRst(), response.getData().getU()), (Throwable e) -> {
                        ToastUtils.showShort(e.getLocalizedMessage());
                        // A request error keeps the current puzzle and only re-enables the slider
                        // so the user can try again.
                        getView().isLoading(false);
                    }));
        }

        @Override
        protected CompositeDisposable getDisposable() {
            return mCompositeDisposable;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Reset the dismissed/shown flags via reflection before adding the dialog
            Class dialogFragment = DialogFragment.class;
            Object instance = this;


            // If either field lookup or write throws, the exception is printed and the dialog is
            // still added below.
            Field dismissed = dialogFragment.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(instance, false);

            Field shownByMe = dialogFragment.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(instance, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // Committing while allowing state loss lets the dialog be shown even after the host's
        // state was saved, without throwing.
        transaction.commitAllowingStateLoss();
    }
}
