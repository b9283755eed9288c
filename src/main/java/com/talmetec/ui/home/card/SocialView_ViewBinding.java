/*
 * Binds a SocialView: it assigns the remove view and the swipe layout to the target's fields, and
 * attaches click listeners to two icons that call the target's handler methods. unbind nulls the
 * fields and detaches those listeners, and a second call throws.
 */
package com.talmetec.ui.home.card;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.widget.SwipeMenuLayout;

public class SocialView_ViewBinding implements Unbinder {
  private SocialView target;

  /**
   * Kept after binding only so unbind can detach its click listener. The wechat view below is kept
   * for the same reason.
   */
  private View facebookView;

  private View wechatView;

  @UiThread
  public SocialView_ViewBinding(SocialView target, View source) {
    this.target = target;

    target.deleteView = Utils.findRequiredViewAsType(source, R.id.tv_social_remove, "field 'deleteView'", TextView.class);
    target.socialView = Utils.findRequiredViewAsType(source, R.id.sm_social, "field 'socialView'", SwipeMenuLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_facebook, "method 'onFaceBookClicked'");
    facebookView = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread
    // re-enables clicks, so a fast double tap calls the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaceBookClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onWechatClicked'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteView = null;
    target.socialView = null;

    // Detaching the listeners stops these views from calling into the released target.
    facebookView.setOnClickListener(null);
    facebookView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
  }
}
