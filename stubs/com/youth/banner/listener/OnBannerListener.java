// Stand-in for youth Banner 1.4.x (com.youth.banner:banner, not served by the registry).
package com.youth.banner.listener;

public interface OnBannerListener {
    /** A tap on the page at position (0-based, in the order of the images). */
    void OnBannerClick(int position);
}
