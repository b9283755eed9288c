/*
 * Connects GoodsSearchActivity to its layout. The constructor looks up the category list, search
 * field and delete icon, stores them in the activity, and hooks the delete icon and search button
 * to onDeleteClicked and onSearchClicked through debouncing click listeners. unbind clears those
 * fields and listeners, then calls the parent unbind; a second call throws IllegalStateException.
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

public class GoodsSearchActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private GoodsSearchActivity target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View view2131296909;

  private View view2131296472;

  @UiThread
  public GoodsSearchActivity_ViewBinding(GoodsSearchActivity target) {
    // The decor view is the root, so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSearchActivity_ViewBinding(final GoodsSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.goodsType = Utils.findRequiredViewAsType(source, R.id.rv_goods_type, "field 'goodsType'", RecyclerView.class);
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchTxt'", EditText.class);
    // The delete icon is both a field and a click target, so it is looked up once and then cast to
    // ImageView.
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
    GoodsSearchActivity target = this.target;
    // target is set to null before the fields are cleared, so a repeated unbind fails at the check
    // above instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsType = null;
    target.searchTxt = null;
    target.deleteBtn = null;

    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;

    super.unbind();
  }
}
