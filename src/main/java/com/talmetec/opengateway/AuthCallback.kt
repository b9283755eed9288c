package com.talmetec.opengateway

/**
 * 授权回调接口
 */
interface AuthCallback {
    /**
     * 授权成功
     * @param code 授权码
     * @param state 防CSRF参数
     */
    fun onSuccess(code: String?, state: String?)

    /**
     * 授权失败
     * @param errorCode 错误码
     * @param message 错误信息
     */
    fun onFailed(errorCode: String?, message: String?)
}
