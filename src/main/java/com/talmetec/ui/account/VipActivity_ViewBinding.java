/*
 * Butter Knife binding for VipActivity. It looks up the card image, name, number and valid-date
 * views in the given tree and assigns each, cast to its expected type, to the activity's fields.
 * unbind nulls them and then lets the CommonTitleActivity binding release its own views.
 */
package com.talmetec.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class VipActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private VipActivity target;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // With no root given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(VipActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vipCard = Utils.findRequiredViewAsType(source, R.id.iv_vip_card, "field 'vipCard'", ImageView.class);
    target.vipName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'vipName'", TextView.class);
    target.vipNumber = Utils.findRequiredViewAsType(source, R.id.tv_vip_number, "field 'vipNumber'", TextView.class);
    target.validDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'validDate'", TextView.class);
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.vipCard = null;
    target.vipName = null;
    target.vipNumber = null;
    target.validDate = null;

    super.unbind();
  }
}
