/*
 * Binds PointsGiftActivity's label and banner fields and five click handlers to its layout, then
 * releases them in unbind. Each clickable menu row is found by id, kept in a private field and
 * given a debouncing listener that calls one activity method; none of the five rows has an
 * activity field. unbind throws if it is called twice. Otherwise it clears the two fields, removes
 * the listeners through the kept views, and finally lets the parent release the title views.
 */
package com.talmetec.ui.gift;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.youth.banner.Banner;

public class PointsGiftActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private PointsGiftActivity target;

  private View llPointsTypeView;
  private View llWishListView;
  private View llGiftExchangeView;
  private View llMyBuddyQpView;
  private View llChangeRecordView;

  @UiThread
  public PointsGiftActivity_ViewBinding(PointsGiftActivity target) {
    // The decor view is the search root, so the ids may be anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsGiftActivity_ViewBinding(final PointsGiftActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id, or a view of another class, makes the lookup throw IllegalStateException with
    // a message naming the field.
    target.pointsType = Utils.findRequiredViewAsType(source, R.id.tv_points_type, "field 'pointsType'", TextView.class);
    target.bottom_ads = Utils.findRequiredViewAsType(source, R.id.bottom_ads, "field 'bottom_ads'", Banner.class);
    // The menu rows are looked up only for their clicks; each view is kept so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.ll_points_type, "method 'onPointsTypeClicked'");
    llPointsTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPointsTypeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wish_list, "method 'onWishClicked'");
    llWishListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWishClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gift_exchange, "method 'onGiftExchangeClicked'");
    llGiftExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGiftExchangeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_buddy_qp, "method 'onMyBuddyQpClicked'");
    llMyBuddyQpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyBuddyQpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_record, "method 'onChangeRecordClicked'");
    llChangeRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeRecordClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PointsGiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind fail at the null check above.
    this.target = null;

    target.pointsType = null;
    target.bottom_ads = null;

    // Removing each listener stops later taps from reaching the cleared activity through the
    // captured target.
    llPointsTypeView.setOnClickListener(null);
    llPointsTypeView = null;
    llWishListView.setOnClickListener(null);
    llWishListView = null;
    llGiftExchangeView.setOnClickListener(null);
    llGiftExchangeView = null;
    llMyBuddyQpView.setOnClickListener(null);
    llMyBuddyQpView = null;
    llChangeRecordView.setOnClickListener(null);
    llChangeRecordView = null;

    super.unbind();
  }
}
