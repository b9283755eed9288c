package com.zenmeno.commonlib.model.app;

import android.os.Bundle;

/**
 * A request to show the page at a router path (for instance "/home/MainHome"), with the
 * arguments that page gets; posted on a data bus's liveNavigate.
 */
public class Navigate {
    private final String routerPath;
    private final Bundle bundle;

    public Navigate(String routerPath, Bundle bundle) {
        this.routerPath = routerPath;
        this.bundle = bundle;
    }

    public String getRouterPath() {
        return routerPath;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
