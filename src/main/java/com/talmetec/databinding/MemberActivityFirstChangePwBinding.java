/*
 * Declares the typed view references for the first password-change screen, along with static
 * helpers that inflate or bind its layout. Every inflate and bind overload passes the resource id
 * of member_activity_first_change_pw to DataBindingUtil, using the default component when none is
 * given. The title bar is an included layout with its own binding, which is kept as a child
 * binding rather than as a plain view.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;

public abstract class MemberActivityFirstChangePwBinding extends ViewDataBinding {
    /**
     * This is the binding object of the included title bar layout, not a view.
     */
    @NonNull
    public final LayoutTitleBarBinding appbar;
    @NonNull
    public final Button btnCode;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final ConstraintLayout clVCode;
    @NonNull
    public final EditText etContact;
    @NonNull
    public final EditText etNewPwd;
    @NonNull
    public final EditText etNewPwdConfirm;
    @NonNull
    public final EditText etVCode;
    @NonNull
    public final AppCompatSpinner spContactMobile;
    @NonNull
    public final TextView tvContactHint;

    /**
     * The order of the view arguments must match the casts in the concrete binding class.
     * _localFieldCount is the number of observable fields that class may register.
     */
    protected MemberActivityFirstChangePwBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LayoutTitleBarBinding appbar, Button btnCode, Button btnSubmit, ConstraintLayout clVCode, EditText etContact, EditText etNewPwd, EditText etNewPwdConfirm, EditText etVCode, AppCompatSpinner spContactMobile, TextView tvContactHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        // Registers the title bar binding as a child, so its pending bindings run when this
        // binding executes and it shares this binding's lifecycle owner.
        setContainedBinding(this.appbar);
        this.btnCode = btnCode;
        this.btnSubmit = btnSubmit;
        this.clVCode = clVCode;
        this.etContact = etContact;
        this.etNewPwd = etNewPwd;
        this.etNewPwdConfirm = etNewPwdConfirm;
        this.etVCode = etVCode;
        this.spContactMobile = spContactMobile;
        this.tvContactHint = tvContactHint;
    }


    @NonNull
    public static MemberActivityFirstChangePwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MemberActivityFirstChangePwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil creating the binding class tied to this layout
        // resource id.
        return (MemberActivityFirstChangePwBinding) DataBindingUtil.<MemberActivityFirstChangePwBinding>inflate(inflater, R.layout.member_activity_first_change_pw, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MemberActivityFirstChangePwBinding inflate(@NonNull LayoutInflater inflater) {
        // A variant with no parent, which uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MemberActivityFirstChangePwBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and no attach, the root's layout params are not resolved against any
        // container.
        return (MemberActivityFirstChangePwBinding) DataBindingUtil.<MemberActivityFirstChangePwBinding>inflate(inflater, R.layout.member_activity_first_change_pw, null, false, bindingComponent);
    }

    public static MemberActivityFirstChangePwBinding bind(@NonNull View view) {
        // Binds to a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MemberActivityFirstChangePwBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view passed in must be the root of a member_activity_first_change_pw inflation.
        return (MemberActivityFirstChangePwBinding) bind(bindingComponent, view, R.layout.member_activity_first_change_pw);
    }
}
