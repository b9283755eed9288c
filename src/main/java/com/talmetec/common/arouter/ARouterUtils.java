/*
 * Turns a route path or a link into a TheRouter Navigator that the caller still has to fire with
 * navigation(). globalStart picks the host route for a path. It sends the path to the login page
 * when a service-number type is given and the user is not logged in. globalStartWeb classifies a
 * link with checkLinkType, then routes it through the scheme page, the outside-web route or the
 * common web route. checkLinkType reads the BuddyOutWebSite list from the shared system
 * parameters, so its result depends on whether those parameters are loaded.
 */
package com.talmetec.common.arouter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.constant.PathC;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.model.common.WebInfoBean;
import com.talmetec.common.net.RequestManager;
import com.talmetec.common.repository.SystemParamRepository;
import com.talmetec.common.utils.LangUtils;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.therouter.TheRouter;
import com.therouter.router.Navigator;

public class ARouterUtils {
    /**
     * Branch order decides the host. Green-list paths come first, so they skip the login gate, and
     * the login gate comes next. After that come substring tests, so a path containing both
     * "/home/" and "/app/" goes to the home activity. An empty path gives null. For example,
     * "/wallet/x" matches no branch and is loaded as the fragment extra of the load-fragment
     * route.
     */
    public static Navigator globalStart(String path, String serviceNumberTypeEnum) {
        Navigator navigator = null;
        if (CodeUtils.isNotEmpty(path)) {
            if (PathC.greenRouter.contains(path)) {
                navigator = TheRouter.build(path);
            } else if (serviceNumberTypeEnum != null &&
                    !BuddyApplication.getInstance().isLogin()) {
                // The requested path is carried in the "router" extra, and the type is stored
                // under the key "ServiceNumTypeEnum", which is the simple name of that enum class.
                navigator = TheRouter.build("/app/MainLogin").withString("router", path)
                        .withString(AppConfig.ServiceNumTypeEnum.class.getSimpleName(), serviceNumberTypeEnum)
                        .withString("fragment", "/app/MainLogin");
            } else if (path.contains("/home/")) {
                navigator = TheRouter.build("/home/ActivityHome").withString("fragment", path)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (path.contains("/app/") || path.contains("/face/")) {
                navigator = TheRouter.build(path);
            } else if (path.contains("/service/MainEkyc")) {
                navigator = TheRouter.build("/service/ActivityEkyc").withString("fragment", path)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                navigator = TheRouter.build("/common/loadFragmentARouter").withString("fragment", path);
            }
        }

        // This exact path gets the new-task and clear-top flags on top of whichever navigator the
        // branches built, including the login one.
        if ("/app//BuddyLcs".equals(path)) {
            return navigator.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return navigator;
    }

    public static Navigator globalStart(String path) {
        return globalStart(path, null);
    }

    /**
     * The bundle is copied in after the route's own extras are set, so a bundle key with the same
     * name replaces the earlier value.
     */
    public static Navigator globalStart(Bundle bundle, String path) {
        Navigator navigator = globalStart(path);
        navigator.getExtras().putAll(bundle);
        return navigator;
    }

    public static Navigator globalStartWeb(String title, String url) {
        return globalStartWeb(title, url, null);
    }

    public static Navigator startOutWebRouter(String link) {
        // The link is appended without encoding and handed to the scheme route as the Uri extra.
        String outWebLink = "ctmbuddy://BuddyOutWeb?link=" + link;
        return TheRouter.build("/common/scheme").withString(Uri.class.getSimpleName(), outWebLink);
    }

    public static Navigator globalStartWeb(WebInfoBean bean, String serviceNumberTypeEnum) {
        Navigator navigator = null;
        // With no URL, the bean's data is shown as inline HTML on the common web route instead.
        if (CodeUtils.isEmpty(bean.getUrl())) {
            navigator = globalStart("/app/sasada45fdsfwbxFlutterFlag/45fdsdfsFlutterMember/FlutterCommonWeb", serviceNumberTypeEnum).withString("title", bean.getTitle())
                    .withString("html", bean.getData());
        } else {
            navigator = globalStartWeb(bean.getTitle(), bean.getUrl(), serviceNumberTypeEnum);
        }
        return navigator;
    }

    public static Navigator globalStartWeb(String title, String url, String serviceNumberTypeEnum) {
        Navigator navigator = null;
        if (CodeUtils.isNotEmpty(url)) {
            switch (checkLinkType(url)) {
                case Router:
                    navigator = TheRouter.build("/common/scheme").withString(Uri.class.getSimpleName(), url);
                    break;
                case Path:
                    try {
                        // A Path link is rebuilt under the portal URL, with a locale and a
                        // "/public/" segment inserted after the first path part. In English,
                        // "member/info" becomes the portal URL plus "en-US/member/public/info". A
                        // link with no '/' makes substring throw; the exception is caught and the
                        // URL is left unchanged. The navigator stays null, so the rebuilt URL
                        // opens in the common web route below.
                        int indexOf = url.indexOf("/");
                        url = RequestManager.base.getPortalUrl()
                                + (LangUtils.isEn() ? "en-US" : "zh-TW")
                                + "/"
                                + url.substring(0, indexOf)
                                + "/public/"
                                + url.substring(indexOf + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        BuddyLogsUtils.e(e);
                    }
                    break;
                case OutLink:
                    navigator = startOutWebRouter(url);
                    break;
            }
        }
        // Reached for Link, Path and empty URLs: the common web route receives the title and the
        // URL, which may have been rebuilt.
        if (navigator == null) {
            navigator = globalStart("/app/sasada45fdsfwbxFlutterFlag/45fdsdfsFlutterMember/FlutterCommonWeb", serviceNumberTypeEnum).withString("title", title)
                    .withString("url", url);
        }
        return navigator;
    }

    public static LinkType checkLinkType(String link) {
        if (CodeUtils.isEmpty(link)) {
            return LinkType.Router;
        }
        //Router
        if (link.toUpperCase().startsWith("ctmbuddy".toUpperCase())) {
            try {
                Uri uri = Uri.parse(link);
                if (uri != null) {
                    return LinkType.Router;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //OutLink
        if (link.startsWith("http")) {
            if (SystemParamRepository.systemParamJsonObject != null) {
                JSONArray arr = null;
                try {
                    arr = SystemParamRepository.systemParamJsonObject.getJSONArray("BuddyOutWebSite");
                } catch (Exception e) {
                    BuddyLogsUtils.e(e);
                }
                if (arr != null && arr.size() != 0) {
                    Uri uri = Uri.parse(link);
                    for (Object obj : arr) {
                        // Non-string entries are skipped, and entries without a host never match.
                        if (obj instanceof String) {
                            Uri siteUri = Uri.parse((String) obj);
                            String host = siteUri.getHost();
                            if (CodeUtils.isNotEmpty(host) && host.equals(uri.getHost())) {
                                return LinkType.OutLink;
                            }
                        }
                    }
                }
            }
            return LinkType.Link;
        }

        return LinkType.Path;
    }

    public enum LinkType {
        OutLink, Link, Router, Path
    }
}
