/*
 * Debounces item clicks: a click reaches origin only when timems milliseconds have passed since
 * the last forwarded one, and otherwise IAgain, if set, is told. Each proxy instance keeps its own
 * timing state.
 */
package com.talmetec.common.utils;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 添加快速点击处理
 */
public class ClickItemProxy implements OnItemClickListener {

  // 存放上一次点击的时间
  private long lastclick = 0;
  // 自定时间
  private long timems = 300;

  private OnItemClickListener origin;
  private IAgain mIAgain;

  // 构造
  public ClickItemProxy(OnItemClickListener origin) {
    this.origin = origin;
  }

  // 构造
  public ClickItemProxy(OnItemClickListener origin, long timems,
      IAgain mIAgain) {
    this.origin = origin;
    this.mIAgain = mIAgain;
    this.timems = timems;
  }

  @Override
  public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view,
      int position) {
    // Example with timems 300, where origin returns at once: of clicks at 1000 and 1200 ms, the
    // first is forwarded and the second goes to onAgain. A click at 1400 ms is forwarded, since
    // 1400 − 1000 = 400 ≥ 300.
    if (System.currentTimeMillis() - lastclick >= timems) {
      origin.onItemClick(adapter, view, position);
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
