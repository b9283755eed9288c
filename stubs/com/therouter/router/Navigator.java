// Stand-in for TheRouter (cn.therouter:router, not served): builds a route with its extras, passes
// it through the global interceptor, then starts the Activity or creates the Fragment that the
// route table names for the path.
package com.therouter.router;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.therouter.router.interceptor.NavigationCallback;

import java.io.Serializable;

public class Navigator {
    private final String url;
    private final Bundle extras = new Bundle();
    private int flags;

    public Navigator(String url) {
        this.url = url;
        int query = url == null ? -1 : url.indexOf('?');
        if (query >= 0) {
            Uri uri = Uri.parse(url);
            for (String name : uri.getQueryParameterNames()) {
                extras.putString(name, uri.getQueryParameter(name));
            }
        }
    }

    public String getUrl() {
        return url;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Navigator withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Navigator withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Navigator withLong(String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    public Navigator withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Navigator withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public Navigator withBundle(String key, Bundle value) {
        extras.putBundle(key, value);
        return this;
    }

    public Navigator withFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public Navigator addFlags(int flags) {
        this.flags |= flags;
        return this;
    }

    /** Creates the Fragment the route names, with the extras as its arguments; null if none. */
    @SuppressWarnings("unchecked")
    public <T> T createFragment() {
        final Object[] result = new Object[1];
        RouteItem match = RouteMapKt.matchRouteMap(url);
        if (match == null) {
            return null;
        }
        match.getExtras().putAll(extras);
        NavigatorKt.routerInterceptor.process(match, routeItem -> {
            RouteItem target = rematch(routeItem);
            if (target == null) {
                return;
            }
            try {
                Object instance = Class.forName(target.getClassName()).newInstance();
                if (instance instanceof Fragment) {
                    ((Fragment) instance).setArguments(target.getExtras());
                    result[0] = instance;
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("route " + target.getPath(), e);
            }
        });
        return (T) result[0];
    }

    public void navigation() {
        navigation((Context) null, null, -1, null);
    }

    public void navigation(Context context) {
        navigation(context, null, -1, null);
    }

    public void navigation(Context context, NavigationCallback callback) {
        navigation(context, null, -1, callback);
    }

    public void navigation(Context context, int requestCode) {
        navigation(context, null, requestCode, null);
    }

    public void navigation(Context context, int requestCode, NavigationCallback callback) {
        navigation(context, null, requestCode, callback);
    }

    public void navigation(Fragment fragment) {
        navigation(fragment.getContext(), fragment, -1, null);
    }

    public void navigation(Fragment fragment, NavigationCallback callback) {
        navigation(fragment.getContext(), fragment, -1, callback);
    }

    public void navigation(Fragment fragment, int requestCode) {
        navigation(fragment.getContext(), fragment, requestCode, null);
    }

    public void navigation(Fragment fragment, int requestCode, NavigationCallback callback) {
        navigation(fragment.getContext(), fragment, requestCode, callback);
    }

    public void navigation(Context ctx, Fragment fragment, int requestCode, NavigationCallback callback) {
        final NavigationCallback cb = callback == null ? new NavigationCallback() : callback;
        final Context context = ctx != null ? ctx : com.therouter.TheRouter.getApplicationContext();
        RouteItem match = RouteMapKt.matchRouteMap(url);
        if (match == null) {
            cb.onLost(this, requestCode);
            return;
        }
        match.getExtras().putAll(extras);
        cb.onFound(this);
        // Only the one global interceptor runs here. TheRouter also applies its path fix handlers
        // and its path and route replace interceptors, and none of those exist in this stub.
        NavigatorKt.routerInterceptor.process(match, routeItem -> {
            RouteItem target = rematch(routeItem);
            if (target == null) {
                cb.onLost(this, requestCode);
                return;
            }
            Class<?> cls;
            try {
                cls = Class.forName(target.getClassName());
            } catch (ClassNotFoundException e) {
                cb.onLost(this, requestCode);
                return;
            }
            if (!Activity.class.isAssignableFrom(cls)) {
                return; // a Fragment route is opened through createFragment()
            }
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(), target.getClassName()));
            intent.putExtras(target.getExtras());
            intent.addFlags(flags);
            if (fragment != null && requestCode != -1) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                if (requestCode != -1) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            // onArrival is the last callback this stub makes. It never calls onActivityCreated,
            // which TheRouter calls once the started Activity has been created.
            cb.onArrival(this);
        });
    }

    /** The interceptor may have pointed the item at another path. */
    private static RouteItem rematch(RouteItem routeItem) {
        if (routeItem.getClassName() != null && routeItem.getPath() != null) {
            RouteItem again = RouteMapKt.matchRouteMap(routeItem.getPath());
            if (again == null) {
                return null;
            }
            again.getExtras().putAll(routeItem.getExtras());
            return again;
        }
        return routeItem;
    }
}
