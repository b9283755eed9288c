/*
 * Concrete binding for the simplified home index layout: it locates the views, records which
 * inputs changed in a bit mask, and applies theme values to views when executeBindings runs. Each
 * setter stores its value, sets that value's dirty bit under the instance lock and requests a
 * rebind. executeBindings takes and clears the mask atomically, then updates only the views whose
 * bits are set. The three view stubs get this binding as their container, and once their nested
 * bindings exist, those are executed at the end of every pass.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.talmetec.common.Theme_C;
import com.talmetec.home.BR;
import com.talmetec.home.LR;
import com.talmetec.home.R;

public class HomeFragmentHomeIndexSimpleBindingImpl extends HomeFragmentHomeIndexSimpleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 5–13 of the bindings array that mapBindings fills; slots 0–4 hold
        // views found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_vip, 5);
        sViewsWithIds.put(R.id.tv_search_text, 6);
        sViewsWithIds.put(R.id.br_top, 7);
        sViewsWithIds.put(R.id.visit_widget, 8);
        sViewsWithIds.put(R.id.cl_mainCardInfo, 9);
        sViewsWithIds.put(R.id.esim_widget, 10);
        sViewsWithIds.put(R.id.rv_list, 11);
        sViewsWithIds.put(R.id.banner_adv, 12);
        sViewsWithIds.put(R.id.cv_other_app, 13);
    }
    /**
     * Untyped view in slot 4 with no public field; it only receives the brand background colour
     * during a full rebind.
     */
    @NonNull
    private final android.view.View mboundView4;

    public HomeFragmentHomeIndexSimpleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns 14 slots, one for each view listed above or
        // tagged in the layout; the private constructor then casts those slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private HomeFragmentHomeIndexSimpleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.talmetec.home.page.home.widget.HomeAdvertisementBanner) bindings[12]
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , new ViewStubProxy((ViewStub) bindings[9])
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , new ViewStubProxy((ViewStub) bindings[5])
            , (com.talmetec.home.page.home.widget.FollowUsWidget) bindings[13]
            , (com.talmetec.home.page.home.widget.ESimWidget) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , new ViewStubProxy((ViewStub) bindings[8])
            );
        // Registering this binding as the container lets each stub proxy attach its nested binding
        // once the stub inflates.
        this.clMainCardInfo.setContainingBinding(this);
        // Clears the binding tags that mapBindings used to find these views.
        this.clRoot.setTag(null);
        this.clVip.setContainingBinding(this);
        this.ivSearch.setTag(null);
        this.llMsg.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.viewBgSearch.setTag(null);
        this.visitWidget.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it, so after construction the mask is
                // exactly 0x8 even though the field starts with all bits set.
                mDirtyFlags = 0x8L;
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
        // An unknown id leaves variableSet false, which tells callers the id does not belong to
        // this layout; a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.backGround == variableId) {
            setBackGround((com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean) variable);
        }
        else if (BR.baseIcon == variableId) {
            setBaseIcon((com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean) variable);
        }
        else if (BR.isMember == variableId) {
            setIsMember((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBackGround(@Nullable com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean BackGround) {
        this.mBackGround = BackGround;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers first, then schedules executeBindings.
        notifyPropertyChanged(BR.backGround);
        super.requestRebind();
    }
    public void setBaseIcon(@Nullable com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean BaseIcon) {
        this.mBaseIcon = BaseIcon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.baseIcon);
        super.requestRebind();
    }
    public void setIsMember(@Nullable Boolean IsMember) {
        // Only records the value: it sets no dirty bit, requests no rebind, and executeBindings
        // never reads mIsMember.
        this.mIsMember = IsMember;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes a count of 0), so there is
        // never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen under the lock, so a setter that runs concurrently
            // lands in the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean backGround = mBackGround;
        com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean baseIcon = mBaseIcon;
        String baseIconIconBaseSearch = null;

        // 0xa means baseIcon (0x2) or a full rebind (0x8). For example, after setBaseIcon alone
        // the mask is 0x2: 0x2 & 0xa is non-zero, so the search icon updates, while 0x2 & 0x9 and
        // 0x2 & 0x8 are zero, so the rest is skipped.
        if ((dirtyFlags & 0xaL) != 0) {
            // A null baseIcon leaves the path null, and that null is still passed to buddyScr.
            if (baseIcon != null) {
                baseIconIconBaseSearch = baseIcon.getIcon_baseSearch();
            }
        }
        // 0x9 means backGround or a full rebind. The value is forwarded only if the VIP stub is
        // already inflated, because getBinding has nothing to return before that.
        if (((dirtyFlags & 0x9L) != 0) && this.clVip.isInflated()) {
            this.clVip.getBinding().setVariable(BR.backGround, backGround);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            Theme_C.ThemeViewAdapter.buddyScr(this.ivSearch, baseIconIconBaseSearch);
        }
        // The fixed theme colours and the search description depend on no variable, so they are
        // applied only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            Theme_C.ThemeViewAdapter.buddyExtralLargeBackgroundColor(this.llMsg, Theme_C.Color.color_bg_boxBg);
            Theme_C.ThemeViewAdapter.buddyDefaultBackgroundColor(this.mboundView4, Theme_C.Color.color_brand);
            Theme_C.ThemeViewAdapter.buddyRoundBackgroundColor(this.viewBgSearch, Theme_C.Color.color_inputSearchBg);
            // setContentDescription needs API level 4, which is why the build SDK level is
            // checked.
            if(getBuildSdkInt() >= 4) {
                this.viewBgSearch.setContentDescription(LR.string.buddyHomeIndex_accessibleSearchPage);
            }
        }
        // Nested stub bindings run after this one on every pass, whatever the dirty mask holds, so
        // they never lag behind their parent.
        if (clMainCardInfo.getBinding() != null) {
            executeBindingsOn(clMainCardInfo.getBinding());
        }
        if (clVip.getBinding() != null) {
            executeBindingsOn(clVip.getBinding());
        }
        if (visitWidget.getBinding() != null) {
            executeBindingsOn(visitWidget.getBinding());
        }
    }
    // dirty flags: 0x1L backGround, 0x2L baseIcon, 0x8L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
