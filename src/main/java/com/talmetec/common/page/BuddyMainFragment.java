package com.talmetec.common.page;

import androidx.fragment.app.Fragment;

import com.talmetec.common.R;
import com.talmetec.common.base.BuddyMainParentFragment;
import com.talmetec.common.databinding.CommonFragmentMainBinding;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.therouter.TheRouter;
import com.therouter.router.Navigator;

/**
 * The root fragment of a section (splash, home, settings, eKYC): a frame (flContent) for the
 * section's current page. Unless marked green, it shows at start the page whose route path its
 * "fragment" argument names, with its arguments passed on; a green one (the splash) chooses its
 * pages itself.
 */
public class BuddyMainFragment extends BuddyMainParentFragment<CommonFragmentMainBinding> {

    private boolean green;

    /** Marks this fragment as one that loads its own pages; returns it for chaining. */
    public BuddyMainFragment green() {
        green = true;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_fragment_main;
    }

    @Override
    protected void initView() {
        if (green || getArguments() == null) {
            return;
        }
        String path = getArguments().getString("fragment");
        if (CodeUtils.isEmpty(path)) {
            return;
        }
        Navigator navigator = TheRouter.build(path);
        navigator.getExtras().putAll(getArguments());
        Fragment page = navigator.createFragment();
        if (page != null && page.getClass() != getClass()) {
            loadFragment(page, mViewBinding.flContent);
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initObserve() {
    }
}
