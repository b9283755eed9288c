/*
 * Fills AppointmentRecordActivity's tab layout and view pager fields from the view tree and clears
 * them on unbind. Each lookup is required, so a layout without either ID fails at bind time.
 * unbind sets both fields to null before the parent binding releases its own views, and it throws
 * if called twice.
 */
package com.talmetec.ui.member;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class AppointmentRecordActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private AppointmentRecordActivity target;

  @UiThread
  public AppointmentRecordActivity_ViewBinding(AppointmentRecordActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentRecordActivity_ViewBinding(AppointmentRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_wifi_hotspot, "field 'tabLayout'", TabLayout.class);
    target.hotspotPager = Utils.findRequiredViewAsType(source, R.id.vp_hotspot, "field 'hotspotPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AppointmentRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.hotspotPager = null;

    super.unbind();
  }
}
