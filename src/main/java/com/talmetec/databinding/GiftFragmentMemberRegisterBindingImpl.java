/*
 * Keeps a member-registration form in step with a RegisterMemberInfoReqBean. The contact, name and
 * password fields are two-way bound to the bean, a terms TextView gets HTML text, and an included
 * title bar is bound as a child. Calls to setData or invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings then reads and clears those bits, pushes the bean's values
 * into the fields and, on a full invalidation, installs text watchers whose listeners write edits
 * back into the bean.
 */
package com.talmetec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.talmetec.R;
import com.talmetec.model.json.RegisterMemberInfoReqBean;

public class GiftFragmentMemberRegisterBindingImpl extends GiftFragmentMemberRegisterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The included title bar sits inside the root layout, index 0, and lands in binding slot 5
        // of a 9-slot array; sViewsWithIds puts views that have only ids, with no expressions,
        // into slots 6 to 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {5},
            new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sp_mobile, 6);
        sViewsWithIds.put(R.id.checkbox, 7);
        sViewsWithIds.put(R.id.btn_submit, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private InverseBindingListener etContactandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.contactNo
            String dataContactNo = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etContact);
            // mData is read once into a local, so the null check and the setter call use the same
            // reference; with no bean bound, the typed text is dropped.
            RegisterMemberInfoReqBean data = mData;
            // data is not null
            boolean dataJavaLangObjectNull = false;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {
                data.setContactNo(((java.lang.String) (dataContactNo)));


            }
        }
    };
    /**
     * Works like the contact listener, but copies the name field's text into the bean's user name.
     */
    private InverseBindingListener etNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.userName
            String dataUserName = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etName);
            RegisterMemberInfoReqBean data = mData;
            // data is not null
            boolean dataJavaLangObjectNull = false;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {
                data.setUserName(((java.lang.String) (dataUserName)));


            }
        }
    };
    /**
     * Works like the contact listener, but copies the password field's text into the bean's
     * password.
     */
    private InverseBindingListener etPwandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.password
            String dataPassword = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPw);
            RegisterMemberInfoReqBean data = mData;
            // data is not null
            boolean dataJavaLangObjectNull = false;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {
                data.setPassword(((java.lang.String) (dataPassword)));


            }
        }
    };
    /**
     * Starts with all bits set, so the binding counts as pending until the first executeBindings;
     * bit meanings are in the flag mapping at the end.
     */
    private long mDirtyFlags = -1L;    // dirty flags

    public GiftFragmentMemberRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills the 9-slot array that the private
        // constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GiftFragmentMemberRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // The local field count of 1 is the title bar, which onFieldChange observes as local field
        // 0; slots 1 to 3 are the name, contact and password fields.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[8]
            , (com.rey.material.widget.CheckBox) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[6]
            , (com.talmetec.databinding.LayoutTitleBarBinding) bindings[5]
            );
        this.etContact.setTag(null);
        this.etName.setTag(null);
        this.etPw.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // This forces a first full bind, so watchers and the terms text get set before any data
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, leaving only 0x4; that still refreshes the text
                // fields, because executeBindings tests against 0x6.
                mDirtyFlags = 0x4L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding also counts as pending while the included title bar has work queued.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id returns false and leaves nothing changed.
        if (5 == variableId) {
            setData((com.talmetec.model.json.RegisterMemberInfoReqBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable RegisterMemberInfoReqBean Data) {
        this.mData = Data;
        synchronized(this) {
            // Marks only the data bit, so the next pass rewrites the three fields but does not
            // reinstall the watchers.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the title bar; returning true tells the base class this binding is
            // now dirty.
            case 0 :
                return onChangeTitleBar((com.talmetec.databinding.LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(LayoutTitleBarBinding TitleBar, int fieldId) {
        // Only fieldId 0 raises the title-bar bit; any other field id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes that arrive during this pass
            // set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataPassword = null;
        java.lang.String dataUserName = null;
        java.lang.String dataContactNo = null;
        com.talmetec.model.json.RegisterMemberInfoReqBean data = mData;

        // For example, setData leaves 0x2, and 0x2 & 0x6 = 2, so the texts update; with a null
        // bean all three fields get null text.
        if ((dirtyFlags & 0x6L) != 0) {
            if (data != null) {
                dataUserName = data.getUserName();
                dataContactNo = data.getContactNo();
                dataPassword = data.getPassword();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContact, dataContactNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, dataUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPw, dataPassword);
        }
        // Runs only after invalidateAll, so each field's watcher and the terms text are set on a
        // full rebind and not on data changes.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContact, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etContactandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPw, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwandroidTextAttrChanged);
            com.talmetec.common.utils.databind.DataBindingAdapter.setHtmlText(this.mboundView4, this.mboundView4.getResources().getString(R.string.gift_give_member_register_terms));
        }
        // The title bar is bound on every pass; bit 0x1 matters only for making this binding
        // pending so that the pass runs.
        executeBindingsOn(titleBar);
    }
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
