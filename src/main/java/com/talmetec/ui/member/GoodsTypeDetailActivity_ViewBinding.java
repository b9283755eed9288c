/*
 * Wires GoodsTypeDetailActivity's annotated fields and click handlers to views found under a
 * source view, and undoes that wiring in unbind. The one-argument constructor uses the window's
 * decor view as the source. Each view is required, so a layout without one of these ids fails at
 * bind time rather than later.
 */
package com.talmetec.ui.member;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class GoodsTypeDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private GoodsTypeDetailActivity target;

  /**
   * Kept so unbind can remove the delete button's listener.
   */
  private View view2131296909;

  /**
   * Kept for the same reason for the search button, which has no field of its own in the activity.
   */
  private View view2131296472;

  @UiThread
  public GoodsTypeDetailActivity_ViewBinding(GoodsTypeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsTypeDetailActivity_ViewBinding(final GoodsTypeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.lists = Utils.findRequiredViewAsType(source, R.id.rv_goods_type, "field 'lists'", RecyclerView.class);
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchTxt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'deleteBtn' and method 'onDeleteClicked'");
    target.deleteBtn = Utils.castView(view, R.id.iv_delete, "field 'deleteBtn'", ImageView.class);
    view2131296909 = view;
    // The debouncing listener drops repeated clicks that arrive before the first one has been
    // handled.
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
    GoodsTypeDetailActivity target = this.target;
    // A second unbind call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lists = null;
    target.searchTxt = null;
    target.deleteBtn = null;

    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;

    // The parent binding is released last, after this class's own views.
    super.unbind();
  }
}
