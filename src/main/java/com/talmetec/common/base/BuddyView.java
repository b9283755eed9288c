/*
 * Marker interface for views driven by BuddyPresenter; it adds nothing to BaseView.
 */
package com.talmetec.common.base;

import com.zenmeno.commonlib.base.BaseView;

public interface BuddyView extends BaseView {
}
