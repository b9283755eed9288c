/*
 * Maps layout resource ids and layout tag strings to the bindings of the two payment rows.
 * getDataBinder looks the resource id up in INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the
 * root view's tag names the same layout before it builds the Chinese or English binding.
 * getLayoutId goes the other way, from tag to resource id, and collectDependencies hands on the
 * base-adapters mapper.
 */
package com.ixmeto.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixmeto.sdk.databinding.BocMacauItemPaymentBindingImpl;
import com.ixmeto.sdk.databinding.BocMacauItemPaymentEnBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Turns the cashier's layout ids into their generated binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes start at 1 because SparseIntArray.get answers 0 for a missing key, so 0 can only
     * mean an unknown layout.
     */
    private static final int LAYOUT_BOCMACAUITEMPAYMENT = 1;

    private static final int LAYOUT_BOCMACAUITEMPAYMENTEN = 2;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.boc_macau_item_payment, LAYOUT_BOCMACAUITEMPAYMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.boc_macau_item_payment_en, LAYOUT_BOCMACAUITEMPAYMENTEN);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A layout id that is not in the table reads 0 and falls through to the null return.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A root with no tag can't be matched to a layout, so this is an error rather than a
            // null result.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_BOCMACAUITEMPAYMENT: {
                    // The tag must be the layout name with the suffix _0; a view with this id but
                    // another tag, such as the English row's tag, throws instead of being bound.
                    if ("layout/boc_macau_item_payment_0".equals(tag)) {
                        return new BocMacauItemPaymentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for boc_macau_item_payment is invalid. Received: " + tag);
                }
                case LAYOUT_BOCMACAUITEMPAYMENTEN: {
                    if ("layout/boc_macau_item_payment_en_0".equals(tag)) {
                        return new BocMacauItemPaymentEnBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for boc_macau_item_payment_en is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array gives null before any lookup is made.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The switch has no cases, so a known layout whose first view is tagged still ends in
            // null.
            switch (localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Reverse of the table: "layout/boc_macau_item_payment_en_0" gives
        // R.layout.boc_macau_item_payment_en, and a null or unknown tag gives 0.
        Integer tmpVal = tag == null ? null : InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is known, and it gives "_all"; SparseArray.get returns null for any other id.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Kept in a nested class so that the map is built on the first getLayoutId call, not when the
     * mapper class loads.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/boc_macau_item_payment_0", R.layout.boc_macau_item_payment);
            sKeys.put("layout/boc_macau_item_payment_en_0", R.layout.boc_macau_item_payment_en);
        }
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }
}
