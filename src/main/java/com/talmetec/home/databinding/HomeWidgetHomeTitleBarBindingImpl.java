/*
 * Implements the title bar binding by turning five bindable values into view updates through a bit
 * mask of pending changes. Each setter stores its value, sets its own bit in mDirtyFlags under the
 * object lock, notifies listeners and requests a rebind. executeBindings later takes and clears
 * the mask, derives only the values the dirty bits need, then pushes those into the views. Bit
 * 0x20 means refresh everything: it is part of every group mask, so invalidateAll, which the
 * constructor calls, makes the first pass apply text, backgrounds, icons and visibility together.
 */
package com.talmetec.home.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.talmetec.common.Theme_C;
import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.home.BR;
import com.talmetec.home.LR;
import com.talmetec.home.R;

public class HomeWidgetHomeTitleBarBindingImpl extends HomeWidgetHomeTitleBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry ids but no binding expressions, mapped to their slot in the bindings array;
     * btn_close lands at 14 and barrier at 15, which the constructor casts back.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 14);
        sViewsWithIds.put(R.id.barrier, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView9;

    /**
     * Collects 16 view slots from root once and hands them to the private constructor; the count
     * must cover the highest index, 15.
     */
    public HomeWidgetHomeTitleBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Slot indices must match those assigned by mapBindings, for example slot 1 is the notice
     * frame and slot 4 the search background. Zero local fields are passed because no observable
     * objects are tracked.
     */
    private HomeWidgetHomeTitleBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.FrameLayout) bindings[1]
            , (com.talmetec.common.view.ImageDrawableViewButton) bindings[6]
            , (com.talmetec.common.view.ImageDrawableViewButton) bindings[3]
            , (com.talmetec.common.view.ImageDrawableViewButton) bindings[8]
            , (com.talmetec.common.view.ImageDrawableViewButton) bindings[7]
            , (com.talmetec.common.view.ImageDrawableViewButton) bindings[11]
            , (com.talmetec.common.view.ImageDrawableViewButton) bindings[10]
            , (com.talmetec.common.view.ImageDrawableViewButton) bindings[13]
            , (com.talmetec.common.view.ImageDrawableViewButton) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clears the tag each bound view carried from the layout, since mapBindings has already
        // used it to find the view.
        this.flNotice.setTag(null);
        this.ivCall.setTag(null);
        this.ivDrawer.setTag(null);
        this.ivMore.setTag(null);
        this.ivMsg.setTag(null);
        this.ivSimpleCall.setTag(null);
        this.ivSimpleDrawer.setTag(null);
        this.ivSimpleMore.setTag(null);
        this.ivSimpleMsg.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.viewBgSearch.setTag(null);
        // Links this binding to its root view so it can be looked up from that view later, then
        // queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the pending bits; since 0x20 falls inside every group
                // mask, no individual bit is needed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any setter or invalidation has left a bit not yet consumed by
        // executeBindings.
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
        if (BR.isShowNotice == variableId) {
            setIsShowNotice((boolean) variable);
        }
        else if (BR.isHasNoRead == variableId) {
            setIsHasNoRead((boolean) variable);
        }
        else if (BR.baseIcon == variableId) {
            setBaseIcon((com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean) variable);
        }
        else if (BR.isLightTheme == variableId) {
            setIsLightTheme((boolean) variable);
        }
        else if (BR.isSimple == variableId) {
            setIsSimple((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1; this flag drives only the notice frame's visibility.
     */
    public void setIsShowNotice(boolean IsShowNotice) {
        this.mIsShowNotice = IsShowNotice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isShowNotice);
        super.requestRebind();
    }
    /**
     * Bit 0x2; together with baseIcon it decides which message icon path is read.
     */
    public void setIsHasNoRead(boolean IsHasNoRead) {
        this.mIsHasNoRead = IsHasNoRead;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isHasNoRead);
        super.requestRebind();
    }
    /**
     * Bit 0x4; null is allowed and leaves every icon path null on the next bind.
     */
    public void setBaseIcon(@Nullable com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean BaseIcon) {
        this.mBaseIcon = BaseIcon;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.baseIcon);
        super.requestRebind();
    }
    /**
     * Bit 0x8; switches the notice frame and simple-mode button backgrounds between light and
     * default drawables.
     */
    public void setIsLightTheme(boolean IsLightTheme) {
        this.mIsLightTheme = IsLightTheme;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isLightTheme);
        super.requestRebind();
    }
    /**
     * Bit 0x10; toggles which of the two ConstraintLayout rows is shown.
     */
    public void setIsSimple(boolean IsSimple) {
        this.mIsSimple = IsSimple;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isSimple);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock, so a setter called during this pass sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshots the fields so every branch below works from one consistent set of values.
        boolean isShowNotice = mIsShowNotice;
        boolean isHasNoRead = mIsHasNoRead;
        ThemeBean.IconsBean.BaseBean baseIcon = mBaseIcon;
        boolean isLightTheme = mIsLightTheme;
        boolean isSimple = mIsSimple;
        java.lang.String iconBaseHotline = null;
        java.lang.String iconBaseMuneMore = null;
        java.lang.String iconBaseNavRight = null;
        java.lang.String iconBaseSearch = null;
        java.lang.String iconBaseNewsTip = null;
        java.lang.String iconBaseNews = null;
        java.lang.String msgIcon = null;
        java.lang.String accessibleButtonHotLine = null;
        java.lang.String accessibleButtonLeftMenu = null;
        java.lang.String accessibleSearchPage = null;
        java.lang.String accessibleButtonMessage = null;
        java.lang.String accessibleButtonRightMenu = null;
        java.lang.String inputSearchBgColor = null;
        int flNoticeVisibility = 0;
        int mboundView2Visibility = 0;
        int mboundView9Visibility = 0;
        Drawable flNoticeBackground = null;
        Drawable ivSimpleCallBackground = null;
        Drawable ivSimpleMsgBackground = null;
        Drawable ivSimpleMoreBackground = null;

        // Accessibility strings and the search background color change only on a full refresh, so
        // they are read under bit 0x20 alone.
        if ((dirtyFlags & 0x20L) != 0) {
            // read LR.string.buddyHomeIndex_accessibleButtonHotLine
            accessibleButtonHotLine = LR.string.buddyHomeIndex_accessibleButtonHotLine;
            // read LR.string.buddyHomeIndex_accessibleButtonLeftMenu
            accessibleButtonLeftMenu = LR.string.buddyHomeIndex_accessibleButtonLeftMenu;
            // read LR.string.buddyHomeIndex_accessibleSearchPage
            accessibleSearchPage = LR.string.buddyHomeIndex_accessibleSearchPage;
            // read LR.string.buddyHomeIndex_accessibleButtonRightMenu
            accessibleButtonRightMenu = LR.string.buddyHomeIndex_accessibleButtonRightMenu;
            // read Theme_C.Color.color_inputSearchBg
            inputSearchBgColor = Theme_C.Color.color_inputSearchBg;
            // read LR.string.buddyHomeIndex_accessibleButtonMessage
            accessibleButtonMessage = LR.string.buddyHomeIndex_accessibleButtonMessage;
        }
        // Mask 0x21 means the notice flag changed or a full refresh is due; true maps to
        // View.VISIBLE, false to View.GONE.
        if (((dirtyFlags & 0x21L) != 0)) {
            if ((dirtyFlags & 0x21L) != 0) {
                if (isShowNotice) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read isShowNotice ? View.VISIBLE : View.GONE
                flNoticeVisibility = ((isShowNotice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x26 covers hasNoRead, baseIcon or a full refresh; it marks 0x200000 when unread
        // items exist and 0x100000 otherwise, so the following steps read only the icon they need.
        if (((dirtyFlags & 0x26L) != 0)) {
            if ((dirtyFlags & 0x26L) != 0) {
                if (isHasNoRead) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }
        if (((dirtyFlags & 0x24L) != 0)) {



                // With a null baseIcon these paths stay null and are still passed to the image
                // adapters further down.
                if (baseIcon != null) {
                    // read baseIcon.getIcon_baseHotline()
                    iconBaseHotline = baseIcon.getIcon_baseHotline();
                    // read baseIcon.getIcon_baseMuneMore()
                    iconBaseMuneMore = baseIcon.getIcon_baseMuneMore();
                    // read baseIcon.getIcon_baseSearch()
                    iconBaseSearch = baseIcon.getIcon_baseSearch();
                    // read baseIcon.getIcon_baseNavRight()
                    iconBaseNavRight = baseIcon.getIcon_baseNavRight();
                }
        }
        // Example: setIsHasNoRead(true) sets 0x2, and 0x2 & 0x26 is nonzero, so 0x200000 is
        // marked, only getIcon_baseNewsTip is read, and msgIcon takes that path.
        if (((dirtyFlags & 0x300000L) != 0)) {
            if (((dirtyFlags & 0x200000L) != 0)) {
                    if (baseIcon != null) {
                        // read baseIcon.getIcon_baseNewsTip()
                        iconBaseNewsTip = baseIcon.getIcon_baseNewsTip();
                    }
            }
            if (((dirtyFlags & 0x100000L) != 0)) {
                    if (baseIcon != null) {
                        // read baseIcon.getIcon_baseNews()
                        iconBaseNews = baseIcon.getIcon_baseNews();
                    }
            }
        }
        if ((dirtyFlags & 0x26L) != 0) {
                // read isHasNoRead ? baseIcon.icon_baseNewsTip : baseIcon.icon_baseNews
                msgIcon = ((isHasNoRead) ? (iconBaseNewsTip) : (iconBaseNews));
        }
        // Mask 0x28 means the theme flag changed or a full refresh is due; each drawable is loaded
        // with the context of the view it will be applied to.
        if (((dirtyFlags & 0x28L) != 0)) {
            if ((dirtyFlags & 0x28L) != 0) {
                if (isLightTheme) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
            }


                // read isLightTheme ? @drawable/home_title_bar_bg_light_button : @drawable/home_title_bar_bg_button
                ivSimpleCallBackground = AppCompatResources.getDrawable(ivSimpleCall.getContext(), (isLightTheme) ? (R.drawable.home_title_bar_bg_light_button) : (R.drawable.home_title_bar_bg_button));
                // read isLightTheme ? @drawable/home_title_bar_bg_light_news_text : @drawable/home_title_bar_bg_news_text
                flNoticeBackground = AppCompatResources.getDrawable(flNotice.getContext(), (isLightTheme) ? (R.drawable.home_title_bar_bg_light_news_text) : (R.drawable.home_title_bar_bg_news_text));
                // read isLightTheme ? @drawable/home_title_bar_bg_light_button : @drawable/home_title_bar_bg_button
                ivSimpleMsgBackground = AppCompatResources.getDrawable(ivSimpleMsg.getContext(), (isLightTheme) ? (R.drawable.home_title_bar_bg_light_button) : (R.drawable.home_title_bar_bg_button));
                // read isLightTheme ? @drawable/home_title_bar_bg_light_button : @drawable/home_title_bar_bg_button
                ivSimpleMoreBackground = AppCompatResources.getDrawable(ivSimpleMore.getContext(), (isLightTheme) ? (R.drawable.home_title_bar_bg_light_button) : (R.drawable.home_title_bar_bg_button));
        }
        // Mask 0x30: simple mode shows the second row (0, View.VISIBLE) and hides the first (8,
        // View.GONE), and normal mode does the reverse, so exactly one row is visible.
        if (((dirtyFlags & 0x30L) != 0)) {
            if ((dirtyFlags & 0x30L) != 0) {
                if (isSimple) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x40000L;
                }
            }


                // read isSimple ? 8 : 0
                mboundView2Visibility = ((isSimple) ? (8) : (0));
                // read isSimple ? 0 : 8
                mboundView9Visibility = ((isSimple) ? (0) : (8));
        }
        // Each write-back block repeats the mask used to compute its values, so views whose inputs
        // did not change are left untouched.
        if ((dirtyFlags & 0x21L) != 0) {

            this.flNotice.setVisibility(flNoticeVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            ViewBindingAdapter.setBackground(this.flNotice, flNoticeBackground);
            ViewBindingAdapter.setBackground(this.ivSimpleCall, ivSimpleCallBackground);
            ViewBindingAdapter.setBackground(this.ivSimpleMore, ivSimpleMoreBackground);
            ViewBindingAdapter.setBackground(this.ivSimpleMsg, ivSimpleMsgBackground);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Content descriptions are set only when the build SDK int reported by ViewDataBinding
            // is at least 4; the search background color is applied either way.
            if (getBuildSdkInt() >= 4) {
                this.ivCall.setContentDescription(accessibleButtonHotLine);
                this.ivDrawer.setContentDescription(accessibleButtonLeftMenu);
                this.ivMore.setContentDescription(accessibleButtonRightMenu);
                this.ivMsg.setContentDescription(accessibleButtonMessage);
                this.ivSimpleCall.setContentDescription(accessibleButtonHotLine);
                this.ivSimpleDrawer.setContentDescription(accessibleButtonLeftMenu);
                this.ivSimpleMore.setContentDescription(accessibleButtonRightMenu);
                this.ivSimpleMsg.setContentDescription(accessibleButtonMessage);
                this.viewBgSearch.setContentDescription(accessibleSearchPage);
            }
            Theme_C.ThemeViewAdapter.buddyRoundBackgroundColor(this.viewBgSearch, inputSearchBgColor);
        }
        // Normal and simple buttons receive the same paths, so both variants show the same icons;
        // the search image goes through a separate theme adapter.
        if ((dirtyFlags & 0x24L) != 0) {

            com.talmetec.common.utils.databind.DataBindingAdapter.setImageUrlFile(this.ivCall, iconBaseHotline);
            com.talmetec.common.utils.databind.DataBindingAdapter.setImageUrlFile(this.ivDrawer, iconBaseNavRight);
            com.talmetec.common.utils.databind.DataBindingAdapter.setImageUrlFile(this.ivMore, iconBaseMuneMore);
            com.talmetec.common.utils.databind.DataBindingAdapter.setImageUrlFile(this.ivSimpleCall, iconBaseHotline);
            com.talmetec.common.utils.databind.DataBindingAdapter.setImageUrlFile(this.ivSimpleDrawer, iconBaseNavRight);
            com.talmetec.common.utils.databind.DataBindingAdapter.setImageUrlFile(this.ivSimpleMore, iconBaseMuneMore);
            Theme_C.ThemeViewAdapter.buddyScr(this.mboundView5, iconBaseSearch);
        }
        // Both message buttons get the single path chosen from the unread flag.
        if ((dirtyFlags & 0x26L) != 0) {

            com.talmetec.common.utils.databind.DataBindingAdapter.setImageUrlFile(this.ivMsg, msgIcon);
            com.talmetec.common.utils.databind.DataBindingAdapter.setImageUrlFile(this.ivSimpleMsg, msgIcon);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView2.setVisibility(mboundView2Visibility);
            this.mboundView9.setVisibility(mboundView9Visibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
