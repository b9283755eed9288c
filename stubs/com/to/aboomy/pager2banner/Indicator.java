// Stand-in for pager2banner (com.to.aboomy:pager2banner, not served): the page indicator that a
// Banner lays over its pages and keeps in step with them.
package com.to.aboomy.pager2banner;

import android.view.View;
import android.widget.RelativeLayout;

public interface Indicator {
    void initIndicatorCount(int pagerCount);

    View getView();

    RelativeLayout.LayoutParams getParams();

    void onPageSelected(int position);
}
