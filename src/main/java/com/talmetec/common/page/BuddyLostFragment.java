package com.talmetec.common.page;

import com.talmetec.common.R;
import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.databinding.CommonFragmentBuddyLostBinding;

/**
 * The page-lost page (/common/pageLost): what StartCallback opens for a route that names no page,
 * the title bar with the page-lost art and text.
 */
public class BuddyLostFragment extends BuddyFragment<CommonFragmentBuddyLostBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.common_fragment_buddy_lost;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initObserve() {
    }
}
