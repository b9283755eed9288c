package com.talmetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

/**
 * base class of binding object for gift_include_gift_give.xml
 */
public abstract class GiftIncludeGiftGiveBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final com.rey.material.widget.CheckBox checkboxCondition;
    @NonNull
    public final android.widget.EditText etMemberAlias;
    @NonNull
    public final android.widget.EditText etReceiveName;
    @NonNull
    public final android.widget.EditText etReceiverContact;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etWishText;
    @NonNull
    public final android.widget.ImageView imgWishText;
    @NonNull
    public final android.widget.LinearLayout llTermCondition;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSpinner spGiveMobile;
    @NonNull
    public final android.widget.TextView tvGiveHint;
    @NonNull
    public final android.widget.TextView tvTermCondition;
    @NonNull
    public final android.widget.TextView tvWishTextHint;
    // variables
    @Bindable
    protected com.talmetec.model.gift.GiftGivePageBean mBean;
    /**
     * Bindable variables for gift_include_gift_give. Each getter returns the field as last stored,
     * which is null until set.
     */
    @Bindable
    protected java.lang.String mQuantity;
    @Bindable
    protected java.lang.String mDate;

    /**
     * The order of view arguments is fixed by subclasses. _localFieldCount is the number of
     * observed fields passed to the base binding.
     */
    protected GiftIncludeGiftGiveBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.rey.material.widget.CheckBox checkboxCondition
        , android.widget.EditText etMemberAlias
        , android.widget.EditText etReceiveName
        , android.widget.EditText etReceiverContact
        , com.google.android.material.textfield.TextInputEditText etWishText
        , android.widget.ImageView imgWishText
        , android.widget.LinearLayout llTermCondition
        , androidx.appcompat.widget.AppCompatSpinner spGiveMobile
        , android.widget.TextView tvGiveHint
        , android.widget.TextView tvTermCondition
        , android.widget.TextView tvWishTextHint
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkboxCondition = checkboxCondition;
        this.etMemberAlias = etMemberAlias;
        this.etReceiveName = etReceiveName;
        this.etReceiverContact = etReceiverContact;
        this.etWishText = etWishText;
        this.imgWishText = imgWishText;
        this.llTermCondition = llTermCondition;
        this.spGiveMobile = spGiveMobile;
        this.tvGiveHint = tvGiveHint;
        this.tvTermCondition = tvTermCondition;
        this.tvWishTextHint = tvWishTextHint;
    }
    /**
     * Implemented by the concrete binding, which is responsible for storing the bean and
     * scheduling a rebind.
     */
    public abstract void setBean(@Nullable com.talmetec.model.gift.GiftGivePageBean Bean);
    @Nullable
    public com.talmetec.model.gift.GiftGivePageBean getBean() {
        return mBean;
    }
    public abstract void setQuantity(@Nullable java.lang.String Quantity);
    @Nullable
    public java.lang.String getQuantity() {
        return mQuantity;
    }
    public abstract void setDate(@Nullable java.lang.String Date);
    @Nullable
    public java.lang.String getDate() {
        return mDate;
    }
    /**
     * Inflates and binds the layout for a GiftIncludeGiftGiveBinding
     * @param layoutInflater The LayoutInflater used to inflate the view.
     * @param root The view group that the layout will be added to.
     * @param attachToRoot true to add the layout to the view group, false to only inflate it.
     */
    @NonNull

    public static GiftIncludeGiftGiveBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(layoutInflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates and binds the layout for a GiftIncludeGiftGiveBinding
     * @param layoutInflater The LayoutInflater used to inflate the view.
     * @param root The view group that the layout will be added to.
     * @param attachToRoot true to add the layout to the view group, false to only inflate it.
     * @param bindingComponent The binding component to use, set to null for the default.
     */
    @NonNull

    public static GiftIncludeGiftGiveBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated layout is added to root. With false, root only
        // supplies layout parameters.
        return androidx.databinding.DataBindingUtil.<GiftIncludeGiftGiveBinding>inflate(layoutInflater, com.talmetec.R.layout.gift_include_gift_give, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates and binds the layout for a GiftIncludeGiftGiveBinding
     * @param layoutInflater a LayoutInflater to create a new view tree.
     */
    @NonNull

    public static GiftIncludeGiftGiveBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Detached inflation with the default component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates and binds the layout for a GiftIncludeGiftGiveBinding
     * @param layoutInflater a LayoutInflater to create a new view tree.
     * @param bindingComponent a custom data binding component.
     */
    @NonNull

    public static GiftIncludeGiftGiveBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the root view gets no layout parameters from a container until it
        // is added to one.
        return androidx.databinding.DataBindingUtil.<GiftIncludeGiftGiveBinding>inflate(layoutInflater, com.talmetec.R.layout.gift_include_gift_give, null, false, bindingComponent);
    }

    /**
     * Bind an existing view to a GiftIncludeGiftGiveBinding.
     * @param view the view to bind to
     */

    public static GiftIncludeGiftGiveBinding bind(@NonNull View view) {
        // Binds with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind an existing view to a GiftIncludeGiftGiveBinding.
     * @param view the view to bind to
     * @param bindingComponent a custom data binding component.
     */

    public static GiftIncludeGiftGiveBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of gift_include_gift_give. The result is cast to this type.
        return (GiftIncludeGiftGiveBinding) bind(bindingComponent, view, com.talmetec.R.layout.gift_include_gift_give);
    }

}
