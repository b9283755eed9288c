/*
 * Exposes the id-carrying views of the service_fragment_ekyc_card_three layout: the next button,
 * the TextViews etCardType and etCountry, their FrameLayout containers and tvHintPass. Unlike the
 * other two bindings, it declares no bindable variable, setter or getter, so it only hands out
 * view references. All factories pass this layout id to ViewDataBinding and cast the result to
 * this type.
 */
package com.talmetec.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.service.R;

public abstract class ServiceFragmentEkycCardThreeBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final TextView etCardType;

    @NonNull
    public final TextView etCountry;

    @NonNull
    public final FrameLayout flCardType;

    @NonNull
    public final FrameLayout flCountry;

    @NonNull
    public final TextView tvHintPass;
    /**
     * Assigns each view field once; nothing else is stored.
     */
    protected ServiceFragmentEkycCardThreeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnNext, TextView etCardType, TextView etCountry, FrameLayout flCardType, FrameLayout flCountry, TextView tvHintPass) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.etCardType = etCardType;
        this.etCountry = etCountry;
        this.flCardType = flCardType;
        this.flCountry = flCountry;
        this.tvHintPass = tvHintPass;
    }

    public static ServiceFragmentEkycCardThreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServiceFragmentEkycCardThreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the layout into root and attaches it only when attachToRoot is true.
        return (ServiceFragmentEkycCardThreeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.service_fragment_ekyc_card_three, root, attachToRoot, bindingComponent);
    }

    public static ServiceFragmentEkycCardThreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServiceFragmentEkycCardThreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent, so the caller must add the returned root view itself.
        return (ServiceFragmentEkycCardThreeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.service_fragment_ekyc_card_three, null, false, bindingComponent);
    }

    public static ServiceFragmentEkycCardThreeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServiceFragmentEkycCardThreeBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Binds an already inflated view; the cast assumes the view was inflated from this layout.
        return (ServiceFragmentEkycCardThreeBinding)bind(bindingComponent, view, R.layout.service_fragment_ekyc_card_three);
    }
}
