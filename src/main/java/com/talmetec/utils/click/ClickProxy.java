/*
 * Throttles a view click listener the same way as the item proxy, with a 500 ms default: clicks
 * inside the interval since the last accepted one are dropped and reported to onAgain when it is
 * set.
 */
package com.talmetec.utils.click;

import android.view.View;

/**
*   防多次点击view
*/
public class ClickProxy implements View.OnClickListener {

    private long lastClickTime = 0;

    private IAgain mIAgain     ;
    private long time =500;

    private View.OnClickListener origin;


    public ClickProxy(View.OnClickListener origin) {
        this.origin = origin;
    }

    public ClickProxy(View.OnClickListener origin, long time , IAgain mIAgain) {
        this.origin = origin;
        this.mIAgain = mIAgain;
        this.time = time;
    }

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - lastClickTime >= time) {
            origin.onClick(v);
            // Stamped after origin.onClick returns, so a slow handler lengthens the blocked
            // window.
            lastClickTime = System.currentTimeMillis();
        }else if (mIAgain!=null){
            mIAgain.onAgain();
        }

    }

    public interface IAgain{
        void onAgain();
    }


}
