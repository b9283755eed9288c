/*
 * Declares the views of the new_me_icbc_button layout and two bindable variables, baseBean of the
 * theme icon type and commonBean of the theme picture type. It also offers static inflate and bind
 * entry points for that layout. The setters are abstract, so storing a value and scheduling a
 * rebind belong to the concrete subclass that inflate or bind returns, while the getters here just
 * return the stored fields. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class NewMeIcbcButtonBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout icbcIcons;
    @NonNull
    public final android.widget.ImageView ivIcbcLogo;
    @NonNull
    public final android.widget.LinearLayout tvIcbcBackCardList;
    @NonNull
    public final android.widget.LinearLayout tvIcbcBill;
    @NonNull
    public final android.widget.LinearLayout tvIcbcCardApply;
    @NonNull
    public final android.widget.LinearLayout tvIcbcCoupon;
    @NonNull
    public final android.widget.TextView tvIcbcDesc;
    @NonNull
    public final android.widget.LinearLayout tvIcbcPaySetting;
    @NonNull
    public final android.widget.LinearLayout tvIcbcPayment;
    /**
     * Six of the tv-prefixed views are LinearLayout containers, not text views; only tvIcbcDesc is
     * a TextView.
     */
    protected NewMeIcbcButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout icbcIcons
        , android.widget.ImageView ivIcbcLogo
        , android.widget.LinearLayout tvIcbcBackCardList
        , android.widget.LinearLayout tvIcbcBill
        , android.widget.LinearLayout tvIcbcCardApply
        , android.widget.LinearLayout tvIcbcCoupon
        , android.widget.TextView tvIcbcDesc
        , android.widget.LinearLayout tvIcbcPaySetting
        , android.widget.LinearLayout tvIcbcPayment
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icbcIcons = icbcIcons;
        this.ivIcbcLogo = ivIcbcLogo;
        this.tvIcbcBackCardList = tvIcbcBackCardList;
        this.tvIcbcBill = tvIcbcBill;
        this.tvIcbcCardApply = tvIcbcCardApply;
        this.tvIcbcCoupon = tvIcbcCoupon;
        this.tvIcbcDesc = tvIcbcDesc;
        this.tvIcbcPaySetting = tvIcbcPaySetting;
        this.tvIcbcPayment = tvIcbcPayment;
    }
    /**
     * getBaseBean returns mBaseBean, which stays null until an implementation of this setter
     * assigns it.
     */
    public abstract void setBaseBean(@Nullable com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean baseBean);
    @Nullable
    public com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean getBaseBean() {
        return mBaseBean;
    }
    @Bindable
    protected com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean mBaseBean;
    public abstract void setCommonBean(@Nullable com.talmetec.common.model.app.ThemeBean.PicsBean.CommonBean commonBean);
    @Nullable
    public com.talmetec.common.model.app.ThemeBean.PicsBean.CommonBean getCommonBean() {
        return mCommonBean;
    }
    /**
     * commonBean works the same way as baseBean. Either may be null, and setting one does not
     * touch the other.
     */
    @Bindable
    protected com.talmetec.common.model.app.ThemeBean.PicsBean.CommonBean mCommonBean;

    // inflate
    @NonNull
    public static NewMeIcbcButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NewMeIcbcButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id new_me_icbc_button ties the result to this class; with attachToRoot true,
        // the view is added to root.
        return ViewDataBinding.<NewMeIcbcButtonBinding>inflateInternal(inflater, com.talmetec.home.R.layout.new_me_icbc_button, root, attachToRoot, component);
    }

    @NonNull
    public static NewMeIcbcButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NewMeIcbcButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and no attachment, so the caller must add the returned root view to a
        // container.
        return ViewDataBinding.<NewMeIcbcButtonBinding>inflateInternal(inflater, com.talmetec.home.R.layout.new_me_icbc_button, null, false, component);
    }
    // inflate end

    // bind
    public static NewMeIcbcButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NewMeIcbcButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of a new_me_icbc_button layout.
        return (NewMeIcbcButtonBinding)bind(component, view, com.talmetec.home.R.layout.new_me_icbc_button);
    }
    // bind end
}
