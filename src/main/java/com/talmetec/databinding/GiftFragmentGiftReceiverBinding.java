/*
 * Typed view handle for the gift_fragment_gift_receiver layout: it exposes three buttons, a
 * TextView, an EditText and an included title bar binding. It holds two bindable values, a
 * GetVoucherTransferStatusResponse and a String code. Their setters are abstract and left to a
 * concrete subclass, while the getters return whatever was last stored, null before any set.
 * Static inflate overloads build the layout through DataBindingUtil, and bind overloads wrap an
 * existing view. Overloads without a component use the default one.
 */
package com.talmetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;
import com.talmetec.model.json.response.GetVoucherTransferStatusResponse;

public abstract class GiftFragmentGiftReceiverBinding extends ViewDataBinding {
    /**
     * Last response passed to setData. It is null until then.
     */
    @Bindable
    protected GetVoucherTransferStatusResponse mData;
    /**
     * Last string passed to setCode. It is null until then.
     */
    @Bindable
    protected String mCode;
    @NonNull
    public final Button btnAccept;
    @NonNull
    public final AppCompatButton btnCode;
    @NonNull
    public final Button btnReject;
    @NonNull
    public final TextView etReceiveName;
    /**
     * Binding of the included title bar layout, not a plain view.
     */
    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final EditText tvNum;

    /**
     * Keeps each found view as a final field, in the order the subclass passes them.
     */
    protected GiftFragmentGiftReceiverBinding(DataBindingComponent component, View root_, int localFieldCount, Button btnAccept,
            AppCompatButton btnCode, Button btnReject, TextView etReceiveName, LayoutTitleBarBinding titleBar, EditText tvNum) {
        super(component, root_, localFieldCount);
        this.btnAccept = btnAccept;
        this.btnCode = btnCode;
        this.btnReject = btnReject;
        this.etReceiveName = etReceiveName;
        this.titleBar = titleBar;
        // Makes this binding the container of the title bar binding, so the title bar's rebinds go
        // through this one.
        setContainedBinding(this.titleBar);
        this.tvNum = tvNum;
    }

    /**
     * The subclass decides how a new response is stored and rebound.
     */
    public abstract void setData(@Nullable GetVoucherTransferStatusResponse data);

    @Nullable
    public GetVoucherTransferStatusResponse getData() {
        return mData;
    }

    /**
     * The subclass decides how a new code is stored and rebound. The getter below only returns the
     * last stored value.
     */
    public abstract void setCode(@Nullable String code);

    @Nullable
    public String getCode() {
        return mCode;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the view.
     */
    @NonNull
    public static GiftFragmentGiftReceiverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GiftFragmentGiftReceiverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (GiftFragmentGiftReceiverBinding) DataBindingUtil.inflate(inflater, R.layout.gift_fragment_gift_receiver, root, attachToRoot, component);
    }

    @NonNull
    public static GiftFragmentGiftReceiverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the returned root is not attached to anything.
     */
    @NonNull
    public static GiftFragmentGiftReceiverBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (GiftFragmentGiftReceiverBinding) DataBindingUtil.inflate(inflater, R.layout.gift_fragment_gift_receiver, null, false, component);
    }

    public static GiftFragmentGiftReceiverBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from gift_fragment_gift_receiver rather than creating a new
     * one.
     */
    public static GiftFragmentGiftReceiverBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (GiftFragmentGiftReceiverBinding)bind(component, view, R.layout.gift_fragment_gift_receiver);
    }
}
