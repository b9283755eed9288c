/*
 * Connects ServiceDetailActivity's fields and click handlers to the views in its layout, and
 * undoes that in unbind. The constructor finds each view by id through ButterKnife's required-view
 * helpers, which throw if a view is missing or has the wrong type. It then attaches debouncing
 * click listeners that forward to the activity's handler methods. The five view fields keep the
 * clickable views so that unbind can detach their listeners. unbind clears every field it bound on
 * the activity and then lets the base binding release its own.
 */
package com.talmetec.ui.service;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.rey.material.widget.CheckBox;

public class ServiceDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private ServiceDetailActivity target;

    /**
     * Kept only so that unbind can remove the listeners set in the constructor.
     */
    private View view7f080102;
    private View view7f08016f;
    private View view7f080171;
    private View view7f0801b4;
    private View view7f080139;

    @UiThread
    public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceDetailActivity_ViewBinding(final ServiceDetailActivity target, View source) {
        // The base binding runs first, so its views are bound before this class binds its own
        // fields.
        super(target, source);

        this.target = target;

        target.serviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_service_icon, "field 'serviceIcon'", AppCompatImageView.class);
        target.serviceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'serviceName'", TextView.class);
        target.tv_service_summary = Utils.findRequiredViewAsType(source, R.id.tv_service_summary, "field 'tv_service_summary'", TextView.class);
        target.discountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'discountPrice'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
        target.descriptionView = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'descriptionView'", LinearLayout.class);
        target.layout_email = Utils.findRequiredViewAsType(source, R.id.layout_email, "field 'layout_email'", LinearLayout.class);
        target.serviceIntro = Utils.findRequiredViewAsType(source, R.id.tv_service_intro, "field 'serviceIntro'", TextView.class);
        target.imageServiceIntro = Utils.findRequiredViewAsType(source, R.id.iv_service_intro, "field 'imageServiceIntro'", SubsamplingScaleImageView.class);
        target.serviceTerm = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'serviceTerm'", TextView.class);
        // For a view that has both a field and a handler, the view is looked up once, cast into
        // the field and reused for the listener. The message names both the field and the method,
        // so a lookup failure points at either.
        view7f080102 = Utils.findRequiredView(source, R.id.checkbox_term, "field 'termCheckbox' and method 'onCheckBoxClicked'");
        target.termCheckbox = Utils.castView(view7f080102, R.id.checkbox_term, "field 'termCheckbox'", CheckBox.class);
        view7f080102.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckBoxClicked();
            }
        });
        target.et_mail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'et_mail'", EditText.class);
        view7f08016f = Utils.findRequiredView(source, R.id.iv_product_more, "field 'productMore' and method 'onProductMoreClicked'");
        target.productMore = Utils.castView(view7f08016f, R.id.iv_product_more, "field 'productMore'", AppCompatImageView.class);
        view7f08016f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProductMoreClicked();
            }
        });
        view7f080171 = Utils.findRequiredView(source, R.id.iv_term_more, "field 'termMore' and method 'onTermMore'");
        target.termMore = Utils.castView(view7f080171, R.id.iv_term_more, "field 'termMore'", AppCompatImageView.class);
        view7f080171.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTermMore();
            }
        });
        view7f0801b4 = Utils.findRequiredView(source, R.id.tv_resend_joox, "field 'resendJoox' and method 'resendJooxClicked'");
        target.resendJoox = Utils.castView(view7f0801b4, R.id.tv_resend_joox, "field 'resendJoox'", TextView.class);
        view7f0801b4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resendJooxClicked();
            }
        });
        target.layout_contact = Utils.findRequiredViewAsType(source, R.id.layout_contact, "field 'layout_contact'", LinearLayout.class);
        target.et_contactNo = Utils.findRequiredViewAsType(source, R.id.et_contactNo, "field 'et_contactNo'", EditText.class);
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
        target.sp_ticket = Utils.findRequiredViewAsType(source, R.id.sp_ticket, "field 'sp_ticket'", AppCompatSpinner.class);
        target.layout_ticket = Utils.findRequiredViewAsType(source, R.id.layout_ticket, "field 'layout_ticket'", LinearLayout.class);

        View view;
        // immediately_handle has a handler but no field, so it is found through a local and saved
        // in view7f080139 for unbind.
        view = Utils.findRequiredView(source, R.id.immediately_handle, "method 'onImmediatelyHandle'");
        view7f080139 = view;
        // The debouncing listener ignores a second click that arrives in quick succession, so a
        // double tap on subscribe does not run onImmediatelyHandle twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImmediatelyHandle();
            }
        });
    }

    @Override
    public void unbind() {
        ServiceDetailActivity target = this.target;
        // A second call fails here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to its views.
        target.serviceIcon = null;
        target.serviceName = null;
        target.tv_service_summary = null;
        target.discountPrice = null;
        target.price = null;
        target.descriptionView = null;
        target.layout_email = null;
        target.serviceIntro = null;
        target.imageServiceIntro = null;
        target.serviceTerm = null;
        target.termCheckbox = null;
        target.et_mail = null;
        target.productMore = null;
        target.termMore = null;
        target.resendJoox = null;
        target.layout_contact = null;
        target.et_contactNo = null;
        target.tv_amount = null;
        target.sp_ticket = null;
        target.layout_ticket = null;

        // Detaching the listeners stops the views from holding listener objects that reference the
        // activity.
        view7f080102.setOnClickListener(null);
        view7f080102 = null;
        view7f08016f.setOnClickListener(null);
        view7f08016f = null;
        view7f080171.setOnClickListener(null);
        view7f080171 = null;
        view7f0801b4.setOnClickListener(null);
        view7f0801b4 = null;
        view7f080139.setOnClickListener(null);
        view7f080139 = null;

        // The base unbind runs last, after this class has cleared its own fields and listeners.
        super.unbind();
    }
}
