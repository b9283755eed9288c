package com.talmetec;

import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's own TabHost shadow keeps the tabs' indicators out of the TabWidget; this one lets
 * the real TabHost (and TabSpec) add them, and only marks the current tab, without running the
 * tab's activity in the activity group (which Robolectric's ActivityThread cannot do).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    @RealObject
    private TabHost realTabHost;

    @Implementation
    public void setCurrentTab(int index) {
        if (index < 0 || index >= realTabHost.getTabWidget().getTabCount()) {
            return;
        }
        ReflectionHelpers.setField(realTabHost, "mCurrentTab", index);
        realTabHost.getTabWidget().focusCurrentTab(index);
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
