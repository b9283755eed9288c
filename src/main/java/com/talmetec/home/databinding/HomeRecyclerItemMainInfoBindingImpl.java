/*
 * Builds the home screen's main info card from a card type code, a prepaid flag and theme image
 * beans, and fills in text, theme colours, typography, images, visibilities and text sizes. The
 * public setters store a value, set that variable's bit in mDirtyFlags and request a rebind.
 * executeBindings then reads and clears the bits under the lock and updates only the view groups
 * whose bits are set. invalidateAll sets bit 0x100, which forces every group and also loads theme
 * strings and colours, so theme changes show up only after invalidateAll. Most visibilities derive
 * from the type code, for example 10, 11, 20, 21, 30 and 31.
 */
package com.talmetec.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.Theme_C;
import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.home.BR;
import com.talmetec.home.LR;
import com.talmetec.home.R;
import com.talmetec.home.model.home.MainCardInfoContent;

/**
 * Views that have a public field come from the superclass constructor, and the unnamed ones the
 * binding writes to are held as mboundView fields. Visibility values are the Android constants 0
 * (VISIBLE) and 8 (GONE).
 */
public class HomeRecyclerItemMainInfoBindingImpl extends HomeRecyclerItemMainInfoBinding {

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views are found by resource id rather than by binding tag and go into array
        // slots 30, 31 and 32, next to the tagged views in slots 0 to 29.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_bottom, 30);
        sViewsWithIds.put(R.id.iv_warning, 31);
        sViewsWithIds.put(R.id.ll_other_account_bill, 32);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The digits in each mboundView name are the index of that view in the bindings array, for
     * example mboundView16 comes from bindings[16].
     */
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;

    public HomeRecyclerItemMainInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout is mapped into an array of 33 slots, and the private constructor picks the
        // views out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private HomeRecyclerItemMainInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields passed to the base class, and the views listed
        // after it fill the superclass's named fields in their declared order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[30]
            );
        // Each bound view's layout tag is cleared once it has been mapped, and only the root gets
        // a tag again through setRootTag.
        this.btnBuyData.setTag(null);
        this.btnPayBill.setTag(null);
        this.cvBtnBirthday.setTag(null);
        this.flPvUsage.setTag(null);
        this.ivBtnBirthday.setTag(null);
        this.ivCard.setTag(null);
        this.ivMemberCardType.setTag(null);
        this.ivTitleBill.setTag(null);
        this.ivTitleMember.setTag(null);
        this.ivType.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvBillAmt.setTag(null);
        this.tvBillState.setTag(null);
        this.tvBtnBirthday.setTag(null);
        this.tvLeftLabel.setTag(null);
        this.tvLeftValue.setTag(null);
        this.tvLeftValueBefore.setTag(null);
        this.tvMemberHint.setTag(null);
        this.tvRightLabel.setTag(null);
        this.tvRightValue.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so every view is filled even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This replaces all earlier bits with the full-refresh bit alone, which is enough because
        // 0x100 is part of every mask that executeBindings tests.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits from setters that have not been bound
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for unknown ids so the caller can tell the variable does not belong to
        // this layout.
        boolean variableSet = true;
        if (BR.commonBean == variableId) {
            setCommonBean((com.talmetec.common.model.app.ThemeBean.PicsBean.CommonBean) variable);
        }
        else if (BR.type == variableId) {
            // The value must be a non-null Integer, because unboxing null when casting to int
            // throws NullPointerException. The same applies to isEn below.
            setType((int) variable);
        }
        else if (BR.backGround == variableId) {
            setBackGround((com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean) variable);
        }
        else if (BR.content == variableId) {
            setContent((com.talmetec.home.model.home.MainCardInfoContent) variable);
        }
        else if (BR.baseBean == variableId) {
            setBaseBean((com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean) variable);
        }
        else if (BR.isPrePaid == variableId) {
            setIsPrePaid((java.lang.Boolean) variable);
        }
        else if (BR.isEn == variableId) {
            setIsEn((boolean) variable);
        }
        else if (BR.base == variableId) {
            setBase((com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommonBean(@Nullable ThemeBean.PicsBean.CommonBean CommonBean) {
        // The value is stored before the bit is set, so a bind that sees bit 0x1 also sees the new
        // bean. Only the subscript images depend on this bit.
        this.mCommonBean = CommonBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.commonBean);
        super.requestRebind();
    }
    @Override
    public void setType(int type) {
        this.mType = type;
        synchronized(this) {
            // Bit 0x2 drives every visibility, the title text and the value text sizes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }
    @Override
    public void setBackGround(@Nullable ThemeBean.PicsBean.BackGroundBean BackGround) {
        this.mBackGround = BackGround;
        synchronized(this) {
            // Bit 0x4 affects only the card background image.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.backGround);
        super.requestRebind();
    }
    @Override
    public void setContent(@Nullable MainCardInfoContent Content) {
        // The value is only stored: no dirty bit is set, no rebind is requested, and
        // executeBindings does not read mContent.
        this.mContent = Content;
    }
    @Override
    public void setBaseBean(@Nullable ThemeBean.IconsBean.BaseBean BaseBean) {
        this.mBaseBean = BaseBean;
    }
    @Override
    public void setIsPrePaid(@Nullable Boolean isPrePaid) {
        this.mIsPrePaid = isPrePaid;
        synchronized(this) {
            // Bit 0x20 joins bit 0x2 in mask 0x122, so a change to the prepaid flag re-evaluates
            // the left label and value visibility.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.isPrePaid);
        super.requestRebind();
    }
    @Override
    public void setIsEn(boolean isEn) {
        // The value is only stored, with no dirty bit and no rebind, and executeBindings does not
        // read it. The same holds for setBaseBean and setBase.
        this.mIsEn = isEn;
    }
    @Override
    public void setBase(@Nullable ThemeBean.IconsBean.BaseBean Base) {
        this.mBase = Base;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always reports that nothing changed, so no field change triggers a rebind by this route.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared in one locked step, so a setter that runs during the
        // bind sets fresh bits and a later pass picks them up.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeBean.PicsBean.CommonBean commonBean = mCommonBean;
        int type = mType;
        ThemeBean.PicsBean.BackGroundBean backGround = mBackGround;
        java.lang.Boolean isPrePaid = mIsPrePaid;
        java.lang.String mainInfoLabelAccountsToPay;
        java.lang.String buttonGoUsage;
        java.lang.String mainInfoSubTitlePoint;
        java.lang.String mainInfoButtonPayBill;
        java.lang.String buttonMemberCardBirthday;
        java.lang.String mainInfoTitlePoint;
        java.lang.String mainInfoLabelAccountAmt;
        java.lang.String mainInfoTitleUsage;
        java.lang.String color_brand;
        java.lang.String color_text_power;
        java.lang.String color_text_normal;
        boolean light;
        java.lang.String mainInfoHintPoint;

        // Theme strings, colours and the light flag are read only on a full refresh. Otherwise
        // they stay null and the theme block further down is skipped.
        if ((dirtyFlags & 0x100L) != 0) {
                mainInfoLabelAccountsToPay = LR.string.buddyHomeIndex_mainInfoLabelAccountsToPay;
                light = Theme_C.getLight();
                buttonGoUsage = LR.string.buddyMainHome_buttonGoUsage;
                mainInfoLabelAccountAmt = LR.string.buddyHomeIndex_mainInfoLabelAccountAmt;
                mainInfoHintPoint = LR.string.buddyHomeIndex_mainInfoHintPoint;
                mainInfoTitleUsage = LR.string.buddyHomeIndex_mainInfoTitleUsage;
                color_brand = Theme_C.Color.color_brand;
                mainInfoSubTitlePoint = LR.string.buddyHomeIndex_mainInfoSubTitlePoint;
                mainInfoButtonPayBill = LR.string.buddyHomeIndex_mainInfoButtonPayBill;
                buttonMemberCardBirthday = LR.string.buddyMainMe_buttonMemberCardBirthday;
                color_text_power = Theme_C.Color.color_text_power;
                color_text_normal = Theme_C.Color.color_text_normal;
                mainInfoTitlePoint = LR.string.buddyHomeIndex_mainInfoTitlePoint;
                // The light theme records bit 0x40000000 and the dark theme bit 0x20000000. The
                // later lines load color_text_low or color_text_weak only when their bit is set.
                if (light) {
                        dirtyFlags |= 0x50000000L;
                }
                else {
                        dirtyFlags |= 0x28000000L;
                }
        }
        else {
                buttonMemberCardBirthday = null;
                color_text_power = null;
                color_text_normal = null;
                mainInfoLabelAccountAmt = null;
                mainInfoHintPoint = null;
                mainInfoTitlePoint = null;
                mainInfoTitleUsage = null;
                color_brand = null;
                buttonGoUsage = null;
                mainInfoSubTitlePoint = null;
                mainInfoButtonPayBill = null;
                mainInfoLabelAccountsToPay = null;
                light = false;
        }
        java.lang.String commonBeanImg_SubscriptRed;
        java.lang.String commonBeanImg_Subscript;
        // If the bean is null, both image paths stay null and are still passed to the image views.
        if ((dirtyFlags & 0x101L) != 0 && commonBean != null) {
                commonBeanImg_Subscript = commonBean.getImg_Subscript();
                commonBeanImg_SubscriptRed = commonBean.getImg_SubscriptRed();
        }
        else {
                commonBeanImg_SubscriptRed = null;
                commonBeanImg_Subscript = null;
        }

        float textSizeDimenRight = 0;
        float textSizeDimenLeft;
        boolean isType10;
        boolean isType11;
        boolean isType20;
        boolean isType30;
        int type20Visibility;
        int type10Visibility;
        int type30Visibility;
        int notType30Visibility;
        int typeAtLeast30Visibility;
        int type31Visibility;
        int type11Visibility;
        // The type block runs when the type changes, the prepaid flag changes, or a full refresh
        // happens. The inner 0x102 branch runs only for type or full refresh.
        if ((dirtyFlags & 0x122L) != 0) {
            if ((dirtyFlags & 0x102L) != 0) {
                // The comparisons are exact, except isTypeAtLeast30, so for example type 31
                // matches isType31 and isTypeAtLeast30 but not isType30.
                boolean isType31 = type == 31;
                isType10 = type == 10;
                isType30 = type == 30;
                boolean isTypeAtLeast30 = type >= 30;
                isType20 = type == 20;
                if (isType31) {
                        dirtyFlags |= 0x4000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000000L;
                }
                if ((dirtyFlags & 0x102L) != 0) {
                    if (isType10) {
                            // Bit 0x10000 for type 10 and bit 0x8000 for other types later choose
                            // which title string to load.
                            dirtyFlags |= 0x400000010000L;
                    }
                    else {
                            dirtyFlags |= 0x200000008000L;
                    }
                }
                if ((dirtyFlags & 0x102L) != 0) {
                    if (isType30) {
                            dirtyFlags |= 0x1000040000L;
                    }
                    else {
                            dirtyFlags |= 0x800020000L;
                    }
                }
                if ((dirtyFlags & 0x102L) != 0) {
                    if (isTypeAtLeast30) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }
                if ((dirtyFlags & 0x102L) != 0) {
                    if (isType20) {
                            dirtyFlags |= 0x4000404400L;
                    }
                    else {
                            // Bit 0x200 is set only when the type is not 20. The usage check
                            // further down needs it before it tests for type 21.
                            dirtyFlags |= 0x2000202200L;
                    }
                }
                if ((dirtyFlags & 0x80000000000L) != 0) {
                    if (isType20) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                type31Visibility = isType31 ? 0 : 8;
                type10Visibility = isType10 ? 0 : 8;
                type30Visibility = isType30 ? 0 : 8;
                notType30Visibility = isType30 ? 8 : 0;
                typeAtLeast30Visibility = isTypeAtLeast30 ? 0 : 8;
                // Type 20 uses text_size_24 for both value fields. Other types use text_size_20 on
                // the right and text_size_28 on the left.
                if (isType20) {
                    textSizeDimenRight = tvRightValue.getResources().getDimension(R.dimen.text_size_24);
                }
                else {
                    textSizeDimenRight = tvRightValue.getResources().getDimension(R.dimen.text_size_20);
                }
                type20Visibility = isType20 ? 0 : 8;
                if (isType20) {
                    textSizeDimenLeft = tvLeftValue.getResources().getDimension(R.dimen.text_size_24);
                }
                else {
                    textSizeDimenLeft = tvLeftValue.getResources().getDimension(R.dimen.text_size_28);
                }
            }
            else {
                // These defaults are reached only when the prepaid flag alone changed. The
                // visibilities written from them are then skipped, because the 0x102 view block
                // does not run.
                textSizeDimenLeft = 0;
                type20Visibility = 0;
                type31Visibility = 0;
                type10Visibility = 0;
                isType30 = false;
                typeAtLeast30Visibility = 0;
                type30Visibility = 0;
                isType20 = false;
                notType30Visibility = 0;
                isType10 = false;
            }
            // isType11 is computed outside the 0x102 branch, because the left value depends on it
            // even when only isPrePaid changed.
            isType11 = type == 11;
            if ((dirtyFlags & 0x102L) != 0) {
                if (isType11) {
                        dirtyFlags |= 0x10000001000000L;
                }
                else {
                        dirtyFlags |= 0x8000000800000L;
                }
            }
            // When the type is not 11, bit 0x80000000000 causes isType20 to be computed again
            // further down. After a prepaid-only change it was left at its false default.
            if ((dirtyFlags & 0x122L) != 0) {
                if (isType11) {
                        dirtyFlags |= 0x100000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000L;
                }
            }
            if ((dirtyFlags & 0x102L) != 0) {
                type11Visibility = isType11 ? 0 : 8;
            }
            else {
                type11Visibility = 0;
            }
        }
        else {
                textSizeDimenRight = 0;
                textSizeDimenLeft = 0;
                type20Visibility = 0;
                type10Visibility = 0;
                isType10 = false;
                isType11 = false;
                type31Visibility = 0;
                isType30 = false;
                isType20 = false;
                typeAtLeast30Visibility = 0;
                type30Visibility = 0;
                notType30Visibility = 0;
                type11Visibility = 0;
        }
        // The card background path is read only when backGround or a full refresh is dirty, and is
        // null if the bean is null.
        java.lang.String backGroundImg_pageHomeLoginBannerBoxBg = (dirtyFlags & 0x104L) != 0 && backGround != null
                ? backGround.getImg_pageHomeLoginBannerBoxBg() : null;
        java.lang.String color_text_weak = (dirtyFlags & 0x20000000L) != 0 ? Theme_C.Color.color_text_weak : null;
        java.lang.String color_text_low = (dirtyFlags & 0x40000000L) != 0 ? Theme_C.Color.color_text_low : null;
        java.lang.String subTitleColor;
        if ((dirtyFlags & 0x100L) != 0) {
                // On a full refresh the point subtitle uses color_text_power in the light theme
                // and color_text_normal in the dark theme.
                subTitleColor = light ? color_text_power : color_text_normal;
        }
        else {
                subTitleColor = null;
        }
        // The bill title is loaded only for type 10.
        java.lang.String titleLabel = (dirtyFlags & 0x10000L) != 0 ? LR.string.buddyHomeIndex_mainInfoTitleBill : null;
        int titleBillVisibility;
        if ((dirtyFlags & 0x102L) != 0) {
                // The title and its icon are shown only for types 10 and 11. For example, type 11
                // shows the balance title and type 20 hides it.
                boolean isType10Or11 = isType10 || isType11;
                if (isType10Or11) {
                        dirtyFlags |= 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                }
                titleBillVisibility = isType10Or11 ? 0 : 8;
        }
        else {
                titleBillVisibility = 0;
        }
        java.lang.String titleBalanceLabel = (dirtyFlags & 0x8000L) != 0 ? LR.string.buddyHomeIndex_mainInfoTitleBalance : null;
        // This mask is set only when the type is not 11. It restores isType20 for the prepaid-only
        // case before the left value logic uses it.
        if ((dirtyFlags & 0x8080000000000L) != 0) {
                isType20 = type == 20;
            if ((dirtyFlags & 0x102L) != 0) {
                if (isType20) {
                        dirtyFlags |= 0x4000404400L;
                }
                else {
                        dirtyFlags |= 0x2000202200L;
                }
            }
            if ((dirtyFlags & 0x80000000000L) != 0) {
                if (isType20) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        }
        boolean isType11Or20;
        if ((dirtyFlags & 0x102L) != 0) {
                // type 10 shows the bill title, every other type the balance title
                if (!isType10) {
                    titleLabel = titleBalanceLabel;
                }
                // isType11Or20 feeds the right value visibility, and bit 0x200000000 for other
                // types triggers a check that recomputes isType30.
                isType11Or20 = isType11 || isType20;
                if (isType11Or20) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
        }
        else {
                titleLabel = null;
                isType11Or20 = false;
        }
        java.lang.String labelColor;
        if ((dirtyFlags & 0x100L) != 0) {
                // Labels use color_text_low in the light theme and color_text_weak in the dark
                // theme, matching the bits set when the theme was read.
                labelColor = !light ? color_text_weak : color_text_low;
        }
        else {
                labelColor = null;
        }
        if ((dirtyFlags & 0x200000000L) != 0) {
                isType30 = type == 30;
            if ((dirtyFlags & 0x102L) != 0) {
                if (isType30) {
                        dirtyFlags |= 0x1000040000L;
                }
                else {
                        dirtyFlags |= 0x800020000L;
                }
            }
        }
        boolean showLeftValue;
        // Bit 0x100000 is set only for type 20. safeUnbox turns a null Boolean into false, so a
        // null flag shows the left value the same way false does.
        if ((dirtyFlags & 0x100000L) != 0) {
                showLeftValue = !ViewDataBinding.safeUnbox(isPrePaid);
        }
        else {
                showLeftValue = false;
        }
        // Usage is shown for type 21 here and for type 20 just below, so flPvUsage and its title
        // appear for exactly those two types.
        boolean showUsage = (dirtyFlags & 0x200L) != 0 && type == 21;
        int usageVisibility;
        int rightValueVisibility;
        if ((dirtyFlags & 0x102L) != 0) {
                if (isType20) {
                    showUsage = true;
                }
                // The right label and value appear for types 11, 20 and 30. For example, type 10
                // hides both.
                boolean showRightValue = isType11Or20 || isType30;
                if (showUsage) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            if ((dirtyFlags & 0x102L) != 0) {
                if (showRightValue) {
                        dirtyFlags |= 0x1000000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000000L;
                }
            }
                usageVisibility = showUsage ? 0 : 8;
                rightValueVisibility = showRightValue ? 0 : 8;
        }
        else {
                usageVisibility = 0;
                rightValueVisibility = 0;
        }
        // a post-paid type 20 or any type 11 shows the left value
        if ((dirtyFlags & 0x80000000000L) == 0 || !isType20) {
                showLeftValue = false;
        }
        if ((dirtyFlags & 0x122L) != 0) {
                // Type 11 always shows the left value, whatever the prepaid flag is.
                if (isType11) {
                    showLeftValue = true;
                }
                if (showLeftValue) {
                        dirtyFlags |= 0x40000000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000000L;
                }
        }
        else {
                showLeftValue = false;
        }
        // When the left value is off, isType30 is read again, because after a prepaid-only change
        // it still holds its false default.
        if ((dirtyFlags & 0x20000000000000L) != 0) {
                isType30 = type == 30;
            if ((dirtyFlags & 0x102L) != 0) {
                if (isType30) {
                        dirtyFlags |= 0x1000040000L;
                }
                else {
                        dirtyFlags |= 0x800020000L;
                }
            }
        }
        int leftValueVisibility;
        if ((dirtyFlags & 0x122L) != 0) {
                // Worked case: type 20 with isPrePaid true gives false and GONE, while with false
                // or null it gives true and VISIBLE. Type 30 is always VISIBLE.
                boolean leftValueShown = showLeftValue || isType30;
                if (leftValueShown) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                leftValueVisibility = leftValueShown ? 0 : 8;
        }
        else {
                leftValueVisibility = 0;
        }

        // Text, colours and typography are applied only on a full refresh, so a theme switch needs
        // invalidateAll to reach these views.
        if ((dirtyFlags & 0x100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnBuyData, buttonGoUsage);
            Theme_C.ThemeViewAdapter.buddyTypography(this.btnBuyData, Theme_C.Typography.body_2DefaultText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPayBill, mainInfoButtonPayBill);
            Theme_C.ThemeViewAdapter.buddyTypography(this.btnPayBill, Theme_C.Typography.body_2DefaultText);
            Theme_C.ThemeViewAdapter.buddyGradSubBackground(this.ivTitleBill, "999");
            Theme_C.ThemeViewAdapter.buddyGradEntColor2Background(this.ivTitleMember, "999");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, mainInfoTitleUsage);
            Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView16, Theme_C.Typography.body_2BoldText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, mainInfoTitlePoint);
            Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView18, Theme_C.Typography.body_2BoldText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, mainInfoSubTitlePoint);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.mboundView19, subTitleColor);
            Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView19, Theme_C.Typography.body_1BoldText);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.mboundView22, color_text_normal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, mainInfoLabelAccountAmt);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.mboundView25, labelColor);
            Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView25, Theme_C.Typography.body_2DefaultText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, mainInfoLabelAccountsToPay);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.mboundView26, color_brand);
            Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView26, Theme_C.Typography.assistive_DefaultText);
            Theme_C.ThemeViewAdapter.buddyTextWeight(this.mboundView9, 600);
            Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView9, Theme_C.Typography.body_2BoldText);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvBillAmt, color_text_normal);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvBillState, Theme_C.Typography.caption_DefaultText);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvBtnBirthday, color_text_power);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvBtnBirthday, Theme_C.Typography.caption_DefaultText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBtnBirthday, buttonMemberCardBirthday);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvLeftLabel, labelColor);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvLeftLabel, Theme_C.Typography.body_2DefaultText);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvLeftValue, color_text_normal);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvLeftValueBefore, color_text_normal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMemberHint, mainInfoHintPoint);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvMemberHint, labelColor);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvMemberHint, Theme_C.Typography.body_2DefaultText);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvRightLabel, labelColor);
            Theme_C.ThemeViewAdapter.buddyTypography(this.tvRightLabel, Theme_C.Typography.body_2DefaultText);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.tvRightValue, color_text_normal);
        }
        // Every type-driven visibility, the title text and both text sizes are written together.
        // They run on a type change or a full refresh, but not on a prepaid-only change.
        if ((dirtyFlags & 0x102L) != 0) {
            this.btnBuyData.setVisibility(type20Visibility);
            this.btnPayBill.setVisibility(type10Visibility);
            // The birthday button, its image and the member card type image show only for type 30,
            // and ivType hides only for type 30.
            this.cvBtnBirthday.setVisibility(type30Visibility);
            this.flPvUsage.setVisibility(usageVisibility);
            this.ivBtnBirthday.setVisibility(type30Visibility);
            this.ivMemberCardType.setVisibility(type30Visibility);
            this.ivTitleBill.setVisibility(titleBillVisibility);
            // The member title icon and its text show for any type of 30 or more, while the
            // subtitle and member hint show only for type 31.
            this.ivTitleMember.setVisibility(typeAtLeast30Visibility);
            this.ivType.setVisibility(notType30Visibility);
            this.mboundView16.setVisibility(usageVisibility);
            this.mboundView18.setVisibility(typeAtLeast30Visibility);
            this.mboundView19.setVisibility(type31Visibility);
            this.mboundView21.setVisibility(type10Visibility);
            this.mboundView5.setVisibility(type10Visibility);
            this.mboundView7.setVisibility(type20Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, titleLabel);
            this.mboundView9.setVisibility(titleBillVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.tvLeftValue, textSizeDimenLeft);
            this.tvLeftValueBefore.setVisibility(type11Visibility);
            this.tvMemberHint.setVisibility(type31Visibility);
            this.tvRightLabel.setVisibility(rightValueVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.tvRightValue, textSizeDimenRight);
            this.tvRightValue.setVisibility(rightValueVisibility);
        }
        // The background image is set only when backGround or a full refresh is dirty, so an
        // unchanged bean is not reloaded.
        if ((dirtyFlags & 0x104L) != 0) {
            Theme_C.ThemeViewAdapter.buddyScr(this.ivCard, backGroundImg_pageHomeLoginBannerBoxBg);
        }
        // mboundView5 gets the normal subscript image and mboundView7 the red one. Their
        // visibility follows type 10 and type 20 respectively.
        if ((dirtyFlags & 0x101L) != 0) {
            Theme_C.ThemeViewAdapter.buddyScr(this.mboundView5, commonBeanImg_Subscript);
            Theme_C.ThemeViewAdapter.buddyScr(this.mboundView7, commonBeanImg_SubscriptRed);
        }
        // The left label and value are written under mask 0x122, so they are the only views that
        // refresh when only isPrePaid changes.
        if ((dirtyFlags & 0x122L) != 0) {
            this.tvLeftLabel.setVisibility(leftValueVisibility);
            this.tvLeftValue.setVisibility(leftValueVisibility);
        }
        }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonBean
        flag 1 (0x2L): type
        flag 2 (0x4L): backGround
        flag 5 (0x20L): isPrePaid
        flag 8 (0x100L): null
    flag mapping end*/
}
