/*
 * Binds the views of a MemberView from an inflated layout and releases them later. The constructor
 * writes each view found by id into a package-visible field of MemberView. unbind nulls those
 * fields and the stored target, and a second unbind throws.
 */
package com.talmetec.ui.home.card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.widget.SwipeMenuLayout;

public class MemberView_ViewBinding implements Unbinder {
  private MemberView target;

  /**
   * Must run on the UI thread. Each lookup throws, quoting the field text, if its id is missing
   * from source or the view is not of the named class. Fields assigned before a failure stay set.
   */
  @UiThread
  public MemberView_ViewBinding(MemberView target, View source) {
    this.target = target;

    target.memberId = Utils.findRequiredViewAsType(source, R.id.tv_member_id, "field 'memberId'", TextView.class);
    target.memberLevel = Utils.findRequiredViewAsType(source, R.id.tv_member_level, "field 'memberLevel'", TextView.class);
    target.activeTime = Utils.findRequiredViewAsType(source, R.id.tv_member_active_time, "field 'activeTime'", TextView.class);
    target.mobilePoint = Utils.findRequiredViewAsType(source, R.id.tv_member_mobile_point, "field 'mobilePoint'", TextView.class);
    target.fixedLinePoint = Utils.findRequiredViewAsType(source, R.id.tv_member_fixed_line_point, "field 'fixedLinePoint'", TextView.class);
    target.internetPoint = Utils.findRequiredViewAsType(source, R.id.tv_member_internet_point, "field 'internetPoint'", TextView.class);
    target.deleteView = Utils.findRequiredViewAsType(source, R.id.tv_member_remove, "field 'deleteView'", TextView.class);
    target.memberCard = Utils.findRequiredViewAsType(source, R.id.rl_home_member, "field 'memberCard'", LinearLayout.class);
    target.memberLayout = Utils.findRequiredViewAsType(source, R.id.home_member_view, "field 'memberLayout'", SwipeMenuLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberId = null;
    target.memberLevel = null;
    target.activeTime = null;
    target.mobilePoint = null;
    target.fixedLinePoint = null;
    target.internetPoint = null;
    target.deleteView = null;
    target.memberCard = null;
    target.memberLayout = null;
  }
}
