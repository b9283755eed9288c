/*
 * Connects the views declared in AddDividerAddressActivity to the layout by id, routes taps on the
 * apply button to onSubmit, and releases all of it in unbind. The single-argument constructor
 * searches from the window's decor view.
 */
package com.talmetec.ui.gift;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class AddDividerAddressActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private AddDividerAddressActivity target;

  /**
   * Holds the apply button so unbind can remove its click listener.
   */
  private View view7f0900b0;

  @UiThread
  public AddDividerAddressActivity_ViewBinding(AddDividerAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDividerAddressActivity_ViewBinding(final AddDividerAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup is required: ButterKnife throws if the id is missing or the view has the wrong
    // type, naming the field in the message.
    target.tv_productName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tv_productName'", TextView.class);
    target.et_contactName = Utils.findRequiredViewAsType(source, R.id.et_contactName, "field 'et_contactName'", EditText.class);
    target.et_contactNo = Utils.findRequiredViewAsType(source, R.id.et_contactNo, "field 'et_contactNo'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    // The button is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btn_apply' and method 'onSubmit'");
    target.btn_apply = Utils.castView(view, R.id.btn_apply, "field 'btn_apply'", Button.class);
    view7f0900b0 = view;
    // DebouncingOnClickListener drops clicks that follow too closely, which limits duplicate
    // submissions from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    AddDividerAddressActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_productName = null;
    target.et_contactName = null;
    target.et_contactNo = null;
    target.et_address = null;
    target.et_remark = null;
    target.btn_apply = null;

    view7f0900b0.setOnClickListener(null);
    view7f0900b0 = null;

    // The parent binding is released last, after this class has cleared its own views.
    super.unbind();
  }
}
