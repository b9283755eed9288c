/*
 * Binds the member screen's views and click handlers onto a MyMemberActivity, then clears them
 * again in unbind. The constructor looks up each view by resource id under a root view, writes the
 * typed views into the activity's fields, and attaches listeners that call the activity's handler
 * methods. Each clickable view is also kept in a field here, so that unbind can detach its
 * listener. Binding runs once per instance, after the parent binding has handled the shared title
 * views; unbind reverses it, and may be called only once.
 */
package com.talmetec.ui.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class MyMemberActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * The activity being bound. It is set to null in unbind, and a null value there marks the
   * binding as already cleared.
   */
  private MyMemberActivity target;

  /**
   * Each viewXXXX field holds one clickable view, so unbind can detach its listener even when the
   * activity has no field for that view.
   */
  private View view7f090321;

  private View view7f090366;

  private View view7f090327;

  private View view7f090387;

  private View view7f090370;

  private View view7f090330;

  private View view7f090329;

  @UiThread
  public MyMemberActivity_ViewBinding(MyMemberActivity target) {
    // With no root given, the search starts from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMemberActivity_ViewBinding(final MyMemberActivity target, View source) {
    // The parent binding runs first and binds the shared title views on the same root.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under the root; the description string is used
    // only in that error message.
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'birthdayPanel' and method 'onBirthdayClicked'");
    target.birthdayPanel = Utils.castView(view, R.id.ll_birthday, "field 'birthdayPanel'", LinearLayout.class);
    view7f090321 = view;
    // Butterknife's DebouncingOnClickListener ignores further clicks until its posted reset runs,
    // so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthdayClicked();
      }
    });
    // These four views get fields but no listeners; findRequiredViewAsType also fails if a view is
    // not of the stated class.
    target.memberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'memberName'", TextView.class);
    target.memberNumber = Utils.findRequiredViewAsType(source, R.id.tv_member_number, "field 'memberNumber'", TextView.class);
    target.validDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'validDate'", TextView.class);
    target.memberCard = Utils.findRequiredViewAsType(source, R.id.iv_member_card, "field 'memberCard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_member_vip, "field 'memberVipPanel' and method 'onMemberVipClicked'");
    target.memberVipPanel = Utils.castView(view, R.id.ll_member_vip, "field 'memberVipPanel'", LinearLayout.class);
    view7f090366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMemberVipClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_member_pwd, "field 'changeMemberPwdPanel' and method 'onChangeMemberPwd'");
    target.changeMemberPwdPanel = Utils.castView(view, R.id.ll_change_member_pwd, "field 'changeMemberPwdPanel'", LinearLayout.class);
    view7f090327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeMemberPwd();
      }
    });
    // The next four views are bound only for clicks, so this binding's fields are their only
    // reference here.
    view = Utils.findRequiredView(source, R.id.ll_points_gift, "method 'onPointsGiftClicked'");
    view7f090387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPointsGiftClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_points, "method 'onMyPointsClicked'");
    view7f090370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyPointsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_info, "method 'onContactInfoClicked'");
    view7f090330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_barcode, "method 'onCheckBarcodeClicked'");
    view7f090329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckBarcodeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyMemberActivity target = this.target;
    // A second unbind throws instead of acting on a target that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views from the layout it is tearing
    // down.
    target.birthdayPanel = null;
    target.memberName = null;
    target.memberNumber = null;
    target.validDate = null;
    target.memberCard = null;
    target.memberVipPanel = null;
    target.changeMemberPwdPanel = null;

    // The listeners capture the activity, so detaching them stops the views from keeping it
    // reachable.
    view7f090321.setOnClickListener(null);
    view7f090321 = null;
    view7f090366.setOnClickListener(null);
    view7f090366 = null;
    view7f090327.setOnClickListener(null);
    view7f090327 = null;
    view7f090387.setOnClickListener(null);
    view7f090387 = null;
    view7f090370.setOnClickListener(null);
    view7f090370 = null;
    view7f090330.setOnClickListener(null);
    view7f090330 = null;
    view7f090329.setOnClickListener(null);
    view7f090329 = null;

    // The parent bindings are cleared last, in reverse order of the constructor.
    super.unbind();
  }
}
