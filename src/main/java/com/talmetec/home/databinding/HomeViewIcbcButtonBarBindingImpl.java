/*
 * Concrete binding for the button-bar layout, nine views in all. Six text views get their labels
 * from LR.string fields, which are read and applied only when dirty bit 0x2 is set. The
 * constructor sets that bit through invalidateAll. The logo and description views are reached by
 * id and receive no bound values. isLogin is accepted and stored, but executeBindings never reads
 * it, so the labels are the same for any value.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.home.BR;
import com.talmetec.home.R;

public class HomeViewIcbcButtonBarBindingImpl extends HomeViewIcbcButtonBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding tag go in the slots after the tagged ones: the logo
        // at 7 and the description at 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icbc_logo, 7);
        sViewsWithIds.put(R.id.tv_icbc_desc, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HomeViewIcbcButtonBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: 0 is the root ConstraintLayout, 1 to 6 are the tagged text views, and 7 and 8
        // come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HomeViewIcbcButtonBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor: ivIcbcLogo 7, tvIcbcBackCardList 2, tvIcbcBill
        // 3, tvIcbcCardApply 6, tvIcbcCoupon 5, tvIcbcDesc 8, tvIcbcPaySetting 4, tvIcbcPayment 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Only the tagged views have tags to clear; the two id-mapped views are left alone.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvIcbcBackCardList.setTag(null);
        this.tvIcbcBill.setTag(null);
        this.tvIcbcCardApply.setTag(null);
        this.tvIcbcCoupon.setTag(null);
        this.tvIcbcPaySetting.setTag(null);
        this.tvIcbcPayment.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only bit used, and setting it means every label is re-read.
                mDirtyFlags = 0x2L;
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
        // Only BR.isLogin is accepted; a value that is not a Boolean fails the cast.
        if (BR.isLogin == variableId) {
            setIsLogin((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLogin(@Nullable Boolean IsLogin) {
        // Stored without setting a dirty bit or requesting a rebind.
        this.mIsLogin = IsLogin;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a bit set during the pass
            // survives for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String buddyMainMe_icbcBankCard = null;
        java.lang.String buddyMainMe_icbcCardApply = null;
        java.lang.String buddyMainMe_icbcPayment = null;
        java.lang.String buddyMainMe_icbcPaySetting = null;
        java.lang.String buddyMainMe_icbcDiscountCoupons = null;
        java.lang.String buddyMainMe_icbcBill = null;

        // The labels are read from LR.string at pass time, so a label changed later shows only
        // after another invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {



                buddyMainMe_icbcBankCard = com.talmetec.home.LR.string.buddyMainMe_icbcBankCard;
                buddyMainMe_icbcCardApply = com.talmetec.home.LR.string.buddyMainMe_icbcCardApply;
                buddyMainMe_icbcPayment = com.talmetec.home.LR.string.buddyMainMe_icbcPayment;
                buddyMainMe_icbcPaySetting = com.talmetec.home.LR.string.buddyMainMe_icbcPaySetting;
                buddyMainMe_icbcDiscountCoupons = com.talmetec.home.LR.string.buddyMainMe_icbcDiscountCoupons;
                buddyMainMe_icbcBill = com.talmetec.home.LR.string.buddyMainMe_icbcBill;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // tvIcbcBackCardList takes buddyMainMe_icbcBankCard and tvIcbcCoupon takes
            // buddyMainMe_icbcDiscountCoupons, so renaming either side must keep these pairs
            // together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIcbcBackCardList, buddyMainMe_icbcBankCard);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIcbcBill, buddyMainMe_icbcBill);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIcbcCardApply, buddyMainMe_icbcCardApply);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIcbcCoupon, buddyMainMe_icbcDiscountCoupons);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIcbcPaySetting, buddyMainMe_icbcPaySetting);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIcbcPayment, buddyMainMe_icbcPayment);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
