/*
 * Finds HotLineFragment's views under the given source, stores the four annotated fields and
 * routes six click targets to their handler methods. Views bound only for a method are kept in
 * private fields so unbind can clear their listeners. unbind works once: it drops the target
 * first, nulls the four fields and removes every listener, and a second call throws.
 */
package com.talmetec.ui.hotline;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;

public class HotLineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private HotLineFragment target;

  private View internetDiaBtnView;

  private View mobileCallView;

  private View internetDialView;

  private View marketView;

  private View sellDeviceView;

  private View searchView;

  @UiThread
  public HotLineFragment_ViewBinding(final HotLineFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup reports the named field and method if the id is missing under source.
    view = Utils.findRequiredView(source, R.id.btn_internet_dia, "field 'internetDiaBtn' and method 'onInternetClicked'");
    target.internetDiaBtn = Utils.castView(view, R.id.btn_internet_dia, "field 'internetDiaBtn'", Button.class);
    internetDiaBtnView = view;
    // Clicks on the button call onInternetClicked, the same method the fragment runs itself in
    // onActivityCreated.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onInternetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mobile_call, "field 'mobileCall' and method 'onImgClicked'");
    target.mobileCall = Utils.castView(view, R.id.tv_mobile_call, "field 'mobileCall'", TextView.class);
    mobileCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onImgClicked();
      }
    });
    // diaImg gets a field but no listener here; the fragment sets its click handling itself and
    // later removes it.
    target.diaImg = Utils.findRequiredViewAsType(source, R.id.iv_dia, "field 'diaImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_internet_dial, "field 'internetDial' and method 'onInternetDialClicked'");
    target.internetDial = Utils.castView(view, R.id.iv_internet_dial, "field 'internetDial'", ImageView.class);
    internetDialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onInternetDialClicked();
      }
    });
    // The market, vending and search views are bound for clicks only, so no fragment field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.tv_market, "method 'onOpenMarket'");
    marketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOpenMarket();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sellDevice, "method 'onOpenNearVending'");
    sellDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOpenNearVending();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onOpenSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOpenSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotLineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before anything else makes a repeated unbind fail at the check rather
    // than on the nulled views.
    this.target = null;

    target.internetDiaBtn = null;
    target.mobileCall = null;
    target.diaImg = null;
    target.internetDial = null;

    // Removing each listener stops the views from keeping the fragment reachable through the
    // anonymous click classes after unbind.
    internetDiaBtnView.setOnClickListener(null);
    internetDiaBtnView = null;
    mobileCallView.setOnClickListener(null);
    mobileCallView = null;
    internetDialView.setOnClickListener(null);
    internetDialView = null;
    marketView.setOnClickListener(null);
    marketView = null;
    sellDeviceView.setOnClickListener(null);
    sellDeviceView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
