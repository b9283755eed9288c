/*
 * Plays a sequence of image resources on an ImageView by posting one frame at a time to the main
 * thread's handler. getInstance stores an array resource id and a rate. createProgressDialogAnim
 * reads the array into resource ids and wraps them, with the view, in a FramesSequenceAnimation.
 * start runs that animation from the first frame; stop ends it early, or it ends after the last
 * frame, which notifies the stop listener.
 */
package com.talmetec.utils;

import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.talmetec.ui.CTMApplication;

/**
 * Frame-by-frame animations on an ImageView: the frames are the drawables of an array resource,
 * shown once in order at the given frames per second.
 */
public class AnimationsContainer {

    private final int resId;
    private final int fps;

    private AnimationsContainer(int resId, int fps) {
        this.resId = resId;
        this.fps = fps;
    }

    public static AnimationsContainer getInstance(int resId, int fps) {
        return new AnimationsContainer(resId, fps);
    }

    public FramesSequenceAnimation createProgressDialogAnim(ImageView imageView) {
        return new FramesSequenceAnimation(imageView, getFrames(resId), fps);
    }

    private int[] getFrames(int resId) {
        // Entries that are not resources read as 0; nextFrame skips those and keeps the current
        // image.
        TypedArray array = CTMApplication.getAppContext().getResources().obtainTypedArray(resId);
        int[] frames = new int[array.length()];
        for (int i = 0; i < array.length(); i++) {
            frames[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        return frames;
    }

    public interface OnAnimationStoppedListener {
        void AnimationStopped();
    }

    public static class FramesSequenceAnimation {
        private final int[] frames;
        private final int delayMillis;
        private final ImageView imageView;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private int index;
        private boolean running;
        private OnAnimationStoppedListener onAnimationStoppedListener;

        FramesSequenceAnimation(ImageView imageView, int[] frames, int fps) {
            this.imageView = imageView;
            this.frames = frames;
            // Integer division: 12 fps gives 83 ms between frames; a rate above 1000 gives 0, and
            // a rate of 0 throws.
            this.delayMillis = 1000 / fps;
        }

        public void setOnAnimStopListener(OnAnimationStoppedListener listener) {
            this.onAnimationStoppedListener = listener;
        }

        public synchronized void start() {
            running = true;
            index = 0;
            handler.post(this::nextFrame);
        }

        public synchronized void stop() {
            running = false;
            // Removing every pending callback ends the chain at once; the stop listener is not
            // called on this path.
            handler.removeCallbacksAndMessages(null);
        }

        private void nextFrame() {
            if (!running) {
                return;
            }
            // With four frames, calls at index 0 to 3 show them and the fifth call ends the run;
            // an empty array ends it on the first call.
            if (index >= frames.length) {
                running = false;
                if (onAnimationStoppedListener != null) {
                    onAnimationStoppedListener.AnimationStopped();
                }
                return;
            }
            if (frames[index] != 0) {
                imageView.setImageResource(frames[index]);
            }
            index++;
            handler.postDelayed(this::nextFrame, delayMillis);
        }
    }
}
