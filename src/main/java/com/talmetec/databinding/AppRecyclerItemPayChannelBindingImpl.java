/*
 * Binds one PayChannel row. setItem and setSelected store their values, set bits 0x1 and 0x2 in
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears the mask. When the item
 * bit or the refresh bit 0x4 is set (mask 0x5), it rewrites the icon, title and subtitle. When the
 * selected bit or the refresh bit is set (mask 0x6), it swaps the radio drawable. There are no
 * includes or observed fields, so onFieldChange always returns false.
 */
package com.talmetec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;
import com.talmetec.common.net.RequestManager;
import com.talmetec.common.utils.databind.DataBindingAdapter;
import com.talmetec.model.pay.PayChannel;

public class AppRecyclerItemPayChannelBindingImpl extends AppRecyclerItemPayChannelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // There are seven slots: 0 is the root, 1 to 4 are the bound views, and 5 and 6 are found
        // by id.
        sViewsWithIds.put(R.id.ll_content, 5);
        sViewsWithIds.put(R.id.iv_pay_discount, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public AppRecyclerItemPayChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a 7-entry array with no include table, and the private constructor reads it by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AppRecyclerItemPayChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which ignores every change.
        super(bindingComponent, root, 0
            , (com.talmetec.common.view.ImageDrawableViewButton) bindings[6]
            , (com.talmetec.common.view.ImageDrawableViewButton) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.ivUnionpayIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rbUnion.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks, 0x5 and 0x6, so a full refresh rewrites the text,
                // the image and the drawable.
                mDirtyFlags = 0x4L;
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
        // Id 30 goes to setItem and id 39 to setSelected. Any other id returns false. A value of
        // the wrong type makes the cast throw ClassCastException.
        if (30 == variableId) {
            setItem((PayChannel) variable);
        }
        else if (39 == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable PayChannel Item) {
        // Each setter stores its value before marking its own bit, so changing only selection
        // leaves the item views untouched on the next pass.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemIconUrl = null;
        java.lang.String itemSubtitle = null;
        com.talmetec.model.pay.PayChannel item = mItem;
        java.lang.String portalFileUrlItemIconUrl = null;
        java.lang.String itemTitle = null;
        boolean selectedSafeUnbox = false;
        java.lang.Boolean selected = mSelected;
        android.graphics.drawable.Drawable selectedRbUnionDrawable = null;

        if ((dirtyFlags & 0x5L) != 0) {
            // The prefix is read again on each item pass. For example, a prefix of files/ with
            // icon a.png gives files/a.png. With a null item the icon stays null, and string
            // concatenation appends the text null to the prefix.
            java.lang.String portalFileUrl = RequestManager.base.getPortalFileUrl();
            if (item != null) {
                itemIconUrl = item.getIconUrl();
                itemTitle = item.getTitle();
                itemSubtitle = item.getSubtitle();
            }
            // read portal file url + item.iconUrl
            portalFileUrlItemIconUrl = portalFileUrl + itemIconUrl;
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // A null selected becomes false, which picks the default drawable. TRUE picks the
                // selected one.
                selectedSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x6L) != 0) {
                if(selectedSafeUnbox) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read selected ? @drawable/ic_radio_btn_selected : @drawable/ic_radio_btn_default
            selectedRbUnionDrawable = AppCompatResources.getDrawable(rbUnion.getContext(), selectedSafeUnbox ? R.drawable.ic_radio_btn_selected : R.drawable.ic_radio_btn_default);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Icon, subtitle and title are written together whenever 0x5 matches. A null item
            // therefore sets both text views to null text.
            DataBindingAdapter.setImageUrl(this.ivUnionpayIcon, portalFileUrlItemIconUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The selection drawable is applied as the view's background, not as its image.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rbUnion, selectedRbUnionDrawable);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): selected
        flag 2 (0x4L): null
        flag 3 (0x8L): selected ? @drawable/ic_radio_btn_selected : @drawable/ic_radio_btn_default
        flag 4 (0x10L): selected ? @drawable/ic_radio_btn_selected : @drawable/ic_radio_btn_default
    flag mapping end*/
}
