/*
 * Connects GoodsAdvanceActivity to its layout. The constructor looks up the search field,
 * container and delete icon by id, stores them in the activity's fields, and attaches click
 * listeners that call onDeleteClicked, onScreenClicked and onSearchClicked. unbind clears those
 * fields and listeners, then hands over to the parent binding's unbind.
 */
package com.talmetec.ui.member;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class GoodsAdvanceActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private GoodsAdvanceActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296909;

  private View view2131298329;

  private View view2131296472;

  @UiThread
  public GoodsAdvanceActivity_ViewBinding(GoodsAdvanceActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsAdvanceActivity_ViewBinding(final GoodsAdvanceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws when the id is missing from the layout or the view has another type, so a
    // layout mismatch fails as the screen starts.
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchTxt'", EditText.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'deleteBtn' and method 'onDeleteClicked'");
    target.deleteBtn = Utils.castView(view, R.id.iv_delete, "field 'deleteBtn'", ImageView.class);
    view2131296909 = view;
    // The debouncing listener ignores further taps until the main thread's next pass, so a quick
    // double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_func, "method 'onScreenClicked'");
    view2131298329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScreenClicked();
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
    GoodsAdvanceActivity target = this.target;
    // A second unbind is an error; target is cleared right after this check so a repeat call is
    // caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTxt = null;
    target.flContainer = null;
    target.deleteBtn = null;

    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131298329.setOnClickListener(null);
    view2131298329 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;

    super.unbind();
  }
}
