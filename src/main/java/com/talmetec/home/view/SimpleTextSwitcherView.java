/*
 * A text switcher that cycles through a list of items. Each item is turned into a string by
 * StringUtils.getString with the given key, and the first one is shown straight away. With two or
 * more items, an RxJava interval swaps in the next one with up and down animations, first after 3s
 * and then every 2.5s. pos holds the index currently shown and is handed to the click proxy. The
 * timer is disposed when the view is detached.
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

import com.talmetec.common.Theme_C;
import com.talmetec.common.utils.ClickItemProxy;
import com.talmetec.home.R;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.StringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SimpleTextSwitcherView<T> extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private final List<T> data = new ArrayList<>();
    private final Context context;
    private final String mKey;
    private final int maxLine;
    //位置
    private long pos = -1;

    public SimpleTextSwitcherView(Context context, List<T> textList,String key,int maxLine) {
        super(context);
        this.context=context;
        // The items are copied into this view's own list, so later edits to textList are not seen.
        this.data.addAll(textList);
        mKey = key;
        this.maxLine= maxLine;
        init();
    }

    private void init() {
        // One item is shown as static text, with no animations and no timer.
        if (data.size() == 1) {
            pos = 0;
            setFactory(this);
            setText(StringUtils.getString(data.get(0), mKey));
            return;
        }

        // set the factory
        setFactory(this);
        setInAnimation(AnimationUtils.loadAnimation(context,
                R.anim.text_switcher_up_down_in));
        setOutAnimation(AnimationUtils.loadAnimation(context,
                R.anim.text_switcher_up_down_out));

        if (CodeUtils.isNotEmpty(data)) {
            // setFactory runs before this, because setText needs the views the factory supplies.
            setText(StringUtils.getString(data.get(0), mKey));
            pos = 0;
            //延迟3秒之后，轮播
            mCompositeDisposable.add(Observable.
                    interval(3000, 2500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        // Ticks are delivered on the main thread because setText touches views.
                        // The first tick emits 0, so +1 moves to index 1; with 3 items, ticks at
                        // 3s, 5.5s, 8s and 10.5s show indexes 1, 2, 0, 1.
                        pos = (aLong + 1) % data.size();
                        if (data.size() > 0) {
                            setText(StringUtils.getString(data.get((int) pos), mKey));
                        }
                    }));
        }

    }

    public void setOnItemClickListener(ClickItemProxy clickItemProxy) {
        // clickItemProxy must be non-null; it is only used when a click happens, and a null value
        // throws then.
        setOnClickListener(v-> clickItemProxy.onItemClick(null, this, (int) pos));

    }


    @Override
    protected void onDetachedFromWindow() {
        // init runs only from the constructor, so after disposal the text stays on its last item
        // even if the view is attached again.
        mCompositeDisposable.dispose();
        super.onDetachedFromWindow();
    }

    @Override
    public View makeView() {
        TextView t = new TextView(context);
        LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = 16;
        t.setTextColor(Color.parseColor(Theme_C.Color.color_text_power));
        // Only horizontal gravity is set, so the text is aligned to the start edge.
        t.setGravity(Gravity.START);
        t.setLayoutParams(params);
        t.setMaxLines(maxLine);
        // Text longer than maxLine lines ends with an ellipsis.
        t.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        return t;
    }
}
