/*
 * Implements the new_me_bill_qrcode_dialog binding. It maps five views from the bindings array and
 * sets the title and hint texts from LR.string fields. The single dirty bit 0x1 is set by
 * invalidateAll and drives both texts. Because there are no variables, the texts refresh only
 * after construction or an explicit invalidateAll, and each refresh reads the LR.string values as
 * they stand at that moment.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talmetec.home.LR;
import com.talmetec.home.R;

public class NewMeBillQrcodeDialogBindingImpl extends NewMeBillQrcodeDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two ImageViews are located by id into slots 3 and 4. Slots 0 to 2 are filled from
        // the tags of the root, the title and the hint.
        sViewsWithIds.put(R.id.iv_barcode, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
    }

    public NewMeBillQrcodeDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, one for each view the abstract class exposes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NewMeBillQrcodeDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Only the three tagged views are cleared; the two images were found by id.
        this.remindHint.setTag(null);
        this.remindTitle.setTag(null);
        this.rlBarcodeContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // With no variables declared, this returns true for every id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the mask under the lock, so an invalidateAll that arrives mid-pass
            // causes another pass.
            mDirtyFlags = 0;
        }
        java.lang.String featureAndDefinitionBuddyMain_Me_dialogQrHint = null;
        java.lang.String featureAndDefinitionBuddyMain_Me_dialogQrTitle = null;

        // The strings are read here at bind time, not cached. A later change to LR.string
        // therefore shows only after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {



                // read LR.string.buddyMainMe_dialogQrTitle
                featureAndDefinitionBuddyMain_Me_dialogQrTitle = LR.string.buddyMainMe_dialogQrTitle;
                // read LR.string.buddyMainMe_dialogQrHint
                featureAndDefinitionBuddyMain_Me_dialogQrHint = LR.string.buddyMainMe_dialogQrHint;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the new text equals what the
            // view already shows.
            TextViewBindingAdapter.setText(this.remindHint, featureAndDefinitionBuddyMain_Me_dialogQrHint);
            TextViewBindingAdapter.setText(this.remindTitle, featureAndDefinitionBuddyMain_Me_dialogQrTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
