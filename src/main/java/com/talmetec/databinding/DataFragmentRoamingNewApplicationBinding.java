/*
 * Holds typed references to the roaming-application layout's views: a search button, a destination
 * float layout, a region frame, a content container, a RecyclerView, a title-bar binding, a date
 * label and an empty-state text. It also carries three bindable properties, notEmpty, start and
 * end. Each property's getter returns the stored field, while the matching setter is abstract and
 * left to a subclass. Instances come from the static inflate overloads or from bind on a view that
 * is already inflated.
 */
package com.talmetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;
import com.talmetec.widget.QMUIFloatLayout;

public abstract class DataFragmentRoamingNewApplicationBinding extends ViewDataBinding {

  @NonNull public final Button btnSearch;

  @NonNull public final QMUIFloatLayout flDestination;

  @NonNull public final FrameLayout flRegions;

  @NonNull public final LinearLayout rlContent;

  @NonNull public final RecyclerView rvList;

  @NonNull public final LayoutTitleBarBinding titleBar;

  @NonNull public final AppCompatTextView tvDate;

  @NonNull public final TextView tvEmptyText;

  /**
   * The field is a boxed Boolean with no initializer, so it is null here until something assigns
   * it. Layout expressions that read it must allow for null.
   */
  @Bindable
  protected Boolean mNotEmpty;

  /**
   * The chosen date range, yyyy-MM-dd; null until the date dialog sets it.
   */
  @Bindable
  protected String mStart;

  /**
   * The counterpart of mStart. It is read through getEnd, and setEnd is the public way to change
   * it.
   */
  @Bindable
  protected String mEnd;

  /**
   * Only the views are set here. All three bindable fields keep their default null.
   */
  protected DataFragmentRoamingNewApplicationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSearch, QMUIFloatLayout flDestination,
      FrameLayout flRegions, LinearLayout rlContent, RecyclerView rvList,
      LayoutTitleBarBinding titleBar, AppCompatTextView tvDate, TextView tvEmptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.flDestination = flDestination;
    this.flRegions = flRegions;
    this.rlContent = rlContent;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.tvDate = tvDate;
    this.tvEmptyText = tvEmptyText;
  }

  /**
   * Abstract: the subclass decides how storing the value triggers a rebind.
   */
  public abstract void setNotEmpty(@Nullable Boolean notEmpty);

  @Nullable
  public Boolean getNotEmpty() {
    return mNotEmpty;
  }

  /**
   * Abstract, like the other setters. The getter below returns whatever the subclass stored in
   * mStart.
   */
  public abstract void setStart(@Nullable String start);

  @Nullable
  public String getStart() {
    return mStart;
  }

  public abstract void setEnd(@Nullable String end);

  /**
   * Returns the stored end value, which is null if setEnd has never run.
   */
  @Nullable
  public String getEnd() {
    return mEnd;
  }

  @NonNull
  public static DataFragmentRoamingNewApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root supplies layout parameters and becomes the parent
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataFragmentRoamingNewApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DataFragmentRoamingNewApplicationBinding>inflateInternal(inflater, R.layout.data_fragment_roaming_new_application, root, attachToRoot, component);
  }

  @NonNull
  public static DataFragmentRoamingNewApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataFragmentRoamingNewApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and attachToRoot false, so the root is not yet in any view
    // hierarchy.
    return ViewDataBinding.<DataFragmentRoamingNewApplicationBinding>inflateInternal(inflater, R.layout.data_fragment_roaming_new_application, null, false, component);
  }

  public static DataFragmentRoamingNewApplicationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataFragmentRoamingNewApplicationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view having been inflated from data_fragment_roaming_new_application.
    return (DataFragmentRoamingNewApplicationBinding)bind(component, view, R.layout.data_fragment_roaming_new_application);
  }
}
