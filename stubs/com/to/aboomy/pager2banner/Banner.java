// Stand-in for pager2banner (com.to.aboomy:pager2banner, not served): a ViewPager2 in a
// RelativeLayout that turns to the next page every few seconds while it is attached (back to the
// first after the last), pauses while touched, and keeps an optional indicator in step.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

public class Banner extends RelativeLayout {
    private final ViewPager2 viewPager2;
    private final CompositePageTransformer transformers = new CompositePageTransformer();
    private Indicator indicator;
    private boolean autoPlay = true;
    private long autoTurningTime = 3000;
    private boolean turning;
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            int count = getItemCount();
            if (count > 1 && autoPlay) {
                int next = (viewPager2.getCurrentItem() + 1) % count;
                // From the last page the stub jumps back to the first without animation. The
                // library, in its looping mode, keeps scrolling forward instead.
                viewPager2.setCurrentItem(next, next != 0);
                postDelayed(this, autoTurningTime);
            } else {
                turning = false;
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager2 = new ViewPager2(context);
        viewPager2.setPageTransformer(transformers);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.onPageSelected(position);
                }
            }
        });
        addView(viewPager2, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    private int getItemCount() {
        RecyclerView.Adapter<?> adapter = viewPager2.getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    public Banner setAdapter(RecyclerView.Adapter adapter) {
        // The caller's adapter goes straight into the ViewPager2. The library wraps it to add the
        // extra pages its loop needs, so only in this stub do the ViewPager2's positions equal the
        // adapter's positions.
        viewPager2.setAdapter(adapter);
        if (indicator != null) {
            indicator.initIndicatorCount(getItemCount());
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    if (indicator != null) {
                        indicator.initIndicatorCount(getItemCount());
                    }
                    startTurning();
                }
            });
        }
        startTurning();
        return this;
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) {
            startTurning();
        } else {
            stopTurning();
        }
        return this;
    }

    public Banner setAutoTurningTime(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
        return this;
    }

    /**
     * Lets the neighbouring pages show at the sides: tlWidth px of each shows, with pageMargin px
     * between pages.
     */
    public Banner setPageMargin(int tlWidth, int pageMargin) {
        addPageTransformer(new MarginPageTransformer(pageMargin));
        RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
        int padding = tlWidth + Math.abs(pageMargin);
        recyclerView.setPadding(padding, recyclerView.getPaddingTop(), padding, recyclerView.getPaddingBottom());
        recyclerView.setClipToPadding(false);
        return this;
    }

    public Banner addPageTransformer(ViewPager2.PageTransformer transformer) {
        transformers.addTransformer(transformer);
        return this;
    }

    public Banner setIndicator(Indicator indicator) {
        if (this.indicator != null) {
            removeView(this.indicator.getView());
        }
        this.indicator = indicator;
        if (indicator != null) {
            addView(indicator.getView(), indicator.getParams());
            indicator.initIndicatorCount(getItemCount());
        }
        return this;
    }

    /** The page shown now (0 = first). */
    public int getCurrentPager() {
        return viewPager2.getCurrentItem();
    }

    public void startTurning() {
        if (turning || !autoPlay || getItemCount() <= 1 || !isAttachedToWindow()) {
            return;
        }
        turning = true;
        postDelayed(turnTask, autoTurningTime);
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTurning();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopTurning();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startTurning();
        }
        return super.dispatchTouchEvent(ev);
    }
}
