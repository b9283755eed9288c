/*
 * Binds the two service text views and routes clicks on the dial icon to onDialClick, and undoes
 * all three on unbind. The icon view is kept in a field so that unbind can detach its listener.
 */
package com.talmetec.ui.service;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

@UiThread
public class VoicemailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private VoicemailActivity target;

  /**
   * Held only so that unbind can remove the click listener from this view.
   */
  private View ivDialView;

  @UiThread
  public VoicemailActivity_ViewBinding(VoicemailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoicemailActivity_ViewBinding(final VoicemailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.serviceName = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'serviceName'", TextView.class);
    target.serviceInfo = Utils.findRequiredViewAsType(source, R.id.service_info, "field 'serviceInfo'", TextView.class);
    View view;
    // The description names the method that the click calls; the lookup throws if iv_dial is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_dial, "method 'onDialClick'");
    ivDialView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first one has
    // finished, so fast taps open the sheet once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialClick();
      }
    });
  }

  @Override
  public void unbind() {
    VoicemailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceName = null;
    target.serviceInfo = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view
    // does not keep it alive.
    ivDialView.setOnClickListener(null);
    ivDialView = null;

    super.unbind();
  }
}
