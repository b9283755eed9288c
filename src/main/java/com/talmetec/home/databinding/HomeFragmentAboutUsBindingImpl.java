/*
 * Concrete About Us binding that builds four included menu-row bindings and keeps them in step
 * with itself. The constructor unpacks the view array from mapBindings, links each row with
 * setContainedBinding and requests a full pass. executeBindings then sets each row's title from an
 * LR.string value and runs each row's own bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all forward to the four rows. Changes reported by a row arrive through
 * onFieldChange as dirty bits 0x1 to 0x8, while 0x10 is the full-refresh bit. No variables are
 * held, so titles are written only on a full refresh.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.R;
import com.talmetec.home.BR;
import com.talmetec.home.LR;

public class HomeFragmentAboutUsBindingImpl extends HomeFragmentAboutUsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots: the view at index 1 contains four includes of
        // common_recycler_item_start_menu, and their bindings go into slots 2 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1,
            new String[] {"common_recycler_item_start_menu","common_recycler_item_start_menu","common_recycler_item_start_menu","common_recycler_item_start_menu"},
            new int[] {2,3,4,5},
            new int[] {R.layout.common_recycler_item_start_menu,R.layout.common_recycler_item_start_menu,R.layout.common_recycler_item_start_menu,R.layout.common_recycler_item_start_menu});
        sViewsWithIds = new SparseIntArray();
        // Views found by id go into slots 6, 7 and 8, after the include slots.
        sViewsWithIds.put(com.talmetec.home.R.id.appbar, 6);
        sViewsWithIds.put(com.talmetec.home.R.id.iv_logo, 7);
        sViewsWithIds.put(com.talmetec.home.R.id.tv_version, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public HomeFragmentAboutUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 matches the IncludedLayouts size and the highest slot index plus one (8 +
        // 1).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HomeFragmentAboutUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 local fields, one per row binding; the slots run 5, 4, 3, 2 for
        // btnConsumerCouncil, btnCookies, btnPrivacy and btnTerm, the reverse of declaration
        // order.
        super(bindingComponent, root, 4
            , (com.talmetec.common.view.BuddyAppBar) bindings[6]
            , (com.talmetec.common.databinding.CommonRecyclerItemStartMenuBinding) bindings[5]
            , (com.talmetec.common.databinding.CommonRecyclerItemStartMenuBinding) bindings[4]
            , (com.talmetec.common.databinding.CommonRecyclerItemStartMenuBinding) bindings[3]
            , (com.talmetec.common.databinding.CommonRecyclerItemStartMenuBinding) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links each row binding to this one as its container before the first pass is requested.
        setContainedBinding(this.btnConsumerCouncil);
        setContainedBinding(this.btnCookies);
        setContainedBinding(this.btnPrivacy);
        setContainedBinding(this.btnTerm);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, replacing any row bits, then invalidates each
                // row so the rows' own views are also rewritten on the next pass.
                mDirtyFlags = 0x10L;
        }
        btnTerm.invalidateAll();
        btnPrivacy.invalidateAll();
        btnCookies.invalidateAll();
        btnConsumerCouncil.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own bits are checked first; after that, pending work in any single row
        // makes the whole screen report pending work.
        if (btnTerm.hasPendingBindings()) {
            return true;
        }
        if (btnPrivacy.hasPendingBindings()) {
            return true;
        }
        if (btnCookies.hasPendingBindings()) {
            return true;
        }
        if (btnConsumerCouncil.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here; the id and the value are ignored and the result is true for
        // every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Hands the same owner to each row after setting it here, so every row binding uses this
        // binding's owner.
        super.setLifecycleOwner(lifecycleOwner);
        btnTerm.setLifecycleOwner(lifecycleOwner);
        btnPrivacy.setLifecycleOwner(lifecycleOwner);
        btnCookies.setLifecycleOwner(lifecycleOwner);
        btnConsumerCouncil.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 map, in that order, to privacy, cookies, term and consumer
        // council, which differs from the slot order in the constructor; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeBtnPrivacy((com.talmetec.common.databinding.CommonRecyclerItemStartMenuBinding) object, fieldId);
            case 1 :
                return onChangeBtnCookies((com.talmetec.common.databinding.CommonRecyclerItemStartMenuBinding) object, fieldId);
            case 2 :
                return onChangeBtnTerm((com.talmetec.common.databinding.CommonRecyclerItemStartMenuBinding) object, fieldId);
            case 3 :
                return onChangeBtnConsumerCouncil((com.talmetec.common.databinding.CommonRecyclerItemStartMenuBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBtnPrivacy(com.talmetec.common.databinding.CommonRecyclerItemStartMenuBinding object, int fieldId) {
        // Only a change reported as BR._all is recorded; for any other field id the method returns
        // false and sets no bit, and the three handlers below follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 marks privacy; cookies, term and consumer council use 0x2, 0x4 and
                    // 0x8.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtnCookies(com.talmetec.common.databinding.CommonRecyclerItemStartMenuBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtnTerm(com.talmetec.common.databinding.CommonRecyclerItemStartMenuBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtnConsumerCouncil(com.talmetec.common.databinding.CommonRecyclerItemStartMenuBinding object, int fieldId) {
        if (fieldId == BR._all) {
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
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a row change that arrives during this
            // pass sets new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bbuddySettingTermsandConditions = null;
        java.lang.String bbuddySettingTermsOfThePolicy = null;
        java.lang.String bbuddySettingCookiesPolicy = null;
        java.lang.String bbuddySettingConsumerCouncilWebsite = null;

        // The row bits 0x1 to 0x8 never pass this test. Example: flags of 0x2 from a cookies
        // change give 0x2 & 0x10 = 0, so no title is rewritten, but the executeBindingsOn calls
        // below still run for all four rows.
        if ((dirtyFlags & 0x10L) != 0) {
                    bbuddySettingTermsandConditions = LR.string.buddySetting_termsandConditions;
                    bbuddySettingTermsOfThePolicy = LR.string.buddySetting_termsOfThePolicy;
                    bbuddySettingCookiesPolicy = LR.string.buddySetting_cookiesPolicy;
                    bbuddySettingConsumerCouncilWebsite = LR.string.buddySetting_consumerCouncilWebsite;
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.btnConsumerCouncil.setTitle(bbuddySettingConsumerCouncilWebsite);
            this.btnCookies.setTitle(bbuddySettingCookiesPolicy);
            this.btnPrivacy.setTitle(bbuddySettingTermsOfThePolicy);
            this.btnTerm.setTitle(bbuddySettingTermsandConditions);
        }
        // Runs after the titles are set, so each row's pass sees its new title.
        executeBindingsOn(btnTerm);
        executeBindingsOn(btnPrivacy);
        executeBindingsOn(btnCookies);
        executeBindingsOn(btnConsumerCouncil);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): btnPrivacy
        flag 1 (0x2L): btnCookies
        flag 2 (0x4L): btnTerm
        flag 3 (0x8L): btnConsumerCouncil
        flag 4 (0x10L): null
    flag mapping end*/
}
