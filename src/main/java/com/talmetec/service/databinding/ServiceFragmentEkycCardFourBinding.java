/*
 * Exposes the id-carrying views of the service_fragment_ekyc_card_four layout as public final
 * fields, plus one bindable boolean, mIsSuccess, that drives the result display. Each inflate and
 * bind overload funnels into ViewDataBinding with this layout id and casts the result to this
 * type. The returned object is the concrete subclass that holds the rebind logic. setIsSuccess is
 * abstract so that subclass can mark state dirty and schedule a rebind, while getIsSuccess only
 * reads the stored field.
 */
package com.talmetec.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.service.R;

public abstract class ServiceFragmentEkycCardFourBinding extends ViewDataBinding {

    /**
     * Written only by the subclass setter and read by getIsSuccess and by the subclass when it
     * rebinds; it is false until first set.
     */
    @Bindable
    protected boolean mIsSuccess;

    @NonNull
    public final TextView btnBack;

    @NonNull
    public final TextView btnFont;

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final CardView cvCardBack;

    @NonNull
    public final CardView cvCardFont;

    @NonNull
    public final ImageView imgCardBack;

    @NonNull
    public final ImageView imgCardFont;

    @NonNull
    public final LinearLayout llHint;
    /**
     * Receives views the subclass has already located; _localFieldCount is the number of
     * observable fields the binding watches.
     */
    protected ServiceFragmentEkycCardFourBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnBack, TextView btnFont, TextView btnNext, CardView cvCardBack, CardView cvCardFont, ImageView imgCardBack, ImageView imgCardFont, LinearLayout llHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnFont = btnFont;
        this.btnNext = btnNext;
        this.cvCardBack = cvCardBack;
        this.cvCardFont = cvCardFont;
        this.imgCardBack = imgCardBack;
        this.imgCardFont = imgCardFont;
        this.llHint = llHint;
    }

    /**
     * Implementations must store the value and request a rebind so the views reflect it.
     */
    public abstract void setIsSuccess(boolean isSuccess);

    public boolean getIsSuccess() {
        return this.mIsSuccess;
    }

    public static ServiceFragmentEkycCardFourBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default component, which is whatever
        // DataBindingUtil.setDefaultComponent last registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServiceFragmentEkycCardFourBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ServiceFragmentEkycCardFourBinding)ViewDataBinding.inflateInternal(inflater, R.layout.service_fragment_ekyc_card_four, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, so the root view is neither attached nor given parent layout
     * params.
     */
    public static ServiceFragmentEkycCardFourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServiceFragmentEkycCardFourBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (ServiceFragmentEkycCardFourBinding)ViewDataBinding.inflateInternal(inflater, R.layout.service_fragment_ekyc_card_four, null, false, bindingComponent);
    }

    public static ServiceFragmentEkycCardFourBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServiceFragmentEkycCardFourBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Binds an already inflated view instead of inflating a new one; the cast assumes the view
        // came from service_fragment_ekyc_card_four.
        return (ServiceFragmentEkycCardFourBinding)bind(bindingComponent, view, R.layout.service_fragment_ekyc_card_four);
    }
}
