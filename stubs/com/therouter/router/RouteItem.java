// Stand-in for TheRouter (cn.therouter:router, not served): one entry of the route table, as the
// generated route maps add it, and the postcard an interceptor sees.
package com.therouter.router;

import android.os.Bundle;

public class RouteItem {
    private String path;
    private String className;
    private String action;
    private String description;
    private final Bundle extras = new Bundle();

    public RouteItem(String path, String className, String action, String description) {
        this.path = path;
        this.className = className;
        this.action = action;
        this.description = description;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getClassName() {
        return className;
    }

    public String getAction() {
        return action;
    }

    public String getDescription() {
        return description;
    }

    public Bundle getExtras() {
        return extras;
    }

    RouteItem copy() {
        RouteItem item = new RouteItem(path, className, action, description);
        item.extras.putAll(extras);
        return item;
    }
}
