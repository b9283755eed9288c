/*
 * Binds a MobileCallViewHolder's name and number TextViews and routes taps on the imageView2 view
 * to the holder's onMobileCall method. The constructor sets the fields and installs the click
 * listener, keeping the tapped view in view7f09023f. unbind uses that reference to detach the
 * listener, then clears the fields and refuses a second call.
 */
package com.talmetec.ui.service.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;

public class MobileCallAdapter$MobileCallViewHolder_ViewBinding implements Unbinder {
  private MobileCallAdapter.MobileCallViewHolder target;

  private View view7f09023f;

  @UiThread
  public MobileCallAdapter$MobileCallViewHolder_ViewBinding(MobileCallAdapter.MobileCallViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.itemName = Utils.findRequiredViewAsType(source, R.id.mobile_call_name, "field 'itemName'", TextView.class);
    target.itemNumber = Utils.findRequiredViewAsType(source, R.id.mobile_call_number, "field 'itemNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageView2, "method 'onMobileCall'");
    view7f09023f = view;
    // DebouncingOnClickListener ignores a tap that follows another too quickly, then passes the
    // tapped view to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMobileCall(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileCallAdapter.MobileCallViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemNumber = null;

    view7f09023f.setOnClickListener(null);
    view7f09023f = null;
  }
}
