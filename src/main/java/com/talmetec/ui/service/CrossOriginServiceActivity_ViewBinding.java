/*
 * Connects CrossOriginServiceActivity's annotated fields and click handlers to the views in its
 * layout, after the base binding has handled the inherited title views. The constructor looks up
 * each required view, assigns the fields, keeps the three clickable views and gives them debounced
 * listeners that call the delete, back and search handlers. unbind reverses the same set of steps
 * before handing over to the base class.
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

public class CrossOriginServiceActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CrossOriginServiceActivity target;

  private View view7f09028d;

  private View view7f090221;

  private View view7f0900d8;

  @UiThread
  public CrossOriginServiceActivity_ViewBinding(CrossOriginServiceActivity target) {
    // Binding an activity searches from the window's decor view, which covers the whole content
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrossOriginServiceActivity_ViewBinding(final CrossOriginServiceActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has the wrong type, so a layout
    // mismatch fails at bind time.
    target.searchPanel = Utils.findRequiredViewAsType(source, R.id.ll_search_panel, "field 'searchPanel'", LinearLayout.class);
    target.originName = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'originName'", EditText.class);
    target.originList = Utils.findRequiredViewAsType(source, R.id.rv_info_list, "field 'originList'", RecyclerView.class);
    // The delete view is both a field and a click target, so it is looked up once and then cast,
    // and the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'deleteBtn' and method 'onDeleteClicked'");
    target.deleteBtn = Utils.castView(view, R.id.iv_delete, "field 'deleteBtn'", ImageView.class);
    view7f09028d = view;
    // The debouncing listener drops a click that follows too soon after the previous one, so a
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackClicked'");
    view7f090221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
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
    CrossOriginServiceActivity target = this.target;
    // A second unbind throws; the target is cleared first so later calls detect this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchPanel = null;
    target.originName = null;
    target.originList = null;
    target.deleteBtn = null;

    // Listeners are removed and the views released so they no longer refer to the activity.
    view7f09028d.setOnClickListener(null);
    view7f09028d = null;
    view7f090221.setOnClickListener(null);
    view7f090221 = null;
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;

    super.unbind();
  }
}
