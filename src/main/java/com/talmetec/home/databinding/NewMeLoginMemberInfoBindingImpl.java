/*
 * Binds the member-info card layout by taking a theme icon set, a member flag, a background image
 * set and a language flag and pushing them into the card's views as icons, visibility, a
 * language-specific header image, fixed labels and typography. Each setter stores its value, ORs
 * its bit into mDirtyFlags under the object's lock and asks the parent to schedule a rebind.
 * executeBindings later snapshots and clears those bits and updates only the view groups whose
 * bits are set. The constructor resolves the 43-slot view array, hands it to the parent, clears
 * the binding tags and ends with invalidateAll, so the first pass writes everything.
 */
package com.talmetec.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmetec.home.BR;
import com.talmetec.home.R;

public class NewMeLoginMemberInfoBindingImpl extends NewMeLoginMemberInfoBinding  {

    /**
     * Null because the layout has no included sub-layouts; mapBindings receives it as is.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots for views that carry an id but no binding tag; they land in
        // slots 32 to 42, above the tagged views in slots 0 to 31, and all fit inside the 43 slots
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_member_num, 32);
        sViewsWithIds.put(R.id.iv_member_card, 33);
        sViewsWithIds.put(R.id.ll_base_info, 34);
        sViewsWithIds.put(R.id.ll_other_member, 35);
        sViewsWithIds.put(R.id.gl_button, 36);
        sViewsWithIds.put(R.id.cv_btn_point_used, 37);
        sViewsWithIds.put(R.id.cv_btn_my_gifts, 38);
        sViewsWithIds.put(R.id.cv_btn_my_favorites, 39);
        sViewsWithIds.put(R.id.cv_btn_birthday, 40);
        sViewsWithIds.put(R.id.ll_info, 41);
        sViewsWithIds.put(R.id.iv_show_detail, 42);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x20
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView9;

    /**
     * mapBindings walks the inflated tree under root and fills a 43-element array by binding tag
     * and by the id table above; the private constructor then casts each slot.
     */
    public NewMeLoginMemberInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private NewMeLoginMemberInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so nothing observable is tracked, which matches onFieldChange
        // always returning false; the views follow in the order the parent constructor declares,
        // with slot 0 being the root ConstraintLayout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.ImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.TextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (android.view.View) bindings[3]
            );
        // Clearing each bound view's tag removes the binding marker mapBindings read, so the tag
        // is free for other code.
        this.cvMember.setTag(null);
        this.ivBtnBirthday.setTag(null);
        this.ivMemberCenterBg.setTag(null);
        // Views the layout binds but the parent does not expose are kept in private fields here so
        // executeBindings can update them.
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.memberCenter.setTag(null);
        this.memberQrCode.setTag(null);
        this.memberTier.setTag(null);
        this.tvBtnBirthday.setTag(null);
        this.tvBtnMyFavorites.setTag(null);
        this.tvBtnMyGifts.setTag(null);
        this.tvBtnPointUsed.setTag(null);
        this.tvFixedPointLabel.setTag(null);
        this.tvFixedPointValue.setTag(null);
        this.tvIdValue.setTag(null);
        this.tvInternetPointLabel.setTag(null);
        this.tvInternetPointValue.setTag(null);
        this.tvMemberGratitudeText.setTag(null);
        this.tvMemberSeniority.setTag(null);
        this.tvMobilePointLabel.setTag(null);
        this.tvMobilePointValue.setTag(null);
        this.tvNoMember.setTag(null);
        this.tvPointDateLabel.setTag(null);
        this.tvPointDateValue.setTag(null);
        this.tvTierValue.setTag(null);
        this.viewPadding.setTag(null);
        // Stores this binding on the root view so the data binding library can find it again from
        // the view.
        setRootTag(root);
        // Must run last, after every view field is assigned, because it requests a rebind that
        // reads all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x20 is part of every mask tested in executeBindings,
                // so the next pass rewrites every view group, including the constant labels.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters use; there are no included bindings to consult,
            // so only this object's flags count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id; an unknown id returns false so callers can tell the variable was
        // not consumed, and a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.baseBean == variableId) {
            setBaseBean((com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean) variable);
        }
        else if (BR.isMember == variableId) {
            setIsMember((java.lang.Boolean) variable);
        }
        else if (BR.backGround == variableId) {
            setBackGround((com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean) variable);
        }
        else if (BR.showServiceCenter == variableId) {
            setShowServiceCenter((java.lang.Boolean) variable);
        }
        else if (BR.isEn == variableId) {
            setIsEn((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bits are 0x1 for baseBean, 0x2 for isMember, 0x4 for backGround and 0x10 for isEn; because
     * bits accumulate until executeBindings clears them, several setter calls before one pass are
     * all applied by that pass.
     */
    public void setBaseBean(@Nullable com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean BaseBean) {
        this.mBaseBean = BaseBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners of the change before the rebind is scheduled.
        notifyPropertyChanged(BR.baseBean);
        super.requestRebind();
    }
    public void setIsMember(@Nullable java.lang.Boolean IsMember) {
        this.mIsMember = IsMember;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isMember);
        super.requestRebind();
    }
    public void setBackGround(@Nullable com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean BackGround) {
        this.mBackGround = BackGround;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.backGround);
        super.requestRebind();
    }
    public void setShowServiceCenter(@Nullable java.lang.Boolean ShowServiceCenter) {
        this.mShowServiceCenter = ShowServiceCenter;
    }
    public void setIsEn(@Nullable java.lang.Boolean IsEn) {
        this.mIsEn = IsEn;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isEn);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this path never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset in one locked step; a setter that runs on another thread
        // during the pass sets its bit in the fresh mDirtyFlags, so its change is applied in the
        // next pass rather than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals once, so the whole pass works from one consistent set of
        // values.
        com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean baseBean = mBaseBean;
        java.lang.Boolean isMember = mIsMember;
        com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean backGround = mBackGround;
        java.lang.Boolean isEn = mIsEn;
        // Defaults are only written to views when the matching mask below is also true, in which
        // case they have already been recomputed.
        boolean isMemberUnboxed = false;
        boolean isEnUnboxed = false;
        int isMemberVisibility = 0;
        int viewPaddingVisibility = 0;
        java.lang.String lRStringBuddyMainMeMemberCardClickDetail = null;
        java.lang.String lRStringBuddyMainMeLabelMemberMobilePoint = null;
        java.lang.String lRStringBuddyMainMeCardMemberNo = null;
        java.lang.String lRStringBuddyMainMeLabelMemberInternetPoint = null;
        java.lang.String lRStringBuddyMainMeButtonMemberCardBirthday = null;
        java.lang.String lRStringBuddyMainMeLabelMemberFixedPoint = null;
        java.lang.String lRStringBuddyMainMeMemberMyRedeemedGifts = null;
        java.lang.String lRStringBuddyMainMeMemberMemberTier = null;
        java.lang.String lRStringBuddyMainMeMemberExpiryDate = null;
        java.lang.String lRStringBuddyMainMeOtherMember = null;
        java.lang.String lRStringBuddyMainMeCardMemberSeniority = null;
        java.lang.String lRStringBuddyMainMeAccessibleHintQRcode = null;
        java.lang.String lRStringBuddyMainMeHintMemberCardNoMember = null;
        java.lang.String lRStringBuddyMainMeButtonMemberCardPointGift = null;
        java.lang.String lRStringBuddyMainMeMemberMyFavorites = null;
        java.lang.String colorBrand = null;
        java.lang.String colorTextPower = null;
        java.lang.String baseBeanIconBaseDiscount = null;
        java.lang.String baseBeanIconBaseRecord = null;
        java.lang.String baseBeanIconBaseFavorite = null;
        java.lang.String baseBeanIconBaseRedemption = null;
        java.lang.String backGroundImgPageMyCardTopCNBg = null;
        java.lang.String backGroundImgPageMyCardTopENBg = null;
        java.lang.String isEnBackGroundImg = null;

        // Runs only on a full pass; loads the localized label strings from LR.string and the two
        // theme color keys from Theme_C.Color.
        if ((dirtyFlags & 0x20L) != 0) {
                lRStringBuddyMainMeMemberCardClickDetail = com.talmetec.home.LR.string.buddyMainMe_memberCardClickDetail;
                lRStringBuddyMainMeLabelMemberMobilePoint = com.talmetec.home.LR.string.buddyMainMe_labelMemberMobilePoint;
                lRStringBuddyMainMeCardMemberNo = com.talmetec.home.LR.string.buddyMainMe_cardMemberNo;
                lRStringBuddyMainMeLabelMemberInternetPoint = com.talmetec.home.LR.string.buddyMainMe_labelMemberInternetPoint;
                lRStringBuddyMainMeButtonMemberCardBirthday = com.talmetec.home.LR.string.buddyMainMe_buttonMemberCardBirthday;
                colorTextPower = com.talmetec.common.Theme_C.Color.color_text_power;
                lRStringBuddyMainMeLabelMemberFixedPoint = com.talmetec.home.LR.string.buddyMainMe_labelMemberFixedPoint;
                lRStringBuddyMainMeMemberMyRedeemedGifts = com.talmetec.home.LR.string.buddyMainMe_memberMyRedeemedGifts;
                lRStringBuddyMainMeMemberMemberTier = com.talmetec.home.LR.string.buddyMainMe_memberMemberTier;
                lRStringBuddyMainMeMemberExpiryDate = com.talmetec.home.LR.string.buddyMainMe_memberExpiryDate;
                colorBrand = com.talmetec.common.Theme_C.Color.color_brand;
                lRStringBuddyMainMeOtherMember = com.talmetec.home.LR.string.buddyMainMe_otherMember;
                lRStringBuddyMainMeCardMemberSeniority = com.talmetec.home.LR.string.buddyMainMe_cardMemberSeniority;
                lRStringBuddyMainMeAccessibleHintQRcode = com.talmetec.home.LR.string.buddyMainMe_accessibleHintQRcode;
                lRStringBuddyMainMeHintMemberCardNoMember = com.talmetec.home.LR.string.buddyMainMe_hintMemberCardNoMember;
                lRStringBuddyMainMeButtonMemberCardPointGift = com.talmetec.home.LR.string.buddyMainMe_buttonMemberCardPointGift;
                lRStringBuddyMainMeMemberMyFavorites = com.talmetec.home.LR.string.buddyMainMe_memberMyFavorites;
        }
        // Mask 0x21 means baseBean changed or a full pass; a null baseBean leaves all four icon
        // paths null, and those nulls are still passed to buddyScr below.
        if ((dirtyFlags & 0x21L) != 0) {
                if (baseBean != null) {
                    // read baseBean.icon_baseDiscount
                    baseBeanIconBaseDiscount = baseBean.getIcon_baseDiscount();
                    // read baseBean.icon_baseRecord
                    baseBeanIconBaseRecord = baseBean.getIcon_baseRecord();
                    // read baseBean.icon_baseFavorite
                    baseBeanIconBaseFavorite = baseBean.getIcon_baseFavorite();
                    // read baseBean.icon_baseRedemption
                    baseBeanIconBaseRedemption = baseBean.getIcon_baseRedemption();
                }
        }
        // Mask 0x22 means isMember changed or a full pass; safeUnbox turns a null Boolean into
        // false, so null shows the non-member state with viewPadding visible and the member views
        // gone.
        if ((dirtyFlags & 0x22L) != 0) {
                // read safeUnbox(isMember)
                isMemberUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isMember);

            if ((dirtyFlags & 0x22L) != 0) {
                if(isMemberUnboxed) {
                        dirtyFlags |= 0xa00L;
                    }
                    else {
                        dirtyFlags |= 0x500L;
                    }
            }

                // read !isMember ? View.VISIBLE : View.GONE
                viewPaddingVisibility = (!isMemberUnboxed) ? View.VISIBLE : View.GONE;
                // read isMember ? View.VISIBLE : View.GONE
                isMemberVisibility = (isMemberUnboxed) ? View.VISIBLE : View.GONE;
        }
        // Mask 0x34 covers backGround, isEn or a full pass, because the header image depends on
        // both values; isEn is turned into bit 0x80 for English or 0x40 otherwise in the local
        // flags, and that bit picks the getter read below.
        if ((dirtyFlags & 0x34L) != 0) {
                // read safeUnbox(isEn)
                isEnUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isEn);

            if ((dirtyFlags & 0x34L) != 0) {
                if(isEnUnboxed) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
            }
        }
        // Example with only setIsEn(true): the flags are 0x10, the 0x34 test passes and adds 0x80,
        // making 0x90; this test passes and only getImg_pageMyCardTopENBg is read, while the CN
        // getter is skipped. A null backGround leaves both paths null.
        if ((dirtyFlags & 0xc0L) != 0) {
            if ((dirtyFlags & 0x40L) != 0 && backGround != null) {
                // read backGround.img_pageMyCardTopCNBg
                backGroundImgPageMyCardTopCNBg = backGround.getImg_pageMyCardTopCNBg();
            }
            if ((dirtyFlags & 0x80L) != 0 && backGround != null) {
                // read backGround.img_pageMyCardTopENBg
                backGroundImgPageMyCardTopENBg = backGround.getImg_pageMyCardTopENBg();
            }
        }
        // Uses the same mask as the unboxing step so isEnUnboxed is fresh whenever the image is
        // chosen; on other passes the image view is left untouched.
        if ((dirtyFlags & 0x34L) != 0) {
            // read isEn ? backGround.img_pageMyCardTopENBg : backGround.img_pageMyCardTopCNBg
            isEnBackGroundImg = isEnUnboxed ? backGroundImgPageMyCardTopENBg : backGroundImgPageMyCardTopCNBg;
        }

        // All four member views share one visibility and viewPadding gets the opposite, so the
        // card shows either the member block or the padding, never both.
        if ((dirtyFlags & 0x22L) != 0) {
            this.mboundView9.setVisibility(isMemberVisibility);
            this.memberCenter.setVisibility(isMemberVisibility);
            this.memberQrCode.setVisibility(isMemberVisibility);
            this.memberTier.setVisibility(isMemberVisibility);
            this.viewPadding.setVisibility(viewPaddingVisibility);
        }
        // Each icon view gets its own path from baseBean: the birthday button shows the discount
        // icon, and the three unnamed image views show the redemption, record and favorite icons.
        if ((dirtyFlags & 0x21L) != 0) {
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.ivBtnBirthday, baseBeanIconBaseDiscount);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.mboundView10, baseBeanIconBaseRedemption);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.mboundView12, baseBeanIconBaseRecord);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.mboundView14, baseBeanIconBaseFavorite);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.ivMemberCenterBg, isEnBackGroundImg);
        }
        // Labels, typography and colors depend on no variable and no setter sets 0x20, so they are
        // written only after invalidateAll and are not repeated when a variable changes.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, lRStringBuddyMainMeCardMemberNo);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView18, com.talmetec.common.Theme_C.Typography.body_1DefaultText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, lRStringBuddyMainMeMemberMemberTier);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView20, com.talmetec.common.Theme_C.Typography.body_1DefaultText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, lRStringBuddyMainMeCardMemberSeniority);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView22, com.talmetec.common.Theme_C.Typography.body_1DefaultText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, lRStringBuddyMainMeOtherMember);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memberCenter, lRStringBuddyMainMeMemberCardClickDetail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBtnBirthday, lRStringBuddyMainMeButtonMemberCardBirthday);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvBtnBirthday, com.talmetec.common.Theme_C.Typography.caption_DefaultText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBtnMyFavorites, lRStringBuddyMainMeMemberMyFavorites);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvBtnMyFavorites, com.talmetec.common.Theme_C.Typography.caption_DefaultText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBtnMyGifts, lRStringBuddyMainMeMemberMyRedeemedGifts);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvBtnMyGifts, com.talmetec.common.Theme_C.Typography.caption_DefaultText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBtnPointUsed, lRStringBuddyMainMeButtonMemberCardPointGift);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvBtnPointUsed, com.talmetec.common.Theme_C.Typography.caption_DefaultText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFixedPointLabel, lRStringBuddyMainMeLabelMemberFixedPoint);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvFixedPointLabel, com.talmetec.common.Theme_C.Typography.body_1DefaultText);
            // The value views only receive bold typography here; their text is not set by this
            // binding.
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvFixedPointValue, com.talmetec.common.Theme_C.Typography.body_1BoldText);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvIdValue, com.talmetec.common.Theme_C.Typography.body_1BoldText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInternetPointLabel, lRStringBuddyMainMeLabelMemberInternetPoint);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvInternetPointLabel, com.talmetec.common.Theme_C.Typography.body_1DefaultText);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvInternetPointValue, com.talmetec.common.Theme_C.Typography.body_1BoldText);
            // The gratitude text takes the brand color as its stroke background and the power
            // color for its text.
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyStrokeBackgroundColor(this.tvMemberGratitudeText, colorBrand);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.tvMemberGratitudeText, colorTextPower);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvMemberGratitudeText, com.talmetec.common.Theme_C.Typography.caption_DefaultText);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvMemberSeniority, com.talmetec.common.Theme_C.Typography.body_1BoldText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMobilePointLabel, lRStringBuddyMainMeLabelMemberMobilePoint);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvMobilePointLabel, com.talmetec.common.Theme_C.Typography.body_1DefaultText);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvMobilePointValue, com.talmetec.common.Theme_C.Typography.body_1BoldText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNoMember, lRStringBuddyMainMeHintMemberCardNoMember);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPointDateLabel, lRStringBuddyMainMeMemberExpiryDate);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvPointDateLabel, com.talmetec.common.Theme_C.Typography.body_1DefaultText);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvPointDateValue, com.talmetec.common.Theme_C.Typography.body_1BoldText);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvTierValue, com.talmetec.common.Theme_C.Typography.body_1BoldText);
            // The QR code's content description is only set when the build SDK level is at least
            // 4.
            if (getBuildSdkInt() >= 4) {
                this.memberQrCode.setContentDescription(lRStringBuddyMainMeAccessibleHintQRcode);
            }
        }
    }
}
