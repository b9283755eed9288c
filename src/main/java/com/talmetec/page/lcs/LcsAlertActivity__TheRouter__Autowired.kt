/*
 * Copies a route parameter into an LcsAlertActivity: autowiredInject asks each parser registered
 * with TheRouter, in list order, to read the key STRING as a kotlin.String and writes any non-null
 * result to msg, so a later parser's value overwrites an earlier one.
 */
package com.talmetec.page.lcs

import com.therouter.TheRouter
import com.therouter.router.AutowiredItem
import kotlin.jvm.JvmStatic

public object LcsAlertActivity__TheRouter__Autowired {
    @JvmStatic
    val TAG: String = "Created by routerdev, and KSP Version is 1.3.0."

    @JvmStatic
    val THEROUTER_APT_VERSION: String = "1.3.0"

    @JvmStatic
    public fun autowiredInject(obj: Any) {
        // Any other object type is ignored, so passing the wrong instance does nothing.
        if (obj is LcsAlertActivity) {
            val lcsAlertActivity = obj
            for (parser in TheRouter.getParserList()) {
                try {
                    parser.parse<String>("kotlin.String", lcsAlertActivity, AutowiredItem(
                                "kotlin.String",
                                "STRING",
                                0,
                                "",
                                "com.talmetec.page.lcs.LcsAlertActivity",
                                "msg",
                                false,
                                "No desc."
                    ))?.let {
                        obj.msg = it
                    }
                } catch (e: Exception) {
                    // Outside debug mode a failing parser is skipped silently and the loop moves
                    // on to the next one.
                    if (TheRouter.isDebug()) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
