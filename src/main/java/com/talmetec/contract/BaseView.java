/*
 * Base view contract that receives its presenter, error messages and resource strings by id.
 */
package com.talmetec.contract;

public interface BaseView<T> {

    void setPresenter(T presenter);

    void onSearchError(String errMsg);

    String getResString(int resId);
}
