/*
 * Wraps a recycler item click listener so that a click is passed on only if at least the interval
 * (300 ms unless given) has passed since the last passed-on click; otherwise the optional onAgain
 * callback runs. The timestamp lives in each proxy, so listeners sharing one proxy are throttled
 * together.
 */
package com.talmetec.utils.click;

import android.view.View;

import com.talmetec.ui.common.base.BaseRecyclerAdapter;

/**
 * 防多次点击item
 */
public class ClickItemProxy implements BaseRecyclerAdapter.OnItemClickListener {

    private long lastclick = 0;
    private IAgain mIAgain     ;
    private long timems =300;
    private BaseRecyclerAdapter.OnItemClickListener origin;


    public ClickItemProxy(BaseRecyclerAdapter.OnItemClickListener origin) {
        this.origin = origin;
    }

    public ClickItemProxy(BaseRecyclerAdapter.OnItemClickListener origin,long timems,IAgain mIAgain) {
        this.origin = origin;
        this.mIAgain = mIAgain;
        this.timems = timems;
    }

    @Override
    public void OnItemClick(BaseRecyclerAdapter adapter, View view, int position) {
        if (System.currentTimeMillis() - lastclick >= timems) {
            origin.OnItemClick(adapter, view, position);
            // Stamped after the wrapped call returns, so the interval counts from the end of
            // handling; with 300 ms, a click 200 ms later goes to onAgain.
            lastclick = System.currentTimeMillis();
        }else if (mIAgain!=null){
            mIAgain.onAgain();
        }

    }

    public interface IAgain{
        void onAgain();
    }


}
