// Stand-in for TheRouter (cn.therouter:router, not served): the one global interceptor.
package com.therouter.router.interceptor;

import com.therouter.router.RouteItem;

public interface RouterInterceptor {
    void process(RouteItem routeItem, InterceptorCallback callback);
}
