/*
 * Implements the member-info binding: it locates all views of the layout once, then on each rebind
 * applies the member state and the fixed texts. Two dirty bits drive executeBindings: 0x1 is set
 * by setIsMember and 0x2 by invalidateAll, so changing the flag refreshes only visibility and
 * colors, while a full invalidation also resets the labels and the brand background. mDirtyFlags
 * is shared between the setters and executeBindings, and each access to it is synchronized on
 * this. The constructor ends with invalidateAll, which replaces the all-ones start value with 0x2
 * and requests the first rebind.
 */
package com.talmetec.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.home.BR;
import com.talmetec.home.R;

/**
 * Concrete subclass returned when the layout is inflated or bound; it adds three private views, at
 * slots 1, 7 and 8, that receive bindings but have no public field.
 */
public class HomeViewMemberInfoViewBindingImpl extends HomeViewMemberInfoViewBinding {

    /**
     * null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array; slots 17 to 34 are found this way, while slots
     * 0 to 16 are the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: R.id.gl_member_left goes to slot 17, and the constructor casts bindings[17] to
        // the Guideline passed as glMemberLeft.
        sViewsWithIds.put(R.id.gl_member_left, 17);
        sViewsWithIds.put(R.id.gl_member_right, 18);
        sViewsWithIds.put(R.id.gl_member_center, 19);
        sViewsWithIds.put(R.id.ll_info, 20);
        sViewsWithIds.put(R.id.tv_id_value, 21);
        sViewsWithIds.put(R.id.tv_tier_value, 22);
        sViewsWithIds.put(R.id.tv_point_date_value, 23);
        sViewsWithIds.put(R.id.view_line, 24);
        sViewsWithIds.put(R.id.tv_internet_point_value, 25);
        sViewsWithIds.put(R.id.tv_fixed_point_value, 26);
        sViewsWithIds.put(R.id.tv_mobile_point_value, 27);
        sViewsWithIds.put(R.id.br_point, 28);
        sViewsWithIds.put(R.id.gl_button, 29);
        sViewsWithIds.put(R.id.cv_btn_point_used, 30);
        sViewsWithIds.put(R.id.cv_btn_my_gifts, 31);
        sViewsWithIds.put(R.id.cv_btn_my_favorites, 32);
        sViewsWithIds.put(R.id.cv_btn_birthday, 33);
        sViewsWithIds.put(R.id.iv_btn_birthday, 34);
    }
    // views
    @NonNull
    private final android.view.View mboundView1;
    /**
     * Views 7 and 8 receive texts in executeBindings but have no public field, so only this class
     * updates them; mboundView1 likewise gets the brand background.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * mapBindings walks root and fills a 35-slot array, one slot per view index 0 to 34, taking
     * the id-based slots from sViewsWithIds.
     */
    public HomeViewMemberInfoViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private HomeViewMemberInfoViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable object is tracked; the casts
        // follow the slot numbers, e.g. bindings[28] is the Barrier registered for R.id.br_point
        // and bindings[0] becomes llMember.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.TextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.TextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.TextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.view.View) bindings[24]
            );
        // Clears the layout tags that mapBindings used to find each bound view, leaving getTag
        // free for other code.
        this.clMemberInfo.setTag(null);
        this.ivStartMemberRight.setTag(null);
        this.llMember.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvBtnBirthday.setTag(null);
        this.tvBtnMyFavorites.setTag(null);
        this.tvBtnMyGifts.setTag(null);
        this.tvBtnPointUsed.setTag(null);
        this.tvFixedPointLabel.setTag(null);
        this.tvInternetPointLabel.setTag(null);
        this.tvMemberCardTitle.setTag(null);
        this.tvMobilePointLabel.setTag(null);
        this.tvNoMemberDesc.setTag(null);
        this.tvPointDateLabel.setTag(null);
        this.tvStartMember.setTag(null);
        // Links the root view to this binding so a later bind on the same view can return it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets 0x2 rather than 0x3, but executeBindings tests 0x3 for the member block, so a full
     * invalidate still applies the member state.
     */
    @Override
    public void invalidateAll() {
        // Assigns instead of OR-ing, which also drops a pending 0x1; nothing is lost because 0x2
        // triggers the member block as well.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit awaits executeBindings, including right after construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets generic code set variables by BR id; only BR.isMember is known, and other ids return
     * false and leave state unchanged. A non-Boolean value for BR.isMember throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isMember == variableId) {
            setIsMember((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value before raising bit 0x1, so the rebind that follows reads the new value;
     * notifyPropertyChanged informs observers of BR.isMember and requestRebind schedules
     * executeBindings.
     */
    @Override
    public void setIsMember(@Nullable java.lang.Boolean IsMember) {
        this.mIsMember = IsMember;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isMember);
        super.requestRebind();
    }

    /**
     * Always false: with a local field count of 0 there are no observed fields whose changes could
     * need a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock so setters called during the pass mark a fresh
     * rebind, then computes values from the copy outside the lock.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so every branch below uses the same value even if setIsMember runs
        // meanwhile.
        java.lang.Boolean isMember = mIsMember;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsMember = false;
        int androidxConstraintLayoutWidgetVisibilityClMemberInfoAndroidViewViewGONEIsMemberHomeHomeStart = 0;
        int colorEnableTint = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsMemberTvStartMemberAndroidColorWhiteHomeTextBodyColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsMemberTvMemberCardTitleAndroidColorWhiteHomeTextBodyColor = 0;
        java.lang.String buddyMainMeTitleMemberCard = null;
        java.lang.String color = null;
        java.lang.String buddyMainMeButtonMemberCardPointGift = null;
        java.lang.String buddyMainMeMemberMyFavorites = null;
        java.lang.String buddyMainMeMemberMemberTier = null;
        java.lang.String buddyMainMeMemberExpiryDate = null;
        java.lang.String buddyMainMeCardMemberNo = null;
        java.lang.String buddyMainMeButtonMemberCardBirthday = null;
        java.lang.String buddyMainMeMemberCardClickDetail = null;
        java.lang.String buddyMainMeHintMemberCardNoMember = null;
        int tvNoMemberDescAndroidViewViewVISIBLEViewVISIBLEViewVISIBLEIsMember = 0;
        java.lang.String buddyMainMeLabelMemberMobilePoint = null;
        java.lang.String buddyMainMeLabelMemberFixedPoint = null;
        java.lang.String buddyMainMeLabelMemberInternetPoint = null;
        java.lang.String buddyMainMeMemberMyRedeemedGifts = null;

        // Only a full invalidation reloads these texts and the brand color; they are read from
        // static fields of LR.string and Theme_C, which setIsMember does not touch.
        if ((dirtyFlags & 0x2L) != 0) {
                    // read buddyMainMe.labelMemberFixedPoint
                    buddyMainMeLabelMemberFixedPoint = com.talmetec.home.LR.string.buddyMainMe_labelMemberFixedPoint;
                    // read buddyMainMe.buttonMemberCardBirthday
                    buddyMainMeButtonMemberCardBirthday = com.talmetec.home.LR.string.buddyMainMe_buttonMemberCardBirthday;
                    // read buddyMainMe.memberExpiryDate
                    buddyMainMeMemberExpiryDate = com.talmetec.home.LR.string.buddyMainMe_memberExpiryDate;
                    // read buddyMainMe.labelMemberInternetPoint
                    buddyMainMeLabelMemberInternetPoint = com.talmetec.home.LR.string.buddyMainMe_labelMemberInternetPoint;
                    // read buddyMainMe.memberMyFavorites
                    buddyMainMeMemberMyFavorites = com.talmetec.home.LR.string.buddyMainMe_memberMyFavorites;
                    // read buddyMainMe.memberMyRedeemedGifts
                    buddyMainMeMemberMyRedeemedGifts = com.talmetec.home.LR.string.buddyMainMe_memberMyRedeemedGifts;
                    // read buddyMainMe.labelMemberMobilePoint
                    buddyMainMeLabelMemberMobilePoint = com.talmetec.home.LR.string.buddyMainMe_labelMemberMobilePoint;
                    // read buddyMainMe.cardMemberNo
                    buddyMainMeCardMemberNo = com.talmetec.home.LR.string.buddyMainMe_cardMemberNo;

                // read com.talmetec.common.Theme_C.Color.color_brand
                color = com.talmetec.common.Theme_C.Color.color_brand;
                // read buddyMainMe.memberCardClickDetail
                buddyMainMeMemberCardClickDetail = com.talmetec.home.LR.string.buddyMainMe_memberCardClickDetail;
                // read buddyMainMe.buttonMemberCardPointGift
                buddyMainMeButtonMemberCardPointGift = com.talmetec.home.LR.string.buddyMainMe_buttonMemberCardPointGift;
                // read buddyMainMe.titleMemberCard
                buddyMainMeTitleMemberCard = com.talmetec.home.LR.string.buddyMainMe_titleMemberCard;
                // read buddyMainMe.hintMemberCardNoMember
                buddyMainMeHintMemberCardNoMember = com.talmetec.home.LR.string.buddyMainMe_hintMemberCardNoMember;

                    // read buddyMainMe.memberMemberTier
                    buddyMainMeMemberMemberTier = com.talmetec.home.LR.string.buddyMainMe_memberMemberTier;
        }

        // Runs for bit 0x1 or 0x2. Example: after setIsMember(true) the copy is 0x1, so 0x1 & 0x3
        // is nonzero and this block runs while the 0x2 block above is skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null isMember skips the unbox and keeps false, so null is shown exactly like a
                // non-member.
                if (isMember != null) {
                    // read isMember
                    androidxDatabindingViewDataBindingSafeUnboxIsMember = androidx.databinding.ViewDataBinding.safeUnbox(isMember);
                }
            // These bits are set only on the local copy and record which branch was taken;
            // mDirtyFlags is not changed here.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsMember) {
                        dirtyFlags |= 0x8l;
                        dirtyFlags |= 0x20l;
                        dirtyFlags |= 0x80l;
                        dirtyFlags |= 0x200l;
                        dirtyFlags |= 0x800l;
                }
                else {
                        dirtyFlags |= 0x4l;
                        dirtyFlags |= 0x10l;
                        dirtyFlags |= 0x40l;
                        dirtyFlags |= 0x100l;
                        dirtyFlags |= 0x400l;
                }
            }


                // read isMember ? android.view.View.VISIBLE : android.view.View.GONE
                androidxConstraintLayoutWidgetVisibilityClMemberInfoAndroidViewViewGONEIsMemberHomeHomeStart = ((androidxDatabindingViewDataBindingSafeUnboxIsMember) ? (View.VISIBLE) : (View.GONE));
                // read isMember ? @android:color/white : @color/home_text_body_color
                androidxDatabindingViewDataBindingSafeUnboxIsMemberTvStartMemberAndroidColorWhiteHomeTextBodyColor = ((androidxDatabindingViewDataBindingSafeUnboxIsMember) ? (getColorFromResource(tvStartMember, android.R.color.white)) : (getColorFromResource(tvStartMember, R.color.home_text_body_color)));


                // A member gets white text for the card title, otherwise
                // R.color.home_text_body_color; tvStartMember above and the arrow tint below
                // follow the same rule.
                if (androidxDatabindingViewDataBindingSafeUnboxIsMember) {
            // read @android:color/white
            androidxDatabindingViewDataBindingSafeUnboxIsMemberTvMemberCardTitleAndroidColorWhiteHomeTextBodyColor = getColorFromResource(tvMemberCardTitle, android.R.color.white);
        } else {
            // read @color/home_text_body_color
            androidxDatabindingViewDataBindingSafeUnboxIsMemberTvMemberCardTitleAndroidColorWhiteHomeTextBodyColor = getColorFromResource(tvMemberCardTitle, R.color.home_text_body_color);
        }

                // The arrow tint is resolved through the context of ivStartMemberRight and later
                // applied by DataBindingAdapter.setImageTint.
                if (androidxDatabindingViewDataBindingSafeUnboxIsMember) {
            // read @android:color/white
            colorEnableTint = getColorFromResource(ivStartMemberRight, android.R.color.white);
        } else {
            // read @color/home_text_body_color
            colorEnableTint = getColorFromResource(ivStartMemberRight, R.color.home_text_body_color);
        }

                // read isMember ? android.view.View.GONE : android.view.View.VISIBLE
                tvNoMemberDescAndroidViewViewVISIBLEViewVISIBLEViewVISIBLEIsMember = ((androidxDatabindingViewDataBindingSafeUnboxIsMember) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Applies the member state. Example: isMember true gives clMemberInfo VISIBLE,
        // tvNoMemberDesc GONE and white for the title, start text and tint; false or null reverses
        // both visibilities and uses the body color.
        if ((dirtyFlags & 0x3L) != 0) {

            this.clMemberInfo.setVisibility(androidxConstraintLayoutWidgetVisibilityClMemberInfoAndroidViewViewGONEIsMemberHomeHomeStart);
            com.talmetec.common.utils.databind.DataBindingAdapter.setImageTint(this.ivStartMemberRight, colorEnableTint);
            this.tvMemberCardTitle.setTextColor(androidxDatabindingViewDataBindingSafeUnboxIsMemberTvMemberCardTitleAndroidColorWhiteHomeTextBodyColor);
            this.tvNoMemberDesc.setVisibility(tvNoMemberDescAndroidViewViewVISIBLEViewVISIBLEViewVISIBLEIsMember);
            this.tvStartMember.setTextColor(androidxDatabindingViewDataBindingSafeUnboxIsMemberTvStartMemberAndroidColorWhiteHomeTextBodyColor);
        }
        // Applies the texts and background loaded in the 0x2 block; when only 0x1 was dirty these
        // locals are still null, which is why this write is guarded by the same bit.
        if ((dirtyFlags & 0x2L) != 0) {

            // mboundView1 gets the brand color through the Theme_C adapter rather than from a
            // resource color.
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyDefaultBackgroundColor(this.mboundView1, color);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, buddyMainMeCardMemberNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, buddyMainMeMemberMemberTier);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBtnBirthday, buddyMainMeButtonMemberCardBirthday);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBtnMyFavorites, buddyMainMeMemberMyFavorites);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBtnMyGifts, buddyMainMeMemberMyRedeemedGifts);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBtnPointUsed, buddyMainMeButtonMemberCardPointGift);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFixedPointLabel, buddyMainMeLabelMemberFixedPoint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInternetPointLabel, buddyMainMeLabelMemberInternetPoint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMemberCardTitle, buddyMainMeTitleMemberCard);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMobilePointLabel, buddyMainMeLabelMemberMobilePoint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNoMemberDesc, buddyMainMeHintMemberCardNoMember);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPointDateLabel, buddyMainMeMemberExpiryDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStartMember, buddyMainMeMemberCardClickDetail);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
