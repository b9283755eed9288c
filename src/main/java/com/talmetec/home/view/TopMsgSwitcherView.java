/*
 * Shows a list of items one at a time in a TextSwitcher, each as the string StringUtils.getString
 * pulls from the item with the given key. A one-item list is shown once with no animation or
 * timer. Longer lists get slide animations and an RxJava interval, started from the constructor,
 * that advances pos on the main thread and swaps the text. The click listener reports the current
 * pos, and detaching the view disposes the timer.
 */
package com.talmetec.home.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.talmetec.common.utils.ClickItemProxy;
import com.talmetec.home.R;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.StringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TopMsgSwitcherView<T> extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private final Context context;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private final String mKey;
    private final int maxLine;
    private final List<T> data = new ArrayList<>();
    /**
     * Index of the item on screen. It stays -1 when nothing is shown, and it is a long because it
     * is computed from the interval's tick count.
     */
    private long pos = -1;

    public TopMsgSwitcherView(Context context, List<T> data, String key, int maxLine) {
        super(context);
        this.context = context;
        // The items are copied into this view's own list, so later changes to the caller's list do
        // not reach the carousel.
        this.data.addAll(data);
        this.mKey = key;
        this.maxLine = maxLine;
        init();
    }

    private void init() {
        if (data.size() == 1) {
            this.pos = 0;
            // setFactory must come before setText, because the switcher needs the two TextViews
            // that makeView supplies.
            setFactory(this);
            setText(StringUtils.getString(data.get(0), mKey));
            return;
        }
        setFactory(this);
        setInAnimation(AnimationUtils.loadAnimation(context, R.anim.text_switcher_up_down_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.text_switcher_up_down_out));

        // When CodeUtils.isNotEmpty rejects the list, no text or timer is set and pos stays -1.
        if (CodeUtils.isNotEmpty(data)) {
            setText(StringUtils.getString(data.get(0), mKey));
            this.pos = 0;
            // 比如首个view展示3000ms,这个就是代表每个view延时2500ms后开始轮播
            Disposable disposable = Observable.interval(3000, 2500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(times -> {
                        // Tick 0 fires at 3000ms and shows item 1. With three items, ticks 0, 1,
                        // 2, 3 give pos 1, 2, 0, 1, wrapping back to the first item.
                        pos = (times + 1) % (data.size());
                        if (data.size() > 0) {
                            setText(StringUtils.getString(data.get((int) pos), mKey));
                        }
                    });
            mCompositeDisposable.add(disposable);
        }
    }


    public void setOnItemClickListener(ClickItemProxy itemClickProxy) {
        setOnClickListener(v -> {
            // Before any item is shown pos is -1, and that value is passed on unchanged.
            itemClickProxy.onItemClick(null, this, (int) pos);
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // init only runs from the constructor, so once the timer is disposed here the rotation
        // does not restart if the view is attached again.
        mCompositeDisposable.dispose();
        super.onDetachedFromWindow();
    }

    /**
     * 动态创建一个TextView设置进TextSwitcher
     *
     * @return 返回一个新的TextView
     */
    public View makeView() {
        TextView tv = new TextView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        tv.setLayoutParams(params);
        tv.setMaxLines(maxLine);
        tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        return tv;
    }
}
