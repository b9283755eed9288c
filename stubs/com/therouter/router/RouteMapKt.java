// Stand-in for TheRouter (cn.therouter:router, not served): the route table. The generated maps
// (classes a.RouterMap__TheRouter__*, which TheRouter's build plugin lists at build time) are
// found here on the class path the first time a route is looked up. A route path may be a pattern.
package com.therouter.router;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class RouteMapKt {
    private static final String MAP_PACKAGE = "a";
    private static final String MAP_PREFIX = "RouterMap__TheRouter__";
    private static final Map<String, RouteItem> ROUTES = new LinkedHashMap<>();
    private static boolean loaded;

    private RouteMapKt() {
    }

    public static synchronized void addRouteItem(RouteItem item) {
        ROUTES.put(item.getPath(), item);
    }

    public static synchronized RouteItem matchRouteMap(String path) {
        initDefaultRouteMap();
        if (path == null) {
            return null;
        }
        int query = path.indexOf('?');
        String key = query >= 0 ? path.substring(0, query) : path;
        RouteItem item = ROUTES.get(key);
        if (item == null && key.endsWith("/")) {
            item = ROUTES.get(key.substring(0, key.length() - 1));
        }
        if (item == null) {
            // a route path with a backslash is a pattern: it takes every path it matches, and the
            // item found carries the path asked for
            for (Map.Entry<String, RouteItem> route : ROUTES.entrySet()) {
                if (route.getKey().contains("\\") && key.matches(route.getKey())) {
                    RouteItem found = route.getValue().copy();
                    found.setPath(key);
                    return found;
                }
            }
        }
        return item == null ? null : item.copy();
    }

    public static synchronized void initDefaultRouteMap() {
        if (loaded) {
            return;
        }
        loaded = true;
        for (String name : findRouteMaps()) {
            try {
                Class.forName(name).getMethod("addRoute").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("route map " + name, e);
            }
        }
    }

    /**
     * Only .class files found in class-path directories or jars are listed. On Android, where an
     * installed app's classes are packed into dex files, this stub finds no route maps, while
     * TheRouter's build-time listing still loads them.
     */
    private static List<String> findRouteMaps() {
        List<String> names = new ArrayList<>();
        try {
            ClassLoader loader = RouteMapKt.class.getClassLoader();
            Enumeration<URL> roots = loader.getResources(MAP_PACKAGE);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("file".equals(url.getProtocol())) {
                    File[] files = new File(url.toURI()).listFiles();
                    if (files != null) {
                        for (File file : files) {
                            addIfMap(names, file.getName());
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                        Enumeration<JarEntry> entries = jar.entries();
                        while (entries.hasMoreElements()) {
                            String entry = entries.nextElement().getName();
                            if (entry.startsWith(MAP_PACKAGE + "/") && entry.indexOf('/', MAP_PACKAGE.length() + 1) < 0) {
                                addIfMap(names, entry.substring(MAP_PACKAGE.length() + 1));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot list the route maps", e);
        }
        return names;
    }

    private static void addIfMap(List<String> names, String fileName) {
        if (fileName.startsWith(MAP_PREFIX) && fileName.endsWith(".class") && !fileName.contains("$")) {
            names.add(MAP_PACKAGE + "." + fileName.substring(0, fileName.length() - ".class".length()));
        }
    }
}
