/*
 * Binds HotRecommendDetailActivity.imageView to the required iv_hot_recommend_detail view, using
 * the window's decor view when no source is given, and clears it again in unbind.
 */
package com.talmetec.ui.member;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class HotRecommendDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private HotRecommendDetailActivity target;

  @UiThread
  public HotRecommendDetailActivity_ViewBinding(HotRecommendDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotRecommendDetailActivity_ViewBinding(HotRecommendDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_hot_recommend_detail, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    HotRecommendDetailActivity target = this.target;
    // Fails on a second unbind because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    // This class's own field is cleared before the parent binding is released.
    super.unbind();
  }
}
