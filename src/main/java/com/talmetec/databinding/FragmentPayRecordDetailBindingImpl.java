/*
 * Binds one PayRecord to the pay-record detail screen. It fills record fields into TextViews,
 * shows or hides the copy buttons, the pending hint and the included record list, and writes fixed
 * label text taken from GR.string. The constructor finds every bound view in one pass through
 * mapBindings, passes the named ones to the superclass and keeps the rest as mboundView fields.
 * setRecord and onFieldChange set bits in mDirtyFlags under a lock and ask for a rebind.
 * executeBindings then takes those bits and rewrites only the groups they mark, finishing with the
 * title bar and record list includes.
 */
package com.talmetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;
import com.talmetec.common.GR;

public class FragmentPayRecordDetailBindingImpl extends FragmentPayRecordDetailBinding  {

    /**
     * Describes the two included layouts: the title bar sits inside view 0 and takes binding slot
     * 28, and the bill record list sits inside view 1 and takes slot 29.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 32 is the total number of binding slots and must equal the count passed to mapBindings
        // in the public constructor, or the slot indexes below would run past the array.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {28},
            new int[] {R.layout.layout_title_bar});
        sIncludes.setIncludes(1, 
            new String[] {"layout_bill_record_detail_list"},
            new int[] {29},
            new int[] {R.layout.layout_bill_record_detail_list});
        // Views that have an id but no binding expression get the last two slots, 30 and 31, after
        // the tagged views (0 to 27) and the includes (28, 29).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_refresh, 30);
        sViewsWithIds.put(R.id.layout_pay_amount, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * Walks the inflated tree once with mapBindings, which fills a 32-entry array indexed by the
     * slot numbers above, then hands that array to the private constructor.
     */
    public FragmentPayRecordDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentPayRecordDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: the record list include is field 0 and the
        // title bar include is field 1, matching the cases in onFieldChange. The casts must follow
        // the superclass constructor's parameter order, so slot 31 becomes the pay amount layout
        // and slot 29 the record list.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[31]
            , (com.talmetec.databinding.LayoutBillRecordDetailListBinding) bindings[29]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[30]
            , (com.talmetec.databinding.LayoutTitleBarBinding) bindings[28]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            );
        // Registers the record list include as contained in this binding, so its bindings run as
        // part of this one's.
        setContainedBinding(this.layoutRecord);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked this view for binding once the view has been placed in its
        // slot; the same is done for each bound view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // Same registration for the title bar include, done after the superclass has set the
        // titleBar field.
        setContainedBinding(this.titleBar);
        this.tvAccountNum.setTag(null);
        this.tvApplyNum.setTag(null);
        this.tvBankNum.setTag(null);
        this.tvBillAmount.setTag(null);
        this.tvCopyApplyNum.setTag(null);
        this.tvCopyBankNum.setTag(null);
        this.tvCopyPayHubNo.setTag(null);
        this.tvPayAmount.setTag(null);
        this.tvPayHubNum.setTag(null);
        this.tvPaymentChannel.setTag(null);
        this.tvPaymentDate.setTag(null);
        this.tvPendingHint.setTag(null);
        this.tvServiceType.setTag(null);
        this.tvStatus.setTag(null);
        this.tvSubmitDate.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view finds it.
        setRootTag(root);
        // Sets flag 0x8 before any record is given, so the first pass writes the labels and,
        // because 0x8 is also inside mask 0xc, runs the record block with a null record: record
        // text is cleared and every record-driven view is GONE.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags with 0x8, which makes the next executeBindings rewrite
     * both the labels and every record-derived value. It also invalidates both includes so they
     * redraw in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        titleBar.invalidateAll();
        layoutRecord.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or either include still has pending
     * bindings; the lock is held only while this object's own flags are read.
     */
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
        if (layoutRecord.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 37 is the "record" variable; it is routed to setRecord. Any other id returns false so the
     * caller knows this layout has no such variable. A value that is not a PayRecord fails the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 37: variable id of "record"
        if (37 == variableId) {
            setRecord((com.talmetec.model.bill.PayRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the record, marks bit 0x4 under the lock, tells property listeners that id 37 changed
     * and schedules a rebind. A null record is accepted and clears the record text on the next
     * pass.
     */
    @Override
    public void setRecord(@Nullable com.talmetec.model.bill.PayRecord Record) {
        this.mRecord = Record;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * Passes the owner down to both includes so they follow the same lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
        layoutRecord.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the record list include and 1 is the title bar include, as set by the order
     * given to the superclass. Returning true means the change needs a rebind; any other id is
     * ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutRecord((com.talmetec.databinding.LayoutBillRecordDetailListBinding) object, fieldId);
            case 1 :
                return onChangeTitleBar((com.talmetec.databinding.LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a change of the whole included binding, sets bit 0x1; changes to single
     * properties of the include return false.
     */
    private boolean onChangeLayoutRecord(com.talmetec.databinding.LayoutBillRecordDetailListBinding LayoutRecord, int fieldId) {
        switch (fieldId) {
            // 0: the whole binding changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule for the title bar, using bit 0x2.
     */
    private boolean onChangeTitleBar(com.talmetec.databinding.LayoutTitleBarBinding TitleBar, int fieldId) {
        switch (fieldId) {
            // 0: the whole binding changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Copies and clears the flags inside one locked block, so a setRecord that arrives while views
     * are being written sets fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRecordGetTotalPayAmountStr = null;
        java.lang.String buddyBillRecordDetailRefreshRemind = null;
        boolean viewModelRecordIsPayHubNoNotEmpty = false;
        java.lang.String viewModelRecordGetBankNo = null;
        java.lang.String buddyBillRecordDetailBillAmount = null;
        java.lang.String viewModelRecordGetAccountNumbers = null;
        com.talmetec.model.bill.PayRecord viewModelRecord = mRecord;
        boolean viewModelRecordIsPaying = false;
        java.lang.String buddyBillRecordDetailPaymentNum = null;
        java.lang.String viewModelRecordGetPayChannelStr = null;
        int viewModelRecordIsPayingViewVISIBLEViewGONE = 0;
        java.lang.String buddyBillRecordDetailPayChannel = null;
        boolean viewModelRecordIsBankNoNotEmpty = false;
        java.lang.String buddyBillRecordDetailApplyNum = null;
        java.lang.String buddyBillRecordDetailBankNum = null;
        java.lang.String viewModelRecordGetPayHubNo = null;
        int viewModelRecordIsPayHubNoNotEmptyViewVISIBLEViewGONE = 0;
        java.lang.String viewModelRecordGetRealPayAmountStr = null;
        int viewModelRecordIsBankNoNotEmptyViewVISIBLEViewGONE = 0;
        java.lang.String viewModelRecordGetApplyDateStr = null;
        boolean viewModelRecordPayItemVOListSizeGt0 = false;
        java.lang.String buddyBillRecordDetailPaymentAmount = null;
        java.lang.String buddyBillRecordDetailCopy = null;
        java.lang.String buddyBillRecordDetailAccountNum = null;
        int viewModelRecordPayItemVOListSizeGt0ViewVISIBLEViewGONE = 0;
        java.lang.String viewModelRecordGetApplyTypeCodeStr = null;
        java.lang.String viewModelRecordGetTransactionDateStr = null;
        java.lang.String viewModelRecordGetPayStatusStr = null;
        java.util.List<com.talmetec.model.bill.PayRecord.PayItemVO> viewModelRecordGetPayItemVOList = null;
        java.lang.String buddyBillRecordDetailSubmitDate = null;
        java.lang.String viewModelRecordGetApplyNumber = null;
        int viewModelRecordPayItemVOListSize = 0;
        java.lang.String buddyBillRecordDetailServiceType = null;
        java.lang.String buddyBillRecordDetailStatus = null;
        java.lang.String buddyBillRecordDetailPaymentDate = null;

        // Label strings never depend on the record, so they are read only on a full invalidation
        // (0x8), not on every record change.
        if ((dirtyFlags & 0x8L) != 0) {
                buddyBillRecordDetailRefreshRemind = GR.string.buddyBillRecordDetail_refreshRemind;
                buddyBillRecordDetailBillAmount = GR.string.buddyBillRecordDetail_billAmount;
                buddyBillRecordDetailPaymentNum = GR.string.buddyBillRecordDetail_paymentNum;
                buddyBillRecordDetailPayChannel = GR.string.buddyBillRecordDetail_payChannel;
                buddyBillRecordDetailApplyNum = GR.string.buddyBillRecordDetail_applyNum;
                buddyBillRecordDetailBankNum = GR.string.buddyBillRecordDetail_bankNum;
                buddyBillRecordDetailPaymentAmount = GR.string.buddyBillRecordDetail_paymentAmount;
                buddyBillRecordDetailCopy = GR.string.buddyBillRecordDetail_copy;
                buddyBillRecordDetailAccountNum = GR.string.buddyBillRecordDetail_accountNum;
                buddyBillRecordDetailServiceType = GR.string.buddyBillRecordDetail_serviceType;
                buddyBillRecordDetailSubmitDate = GR.string.buddyBillRecordDetail_submitDate;
                buddyBillRecordDetailStatus = GR.string.buddyBillRecordDetail_status;
                buddyBillRecordDetailPaymentDate = GR.string.buddyBillRecordDetail_paymentDate;
        }

        // Mask 0xc is 0x4 or 0x8: the record block runs when the record was replaced or everything
        // was invalidated.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null record every getter is skipped, so texts stay null and all booleans
                // stay false; every visibility derived below then becomes GONE.
                if (viewModelRecord != null) {
                    // read record.isPaying()
                    viewModelRecordIsPaying = viewModelRecord.isPaying();
                    // read record.isPayHubNoNotEmpty()
                    viewModelRecordIsPayHubNoNotEmpty = viewModelRecord.isPayHubNoNotEmpty();
                    // read record.getTransactionDateStr()
                    viewModelRecordGetTransactionDateStr = viewModelRecord.getTransactionDateStr();
                    // read record.getTotalPayAmountStr()
                    viewModelRecordGetTotalPayAmountStr = viewModelRecord.getTotalPayAmountStr();
                    // read record.getRealPayAmountStr()
                    viewModelRecordGetRealPayAmountStr = viewModelRecord.getRealPayAmountStr();
                    // read record.getBankNo()
                    viewModelRecordGetBankNo = viewModelRecord.getBankNo();
                    // read record.getApplyTypeCodeStr()
                    viewModelRecordGetApplyTypeCodeStr = viewModelRecord.getApplyTypeCodeStr();
                    // read record.getAccountNumbers()
                    viewModelRecordGetAccountNumbers = viewModelRecord.getAccountNumbers();
                    // read record.isBankNoNotEmpty()
                    viewModelRecordIsBankNoNotEmpty = viewModelRecord.isBankNoNotEmpty();
                    // read record.getPayChannelStr()
                    viewModelRecordGetPayChannelStr = viewModelRecord.getPayChannelStr();
                    // read record.getPayHubNo()
                    viewModelRecordGetPayHubNo = viewModelRecord.getPayHubNo();
                    // read record.getApplyDateStr()
                    viewModelRecordGetApplyDateStr = viewModelRecord.getApplyDateStr();
                    // read record.getPayStatusStr()
                    viewModelRecordGetPayStatusStr = viewModelRecord.getPayStatusStr();
                    // read record.getApplyNumber()
                    viewModelRecordGetApplyNumber = viewModelRecord.getApplyNumber();
                    // read record.getPayItemVOList()
                    viewModelRecordGetPayItemVOList = viewModelRecord.getPayItemVOList();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelRecordIsPaying) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelRecordIsPayHubNoNotEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelRecordIsBankNoNotEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read record.isPaying() ? View.VISIBLE : View.GONE
                viewModelRecordIsPayingViewVISIBLEViewGONE = ((viewModelRecordIsPaying) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read record.isPayHubNoNotEmpty() ? View.VISIBLE : View.GONE
                viewModelRecordIsPayHubNoNotEmptyViewVISIBLEViewGONE = ((viewModelRecordIsPayHubNoNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read record.isBankNoNotEmpty() ? View.VISIBLE : View.GONE
                viewModelRecordIsBankNoNotEmptyViewVISIBLEViewGONE = ((viewModelRecordIsBankNoNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read record.getPayItemVOList().size(), 0 when the list is null
                viewModelRecordPayItemVOListSize = viewModelRecordGetPayItemVOList != null ? viewModelRecordGetPayItemVOList.size() : 0;


                // read record.getPayItemVOList().size() > 0
                viewModelRecordPayItemVOListSizeGt0 = viewModelRecordPayItemVOListSize > 0;
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelRecordPayItemVOListSizeGt0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read record.getPayItemVOList().size() > 0 ? View.VISIBLE : View.GONE
                viewModelRecordPayItemVOListSizeGt0ViewVISIBLEViewGONE = ((viewModelRecordPayItemVOListSizeGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Applies the record-derived values. For example, a record whose pay item list has 3
        // entries gives size 3 > 0, so the record list include is VISIBLE. A null list counts as
        // size 0, so the include is GONE.
        if ((dirtyFlags & 0xcL) != 0) {

            this.layoutRecord.getRoot().setVisibility(viewModelRecordPayItemVOListSizeGt0ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccountNum, viewModelRecordGetAccountNumbers);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvApplyNum, viewModelRecordGetApplyNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBankNum, viewModelRecordGetBankNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBillAmount, viewModelRecordGetTotalPayAmountStr);
            // The copy button for the bank number is shown only when isBankNoNotEmpty is true, and
            // likewise for the pay hub number copy button on the next line.
            this.tvCopyBankNum.setVisibility(viewModelRecordIsBankNoNotEmptyViewVISIBLEViewGONE);
            this.tvCopyPayHubNo.setVisibility(viewModelRecordIsPayHubNoNotEmptyViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayAmount, viewModelRecordGetRealPayAmountStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayHubNum, viewModelRecordGetPayHubNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaymentChannel, viewModelRecordGetPayChannelStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaymentDate, viewModelRecordGetTransactionDateStr);
            // The pending hint is visible only while isPaying is true; its text is set separately
            // in the label block.
            this.tvPendingHint.setVisibility(viewModelRecordIsPayingViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvServiceType, viewModelRecordGetApplyTypeCodeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, viewModelRecordGetPayStatusStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubmitDate, viewModelRecordGetApplyDateStr);
        }
        // These writes happen only on full invalidation, so changing the record alone never
        // rewrites the labels.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, buddyBillRecordDetailPaymentNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, buddyBillRecordDetailBankNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, buddyBillRecordDetailPaymentDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, buddyBillRecordDetailPayChannel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, buddyBillRecordDetailServiceType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, buddyBillRecordDetailApplyNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, buddyBillRecordDetailSubmitDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, buddyBillRecordDetailStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, buddyBillRecordDetailBillAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, buddyBillRecordDetailPaymentAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, buddyBillRecordDetailAccountNum);
            // All three copy buttons show the same copy label; their visibility is set in the
            // record block above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCopyApplyNum, buddyBillRecordDetailCopy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCopyBankNum, buddyBillRecordDetailCopy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCopyPayHubNo, buddyBillRecordDetailCopy);
            // The pending hint gets the refresh reminder text here, while its visibility follows
            // isPaying in the record block.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPendingHint, buddyBillRecordDetailRefreshRemind);
        }
        // The includes run after this binding's own views, each only doing work if it has its own
        // pending bindings.
        executeBindingsOn(titleBar);
        executeBindingsOn(layoutRecord);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutRecord
        flag 1 (0x2L): titleBar
        flag 2 (0x4L): record
        flag 3 (0x8L): null
        flag 4 (0x10L): record.payHubNoNotEmpty ? View.VISIBLE : View.GONE
        flag 5 (0x20L): record.payHubNoNotEmpty ? View.VISIBLE : View.GONE
        flag 6 (0x40L): record.bankNoNotEmpty ? View.VISIBLE : View.GONE
        flag 7 (0x80L): record.bankNoNotEmpty ? View.VISIBLE : View.GONE
        flag 8 (0x100L): record.payItemVOList.size > 0 ? View.VISIBLE : View.GONE
        flag 9 (0x200L): record.payItemVOList.size > 0 ? View.VISIBLE : View.GONE
        flag 10 (0x400L): record.paying ? View.VISIBLE : View.GONE
        flag 11 (0x800L): record.paying ? View.VISIBLE : View.GONE
    flag mapping end*/
}
