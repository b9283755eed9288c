// Stand-in for TheRouter (cn.therouter:router, not served): the global interceptor setting.
package com.therouter.router;

import com.therouter.router.interceptor.RouterInterceptor;

public final class NavigatorKt {
    static RouterInterceptor routerInterceptor = (routeItem, callback) -> callback.onContinue(routeItem);

    private NavigatorKt() {
    }

    public static void setRouterInterceptor(RouterInterceptor interceptor) {
        routerInterceptor = interceptor;
    }
}
