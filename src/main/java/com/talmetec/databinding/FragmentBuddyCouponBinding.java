/*
 * Typed view handle for the fragment_buddy_coupon layout: it holds the coupon RecyclerView, the
 * no-data TextView and one bindable Boolean, mIsNoData, whose setter a concrete subclass supplies.
 * The static inflate overloads build the layout through DataBindingUtil, and the bind overloads
 * wrap a view that is already inflated. Each overload that takes no component passes the default
 * component from DataBindingUtil.
 */
package com.talmetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;

public abstract class FragmentBuddyCouponBinding extends ViewDataBinding {
    /**
     * Last value given to setIsNoData. It stays null until set, and the subclass reads it when it
     * rebinds view visibility.
     */
    @Bindable
    protected Boolean mIsNoData;
    @NonNull
    public final RecyclerView rvCoupon;
    @NonNull
    public final TextView tvNoData;

    /**
     * Receives the views already found in the inflated layout and keeps them as final fields, so
     * they stay fixed for the life of the binding.
     */
    protected FragmentBuddyCouponBinding(DataBindingComponent component, View root_, int localFieldCount, RecyclerView rvCoupon,
            TextView tvNoData) {
        super(component, root_, localFieldCount);
        this.rvCoupon = rvCoupon;
        this.tvNoData = tvNoData;
    }

    /**
     * Implemented by the concrete binding, which records the value, marks it dirty and schedules a
     * rebind.
     */
    public abstract void setIsNoData(@Nullable Boolean isNoData);

    @Nullable
    public Boolean getIsNoData() {
        return mIsNoData;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the
     * returned root view itself.
     */
    @NonNull
    public static FragmentBuddyCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBuddyCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentBuddyCouponBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_buddy_coupon, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBuddyCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the returned root is not attached anywhere and the caller must
     * add it.
     */
    @NonNull
    public static FragmentBuddyCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (FragmentBuddyCouponBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_buddy_coupon, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_buddy_coupon instead of inflating a new one.
     */
    public static FragmentBuddyCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBuddyCouponBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (FragmentBuddyCouponBinding)bind(component, view, R.layout.fragment_buddy_coupon);
    }
}
