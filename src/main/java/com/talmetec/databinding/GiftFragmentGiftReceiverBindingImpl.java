/*
 * Binds the gift receiver screen's layout to a code string and a voucher transfer status response,
 * and keeps a bitmask of what changed since the last pass. Each setter stores its value, sets its
 * bit and requests a rebind. executeBindings later takes and clears the mask under the object's
 * lock and refreshes only the views whose bits are set. Text typed into tvNum flows back through
 * an inverse listener into setCode, which closes a two-way loop. The included title bar binding is
 * invalidated, checked for pending work, given the lifecycle owner and rebound together with this
 * one.
 */
package com.talmetec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;

public class GiftFragmentGiftReceiverBindingImpl extends GiftFragmentGiftReceiverBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots in all: slots 0 to 3 are tagged views, slot 4 is the included title
        // bar, and slots 5 to 7 are the buttons looked up by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The layout_title_bar include sits inside slot 0, the root, and its binding is stored in
        // slot 4, which the constructor hands to the base class as titleBar.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {4},
            new int[] {R.layout.layout_title_bar});
        // Maps view ids to binding slots so mapBindings can place these views; the numbers must
        // match the bindings indices cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_code, 5);
        sViewsWithIds.put(R.id.btn_accept, 6);
        sViewsWithIds.put(R.id.btn_reject, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener tvNumandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of code
            //         is setCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvNum);
            // localize variables for thread safety
            // code
            java.lang.String code = mCode;

            GiftFragmentGiftReceiverBindingImpl.this.setCode(((java.lang.String) callbackArg_0));
        }
    };
    /**
     * Bitmask of pending work: 0x1 means the title bar changed, 0x2 the code, 0x4 the data, and
     * 0x8 a full refresh. The bits 0x10 and 0x20 are set only on the local copy inside
     * executeBindings. It starts with every bit set, and the constructor's invalidateAll then
     * replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;
    public GiftFragmentGiftReceiverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree and returns an array of 8 entries, filled
        // according to the two tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GiftFragmentGiftReceiverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, the title bar, which onFieldChange receives as localFieldId
        // 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.talmetec.databinding.LayoutTitleBarBinding) bindings[4]
            , (android.widget.EditText) bindings[3]
            );
        // Clears the tags that data binding used to find these views while mapping.
        this.etReceiveName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvNum.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass so every view is populated once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: every mask tested in executeBindings (0xc,
                // 0x8, 0xa) contains 0x8, so earlier bits need not be kept.
                mDirtyFlags = 0x8L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any bit is set here or the included title bar has work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 4 and 5 are the same ids that setCode and setData pass to notifyPropertyChanged. Any
        // other id changes nothing and returns false, so the caller knows the variable was not
        // accepted.
        if (4 == variableId) {
            setCode((java.lang.String) variable);
        }
        else if (5 == variableId) {
            setData((com.talmetec.model.json.response.GetVoucherTransferStatusResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCode(@Nullable java.lang.String Code) {
        this.mCode = Code;
        // The bit is set under the lock because executeBindings reads and clears the mask under
        // the same lock. A setter racing with a pass therefore marks its change for the next pass
        // instead of losing it.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.talmetec.model.json.response.GetVoucherTransferStatusResponse Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        // Only local field 0, the title bar, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.talmetec.databinding.LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(LayoutTitleBarBinding TitleBar, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. No mask in executeBindings tests that
        // bit, so its effect here is to make hasPendingBindings report true, while
        // executeBindingsOn refreshes the title bar itself.
        if (fieldId == com.talmetec.BR._all) {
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
        // Snapshot and reset under the lock, so any setter called while the views are being
        // written sets fresh bits for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Code = mCode;
        com.talmetec.model.json.response.GetVoucherTransferStatusResponse data = mData;
        java.lang.String dataProductName = null;
        java.lang.String mboundView1AndroidStringGiftGiveInputGiftLabelDataProductName = null;
        java.lang.String dataReceiverContact = null;
        boolean dataNull = false;

        // Mask 0xc means the data changed (0x4) or a full refresh is due (0x8).
        if ((dirtyFlags & 0xcL) != 0) {



                // read data == null
                dataNull = (data) == (null);
                if((dirtyFlags & 0xcL) != 0) {
                    if(dataNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if (!dataNull) {

                    // read data.productName
                    dataProductName = data.getProductName();
                    // read data.receiverContact
                    dataReceiverContact = data.getReceiverContact();
                }


                // read (data != null) ? mboundView1.getResources().getString(R.string.gift_give_input_gift_label) + data.productName : mboundView1.getResources().getString(R.string.gift_give_input_gift_label)
                mboundView1AndroidStringGiftGiveInputGiftLabelDataProductName = ((data != null) ? (mboundView1.getResources().getString(R.string.gift_give_input_gift_label) + dataProductName) : (mboundView1.getResources().getString(R.string.gift_give_input_gift_label)));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // When data is null the contact stays null, so the contact hint is cleared along with
            // the label being reset.
            this.etReceiveName.setHint(dataReceiverContact);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1AndroidStringGiftGiveInputGiftLabelDataProductName);
        }
        // Only a full refresh (0x8) sets the verification hint, formatted with the argument 4, and
        // attaches the inverse listener. These steps therefore run once per invalidateAll rather
        // than on every data change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.tvNum.setHint(java.lang.String.format(tvNum.getResources().getString(R.string.gift_give_receive_verification_hint), 4));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvNumandroidTextAttrChanged);
        }
        // Mask 0xa means the code changed (0x2) or a full refresh is due (0x8). For example,
        // setData alone leaves 0x4, which passes 0xc but neither 0x8 nor 0xa, so only the label
        // and the contact hint are rewritten.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNum, Code);
        }
        // The title bar's own pending bindings run after this layout's views are written.
        executeBindingsOn(titleBar);
    }
}
