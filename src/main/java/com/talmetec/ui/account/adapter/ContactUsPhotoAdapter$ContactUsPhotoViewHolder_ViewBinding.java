/*
 * Finds the photo and delete image views of a photo row, stores them in the holder's fields and
 * clears them again in unbind. No click listeners are set here, because the adapter attaches the
 * delete listener in onBindViewHolder.
 */
package com.talmetec.ui.account.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class ContactUsPhotoAdapter$ContactUsPhotoViewHolder_ViewBinding implements Unbinder {
  private ContactUsPhotoAdapter.ContactUsPhotoViewHolder target;

  @UiThread
  public ContactUsPhotoAdapter$ContactUsPhotoViewHolder_ViewBinding(
      ContactUsPhotoAdapter.ContactUsPhotoViewHolder target, View source) {
    this.target = target;

    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactUsPhotoAdapter.ContactUsPhotoViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
    target.iv_delete = null;
  }
}
