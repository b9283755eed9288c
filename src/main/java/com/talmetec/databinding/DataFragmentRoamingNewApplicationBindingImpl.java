/*
 * Binds the new roaming application screen: three variables, whether a search found packages and
 * the start and end of the chosen range, drive which of the package list and the empty text shows
 * and what the date field reads. Each setter stores its value, sets its own dirty bit, notifies
 * the property and requests a rebind. executeBindings later takes and clears all bits at once and
 * updates only the views whose mask overlaps them. The included title bar is tracked as watched
 * field 0 and rebound after this screen's own views.
 */
package com.talmetec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;

public class DataFragmentRoamingNewApplicationBindingImpl extends DataFragmentRoamingNewApplicationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: the root in 0, the included layout_title_bar in 1 and the six views with
        // ids in 2 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {1},
            new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_regions, 2);
        sViewsWithIds.put(R.id.fl_destination, 3);
        sViewsWithIds.put(R.id.tv_date, 4);
        sViewsWithIds.put(R.id.btn_search, 5);
        sViewsWithIds.put(R.id.rv_list, 6);
        sViewsWithIds.put(R.id.tv_empty_text, 7);
    }

    public DataFragmentRoamingNewApplicationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DataFragmentRoamingNewApplicationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: the search button from
        // slot 5, fl_destination 3, fl_regions 2, the root 0, rv_list 6, the title bar 1, tv_date
        // 4, tv_empty_text 7; the leading 1 is the one watched field.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (com.talmetec.widget.QMUIFloatLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.talmetec.databinding.LayoutTitleBarBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.setContainedBinding(this.titleBar);
        // The root, slot 0, is exposed through the base class as rlContent; its mapping tag is
        // cleared before setRootTag stores this binding on it.
        this.rlContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit; both masks in executeBindings include it, so the
                // first pass sets the visibilities and the date text.
                mDirtyFlags = 0x10L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are matched against the same numbers the setters pass to notifyPropertyChanged; an
        // unknown id returns false and changes nothing.
        if (32 == variableId) {
            // A value of the wrong type fails this cast with a ClassCastException.
            setNotEmpty((java.lang.Boolean) variable);
        }
        else if (44 == variableId) {
            setStart((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setEnd((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted and later unboxes to false, which hides the list and shows the empty text.
     */
    public void setNotEmpty(@Nullable Boolean NotEmpty) {
        this.mNotEmpty = NotEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of property 32 hear of the change now; the views change only when the
        // requested rebind runs executeBindings.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    /**
     * Setting only the start marks bit 0x4, which overlaps the date mask 0x1c (0x4 | 0x8 | 0x10)
     * but not the list mask 0x12, so just the date text is redone.
     */
    public void setStart(@Nullable String Start) {
        this.mStart = Start;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    /**
     * Bit 0x8 also falls in the date mask: with start "A" already set, setEnd("B") makes the date
     * read "A ~ B".
     */
    public void setEnd(@Nullable String End) {
        this.mEnd = End;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.talmetec.databinding.LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(LayoutTitleBarBinding TitleBar, int fieldId) {
        // Only field 0 of the title bar sets bit 0x1, and no mask in executeBindings tests that
        // bit, so the change is recorded without touching this screen's views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals after the flags are taken, and every branch below
        // uses those copies.
        java.lang.Boolean NotEmpty = mNotEmpty;
        java.lang.String Start = mStart;
        java.lang.String End = mEnd;
        // the packages show once a search has found some, the empty text otherwise
        if ((dirtyFlags & 0x12L) != 0) {
            // Null, from setNotEmpty(null) or a variable never set, unboxes to false.
            boolean notEmpty = androidx.databinding.ViewDataBinding.safeUnbox(NotEmpty);
            this.rvList.setVisibility(notEmpty ? android.view.View.VISIBLE : android.view.View.GONE);
            this.tvEmptyText.setVisibility(notEmpty ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        // the chosen range as "start ~ end", nothing until both ends are chosen
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, Start == null || End == null ? null : Start + " ~ " + End);
        }
        // The title bar is rebound last, after this screen's own views.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): notEmpty
        flag 2 (0x4L): start
        flag 3 (0x8L): end
        flag 4 (0x10L): null
    flag mapping end*/
}
