/*
 * Video player built on the JZVD standard player that gives its video surface an accessibility
 * description and sets the start button's icon and visibility by its own rules for each playback
 * state.
 */
package com.talmetec.home.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;
import cn.jzvd.R;

import com.talmetec.home.LR;

public class JZVideoPlayerStandardLoopVideo extends JzvdStd {
    public JZVideoPlayerStandardLoopVideo(Context context) {
        super(context);
    }

    public JZVideoPlayerStandardLoopVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void addTextureView() {
        // textureView is created by the superclass call, so the description can only be set after
        // it; the null check covers the case where none was made.
        super.addTextureView();
        if(textureView!=null){
            textureView.setContentDescription(LR.string.buddyHomeIndex_accessibleVideoAdv);
        }
    }

    //重写updateStartImage start_button.setImageResource
    @Override
    public void updateStartImage() {
        // Every branch hides the replay text, so only the start button can show; the last branch
        // swaps the icon but leaves the button's visibility as it was.
        if (state == 5) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_pause_selector);
            replayTextView.setVisibility(GONE);
        } else if (state == 8) {
            startButton.setVisibility(INVISIBLE);
            replayTextView.setVisibility(GONE);
        } else if (state == 7) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_replay_selector);
            replayTextView.setVisibility(GONE);
        } else {
            startButton.setImageResource(R.drawable.jz_click_play_selector);
            replayTextView.setVisibility(GONE);
        }
    }
}
