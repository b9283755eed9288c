/*
 * Connects LocationSelectActivity's view fields and two click handlers to the views found by id
 * under a root view, and undoes both in unbind. The one-argument constructor uses the activity's
 * decor view as that root. unbind must be called at most once; a second call throws
 * IllegalStateException.
 */
package com.talmetec.ui.wifi;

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

public class LocationSelectActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private LocationSelectActivity target;

  /**
   * The delete and search views are kept so unbind can detach their click listeners.
   */
  private View view7f0900d8;

  private View view7f09028d;

  @UiThread
  public LocationSelectActivity_ViewBinding(LocationSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationSelectActivity_ViewBinding(final LocationSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Lookups use the required variants, which throw if the id is missing from the layout, so
    // every bound field is non-null once construction returns. The delete view both fills
    // deleteBtn and forwards clicks to onDeleteClicked.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'deleteBtn' and method 'onDeleteClicked'");
    target.deleteBtn = Utils.castView(view, R.id.iv_delete, "field 'deleteBtn'", ImageView.class);
    view7f09028d = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.ll_search_view, "field 'searchView'", LinearLayout.class);
    target.noDateView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDateView'", LinearLayout.class);
    target.serviceList = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'serviceList'", RecyclerView.class);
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
    LocationSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled and listeners removed before super.unbind releases the parent's bindings.
    target.deleteBtn = null;
    target.etSearch = null;
    target.searchView = null;
    target.noDateView = null;
    target.serviceList = null;

    view7f09028d.setOnClickListener(null);
    view7f09028d = null;
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;

    super.unbind();
  }
}
