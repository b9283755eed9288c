/*
 * Connects UpdateContactInfoActivity to its layout: it fills the spinner and the three text
 * fields, and routes taps on the submit button to submitInfo. unbind clears the fields and removes
 * the listener. Every view is required, so a layout without one of these ids fails at bind time
 * with a message naming the field or method.
 */
package com.talmetec.ui.home;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class UpdateContactInfoActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private UpdateContactInfoActivity target;

  private View view7f0900df;

  @UiThread
  public UpdateContactInfoActivity_ViewBinding(UpdateContactInfoActivity target) {
    // Searches the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateContactInfoActivity_ViewBinding(UpdateContactInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup checks the view type as well as the id, so a wrong type also fails here.
    target.sp_cardType = Utils.findRequiredViewAsType(source, R.id.sp_cardType, "field 'sp_cardType'", AppCompatSpinner.class);
    target.et_contactName = Utils.findRequiredViewAsType(source, R.id.et_contactName, "field 'et_contactName'", EditText.class);
    target.et_contactPhone = Utils.findRequiredViewAsType(source, R.id.et_contactPhone, "field 'et_contactPhone'", EditText.class);
    target.et_contactEmail = Utils.findRequiredViewAsType(source, R.id.et_contactEmail, "field 'et_contactEmail'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submitInfo'");
    view7f0900df = view;
    // Debouncing drops quick repeat taps, so a double tap does not send two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitInfo();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateContactInfoActivity target = this.target;
    // The target reference is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sp_cardType = null;
    target.et_contactName = null;
    target.et_contactPhone = null;
    target.et_contactEmail = null;

    // Clearing the listener drops the button's reference to the activity and its submitInfo
    // method.
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;

    super.unbind();
  }
}
