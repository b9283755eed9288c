/*
 * Binds the row holder's nine view fields to views looked up by id in an inflated row, and on
 * unbind sets them back to null so the holder drops its view references; unbind may run only once.
 */
package com.talmetec.widget;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class ListDropDownAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private ListDropDownAdapter.ViewHolder target;

  @UiThread
  public ListDropDownAdapter$ViewHolder_ViewBinding(ListDropDownAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds a view by id under the source and casts it to the given class; a missing
    // id or wrong type fails here, with the quoted field name in the error.
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    target.checkView = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'checkView'", AppCompatImageView.class);
    target.layout_buttom = Utils.findRequiredViewAsType(source, R.id.layout_buttom, "field 'layout_buttom'", LinearLayout.class);
    target.btn_check = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btn_check'", Button.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'confirmButton'", Button.class);
    target.rg_sort = Utils.findRequiredViewAsType(source, R.id.rg_sort, "field 'rg_sort'", LinearLayout.class);
    target.rb_sort_left = Utils.findRequiredViewAsType(source, R.id.rb_sort_left, "field 'rb_sort_left'", CheckBox.class);
    target.rb_sort_right = Utils.findRequiredViewAsType(source, R.id.rb_sort_right, "field 'rb_sort_right'", CheckBox.class);
    target.btn_confirm2 = Utils.findRequiredViewAsType(source, R.id.btn_confirm2, "field 'btn_confirm2'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListDropDownAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the holder even though the fields
    // are still being reset.
    this.target = null;

    target.mText = null;
    target.checkView = null;
    target.layout_buttom = null;
    target.btn_check = null;
    target.confirmButton = null;
    target.rg_sort = null;
    target.rb_sort_left = null;
    target.rb_sort_right = null;
    target.btn_confirm2 = null;
  }
}
