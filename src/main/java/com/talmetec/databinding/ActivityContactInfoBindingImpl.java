/*
 * Builds the contact info binding by mapping the inflated tree into 13 slots and binding one
 * variable, isShowCode, to the visibility of the code button, the code field and a label. State
 * lives in mDirtyFlags under a lock on this object: bit 0x1 marks an isShowCode change and bit 0x2
 * a full invalidation. setIsShowCode or invalidateAll set a bit and request a rebind, and
 * executeBindings then reads the flags once: either bit refreshes the three visibilities, while
 * only a full invalidation rewrites the label and radio button texts. The included title bar is
 * held as a private child binding that receives every invalidation, pending check and lifecycle
 * owner.
 */
package com.talmetec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;

public class ActivityContactInfoBindingImpl extends ActivityContactInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: the root, five views with binding expressions, one include and six views
        // located by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // The include sits in the root at slot 0 and fills slot 6 with a layout_title_bar binding.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {6},
            new int[] {R.layout.layout_title_bar});
        // Ids for views with no expressions, placed in slots 7 to 12 so the constructor can hand
        // them to public fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sp_internetAccount, 7);
        sViewsWithIds.put(R.id.et_mobile, 8);
        sViewsWithIds.put(R.id.et_email, 9);
        sViewsWithIds.put(R.id.et_facebook, 10);
        sViewsWithIds.put(R.id.et_wechat, 11);
        sViewsWithIds.put(R.id.btn_submit, 12);
    }
    // views
    @Nullable
    private final com.talmetec.databinding.LayoutTitleBarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityContactInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the filled Object array the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityContactInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which is why onFieldChange
        // has no cases; the slot order maps btnCode to 1, etVCode to 3 and the radio buttons to 4
        // and 5.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (android.widget.Button) bindings[12]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[11]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[7]
            );
        // Clears the tags on views that carry binding expressions once they have been mapped.
        this.btnCode.setTag(null);
        this.etVCode.setTag(null);
        // The title bar from slot 6 gets no public field; it is kept privately and registered as a
        // child so invalidation reaches it.
        this.mboundView0 = (com.talmetec.databinding.LayoutTitleBarBinding) bindings[6];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        // The label in slot 2 has no public field but is needed here because its visibility and
        // text are bound.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rbChinese.setTag(null);
        this.rbEnglish.setTag(null);
        setRootTag(root);
        // Schedules the first bind; with isShowCode still null, that pass hides the three code
        // views and sets the texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone also satisfies the 0x3 mask in executeBindings, so a full
                // invalidation refreshes both visibility and texts.
                mDirtyFlags = 0x2L;
        }
        // The included title bar must be invalidated too, or its content would not refresh.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first; a clean parent still reports pending work if the title
            // bar has any.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 7 is the binding id of isShowCode
        if (7 == variableId) {
            // Null is accepted; a value of another type would fail this cast with a
            // ClassCastException.
            setIsShowCode((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsShowCode(@Nullable Boolean IsShowCode) {
        // Stored before marking dirty so the next executeBindings reads the new value.
        this.mIsShowCode = IsShowCode;
        synchronized(this) {
            // Bit 0x1 limits the next pass to the visibility block, since the text block needs
            // 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Notifies anyone observing this binding that isShowCode changed.
        notifyPropertyChanged(7);
        // Schedules a rebind instead of applying it now, so several changes can be applied in one
        // pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change report is ignored and returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a change arriving while bindings run sets a
            // fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared, so a setter racing this pass still leaves bit 0x1 for
        // the next one.
        java.lang.Boolean isShowCode = mIsShowCode;
        // Only applied when the 0x3 check below passes, which also recomputes it first.
        int isShowCodeViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns null into false; for example setIsShowCode(null) sets flags to 0x1,
            // 0x1 & 0x3 is nonzero, and all three views become GONE.
            boolean safeUnboxIsShowCode = ViewDataBinding.safeUnbox(isShowCode);
            if ((dirtyFlags & 0x3L) != 0) {
                if (safeUnboxIsShowCode) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // True shows the code button, code field and label; false or null removes them from
            // layout with GONE rather than leaving blank space.
            isShowCodeViewGONEViewVISIBLE = safeUnboxIsShowCode ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The same value drives all three views, so they always show or hide together.
            this.btnCode.setVisibility(isShowCodeViewGONEViewVISIBLE);
            this.etVCode.setVisibility(isShowCodeViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(isShowCodeViewGONEViewVISIBLE);
        }
        // Texts come from string resources and change only on a full invalidation, such as the
        // first bind or a configuration-driven invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2.getResources().getString(R.string.msg_verification_code));
            // Two leading spaces are added before the resource text of each radio button.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rbChinese, "  " + rbChinese.getResources().getString(R.string.msg_chinese));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rbEnglish, "  " + rbEnglish.getResources().getString(R.string.msg_english));
        }
        // Runs the included title bar's pending bindings after this binding's own views are
        // updated.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
