/*
 * Binds the date, event and points TextViews of a points detail row into
 * PointsDetailAdapter.PointsDetailViewHolder, looking each one up by id and type in the row view.
 * The unbind method releases those three references and this binding's target. It throws on a
 * second call, so each binding can be unbound only once.
 */
package com.talmetec.ui.account.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class PointsDetailAdapter$PointsDetailViewHolder_ViewBinding implements Unbinder {

  private PointsDetailAdapter.PointsDetailViewHolder target;

  @UiThread
  public PointsDetailAdapter$PointsDetailViewHolder_ViewBinding(
      PointsDetailAdapter.PointsDetailViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, stops the bind with an exception instead of leaving
    // a null field.
    target.pointsDate = Utils.findRequiredViewAsType(source, R.id.tv_points_date, "field 'pointsDate'",
        TextView.class);
    target.pointsEvent = Utils.findRequiredViewAsType(source, R.id.tv_points_event, "field 'pointsEvent'",
        TextView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'points'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsDetailAdapter.PointsDetailViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.pointsDate = null;
    target.pointsEvent = null;
    target.points = null;
  }
}
