package com.icbc.pay.common.utils;

/**
 * The e-Pay page that HeraclesService opened last: its page flag and the caller's parameters.
 * ICBCPayHelper.quit clears it.
 */
public class ICBCPayRouter {

    private static final ICBCPayRouter INSTANCE = new ICBCPayRouter();

    private int pageFlag = -1;
    private String params;

    public static ICBCPayRouter getInstance() {
        return INSTANCE;
    }

    synchronized void open(int pageFlag, String params) {
        this.pageFlag = pageFlag;
        this.params = params;
    }

    public synchronized int getPageFlag() {
        return pageFlag;
    }

    public synchronized String getParams() {
        return params;
    }

    public synchronized void clear() {
        pageFlag = -1;
        params = null;
    }
}
