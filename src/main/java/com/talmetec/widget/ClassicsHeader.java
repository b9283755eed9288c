package com.talmetec.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * The pull-to-refresh header of the data lock and auto roaming day-pass screens: a small spinner
 * centred in the space the refresh layout pulls open above its content.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        addView(progress, new LayoutParams(size, size));
    }

    @Override
    public View getView() {
        return this;
    }
}
