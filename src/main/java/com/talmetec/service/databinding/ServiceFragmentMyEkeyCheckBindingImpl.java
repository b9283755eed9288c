/*
 * Binds the result screen of the MyEKey face check to one int variable, type. From type it derives
 * which buttons and the count-down show, the finish button's text, and the result icon, title and
 * description. setType or setVariable records the change in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears the flags under the object's lock and pushes the derived
 * values to the views. The constructor pulls the views once from the inflated layout, then
 * invalidates everything so the first pass runs even if type is never set.
 */
package com.talmetec.service.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talmetec.ekyc.R;
import com.talmetec.service.BR;

public class ServiceFragmentMyEkeyCheckBindingImpl extends ServiceFragmentMyEkeyCheckBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.ImageView resultIcon;
    @NonNull
    private final android.widget.LinearLayout resultLayout;

    public ServiceFragmentMyEkeyCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the layout's nine views into an array by index; sIncludes and sViewsWithIds are
        // null, so no layout is included and no view is looked up by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ServiceFragmentMyEkeyCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags that mapBindings relied on, so the views' tags are free again;
        // setRootTag then links the root view back to this binding.
        this.btnContact.setTag(null);
        this.btnFinish.setTag(null);
        this.btnGoFirst.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resultLayout = (android.widget.LinearLayout) bindings[1];
        this.resultLayout.setTag(null);
        this.resultIcon = (android.widget.ImageView) bindings[2];
        this.resultIcon.setTag(null);
        this.tvCountDown.setTag(null);
        this.tvDesc.setTag(null);
        this.tvResult.setTag(null);
        setRootTag(root);
        // Sets the 0x2 flag so that the first executeBindings computes every view, even if type
        // was never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: a pending type flag can be dropped, because 0x2 alone
                // already passes the 0x3 mask in executeBindings.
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
        // Only the type variable is known here; any other id returns false so the caller can tell
        // the variable was not applied.
        if (BR.type == variableId) {
            setType((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setType(int Type) {
        this.mType = Type;
        synchronized(this) {
            // Marks type dirty under the same lock that executeBindings takes, so a change made
            // during a pass is kept for the next pass instead of being cleared unseen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step so each change is applied once.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int type = mType;
        int btnContactVisibility = 0;
        int btnFinishVisibility = 0;
        int btnGoFirstVisibility = 0;
        int resultLayoutVisibility = 0;
        int tvCountDownVisibility = 0;
        java.lang.String btnFinishText = null;
        Drawable resultIconDrawable = null;
        java.lang.String tvDescText = null;
        java.lang.String tvResultText = null;

        // Either flag (type changed, or a full invalidate) recomputes every value; no view depends
        // on a single bit.
        if ((dirtyFlags & 0x3L) != 0) {
            // type: 0 hides the result, 1 success, 2 fail, 3 offers to start again
            boolean typeHidden = type == 0;
            boolean typeSuccess = type == 1;
            boolean typeFail = type == 2;
            boolean typeGoFirst = type == 3;

            // Worked cases: type 2 shows the contact and finish buttons, with the back-to-main
            // text and the fail icon. Type 1 shows finish with the confirm text, plus the
            // count-down. Type 3 shows only the go-first button.
            btnContactVisibility = typeFail ? View.VISIBLE : View.GONE;
            btnFinishVisibility = (typeFail || typeSuccess) ? View.VISIBLE : View.GONE;
            btnGoFirstVisibility = typeGoFirst ? View.VISIBLE : View.GONE;
            // INVISIBLE rather than GONE keeps the result block's space in the layout for type 0.
            resultLayoutVisibility = typeHidden ? View.INVISIBLE : View.VISIBLE;
            tvCountDownVisibility = typeSuccess ? View.VISIBLE : View.GONE;
            btnFinishText = btnFinish.getResources().getString(typeSuccess
                    ? R.string.face_face_result_button_confirm : R.string.face_face_result_button_back_main);

            // Success clears the description. Every other type, including 0, 3 and unknown values,
            // takes the warning icon and texts unless it is 2, which takes the fail ones.
            if (typeSuccess) {
                resultIconDrawable = AppCompatResources.getDrawable(resultIcon.getContext(), R.drawable.ic_face_check_result_succeed);
                tvDescText = "";
                tvResultText = tvResult.getResources().getString(R.string.face_face_check_result_success);
            }
            else {
                resultIconDrawable = AppCompatResources.getDrawable(resultIcon.getContext(),
                        typeFail ? R.drawable.ic_face_check_result_fail : R.drawable.ic_face_check_result_warning);
                tvResultText = tvResult.getResources().getString(typeFail
                        ? R.string.face_face_check_result_fail : R.string.face_face_check_result_warning);
                tvDescText = tvDesc.getResources().getString(typeFail
                        ? R.string.face_face_check_result_fail_desc : R.string.face_face_check_result_warning_desc);
            }
        }
        // Views are touched only when a flag was set, so a rebind with nothing dirty leaves them
        // unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnContact.setVisibility(btnContactVisibility);
            TextViewBindingAdapter.setText(this.btnFinish, btnFinishText);
            this.btnFinish.setVisibility(btnFinishVisibility);
            this.btnGoFirst.setVisibility(btnGoFirstVisibility);
            this.resultLayout.setVisibility(resultLayoutVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.resultIcon, resultIconDrawable);
            this.tvCountDown.setVisibility(tvCountDownVisibility);
            TextViewBindingAdapter.setText(this.tvDesc, tvDescText);
            TextViewBindingAdapter.setText(this.tvResult, tvResultText);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): type
        flag 1 (0x2L): null
    flag mapping end*/
}
