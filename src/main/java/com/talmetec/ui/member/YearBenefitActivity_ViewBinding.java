/*
 * Connects a YearBenefitActivity's views to its fields and click handlers, on top of the bindings
 * that CommonTitleActivity_ViewBinding makes. The constructor finds the list view and three
 * clickable views in the given root. It keeps the clickable views so unbind can later detach their
 * listeners. Unbind may run only once after construction; it clears this class's links first and
 * then hands over to the superclass.
 */
package com.talmetec.ui.member;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class YearBenefitActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private YearBenefitActivity target;

  private View llGoodsTypeSearchView;

  private View llAdvanceSearchView;

  private View llNearbyShopView;

  @UiThread
  public YearBenefitActivity_ViewBinding(YearBenefitActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YearBenefitActivity_ViewBinding(final YearBenefitActivity target, View source) {
    // The superclass binds its own title views first, from the same root.
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // Throws if the layout lacks this id; the quoted handler name only appears in that exception's
    // message.
    view = Utils.findRequiredView(source, R.id.ll_goods_type_search, "method 'onGoodsTypeSearchClicked'");
    llGoodsTypeSearchView = view;
    // Butter Knife's debouncing listener drops repeat clicks that arrive in quick succession
    // before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsTypeSearchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_advance_search, "method 'onAdvanceSearchClicked'");
    llAdvanceSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdvanceSearchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nearby_shop, "method 'nearByShopClicked'");
    llNearbyShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nearByShopClicked();
      }
    });
  }

  @Override
  public void unbind() {
    YearBenefitActivity target = this.target;
    // A null target means unbind has already run, so a repeat call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    llGoodsTypeSearchView.setOnClickListener(null);
    llGoodsTypeSearchView = null;
    llAdvanceSearchView.setOnClickListener(null);
    llAdvanceSearchView = null;
    llNearbyShopView.setOnClickListener(null);
    llNearbyShopView = null;

    // The superclass is unbound last, after this class's own fields and listeners are released.
    super.unbind();
  }
}
