// Stand-in for TheRouter (cn.therouter:router, not served): the entry point the app calls.
package com.therouter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.therouter.router.AutowiredItem;
import com.therouter.router.AutowiredParser;
import com.therouter.router.Navigator;

import java.util.ArrayList;
import java.util.List;

public final class TheRouter {
    private static final List<AutowiredParser> PARSERS = new ArrayList<>();

    static {
        // Reads an @Autowired value from the Activity's intent extras or the Fragment's arguments.
        PARSERS.add(new AutowiredParser() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> T parse(String type, Object target, AutowiredItem item) {
                Bundle bundle = null;
                if (target instanceof Activity) {
                    bundle = ((Activity) target).getIntent().getExtras();
                } else if (target instanceof Fragment) {
                    bundle = ((Fragment) target).getArguments();
                }
                return bundle == null ? null : (T) bundle.get(item.getKey());
            }
        });
    }

    private TheRouter() {
    }

    public static Navigator build(String url) {
        return new Navigator(url);
    }

    /**
     * This stub always answers false, whereas TheRouter answers the debug flag that the app sets.
     */
    public static boolean isDebug() {
        return false;
    }

    public static List<AutowiredParser> getParserList() {
        return PARSERS;
    }

    /** Runs the generated NAME__TheRouter__Autowired.autowiredInject of the object's class, if any. */
    public static void inject(Object target) {
        Class<?> cls = target.getClass();
        while (cls != null && cls != Object.class) {
            try {
                Class.forName(cls.getName() + "__TheRouter__Autowired")
                        .getMethod("autowiredInject", Object.class).invoke(null, target);
            } catch (ClassNotFoundException ignored) {
                // no @Autowired field in this class
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            cls = cls.getSuperclass();
        }
    }

    public static Context getApplicationContext() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
