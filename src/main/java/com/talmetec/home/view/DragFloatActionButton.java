/*
 * A floating image button that the user can drag around the screen and that slides to the left or
 * right screen edge when released. Screen width, height and status-bar height are read once in
 * init, and every move is kept inside them. onTouchEvent follows the finger in raw screen
 * coordinates, keeping them in lastX and lastY between events. The isDrag flag decides whether a
 * gesture is consumed as a drag or handed to the superclass as an ordinary press or click. disPlay
 * loads a remote image through Fresco and, once the final image arrives, resizes the child image
 * view to 60dp wide with a height that keeps the image's aspect ratio.
 */
package com.talmetec.home.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talmetec.common.view.ImageDrawableView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zenmeno.commonlib.utils.ConvertUtils;
import com.zenmeno.commonlib.utils.ScreenUtils;
import com.zenmeno.commonlib.utils.bar.StatusBarUtil;

public class DragFloatActionButton extends FrameLayout {

    /**
     * Raw screen coordinates of the previous handled event; each move applies only the change
     * since then.
     */
    private int lastX, lastY;

    /**
     * Set only in init, so the drag bounds use the screen size at construction time.
     */
    private int screenWidth, screenHeight, statusHeight;
    private int screenWidthHalf;
    /**
     * True while the gesture counts as a drag; it decides whether ACTION_UP slides to an edge and
     * whether the event is consumed instead of becoming a click.
     */
    private boolean isDrag;
    private boolean isFirstMove = true;
    ImageDrawableView imageDrawableView;

    public DragFloatActionButton(Context context) {
        super(context);
        init(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private int virtualHeight;

    private void init(final Context context) {
        screenWidth = ScreenUtils.getScreenWidth();
        screenWidthHalf = screenWidth / 2;
        screenHeight = ScreenUtils.getScreenHeight();
        statusHeight = StatusBarUtil.getStatusBarHeight(getContext());
        virtualHeight = StatusBarUtil.getVirtualBarHeight(getContext());
        // Adds the single image child that disPlay and the layout code work on; the guard keeps a
        // second child from being added.
        if (getChildCount() == 0) {
            imageDrawableView = new ImageDrawableView(context);
            addView(imageDrawableView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
    }

    public void disPlay(String url) {
        if (imageDrawableView != null) {
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            // Passing the old controller lets Fresco reuse the view's existing controller for the
            // new request.
            AbstractDraweeController controller = controllerBuilder.setOldController(imageDrawableView.getController()).setControllerListener(new ControllerListener<ImageInfo>() {
                @Override
                public void onSubmit(String id, Object callerContext) {

                }

                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    imageDrawableView.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageDrawableView.getLayoutParams();
                    params.width = ConvertUtils.dp2px(60F);
                    // Height over width of the decoded image: a 300x150 image gives 0.5, so a 60dp
                    // width of 180px on a 3x screen yields a height of 90px.
                    float param = (float) imageInfo.getHeight() / (float) imageInfo.getWidth();
                    params.height = (int) (param * params.width);
                    imageDrawableView.setLayoutParams(params);
                }

                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

                }

                @Override
                public void onFailure(String id, Throwable throwable) {

                }

                @Override
                public void onRelease(String id) {

                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {

                }
            }).setUri(Uri.parse(url)).build();
            imageDrawableView.setController(controller);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are used because the view itself moves while dragging; coordinates
        // relative to the view would shift with every setX and setY.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts as a possible click until a real move proves otherwise.
                isDrag = false;
                // Keeps a scrolling parent from taking over the gesture once the finger starts
                // moving.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                Log.e("down---->", "getX=" + getX() + "；screenWidthHalf=" + screenWidthHalf);
                break;

            case MotionEvent.ACTION_MOVE:
                isDrag = true;
                int dx = x - lastX;
                int dy = y - lastY;
                // Straight-line length of this step, truncated: dx=2 and dy=2 give sqrt(8)=2.83,
                // stored as 2, which is still under the threshold.
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                Log.e("distance---->", "" + distance);
                // Before the first real move, jitter under 3px is not a drag. This keeps taps
                // clickable. isFirstMove is reset on ACTION_UP and ACTION_CANCEL.
                if (distance < 3 && isFirstMove) {
                    // lastX and lastY are left unchanged here, so small steps add up until the
                    // total distance from the down point reaches 3px.
                    isDrag = false;
                    break;
                }
                isFirstMove = false;
                // Clamped so the view stays on screen: with screenWidth 1080 and a 180px wide
                // view, nextX 950 becomes 900, and any negative value becomes 0.
                float nextX = getX() + dx;
                float nextY = getY() + dy;
                if (nextX < 0) {
                    nextX = 0;
                } else if (nextX > screenWidth - getWidth()) {
                    nextX = screenWidth - getWidth();
                }
                if (nextY < 0) {
                    nextY = 0;
                }
                // The lowest allowed top edge also leaves room for the status bar, e.g. 2340 - 72
                // - 180 = 2088.
                if (nextY > screenHeight - statusHeight - getHeight()) {
                    nextY = screenHeight - statusHeight - getHeight();
                }
                setX(nextX);
                setY(nextY);
                lastX = x;
                lastY = y;
                Log.e("move---->", "getX=" + getX() + "；screenWidthHalf=" + screenWidthHalf + " " + (isDrag) + "  statusHeight=" + statusHeight + " virtualHeight" + virtualHeight + " screenHeight" + screenHeight + "  getHeight=" + getHeight() + " y" + nextY);
                break;

            case MotionEvent.ACTION_CANCEL:
                isFirstMove = true;
                break;

            case MotionEvent.ACTION_UP:
                isFirstMove = true;
                if (isDrag) {
                    // Clears the pressed state the superclass may have set on ACTION_DOWN, since
                    // this gesture will not end as a click.
                    setPressed(false);
                    Log.e("ACTION_UP---->", "getX=" + getX() + "；screenWidthHalf=" + screenWidthHalf);
                    // The side is chosen by where the finger is lifted, not by the view's centre:
                    // lifting at x=600 on a 1080px screen sends the view right.
                    if (x >= screenWidthHalf) {
                        // xBy moves by the remaining gap to the right edge: getX 500 with width
                        // 180 on a 1080px screen gives 400. Both branches use the same 300ms
                        // decelerating slide.
                        animate().setInterpolator(new DecelerateInterpolator())
                                .setDuration(300).xBy(screenWidth - getWidth() - getX())
                                .start();
                    } else {
                        ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                        oa.setInterpolator(new DecelerateInterpolator());
                        oa.setDuration(300);
                        oa.start();
                    }
                }
                Log.e("up---->", "" + isDrag);
                break;
        }
        // A drag consumes the event without calling the superclass, so no click fires after it;
        // otherwise normal View handling, clicks included, runs.
        return isDrag || super.onTouchEvent(event);
    }
}
