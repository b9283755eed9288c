/*
 * Wires BillNotifySettingActivity's views and click handlers to the layout, and undoes that wiring
 * on unbind, on top of the shared title bindings from CommonTitleActivity_ViewBinding. The
 * constructor looks up each required view in the source hierarchy and stores it in the activity's
 * fields. It also attaches debouncing click listeners that forward to the activity's handler
 * methods. The clickable views are kept in this object's own fields so that unbind can detach
 * their listeners, and unbind works only once per binding.
 */
package com.talmetec.ui.bill;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.rey.material.widget.Switch;

public class BillNotifySettingActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private BillNotifySettingActivity target;
    private View notifySwitchView;
    private View dayOneLayoutView;
    private View dayTwoLayoutView;
    private View dayThreeLayoutView;

    @UiThread
    public BillNotifySettingActivity_ViewBinding(BillNotifySettingActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have run
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillNotifySettingActivity_ViewBinding(final BillNotifySettingActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The switch is both a field and a click target, so the same found view is cast to the
        // com.rey.material Switch for the field and is also kept in notifySwitchView for unbind.
        target.notifyEnable = Utils.castView((view = Utils.findRequiredView(source, R.id.sw_notify, "field 'notifyEnable' and method 'onNotifyChange'")), R.id.sw_notify, "field 'notifyEnable'", Switch.class);
        notifySwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNotifyChange();
            }
        });
        target.daySetLayout = Utils.findRequiredViewAsType(source, R.id.ll_notify_day_set, "field 'daySetLayout'", LinearLayout.class);
        target.dayOneCheck = Utils.findRequiredViewAsType(source, R.id.iv_day_one, "field 'dayOneCheck'", AppCompatImageView.class);
        target.dayTwoCheck = Utils.findRequiredViewAsType(source, R.id.iv_day_two, "field 'dayTwoCheck'", AppCompatImageView.class);
        target.dayThreeCheck = Utils.findRequiredViewAsType(source, R.id.iv_day_three, "field 'dayThreeCheck'", AppCompatImageView.class);
        (dayOneLayoutView = Utils.findRequiredView(source, R.id.ll_day_one, "method 'onDayOneChecked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDayOneChecked();
            }
        });
        (dayTwoLayoutView = Utils.findRequiredView(source, R.id.ll_day_two, "method 'onDayTwoChecked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDayTwoChecked();
            }
        });
        (dayThreeLayoutView = Utils.findRequiredView(source, R.id.ll_day_three, "method 'onDayThreeChecked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDayThreeChecked();
            }
        });
    }

    @Override
    public void unbind() {
        BillNotifySettingActivity target = this.target;
        // A second call finds target already null and throws, so unbind is one-shot.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notifyEnable = null;
        target.daySetLayout = null;
        target.dayOneCheck = null;
        target.dayTwoCheck = null;
        target.dayThreeCheck = null;

        // Listeners are detached so the views no longer hold the anonymous listeners, which
        // capture the activity.
        notifySwitchView.setOnClickListener(null);
        notifySwitchView = null;
        dayOneLayoutView.setOnClickListener(null);
        dayOneLayoutView = null;
        dayTwoLayoutView.setOnClickListener(null);
        dayTwoLayoutView = null;
        dayThreeLayoutView.setOnClickListener(null);
        dayThreeLayoutView = null;

        super.unbind();
    }
}
