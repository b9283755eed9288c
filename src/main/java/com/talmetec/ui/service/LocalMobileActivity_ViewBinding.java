/*
 * Connects LocalMobileActivity's annotated fields and click handlers to the views in its layout,
 * and detaches them again. The constructor looks up the search box, the list and the clear button.
 * It wires the clear and search buttons to onDeleteClicked and onSearchClicked through listeners
 * that drop rapid repeat taps, and unbind reverses all of this once.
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

public class LocalMobileActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private LocalMobileActivity target;

  private View view2131296909;

  private View view2131296472;

  @UiThread
  public LocalMobileActivity_ViewBinding(LocalMobileActivity target) {
    // Without an explicit root, the activity window's decor view is searched for every view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalMobileActivity_ViewBinding(final LocalMobileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.orgName = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'orgName'", EditText.class);
    target.typeList = Utils.findRequiredViewAsType(source, R.id.rv_info_list, "field 'typeList'", RecyclerView.class);
    // The clear button is both a field and a click target, so it is found once and then cast. The
    // same View is kept in view2131296909 so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'deleteBtn' and method 'onDeleteClicked'");
    target.deleteBtn = Utils.castView(view, R.id.iv_delete, "field 'deleteBtn'", ImageView.class);
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearchClicked'");
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LocalMobileActivity target = this.target;
    // A second unbind fails here instead of clearing fields of an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orgName = null;
    target.typeList = null;
    target.deleteBtn = null;

    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;

    // The parent's bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
