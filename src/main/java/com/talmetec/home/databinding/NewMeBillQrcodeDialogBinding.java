/*
 * Defines the binding for the new_me_bill_qrcode_dialog layout. It exposes a barcode image, a
 * close image, hint and title text views, and the root LinearLayout rlBarcodeContent. It declares
 * no bindable variables. The inflate and bind factories resolve to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.new_me_bill_qrcode_dialog. Overloads without a component
 * use DataBindingUtil.getDefaultComponent(). The subclass fills both texts when it binds.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.home.R;

public abstract class NewMeBillQrcodeDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBarcode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatTextView remindHint;

  @NonNull
  public final AppCompatTextView remindTitle;

  @NonNull
  public final LinearLayout rlBarcodeContent;

  /**
   * The subclass passes views by slot: ivBarcode from 3, ivClose from 4, remindHint from 2,
   * remindTitle from 1, and rlBarcodeContent from 0, the root.
   */
  protected NewMeBillQrcodeDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBarcode, ImageView ivClose, AppCompatTextView remindHint,
      AppCompatTextView remindTitle, LinearLayout rlBarcodeContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBarcode = ivBarcode;
    this.ivClose = ivClose;
    this.remindHint = remindHint;
    this.remindTitle = remindTitle;
    this.rlBarcodeContent = rlBarcodeContent;
  }

  @NonNull
  public static NewMeBillQrcodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, root only supplies layout parameters
    // for the dialog content.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.new_me_bill_qrcode_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static NewMeBillQrcodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewMeBillQrcodeDialogBinding>inflateInternal(inflater, R.layout.new_me_bill_qrcode_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static NewMeBillQrcodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must place the returned root, for example as dialog
    // content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.new_me_bill_qrcode_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static NewMeBillQrcodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewMeBillQrcodeDialogBinding>inflateInternal(inflater, R.layout.new_me_bill_qrcode_dialog, null, false, component);
  }

  public static NewMeBillQrcodeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static NewMeBillQrcodeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of an inflated
    // new_me_bill_qrcode_dialog layout.
    return (NewMeBillQrcodeDialogBinding)bind(component, view, R.layout.new_me_bill_qrcode_dialog);
  }
}
