/*
 * Binds HotRecommendActivity.recommendList to the required rv_service_list view and clears it
 * again in unbind. The one-argument constructor searches the window's decor view.
 */
package com.talmetec.ui.member;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class HotRecommendActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private HotRecommendActivity target;

  @UiThread
  public HotRecommendActivity_ViewBinding(HotRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotRecommendActivity_ViewBinding(HotRecommendActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recommendList = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'recommendList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HotRecommendActivity target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendList = null;

    super.unbind();
  }
}
