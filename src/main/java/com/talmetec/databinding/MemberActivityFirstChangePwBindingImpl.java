/*
 * Binds a form layout with contact, verification code and new password fields: it maps view ids to
 * slots of a bindings array and passes the typed views to the parent binding. The included title
 * bar becomes the nested binding appbar. This class has no variables of its own, so its dirty
 * flags only record a full rebind request or a title bar change. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on appbar, so the title
 * bar stays in step with this view.
 */
package com.talmetec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;

public class MemberActivityFirstChangePwBindingImpl extends MemberActivityFirstChangePwBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 11 is the number of bound views: the root at index 0, the included title bar at 1 and
        // the nine views with ids at 2 to 10; root slot 0 holds layout_title_bar at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0
            , new String[] {"layout_title_bar"}
            , new int[] {1}
            , new int[] {R.layout.layout_title_bar});
        // Each id maps to the array index the private constructor casts; for example, btn_submit
        // at 10 becomes the second Button argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_contact_hint, 2);
        sViewsWithIds.put(R.id.sp_contact_mobile, 3);
        sViewsWithIds.put(R.id.et_contact, 4);
        sViewsWithIds.put(R.id.cl_v_code, 5);
        sViewsWithIds.put(R.id.et_v_code, 6);
        sViewsWithIds.put(R.id.btn_code, 7);
        sViewsWithIds.put(R.id.et_new_pwd, 8);
        sViewsWithIds.put(R.id.et_new_pwd_confirm, 9);
        sViewsWithIds.put(R.id.btn_submit, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public MemberActivityFirstChangePwBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MemberActivityFirstChangePwBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, which is only the title bar at local field id 0,
        // the case onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.talmetec.databinding.LayoutTitleBarBinding) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers appbar so that its changes come back through onFieldChange.
        setContainedBinding(this.appbar);
        setRootTag(root);
        // Called last so the first rebind sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L marks a full rebind, while onChangeAppbar sets 0x1L; executeBindings clears
                // both.
                mDirtyFlags = 0x2L;
        }
        appbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, every id is reported as set and its value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppbar((com.talmetec.databinding.LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppbar(LayoutTitleBarBinding Appbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only field id 0 marks this binding dirty; any other id returns false.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so binding means letting the title bar run
        // its own pending bindings now.
        executeBindingsOn(appbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
