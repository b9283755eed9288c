/*
 * Keeps the presenters registered through addPresenter in an ArraySet. When the activity is
 * destroyed, it calls cancelAll on each one and then empties the set.
 */
package com.talmetec.ui.common.base;

import android.util.ArraySet;

import com.talmetec.presenter.CommonPresenter;
import com.talmetec.ui.common.CommonTitleActivity;

import java.util.Set;

public abstract class BaseActivity extends CommonTitleActivity {

    private final Set<CommonPresenter> presenterSet = new ArraySet<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (CommonPresenter presenter : presenterSet) {
            presenter.cancelAll();
        }
        presenterSet.clear();
    }

    public void addPresenter(CommonPresenter presenter) {
        presenterSet.add(presenter);
    }

    /**
     * Returns the live set, not a copy, so changes made through it change which presenters
     * onDestroy cancels.
     */
    public Set<CommonPresenter> getPresenterList() {
        return presenterSet;
    }

}
