/*
 * Copies two route parameters into a BuddyWebActivity: for each parser registered with TheRouter,
 * in list order, autowiredInject reads key Title into title and key web into url, both as
 * kotlin.String. Each field takes the last non-null value any parser returns, and a parser that
 * returns null leaves the earlier value in place.
 */
package com.talmetec.ui.common

import com.therouter.TheRouter
import com.therouter.router.AutowiredItem
import kotlin.jvm.JvmStatic

object BuddyWebActivity__TheRouter__Autowired {
    @JvmStatic
    val TAG: String = "Created by routerdev, and KSP Version is 1.3.0."

    @JvmStatic
    val THEROUTER_APT_VERSION: String = "1.3.0"

    @JvmStatic
    fun autowiredInject(obj: Any) {
        if (obj is BuddyWebActivity) {
            val buddyWebActivity = obj
            for (parser in TheRouter.getParserList()) {
                try {
                    // Each parser is asked for each key separately, so a null or missing Title
                    // does not stop the web lookup below.
                    parser.parse<String>("kotlin.String", buddyWebActivity, AutowiredItem(
                                "kotlin.String",
                                "Title",
                                0,
                                "",
                                "com.talmetec.ui.common.BuddyWebActivity",
                                "title",
                                false,
                                "No desc."
                    ))?.let {
                        obj.title = it
                    }
                } catch (e: Exception) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace()
                    }
                }
                // This block has its own try, so an exception while parsing Title does not stop
                // the same parser from setting url.
                try {
                    parser.parse<String>("kotlin.String", buddyWebActivity, AutowiredItem(
                                "kotlin.String",
                                "web",
                                0,
                                "",
                                "com.talmetec.ui.common.BuddyWebActivity",
                                "url",
                                false,
                                "No desc."
                    ))?.let {
                        obj.url = it
                    }
                } catch (e: Exception) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
