package com.obvalin.teatalk.core.worker;

import com.dalnetix.cintransaction.CinTransaction;

/**
 * 网络请求回调
 * 
 */
public interface SocketCallBack {

    /**
     * 请求返回成功
     * 
     */
    public void loadSucceed(final CinTransaction cinTransaction);

    /**
     * 请求返回失败
     * 
     */
    public void loadFailed(byte errorCode, CinTransaction cinTransaction);

}
