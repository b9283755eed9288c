/*
 * Connects PaymentServiceDetailActivity's annotated fields and click handlers to the views of its
 * layout, and later releases them. The constructor looks up each view by id under the given root
 * and stores it in the activity's field. For the six clickable views it also keeps a reference
 * here and installs a DebouncingOnClickListener that calls the matching handler. unbind reverses
 * this: it clears each field it set and each listener, drops its own references, and then lets
 * CommonTitleActivity_ViewBinding release the parent's bindings. The activity's fields are
 * assigned directly from this class, so they cannot be private.
 */
package com.talmetec.ui.service;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.rey.material.widget.CheckBox;

public class PaymentServiceDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding{
    /**
     * The activity being bound; it is set to null in unbind, which is how a second unbind call is
     * detected.
     */
    private PaymentServiceDetailActivity target;

    /**
     * Clickable views are kept so unbind can remove their listeners without looking them up again.
     */
    private View subBtnView;
    private View addBtnView;
    private View termCheckboxView;
    private View productMoreView;
    private View termMoreView;
    private View immediatelyHandleView;

    @UiThread
    public PaymentServiceDetailActivity_ViewBinding(PaymentServiceDetailActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentServiceDetailActivity_ViewBinding(final PaymentServiceDetailActivity target, View source) {
        // The parent binding binds the common title views before this class binds its own.
        super(target,source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field description goes into that error message.
        target.serviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_service_icon, "field 'serviceIcon'", AppCompatImageView.class);
        target.serviceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'serviceName'", TextView.class);
        target.tv_service_summary=Utils.findRequiredViewAsType(source,R.id.tv_service_summary,"field 'tv_service_summary'",TextView.class);
        target.discountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'discountPrice'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'count'", TextView.class);

        View view;

        // Each view with a handler is found once, cast into its field, kept for unbind and given a
        // listener. The debouncing listener suppresses rapid repeat clicks, so a fast double tap
        // does not change the count twice.
        view = Utils.findRequiredView(source, R.id.iv_count_subtract_btn, "field 'subBtn' and method 'onCountSubClicked'");
        target.subBtn = Utils.castView(view, R.id.iv_count_subtract_btn, "field 'subBtn'", AppCompatImageView.class);
        subBtnView = view;
        subBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCountSubClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_count_add_btn, "field 'addBtn' and method 'onCountAddClicked'");
        target.addBtn = Utils.castView(view, R.id.iv_count_add_btn, "field 'addBtn'", AppCompatImageView.class);
        addBtnView = view;
        addBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCountAddClicked();
            }
        });

        target.descriptionView = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'descriptionView'", LinearLayout.class);
        target.serviceIntro = Utils.findRequiredViewAsType(source, R.id.tv_service_intro, "field 'serviceIntro'", TextView.class);
        target.imageServiceIntro = Utils.findRequiredViewAsType(source, R.id.iv_service_intro, "field 'imageServiceIntro'", SubsamplingScaleImageView.class);
        target.serviceTerm = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'serviceTerm'", TextView.class);

        view = Utils.findRequiredView(source, R.id.checkbox_term, "field 'termCheckbox' and method 'onCheckBoxClicked'");
        target.termCheckbox = Utils.castView(view, R.id.checkbox_term, "field 'termCheckbox'", CheckBox.class);
        termCheckboxView = view;
        termCheckboxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCheckBoxClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_product_more, "field 'productMore' and method 'onProductMoreClicked'");
        target.productMore = Utils.castView(view, R.id.iv_product_more, "field 'productMore'", AppCompatImageView.class);
        productMoreView = view;
        productMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onProductMoreClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_term_more, "field 'termMore' and method 'onTermMore'");
        target.termMore = Utils.castView(view, R.id.iv_term_more, "field 'termMore'", AppCompatImageView.class);
        termMoreView = view;
        termMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTermMore();
            }
        });

        // The submit button has no field on the activity; only its listener is bound, and the view
        // is kept just so unbind can clear it.
        view = Utils.findRequiredView(source, R.id.immediately_handle, "method 'onImmediatelyHandle'");
        immediatelyHandleView = view;
        immediatelyHandleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onImmediatelyHandle();
            }
        });

    }

    @Override
    public void unbind() {
        PaymentServiceDetailActivity target = this.target;
        // A second unbind fails at once because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.serviceIcon = null;
        target.serviceName = null;
        target.tv_service_summary=null;
        target.discountPrice = null;
        target.price = null;
        target.count = null;

        target.subBtn = null;
        target.addBtn = null;
        target.descriptionView = null;

        target.serviceIntro = null;
        target.imageServiceIntro = null;
        target.serviceTerm = null;

        target.termCheckbox = null;
        target.productMore = null;
        target.termMore = null;

        // Removing the listeners stops the views from holding references back to the activity
        // through the handlers.
        subBtnView.setOnClickListener(null);
        subBtnView = null;

        addBtnView.setOnClickListener(null);
        addBtnView = null;

        termCheckboxView.setOnClickListener(null);
        termCheckboxView = null;

        productMoreView.setOnClickListener(null);
        productMoreView = null;

        termMoreView.setOnClickListener(null);
        termMoreView = null;

        immediatelyHandleView.setOnClickListener(null);
        immediatelyHandleView = null;

        // The parent is unbound last, after this class's own fields and listeners are cleared.
        super.unbind();
    }
}
