/*
 * Exposes the id-carrying views of the service_fragment_ekyc_card_info_submit layout, among them
 * four EditText fields, two ConstraintLayout rows and the next button, together with one bindable
 * CardUserInfoParams variable. Instances come from the inflate and bind factories, which all pass
 * this layout id to ViewDataBinding and cast the result to this type. The abstract setParams lets
 * the concrete subclass record new params and schedule a rebind. getParams only returns the stored
 * reference.
 */
package com.talmetec.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.service.R;
import com.talmetec.service.model.CardUserInfoParams;

public abstract class ServiceFragmentEkycCardInfoSubmitBinding extends ViewDataBinding {

    /**
     * Null until setParams is called; the subclass reads it during each rebind to fill the
     * identity area and type texts.
     */
    @Bindable
    protected CardUserInfoParams mParams;

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final ConstraintLayout clBirthday;

    @NonNull
    public final ConstraintLayout clSex;

    @NonNull
    public final EditText etCardId;

    @NonNull
    public final EditText etCnName;

    @NonNull
    public final EditText etEnFirstName;

    @NonNull
    public final EditText etEnLastName;

    @NonNull
    public final AppCompatImageView ivRight1;

    @NonNull
    public final AppCompatImageView ivRight2;

    @NonNull
    public final TextView tvBirthday;

    @NonNull
    public final TextView tvSex;

    @NonNull
    public final TextView tvStart1;

    @NonNull
    public final TextView tvStart2;
    /**
     * Each view field is assigned once here and never reassigned, so callers may keep references
     * to them.
     */
    protected ServiceFragmentEkycCardInfoSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnNext, ConstraintLayout clBirthday, ConstraintLayout clSex, EditText etCardId, EditText etCnName, EditText etEnFirstName, EditText etEnLastName, AppCompatImageView ivRight1, AppCompatImageView ivRight2, TextView tvBirthday, TextView tvSex, TextView tvStart1, TextView tvStart2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.clBirthday = clBirthday;
        this.clSex = clSex;
        this.etCardId = etCardId;
        this.etCnName = etCnName;
        this.etEnFirstName = etEnFirstName;
        this.etEnLastName = etEnLastName;
        this.ivRight1 = ivRight1;
        this.ivRight2 = ivRight2;
        this.tvBirthday = tvBirthday;
        this.tvSex = tvSex;
        this.tvStart1 = tvStart1;
        this.tvStart2 = tvStart2;
    }

    /**
     * The implementation accepts null, in which case the area and type texts are set to null on
     * the next pass.
     */
    public abstract void setParams(CardUserInfoParams params);

    public CardUserInfoParams getParams() {
        return this.mParams;
    }

    public static ServiceFragmentEkycCardInfoSubmitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is whatever DataBindingUtil.setDefaultComponent last
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServiceFragmentEkycCardInfoSubmitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the layout into root and attaches it only when attachToRoot is true.
        return (ServiceFragmentEkycCardInfoSubmitBinding)ViewDataBinding.inflateInternal(inflater, R.layout.service_fragment_ekyc_card_info_submit, root, attachToRoot, bindingComponent);
    }

    public static ServiceFragmentEkycCardInfoSubmitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServiceFragmentEkycCardInfoSubmitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, for callers that add the root view
        // themselves.
        return (ServiceFragmentEkycCardInfoSubmitBinding)ViewDataBinding.inflateInternal(inflater, R.layout.service_fragment_ekyc_card_info_submit, null, false, bindingComponent);
    }

    public static ServiceFragmentEkycCardInfoSubmitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServiceFragmentEkycCardInfoSubmitBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Binds an existing view; the cast assumes the view was inflated from this layout.
        return (ServiceFragmentEkycCardInfoSubmitBinding)bind(bindingComponent, view, R.layout.service_fragment_ekyc_card_info_submit);
    }
}
