package com.talmetec.ui.home.card;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.youth.banner.Banner;

public class FavorableView_ViewBinding implements Unbinder {
  private FavorableView target;

  /**
   * Each lookup throws if its id is missing from source or the view has another type.
   */
  @UiThread
  public FavorableView_ViewBinding(FavorableView target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_favorable, "field 'banner'", Banner.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'more'", TextView.class);
    target.favorableLayout = Utils.findRequiredViewAsType(source, R.id.rl_favorable, "field 'favorableLayout'", RelativeLayout.class);
    target.nearbyFavorable = Utils.findRequiredViewAsType(source, R.id.vf_favorable_nearby, "field 'nearbyFavorable'", ViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavorableView target = this.target;
    // A second unbind throws here. The fields are cleared so the card stops holding its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.more = null;
    target.favorableLayout = null;
    target.nearbyFavorable = null;
  }
}
