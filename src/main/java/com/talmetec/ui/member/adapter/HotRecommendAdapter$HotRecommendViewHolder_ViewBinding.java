/*
 * Binds the image and title views of a HotRecommendAdapter row to its holder's recommendImg and
 * recommendTitle fields, and clears both on unbind, which throws if repeated.
 */
package com.talmetec.ui.member.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class HotRecommendAdapter$HotRecommendViewHolder_ViewBinding implements Unbinder {
  private HotRecommendAdapter.HotRecommendViewHolder target;

  @UiThread
  public HotRecommendAdapter$HotRecommendViewHolder_ViewBinding(
      HotRecommendAdapter.HotRecommendViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the message.
    target.recommendImg = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'recommendImg'", ImageView.class);
    target.recommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'recommendTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotRecommendAdapter.HotRecommendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendImg = null;
    target.recommendTitle = null;
  }
}
