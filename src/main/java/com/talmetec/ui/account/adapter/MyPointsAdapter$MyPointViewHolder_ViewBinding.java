/*
 * Wires the four child views of a points row into a MyPointsAdapter.MyPointViewHolder, then clears
 * them again. The constructor looks each view up by id in the row's root view and casts it. The
 * unbind method nulls the same fields and may run only once per binding, because a second call
 * finds the target already cleared and throws.
 */
package com.talmetec.ui.account.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class MyPointsAdapter$MyPointViewHolder_ViewBinding implements Unbinder {

  private MyPointsAdapter.MyPointViewHolder target;

  @UiThread
  public MyPointsAdapter$MyPointViewHolder_ViewBinding(MyPointsAdapter.MyPointViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, so the row
    // layout must carry all four ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'",
        TextView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'points'",
        TextView.class);
    target.pointsItem = Utils.findRequiredViewAsType(source, R.id.rv_points_item, "field 'pointsItem'",
        RecyclerView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'",
        ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPointsAdapter.MyPointViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.title = null;
    target.points = null;
    target.pointsItem = null;
    target.ivMore = null;
  }
}
