/*
 * Binds a gift-giving form to a page bean plus two plain strings, one for a date and one for a
 * quantity. The setters and observable-field callbacks each set a bit in one shared dirty mask.
 * executeBindings takes that mask under a lock and refreshes only the views whose bits are set.
 * Four inverse listeners copy user edits from the edit texts back into the bean's observable
 * fields. Those writes come back through onFieldChange as dirty bits, so the model and the views
 * stay in step.
 */
package com.talmetec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmetec.R;

public class GiftIncludeGiftGiveBindingImpl extends GiftIncludeGiftGiveBinding  {

    /**
     * No included layouts are declared, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to fixed slots 10 to 15 of the bindings array. Slots 0 to 9 are found
        // through the layout's binding tags, which the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_give_hint, 10);
        sViewsWithIds.put(R.id.sp_give_mobile, 11);
        sViewsWithIds.put(R.id.img_wish_text, 12);
        sViewsWithIds.put(R.id.ll_term_condition, 13);
        sViewsWithIds.put(R.id.tv_term_condition, 14);
        sViewsWithIds.put(R.id.checkbox_condition, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout llRoot;
    @NonNull
    private final android.widget.TextView tvQuantityHint;
    @NonNull
    private final android.widget.TextView tvSendEndDate;
    @NonNull
    private final android.widget.LinearLayout llDate;
    @NonNull
    private final android.widget.TextView tvDate;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etMemberAliasandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of bean.memberAlias.get()
            //         is bean.memberAlias.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etMemberAlias);
            // localize variables for thread safety
            // bean
            com.talmetec.model.gift.GiftGivePageBean bean = mBean;
            // bean.memberAlias != null
            boolean beanMemberAliasJavaLangObjectNull = false;
            // bean != null
            boolean beanJavaLangObjectNull = false;
            // bean.memberAlias
            androidx.databinding.ObservableField<java.lang.String> beanMemberAlias = null;



            beanJavaLangObjectNull = (bean) != (null);
            if (beanJavaLangObjectNull) {


                beanMemberAlias = bean.memberAlias;

                beanMemberAliasJavaLangObjectNull = (beanMemberAlias) != (null);
                if (beanMemberAliasJavaLangObjectNull) {




                    // This set makes ObservableField notify, which reaches onFieldChange with
                    // local id 0 and sets dirty bit 0x1. The next pass then pushes the same text
                    // back to the view.
                    beanMemberAlias.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the member alias listener, for the receiver name edit text and
     * bean.receiverName. It feeds local field 1 and bit 0x2.
     */
    private androidx.databinding.InverseBindingListener etReceiveNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of bean.receiverName.get()
            //         is bean.receiverName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etReceiveName);
            // localize variables for thread safety
            // bean.receiverName != null
            boolean beanReceiverNameJavaLangObjectNull = false;
            // bean
            com.talmetec.model.gift.GiftGivePageBean bean = mBean;
            // bean != null
            boolean beanJavaLangObjectNull = false;
            // bean.receiverName
            androidx.databinding.ObservableField<java.lang.String> beanReceiverName = null;



            beanJavaLangObjectNull = (bean) != (null);
            if (beanJavaLangObjectNull) {


                beanReceiverName = bean.receiverName;

                beanReceiverNameJavaLangObjectNull = (beanReceiverName) != (null);
                if (beanReceiverNameJavaLangObjectNull) {




                    beanReceiverName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern, for the receiver contact edit text and bean.receiverContact. It feeds local
     * field 3 and bit 0x8.
     */
    private androidx.databinding.InverseBindingListener etReceiverContactandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of bean.receiverContact.get()
            //         is bean.receiverContact.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etReceiverContact);
            // localize variables for thread safety
            // bean.receiverContact
            androidx.databinding.ObservableField<java.lang.String> beanReceiverContact = null;
            // bean != null
            boolean beanJavaLangObjectNull = false;
            // bean.receiverContact != null
            boolean beanReceiverContactJavaLangObjectNull = false;
            // bean
            com.talmetec.model.gift.GiftGivePageBean bean = mBean;



            beanJavaLangObjectNull = (bean) != (null);
            if (beanJavaLangObjectNull) {


                beanReceiverContact = bean.receiverContact;

                beanReceiverContactJavaLangObjectNull = (beanReceiverContact) != (null);
                if (beanReceiverContactJavaLangObjectNull) {




                    beanReceiverContact.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern, for the wish text edit text and bean.wishText. It feeds local field 2 and bit
     * 0x4.
     */
    private androidx.databinding.InverseBindingListener etWishTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of bean.wishText.get()
            //         is bean.wishText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etWishText);
            // localize variables for thread safety
            // bean != null
            boolean beanJavaLangObjectNull = false;
            // bean.wishText != null
            boolean beanWishTextJavaLangObjectNull = false;
            // bean.wishText
            androidx.databinding.ObservableField<java.lang.String> beanWishText = null;
            // bean
            com.talmetec.model.gift.GiftGivePageBean bean = mBean;



            beanJavaLangObjectNull = (bean) != (null);
            if (beanJavaLangObjectNull) {


                beanWishText = bean.wishText;

                beanWishTextJavaLangObjectNull = (beanWishText) != (null);
                if (beanWishTextJavaLangObjectNull) {




                    beanWishText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public GiftIncludeGiftGiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 16 slots, one for each index from 0 to 15 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private GiftIncludeGiftGiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable fields this binding can listen to, at registration ids
        // 0 to 3. The casts hard-wire each slot to a view type, so the layout's view types must
        // match.
        super(bindingComponent, root, 4
            , (com.rey.material.widget.CheckBox) bindings[15]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the binding tags here is done before setRootTag tags the root view with this
        // binding.
        this.etMemberAlias.setTag(null);
        this.etReceiveName.setTag(null);
        this.etReceiverContact.setTag(null);
        this.etWishText.setTag(null);
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvQuantityHint = (android.widget.TextView) bindings[4];
        this.tvQuantityHint.setTag(null);
        this.tvSendEndDate = (android.widget.TextView) bindings[7];
        this.tvSendEndDate.setTag(null);
        this.llDate = (android.widget.LinearLayout) bindings[8];
        this.llDate.setTag(null);
        this.tvDate = (android.widget.TextView) bindings[9];
        this.tvDate.setTag(null);
        this.tvWishTextHint.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view is filled before it is first shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x80. Every mask in executeBindings includes that bit, so this one
                // bit forces a full refresh, including the one-time watcher setup. For example,
                // 0x80 & 0xc1 is nonzero, so memberAlias is read again.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over means a change was recorded that executeBindings has not yet
            // applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids: 1 = date, 3 = quantity, 12 = bean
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
        synchronized(this) {
            // Bit 0x10 only feeds the 0x90 mask, so just the date row's visibility and text are
            // redone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setQuantity(@Nullable java.lang.String Quantity) {
        this.mQuantity = Quantity;
        synchronized(this) {
            // Bit 0x20 only feeds the 0xa0 mask, which sets the quantity hint.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable com.talmetec.model.gift.GiftGivePageBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x40 is part of every 0xc? mask. A new bean therefore redoes all four field
            // registrations, all bean-backed texts and the send end date.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings. Ids 0 to 3 stand
        // for memberAlias, receiverName, wishText and receiverContact.
        switch (localFieldId) {
            case 0 :
                return onChangeBeanMemberAlias((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBeanReceiverName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBeanWishText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBeanReceiverContact((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBeanMemberAlias(androidx.databinding.ObservableField<java.lang.String> BeanMemberAlias, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField.set reports. Returning true
        // tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBeanReceiverName(androidx.databinding.ObservableField<java.lang.String> BeanReceiverName, int fieldId) {
        // Same as above, for receiverName with bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBeanWishText(androidx.databinding.ObservableField<java.lang.String> BeanWishText, int fieldId) {
        // Same as above, for wishText with bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBeanReceiverContact(androidx.databinding.ObservableField<java.lang.String> BeanReceiverContact, int fieldId) {
        // Same as above, for receiverContact with bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and zeroes them in one locked step. A change that lands while views are
        // being set records new bits and causes another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshots the fields so one pass works with a single consistent set of values.
        java.lang.String Date = mDate;
        java.lang.String Quantity = mQuantity;
        int dateViewVISIBLEViewGONE = 0;
        java.lang.String beanMemberAliasGet = null;
        java.lang.String beanReceiverNameGet = null;
        java.lang.String beanSendEndDate = null;
        java.lang.String beanWishTextGet = null;
        com.talmetec.model.gift.GiftGivePageBean bean = mBean;
        java.lang.String beanReceiverContactGet = null;
        androidx.databinding.ObservableField<java.lang.String> beanMemberAlias = null;
        androidx.databinding.ObservableField<java.lang.String> beanReceiverName = null;
        boolean beanJavaLangObjectNull = false;
        androidx.databinding.ObservableField<java.lang.String> beanWishText = null;
        androidx.databinding.ObservableField<java.lang.String> beanReceiverContact = null;

        // Runs when the date changed (0x10) or on a full refresh (0x80).
        if ((dirtyFlags & 0x90L) != 0) {



                    // read Date == null
                    boolean dateJavaLangObjectNull = (Date) == (null);
                if((dirtyFlags & 0x90L) != 0) {
                    if(dateJavaLangObjectNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }



                    // A null date hides the whole date row with GONE. Any other value, even an
                    // empty string, shows it.
                    dateViewVISIBLEViewGONE = ((dateJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0xcf is the bean bit, the full-refresh bit and the four field bits together, so this
        // block is skipped when only date or quantity changed.
        if ((dirtyFlags & 0xcfL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (bean != null) {
                        // read bean.memberAlias
                        beanMemberAlias = bean.memberAlias;
                    }
                    // Points listener 0 at the current bean's memberAlias, or unhooks it when
                    // there is none, so a field swapped with the bean still reports changes. A
                    // null field gives null text.
                    updateRegistration(0, beanMemberAlias);
                    if (beanMemberAlias != null) {
                        // read bean.memberAlias.get()
                        beanMemberAliasGet = beanMemberAlias.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (bean != null) {
                        // read bean.receiverName
                        beanReceiverName = bean.receiverName;
                    }
                    // Same registration step for receiverName, as listener 1.
                    updateRegistration(1, beanReceiverName);
                    if (beanReceiverName != null) {
                        // read bean.receiverName.get()
                        beanReceiverNameGet = beanReceiverName.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (bean != null) {
                        // read bean.wishText
                        beanWishText = bean.wishText;
                    }
                    // Same registration step for wishText, as listener 2.
                    updateRegistration(2, beanWishText);
                    if (beanWishText != null) {
                        // read bean.wishText.get()
                        beanWishTextGet = beanWishText.get();
                    }
            }
            // sendEndDate comes from a plain getter and is not observed. It is re-read only when
            // the bean is set or on a full refresh, so changing it inside the bean does not update
            // the view.
            if ((dirtyFlags & 0xc0L) != 0) {

                    // read bean != null
                    beanJavaLangObjectNull = (bean) != (null);


                    // read bean.sendEndDate
                    beanSendEndDate = ((beanJavaLangObjectNull) ? (bean.getSendEndDate()) : (null));
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (bean != null) {
                        // read bean.receiverContact
                        beanReceiverContact = bean.receiverContact;
                    }
                    // Same registration step for receiverContact, as listener 3.
                    updateRegistration(3, beanReceiverContact);
                    if (beanReceiverContact != null) {
                        // read bean.receiverContact.get()
                        beanReceiverContactGet = beanReceiverContact.get();
                    }
            }
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMemberAlias, beanMemberAliasGet);
        }
        // The full-refresh bit gates these steps, so the watchers are attached once for each
        // invalidateAll rather than on every pass.
        if ((dirtyFlags & 0x80L) != 0) {

            // Only the inverse listener is given; the before, on and after text callbacks are
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMemberAlias, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etMemberAliasandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etReceiveName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etReceiveNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etReceiverContact, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etReceiverContactandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etWishText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etWishTextandroidTextAttrChanged);
            // The wish text label comes from a string resource and is not driven by the model, so
            // it is set only on a full refresh.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWishTextHint, this.tvWishTextHint.getResources().getString(R.string.gift_give_wish_text_label));
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etReceiveName, beanReceiverNameGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etReceiverContact, beanReceiverContactGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etWishText, beanWishTextGet);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // The quantity string goes into the hint, not the text. A null quantity sets no hint.
            this.tvQuantityHint.setHint(Quantity);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSendEndDate, beanSendEndDate);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            this.llDate.setVisibility(dateViewVISIBLEViewGONE);
            // tvDate is still given the text when the date is null, even though its row is hidden.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, Date);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean.memberAlias
        flag 1 (0x2L): bean.receiverName
        flag 2 (0x4L): bean.wishText
        flag 3 (0x8L): bean.receiverContact
        flag 4 (0x10L): date
        flag 5 (0x20L): quantity
        flag 6 (0x40L): bean
        flag 7 (0x80L): null
        flag 8 (0x100L): date != null
        flag 9 (0x200L): date == null
    flag mapping end*/
}
