/*
 * Shows an EasyAR camera view for image scanning and plays a full-screen frame animation when a
 * recognition event reports success. onViewCreated calls initView, which registers with EventBus,
 * starts the engine, adds a GLView to the preview container and builds a dialog holding the
 * animation and a close button. ARMsg events reach onEvent on the main thread; a success hides the
 * scan hint, sets isFlashPlaying and shows the dialog. Closing the dialog, by a tap or when the
 * animation ends, undoes that state. If setup throws, the host activity switches to barcode
 * scanning.
 */
package com.talmetec.ui.home;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.easyar.Engine;

import com.talmetec.R;
import com.talmetec.ar.ARMsg;
import com.talmetec.ar.GLView;
import com.talmetec.utils.AnimationsContainer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImgScanFragment extends Fragment {

    // 承载AR视图的容器
    @BindView(R.id.preview)
    FrameLayout preview;
    // 显示增强现实的视图
    private GLView glView;
    // 扫描提示图片，识别成功后隐藏
    @BindView(R.id.iv_scan_preview)
    ImageView iv_scan_preview;
    // 播放动画的显示层
    private Dialog dialog;
    private ImageView iv_close;
    // 播放动画
    private AnimationsContainer.FramesSequenceAnimation animation;
    /**
     * Stops onEvent from restarting the animation while one is on screen. onEvent sets it to true
     * and the iv_close handler sets it back to false.
     */
    private boolean isFlashPlaying = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container. ButterKnife.bind then fills preview and
        // iv_scan_preview, which initView needs.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_img_scan, container, false);
        ButterKnife.bind(this, inflate);

        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Checked first because EventBus throws if the same subscriber registers twice, and
        // onViewCreated can run again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        try {
            Boolean initialize = Engine.initialize(getActivity(), "YOUR_EASYAR_LICENSE_KEY");
            // If this returns false, glView, dialog and animation stay null.
            if (!initialize) {
                return;
            }
            glView = new GLView(getActivity());
            preview.addView(glView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog = new Dialog(getActivity(), R.style.AnimDialog);
            View play = LayoutInflater.from(getActivity()).inflate(R.layout.layout_moon_play, null);
            // The dialog content is sized to the full display in pixels so the animation covers
            // the screen.
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
            dialog.setContentView(play, layoutParams);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            ImageView iv_play = (ImageView) play.findViewById(R.id.imageView);
            iv_close = (ImageView) play.findViewById(R.id.iv_close);
            animation = AnimationsContainer.getInstance(R.array.moon_arr, 35).createProgressDialogAnim(iv_play);

            animation.setOnAnimStopListener(new AnimationsContainer.OnAnimationStoppedListener() {
                @Override
                public void AnimationStopped() {
                    // Reuses the close button's handler, so the end of playback and a manual close
                    // share one reset path.
                    iv_close.performClick();
                }
            });
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isFlashPlaying = false;
                    animation.stop();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    iv_scan_preview.setVisibility(View.VISIBLE);
                }
            });

        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            showMessage();
        } catch (Exception e) {
            e.printStackTrace();
            showMessage();
        }
    }

    private void showMessage() {
        ((BarCodeActivity2)getActivity()).switchBarCode();
    }

    @Override
    public void onResume() {
        super.onResume();
        // glView is null when setup stopped early, so the lifecycle call is skipped.
        if (glView != null) {
            glView.onResume();
        }
    }

    // 识别结果回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ARMsg msg) {
        // Playback starts only on a success while no animation is running and no dialog is
        // showing, so repeated ARMsg events during playback are ignored.
        if (msg.scanSuccess && !isFlashPlaying && !dialog.isShowing()) {
            iv_scan_preview.setVisibility(View.GONE);
            isFlashPlaying = true;
            dialog.show();
            animation.start();
        }
    }

    @Override
    public void onPause() {
        if (glView != null) {
            glView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView. After this, onEvent receives no more ARMsg
        // events.
        EventBus.getDefault().unregister(this);
    }
}
