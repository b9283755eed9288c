// Stand-in for youth Banner 1.4.x (com.youth.banner:banner, not served by the registry): the
// banner's style constants.
package com.youth.banner;

public class BannerConfig {
    /** No page indicator. */
    public static final int NOT_INDICATOR = 0;
    /** Dots, one a page. */
    public static final int CIRCLE_INDICATOR = 1;
}
