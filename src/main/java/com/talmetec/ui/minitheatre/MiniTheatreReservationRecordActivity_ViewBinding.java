/*
 * Binds the tab layout and view pager of MiniTheatreReservationRecordActivity from its layout, and
 * clears both fields on unbind. There are no click handlers, so no views are kept beyond the
 * activity's fields.
 */
package com.talmetec.ui.minitheatre;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class MiniTheatreReservationRecordActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private MiniTheatreReservationRecordActivity target;

  @UiThread
  public MiniTheatreReservationRecordActivity_ViewBinding(MiniTheatreReservationRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiniTheatreReservationRecordActivity_ViewBinding(MiniTheatreReservationRecordActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Both views are required; a missing id or a view of another type fails the lookup.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_wifi_hotspot, "field 'tabLayout'", TabLayout.class);
    target.hotspotPager = Utils.findRequiredViewAsType(source, R.id.vp_hotspot, "field 'hotspotPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MiniTheatreReservationRecordActivity target = this.target;
    // Calling unbind twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.hotspotPager = null;

    super.unbind();
  }
}
