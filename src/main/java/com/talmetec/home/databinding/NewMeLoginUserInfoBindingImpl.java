/*
 * Binds the logged-in user info card: it caches the layout's views, keeps four variables (a
 * number-visibility flag, a card response, a themed picture set and a themed icon set), and on
 * each executeBindings pass pushes theme colors, localized labels, images and visibilities onto
 * those views. Each setter records its own bit in mDirtyFlags and asks for a rebind.
 * executeBindings takes and clears the bits under the object's lock, then updates only the views
 * whose inputs changed. Bit 0x10 stands for a full refresh, set by invalidateAll, and it is the
 * only path that applies the constant theme and label values.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talmetec.common.Theme_C;
import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.common.model.home.MindTopCardResponse;
import com.talmetec.common.utils.LangUtils;
import com.talmetec.common.utils.databind.DataBindingAdapter;
import com.talmetec.home.BR;
import com.talmetec.home.LR;
import com.talmetec.home.R;

public class NewMeLoginUserInfoBindingImpl extends NewMeLoginUserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to slots 11 to 16 of the 17-entry array that
     * mapBindings fills; the constructor reads slots 0 to 16 from that array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_top, 11);
        sViewsWithIds.put(R.id.cl_user_info, 12);
        sViewsWithIds.put(R.id.serviceNumberLayout, 13);
        sViewsWithIds.put(R.id.mobile_switch, 14);
        sViewsWithIds.put(R.id.barrier, 15);
        sViewsWithIds.put(R.id.rv_jos, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundLayout;
    @NonNull
    private final com.talmetec.common.view.ImageDrawableViewButton boundButton;

    public NewMeLoginUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size, covering indices 0 through 16 as cast in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private NewMeLoginUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which is why onFieldChange returns false; each
        // cast must match the view type at its slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Clears the tag that mapBindings used to locate each bound view, leaving those views
        // untagged after mapping.
        this.esim.setTag(null);
        this.header.setTag(null);
        this.jos.setTag(null);
        this.llEsimApply.setTag(null);
        this.llJosApplication.setTag(null);
        // The root layout and the toggle button are held only in this subclass, not in the base
        // binding.
        this.boundLayout =  (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundLayout.setTag(null);
        this.boundButton =  (com.talmetec.common.view.ImageDrawableViewButton) bindings[4];
        this.boundButton.setTag(null);
        this.mobileNumber.setTag(null);
        this.moreNumber.setTag(null);
        this.numberLayout.setTag(null);
        this.textLength.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views get theme values and labels even if no
        // variable is ever set.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than OR-ing them: only the full-refresh bit 0x10 stays, and every
     * variable mask that executeBindings checks (0x11, 0x12, 0x14, 0x18) includes it, so all views
     * are redone.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, from a setter or invalidateAll call until the next
     * executeBindings clears the flags.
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
     * Dispatches by BR id to the typed setters and returns false for ids this layout does not
     * declare; a value of the wrong type for a known id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.showNumber == variableId) {
            setShowNumber((java.lang.Boolean) variable);
        }
        else if (BR.response == variableId) {
            setResponse((com.talmetec.common.model.home.MindTopCardResponse) variable);
        }
        else if (BR.commonPic == variableId) {
            setCommonPic((com.talmetec.common.model.app.ThemeBean.PicsBean.CommonBean) variable);
        }
        else if (BR.baseIcon == variableId) {
            setBaseIcon((com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the value, set its bit under the lock (showNumber
     * 0x1, response 0x2, commonPic 0x4, baseIcon 0x8), notify observers of the property, then
     * request a rebind. Setting the same value again still marks it dirty.
     */
    public void setShowNumber(@Nullable java.lang.Boolean ShowNumber) {
        this.mShowNumber = ShowNumber;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showNumber);
        super.requestRebind();
    }
    public void setResponse(@Nullable com.talmetec.common.model.home.MindTopCardResponse Response) {
        this.mResponse = Response;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.response);
        super.requestRebind();
    }
    public void setCommonPic(@Nullable com.talmetec.common.model.app.ThemeBean.PicsBean.CommonBean CommonPic) {
        this.mCommonPic = CommonPic;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.commonPic);
        super.requestRebind();
    }
    public void setBaseIcon(@Nullable com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean BaseIcon) {
        this.mBaseIcon = BaseIcon;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.baseIcon);
        super.requestRebind();
    }

    /**
     * No fields are observed (count 0 in the constructor), so no field change ever triggers a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a setter called during this pass sets
        // a fresh bit and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once into a local, so the whole pass works from one snapshot even if
        // a setter replaces a field meanwhile.
        Boolean showNumber = mShowNumber;
        MindTopCardResponse response = mResponse;
        ThemeBean.PicsBean.CommonBean commonPic = mCommonPic;
        ThemeBean.IconsBean.BaseBean baseIcon = mBaseIcon;
        String colorTextPower = null;
        String colorBgBoxBg = null;
        String buddyMainMeButtonEsim = null;
        String buddyMainMeSwitchNumber = null;
        String buddyMainMeButtonJosApplication = null;
        boolean josButtonLonger = false;
        boolean showNumberUnboxed = false;
        int numberLayoutVisibility = 0;
        int esimVisibility = 0;
        int josVisibility = 0;
        String imgMyTagEsim = null;
        String imgSmarto = null;
        String iconBaseToggle = null;
        String buddyMainMeAccessibleRetract = null;
        String buddyMainMeAccessibleExpand = null;
        String imgJosCn = null;
        String imgJosEn = null;
        String textLengthText = null;
        String josImage = null;
        String moreNumberContentDescription = null;

        // Full refresh only: reads the theme colors and labels and works out which button label is
        // longer. A null label counts as length 0, and on a tie the eSIM label wins because the
        // comparison is strict; labels of 4 and 12 characters, for example, pick the JOS label.
        if ((dirtyFlags & 0x10L) != 0) {
            colorTextPower = Theme_C.Color.color_text_power;
            colorBgBoxBg = Theme_C.Color.color_bg_boxBg;
            buddyMainMeButtonEsim = LR.string.buddyMainMe_buttonEsim;
            buddyMainMeSwitchNumber = LR.string.buddyMainMe_switchNumber;
            buddyMainMeButtonJosApplication = LR.string.buddyMainMe_buttonJosApplication;
            int esimLength = (buddyMainMeButtonEsim != null) ? buddyMainMeButtonEsim.length() : 0;
            int josLength = (buddyMainMeButtonJosApplication != null) ? buddyMainMeButtonJosApplication.length() : 0;
            josButtonLonger = josLength > esimLength;
            // The higher bits set from here on record which branch of a condition was taken, so
            // the later reads load only the value that branch needs.
            if((dirtyFlags & 0x10L) != 0) {
                if(josButtonLonger) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        // showNumber changed or full refresh: safeUnbox turns a null flag into false, so a null
        // showNumber hides numberLayout just as false does.
        if ((dirtyFlags & 0x11L) != 0) {
            showNumberUnboxed = ViewDataBinding.safeUnbox(showNumber);
            if((dirtyFlags & 0x11L) != 0) {
                // True sets 0x4000, which later loads the retract text; false sets 0x2000, which
                // loads the expand text.
                if(showNumberUnboxed) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x800L;
                }
            }
            numberLayoutVisibility = showNumberUnboxed ? View.VISIBLE : View.GONE;
        }
        // response changed or full refresh: a null response leaves both flags null, safeUnbox maps
        // them to false, and so both the eSIM and the JOS tag are hidden.
        if ((dirtyFlags & 0x12L) != 0) {
            Boolean isJosFlag = null;
            Boolean isEsimFlag = null;
            if(response != null) {
                isJosFlag = response.isIsJosFlag();
                isEsimFlag = response.isIsEsimFlag();
            }
            boolean josFlagUnboxed = ViewDataBinding.safeUnbox(isJosFlag);
            boolean esimFlagUnboxed = ViewDataBinding.safeUnbox(isEsimFlag);
            if((dirtyFlags & 0x12L) != 0) {
                if(josFlagUnboxed) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(esimFlagUnboxed) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            josVisibility = josFlagUnboxed ? View.VISIBLE : View.GONE;
            esimVisibility = esimFlagUnboxed ? View.VISIBLE : View.GONE;
        }
        // commonPic changed or full refresh: the language check sets 0x100 when LangUtils.isEn()
        // is true and 0x80 otherwise, which decides whether the _en or the _cn JOS image is read
        // below. A null commonPic leaves every image null.
        if ((dirtyFlags & 0x14L) != 0) {
            if((dirtyFlags & 0x14L) != 0) {
                if(LangUtils.isEn()) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if (commonPic != null) {
                imgMyTagEsim = commonPic.getImg_my_tag_esim();
                imgSmarto = commonPic.getImg_smarto();
            }
        }
        // baseIcon changed or full refresh; a null baseIcon leaves the toggle icon null.
        if ((dirtyFlags & 0x18L) != 0) {
            if(baseIcon != null) {
                iconBaseToggle = baseIcon.getIcon_baseToggle();
            }
        }
        // Branch-bit reads: each runs only if its bit was set above, and the image reads check
        // commonPic again because a branch bit does not ensure it is non-null.
        if ((dirtyFlags & 0x4000L) != 0) {
            buddyMainMeAccessibleRetract = LR.string.buddyMainMe_accessibleRetract;
        }
        if ((dirtyFlags & 0x80L) != 0 && commonPic != null) {
            imgJosCn = commonPic.getImg_my_tag_JOS_cn();
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            buddyMainMeAccessibleExpand = LR.string.buddyMainMe_accessibleExpand;
        }
        if ((dirtyFlags & 0x100L) != 0 && commonPic != null) {
            imgJosEn = commonPic.getImg_my_tag_JOS_en();
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // textLength shows the longer of the two button labels
            textLengthText = josButtonLonger ? buddyMainMeButtonJosApplication : buddyMainMeButtonEsim;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            josImage = LangUtils.isEn() ? imgJosEn : imgJosCn;
        }
        // Example: showNumber true set 0x4000, so the retract text was loaded and becomes the
        // description of moreNumber; false or null gives the expand text.
        if ((dirtyFlags & 0x11L) != 0) {
            moreNumberContentDescription = showNumberUnboxed ? buddyMainMeAccessibleRetract : buddyMainMeAccessibleExpand;
        }

        // View updates use the same masks as the reads above, so a change to one variable touches
        // only the views it feeds.
        if ((dirtyFlags & 0x12L) != 0) {
            this.esim.setVisibility(esimVisibility);
            this.jos.setVisibility(josVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The esim, header and jos images all come from commonPic, so they are refreshed
            // together.
            Theme_C.ThemeViewAdapter.buddyScr(this.esim, imgMyTagEsim);
            Theme_C.ThemeViewAdapter.buddyScr(this.header, imgSmarto);
            Theme_C.ThemeViewAdapter.buddyScr(this.jos, josImage);
        }
        // Constant theme colors, labels and backgrounds are applied only on a full refresh; a
        // variable setter alone never reapplies them.
        if ((dirtyFlags & 0x10L) != 0) {
                // Content descriptions are set only when the build SDK level is 4 or higher.
                if (getBuildSdkInt() >= 4) {
                    this.llEsimApply.setContentDescription(buddyMainMeButtonEsim);
                    this.llJosApplication.setContentDescription(buddyMainMeButtonJosApplication);
                    this.boundButton.setContentDescription(buddyMainMeSwitchNumber);
                }

            TextViewBindingAdapter.setText(this.llEsimApply, buddyMainMeButtonEsim);
            Theme_C.ThemeViewAdapter.buddyGradBrandBackground(this.llEsimApply, "999");
            TextViewBindingAdapter.setText(this.llJosApplication, buddyMainMeButtonJosApplication);
            Theme_C.ThemeViewAdapter.buddyGradBrandBackground(this.llJosApplication, "999");
            Theme_C.ThemeViewAdapter.buddyGradSubBackground(this.boundButton, "999");
            Theme_C.ThemeViewAdapter.buddyTextColor(this.mobileNumber, colorTextPower);
            Theme_C.ThemeViewAdapter.buddyLargeBackgroundColor(this.numberLayout, colorBgBoxBg);
            TextViewBindingAdapter.setText(this.textLength, textLengthText);
            Theme_C.ThemeViewAdapter.buddyGradBrandBackground(this.textLength, "999");
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Loads the toggle icon named by baseIcon into the toggle button through the shared
            // image adapter.
            DataBindingAdapter.setImageUrlFile(this.boundButton, iconBaseToggle);
        }
        if ((dirtyFlags & 0x11L) != 0) {
                if (getBuildSdkInt() >= 4) {
                    this.moreNumber.setContentDescription(moreNumberContentDescription);
                }
            // GONE rather than INVISIBLE, so the hidden number layout takes up no space.
            this.numberLayout.setVisibility(numberLayoutVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
