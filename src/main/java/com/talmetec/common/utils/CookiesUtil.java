/*
 * Reads and expires WebView cookies through the shared CookieManager. To delete a cookie, the code
 * overwrites it with an empty value and Max-Age=-1, which expires it at once, then flushes so the
 * change is saved to disk. Each method first gets the manager through getCookieManager; if that
 * gives null, it does nothing or returns an empty list.
 */
package com.talmetec.common.utils;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CookiesUtil {

    /**
     * The name, path and domain must match the stored cookie, or a separate expired cookie is
     * written and the original stays. A null domain leaves out the Domain attribute, which targets
     * the host-only cookie for url.
     */
    public static void deleteCookie( String url, String name, String domain, String path) {
        CookieManager cookieManager = getCookieManager();
        if (cookieManager == null) {
            return;
        }

        String script = name + "=; Path=" + path + "; Max-Age=-1";
        if (domain != null) {
            script += "; Domain=" + domain;
        }
        script += ";";

        // The callback ignores the result of setCookie.
        cookieManager.setCookie(url, script, new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {

            }
        });
        cookieManager.flush();
    }

    public static void deleteCookies( String url, String domain, String path) {
        CookieManager cookieManager = getCookieManager();
        if (cookieManager == null) {
            return;
        }

        // getCookie gives only name=value pairs joined by "; ", so the same path and domain are
        // applied to every cookie found.
        String cookiesString = cookieManager.getCookie(url);
        if (cookiesString == null) {
            return;
        }

        String[] cookies = cookiesString.split(";");

        for (String cookie : cookies) {
            // The limit of 2 keeps any '=' inside a value out of the name, and trim removes the
            // space after each ';'.
            String name = cookie.split("=", 2)[0].trim();

            String script = name + "=; Path=" + path + "; Max-Age=-1";
            if (domain != null) {
                script += "; Domain=" + domain;
            }
            script += ";";

            // All these writes share the single flush that follows the loop.
            cookieManager.setCookie(url, script, null);
        }

        cookieManager.flush();
    }

    public static List<Map<String, Object>> getCookies(String url) {
        List<Map<String, Object>> cookies = new ArrayList<>();
        CookieManager cookieManager = getCookieManager();
        if (cookieManager == null) {
            return cookies;
        }

        String cookiesString = cookieManager.getCookie(url);
        // cookie values may hold session tokens, so only their presence is logged
        LogUtil.e("cookiesString : "+(cookiesString == null ? "null" : "[hidden]"));
        if(null != cookiesString){
            String[] array = cookiesString.split(";");

            for (String cookie: array) {
                // The limit of 2 keeps '=' inside values, and a pair without '=' gets an empty
                // value. For example, "a=b=c" becomes name a with value b=c.
                String[] value = cookie.split("=", 2);
                String name = value[0].trim();
                String val = "";
                if (value.length > 1) {
                    val = value[1].trim();
                }

                Map<String, Object> cookieMap = new HashMap<String, Object>();
                cookieMap.put("name",name);
                cookieMap.put("value",val);
                // getCookie exposes no expiry, domain, path or flags, so these keys are always
                // present with null values.
                cookieMap.put("expiresDate",null);
                cookieMap.put("isSessionOnly",null);
                cookieMap.put("domain",null);
                cookieMap.put("sameSite",null);
                cookieMap.put("isSecure",null);
                cookieMap.put("isHttpOnly",null);
                cookieMap.put("path",null);

                cookies.add(cookieMap);
            }
        }

        return cookies;
    }

    /**
     * Returns null when CookieManager.getInstance throws IllegalArgumentException, or when it
     * throws an exception that has a message and whose class name marks a missing WebView package.
     * Any other exception is rethrown to the caller.
     */
    private static CookieManager getCookieManager() {
        CookieManager cookieManager = null;

        try {
            cookieManager = CookieManager.getInstance();
        }  catch (IllegalArgumentException e) {
            LogUtil.e(e.toString());
        } catch (Exception e) {
            LogUtil.e(e.toString());

            //  This may happen if there is no WebView package installed on device.
            if (e.getMessage() != null &&
                    e.getClass().getCanonicalName().equals("android.webkit.WebViewFactory.MissingWebViewPackageException")) {
                cookieManager = null;
            } else {
                throw e;
            }
        }

        return cookieManager;
    }
}
