/*
 * Abstract base for managers that register broadcast receivers. It keeps a registered flag that
 * subclasses set through setRegisterReceiver around their own register and unregister work.
 */
package com.obvalin.teatalk.manager;

/**
 * 基本管理器
 */
public abstract class TBaseManager {
    boolean receiverRegistered = false;

    /**
     * 是否已经注册广播接收器
     */
    public boolean isRegisterReceiver() {
        return receiverRegistered;
    }

    /**
     * 注册广播接收器
     */
    public abstract void onRegisterReceiver();

    /**
     * 反注册广播接收器
     */
    public abstract void onUnRegisterReceiver();


    /**
     * 设置是否已经注册广播接收器
     */
    public void setRegisterReceiver(boolean regSuccess) {
        this.receiverRegistered = regSuccess;
    }

}
