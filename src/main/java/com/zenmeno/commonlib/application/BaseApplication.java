/*
 * Initialises the utility library with this application in onCreate, so its helpers work before
 * any screen starts.
 */
package com.zenmeno.commonlib.application;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * init
 * 每个Application都继承
 */
public class BaseApplication extends Application {


    @Override public void onCreate() {
        super.onCreate();

        //common
        Utils.init(this);
    }


}
