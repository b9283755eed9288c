/*
 * Implements the gift give detail binding by relaying its three variables (date, quantity and
 * bean) into the included gift give binding rather than to views of its own. Each setter stores
 * its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings takes and clears
 * the mask under the lock, calls the matching setters on includeGiftGive, then runs the pending
 * bindings of both included layouts. invalidateAll, hasPendingBindings and setLifecycleOwner are
 * passed on to the title bar and the gift give include as well.
 */
package com.talmetec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;

public class GiftFragmentGiveDetailBindingImpl extends GiftFragmentGiveDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 and 1 are the two linear layouts, 2 and 3 are the included bindings, and
        // 4 to 6 are the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {2},
            new int[] {R.layout.layout_title_bar});
        // The gift give include sits inside slot 1, the inner linear layout, not inside the root.
        sIncludes.setIncludes(1, 
            new String[] {"gift_include_gift_give"},
            new int[] {3},
            new int[] {R.layout.gift_include_gift_give});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_gift_top, 4);
        sViewsWithIds.put(R.id.tv_gift_no, 5);
        sViewsWithIds.put(R.id.btn_accept, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public GiftFragmentGiveDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GiftFragmentGiveDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: localFieldId 0 is includeGiftGive and 1 is titleBar,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (com.talmetec.databinding.GiftIncludeGiftGiveBinding) bindings[3]
            , (com.talmetec.databinding.LayoutTitleBarBinding) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is part of every mask in executeBindings (0x30, 0x24, 0x28), so one
                // full refresh forwards all three variables, nulls included.
                mDirtyFlags = 0x20L;
        }
        titleBar.invalidateAll();
        includeGiftGive.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        if (includeGiftGive.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1, 3 and 12 match the ids each setter passes to notifyPropertyChanged; any other id
        // returns false and changes nothing.
        if (1 == variableId) {
            setDate((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setQuantity((java.lang.String) variable);
        }
        else if (12 == variableId) {
            setBean((com.talmetec.model.gift.GiftGivePageBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDate(@Nullable java.lang.String Date) {
        this.mDate = Date;
        // Set under the lock shared with executeBindings, so a change made during a pass is kept
        // for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setQuantity(@Nullable java.lang.String Quantity) {
        this.mQuantity = Quantity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable com.talmetec.model.gift.GiftGivePageBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
        includeGiftGive.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeGiftGive((com.talmetec.databinding.GiftIncludeGiftGiveBinding) object, fieldId);
            case 1 :
                return onChangeTitleBar((com.talmetec.databinding.LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeGiftGive(GiftIncludeGiftGiveBinding IncludeGiftGive, int fieldId) {
        // Only whole-object changes of an include mark this binding dirty. Bits 0x1 and 0x2 appear
        // in no mask below, so each include is refreshed through executeBindingsOn.
        if (fieldId == com.talmetec.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(LayoutTitleBarBinding TitleBar, int fieldId) {
        if (fieldId == com.talmetec.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; a setter running meanwhile sets bits for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String date = mDate;
        java.lang.String quantity = mQuantity;
        com.talmetec.model.gift.GiftGivePageBean bean = mBean;

        // For example, setQuantity alone leaves 0x8, which matches only mask 0x28. Only
        // setQuantity is then called on the include, and its date and bean keep their values.
        if ((dirtyFlags & 0x30L) != 0) {

            this.includeGiftGive.setBean(bean);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.includeGiftGive.setDate(date);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.includeGiftGive.setQuantity(quantity);
        }
        // The included bindings run after the forwarded setters, so the fresh values are applied
        // within this same pass.
        executeBindingsOn(titleBar);
        executeBindingsOn(includeGiftGive);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeGiftGive
        flag 1 (0x2L): titleBar
        flag 2 (0x4L): date
        flag 3 (0x8L): quantity
        flag 4 (0x10L): bean
        flag 5 (0x20L): null
    flag mapping end*/
}
