/*
 * Gives HomeFragmentHomeIndexBinding its working behaviour. mapBindings fills a 14-slot array with
 * the views in the tree, and the constructor hands those views to the superclass and wraps the
 * three ViewStubs. A long bit mask, mDirtyFlags, records what must be redrawn. setBackGround sets
 * bit 0x1, and invalidateAll resets the mask to 0x2, the bit for static values. executeBindings
 * takes and clears the mask under the lock, then applies only the updates whose bits are set. It
 * finishes by running the pending bindings of any inflated stubs, so the nested bindings refresh
 * together with this one.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.home.BR;
import com.talmetec.home.R;

public class HomeFragmentHomeIndexBindingImpl extends HomeFragmentHomeIndexBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0, 3 and 4 are absent because
        // those views (clRoot, bgImage, bgView) are found through their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_vip, 1);
        sViewsWithIds.put(R.id.cl_mainCardInfo, 2);
        sViewsWithIds.put(R.id.br_top, 5);
        sViewsWithIds.put(R.id.visit_widget, 6);
        sViewsWithIds.put(R.id.esim_widget, 7);
        sViewsWithIds.put(R.id.cv_msg, 8);
        sViewsWithIds.put(R.id.fl_msg, 9);
        sViewsWithIds.put(R.id.rv_list, 10);
        sViewsWithIds.put(R.id.banner_adv, 11);
        sViewsWithIds.put(R.id.widget_hot_shopping, 12);
        sViewsWithIds.put(R.id.cv_other_app, 13);
    }
    /**
     * A view with no id of its own, reachable only through this field. It shows the background
     * picture URL.
     */
    @NonNull
    private final android.widget.ImageView bgImage;
    @NonNull
    private final android.view.View bgView;

    public HomeFragmentHomeIndexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, slots 0 to 13, and it must match the highest index
        // used in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private HomeFragmentHomeIndexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.talmetec.home.page.home.widget.HomeAdvertisementBanner) bindings[11]
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , new ViewStubProxy((ViewStub) bindings[2])
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , new ViewStubProxy((ViewStub) bindings[1])
            , (android.widget.FrameLayout) bindings[8]
            , (com.talmetec.home.page.home.widget.FollowUsWidget) bindings[13]
            , (com.talmetec.home.page.home.widget.ESimWidget) bindings[7]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , new ViewStubProxy((ViewStub) bindings[6])
            , (com.talmetec.home.page.home.widget.HomeHotShoppingWidget) bindings[12]
            );
        // Lets the stub hand this binding to the layout it inflates later, so that layout's
        // binding can be linked to this one.
        this.clMainCardInfo.setContainingBinding(this);
        // Clears the tag used to locate this bound view during mapping, now that the reference is
        // held in a field.
        this.clRoot.setTag(null);
        this.clVip.setContainingBinding(this);
        this.bgImage = (android.widget.ImageView) bindings[3];
        this.bgImage.setTag(null);
        this.bgView = (android.view.View) bindings[4];
        this.bgView.setTag(null);
        this.visitWidget.setContainingBinding(this);
        setRootTag(root);
        // Runs after the field initializer. It replaces the all-ones starting mask with 0x2, so
        // the first executeBindings applies both the background and the brand colour.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: it drops any bits set earlier and keeps only
                // the full-refresh bit 0x2. The 0x3 checks in executeBindings still match 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The answer is true whenever any bit is set, including the 0x2 left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.backGround is accepted. Any other id returns false and leaves the state
        // untouched, so callers can tell the variable does not belong to this layout.
        if (BR.backGround == variableId) {
            setBackGround((ThemeBean.PicsBean.BackGroundBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBackGround(@Nullable ThemeBean.PicsBean.BackGroundBean BackGround) {
        this.mBackGround = BackGround;
        synchronized(this) {
            // The OR keeps any pending 0x2 bit. A full refresh that has not yet run is not lost by
            // a later background change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.backGround);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask inside the lock means a setter call that lands during
            // this pass sets new bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String buddyMainHome_bgPicUrl = null;
        com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean backGround = mBackGround;
        java.lang.String buddyDefaultBackgroundCss = null;

        // 0x3 covers bit 0x1 (background changed) and bit 0x2 (full refresh). For example, a
        // setBackGround call after the first bind leaves 0x1: the URL is re-read and the image
        // rebound, but the 0x2 branch is skipped, so the brand colour is not applied again.
        if ((dirtyFlags & 0x3L) != 0) {



                // read buddyMainHome_bgPicUrl
                buddyMainHome_bgPicUrl = (backGround != null) ? backGround.getImg_pageHomeInfoBg() : null;
        }
        if ((dirtyFlags & 0x2L) != 0) {



                // read Theme_C.Color.color_brand
                buddyDefaultBackgroundCss = com.talmetec.common.Theme_C.Color.color_brand;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The background is passed only to stubs that are already inflated. The two
            // backGround-receiving stubs (clMainCardInfo and clVip) do not get it here if they are
            // inflated later, until the next pass with bit 0x1 or 0x2 set. visitWidget never
            // receives it.
            if (this.clMainCardInfo.isInflated()) {
                this.clMainCardInfo.getBinding().setVariable(BR.backGround, backGround);
            }
            if (this.clVip.isInflated()) {
                this.clVip.getBinding().setVariable(BR.backGround, backGround);
            }
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.bgImage, buddyMainHome_bgPicUrl);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyDefaultBackgroundColor(this.bgView, buddyDefaultBackgroundCss);
        }
        // This step runs on every pass, whatever the mask, so a stub's own pending changes are
        // flushed whenever this binding executes.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backGround
        flag 1 (0x2L): null
    flag mapping end*/
}
