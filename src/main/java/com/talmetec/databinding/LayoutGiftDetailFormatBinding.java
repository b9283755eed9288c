/*
 * Declares the typed view references for the gift detail format layout, along with static helpers
 * that inflate or bind that layout. Each inflate and bind overload funnels into DataBindingUtil,
 * passing this layout's resource id. Overloads without a component use the default binding
 * component. The views themselves are handed in by the concrete binding class's constructor.
 */
package com.talmetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;

public abstract class LayoutGiftDetailFormatBinding extends ViewDataBinding {
    @NonNull
    public final Button btnApply;
    @NonNull
    public final LinearLayout layoutColor;
    @NonNull
    public final RelativeLayout layoutCount;
    @NonNull
    public final LinearLayout layoutPoint;
    @NonNull
    public final LinearLayout layoutRam;
    @NonNull
    public final RecyclerView rvCapacity;
    @NonNull
    public final RecyclerView rvColor;
    @NonNull
    public final RecyclerView rvPricePoint;
    @NonNull
    public final AppCompatTextView tvAdd;
    @NonNull
    public final AppCompatTextView tvNumber;

    /**
     * The subclass pulls each view out of the mapped bindings array and passes it in, so the order
     * of arguments must match the subclass's casts. _localFieldCount is the number of observable
     * fields the subclass may register.
     */
    protected LayoutGiftDetailFormatBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, Button btnApply, LinearLayout layoutColor, RelativeLayout layoutCount, LinearLayout layoutPoint, LinearLayout layoutRam, RecyclerView rvCapacity, RecyclerView rvColor, RecyclerView rvPricePoint, AppCompatTextView tvAdd, AppCompatTextView tvNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnApply = btnApply;
        this.layoutColor = layoutColor;
        this.layoutCount = layoutCount;
        this.layoutPoint = layoutPoint;
        this.layoutRam = layoutRam;
        this.rvCapacity = rvCapacity;
        this.rvColor = rvColor;
        this.rvPricePoint = rvPricePoint;
        this.tvAdd = tvAdd;
        this.tvNumber = tvNumber;
    }


    @NonNull
    public static LayoutGiftDetailFormatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutGiftDetailFormatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil creating the binding class that belongs to
        // layout_gift_detail_format for this resource id.
        return (LayoutGiftDetailFormatBinding) DataBindingUtil.<LayoutGiftDetailFormatBinding>inflate(inflater, R.layout.layout_gift_detail_format, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutGiftDetailFormatBinding inflate(@NonNull LayoutInflater inflater) {
        // A variant with no parent, so the inflated view is never attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutGiftDetailFormatBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent and false for attach mean the root's layout params from the XML are not
        // resolved against a parent.
        return (LayoutGiftDetailFormatBinding) DataBindingUtil.<LayoutGiftDetailFormatBinding>inflate(inflater, R.layout.layout_gift_detail_format, null, false, bindingComponent);
    }

    public static LayoutGiftDetailFormatBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutGiftDetailFormatBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a layout_gift_detail_format inflation.
        return (LayoutGiftDetailFormatBinding)bind(bindingComponent, view, R.layout.layout_gift_detail_format);
    }
}
