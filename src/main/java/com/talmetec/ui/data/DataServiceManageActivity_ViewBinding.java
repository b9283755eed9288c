/*
 * Connects the four clickable rows of the data service manage screen to its click methods and
 * later detaches them. The constructor looks up each row by id as a required view, so a layout
 * without one of these ids fails at bind time. It keeps each row in a field and gives it a
 * debouncing listener that calls the matching method on the target. unbind clears the same four
 * listeners and fields, then the parent's bindings.
 */
package com.talmetec.ui.data;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class DataServiceManageActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private DataServiceManageActivity target;

  private View view2131297067;

  private View view2131297082;

  private View view2131297084;

  private View view2131297085;

  @UiThread
  public DataServiceManageActivity_ViewBinding(DataServiceManageActivity target) {
    // The decor view holds the whole window content, so every id in the activity layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataServiceManageActivity_ViewBinding(final DataServiceManageActivity target,
      View source) {
    // The parent binds its own views first, from the same source.
    super(target, source);

    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing from source.
    view = Utils.findRequiredView(source, R.id.ll_check_usage, "method 'onCheckUsageClicked'");
    view2131297067 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so one tap starts at
    // most one screen or request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckUsageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_data_usage_detail, "method 'onDataUsageDetailClicked'");
    view2131297082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDataUsageDetailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_data_usage_lock, "method 'onDataUsageLockClicked'");
    view2131297084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDataUsageLockClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_data_usage_notify, "method 'onDataUsageNotifyClicked'");
    view2131297085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDataUsageNotifyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one sets target to null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its field is cleared, so the rows no longer call into the
    // finished activity.
    view2131297067.setOnClickListener(null);
    view2131297067 = null;
    view2131297082.setOnClickListener(null);
    view2131297082 = null;
    view2131297084.setOnClickListener(null);
    view2131297084 = null;
    view2131297085.setOnClickListener(null);
    view2131297085 = null;

    // The parent's bindings are released last, after this class's own.
    super.unbind();
  }
}
