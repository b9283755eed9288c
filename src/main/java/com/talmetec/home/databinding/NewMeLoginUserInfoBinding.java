/*
 * Declares typed references to the fifteen views of the user-info layout, four bindable variables,
 * and static factories for the new_me_login_user_info layout. The inflate and bind overloads all
 * go through ViewDataBinding, which picks the concrete binding class from the layout id. The
 * variables are stored in protected fields marked @Bindable. Their getters read those fields
 * directly, while the setters are abstract, so storing a value and scheduling a rebind belong to
 * the concrete subclass.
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

import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.common.model.home.MindTopCardResponse;
import com.talmetec.home.R;

public abstract class NewMeLoginUserInfoBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clUserInfo;
    @NonNull
    public final android.widget.ImageView esim;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView header;
    @NonNull
    public final android.widget.ImageView jos;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView llEsimApply;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView llJosApplication;
    @NonNull
    public final android.widget.LinearLayout llTop;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mobileNumber;
    @NonNull
    public final android.widget.FrameLayout mobileSwitch;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView moreNumber;
    @NonNull
    public final android.widget.FrameLayout numberLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvJos;
    @NonNull
    public final android.widget.LinearLayout serviceNumberLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textLength;
    /**
     * A boxed Boolean, so besides true and false it can be null, which is also its value until a
     * setter stores one.
     */
    @Bindable
    @Nullable
    protected Boolean mShowNumber;
    /**
     * Holds the response bean bound into the layout. It stays null until setResponse runs in the
     * concrete subclass.
     */
    @Bindable
    @Nullable
    protected MindTopCardResponse mResponse;
    @Bindable
    @Nullable
    protected ThemeBean.PicsBean.CommonBean mCommonPic;
    @Bindable
    @Nullable
    protected ThemeBean.IconsBean.BaseBean mBaseIcon;
    /**
     * Receives every view already cast by the concrete subclass and stores each in a final field.
     * The views can be used as soon as construction ends, even before any variable is set.
     */
    protected NewMeLoginUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier barrier
        , androidx.constraintlayout.widget.ConstraintLayout clUserInfo
        , android.widget.ImageView esim
        , androidx.appcompat.widget.AppCompatImageView header
        , android.widget.ImageView jos
        , androidx.appcompat.widget.AppCompatTextView llEsimApply
        , androidx.appcompat.widget.AppCompatTextView llJosApplication
        , android.widget.LinearLayout llTop
        , androidx.appcompat.widget.AppCompatTextView mobileNumber
        , android.widget.FrameLayout mobileSwitch
        , androidx.appcompat.widget.AppCompatImageView moreNumber
        , android.widget.FrameLayout numberLayout
        , androidx.recyclerview.widget.RecyclerView rvJos
        , android.widget.LinearLayout serviceNumberLayout
        , androidx.appcompat.widget.AppCompatTextView textLength
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.clUserInfo = clUserInfo;
        this.esim = esim;
        this.header = header;
        this.jos = jos;
        this.llEsimApply = llEsimApply;
        this.llJosApplication = llJosApplication;
        this.llTop = llTop;
        this.mobileNumber = mobileNumber;
        this.mobileSwitch = mobileSwitch;
        this.moreNumber = moreNumber;
        this.numberLayout = numberLayout;
        this.rvJos = rvJos;
        this.serviceNumberLayout = serviceNumberLayout;
        this.textLength = textLength;
    }
    /**
     * Abstract so the concrete subclass can mark its own dirty bit and schedule a rebind when the
     * value changes.
     */
    public abstract void setShowNumber(@Nullable Boolean ShowNumber);
    @Nullable
    public Boolean getShowNumber() {
        return mShowNumber;
    }
    /**
     * Accepts null, so the generated bindings must handle a missing response.
     */
    public abstract void setResponse(@Nullable MindTopCardResponse Response);
    @Nullable
    public MindTopCardResponse getResponse() {
        return mResponse;
    }
    /**
     * Stores the shared picture bean used by the layout's image expressions. It may be null.
     */
    public abstract void setCommonPic(@Nullable ThemeBean.PicsBean.CommonBean CommonPic);
    @Nullable
    public ThemeBean.PicsBean.CommonBean getCommonPic() {
        return mCommonPic;
    }
    /**
     * Stores the base icon bean, which is also nullable.
     */
    public abstract void setBaseIcon(@Nullable ThemeBean.IconsBean.BaseBean BaseIcon);
    @Nullable
    public ThemeBean.IconsBean.BaseBean getBaseIcon() {
        return mBaseIcon;
    }
    /**
     * Inflates through the default binding component. When attachToRoot is false, root only
     * provides layout parameters.
     */
    @NonNull
    public static NewMeLoginUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NewMeLoginUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing the layout id lets ViewDataBinding create the matching concrete subclass, which
        // the generic type then returns.
        return ViewDataBinding.<NewMeLoginUserInfoBinding>inflateInternal(inflater, R.layout.new_me_login_user_info, root, attachToRoot, component);
    }
    /**
     * Inflates a detached hierarchy with no parent container.
     */
    @NonNull
    public static NewMeLoginUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NewMeLoginUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<NewMeLoginUserInfoBinding>inflateInternal(inflater, R.layout.new_me_login_user_info, null, false, component);
    }
    /**
     * Binds an existing view that was inflated from new_me_login_user_info, using the default
     * component.
     */
    public static NewMeLoginUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NewMeLoginUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view comes from this layout, because the library chooses
        // the binding class from the layout id.
        return (NewMeLoginUserInfoBinding)bind(component, view, R.layout.new_me_login_user_info);
    }
}
