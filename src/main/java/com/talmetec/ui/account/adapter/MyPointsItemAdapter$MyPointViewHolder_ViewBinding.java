/*
 * Looks up the single number TextView in a nested points row and stores it in
 * MyPointsItemAdapter.MyPointViewHolder. The unbind method clears that field and this binding's
 * target, and throws if it is called a second time.
 */
package com.talmetec.ui.account.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class MyPointsItemAdapter$MyPointViewHolder_ViewBinding implements Unbinder {

  private MyPointsItemAdapter.MyPointViewHolder target;

  @UiThread
  public MyPointsItemAdapter$MyPointViewHolder_ViewBinding(
      MyPointsItemAdapter.MyPointViewHolder target, View source) {
    this.target = target;

    target.number = Utils.findRequiredViewAsType(source, R.id.tv_points_number, "field 'number'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local first lets unbind detect a second call before anything is
    // cleared.
    MyPointsItemAdapter.MyPointViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.number = null;
  }
}
