/*
 * Declares the public views, the included bindings and the three bindable variables of the gift
 * give detail layout. It also provides static entry points that inflate or bind the layout through
 * DataBindingUtil. The setters are abstract, so storing values and refreshing views is left to a
 * subclass, while the getters read the protected fields directly.
 */
package com.talmetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;
import com.talmetec.model.gift.GiftGivePageBean;

public abstract class GiftFragmentGiveDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAccept;

  @NonNull
  public final FrameLayout flGiftTop;

  @NonNull
  public final GiftIncludeGiftGiveBinding includeGiftGive;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tvGiftNo;

  /**
   * These backing fields are read by the getters and change only through the abstract setters, so
   * assign through setDate, setQuantity or setBean to have views refresh.
   */
  @Bindable
  protected String mDate;

  @Bindable
  protected String mQuantity;

  @Bindable
  protected GiftGivePageBean mBean;

  protected GiftFragmentGiveDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button btnAccept, FrameLayout flGiftTop, GiftIncludeGiftGiveBinding includeGiftGive,
      LayoutTitleBarBinding titleBar, TextView tvGiftNo) {
    // The local field count tells the base class how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccept = btnAccept;
    this.flGiftTop = flGiftTop;
    this.includeGiftGive = includeGiftGive;
    // Registering each included binding as contained links it to this binding as its parent.
    setContainedBinding(this.includeGiftGive);
    this.titleBar = titleBar;
    setContainedBinding(this.titleBar);
    this.tvGiftNo = tvGiftNo;
  }

  public abstract void setDate(@Nullable String Date);

  @Nullable
  public String getDate() {
    return mDate;
  }

  public abstract void setQuantity(@Nullable String Quantity);

  @Nullable
  public String getQuantity() {
    return mQuantity;
  }

  public abstract void setBean(@Nullable GiftGivePageBean Bean);

  @Nullable
  public GiftGivePageBean getBean() {
    return mBean;
  }

  @NonNull
  public static GiftFragmentGiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GiftFragmentGiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns its
    // binding.
    return DataBindingUtil.<GiftFragmentGiveDetailBinding>inflate(inflater, R.layout.gift_fragment_give_detail, root, attachToRoot, component);
  }

  @NonNull
  public static GiftFragmentGiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GiftFragmentGiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent and never attaches the result; the caller adds the root view
    // itself.
    return DataBindingUtil.<GiftFragmentGiveDetailBinding>inflate(inflater, R.layout.gift_fragment_give_detail, null, false, component);
  }

  public static GiftFragmentGiveDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static GiftFragmentGiveDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds an already inflated view; the cast assumes the view came from
    // gift_fragment_give_detail.
    return (GiftFragmentGiveDetailBinding)bind(component, view, R.layout.gift_fragment_give_detail);
  }
}
