/*
 * Resolves the splash module's data-binding layouts to their binding classes. Each layout resource
 * id is first mapped to a small local number, and then the view's tag must match the layout's
 * expected tag before a binding is created. getLayoutId does the reverse lookup, from tag to
 * resource id, and convertBrIdToString turns property ids into names. collectDependencies lists
 * the mappers of the libraries this module builds on, so their layouts can be resolved too.
 */
package com.talmetec.splash;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.splash.databinding.SplashActivityMainBindingImpl;
import com.talmetec.splash.databinding.SplashFragmentFirstLaunchBindingImpl;
import com.talmetec.splash.databinding.SplashFragmentOpenAdvBindingImpl;
import com.talmetec.splash.databinding.SplashFragmentSplashBindingImpl;
import com.talmetec.splash.databinding.SplashFragmentVersionGuidanceBindingImpl;
import com.talmetec.splash.databinding.SplashItemVersionGuidanceBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_SPLASHACTIVITYMAIN = 1;

    private static final int LAYOUT_SPLASHFRAGMENTFIRSTLAUNCH = 2;

    private static final int LAYOUT_SPLASHFRAGMENTOPENADV = 3;

    private static final int LAYOUT_SPLASHFRAGMENTSPLASH = 4;

    private static final int LAYOUT_SPLASHFRAGMENTVERSIONGUIDANCE = 5;

    private static final int LAYOUT_SPLASHITEMVERSIONGUIDANCE = 6;

    /**
     * Maps R.layout ids to the local constants above; any id not put here reads back as
     * SparseIntArray's default, 0.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_activity_main, LAYOUT_SPLASHACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_fragment_first_launch, LAYOUT_SPLASHFRAGMENTFIRSTLAUNCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_fragment_open_adv, LAYOUT_SPLASHFRAGMENTOPENADV);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_fragment_splash, LAYOUT_SPLASHFRAGMENTSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_fragment_version_guidance, LAYOUT_SPLASHFRAGMENTVERSIONGUIDANCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_item_version_guidance, LAYOUT_SPLASHITEMVERSIONGUIDANCE);
    }

    /**
     * Example: layoutId R.layout.splash_fragment_splash gives local id 4, and a view tagged
     * "layout/splash_fragment_splash_0" yields a SplashFragmentSplashBindingImpl.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A result of 0 means the layout does not belong to this module, so the method falls
        // through to return null.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Inflated binding roots carry their layout tag; an untagged view for a known layout
            // cannot be checked, so it fails at once.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_SPLASHACTIVITYMAIN: {
                    if ("layout/splash_activity_main_0".equals(tag)) {
                        return new SplashActivityMainBindingImpl(component, view);
                    }
                    // A view with a known layout id but a different tag, such as one ending "_1",
                    // is rejected rather than bound with the wrong class.
                    throw new IllegalArgumentException("The tag for splash_activity_main is invalid. Received: " + tag);
                }
                case LAYOUT_SPLASHFRAGMENTFIRSTLAUNCH: {
                    if ("layout/splash_fragment_first_launch_0".equals(tag)) {
                        return new SplashFragmentFirstLaunchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for splash_fragment_first_launch is invalid. Received: " + tag);
                }
                case LAYOUT_SPLASHFRAGMENTOPENADV: {
                    if ("layout/splash_fragment_open_adv_0".equals(tag)) {
                        return new SplashFragmentOpenAdvBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for splash_fragment_open_adv is invalid. Received: " + tag);
                }
                case LAYOUT_SPLASHFRAGMENTSPLASH: {
                    if ("layout/splash_fragment_splash_0".equals(tag)) {
                        return new SplashFragmentSplashBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for splash_fragment_splash is invalid. Received: " + tag);
                }
                case LAYOUT_SPLASHFRAGMENTVERSIONGUIDANCE: {
                    if ("layout/splash_fragment_version_guidance_0".equals(tag)) {
                        return new SplashFragmentVersionGuidanceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for splash_fragment_version_guidance is invalid. Received: " + tag);
                }
                case LAYOUT_SPLASHITEMVERSIONGUIDANCE: {
                    if ("layout/splash_item_version_guidance_0".equals(tag)) {
                        return new SplashItemVersionGuidanceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for splash_item_version_guidance is invalid. Received: " + tag);
                }
            }
        }
        // Null signals that this mapper does not handle the layout.
        return null;
    }

    /**
     * Overload for layouts whose root is several views; only the first view's tag is checked.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array is treated as "not handled", without any lookup.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The switch has no cases, so a known layout with a tagged first view still ends in
            // null.
            switch (localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Example: "layout/splash_activity_main_0" returns R.layout.splash_activity_main; a null
        // or unknown tag returns 0.
        Integer tmpVal = tag == null ? null : InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for absent keys, so for example 6 gives "title" while 7
        // gives null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each entry resolves layouts from another module: the androidx base adapters and three
        // library modules.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.ixmeto.sdk.DataBinderMapperImpl());
        result.add(new com.talmetec.common.DataBinderMapperImpl());
        result.add(new com.zenmeno.commonlib.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder class for the reverse lookup; its map is built only on first use of getLayoutId,
     * because nested classes are initialized lazily.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

        static {
            sKeys.put("layout/splash_activity_main_0", R.layout.splash_activity_main);
            sKeys.put("layout/splash_fragment_first_launch_0", R.layout.splash_fragment_first_launch);
            sKeys.put("layout/splash_fragment_open_adv_0", R.layout.splash_fragment_open_adv);
            sKeys.put("layout/splash_fragment_splash_0", R.layout.splash_fragment_splash);
            sKeys.put("layout/splash_fragment_version_guidance_0", R.layout.splash_fragment_version_guidance);
            sKeys.put("layout/splash_item_version_guidance_0", R.layout.splash_item_version_guidance);
        }
    }

    /**
     * Local property ids for this mapper; they are numbered on their own and are not the BR
     * values.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(7);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "baseIcon");
            sKeys.put(2, "hint");
            sKeys.put(3, "number");
            sKeys.put(4, "onCancelListener");
            sKeys.put(5, "showLogin");
            sKeys.put(6, "title");
        }
    }
}
