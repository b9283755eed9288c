// Stand-in for TheRouter (cn.therouter:router, not served): what a navigation tells its caller.
package com.therouter.router.interceptor;

import com.therouter.router.Navigator;

public class NavigationCallback {
    public void onFound(Navigator navigator) {
    }

    public void onLost(Navigator navigator, int requestCode) {
    }

    public void onArrival(Navigator navigator) {
    }

    public void onActivityCreated(Navigator navigator, android.app.Activity activity) {
    }
}
