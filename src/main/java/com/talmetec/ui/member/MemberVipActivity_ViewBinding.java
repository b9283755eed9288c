/*
 * Connects MemberVipActivity to its layout. The constructor finds the four benefit rows and the
 * bottom banner in the source view and gives each row a debounced click listener that calls the
 * matching activity method. unbind clears the activity's fields and the row listeners in one pass.
 * Every lookup is required, so a missing id fails at bind time.
 */
package com.talmetec.ui.member;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.youth.banner.Banner;

public class MemberVipActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private MemberVipActivity target;

    /**
     * These hold separate references to the four clickable rows, so unbind can still remove their
     * listeners after the activity's fields are nulled.
     */
    private View exclusiveGiftView;
    private View holeYearBenefitView;
    private View birthdayBenefitView;
    private View appointmentServiceView;

    @UiThread
    public MemberVipActivity_ViewBinding(MemberVipActivity target) {
        // Without a source view, lookups run under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberVipActivity_ViewBinding(final MemberVipActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each row is both a field and a click target. The found view is stored on the activity,
        // copied here, and then given a listener that forwards to the handler named in the
        // description string.
        target.exclusiveGift = Utils.findRequiredView(source, R.id.ll_exclusive_gift, "field 'exclusiveGift' and method 'onExclusiveGiftClicked'");
        exclusiveGiftView = target.exclusiveGift;
        exclusiveGiftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExclusiveGiftClicked();
            }
        });

        target.holeYearBenefit = Utils.findRequiredView(source, R.id.ll_hole_year_benefit, "field 'holeYearBenefit' and method 'onHoleYearClicked'");
        holeYearBenefitView = target.holeYearBenefit;
        holeYearBenefitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHoleYearClicked();
            }
        });

        target.birthdayBenefit = Utils.findRequiredView(source, R.id.ll_birthday_benefit, "field 'birthdayBenefit' and method 'onBirthdayBenefitClicked'");
        birthdayBenefitView = target.birthdayBenefit;
        birthdayBenefitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBirthdayBenefitClicked();
            }
        });

        target.appointmentService = Utils.findRequiredView(source, R.id.ll_appointment_service, "field 'appointmentService' and method 'onAppointmentServiceClicked'");
        appointmentServiceView = target.appointmentService;
        appointmentServiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAppointmentServiceClicked();
            }
        });

        // The banner gets no listener here; its taps are wired in the activity's onEvent.
        target.bottom_ads = Utils.findRequiredViewAsType(source, R.id.bottom_ads, "field 'bottom_ads'", Banner.class);
    }

    @Override
    public void unbind() {
        MemberVipActivity target = this.target;
        // Unbinding twice throws, because target is nulled the first time.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.exclusiveGift = null;
        target.holeYearBenefit = null;
        target.birthdayBenefit = null;
        target.appointmentService = null;
        target.bottom_ads = null;

        // Listeners are removed so these views no longer call into the released activity.
        exclusiveGiftView.setOnClickListener(null);
        exclusiveGiftView = null;
        holeYearBenefitView.setOnClickListener(null);
        holeYearBenefitView = null;
        birthdayBenefitView.setOnClickListener(null);
        birthdayBenefitView = null;
        appointmentServiceView.setOnClickListener(null);
        appointmentServiceView = null;
        super.unbind();
    }
}
