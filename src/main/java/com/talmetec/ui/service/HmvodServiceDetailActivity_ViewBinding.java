/*
 * Connects HmvodServiceDetailActivity's view fields to the views in its layout, and disconnects
 * them again. The constructor runs the parent binding first. It then looks up each of fifteen
 * views by id, checks the view's type and stores it in the activity's package-private field.
 * unbind reverses this by nulling the same fields before handing over to the parent. One binding
 * instance serves one activity and may be unbound only once.
 */
package com.talmetec.ui.service;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.rey.material.widget.CheckBox;

public class HmvodServiceDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    /**
     * Activity whose fields were filled; it becomes null after unbind, which is how a second
     * unbind is detected.
     */
    private HmvodServiceDetailActivity target;

    @UiThread
    public HmvodServiceDetailActivity_ViewBinding(HmvodServiceDetailActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's whole
        // window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HmvodServiceDetailActivity_ViewBinding(HmvodServiceDetailActivity target, View source) {
        // The parent binds the common title views first; the fields below belong to this subclass
        // only.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // type, and the quoted text names the field in that error.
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
        target.termCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox_term, "field 'termCheckbox'", CheckBox.class);
        target.et_mail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'et_mail'", EditText.class);
        target.productMore = Utils.findRequiredViewAsType(source, R.id.iv_product_more, "field 'productMore'", AppCompatImageView.class);
        target.termMore = Utils.findRequiredViewAsType(source, R.id.iv_term_more, "field 'termMore'", AppCompatImageView.class);
        target.resendJoox = Utils.findRequiredViewAsType(source, R.id.tv_resend_joox, "field 'resendJoox'", TextView.class);
    }

    @Override
    public void unbind() {
        HmvodServiceDetailActivity target = this.target;
        // Guards against unbinding twice, since target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        // Parent fields are released last, the reverse of the constructor's order.
        super.unbind();
    }
}
