/*
 * A navigation callback that opens the common page-lost route from the current activity when a
 * route cannot be found. The found and arrival hooks just defer to the base class.
 */
package com.talmetec.common.arouter;

import com.zenmeno.commonlib.utils.AppUtils;
import com.therouter.router.Navigator;
import com.therouter.router.interceptor.NavigationCallback;

public class StartCallback extends NavigationCallback {
    @Override
    public void onFound(Navigator navigator) {
        super.onFound(navigator);
    }

    @Override
    public void onLost(Navigator navigator, int why) {
        super.onLost(navigator, why);
        ARouterUtils.globalStart("/common/pageLost").navigation(AppUtils.getActivity());
    }

    @Override
    public void onArrival(Navigator navigator) {
        super.onArrival(navigator);
    }
}
