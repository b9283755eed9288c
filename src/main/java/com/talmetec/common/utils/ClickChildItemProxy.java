/*
 * Wraps an item-child click listener so that a click is passed on only if at least timems
 * milliseconds (300 by default) have passed since the last click that was passed on. Clicks that
 * come too soon go to the optional IAgain callback instead.
 */
package com.talmetec.common.utils;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class ClickChildItemProxy implements OnItemChildClickListener {

  // 存放上一次点击的时间
  private long lastclick = 0;
  // 自定时间
  private long timems = 300;

  private OnItemChildClickListener origin;
  private IAgain mIAgain;

  // 构造
  public ClickChildItemProxy(OnItemChildClickListener origin) {
    this.origin = origin;
  }

  // 构造
  public ClickChildItemProxy(OnItemChildClickListener origin,
      long timems, IAgain mIAgain) {
    this.origin = origin;
    this.mIAgain = mIAgain;
    this.timems = timems;
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view,
      int position) {
    // lastclick starts at 0, so the first click always passes. It is stamped after origin returns,
    // so the waiting window counts from the end of the forwarded call.
    if (System.currentTimeMillis() - lastclick >= timems) {
      origin.onItemChildClick(adapter, view, position);
      // 记录这次请求时间
      lastclick = System.currentTimeMillis();
    } else {
      if (mIAgain != null) {
        mIAgain.onAgain();
      }
    }

  }

  public interface IAgain {

    void onAgain();
  }

}
