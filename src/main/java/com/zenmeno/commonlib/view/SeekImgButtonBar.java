package com.zenmeno.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The slider of the slide-to-verify dialog: a seek bar whose thumb is an image button (set from
 * the layout's thumb drawable).
 */
public class SeekImgButtonBar extends AppCompatSeekBar {

    public SeekImgButtonBar(Context context) {
        super(context);
    }

    public SeekImgButtonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekImgButtonBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
