/*
 * Runs a camera-driven face liveness check. Camera2 preview frames are fed to a native face
 * tracker, and each frame with exactly one face is checked for position, distance and head pitch.
 * A state machine then moves from FACE_START through FACE_WAIT, where up to two cropped face
 * bitmaps are captured, to FACE_ACTION, where each action bean in the shared list must be
 * performed in order, and finally to FACE_FINISH, where the bitmaps are submitted. A background
 * tick counter, downCount, is the timeout clock for every stage; stage changes move it back, and
 * reaching the limit finishes the activity with an error text. setCameraUtils must run before the
 * view is created, because onViewCreated and the camera callbacks read the preview size from it.
 */
package com.brimevio.main.hyperlandmark.fragment;

import static com.brimevio.main.hyperlandmark.FaceActionEnum.nodHead;
import static com.brimevio.main.hyperlandmark.FaceActionEnum.openMouth;
import static com.brimevio.main.hyperlandmark.FaceActionEnum.shakeHead2Left;
import static com.brimevio.main.hyperlandmark.FaceActionEnum.shakeHead2Right;
import static com.brimevio.main.hyperlandmark.FaceActionEnum.twinkle;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;
import android.media.ImageReader;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.Size;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.ekyc.R;
import com.talmetec.ekyc.databinding.FragmentFaceCheckBinding;
import com.zenmeno.commonlib.utils.AppUtils;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.ScreenUtils;
import com.brimevio.main.hyperlandmark.CameraUtils;
import com.brimevio.main.hyperlandmark.FaceActionEnum;
import com.brimevio.main.hyperlandmark.FaceOperaUtil;
import com.brimevio.main.hyperlandmark.FacePointList;
import com.brimevio.main.hyperlandmark.FileUtil;
import com.brimevio.main.hyperlandmark.ShakeHeadEnum;
import com.brimevio.main.hyperlandmark.animation.ProgressBarAnimation;
import com.brimevio.main.hyperlandmark.bean.FaceActionReadyBean;
import com.brimevio.main.hyperlandmark.jni.Face;
import com.brimevio.main.hyperlandmark.jni.FaceTracking;
import com.brimevio.main.hyperlandmark.view.AutoFitTextureView;
import com.brimevio.main.hyperlandmark.view.MaskPierceView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * State is shared across three threads: the UI thread, the AsyncTask tick loop and the camera
 * background handler that delivers frames, so fields such as faceState and downCount are read and
 * written from more than one of them.
 */
public class FaceCheckFragment extends FaceBaseFragment {
    /**
     * Time of the last error UI update; faceCheckError uses it to skip updates that come less than
     * 150 ms apart.
     */
    private long faceCheckUIWaitTime;
    /**
     * Current stage of the check; once it is FACE_FINISH, incoming frames are closed without being
     * processed.
     */
    private FaceStateEnum faceState;
    private FragmentFaceCheckBinding mBinding;
    private CameraUtils cameraUtils;

    /**
     * Wires the camera helper in before the fragment is attached, because onViewCreated and
     * onResume dereference cameraUtils without a null check.
     */
    public static FaceCheckFragment create(CameraUtils cameraUtils) {
        FaceCheckFragment fragment = new FaceCheckFragment();
        fragment.setCameraUtils(cameraUtils);
        return fragment;
    }

    /**
     * Registers the device callback, initialises the camera at a 3:4 ratio and computes the
     * on-screen texture size that onResume later applies.
     */
    public void setCameraUtils(CameraUtils cameraUtils) {
        this.cameraUtils = cameraUtils;

        // Registered before initCamera, so that the later openCamera call reports to
        // mStateCallback, which builds the preview session.
        cameraUtils.setCameraDeviceStateCallback(mStateCallback);

        float widthRatio = 3f;
        float heightRatio = 4f;
        cameraUtils.initCamera(widthRatio, heightRatio);
        int previewHeight = cameraUtils.getPreviewSize().getHeight();
        int previewWidth = cameraUtils.getPreviewSize().getWidth();
        screenWidth = ScreenUtils.getScreenWidth();
        // The preview width becomes the on-screen height, so the preview is shown rotated to
        // portrait. For example, a 1080 px screen and a 1440x1080 preview give 1080 * 1440 / 1080
        // = 1440 px; integer division truncates any remainder.
        int realHeight = screenWidth * previewWidth / previewHeight;
        screenHeight = realHeight;
        BuddyLogsUtils.d("寬" + screenWidth + "高" + screenHeight);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // root itself.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_face_check, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // JNI
        initBrimevio();

        // The same list is cleared in onDestroy, so this fragment is treated as the only user of
        // the action list for a run.
        faceActionReadyBeanList = faceShareData.getFaceActionReadyBeanList();
        currentReadyBean = null;
        faceState = FaceStateEnum.FACE_START;
        // Starting at 0 gives the FACE_START stage the full initMaxDownCount ticks.
        downCount = 0;
        // Acts as a one-second tick clock: the loop keeps running while downCount is at most
        // initMaxDownCount. Other code moves downCount back to extend the time: faceActionOne
        // subtracts 3, and each action stage resets it to half the limit.
        asyncTask = new AsyncTask<Void, Integer, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // 在后台执行计时任务
                while (downCount <= initMaxDownCount) {
                    // The value is sent by posting a lambda to the view, so onProgressUpdate runs
                    // on the UI thread. The lambda reads downCount when it runs, which may already
                    // be one higher than when it was posted.
                    mBinding.tvCountDown.post(() -> {
                        onProgressUpdate(downCount);
                    });
                    try {
                        // downCount only advances after a full sleep. cancel(true) in onDestroy
                        // interrupts the sleep, and the loop then returns early.
                        Thread.sleep(1000); // 暂停1秒钟
                        downCount++;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return null;
                    }
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
                BuddyLogsUtils.d(values[0]);
                // The limit is tested with >= because the posted value may already have passed
                // initMaxDownCount. The failure text depends on the stage; FACE_WAIT and
                // FACE_FINISH append nothing here.
                if (values[0] >= initMaxDownCount) {
                    switch (faceState) {
                        case FACE_START:
                            mBinding.tvCountDown.setVisibility(View.GONE);
                            faceShareData.getFailInfo().append("EKYC - 0001 人臉檢測超時\n");
                            break;
                        case FACE_ACTION:
                            // A null bean adds no line, so only text already held in the shared
                            // fail info is submitted.
                            if (currentReadyBean != null) {
                                if (currentReadyBean.getFaceActionEnum() == twinkle) {
                                    faceShareData.getFailInfo().append("EKYC - 0002 眨眼動作檢測超時\n");
                                } else if (currentReadyBean.getFaceActionEnum() == nodHead) {
                                    faceShareData.getFailInfo().append("EKYC - 0003 點頭動作檢測超時\n");
                                } else if (currentReadyBean.getFaceActionEnum() == openMouth) {
                                    faceShareData.getFailInfo().append("EKYC - 0004 張嘴動作檢測超時\n");
                                } else if (currentReadyBean.getFaceActionEnum() == shakeHead2Left) {
                                    faceShareData.getFailInfo().append("EKYC - 0006 左搖頭動作檢測超時\n");
                                } else if (currentReadyBean.getFaceActionEnum() == shakeHead2Right) {
                                    faceShareData.getFailInfo().append("EKYC - 0007 右搖頭動作檢測超時\n");
                                }
                            }
                            break;

                    }
                    // The whole shared fail text is sent, not only the line just appended. If it
                    // is empty, submitErrorMsg returns without finishing the activity, and the
                    // ticks keep going.
                    submitErrorMsg(faceShareData.getFailInfo().toString());
                    return;
                }

                // The countdown text is only shown during FACE_START. For example, tick 12
                // displays 30 - 12 = 18.
                if (faceState == FaceStateEnum.FACE_START) {
                    mBinding.tvCountDown.setVisibility(View.VISIBLE);
                    int timeLeft = initMaxDownCount - values[0] ;
                    // Keeps a negative remainder off the screen when the posted value has already
                    // passed the limit.
                    if (timeLeft >= 0) {
                        mBinding.tvCountDown.setText(String.valueOf(timeLeft));
                    }
                } else {
                    mBinding.tvCountDown.setVisibility(View.GONE);
                }
            }
        };

// 执行 AsyncTask
        asyncTask.execute();
    }


    /**
     * Kept in a field so that onDestroy can cancel the tick loop.
     */
    private AsyncTask<Void, Integer, Void> asyncTask;

    /**
     * The 2.1 s progress timer of the FACE_WAIT capture stage; onDestroy cancels it so that
     * onFinish cannot run after the fragment is gone.
     */
    private CountDownTimer timer;
    private CameraDevice mCameraDevice;
    private ImageReader mImageReader;
    private CaptureRequest.Builder mPreviewBuilder;
    /**
     * Copies the tracker model assets into the app's external files directory and initialises the
     * native tracker from there. Preview height and width are passed in that order, the same order
     * cameraPreviewImageCallback uses for Update.
     */
    private void initBrimevio() {
        String modelPath = mActivity.getExternalFilesDir(null).getPath() + File.separator + "ZeuseesFaceTracking";
        FileUtil.copyFilesFromAssets(mActivity, "ZeuseesFaceTracking", modelPath);
        FaceTracking.getInstance().FaceTrackingInit(modelPath + "/models", cameraUtils.getPreviewSize().getHeight(), cameraUtils.getPreviewSize().getWidth());
    }
    private CameraCaptureSession mCaptureSession;
    private CaptureRequest mPreviewRequest;

    /**
     * The timeout limit in one-second ticks; each action stage restarts the count at half of it,
     * leaving 15 ticks.
     */
    private final int initMaxDownCount=30;
    /**
     * Null until the FACE_WAIT timer finishes, and null again after the last action;
     * faceBitmapListAddBitmap captures only while it is null.
     */
    FaceActionReadyBean currentReadyBean;
    List<FaceActionReadyBean> faceActionReadyBeanList;
    /**
     * Two-phase flag for blink and open-mouth checks: a neutral pose (eyes open or mouth closed)
     * must be seen first, then the action. It is reset for each new action and whenever the single
     * face is lost.
     */
    private boolean faceActionBeforeReady = false;

    /**
     * Opens the camera once the texture surface exists; onResume installs this listener only when
     * the texture is not yet available.
     */
    private final TextureView.SurfaceTextureListener mSurfaceTextureListener =
            new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                    cameraUtils.openCamera();
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

                }
            };

    /**
     * Posts to the UI thread and picks between two looks. In action mode, dedicated normal or
     * error drawables are used with the tint cleared, because a leftover tint would recolour them.
     * Otherwise, the generic frame drawable is tinted green or red.
     */
    void setIsTintNormal(Boolean isTintNormal) {
        mBinding.getRoot().post(() -> {
            if (mBinding.getIsAction() != null && mBinding.getIsAction()) {
                mBinding.ivFace.setBackgroundTintList(null);
                if (isTintNormal) {
                    mBinding.ivFace.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.face_face_id_tips_normal_action));
                } else {
                    mBinding.ivFace.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.face_face_id_tips_error_action));
                }
            } else {
                mBinding.ivFace.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.face_face_id_tips));
                if (isTintNormal) {
                    mBinding.ivFace.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(AppUtils.getActivity(), R.color.green_88)));
                } else {
                    mBinding.ivFace.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(AppUtils.getActivity(), R.color.red_D6)));
                }
            }
        });
    }

    /**
     * Called once the face first passes every check in FACE_START. Switching to FACE_WAIT stops
     * further calls, because the posted FACE_START lambda re-checks the state. A 2.1 s timer then
     * lets frames be captured before the first action starts.
     */
    private void faceActionOne() {
        if (CodeUtils.isEmpty(faceActionReadyBeanList)) {
            // With an empty list the state stays FACE_START, so each later good frame reaches this
            // method again.
            return;
        } else {
            faceState = FaceStateEnum.FACE_WAIT;
            // Gives back three ticks for the wait; a small count can go negative, for example 1
            // becomes -2, which only lengthens the stage.
            downCount =downCount-3;
            mBinding.ivFace.setBackgroundTintList(null);
            mBinding.ivFace.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.face_face_id_tips_normal_action));

            mBinding.tvState2.setVisibility(View.VISIBLE);
            timer = new CountDownTimer(2100, 120) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mBinding.tvState2.post(() -> {
                        // Percent shown is 100 minus the remaining ms divided by 21. For example,
                        // 1050 ms left shows 100 - 50 = 50%.
                        mBinding.tvState2.setText((100 - millisUntilFinished / 21) + "%");
                    });
                }

                @Override
                public void onFinish() {
                    // Actions always start from the first bean in the list.
                    currentReadyBean = faceActionReadyBeanList.get(0);
                    downCount = initMaxDownCount/2;
                    faceState = FaceStateEnum.FACE_ACTION;
                    setFaceActionLayoutOnUI(currentReadyBean);
                }
            };
            timer.start();
        }

    }

    /**
     * A frame that reports a different action than the current bean is ignored. Otherwise, the
     * next bean becomes current with a fresh 15-tick budget, or, after the last bean, the check
     * moves to FACE_FINISH and submits. indexOf returns the first equal element, so duplicate
     * beans would resolve to the earlier position.
     */
    private void faceSuccessNext(FaceActionEnum faceActionEnum) {
        if (currentReadyBean.getFaceActionEnum() == faceActionEnum) {
            int currentIndex = faceActionReadyBeanList.indexOf(currentReadyBean);
            if (currentIndex < faceActionReadyBeanList.size() - 1) {
                currentReadyBean = faceActionReadyBeanList.get(currentIndex + 1);
                faceState = FaceStateEnum.FACE_ACTION;
                downCount = initMaxDownCount/2;
                setFaceActionLayoutOnUI(currentReadyBean);
            } else {
                this.faceState = FaceStateEnum.FACE_FINISH;
                currentReadyBean = null;
                faceFinishOnUI();
            }
        }
    }

    /**
     * Completes the progress bar from 666 to 999 over 600 ms, then, 550 ms later, submits the
     * captured face bitmaps and the collection id through the presenter.
     */
    private void faceFinishOnUI() {
        mActivity.runOnUiThread(() -> {

            ProgressBarAnimation anim = new ProgressBarAnimation(mBinding.pb3, 666, 999);
            anim.setDuration(600);
            mBinding.pb3.startAnimation(anim);
            mBinding.pb3.postDelayed(() -> {
                presenter.faceCheckCardPhotoSubmit(faceShareData.getFaceBitmapList(), faceShareData.getCollectionGuid());
            }, 550);
        });

    }

    /**
     * Shows the hint image, step text and progress for the given action. The ready flag is reset
     * before the UI post, so the very next frame already starts the new action's neutral phase.
     */
    private void setFaceActionLayoutOnUI(FaceActionReadyBean faceActionReadyBean) {
        if (isDetached()) {
            return;
        }
        faceActionBeforeReady = false;
        mBinding.ivFace.post(() -> {
            if(isRemoving()) {
                return;
            }
            mBinding.ivState.setImageResource(faceActionReadyBean.getHintBitmap());
            int currentIndex = faceActionReadyBeanList.indexOf(faceActionReadyBean);
            int stepNumber = currentIndex + 1;
            String stepWord = "";
            // Only steps 1 to 3 have a word resource; any later step is formatted with an empty
            // word.
            switch (stepNumber) {
                case 1:
                    stepWord = BuddyApplication.getInstance().getString(R.string.one);
                    break;
                case 2:
                    stepWord = BuddyApplication.getInstance().getString(R.string.two);
                    break;
                case 3:
                    stepWord = BuddyApplication.getInstance().getString(R.string.three);
                    break;
                default:
                    break;
            }
            mBinding.tvState1.setText(
                    BuddyApplication.getInstance().getString(
                            R.string.face_face_hint_action_phase,
                            stepWord,
                            stepNumber,
                            faceActionReadyBeanList.size()
                    )
            );
            mBinding.tvState2.setText(faceActionReadyBean.getHintText());
            mBinding.setIsAction(true);
            setIsTintNormal(true);
            // Progress moves in thirds of 999: step 2 animates 0 to 333, step 3 animates 333 to
            // 666, and faceFinishOnUI finishes 666 to 999. Step 1 has no animation.
            if (stepNumber >= 2) {
                ProgressBarAnimation anim = new ProgressBarAnimation(mBinding.pb3, (currentIndex - 1) * 333, currentIndex * 333);
                anim.setDuration(600);
                mBinding.pb3.startAnimation(anim);
            }

        });
    }

    /**
     * Throttled to one UI update per 150 ms. The tint always turns red, but an empty message
     * leaves the hint text and action mode as they were, which is how the action stage signals
     * errors without replacing its instructions.
     */
    private void faceCheckError(String message) {
        if (System.currentTimeMillis() - faceCheckUIWaitTime > 150) {
            faceCheckUIWaitTime = System.currentTimeMillis();

            mBinding.tvHint.post(() -> {
                if(isRemoving()) {
                    return;
                }
                setIsTintNormal(false);
                if (CodeUtils.isNotEmpty(message)) {
                    mBinding.setIsAction(false);
                    mBinding.ivSuccess.setVisibility(View.INVISIBLE);
                    mBinding.tvHint.setText(message);
                }
            });
        }

    }

    /**
     * Start time of a face loss during the wait or action stages; it is cleared whenever exactly
     * one face is seen again.
     */
    private Long faceCheckOnlyFaceFailTime;

    /**
     * The first bad frame only records the time. A later bad frame more than 100 ms after it ends
     * the check: the state becomes FACE_FINISH, a centred toast is shown and the back stack is
     * popped.
     */
    private void faceCheckOnlyFaceError() {
        if (faceCheckOnlyFaceFailTime == null) {
            faceCheckOnlyFaceFailTime = System.currentTimeMillis();
        } else {
            if (System.currentTimeMillis() - faceCheckOnlyFaceFailTime > 100) {
                faceState = FaceStateEnum.FACE_FINISH;
                Toast toast = Toast.makeText(mActivity, R.string.face_face_check_no_face, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                mActivity.getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Shared tick counter: the background loop increments it, and stage changes set it back.
     */
    private int downCount ;

    /**
     * Adds a mask overlay cut out around ivFace's bounds and sizes the texture for portrait. The
     * child-count check keeps repeated layout passes from adding more than one mask.
     */
    private void configTextureView(AutoFitTextureView textureView, Size previewSize) {
        textureView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (mBinding.flMask.getChildCount() == 0) {
                // Posted so that ivFace has been laid out and its position and size are real.
                textureView.post(() -> {
                    float targetWidth = mBinding.ivFace.getWidth();
                    float targetHeight = mBinding.ivFace.getHeight();
                    MaskPierceView view = new MaskPierceView(mActivity, mBinding.ivFace.getX(), mBinding.ivFace.getY(), mBinding.ivFace.getX() + targetWidth, mBinding.ivFace.getY() + targetHeight);
                    mBinding.flMask.addView(view, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                });
            }
        });
        // Height and width are swapped for the aspect ratio to match the portrait display, while
        // the buffer keeps the camera's own width and height.
        textureView.setAspectRation(previewSize.getHeight(), previewSize.getWidth());
        textureView.getSurfaceTexture().setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
    }

    private int screenWidth;
    private int screenHeight;
    /**
     * Frames arrive on the camera background handler, not the UI thread.
     */
    private final ImageReader.OnImageAvailableListener mOnImageAvailableListener = this::cameraPreviewImageCallback;
    /**
     * Only records the latest session so that releaseCamera can close it.
     */
    private CameraCaptureSession.CaptureCallback mCaptureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            mCaptureSession = session;

        }

        @Override
        public void onCaptureProgressed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureResult partialResult) {
            Log.d("linc", "mSessionCaptureCallback,  onCaptureProgressed");
            mCaptureSession = session;

        }
    };
    /**
     * Runs when openCamera succeeds and sets up a session that sends each preview frame both to
     * the on-screen texture and to an ImageReader for face tracking.
     */
    private CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            Size previewSize = cameraUtils.getPreviewSize();
            // The reader holds at most six YUV_420_888 images; cameraPreviewImageCallback closes
            // each image it acquires so that the buffers are recycled.
            mImageReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), ImageFormat.YUV_420_888, 6);
            mImageReader.setOnImageAvailableListener(mOnImageAvailableListener, cameraUtils.getBackgroundHandler());
            mCameraDevice = camera;

            try {
                AutoFitTextureView textureView = mBinding.textureView;
                SurfaceTexture texture = textureView.getSurfaceTexture();
                // Without a texture, the method returns with the device open but no session
                // started.
                if (texture == null) {
                    return;
                }
                configTextureView(textureView, previewSize);

                Surface surface = new Surface(texture);

                mPreviewBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                mPreviewBuilder.addTarget(surface);

                mPreviewBuilder.addTarget(mImageReader.getSurface());
                mCameraDevice.createCaptureSession(Arrays.asList(surface, mImageReader.getSurface()), new CameraCaptureSession.StateCallback() {
                    @Override
                    public void onConfigured(@NonNull CameraCaptureSession session) {
                        // The device may have been cleared by onDisconnected, onError or
                        // releaseCamera before the session finished configuring.
                        if (null == mCameraDevice) {
                            return;
                        }
                        mCaptureSession = session;

                        try {
                            // Continuous-video autofocus and auto-flash exposure apply to every
                            // repeating preview frame.
                            mPreviewBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
                            mPreviewBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);

                            mPreviewRequest = mPreviewBuilder.build();
                            mCaptureSession.setRepeatingRequest(mPreviewRequest, mCaptureCallback, cameraUtils.getBackgroundHandler());
                        } catch (CameraAccessException e) {
                            e.printStackTrace();
                            Log.e("linc", "set preview builder failed." + e.getMessage());
                        }
                    }

                    @Override
                    public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                        Toast.makeText(mActivity, "Camera configuration Failed", Toast.LENGTH_SHORT).show();
                    }
                }, cameraUtils.getBackgroundHandler());

            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            // Closing the device and clearing the field keeps releaseCamera from closing it again.
            camera.close();
            mCameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            camera.close();
            mCameraDevice = null;
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // Applies the size computed in setCameraUtils before the camera opens.
        ViewGroup.LayoutParams params = mBinding.textureView.getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;
        mBinding.textureView.setLayoutParams(params);

        if (mBinding.textureView.isAvailable()) {
            cameraUtils.openCamera();
        } else {
            mBinding.textureView.setSurfaceTextureListener(mSurfaceTextureListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released on every pause and reopened in onResume.
        releaseCamera();
    }

    @Override
    public void onDestroy() {
        // cancel(true) interrupts the sleeping tick loop, and the shared lists are cleared so that
        // bitmaps and actions are not carried into a later run.
        if (asyncTask!=null){
            asyncTask.cancel(true);
        }
        if (timer != null) {
            timer.cancel();
        }
        faceShareData.getFaceBitmapList().clear();
        faceShareData.getFaceActionReadyBeanList().clear();
        super.onDestroy();
    }

    @Override
    public void checkFaceSuccess() {
        // Result codes 9001 to 9003 tell the calling activity how the check ended.
        mActivity.setResult(RESULT_CHECK_FACE_SUCCESS);
        mActivity.finish();
    }

    private static final int RESULT_CHECK_FACE_SUCCESS = 9001;

    /**
     * Sliding window of up to the last 10 brow-centre samples (x, y, pitch), oldest first;
     * faceActionCheck compares its two ends to detect motion.
     */
    private LinkedList<float[]> faceLink = new LinkedList<>();

    /**
     * An empty message is a no-op, and the activity stays open.
     */
    public void submitErrorMsg(String message) {
        if (CodeUtils.isEmpty(message)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("error", message);
        mActivity.setResult(RESULT_CHECK_FACE_EVERYTHING_IS_ABNORMAL, intent);
        mActivity.finish();
    }

    @Override
    public void checkFaceFail() {
        mActivity.setResult(RESULT_CHECK_FACE_ISSUBMITCARDPHOTO_EVERYTHING_IS_ABNORMAL);
        mActivity.finish();
    }

    private static final int RESULT_CHECK_FACE_EVERYTHING_IS_ABNORMAL = 9003;
    private static final int RESULT_CHECK_FACE_ISSUBMITCARDPHOTO_EVERYTHING_IS_ABNORMAL = 9002;

    /**
     * Frame counter used to skip every fourth frame. For example, frames 1 to 3 are processed and
     * frame 4 is dropped.
     */
    private int isGetImageCount = 0;

    private void cameraPreviewImageCallback(ImageReader reader) {
        Image image = reader.acquireNextImage();
        // Wraps at 3,000,000, so the counter stays far from int overflow.
        if (++isGetImageCount > 3000000) {
            isGetImageCount = 0;
        }
        if (isGetImageCount % 4 == 0 || faceState == FaceStateEnum.FACE_FINISH) {
            if (image != null) {
                image.close();
            }
        } else {
            if (image != null) {
                try {
                    int width = image.getWidth();
                    int height = image.getHeight();
                    // The bytes are copied out and the image is closed before tracking, returning
                    // the buffer to the reader early.
                    byte[] yuv = CameraUtils.getBytesFromImage(image);
                    image.close();
                    if (yuv != null) {
                        // A separate copy is kept for the JPEG capture in FACE_WAIT, so the array
                        // handed to the tracker is not the one that gets encoded.
                        byte[] yuvCopy = Arrays.copyOf(yuv, yuv.length);
                        // Passes preview height then width, the same order used at tracker init.
                        FaceTracking.getInstance().Update(yuv, cameraUtils.getPreviewSize().getHeight(), cameraUtils.getPreviewSize().getWidth());
                        List<Face> faceActions = FaceTracking.getInstance().getTrackingInfo();


                        // Only exactly one face continues; zero faces, several faces or a null
                        // list go to the face-lost branch.
                        if (faceActions != null && faceActions.size() == 1) {
                            faceCheckOnlyFaceFailTime = null;
                            Log.e("TAG", "=====faceActions=====" + faceActions.size());
                            Face face = faceActions.get(0);
                            FacePointList facePointList = new FacePointList();
                            float[] realNose = {0, 0, 0}; //眉心的x、y與pitch,保存最近10幀
                            float[] realChin = {0, 0, 0}; //嘴唇中心的x、y與pitch
                            // Landmarks are interleaved x,y pairs and are doubled before use. The
                            // normalised points go to FacePointList for the action checks, while
                            // the raw pixel values feed the position checks.
                            for (int i = 0; i < 106; i++) {
                                float tempX = face.landmarks[i * 2] * 2;
                                float tempY = face.landmarks[i * 2 + 1] * 2;
                                int x = (int) tempX;
                                int y = (int) tempY;
                                float realX = view2openglX(x, cameraUtils.getPreviewSize().getHeight());
                                float realY = view2openglY(y, cameraUtils.getPreviewSize().getWidth());
                                facePointList.addPoint(realX, realY);
                                if (i == 36) {//嘴唇中心
                                    realChin[0] = x;
                                    realChin[1] = y;
                                    realChin[2] = face.pitch;
                                }
                                if (i == 21) {//眉心
                                    realNose[0] = x;
                                    realNose[1] = y;
                                    realNose[2] = face.pitch;
                                }

                            }
                            // Drops the oldest sample first, so the window never holds more than
                            // 10 entries.
                            if (faceLink.size() >= 10) {
                                faceLink.remove();
                            }
                            faceLink.add(realNose);
                            boolean isNoseError = false;
                            // Brow x is taken as a fraction of the preview height (the portrait
                            // width) and must lie between 0.2318 and 0.8073. Lip y, as a fraction
                            // of the preview width, must lie between 0.4541 and 0.8301. For
                            // example, brow x 540 with a height of 1080 gives 0.5 and passes.
                            float noseValue = realNose[0] / cameraUtils.getPreviewSize().getHeight();
                            float chinValue = realChin[1] / cameraUtils.getPreviewSize().getWidth();
                            if ((noseValue > 0.8072917f) || (noseValue < 0.23177083f)) {
                                isNoseError = true;
                            }

                            boolean isMouthError = false;
                            if ((chinValue < 0.45410156f) || (chinValue > 0.8300781f)) {
                                isMouthError = true;
                            }

                            boolean isTooFar = false;
                            // Vertical gap between lip centre and brow as a fraction of the
                            // preview width; a small face gives a small gap. For example, lip y
                            // 900 and brow y 700 with a width of 1440 give 0.139, which is below
                            // 0.1709 and counts as too far.
                            float chinNoseValue = (chinValue - (realNose[1] / cameraUtils.getPreviewSize().getWidth()));
                            if (chinNoseValue < 0.17089844f) {
                                isTooFar = true;
                            }

                            BuddyLogsUtils.d("眉心" + "x" + realNose[0] + "眉心y" + realNose[1]);
                            BuddyLogsUtils.d("嘴唇" + "x" + realChin[0] + "嘴唇y" + realChin[1]);

                            boolean isPitchError = false;
                            // Pitch limits only apply while an action is running, and nodding has
                            // none, since it needs the pitch to change.
                            if (faceState == FaceStateEnum.FACE_ACTION && currentReadyBean != null) {
                                if (currentReadyBean.getFaceActionEnum() == twinkle) {
                                    if (face.pitch < -7 || face.pitch > 4) {
                                        isPitchError = true;
                                    }
                                } else if (currentReadyBean.getFaceActionEnum() == openMouth) {
                                    if (face.pitch < -10 || face.pitch > 4) {
                                        isPitchError = true;
                                    }
                                } else if (currentReadyBean.getFaceActionEnum() == shakeHead2Left || currentReadyBean.getFaceActionEnum() == shakeHead2Right) {
                                    if (face.pitch < -8 || face.pitch > 4) {
                                        isPitchError = true;
                                    }
                                }
                            }

                            if (isTooFar
                                    || isNoseError || isMouthError || isPitchError
                            ) {
                                BuddyLogsUtils.d(
                                        "isFar:" + isTooFar + "\n"
                                                + "isErrorMiddle:" + isNoseError + "\n"
                                                + "isErrorMouth:" + isMouthError + "\n"
                                                + "isErrorPitch:" + isPitchError + "\n"
                                                + "face.pitch:" + face.pitch + "\n"
                                                + "face.noseValue:" + noseValue + "\n"
                                                + "face.chinValue:" + chinValue + "\n"
                                );
                                // In FACE_ACTION, an error is shown only if no good frame has
                                // arrived for 800 ms. FACE_START shows it at once, and FACE_WAIT
                                // never does. The frame is dropped in every case, so no stage
                                // logic runs on a bad pose.
                                boolean isErrorTimeout = faceState == FaceStateEnum.FACE_ACTION && (System.currentTimeMillis() - errorTime > 800);
                                if (faceState == FaceStateEnum.FACE_START || isErrorTimeout) {
                                    if (isTooFar) {//人臉太遠
                                        faceCheckError(faceState == FaceStateEnum.FACE_START ? getString(R.string.face_face_hint_face_too_far) : "");
                                    } else {//讓臉儘量置中
                                        faceCheckError(faceState == FaceStateEnum.FACE_START ? getString(R.string.face_face_hint_face_no_center) : "");
                                    }
                                }
                                return;
                            }

                            // Marks the last good frame, which drives the 800 ms error delay
                            // above.
                            errorTime = System.currentTimeMillis();

                            switch (faceState) {
                                case FACE_START:
                                    // Several good frames can queue posts before the first one
                                    // runs; re-checking the state lets only the first start
                                    // faceActionOne.
                                    mBinding.getRoot().post(() -> {
                                        if (faceState != FaceStateEnum.FACE_START) {
                                            return;
                                        }
                                        mBinding.ivSuccess.setVisibility(View.VISIBLE);
                                        setIsTintNormal(true);
                                        mBinding.tvHint.setText(R.string.face_face_hint_first);

                                        faceActionOne();
                                    });
                                    break;
                                case FACE_ACTION:
                                    faceActionCheck(facePointList, face);
                                    break;
                                case FACE_WAIT:
                                    // Frames during the wait stage become the submitted face
                                    // photos.
                                    faceBitmapListAddBitmap(yuvCopy, width, height);
                                    break;
                                case FACE_FINISH:
                                    break;
                            }

                        } else {
                            // Losing the face resets the neutral phase, so a blink or mouth action
                            // has to start over.
                            faceActionBeforeReady = false;
                            // During the wait or action stages, a lost face can abort the check;
                            // before that, it only turns the frame red.
                            if (faceState == FaceStateEnum.FACE_ACTION || faceState == FaceStateEnum.FACE_WAIT) {
                                faceCheckOnlyFaceError();
                            } else {
                                faceCheckError("");
                            }
                        }

                    }
                } catch (Exception e) {
                    BuddyLogsUtils.e(e);
                    image.close();
                }
            }
        }

    }

    private long errorTime;
    private long addBitmapTime;

    /**
     * Captures only while no action is current and the list holds at most two bitmaps. The frame
     * is encoded to JPEG at quality 50, rotated 270 degrees, scaled to the texture view's size and
     * cropped to ivFace's rectangle, so the photo matches the on-screen frame.
     */
    private void faceBitmapListAddBitmap(byte[] yuvCopy, int width, int height) {

        if (currentReadyBean != null || faceShareData.getFaceBitmapList().size() > 2) {
            return;
        }

        Bitmap bitmap = null;
        try {
            YuvImage image = new YuvImage(yuvCopy, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()), 50, stream);
            bitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
            stream.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        Matrix rotateMatrix = new Matrix();
        rotateMatrix.postRotate(270);//正面相機頭像旋轉270度

        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotateMatrix, false);//需要的話旋轉
        bitmap = Bitmap.createScaledBitmap(bitmap, mBinding.textureView.getWidth(), mBinding.textureView.getHeight(), true);//縮放成原來textureView相關大小
        // The ivFace rectangle must fit inside the scaled bitmap; otherwise, createBitmap throws,
        // and the exception is caught and logged in cameraPreviewImageCallback.
        bitmap = Bitmap.createBitmap(bitmap, (int) mBinding.ivFace.getX(), (int) mBinding.ivFace.getY(), mBinding.ivFace.getWidth(), mBinding.ivFace.getHeight());


        // The first two frames are appended. After that, mirrored frames replace slot 0 if they
        // arrive within 750 ms of the second append, and slot 1 afterwards. For example, second
        // append at t, a frame at t+300 replaces slot 0 and a frame at t+900 replaces slot 1.
        if (faceShareData.getFaceBitmapList().size() == 2) {
            Matrix mirrorMatrix = new Matrix();
            mirrorMatrix.postScale(-1f, 1f);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mirrorMatrix, true);
            if (System.currentTimeMillis() - addBitmapTime > 750) {
                faceShareData.getFaceBitmapList().set(1, bitmap);
            } else {
                faceShareData.getFaceBitmapList().set(0, bitmap);
            }
        } else {
            addBitmapTime = System.currentTimeMillis();
            faceShareData.getFaceBitmapList().add(bitmap);
        }

    }


    /**
     * Tests the current action on this frame. Motion is measured between the oldest and newest
     * samples of faceLink, which is never empty here because the current frame's sample was just
     * added. Blink and open-mouth need a still, centred head and two phases; shaking uses yaw
     * beyond ±13, and nodding needs a centred direction with pitch above 1.
     */
    private void faceActionCheck(FacePointList facePointList, Face face) {
        if (currentReadyBean != null) {
            mBinding.setIsAction(true);
            setIsTintNormal(true);
            float[] topPoint = faceLink.getFirst();
            float[] lastPoint = faceLink.getLast();
            // Thresholds are fractions of the preview size. For example, with a preview height of
            // 1080, more than about 28 px of brow x movement across the window counts as too fast.
            boolean isXFast = Math.abs(lastPoint[0] - topPoint[0]) / cameraUtils.getPreviewSize().getHeight() > 0.026041666f;
            boolean isYFast = Math.abs(lastPoint[1] - topPoint[1]) / cameraUtils.getPreviewSize().getWidth() > 0.01953125f;
            boolean isPitchFast = Math.abs(lastPoint[2] - topPoint[2]) > 0.9;
            FaceActionEnum faceActionEnum = currentReadyBean.getFaceActionEnum();
            ShakeHeadEnum shakeHeadEnum = FaceOperaUtil.getHeadDirection(facePointList);
            if (faceActionEnum == twinkle) {
                if (!isXFast && !isYFast && !isPitchFast && shakeHeadEnum == ShakeHeadEnum.center) {
                    if (!faceActionBeforeReady) {
                        boolean isOpenEye = FaceOperaUtil.isOpenEye(facePointList);
                        if (isOpenEye) {
                            BuddyLogsUtils.d("isPitchFast:" + Math.abs(lastPoint[2] - topPoint[2]));
                            BuddyLogsUtils.d("isXFast:" + Math.abs(lastPoint[0] - topPoint[0]) / cameraUtils.getPreviewSize().getHeight());
                            BuddyLogsUtils.d("isYFast:" + Math.abs(lastPoint[1] - topPoint[1]) / cameraUtils.getPreviewSize().getWidth());
                            BuddyLogsUtils.d("face.pitch:" + face.pitch);
                            BuddyLogsUtils.d("isOpenEye:" + isOpenEye);
                            faceActionBeforeReady = true;
                        }
                        return;
                    }
                    boolean result = FaceOperaUtil.isTwinkle(facePointList);
                    BuddyLogsUtils.d("isTwinkle:" + result);
                    BuddyLogsUtils.d("face.pitch:" + face.pitch);
                    BuddyLogsUtils.d("isPitchFast:" + Math.abs(lastPoint[2] - topPoint[2]));
                    BuddyLogsUtils.d("isXFast:" + Math.abs(lastPoint[0] - topPoint[0]) / cameraUtils.getPreviewSize().getHeight());
                    BuddyLogsUtils.d("isYFast:" + Math.abs(lastPoint[1] - topPoint[1]) / cameraUtils.getPreviewSize().getWidth());
                    if (result)
                        faceSuccessNext(faceActionEnum);
                }
            } else if (faceActionEnum == shakeHead2Left) {
                if (face.yaw > 13) {
                    faceSuccessNext(faceActionEnum);
                }
            } else if (faceActionEnum == shakeHead2Right) {
                if (face.yaw < -13) {
                    faceSuccessNext(faceActionEnum);
                }
            } else if (faceActionEnum == openMouth) {
                if (!isXFast && !isYFast && !isPitchFast && shakeHeadEnum == ShakeHeadEnum.center) {
                    BuddyLogsUtils.d("face.pitch:" + face.pitch);
                    if (!faceActionBeforeReady) {
                        boolean result = FaceOperaUtil.isCloseMouth(facePointList);
                        if (result) {
                            faceActionBeforeReady = true;
                            BuddyLogsUtils.d("isCloseMouth:" + true);
                        }

                        return;
                    }
                    boolean result = FaceOperaUtil.isOpenMouth(facePointList);
                    BuddyLogsUtils.d("isOpenMouthResult:" + result);
                    if (result)
                        faceSuccessNext(faceActionEnum);
                }
            } else if (faceActionEnum == nodHead) {

                // Despite its name, this only tests that the head direction is centre.
                boolean isShakeHeadUp = shakeHeadEnum == ShakeHeadEnum.center;
                BuddyLogsUtils.d("face.pitch:" + face.pitch);
                if (isShakeHeadUp && face.pitch > 1) {
                    faceSuccessNext(faceActionEnum);
                }
            }
        }

    }

    /**
     * Maps a pixel 0..width to -1..1. For example, with a width of 1080, x 270 gives (270 - 540) /
     * 540 = -0.5.
     */
    private float view2openglX(int x, int width) {
        float viewWidth = width / 2f;
        return (x - viewWidth) / viewWidth;
    }

    /**
     * Maps a pixel to -1..1 with the axis flipped, so y 0 gives 1 and y equal to the height gives
     * -1.
     */
    private float view2openglY(int y, int height) {
        float viewHeight = height / 2f;
        return (viewHeight - y) / viewHeight;
    }


    /**
     * The order in which the check moves through its stages: START, then WAIT, then ACTION, then
     * FINISH.
     */
    enum FaceStateEnum {
        FACE_START,
        FACE_ACTION,
        FACE_WAIT,
        FACE_FINISH
    }

    /**
     * Closes the reader, then the session, then the device, and nulls each one so that repeated
     * calls do nothing.
     */
    private void releaseCamera() {
        if (null != mImageReader) {
            mImageReader.close();
            mImageReader = null;
        }

        if (null != mCaptureSession) {
            mCaptureSession.close();
            mCaptureSession = null;
        }

        if (null != mCameraDevice) {
            mCameraDevice.close();
            mCameraDevice = null;
        }
    }


}
