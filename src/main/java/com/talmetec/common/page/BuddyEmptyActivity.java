package com.talmetec.common.page;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.talmetec.common.R;
import com.talmetec.common.base.BuddyActivity;
import com.talmetec.common.databinding.CommonActivityFragmentBinding;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.therouter.TheRouter;
import com.therouter.router.Navigator;

/**
 * An activity that is only a frame for one fragment: the route path in the "fragment" extra is
 * created through the router (with the activity's extras as its arguments) and shown in
 * flContent. Subclasses pick another fragment by overriding loadFragment or loadParentFragment.
 */
public class BuddyEmptyActivity extends BuddyActivity<ViewDataBinding> {

    /** True for the activity that hosts the home screen, the app's main screen. */
    public boolean isMainActivity() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_fragment;
    }

    @Override
    protected void initView() {
        loadFragment();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initObserve() {
    }

    protected void loadFragment() {
        loadParentFragment(getIntent().getStringExtra("fragment"));
    }

    /** The fragment shown in flContent. */
    protected Fragment fragment;

    /**
     * Shows the page whose route path is given. A page of a section ("/module/MainX/Code") is
     * shown inside the section's root fragment ("/module/MainX"), which loads the page from its
     * "fragment" argument; any other path is created as it is.
     */
    protected void loadParentFragment(String fragment) {
        if (CodeUtils.isEmpty(fragment)) {
            return;
        }
        Navigator navigator = TheRouter.build(sectionOf(fragment));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            navigator.getExtras().putAll(extras);
        }
        navigator.getExtras().putString("fragment", fragment);
        Fragment created = navigator.createFragment();
        if (created != null) {
            this.fragment = created;
            loadFragment(created, ((CommonActivityFragmentBinding) mViewBinding).flContent);
        }
    }

    private static String sectionOf(String path) {
        String[] segments = path.split("/");
        if (segments.length > 3 && segments[2].startsWith("Main")) {
            return "/" + segments[1] + "/" + segments[2];
        }
        return path;
    }

    private View customView;

    /** Shows a web page's full-screen view (a video) over the whole window. */
    public void addAndShowCustomView(View view) {
        hideAndRemoveCustomView();
        customView = view;
        ((ViewGroup) getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Removes the full-screen view that addAndShowCustomView laid over the window. */
    public void hideAndRemoveCustomView() {
        if (customView != null) {
            ((ViewGroup) getWindow().getDecorView()).removeView(customView);
            customView = null;
        }
    }

    @Override
    protected int delayedFinishBefore() {
        return 0;
    }
}
