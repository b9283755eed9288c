/*
 * Carries a string error code alongside the message and an optional cause, so callers can branch
 * on errorCode; the companion defines the codes the SDK uses as string constants.
 */
package com.talmetec.opengateway

/**
 * OpenGateway 业务异常
 *
 * @property errorCode 错误码
 */
class OpenGatewayException(
    val errorCode: String,
    message: String,
    cause: Throwable? = null
) : Exception(message, cause) {

    companion object {
        /** clientId为空 */
        const val ERROR_CLIENT_ID_EMPTY = "110001"

        /** redirectUrl无效 */
        const val ERROR_REDIRECT_URL_INVALID = "110002"

        /** 网络相关错误 */
        const val ERROR_NETWORK = "110003"

        /** 初始化相关错误 */
        const val ERROR_INIT_FAILED = "110004"

        /** 授权失败 */
        const val ERROR_AUTHORIZE_FAILED = "110005"
    }
}
