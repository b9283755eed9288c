// Stand-in for TheRouter (cn.therouter:router, not served): lets an interceptor go on with a route.
package com.therouter.router.interceptor;

import com.therouter.router.RouteItem;

public interface InterceptorCallback {
    void onContinue(RouteItem routeItem);
}
