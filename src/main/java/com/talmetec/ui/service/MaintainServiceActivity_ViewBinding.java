/*
 * Binds MaintainServiceActivity's empty-state layout, search box, clear button and result list. It
 * wires the clear and search buttons to onDeleteClicked and onSearchButtonClicked through
 * listeners that drop rapid repeat taps. unbind clears all four fields and both listeners once,
 * then releases the parent's bindings.
 */
package com.talmetec.ui.service;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class MaintainServiceActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private MaintainServiceActivity target;

  private View view2131296909;

  private View view2131296472;

  @UiThread
  public MaintainServiceActivity_ViewBinding(MaintainServiceActivity target) {
    // Searches the activity window's decor view when no other root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintainServiceActivity_ViewBinding(final MaintainServiceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.maintain_no_data, "field 'noDataView'", LinearLayout.class);
    target.maintainNumber = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'maintainNumber'", EditText.class);
    // The clear button serves as both field and click target, so it is looked up once, cast to
    // ImageView and kept in view2131296909 for unbind.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'deleteBtn' and method 'onDeleteClicked'");
    target.deleteBtn = Utils.castView(view, R.id.iv_delete, "field 'deleteBtn'", ImageView.class);
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    target.maintainLists = Utils.findRequiredViewAsType(source, R.id.rv_info_list, "field 'maintainLists'", RecyclerView.class);
    // The search button is bound only for its click, not as a field.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearchButtonClicked'");
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MaintainServiceActivity target = this.target;
    // A second unbind call fails here rather than touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataView = null;
    target.maintainNumber = null;
    target.deleteBtn = null;
    target.maintainLists = null;

    // Removing the listeners stops these views from calling back into the released activity.
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;

    super.unbind();
  }
}
