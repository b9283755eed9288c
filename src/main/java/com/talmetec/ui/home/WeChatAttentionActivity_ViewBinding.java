/*
 * Sets the screen's image field after the parent binding has wired the common title bar, and
 * clears it on unbind before the parent clears its own fields.
 */
package com.talmetec.ui.home;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

/**
 * Binds iv_big_view to imageView; the lookup throws if the layout lacks that id.
 */
public class WeChatAttentionActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private WeChatAttentionActivity target;

  @UiThread
  public WeChatAttentionActivity_ViewBinding(WeChatAttentionActivity target) {
    // Views are searched in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeChatAttentionActivity_ViewBinding(WeChatAttentionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_big_view, "field 'imageView'", SubsamplingScaleImageView.class);
  }

  @Override
  public void unbind() {
    WeChatAttentionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of running twice.
    this.target = null;

    target.imageView = null;

    super.unbind();
  }
}
