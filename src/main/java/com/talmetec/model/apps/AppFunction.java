/*
 * Describes one app entry: an APP_CODE from AllAppsPresenter, a string resource, a drawable
 * resource and an activity package string. The resource annotations let lint check that resources
 * of the right kind are passed to the constructor.
 */
package com.talmetec.model.apps;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.talmetec.presenter.apps.AllAppsPresenter;

public class AppFunction {
    private AllAppsPresenter.APP_CODE code;
    private @StringRes
    int stringRes;
    private @DrawableRes
    int drawableRes;
    private String activityPkg;

    /**
     * Private, so code outside the class must use the four-argument constructor and supply every
     * field.
     */
    private AppFunction() {
    }

    public AppFunction(AllAppsPresenter.APP_CODE code, @StringRes int stringRes, @DrawableRes int drawableRes, String activityPkg) {
        this.code = code;
        this.stringRes = stringRes;
        this.drawableRes = drawableRes;
        this.activityPkg = activityPkg;
    }

    public AllAppsPresenter.APP_CODE getCode() {
        return code;
    }

    public void setCode(AllAppsPresenter.APP_CODE code) {
        this.code = code;
    }

    public int getStringRes() {
        return stringRes;
    }

    /**
     * The setters carry no resource annotation, so unlike the constructor they accept any int
     * without a lint check.
     */
    public void setStringRes(int stringRes) {
        this.stringRes = stringRes;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public void setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    public String getActivityPkg() {
        return activityPkg;
    }

    public void setActivityPkg(String activityPkg) {
        this.activityPkg = activityPkg;
    }
}
