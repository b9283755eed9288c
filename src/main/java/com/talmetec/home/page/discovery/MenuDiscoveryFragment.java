/*
 * Reuses the discovery list unchanged but shows the app bar's left icon, which finishes the
 * hosting activity, not just the fragment.
 */
package com.talmetec.home.page.discovery;

import com.talmetec.utils.click.ClickProxy;

public class MenuDiscoveryFragment extends DiscoveryFragment{
    @Override
    protected void initView() {
        super.initView();
        mViewBinding.appbar.showLeft();
        mViewBinding.appbar.setLeftIconListener(new ClickProxy((v) -> {
            mContext.finish();
        }));
    }
}
