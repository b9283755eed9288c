/*
 * Connects MobileCallActivity's search field, result list and delete icon to views found under a
 * root view, and routes clicks on the delete icon and search button to the activity's
 * onDeleteClicked and onSearchClicked. unbind reverses each step.
 */
package com.talmetec.ui.service;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class MobileCallActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private MobileCallActivity target;

  /**
   * Kept only so unbind can detach the delete icon's click listener; the next field does the same
   * for the search button.
   */
  private View view7f09028d;

  private View view7f0900d8;

  @UiThread
  public MobileCallActivity_ViewBinding(MobileCallActivity target) {
    // With no root view given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileCallActivity_ViewBinding(final MobileCallActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required view that is missing or of the wrong type fails with an error naming the field it
    // was meant for.
    target.orgName = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'orgName'", EditText.class);
    target.typeList = Utils.findRequiredViewAsType(source, R.id.rv_info_list, "field 'typeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'deleteBtn' and method 'onDeleteClicked'");
    target.deleteBtn = Utils.castView(view, R.id.iv_delete, "field 'deleteBtn'", ImageView.class);
    view7f09028d = view;
    // The debouncing listener collapses repeated clicks that arrive together into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearchClicked'");
    view7f0900d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MobileCallActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orgName = null;
    target.typeList = null;
    target.deleteBtn = null;

    view7f09028d.setOnClickListener(null);
    view7f09028d = null;
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;

    super.unbind();
  }
}
