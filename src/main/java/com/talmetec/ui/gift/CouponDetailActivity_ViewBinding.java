/*
 * Connects CouponDetailActivity's annotated view fields to views in its layout, and clears them
 * again on unbind. The constructor lets the superclass binding run first and then looks up each id
 * under the given root view. unbind nulls the same fields before passing control to the
 * superclass.
 */
package com.talmetec.ui.gift;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class CouponDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private CouponDetailActivity target;

    @UiThread
    public CouponDetailActivity_ViewBinding(CouponDetailActivity target) {
        // The decor view is used as the root, so the lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponDetailActivity_ViewBinding(CouponDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted field name is used in that error.
        target.couponNumber = Utils.findRequiredViewAsType(source, R.id.tv_coupon_number, "field 'couponNumber'", TextView.class);
        target.couponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'couponName'", TextView.class);
        target.pointType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_point_type, "field 'pointType'", TextView.class);
        target.exchangeNumber = Utils.findRequiredViewAsType(source, R.id.tv_coupon_exchange_number, "field 'exchangeNumber'", TextView.class);
        target.exchangeDate = Utils.findRequiredViewAsType(source, R.id.tv_coupon_exchange_date, "field 'exchangeDate'", TextView.class);
        target.validDate = Utils.findRequiredViewAsType(source, R.id.tv_coupon_valid_date, "field 'validDate'", TextView.class);
        target.usedDate = Utils.findRequiredViewAsType(source, R.id.tv_coupon_used_date, "field 'usedDate'", TextView.class);
        target.termCondition = Utils.findRequiredViewAsType(source, R.id.tv_coupon_term_condition, "field 'termCondition'", TextView.class);
        target.usedDateView = Utils.findRequiredViewAsType(source, R.id.ll_coupon_used_date, "field 'usedDateView'", LinearLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.fl_coupon_detail_container, "field 'container'", FrameLayout.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    }

    @Override
    public void unbind() {
        CouponDetailActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.couponNumber = null;
        target.couponName = null;
        target.pointType = null;
        target.exchangeNumber = null;
        target.exchangeDate = null;
        target.validDate = null;
        target.usedDate = null;
        target.termCondition = null;
        target.usedDateView = null;
        target.container = null;
        target.tv_desc = null;

        // The superclass bindings are released after this class's own fields.
        super.unbind();
    }
}
